/*
 * Feeds a list view from a list of GroupAdapterBean, one row per bean, inflating group_item and
 * filling its icon, title and optional info line. The list is held by reference, so edits to it
 * appear once the adapter is notified of the change.
 */
package com.zentalix.zb.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalix.zb.common.view.bean.GroupAdapterBean;
import com.zentalix.zb.hnwosee.R;

import java.util.List;

/**
 * 分组列表:可观看与不可观看的分组图标不同,不可观看的显示提示信息
 */
public class GroupAdapter extends BaseAdapter {
	private Context context;
	private List<GroupAdapterBean> datas;

	public GroupAdapter(Context context, List<GroupAdapterBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Reuses the recycled row when one is supplied; inflating with attachToRoot false leaves
		// adding the row to the list itself.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
		}
		GroupAdapterBean bean = datas.get(position);
		ImageView itemImage = (ImageView) view.findViewById(R.id.ItemImage);
		TextView itemTitle = (TextView) view.findViewById(R.id.ItemTitle);
		TextView itemText = (TextView) view.findViewById(R.id.ItemText);
		itemTitle.setText(bean.getTitle());
		// Each check sets the view state in both branches, so a recycled row never keeps the
		// previous row's icon or info visibility.
		if (bean.isSeeable()) {
			itemImage.setImageResource(R.drawable.ipcam_group);
		} else {
			itemImage.setImageResource(R.drawable.unable_ipcam_group);
		}
		if (bean.isShowinfo()) {
			itemText.setText(bean.getInfo());
			itemText.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than invisible, so a row with no info collapses to the title's height.
			itemText.setVisibility(View.GONE);
		}
		return view;
	}
}
