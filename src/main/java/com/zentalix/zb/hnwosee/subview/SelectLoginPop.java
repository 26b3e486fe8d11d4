/*
 * Shows a square popup, centred on the parent's login_pop_parent view, with help, login and
 * registration buttons. Help opens HelpPage, and login opens LoginPage with from set to
 * DEFAULT_USER_LOGIN. Registration dismisses the popup, then calls SuperActivity.sendSMS with the
 * current product's spnumber and openkey and a PendingIntent for NewDeviceList. Each button except
 * registration dismisses the popup after starting its activity. The registration button requires
 * the parent to be a SuperActivity.
 */
package com.zentalix.zb.hnwosee.subview;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.hnwosee.HelpPage;
import com.zentalix.zb.hnwosee.LoginPage;
import com.zentalix.zb.hnwosee.NewDeviceList;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.util.PhoneUtil;

public class SelectLoginPop {
	/**
	 * Reassigned on every show; the listeners dismiss whichever window is current.
	 */
	PopupWindow selectLoginPopupWindow;
	Activity parent;
	public SelectLoginPop(Activity parent) {
		this.parent = parent;
	};

	public  void showSelectLoginPopWindows() {
		LayoutInflater inflater = parent.getLayoutInflater();
		View selectLoginPopView = inflater.inflate(R.layout.select_login_pop, null);
		selectLoginPopView.setBackgroundResource(R.drawable.xml_rounded_corners_view);
		// Index 2 is read as density and index 0 as width, each as the first element of an Integer
		// array.
		int density = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[2])[0];
		int phoneWidth = ((Integer[]) PhoneUtil.getDisplayMetrics(parent)[0])[0];
		// Width and height are the same, so the popup is square; e.g. density 240 gives a margin
		// of 240/160*30 = 45 px, so a 480 px screen gives 435 x 435.
		selectLoginPopupWindow = new PopupWindow(selectLoginPopView, phoneWidth - (int) (density / 160f * 30),
				phoneWidth - (int) (density / 160f * 30), true);
		// 为了防止弹出菜单获取不了焦点
		selectLoginPopupWindow.setBackgroundDrawable(parent.getResources().getDrawable(
				R.drawable.xml_rounded_corners_pop));

		// The parent's layout must contain login_pop_parent.
		selectLoginPopupWindow.showAtLocation((View) parent.findViewById(R.id.login_pop_parent), Gravity.CENTER, 0, 0);

		Button goto_reg = (Button) selectLoginPopView.findViewById(R.id.goto_reg);
		Button goto_login = (Button) selectLoginPopView.findViewById(R.id.goto_login);
		Button goto_help = (Button) selectLoginPopView.findViewById(R.id.goto_help);

		goto_help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(parent, HelpPage.class);
				parent.startActivity(intent);

				try {
					selectLoginPopupWindow.dismiss();
				} catch (Exception e) {
				}
			}
		});

		goto_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(parent, LoginPage.class);
				Bundle bundle = new Bundle();
				bundle.putString("from", "DEFAULT_USER_LOGIN");
				intent.putExtras(bundle);
				// A negative request code makes startActivityForResult act like startActivity, so
				// no result comes back to the parent.
				parent.startActivityForResult(intent, -1);

				try {
					selectLoginPopupWindow.dismiss();
				} catch (Exception e) {
				}
			}
		});

		goto_reg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 并关闭当前popwindow
				try {
					// Dismissed before the SMS is sent, so the popup is gone even if sending
					// fails.
					selectLoginPopupWindow.dismiss();
				} catch (Exception e) {
				}
				// Throws ClassCastException unless the parent is a SuperActivity.
				SuperActivity sp = (SuperActivity) parent;
				// FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before this one
				// is created.
				PendingIntent pi = PendingIntent.getActivity(sp, 0, new Intent (sp, NewDeviceList.class), PendingIntent.FLAG_CANCEL_CURRENT);
				sp.sendSMS(DataCache.getInstance().getCurrentProductlistResp().getSpnumber(),DataCache.getInstance().getCurrentProductlistResp().getOpenkey(),pi);
			}
		});
	}
}
