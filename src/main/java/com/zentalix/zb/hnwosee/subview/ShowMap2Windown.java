/*
 * Shows a centered popup with a device's map image and label text, a play button and a close
 * button. It reports to a MapPopCallBack: show before the popup is built, paly when play is
 * pressed, and close on dismissal. While the popup is open, a FlashLauncher thread sends a rising
 * tick count about every 100 ms to a Handler, which sets or clears the play button's text to make
 * it blink. Dismissal clears flashFlag so the loop ends, then waits up to 100 ms for the thread.
 */
package com.zentalix.zb.hnwosee.subview;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.zentalix.zb.hnwosee.DeviceListAndPlay;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.hnwosee.vo.ImageCache;
import com.zentalix.zb.util.ImageUtil;
import com.zentalix.zb.util.PhoneUtil;

public class ShowMap2Windown {
	DeviceListAndPlay activity;
	PopupWindow showMapWindown;
	String imageUrl;
	String ipcamOsd;
	private ImageView device_image;
	private TextView t_ipcamOsd;
	/**
	 * Loop condition for FlashLauncher. It is set true only at construction, so the loop cannot
	 * start again once a dismissal has cleared it.
	 */
	private boolean flashFlag=true;
	Thread flash;
	MapPopCallBack popCallBack;
	
	public ShowMap2Windown(DeviceListAndPlay activity,String ipcamOsd, String imageUrl,MapPopCallBack callBack) {
		this.activity=activity;
		this.imageUrl=imageUrl;
		this.ipcamOsd=ipcamOsd;
		this.popCallBack=callBack;
	}
	public PopupWindow getShowMapWindown() {
		return showMapWindown;
	}
	public void setShowMapWindown(PopupWindow showMapWindown) {
		this.showMapWindown = showMapWindown;
	}
	
	/**
	 * Needs device_image and t_ipcamOsd, which showPopWindows assigns just before calling it.
	 * Loads imageUrl through ImageUtil.CallBack with the shared bitmap cache and two status texts.
	 */
	public void showInfos(){
		String[] msg={"正在加载地图","未找到此地图"};
		ImageUtil.CallBack imageCallBack =new ImageUtil.CallBack(
				device_image, 
				imageUrl, 
				ImageCache.getInstance().getCacheBitmaps(),
				msg);
		imageCallBack.setImage();
		t_ipcamOsd.setText(ipcamOsd);
	}

	@SuppressWarnings("deprecation")
	public void showPopWindows() {
		// 启动
		popCallBack.show();
		View v = activity.getLayoutInflater()
				.inflate(R.layout.pop_showdevicemap, null);
		v.setBackgroundResource(R.drawable.xml_rounded_corners_view);
		int densityDpi = ((Integer[]) PhoneUtil.getDisplayMetrics(activity)[2])[0];
		int popupWidth = ((Integer[]) PhoneUtil.getDisplayMetrics(activity)[0])[0]
				- (int) (densityDpi / 160f * 30);
		showMapWindown = new PopupWindow(v, popupWidth,
				LayoutParams.WRAP_CONTENT, true);
		// Zero for both means the width and height given to the constructor are kept; this call is
		// deprecated, hence the annotation on the method.
		showMapWindown.setWindowLayoutMode(0, 0);
		showMapWindown.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.xml_rounded_corners_pop));
		showMapWindown.setAnimationStyle(R.style.PopupAnimation);

		showMapWindown.showAtLocation(
				(View) activity.findViewById(R.id.device_list_parent), Gravity.CENTER,
				0, 0);

		device_image = (ImageView) v.findViewById(R.id.device_image);
		t_ipcamOsd = (TextView) v.findViewById(R.id.ipcamOsd);
		showInfos();
		
		// 播放按钮
		
		final  Button device_image_btn = (Button) v.findViewById(R.id.device_image_btn);
		OnClickListener  l=new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// paly runs before dismiss, so the close from the dismiss listener always comes
				// after it.
				popCallBack.paly();
				try {
					showMapWindown.dismiss();
				} catch (Exception e) {

				}
			}
		};
		device_image_btn.setOnClickListener(l);
		
		//关闭
		Button close=(Button)v.findViewById(R.id.button_number_close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					showMapWindown.dismiss();
				} catch (Exception e) {

				}
			}
		});
		//启动闪烁
		final Handler flashHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				// msg.what is the tick count. Below tick 20 the label always shows. After that it
				// is blank only when count - 1 or count - 5 is a multiple of 30, that is on ticks
				// 31, 35, 61, 65 and so on, which gives two brief blinks about every 3 s.
				int count=msg.what;
				//开始闪
				int burst=30;
				if (count<20) {
					device_image_btn.setText("看视频");
				}else if ((count-5)%burst==0) {
					device_image_btn.setText(""); 
				}else if ((count-3)%burst==0) {
					device_image_btn.setText("看视频");
				}else if ((count-1)%burst==0) {
					device_image_btn.setText(""); 
				}else {
					device_image_btn.setText("看视频");
				}
			}
		};
		flash=new Thread(new FlashLauncher(flashHandler));
		flash.start();
		showMapWindown.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Cleared before the join, so the loop ends after its current sleep; join(100)
				// limits how long the UI thread waits.
				flashFlag=false;
				try {
					popCallBack.close();
					flash.join(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	class FlashLauncher implements Runnable
	{
		Handler handler;
		int count=0;
		public FlashLauncher(Handler _handler) {
			this.handler=_handler;
			
		}

		@Override
		public void run() {
			try {
				while (flashFlag) {
					Thread.sleep(100);
					// Sends the current count as msg.what and then increments it; no other data
					// goes with the message.
					handler.sendEmptyMessage(count++);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
		
	}
}
