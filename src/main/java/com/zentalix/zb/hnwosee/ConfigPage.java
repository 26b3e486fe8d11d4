/*
 * Builds a settings screen as a list of eight numbered rows, each a map holding display text under
 * ItemOrder and ItemTitle and a ConfigAction under action. onCreate sets the layout, registers the
 * click listener, then initConfigs fills configDatas and binds it to the list through a
 * SimpleAdapter. A tap looks up the row by its list position and runs its action. Most actions
 * open another page; the data-refresh and update-check rows first ask for confirmation and act
 * only from the dialog's click handler.
 */
package com.zentalix.zb.hnwosee;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zentalix.zb.common.super_activity.ConfigAction;
import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.hnwosee.cfg.ConfigAppId;
import com.zentalix.zb.hnwosee.cfg.ConfigMusicAndVibrator;
import com.zentalix.zb.http.vo.GetversionReq;
import com.zentalix.zb.util.IntentUtil;
import com.zentalix.zb.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigPage extends SuperTopTitleActivity{
	/**
	 * Row models for the settings list; the adapter and the click listener both read this same
	 * list, so a row's index in it is its on-screen position.
	 */
	public List<HashMap<String, Object>> configDatas= new ArrayList<HashMap<String,Object>>();;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.info("****************************onCreate****************************");
		this.setContentView(R.layout.activity_config_page);
		this.onSetedContentViewCallBack();
		this.setTopShowText("系统设置");
		// The listener reads configDatas only when a row is tapped, so registering it before
		// initConfigs has built the rows is harmless.
		this.addConfigListListener();
		this.initConfigs();
	}
	
	
	
	 public void addConfigListListener(){
		 ListView a_list = (ListView)this.findViewById(R.id.config_list);
		 a_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Every row added in initConfigs stores a ConfigAction under action, so this cast
				 // holds; position 0 is the first row added.
				 ConfigAction action=(ConfigAction)configDatas.get(position).get("action");
				 action.doAction();
			}});
	}
	 
	 
	 
	 
	    /**
	     * 添加行项   
	     */
	    private void putConfigListItem(){
	    	// Only ItemOrder and ItemTitle are shown, bound to the views with the matching ids;
	    	// the action entry is never displayed and is read only on click.
	    	SimpleAdapter adapter=new SimpleAdapter(ConfigPage.this,configDatas,R.layout.activity_config_list_item,
	    			new String[]{"ItemOrder","ItemTitle"},
	    			new int[]{R.id.ItemOrder,R.id.ItemTitle});
	    	ListView a_list_view = (ListView)this.findViewById(R.id.config_list);
	    	a_list_view.setAdapter(adapter);
	    }
	    
 
	
	/**
	 * Rows are added in display order and their ItemOrder labels run from 1 to 8 to match, so
	 * inserting a row means renumbering every later label by hand.
	 */
	public void initConfigs(){
		//应用ID设置
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("ItemOrder", " 1");
		map.put("ItemTitle", "应用标识配置");
		map.put("action", new ConfigAction(){
			@Override
			public void doAction(){
				IntentUtil.switchIntent(ConfigPage.this, ConfigAppId.class);
			}});
		configDatas.add(map);
		
		//声音与震动设置
		HashMap<String, Object> musicmap=new HashMap<String, Object>();
		musicmap.put("ItemOrder", " 2");
		musicmap.put("ItemTitle", "声音与震动配置");
		musicmap.put("action", new ConfigAction(){
			@Override
			public void doAction(){
				IntentUtil.switchIntent(ConfigPage.this, ConfigMusicAndVibrator.class);
			}});
		configDatas.add(musicmap);
		
		
		//操作帮助信息
		HashMap<String, Object> map1=new HashMap<String, Object>();
		map1.put("ItemOrder", " 3");
		map1.put("ItemTitle", "操作帮助信息");
		map1.put("action", new ConfigAction(){
			@Override
			public void doAction(){
				IntentUtil.switchIntent(ConfigPage.this, HelpPage.class);
			}});
		configDatas.add(map1);
 
		
	
 
	   
		//软件信息
		HashMap<String, Object> map2=new HashMap<String, Object>();
		map2.put("ItemOrder", " 4");
		map2.put("ItemTitle", "软件信息");
		map2.put("action", new ConfigAction(){
			@Override
			public void doAction(){
				IntentUtil.switchIntent(ConfigPage.this, AboutPage.class);
			}});
		configDatas.add(map2);
 
 
			HashMap<String, Object> map5=new HashMap<String, Object>();
			map5.put("ItemOrder", " 5");
			map5.put("ItemTitle", "重新刷新数据");
			map5.put("action", new ConfigAction(){
				@Override
				public void doAction(){
					//显示是否确定刷新的对话框
					showConfirmDialog("刷新数据",
							"你确定需要现在重新获取数据?",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Confirming goes to NewDeviceList through
									// IntentUtil.switchIntentClearAllActivityCache rather than the
									// plain switchIntent the other rows use.
									IntentUtil.switchIntentClearAllActivityCache(ConfigPage.this,NewDeviceList.class);
								}
							});
					return;
				}});
			configDatas.add(map5);
		
		
		HashMap<String, Object> map4=new HashMap<String, Object>();
		map4.put("ItemOrder", " 6");
		map4.put("ItemTitle", "检查应用更新");
		map4.put("action", new ConfigAction(){
			@Override
			public void doAction(){
				showConfirmDialog("检查更新",
						"你确定需要现在检查应用更新版本?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The update request is built only after the user confirms, from
								// the logged-in user's name and password, the mobile base URL, and
								// a fixed client type and software name, and is then handed to
								// PhoneUtil.checkSoftversion.
								GetversionReq vo=new GetversionReq();
								vo.setUsername(getApp().getLoginUser().getUsername());
								vo.setPassword(getApp().getLoginUser().getPassword());
								vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
								vo.setClienttype("ANDROID");
								vo.setSoftname("沃看路况ANDROID客户端普通版");
								
								PhoneUtil.checkSoftversion(ConfigPage.this,vo);
								
							}
						});
				return;
			}});
		this.configDatas.add(map4);
		
		
			HashMap<String, Object> map7=new HashMap<String, Object>();
			map7.put("ItemOrder", " 7");
			map7.put("ItemTitle", "忘记帐号密码");
			map7.put("action", new ConfigAction(){
				@Override
				public void doAction(){
					IntentUtil.switchIntent(ConfigPage.this,FindPwd.class);
					return;
				}});
			this.configDatas.add(map7);
			
			HashMap<String, Object> map8=new HashMap<String, Object>();
			map8.put("ItemOrder", " 8");
			map8.put("ItemTitle", "修改帐号密码");
			map8.put("action", new ConfigAction(){
				@Override
				public void doAction(){
					IntentUtil.switchIntent(ConfigPage.this,EditPwd.class);
					return;
				}});
			this.configDatas.add(map8);
		
		
			
        // Binding happens once, after all eight rows are in configDatas, so the list shows up
        // complete.
        this.putConfigListItem();
	}
}
