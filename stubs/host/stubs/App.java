// The start command's driver, not app code: starts the stand-ins on 127.0.0.1, opens the app from its launcher inside Robolectric (the caller's sandbox), runs lines on it and tells what the app shows after each.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.hnwosee.vo.DataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.baidu.CoordService;
import stubs.media.MediaServer;
import stubs.platform.PlatformServer;

/**
 * Lines: type ID TEXT | click ID-or-TEXT | row LIST-ID N | menu ITEM-ID | tab N | back | wait MS
 * | open ACTIVITY [KEY=VALUE ...] | marker OVERLAY N.
 * Arguments: KEY=VALUE settings put into SETTING_Infos before the start (true/false as booleans);
 * application_status=N and version=V go to the platform stand-in, camera=off stops the camera.
 */
public class App {
	public MediaServer media;
	public PlatformServer platform;
	public CoordService coord;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private Toast shownToast;
	private StringBuilder shown;

	public String start(String... args) throws Exception {
		DataCache.setInstance(null); // a start is a new process: no cache left by an earlier start in this JVM
		media = new MediaServer(0);
		platform = new PlatformServer(0, media.getPort());
		coord = new CoordService(0);
		COMMON_CONSTANT.BAIDU_API_URL = coord.baseUrl();
		media.start();
		coord.start();
		SharedPreferences.Editor settings = RuntimeEnvironment.getApplication().getSharedPreferences(COMMON_CONSTANT.K_FILENAME, Context.MODE_PRIVATE).edit();
		settings.putString(COMMON_CONSTANT.K_APP_INTERFACE_URL, platform.getServiceUrl());
		for (String arg : args) {
			String key = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
			if (key.equals("application_status")) {
				platform.setApplicationStatus(Integer.parseInt(value));
			} else if (key.equals("version")) {
				platform.setVersion(value);
			} else if (key.equals("camera")) {
				media.setCameraOn(!value.equals("off"));
			} else if (value.equals("true") || value.equals("false")) {
				settings.putBoolean(key, Boolean.parseBoolean(value));
			} else {
				settings.putString(key, value);
			}
		}
		settings.commit();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(launcher);
		String welcome = settle(500);
		return welcome + settle(4000);
	}

	/** Waits, working the main looper, until the app is done or 10 s have passed. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs one line and answers what the app shows then. */
	public String run(String line) throws Exception {
		try {
			return settle(step(line.trim().split("\\s+", 3)));
		} catch (Exception e) {
			return "  ! " + e + "\n";
		}
	}

	public boolean ended() {
		return stack.isEmpty();
	}

	public void stop() {
		platform.stop();
		media.stop();
		coord.stop();
	}

