/*
 * Builds a two-tab screen whose tabs host the Grouplist and UnablePage activities, each tab header
 * coming from getMenuItem. Selecting the second tab shows a tooltip message.
 */
package com.zentalix.zb.hnwosee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.util.LogUtil;

public class NewDeviceList extends SuperTopTitleActivity {

	private String TAB1 = "列表模式";
	private String TAB2 = "火  车   票";

	private Context mContex = this;
	private TabHost mTabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tabparent_new_device_list_page);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		// Tabs whose content is an Intent need this local activity manager to launch and hold the
		// embedded activities.
		mTabHost.setup(this.getLocalActivityManager());

		Intent grouplist = new Intent(this, Grouplist.class);
		Intent unablePage = new Intent(this, UnablePage.class);

		
		mTabHost.addTab(mTabHost
				.newTabSpec("tab1")
				.setIndicator(getMenuItem(TAB1, R.drawable.xml_top_item_list_ispressed,0))
				.setContent(grouplist));

		mTabHost.addTab(mTabHost
				.newTabSpec("tab2")
				.setIndicator(getMenuItem(TAB2, R.drawable.xml_top_item_map_ispressed,1))
				.setContent(unablePage));

		// The first tab is selected before the listener is attached, so the initial selection
		// never triggers the tooltip.
		mTabHost.setCurrentTab(0);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				// The id must match the "tab2" spec tag given above.
				if ("tab2".equals(tabId)) {
					showToolTipText("火车票模块正在维护中，暂时不可使用，敬请谅解!");
				}
			}
		});
	}

	// 标签条
	public View getMenuItem(String text, int imgID,int index) {
		// The tab_item layout must contain the top_item, name and vline views, or the lookups
		// below return null.
		LinearLayout ll =(LinearLayout) LayoutInflater.from(mContex).inflate(R.layout.tab_item, null);
		ImageView imgView = (ImageView) ll.findViewById(R.id.top_item);
		imgView.setBackgroundResource(imgID);
		TextView textView = (TextView) ll.findViewById(R.id.name);
		textView.setText(text);
		LogUtil.info(this.getClass(), " ll:"+ll);
		ImageView vline = (ImageView) ll.findViewById(R.id.vline);;
		// Index 0 hides the divider line on the leftmost tab, so a separator appears only between
		// tabs.
		if(index == 0){
			vline.setVisibility(View.GONE);
		}else{
			vline.setVisibility(View.VISIBLE);
		}
		return ll;
	}
}
