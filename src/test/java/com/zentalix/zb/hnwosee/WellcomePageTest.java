package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: launcher asks the platform for the base info, then opens the home tabs or stops. */
@RunWith(RobolectricTestRunner.class)
public class WellcomePageTest {
	private HttpServer platform;
	private String mobileUrl;
	private volatile String answer;

	@Before
	public void startPlatform() throws Exception {
		platform = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		platform.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		platform.start();
		String base = "http://127.0.0.1:" + platform.getAddress().getPort();
		mobileUrl = base + "/mobile.do";
		RuntimeEnvironment.getApplication().getSharedPreferences(COMMON_CONSTANT.K_FILENAME, 0).edit()
				.putString(COMMON_CONSTANT.K_APP_INTERFACE_URL, base + "/baseservice.do").commit();
	}

	@After
	public void stopPlatform() {
		platform.stop(0);
	}

	private String baseinfo(int status) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><response func=\"getbaseinfo\" status=\"200\">"
				+ "<application_name>沃看路况</application_name><application_status>" + status
				+ "</application_status><mobile_url>" + mobileUrl + "</mobile_url><operators>联通</operators>"
				+ "<province>河南</province></response>";
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void baseinfoKeptAndHomeOpened() throws Exception {
		answer = baseinfo(1);
		WellcomePage page = Robolectric.buildActivity(WellcomePage.class).setup().get();
		waitFor(page::isFinishing);

		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(NewDeviceList.class.getName(), next.getComponent().getClassName());
		assertEquals(mobileUrl, ((WoApplication) page.getApplication()).getBaseinfo().getMobileUrl());
	}

	@Test
	public void switchedOffAppSaysSoAndEnds() throws Exception {
		answer = baseinfo(0);
		WellcomePage page = Robolectric.buildActivity(WellcomePage.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("已停止服务"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}
