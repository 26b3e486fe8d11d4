/*
 * Shows a titled screen whose WebView is configured by inits and then loads a fixed help page.
 * inits must run before loadurl because loadurl is handed the webView field that inits assigns.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.webkit.WebView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;

public class HelpPage extends SuperTopTitleActivity {

	WebView webView;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_help_page );
		onSetedContentViewCallBack();
		setTopShowText( "帮助信息" );
		inits();
		loadurl( webView, "http://help.example/mobile_app_redirect/wosee_android_help.html" );
	}

	public void inits(){
		webView = ( WebView ) findViewById( R.id.webview );
		// Zero is a fully transparent color, so the layout behind the WebView shows through the
		// page.
		webView.setBackgroundColor( 0 ); // 设置背景色
		webView.getSettings().setJavaScriptEnabled( true ); // 可用JS
		webView.getSettings().setSupportZoom( true ); // 设置可以支持缩放
		webView.getSettings().setLightTouchEnabled( true );
		webView.getSettings().setSupportMultipleWindows( true );
		webView.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY ); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
	}

	/**
	 * Posts the load through runOnUiThread so it can be called from any thread; from onCreate it
	 * runs at once, since that is already the UI thread.
	 */
	public void loadurl( final WebView view, final String url ){
		runOnUiThread( new Runnable(){
			@Override
			public void run(){
				view.loadUrl( url );// 加载url
			}
		} );
	}
}