	/** Opens an activity as Android would: clearing the task down to an older one of its kind, with the orientation its manifest entry asks for. */
	private void open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
			if (stack.get(i).get().getClass() == type) {
				while (stack.size() > i) {
					stack.remove(stack.size() - 1).pause().stop().destroy();
				}
			}
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		controller.get().setRequestedOrientation(controller.get().getPackageManager()
				.getActivityInfo(controller.get().getComponentName(), 0).screenOrientation);
		stack.add(controller);
	}

	public Activity top() {
		Activity activity = stack.get(stack.size() - 1).get();
		if (activity instanceof ActivityGroup && ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity() != null) {
			return ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity();
		}
		return activity;
	}

	private long step(String[] w) throws Exception {
		switch (w[0]) {
		case "type":
			((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
			return 300;
		case "click":
			View v = find(w.length > 2 ? w[1] + " " + w[2] : w[1]);
			if (!v.performClick() && v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int i = list.indexOfChild(v);
				list.performItemClick(v, i, list.getItemIdAtPosition(i));
			}
			return 1500;
		case "row":
			AbsListView list = (AbsListView) find(w[1]);
			int n = Integer.parseInt(w[2]);
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
			return 1500;
		case "menu":
			shadowOf(top()).clickMenuItem(id(w[1]));
			return 1500;
		case "tab":
			((TabHost) stack.get(stack.size() - 1).get().findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(w[1]));
			return 500;
		case "back":
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				// Back cancels the latest showing dialog even when it was made not cancelable,
				// unlike Android, whose Dialog ignores back in that case.
				dialog.cancel();
			} else if (popup() != null && popup().isFocusable()) {
				popup().dismiss();
			} else {
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			return 1000;
		case "wait":
			return Long.parseLong(w[1]);
		case "open":
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity(w[1]));
			for (String extra : w.length > 2 ? w[2].split("\\s+") : new String[0]) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
			open(intent);
			return 1500;
		case "marker":
			MapView map = map();
			GeoPoint p = ((ItemizedOverlay<?>) map.getOverlays().get(Integer.parseInt(w[1]))).getItem(Integer.parseInt(w[2])).getPoint();
			Point xy = map.getProjection().toPixels(p, null);
			long t = SystemClock.uptimeMillis();
			map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy.x, xy.y - 1, 0));
			map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy.x, xy.y - 1, 0));
			return 1000;
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** The activity of the manifest with that name, or ending in it. */
	private String activity(String name) throws Exception {
		for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			if (info.name.equals(name) || info.name.endsWith("." + name)) {
				return info.name;
			}
		}
		throw new IllegalArgumentException("no activity " + name);
	}

	/** The map of the current screen, if any. */
	private MapView map() {
		return (MapView) first(top().getWindow().getDecorView(), v -> v instanceof MapView);
	}

	private int id(String name) throws Exception {
		return Class.forName("com.zentalix.zb.hnwosee.R$id").getField(name).getInt(null);
	}

	/** A view by id name, else by its text: in the showing dialog, then the popup, then the activity. */
	private View find(String name) throws Exception {
		List<View> roots = new ArrayList<>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		if (popup() != null) {
			roots.add(popup().getContentView());
		}
		roots.add(top().getWindow().getDecorView());
		roots.add(stack.get(stack.size() - 1).get().getWindow().getDecorView());
		for (View root : roots) {
			View v = name.matches("\\w+") && hasId(name) ? root.findViewById(id(name)) : null;
			if (v == null) {
				v = first(root, t -> t instanceof TextView && name.equals(String.valueOf(((TextView) t).getText())) && t.isShown());
			}
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view " + name);
	}

	/** The popup window showing over the current activity, if any. */
	private PopupWindow popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		boolean over = popup != null && popup.isShowing() && !stack.isEmpty()
				&& (popup.getContentView().getContext() == top() || popup.getContentView().getContext() == stack.get(stack.size() - 1).get());
		return over ? popup : null;
	}

	private boolean hasId(String name) {
		try {
			id(name);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The first view of that tree that matches. */
	private View first(View v, Predicate<View> match) {
		if (match.test(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = first(((ViewGroup) v).getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lets the app work for a while, follows the activities it ends, then those it starts (a finishing one pauses first, as on Android), then prints what shows. */
	private String settle(long millis) throws Exception {
		shown = new StringBuilder();
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			for (int i = stack.size() - 1; i >= 0; i--) {
				Activity activity = stack.get(i).get();
				if (activity.isFinishing() || activity instanceof ActivityGroup && ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity() != null
						&& ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity().isFinishing()) {
					stack.remove(i).pause().stop().destroy();
				}
			}
			for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (next.getComponent() == null) {
					shown.append("  (intent " + next.getAction() + " " + next.getData() + " " + next.getExtras() + ")\n");
				} else {
					open(next);
				}
			}
		} while (!stack.isEmpty() && System.currentTimeMillis() < end);
		if (stack.isEmpty()) {
			shown.append("== (the app has ended)\n");
			return shown.toString();
		}
		shown.append("== " + top().getClass().getSimpleName() + "\n");
		print(stack.get(stack.size() - 1).get().getWindow().getDecorView(), "  ");
		MapView map = map();
		for (int i = 0; map != null && i < map.getOverlays().size(); i++) {
			for (int n = 0; map.getOverlays().get(i) instanceof ItemizedOverlay && n < ((ItemizedOverlay<?>) map.getOverlays().get(i)).size(); n++) {
				shown.append("  [marker " + i + " " + n + "] " + ((ItemizedOverlay<?>) map.getOverlays().get(i)).getItem(n).getTitle() + "\n");
			}
		}
		if (popup() != null) {
			shown.append("  [popup]\n");
			print(popup().getContentView(), "    ");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			shown.append("  [dialog]\n");
			print(dialog.getWindow().getDecorView(), "    ");
		}
		if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
			shownToast = ShadowToast.getLatestToast();
			shown.append("  [toast] " + ShadowToast.getTextOfLatestToast() + "\n");
		}
		return shown.toString();
	}

	private void print(View v, String indent) {
		if (!v.isShown() && v.getParent() != null) {
			return;
		}
		if (v instanceof AdapterView && v.getId() != View.NO_ID) {
			shown.append(indent + "[" + name(v) + "]\n");
			indent += "  ";
		}
		if (v instanceof VideoView && shadowOf((VideoView) v).getVideoURIString() != null) {
			shown.append(indent + "[video " + shadowOf((VideoView) v).getVideoURIString() + (((VideoView) v).isPlaying() ? " playing]\n" : "]\n"));
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			shown.append(indent + (v instanceof EditText ? name(v) + ": " : "") + ((TextView) v).getText() + "\n");
		}
		if (v instanceof AbsSpinner && ((AbsSpinner) v).getAdapter() != null) {
			for (int i = 0; i < ((AbsSpinner) v).getAdapter().getCount(); i++) {
				shown.append(indent + i + ". " + ((AbsSpinner) v).getAdapter().getItem(i) + "\n");
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), v instanceof AdapterView ? indent + i + ". " : indent);
			}
		}
	}

	private String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return "#" + v.getId();
		}
	}
}
