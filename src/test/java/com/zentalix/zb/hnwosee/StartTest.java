/*
 * Starts the app as from the launcher through the harness, with KEY=value arguments overriding
 * settings. The tests check the home tabs and the base info kept by the start. They also check the
 * stop when the app is switched off or the platform does not answer, and the exit confirmation
 * from Grouplist and from the second tab. app.ended tells whether the app has closed after the
 * last command.
 */
package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentalix.zb.defaulted.constant.XmlStatus;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.App;

/** Jobs 1, 2 and 16: the start from the launcher, the home tabs, and the exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final App app = new App();

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void startKeepsBaseinfoAndOpensHomeTabs() throws Exception {
		String shown = app.start();
		assertTrue(shown, shown.contains("== Grouplist") && shown.contains("列表模式") && shown.contains("火  车   票"));
		// The mobile URL kept in the application's base info must equal the service URL of the
		// harness's platform.
		assertEquals(app.platform.getServiceUrl(), ((WoApplication) app.top().getApplication()).getBaseinfo().getMobileUrl());
	}

	@Test
	public void switchedOffAppSaysSoAndStops() throws Exception {
		// With application_status=0 the start stops on the welcome page with the out-of-service
		// message.
		String shown = app.start("application_status=0");
		assertTrue(shown, shown.contains("== WellcomePage") && shown.contains("对不起,此应用已停止服务."));
		app.run("click 确定");
		assertTrue(app.ended());
	}

	@Test
	public void platformNotAnsweringSaysSoAndStops() throws Exception {
		// Binding and closing a free port gives an interface URL nothing answers on.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String shown = app.start("K_APP_INTERFACE_URL=http://127.0.0.1:" + closed.getLocalPort() + "/baseservice.do");
		// The expected text is whatever XmlStatus maps 500 to, so the test follows that table.
		assertTrue(shown, shown.contains("== WellcomePage") && shown.contains(XmlStatus.map.getText(500)));
		app.run("click 确定");
		assertTrue(app.ended());
	}

	@Test
	public void secondTabIsUnderMaintenanceAndBackAsksThenEnds() throws Exception {
		app.start();
		String shown = app.run("tab 1");
		// Index 1 is the second tab. Both the page and a toast must say it is under maintenance.
		assertTrue(shown, shown.contains("== UnablePage") && shown.contains("此模块正在维护中") && shown.contains("[toast] 火车票模块正在维护中"));
		shown = app.run("back");
		assertTrue(shown, shown.contains("你确定要退出程序吗?"));
		app.run("click 确定");
		assertTrue(app.ended());
	}

	@Test
	public void backOnGrouplistAsksThenEnds() throws Exception {
		app.start();
		String shown = app.run("back");
		assertTrue(shown, shown.contains("== Grouplist") && shown.contains("你确定要退出程序吗?"));
		shown = app.run("click 确定");
		assertTrue(shown, app.ended());
	}
}
