/*
 * Shows a device's preview image and caption in a full-width popup over a playback screen and
 * reports the user's choice back through a Handler the caller supplies. showPopWindows stores that
 * Handler and the showfrom flag, builds the popup, fills it through showInfos and closes the
 * caller's progress dialog. The play button sends 200 and the close button may send 500, and both
 * set okClick before dismissing. Any other dismissal sends 500 and finishes the activity. A
 * background thread posts an increasing counter that blinks the play button's label until
 * dismissal.
 */
package com.zentalix.zb.hnwosee.subview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalix.zb.hnwosee.NewDeviceplay;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.hnwosee.vo.ImageCache;
import com.zentalix.zb.util.ImageUtil;
import com.zentalix.zb.util.PhoneUtil;

public class ShowMapWindownNewPlay {
	PopupWindow showMapWindown;

	private ImageView device_image;
	private TextView t_ipcamOsd;

	GestureDetector detector;

	String rtstUrl, imageUrl, ipcamOsd, show_more_info;
	/**
	 * Copied from showPopWindows; the close button reads it: above 0 only the popup closes,
	 * otherwise the activity is told and finished too.
	 */
	int showfrom;
	public ShowMapWindownNewPlay(NewDeviceplay _activity, String _rtstUrl, String _ipcamOsd,
			String _imageUrl, String _show_more_info) {
		this.activity = _activity;
		this.rtstUrl = _rtstUrl;
		this.imageUrl = _imageUrl;
		this.ipcamOsd = _ipcamOsd;
		this.show_more_info = _show_more_info;

		initGestureListener();
	}

	public PopupWindow getShowMapWindown() {
		return showMapWindown;
	}

	public void setShowMapWindown(PopupWindow showMapWindown) {
		this.showMapWindown = showMapWindown;
	}

	public void setInfos(String _rtstUrl, String _ipcamOsd, String _imageUrl, String _show_more_info) {
		this.rtstUrl = _rtstUrl;
		this.imageUrl = _imageUrl;
		this.ipcamOsd = _ipcamOsd;
		this.show_more_info = _show_more_info;

		this.showInfos();
	}

	public void showInfos() {
		// Starts from the default drawable and replaces it only when a cached bitmap is found for
		// a non-empty address.
		device_image.setImageResource(R.drawable.default_map);
		if (imageUrl != null && !imageUrl.equals("")) {
			Bitmap bm = ImageUtil.returnBitMap(imageUrl, ImageCache.getInstance().getCacheBitmaps());
			if (bm == null) {
				device_image.setImageResource(R.drawable.default_map);
			} else {
				device_image.setImageBitmap(bm);
			}
			
		} else {
			device_image.setImageResource(R.drawable.default_map);
		}
		t_ipcamOsd.setText(ipcamOsd);
	}

