/*
 * Starts the app through the harness, sometimes with KEY=value settings, and checks Grouplist. One
 * test checks the product list, its highlight and the groups it reloads. Another checks a type 0
 * group's cameras and their cached pictures. Others check the order popup for a trial user and the
 * order mark and type 1 group for a signed-in user. The rest check the error dialogs for a wrong
 * password or an unreachable platform, and the options menu. row returns a laid-out child of a
 * list on the top activity.
 */
package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.hnwosee.vo.ImageCache;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.App;

/** Jobs 3 and 4: products, their groups and the cameras of a group. */
@RunWith(RobolectricTestRunner.class)
public class GrouplistTest {
	private final App app = new App();

	@After
	public void stop() {
		app.stop();
	}

	private View row(int list, int n) {
		// getChildAt counts laid-out children, so the index equals the item position only while
		// the list is at its top.
		return ((ListView) app.top().findViewById(list)).getChildAt(n);
	}

	@Test
	public void firstProductSelectedAndAnotherReloadsItsGroups() throws Exception {
		String shown = app.start();
		assertTrue(shown, shown.contains("0. 郑州路况") && shown.contains("1. 洛阳路况") && shown.contains("0. 金水路")
				&& shown.contains("1. 中原路") && shown.contains("需登录或订购后观看") && !shown.contains("机场高速"));
		// The selected product is told apart by its layout having a background; the other row's
		// background is null.
		assertNotNull(row(R.id.product_list, 0).findViewById(R.id.RelativeLayout02).getBackground());
		assertNull(row(R.id.product_list, 1).findViewById(R.id.RelativeLayout02).getBackground());
		// The start must also have filled the cache's media servers for the account, with an entry
		// under TEST.
		assertNotNull(DataCache.getInstance().getCurrentAccoutMediaServers().get("TEST"));
		shown = app.run("row product_list 1");
		assertTrue(shown, shown.contains("0. 洛阳火车站") && shown.contains("1. 中州路") && !shown.contains("金水路"));
	}

	@Test
	public void typeZeroGroupListsItsCamerasWithPictures() throws Exception {
		app.start();
		// The wait's output is appended so that the rows' pictures have time to load before they
		// are compared.
		String shown = app.run("row group_list 0") + app.run("wait 1500");
		assertTrue(shown, shown.contains("组名称:金水路") && shown.contains("0. 二七广场") && shown.contains("1. 紫荆山") && !shown.contains("碧沙岗"));
		DeviceList cameras = (DeviceList) app.top();
		for (int i = 0; i < 2; i++) {
			ImageView picture = (ImageView) row(R.id.device_list, i).findViewById(R.id.ItemImage);
			Object url = cameras.getItemByPosition(i).get("image_url");
			// assertSame requires the row's drawable to wrap the very Bitmap cached for that row's
			// image_url, not an equal copy.
			assertSame(ImageCache.getInstance().getCacheBitmaps().get(url), ((BitmapDrawable) picture.getDrawable()).getBitmap());
		}
	}

	@Test
	public void typeOneGroupAsTestShowsOrderPopup() throws Exception {
		app.start();
		String shown = app.run("row group_list 1");
		assertTrue(shown, shown.contains("== Grouplist") && shown.contains("[popup]") && shown.contains("您现在使用的是体验用户"));
	}

	@Test
	public void orderedProductMarkedAndItsTypeOneGroupOpens() throws Exception {
		String shown = app.start("USERNAME=13812345678", "PASSWORD=123456");
		assertFalse(shown, shown.contains("需登录或订购后观看"));
		assertEquals(View.VISIBLE, row(R.id.product_list, 0).findViewById(R.id.product_order_image).getVisibility());
		assertEquals(View.GONE, row(R.id.product_list, 1).findViewById(R.id.product_order_image).getVisibility());
		shown = app.run("row group_list 1");
		assertTrue(shown, shown.contains("== DeviceList") && shown.contains("0. 碧沙岗") && !shown.contains("二七广场"));
	}

	@Test
	public void platformErrorOffersSettingsOrExitWithItsMessage() throws Exception {
		String shown = app.start("PASSWORD=wrong");
		assertTrue(shown, shown.contains("获取数据失败") && shown.contains("对不起,用户密码错误.") && shown.contains("设置") && shown.contains("退出"));
	}

	@Test
	public void unreachablePlatformOffersNetworkSettingsOrExit() throws Exception {
		// A free port is bound and then closed, so the URL points at a port nothing listens on.
		ServerSocket closed = new ServerSocket(0);
		String url = "http://127.0.0.1:" + closed.getLocalPort() + "/baseservice.do";
		closed.close();
		// Both platform URLs point at the closed port. The assertion expects the failure on
		// Grouplist rather than on the welcome page.
		String shown = app.start("K_APP_FRIST_RUN=false", "K_APP_INTERFACE_URL=" + url, "K_MOBILE_URL=" + url);
		assertTrue(shown, shown.contains("== Grouplist") && shown.contains("网络连接失败"));
		app.run("click 退出");
		assertTrue(app.ended());
	}

	@Test
	public void menuKeyOpensGroupMenu() throws Exception {
		app.start();
		// A down and an up are both sent to the decor view, so the activity's menu handling runs
		// as it would for a real key press.
		app.top().getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		app.top().getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// The window keeps its panel state privately. Reflection reads the options panel's menu
		// and whether it is open.
		Object panel = ReflectionHelpers.callInstanceMethod(app.top().getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
		assertEquals(8, menu.size());
		assertNotNull(menu.findItem(R.id.menu_login));
	}
}
