/*
 * Settings screen that lets the user keep the app id from resources or type one, saving the choice
 * under K_APP_ID in the shared preferences.
 */
package com.zentalix.zb.hnwosee.cfg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.defaulted.constant.COMMON_CONSTANT;
import com.zentalix.zb.hnwosee.R;

/**
 * 应用标识配置:使用默认应用标识或输入应用标识,下次启动时生效
 */
public class ConfigAppId extends SuperTopTitleActivity {
	RadioButton appid_radio_default, appid_radio_input;
	TextView default_appid;
	EditText config_appid;
	Button submit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_app_id);
		onSetedContentViewCallBack();
		setTopShowText("应用标识配置");

		appid_radio_default = (RadioButton) findViewById(R.id.appid_radio_default);
		appid_radio_input = (RadioButton) findViewById(R.id.appid_radio_input);
		default_appid = (TextView) findViewById(R.id.default_appid);
		config_appid = (EditText) findViewById(R.id.config_appid);
		submit = (Button) findViewById(R.id.submit);

		// The resource value is both the fallback for an unset key and the value saved when the
		// default radio is chosen.
		final String defaultAppid = getString(R.string.default_app_id);
		String appid = settings.getString(COMMON_CONSTANT.K_APP_ID, defaultAppid);
		default_appid.setText(defaultAppid);
		// A stored id equal to the default selects the default radio, so a hand-typed default
		// reopens as the default with an empty field.
		if (appid.equals(defaultAppid)) {
			appid_radio_default.setChecked(true);
		} else {
			appid_radio_input.setChecked(true);
			config_appid.setText(appid);
		}

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String appid = defaultAppid;
				// The field is read only when the input radio is checked; text is trimmed, so an
				// all-space entry counts as empty and the screen stays open.
				if (appid_radio_input.isChecked()) {
					appid = config_appid.getText().toString().trim();
					if (appid.equals("")) {
						showToolTipText("应用标识不能为空!");
						return;
					}
				}
				// commit writes synchronously before the screen closes.
				settings.edit().putString(COMMON_CONSTANT.K_APP_ID, appid).commit();
				showToolTipText("应用标识已保存,重新启动程序后生效.");
				finish();
			}
		});
	}
}
