/*
 * Settings screen with two check boxes that mirror the sound and vibration flags in shared
 * preferences; each change is saved and pushed to its manager singleton at once, so it applies
 * without a restart.
 */
package com.zentalix.zb.hnwosee.cfg;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.hnwosee.R;
import com.zentalix.zb.manager.MusicManeger;
import com.zentalix.zb.manager.VibratorManeger;

/**
 * 声音与震动配置
 */
public class ConfigMusicAndVibrator extends SuperTopTitleActivity {
	CheckBox chk_Music, chk_Vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_music_vibrate);
		onSetedContentViewCallBack();
		setTopShowText("声音与震动配置");

		chk_Music = (CheckBox) findViewById(R.id.chk_Music);
		chk_Vibrator = (CheckBox) findViewById(R.id.chk_Vibrator);
		// Default true matches WoApplication's startup read, so an unset key shows checked and
		// behaves as on.
		chk_Music.setChecked(settings.getBoolean(COMMON_CONSTANT.ABLE_MUSIC, true));
		chk_Vibrator.setChecked(settings.getBoolean(COMMON_CONSTANT.ABLE_VIBRATOR, true));

		// Listeners are attached after the initial setChecked calls, so opening the screen writes
		// nothing to preferences.
		chk_Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settings.edit().putBoolean(COMMON_CONSTANT.ABLE_MUSIC, isChecked).commit();
				MusicManeger.getInstance().setMusicAble(isChecked);
			}
		});
		chk_Vibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settings.edit().putBoolean(COMMON_CONSTANT.ABLE_VIBRATOR, isChecked).commit();
				VibratorManeger.getInstance().setVibratorAble(isChecked);
			}
		});
	}
}
