/*
 * Opens the settings page from the Grouplist menu before each test and drives its list rows
 * through App's commands. The tests map row positions to the screens they open and save an app id.
 * They switch sound and vibration off and check that a later refusal obeys both. They offer or
 * decline an update depending on the version the platform reports, and refresh back to a new
 * Grouplist.
 */
package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Vibrator;

import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.hnwosee.cfg.ConfigAppId;
import com.zentalix.zb.hnwosee.cfg.ConfigMusicAndVibrator;
import com.zentalix.zb.manager.MusicManeger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import stubs.App;

/** Job 11: the settings page and its eight items, from the Grouplist menu. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPageTest {
	private final App app = new App();

	@Before
	public void openSettings() throws Exception {
		app.start();
		app.run("menu menu_config");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void itemsOpenTheirScreens() throws Exception {
		// Indexed by row position; rows 4 and 5 hold null and are skipped here, since their own
		// tests confirm them with a button.
		Class<?>[] screens = { ConfigAppId.class, ConfigMusicAndVibrator.class, HelpPage.class, AboutPage.class, null, null,
				FindPwd.class, EditPwd.class };
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] != null) {
				// Each row must bring its screen to the top, and back returns to the settings list
				// for the next row.
				app.run("row config_list " + i);
				assertEquals(screens[i], app.top().getClass());
				app.run("back");
			}
		}
	}

	@Test
	public void typedAppIdIsKept() throws Exception {
		app.run("row config_list 0");
		// Chooses the typed-id option, then types an id and submits it.
		app.run("click appid_radio_input");
		app.run("type config_appid HNWOSEE2");
		app.run("click submit");
		// The id is saved under K_APP_ID in the app's preference file and shown in the field when
		// the screen reopens.
		assertEquals("HNWOSEE2", RuntimeEnvironment.getApplication().getSharedPreferences(COMMON_CONSTANT.K_FILENAME, 0)
				.getString(COMMON_CONSTANT.K_APP_ID, null));
		assertTrue(app.run("row config_list 0").contains("config_appid: HNWOSEE2"));
	}

	@Test
	public void soundAndVibrationOffAreObeyedOnTheNextRefusal() throws Exception {
		// The sound pool comes from the MusicManeger singleton by reflection, so its shadow can
		// report what was played.
		SoundPool sounds = ReflectionHelpers.getField(MusicManeger.getInstance(), "soundPool");
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		app.run("back");
		app.run("menu menu_login");
		app.run("click normal_login");
		// A first refusal with an empty username plays the error sound and vibrates, showing both
		// start switched on.
		app.run("type normal_username");
		app.run("click normal_submit");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.error));
		assertNotNull(shadowOf(vibrator).getPattern());

		app.run("back");
		app.run("menu menu_config");
		app.run("row config_list 1");
		// Each click toggles one setting off.
		app.run("click chk_Music");
		app.run("click chk_Vibrator");
		app.run("back");
		app.run("back");
		// Played sounds and the vibrator record are cleared, so only the next refusal counts.
		shadowOf(sounds).clearPlayed();
		ShadowVibrator.reset();
		app.run("menu menu_login");
		app.run("click normal_login");
		assertTrue(app.run("type normal_username").contains("== LoginPage"));
		assertTrue(app.run("click normal_submit").contains("登陆帐号不能为空!"));
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.error));
		// No sound and no pattern after this refusal means both switches were kept after leaving
		// settings.
		assertNull(shadowOf(vibrator).getPattern());
	}

	@Test
	public void checkVersionOffersNewerAndSaysSame() throws Exception {
		// A platform version of 2.0 is offered as newer, and the update button opens its address
		// in a VIEW intent; 1.0 gets the already-current message.
		app.platform.setVersion("2.0");
		app.run("row config_list 5");
		String shown = app.run("click 确定");
		assertTrue(shown, shown.contains("发现新版本") && shown.contains("更新地址:http://127.0.0.1:"));
		assertTrue(app.run("click 更新").contains("(intent android.intent.action.VIEW http://127.0.0.1:"));

		app.platform.setVersion("1.0");
		app.run("row config_list 5");
		assertTrue(app.run("click 确定").contains("当前已是最新版本:V1.0"));
	}

	@Test
	public void refreshGoesBackToTheHomeTabsWithFreshData() throws Exception {
		app.run("back");
		// The Grouplist from before the refresh is compared by identity, so the refresh must bring
		// up a new one whose text shows list mode and fresh data.
		Activity before = app.top();
		app.run("menu menu_config");
		app.run("row config_list 4");
		String shown = app.run("click 确定");
		assertNotSame(before, app.top());
		assertEquals(Grouplist.class, app.top().getClass());
		assertTrue(shown, shown.contains("列表模式") && shown.contains("郑州路况") && shown.contains("金水路"));
	}
}
