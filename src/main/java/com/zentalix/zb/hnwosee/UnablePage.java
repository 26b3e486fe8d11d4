/*
 * Shows a fixed layout and makes the back key ask for confirmation before the program quits. Back
 * opens a confirm dialog through the superclass. On OK, it starts ExitPage with a "from" extra and
 * CLEAR_TOP, then finishes itself. Other keys go to the superclass.
 */
package com.zentalix.zb.hnwosee;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zentalix.zb.common.super_activity.SuperActivity;

public class UnablePage extends SuperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.unable_page);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// The back key is always consumed, so only the dialog's OK button leaves this page.
			goBackButtonClickHandler();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}

	public void goBackButtonClickHandler() {

		DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent();
				intent.setClass(UnablePage.this, ExitPage.class);
				Bundle b = new Bundle();
				b.putString("from", ExitPage.class.getName());
				intent.putExtras(b);
				// CLEAR_TOP clears any activities above an existing ExitPage in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}

		};

		super.showConfirmDialog("退出", "你确定要退出程序吗?", okListener);
	}

}
