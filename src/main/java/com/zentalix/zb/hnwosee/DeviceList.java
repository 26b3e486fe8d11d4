/*
 * Shows the devices of the current group as a list and opens the player for the one tapped. On
 * create it uses device data cached in DataCache when present; otherwise it queues a devicelist
 * HTTP task whose handler, on HTTP and XML status 200, builds the rows and stores the result in
 * DataCache under the current product. initCurrentGroupDevices keeps only devices whose group id
 * equals the current group's id and turns each into a row map. A tap records the position and the
 * chosen DevicelistResp in DataCache, then starts NewDeviceplay with url, ipcam_info and
 * show_more_info extras.
 */
package com.zentalix.zb.hnwosee;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.common.view.MyUrlImageAdapter;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.subview.ShowMapWindown;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.DevicelistReq;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.Resp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DeviceList extends SuperTopTitleActivity {
	/**
	 * Row maps in display order; ItemImage and ItemTitle are shown, while url, ipcam_info,
	 * show_more_info and obj are carried along for the click handler.
	 */
	public List<HashMap<String, Object>> deviceDatas = new ArrayList<HashMap<String, Object>>();;
	private ShowMapWindown showMapWindown;
    /**当前设备  position **/
	private int currentPosition=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.info("****************************onCreate****************************");
		this.setContentView(R.layout.device_list_page);
		this.onSetedContentViewCallBack();
		this.addDeviceListListener();
		this.initDeviceData();
		
		((TextView)this.findViewById(R.id.group_name)).setText("");
		//设置功能标题说明文字
		this.setTopShowText("组名称:"+DataCache.getInstance().getCurrentGrouplistResp().getName());
	}
	
	 public void addDeviceListListener(){
		 ListView a_list = (ListView)this.findViewById(R.id.device_list);
		 a_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		 		@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 			// currentPosition is -1 while nothing is selected and is reset to -1 in
		 			// onPause and onRestart.
		 			currentPosition=position;
		 			HashMap<String, Object> item=deviceDatas.get(position);
		 			
		 	        Intent intent=new Intent();     
		 	        intent.setClass(DeviceList.this, NewDeviceplay.class);
		 	        
		 	        Bundle bundle = new Bundle();
		 	        bundle.putString("url", (String)item.get("url"));
		 	        bundle.putString("ipcam_info",(String)item.get("ipcam_info"));
		 	        bundle.putString("show_more_info",(String)item.get("show_more_info"));
		 	        intent.putExtras(bundle);
		 	        
		 	        // The DevicelistResp is stored as the current play device before the activity
		 	        // starts, so it is already in DataCache when NewDeviceplay opens.
		 	        DevicelistResp currentPalyDevice=(DevicelistResp)item.get("obj");
		 	        //当前播放的设备
		 	        DataCache.getInstance().setCurrentPalyDevice(currentPalyDevice);
		 	        
		 	       
		 	       try {
		 	    	  // A failure to start the player is only logged, so the list stays usable.
		 	    	  startActivity(intent);
		 	        } catch (Exception e) {
		 	        	info("intent.putExtras(bundle) : " +e.getMessage());
		 	    		e.printStackTrace();
		 	    	}
				}
		 });
	}
	/**
	 * 通过位置，获取列表行数据
	 * @param position
	 * @return
	 */
	public HashMap<String, Object> getItemByPosition(int position){
		// position is used directly as a list index, so a value outside 0..size-1 throws from
		// ArrayList.get.
		HashMap<String, Object> item=deviceDatas.get(position);
		return item;
	}
	/**
	 * 退出页面
	 */
	@Override
	protected void onPause() {
		super.onPause();
		this.info("****************************onPause****************************");
		currentPosition=-1;
		if(showMapWindown!=null){
			// Any exception from dismissing the map popup is swallowed so the lifecycle callback
			// always completes.
			try{showMapWindown.getShowMapWindown().dismiss();
			}catch(Exception e){}
		}
	}
	/**
	 * 退出返回本页面
	 */
	protected void onRestart() {
		super.onRestart();
		this.info("****************************onPause****************************");
		currentPosition=-1;
		if(showMapWindown!=null){
			try{showMapWindown.getShowMapWindown().dismiss();
			}catch(Exception e){}
		}
	}
	
	protected void onStop() {
		super.onStop();
		this.info("****************************onStop****************************");
	}
	protected void onDestroy() {
		super.onDestroy();
		this.info("****************************onDestroy****************************");
	}
    
    /**
     * 添加行项产品清单   
     */
    private void putDeviceListItem(){
    	MyUrlImageAdapter adapter=new MyUrlImageAdapter(DeviceList.this, deviceDatas, R.layout.device_item,
    			new String[]{"ItemImage","ItemTitle"},
    			new int[]{R.id.ItemImage,R.id.ItemTitle});
    	ListView a_list_view = (ListView)this.findViewById(R.id.device_list);
    	a_list_view.setAdapter(adapter);
    }

    
	/**
	 * 初始化当前分组下的设备
	 */
	public void initCurrentGroupDevices(Vector<Resp> datas){
		// Clears earlier rows so a reload does not append duplicates.
		deviceDatas.removeAll(deviceDatas);
		for (int i = 0; i < datas.size(); i++) {
			DevicelistResp vo = (DevicelistResp) datas.get(i);
			String currentgroupid=DataCache.getInstance().getCurrentGrouplistResp().getId();
			this.info("currentgroupid"+currentgroupid);
			String devicegroup=vo.getGroupid();
			// A null group id is replaced before equals is called, so devices without a group are
			// filtered out instead of throwing a NullPointerException.
			if(devicegroup==null) devicegroup="";
			
			if(devicegroup.equals(currentgroupid)){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage", R.drawable.camera);
				map.put("ItemTitle", vo.getName());
				map.put("ItemText", "");
				
				map.put("url", vo.getUrl());
				map.put("image_url", vo.getImgurl());//图片路径
				String ipcam_info=vo.getName();
				// Falls back to the device id when the name is null or empty; a device with name
				// null and id "X" gets ipcam_info "X".
				if(ipcam_info==null||ipcam_info.equals("")) ipcam_info=vo.getId();
				map.put("ipcam_info", ipcam_info);
				//获取更多设备信息的参数
				map.put("show_more_info", vo.getSeqid()); 
				
				
				map.put("obj", vo);
				deviceDatas.add(map);
				// The adapter is rebuilt from the full deviceDatas list, so the displayed list
				// always reflects every row added so far.
				putDeviceListItem();
			}
		}
	}
	
	/**
	 * http异步请求的产品数据
	 */
	private void initDeviceData() {
		
		// When cached data exists, no request is sent and no progress dialog is shown.
		if( DataCache.getInstance().devicelistCacheExist()){
			initCurrentGroupDevices(DataCache.getInstance().devicelistCache());
		}else{
			/**
			 * 当前是首次查询 设备列表
			 */
			progressDialog.setMessage("正在获取数据.请稍等....");
			MessageHandler messageHandler = new MessageHandler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					try {
						// The progress dialog is dismissed before any status check, so it closes
						// on success and on failure alike.
						progressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Success needs both the HTTP status and the XML status to be 200; any other
					// value goes to the matching superclass handler.
					switch (this.getHttpRespStatus()) {
						case 200:
							
							switch (this.getXmlRespStatus()) {
							case 200://远程调用成功
		    					Log.i("DEVICE ","DEVICE LIST 成功"+this.getDatas().size()+" "+this.getRespCmd());
		    					
								Vector<Resp> datas = this.getDatas();
								initCurrentGroupDevices(datas);
								//将查询到的设备列表放入分组
								DataCache.getInstance().getAllDevices().put(
										DataCache.getInstance().getCurrentProductlistResp(),datas);
								break;
							default:
								handleXmlNot200(this.getXmlRespStatus());
								break;
							}
							break;
						default:
							handleHttpNot200(this.getHttpRespStatus());
							break;
					}

				}
			};
			
			//设备查询
			Task task = new Task();
			task.setCmd(HttpCmd.devicelist.getValue());
			DevicelistReq vo = new DevicelistReq();
			vo.setUsername(getApp().getLoginUser().getUsername());
			vo.setPassword(getApp().getLoginUser().getPassword());
			
			this.info("device getOpcode "+DataCache.getInstance().getCurrentProductlistResp().getCode());
			
			// The request is scoped to the current product's code, which matches the key under
			// which the successful response is cached.
			vo.setOpcode(DataCache.getInstance().getCurrentProductlistResp().getCode());
			vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
			task.setReqVo(vo);
			task.setHttpClient(HttpClient.getInstance());
			task.setHandler(messageHandler);
			
			// The task runs later on the HttpServices queue; its result reaches this page only
			// through messageHandler.
			HttpServices.getInstance().tasksQueues.put(task);
			try {
				// The dialog is shown after queuing, and any exception from showing it is ignored.
				progressDialog.show();
			} catch (Exception e) {
			}
		}
	}

 
	

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}


}
