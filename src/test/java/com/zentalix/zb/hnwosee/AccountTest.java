/*
 * Runs the account screens end to end through App, whose run commands (menu, click, type, row,
 * back) return text of what is then shown, and checks that text and the values saved in the app's
 * SharedPreferences. Password sign-in, SMS-code sign-in and the paid group's popup are each
 * followed to the Grouplist or DeviceList screen. Password change and reset are followed through
 * to a new sign-in. Error cases are checked for their message, toast, sound, vibration and shake.
 * SMS codes come from app.platform.lastCode, so tests type the code the platform actually issued.
 */
package com.zentalix.zb.hnwosee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;

import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.manager.MusicManeger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.App;

/** Jobs 6-10: password and SMS-code sign-in, the paid group's order/login popup, change and find the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * One App per test instance; start and stop bracket each test.
	 */
	private final App app = new App();

	@Before
	public void start() throws Exception {
		app.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	/**
	 * Opens the login menu, switches to the password form, fills both fields and submits. It
	 * returns the text shown after submitting, which callers search for the next screen or an
	 * error.
	 */
	private String signIn(String account, String password) throws Exception {
		app.run("menu menu_login");
		app.run("click normal_login");
		app.run("type normal_username " + account);
		app.run("type normal_password " + password);
		return app.run("click normal_submit");
	}

	/**
	 * Reads the app's preference file by key, returning null when the key is absent, to check what
	 * sign-in or a password change saved.
	 */
	private String stored(String key) {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(COMMON_CONSTANT.K_FILENAME, 0);
		return settings.getString(key, null);
	}

	@Test
	public void passwordSignInOpensTheOrderedPaidGroup() throws Exception {
		// Success shows Grouplist and saves both the account and the password as typed.
		assertTrue(signIn("13812345678", "123456").contains("== Grouplist"));
		assertEquals("13812345678", stored("USERNAME"));
		assertEquals("123456", stored("PASSWORD"));
		// Row 1 of the group list is the paid group; once signed in it opens its device list.
		String shown = app.run("row group_list 1");
		assertTrue(shown, shown.contains("== DeviceList") && shown.contains("碧沙岗"));
	}

	@Test
	public void smsCodeSignInTakesThePasswordFromTheAnswer() throws Exception {
		app.run("menu menu_login");
		app.run("type vilacode_username 13812345678");
		assertTrue(app.run("click vilacode_get").contains("验证码将通过短信的形式发送您的手机"));
		// The code typed is the last one the platform issued to this number.
		app.run("type vilacode_code " + app.platform.lastCode("13812345678"));
		assertTrue(app.run("click vilacode_check").contains("== Grouplist"));
		// No password was typed on this form, yet one is saved after sign-in.
		assertEquals("123456", stored("PASSWORD"));
	}

	@Test
	public void orderPopupTextsTheOpenKeyAndSignsIn() throws Exception {
		// Without signing in, row 1 opens a popup instead of the device list.
		assertTrue(app.run("row group_list 1").contains("[popup]"));
		// The order button starts an SMS intent to a fixed number, with the open key as its body.
		assertTrue(app.run("click login_order").contains("(intent android.intent.action.SENDTO smsto:10655588 Bundle[{sms_body=KTZZLK}])"));
		app.run("row group_list 1");
		app.run("type username_edit 13812345678");
		app.run("type password_edit 123456");
		assertTrue(app.run("click login_submit").contains("== Grouplist"));
		assertTrue(app.run("row group_list 1").contains("== DeviceList"));
	}

	/** The new password holds markup characters, which the requests carry as text. */
	@Test
	public void changedPasswordHoldsForTheNextSignIn() throws Exception {
		signIn("13812345678", "123456");
		app.run("menu menu_config");
		app.run("row config_list 7");
		app.run("type edtt_account 13812345678");
		app.run("type edtt_old_pwd 123456");
		// The new password contains & and <, and the second entry first differs by its last
		// character so the mismatch is refused.
		app.run("type edtt_new_pwd a&b<1");
		app.run("type edtt_new_pwd2 a&b<2");
		assertTrue(app.run("click login_submit").contains("两次新密码不相同!"));
		app.run("type edtt_new_pwd2 a&b<1");
		assertTrue(app.run("click login_submit").contains("更新用户密码成功"));
		assertEquals("a&b<1", stored("PASSWORD"));
		// Three backs leave the settings screens before signing in again with the new password.
		app.run("back");
		app.run("back");
		app.run("back");
		assertTrue(signIn("13812345678", "a&b<1").contains("== Grouplist"));
	}

	/** FindPwd from settings, then ShowFindPwdPop from EditPwd's close button; each shows and keeps the new password. */
	@Test
	public void foundPasswordIsShownKeptAndSignsIn() throws Exception {
		signIn("13812345678", "123456");
		app.run("menu menu_config");
		app.run("row config_list 6");
		// reset returns the digits shown after the reset, and the same value must be stored as the
		// password.
		String password = reset();
		assertEquals(password, stored("PASSWORD"));
		app.run("back");
		app.run("back");
		app.run("back");
		// The product list still opens after the first reset.
		assertTrue(app.run("row product_list 1").contains("洛阳火车站"));
		app.run("menu menu_config");
		app.run("row config_list 7");
		// The close button on EditPwd leads to the second reset form, which the same helper fills.
		app.run("click login_close");
		password = reset();
		assertEquals(password, stored("PASSWORD"));
		app.run("back");
		app.run("back");
		app.run("back");
		assertTrue(signIn("13812345678", password).contains("== Grouplist"));
	}

	/**
	 * Fills the reset form with the issued code, then pulls the new numeric password out of the
	 * shown text with a regex. assertTrue fails the test if that text is missing.
	 */
	private String reset() throws Exception {
		app.run("type edtt_account 13812345678");
		app.run("click btn_vadiecode");
		app.run("type edtt_validcode " + app.platform.lastCode("13812345678"));
		Matcher m = Pattern.compile("您的密码已经重置:(\\d+),").matcher(app.run("click login_submit"));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		// The sound pool is read by reflection from the MusicManeger singleton, so its shadow can
		// report which resources were played.
		SoundPool sounds = ReflectionHelpers.getField(MusicManeger.getInstance(), "soundPool");
		app.run("menu menu_login");
		app.run("click normal_login");
		// type with no value leaves the field empty, and submitting then gives the refusal toast.
		app.run("type normal_password");
		assertTrue(app.run("click normal_submit").contains("[toast] 登陆密码不能为空!"));
		// A refusal plays the error sound, vibrates with the pattern 600 then 50, and queues ten
		// animations on the password field.
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.error));
		assertArrayEquals(new long[] { 600, 50 }, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getPattern());
		assertEquals(10, shadowOf((View) app.top().findViewById(R.id.normal_password)).getAnimations().size());
		app.run("click vilacode_login");
		app.run("type vilacode_username TEST");
		// The TEST account is refused by name on the SMS-code form.
		assertTrue(app.run("click vilacode_get").contains("[toast] TEST用户不能使用找密码功能!"));
		app.run("back");
		app.run("row group_list 1");
		// In the group popup an empty account is refused too.
		assertTrue(app.run("click login_submit").contains("[toast] 登陆帐号不能为空!"));
	}

	@Test
	public void unknownAccount401() throws Exception {
		assertTrue(signIn("13999999999", "x").contains("对不起,用户帐号不存在.消息码:X401"));
	}

	@Test
	public void wrongPasswordOrCode402() throws Exception {
		assertTrue(signIn("13812345678", "bad").contains("对不起,用户密码错误.消息码:X402"));
		app.run("back");
		app.run("click vilacode_login");
		app.run("type vilacode_username 13812345678");
		app.run("click vilacode_get");
		app.run("type vilacode_code 0");
		// A wrong code gets its own message, unlike the X402 reply for a wrong password.
		assertTrue(app.run("click vilacode_check").contains("你输入的用户名或者验证码有误 ."));
	}

	@Test
	public void noOrder407AndNon11DigitAccountGetNoCode() throws Exception {
		app.run("menu menu_login");
		app.run("type vilacode_username 13700000000");
		// A number with no order gets the no-order message, and a ten-digit number is refused with
		// a toast.
		assertTrue(app.run("click vilacode_get").contains("没有找到此用户的订购信息."));
		app.run("back");
		app.run("type vilacode_username 1381234567");
		assertTrue(app.run("click vilacode_get").contains("[toast] 请输入手机号."));
	}
}