	private boolean flashFlag = true;
	Thread flash;
	public void showPopWindows(Handler ahandler, final int ashowfrom,final ProgressDialog showMapProgressBar) {
		handler = ahandler;
		showfrom = ashowfrom;
		view = activity.getLayoutInflater().inflate(R.layout.pop_showdevicemap, null);
		view.setBackgroundResource(R.drawable.xml_rounded_corners_view);

		int width = ((Integer[]) PhoneUtil.getDisplayMetrics(activity)[0])[0];
		// Uses the full screen width with no margin; true makes the popup focusable.
		showMapWindown = new PopupWindow(view, width, LayoutParams.WRAP_CONTENT, true);
		showMapWindown.setWindowLayoutMode(0, 0);

		showMapWindown.setBackgroundDrawable(activity.getResources().getDrawable(
				R.drawable.xml_rounded_corners_pop));// 设置背景
		// Anchored centered on the camera view; the image and caption views are looked up only
		// after this.
		showMapWindown.showAtLocation((View) activity.findViewById(R.id.CameraView), Gravity.CENTER, 0, 0);

		device_image = (ImageView) view.findViewById(R.id.device_image);

		t_ipcamOsd = (TextView) view.findViewById(R.id.ipcamOsd);
		
		showInfos();
		// Closes the caller's progress dialog once the popup content is filled.
		if(showMapProgressBar.isShowing()){
			 	showMapProgressBar.dismiss();
		}
		device_image.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				 return detector.onTouchEvent(event); 
			}

		});
		final Button device_image_btn = (Button) view.findViewById(R.id.device_image_btn);
		OnClickListener l = new OnClickListener() {

			public void onClick(View arg0) {
				// Must be set before dismiss so the dismiss listener does not also send 500 and
				// finish the activity.
				okClick=true;
				// Tells the caller's Handler to play; the popup is then closed.
				handler.sendEmptyMessage(200);
				showMapWindown.dismiss();				
			}
		};
		device_image_btn.setOnClickListener(l);

		Button close = (Button) view.findViewById(R.id.button_number_close);
		close.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				okClick=true;
				try {
					if (showfrom > 0) {
						showMapWindown.dismiss();
					} else {
						// Sends 500 and then finishes the activity after closing the popup.
						handler.sendEmptyMessage(500);
						showMapWindown.dismiss();

						activity.finish();
					}
				} catch (Exception e) {
				}
			}
		});
		Handler flashHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				int burst = 30;
				// Messages arrive about every 100 ms with an increasing what. The label stays
				// shown for the first 20, then blanks at 31 and 35 in each 30-message cycle, e.g.
				// 31, 35, 61, 65.
				if (msg.what < 20) {
					Log.i("data", "msg.what:"+msg.what);
					device_image_btn.setText("看视频");
				} else if ((msg.what - 5) % burst == 0) {
					device_image_btn.setText("");
				} else if ((msg.what - 3) % burst == 0) {
					device_image_btn.setText("看视频");
				} else if ((msg.what - 1) % burst == 0) {
					device_image_btn.setText("");
				} else {
					device_image_btn.setText("看视频");
				}
			}

		};
		flash = new Thread(new FlashLauncher(flashHandler));
		flash.start();

		showMapWindown.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				flashFlag = false;
				try {
					// okClick is still false only when the popup closed by something other than
					// the two buttons, such as a back press or an outside touch on this focusable
					// popup, so the caller gets 500 and the activity finishes.
					if(!okClick){
						//非正常情况，先返回去
						handler.sendEmptyMessage(500);
						activity.finish();
					}
					
					flash.join(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Set by either button; read only by the dismiss listener.
	 */
	boolean okClick=false;
	View view;
	Handler handler ;
	class FlashLauncher implements Runnable {
		int count = 0;
		Handler handler;

		public FlashLauncher(Handler _handler) {
			this.handler = _handler;
		}

		public void run() {
			try {
				while (flashFlag) {
					Thread.sleep(100);
					handler.sendEmptyMessage(count++);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	NewDeviceplay activity;

	public void initGestureListener() {
		class GestureListener extends SimpleOnGestureListener {

			/*****
			 * 右：x轴反方向坐标大于0,x轴方向坐标小于0; 左：x轴反方向坐标小于0,x轴方向坐标大于 上：y轴反方向坐标大于0,y轴方向坐标小于 下：y轴反方向坐标小于0,y轴方向坐标大于
			 * */
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				activity.info("start.getX() " + e1.getX() + " start.getY() " + e1.getY());
				activity.info("end.getX() " + e2.getX() + " end.getY() " + e2.getY());
				activity.info("velocityX " + velocityX + " velocityY " + velocityY);

				// Logs the fling's endpoints and velocities only and does not change the shown
				// entry.
				return super.onFling(e1, e2, velocityX, velocityY);
			}

			@Override
			public boolean onDown(MotionEvent e) {
				/**** 如果不Return True，就刷不了，这个估计是系统问题 ****/
				return true;
			}

		}

		GestureListener gestureListener = new GestureListener();
		detector = new GestureDetector(gestureListener);
	}
}
