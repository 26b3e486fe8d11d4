package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubs.App;

/** Job 15: DeviceListAndPlay lists the current group's cameras; a tap plays one through the popup ShowMap2Windown. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListAndPlayTest {
	private final App app = new App();

	@Before
	public void start() throws Exception {
		app.start();
		app.run("row group_list 0");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void groupCamerasListedAndTappedOnePlays() throws Exception {
		DeviceListAndPlay page = Robolectric.buildActivity(DeviceListAndPlay.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.device_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		String url = (String) page.getItemByPosition(0).get("url");
		VideoView video = (VideoView) page.findViewById(R.id.CameraView);
		waitFor(() -> url.equals(shadowOf(video).getVideoURIString()));
		assertEquals(url, shadowOf(video).getVideoURIString());

		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.device_image_btn).performClick();
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(View.VISIBLE, page.findViewById(R.id.ctrl_parent).getVisibility());
	}
}
