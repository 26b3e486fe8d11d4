/*
 * Checks the help and about pages built directly with Robolectric, and the three menu web pages of
 * the current product opened from Grouplist. UiThreadWebView throws when loadUrl runs on any
 * thread other than the main looper's. That way a load from a background thread fails the test.
 * loaded waits until the page's WebView has recorded a URL and returns the last one.
 */
package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import stubs.App;

/** Job 12: help, about, and the Grouplist menu's web pages of the current product. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InfoPagesTest.UiThreadWebView.class)
public class InfoPagesTest {

	/** Android's WebView refuses calls from other threads than the UI thread. */
	@Implements(WebView.class)
	public static class UiThreadWebView extends ShadowWebView {
		@Implementation
		protected void loadUrl(String url) {
			// Loopers are compared, so only the main looper's thread may load a URL.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
			}
			super.loadUrl(url);
		}
	}

	private static String loaded(Activity page) throws InterruptedException {
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The page may load after setup returns, so this polls until a URL is recorded.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void helpLoadsItsPageAndAboutShowsThePackageVersion() throws Exception {
		assertEquals("http://help.example/mobile_app_redirect/wosee_android_help.html",
				loaded(Robolectric.buildActivity(HelpPage.class).setup().get()));

		AboutPage about = Robolectric.buildActivity(AboutPage.class).setup().get();
		assertEquals("沃看  V1.0", ((TextView) about.findViewById(R.id.text_app_name)).getText().toString());
		assertTrue(((TextView) about.findViewById(R.id.text_app_description)).getText().toString()
				.endsWith(about.getString(R.string.app_description)));
		assertEquals(about.getString(R.string.about_webhomepage),
				((TextView) about.findViewById(R.id.text_webhomepage)).getText().toString());
	}

	@Test
	public void webPagesCarryTheCurrentProduct() throws Exception {
		App app = new App();
		try {
			app.start();
			// This is the second product row, and the expected URLs below carry the P002 prefix
			// for it.
			app.run("row product_list 1");
			String[][] pages = { { "menu_tcc", "P002_parkinglot" }, { "menu_jyz", "P002_gasstation" },
					{ "menu_wzcx", "P002_violation" } };
			for (String[] page : pages) {
				app.run("menu " + page[0]);
				assertEquals("http://wk.provider.example/mobile_app_redirect/" + page[1] + ".html", loaded(app.top()));
				WebView web = (WebView) app.top().findViewById(R.id.webview);
				// Calls the page's WebViewClient as a link tap would. The next assert expects the
				// new URL to load in the same WebView, again on the UI thread.
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wk.provider.example/next.html");
				assertEquals("http://wk.provider.example/next.html", loaded(app.top()));
				// Each page must return to Grouplist before the next menu item is opened.
				assertTrue(app.run("back").contains("== Grouplist"));
			}
		} finally {
			app.stop();
		}
	}
}
