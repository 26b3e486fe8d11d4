/*
 * Adds a top title bar to SuperActivity: after a subclass calls setContentView,
 * onSetedContentViewCallBack looks up the back button, menu button and title text, wiring back to
 * goBackButtonClickHandler and menu to openOptionsMenu.
 */
package com.zentalix.zb.common.super_activity;

import android.view.View;
import android.widget.TextView;

import com.zentalix.zb.hnwosee.R;

/**
 * 带顶部标题栏(include_top)的页面
 */
public class SuperTopTitleActivity extends SuperActivity {
	private View button_back;
	private View button_menu;
	private TextView text_top_show;

	/**
	 * setContentView之后调用,绑定顶部标题栏
	 */
	public void onSetedContentViewCallBack() {
		button_back = findViewById(R.id.button_back);
		button_menu = findViewById(R.id.button_menu);
		text_top_show = (TextView) findViewById(R.id.text_top_show);
		// Layouts without a title bar are tolerated: missing views stay null and get no listener.
		if (button_back != null) {
			button_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackButtonClickHandler();
				}
			});
		}
		if (button_menu != null) {
			button_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openOptionsMenu();
				}
			});
		}
	}

	public void setTopShowText(String text) {
		// Does nothing before the bar is bound or when the layout lacks a title view, so call it
		// after onSetedContentViewCallBack.
		if (text_top_show != null) {
			text_top_show.setText(text);
		}
	}
}
