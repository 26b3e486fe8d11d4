/*
 * Displays a web page in a WebView under a title bar, taking the URL, the title text and a
 * background flag from the launching intent's extras. onCreate reads the extras, inits configures
 * the WebView, and loadurl then loads the first page. Links opened inside the page are sent back
 * through loadurl, so they stay in this view. The back key steps through the WebView history
 * before it leaves the screen.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;

public class ShowWebPage extends SuperTopTitleActivity {
	public static final String SHOW_TEXT = "SHOW_TEXT";
	public static final String SHOW_URL = "SHOW_URL";
	public static final String WEBVIEW_BG = "WEBVIEW_BG";

	private String showurl;
	private String showtext;

	WebView webView;

	private int webViewBg = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showwebpage);
		this.onSetedContentViewCallBack();

		ImageButton button_menu = (ImageButton) findViewById(R.id.button_menu);

		button_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// If the intent has no extras, the exception is only logged, and showurl and showtext stay
		// null.
		try {
			Bundle b = getIntent().getExtras();
			showurl = b.getString(SHOW_URL);
			showtext = b.getString(SHOW_TEXT);

			// The concatenation means a missing title shows as the text "null" rather than passing
			// null.
			setTopShowText("" + showtext);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// inits must run first because it assigns webView; otherwise loadurl would get a null
		// view.
		inits();
		loadurl(webView, showurl);

	}

	public void inits() {

		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);

		// 启用内置缩放装置
		webView.getSettings().setBuiltInZoomControls(true);

		// 启动支持缩放
		webView.getSettings().setSupportZoom(true);

		// 触摸有效
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setSupportMultipleWindows(true);

		try {
			Bundle b = getIntent().getExtras();
			// A missing flag reads as false, so the background is made transparent unless
			// WEBVIEW_BG is true.
			if (!b.getBoolean(WEBVIEW_BG)) {
				webView.setBackgroundColor(0);
			}

		} catch (Exception e) {
			webView.setBackgroundColor(0);
		}

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 设置Web视图
		webView.setWebViewClient(new WebViewClient() {
			// Returning true marks the navigation as handled, and loading it here keeps the page
			// in this WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				loadurl(view, url);

				return true;
			}
		});

	}

	public void loadurl(final WebView view, final String url) {
		// The load is posted to the UI thread, because WebView calls must run there.
		runOnUiThread(new Runnable() {
			public void run() {
				view.loadUrl(url);
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:// 返回按钮
			// With no history, handled stays false and the superclass handles the back key.
			if (webView.canGoBack()) {
				goBackButtonClickHandler();
				handled = true;
			}
			break;

		}
		return handled || super.onKeyDown(keyCode, event);
	}

	public void goBackButtonClickHandler() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public int getWebViewBg() {
		return webViewBg;
	}

	public void setWebViewBg(int webViewBg) {
		this.webViewBg = webViewBg;
	}
}
