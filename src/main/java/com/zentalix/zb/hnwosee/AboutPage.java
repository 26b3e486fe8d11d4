/*
 * Activity that shows app information. It sets the layout and passes a title to setTopShowText,
 * then fills in the description, the app name with its version, and the web homepage text from
 * resources.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.widget.TextView;

import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;

public class AboutPage extends SuperTopTitleActivity {
	private static final String EMPTY_CONTENT = "        ";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		onSetedContentViewCallBack();
		setTopShowText("软件信息");
		TextView text_app_description = (TextView) findViewById(R.id.text_app_description);
		// The eight-space prefix indents the first line of the description.
		text_app_description.setText(EMPTY_CONTENT+getString(R.string.app_description) );
		TextView text_app_name = (TextView) findViewById(R.id.text_app_name);
		// Shows the app name, two spaces, "V", then the version_name entry from getVersion().
		text_app_name.setText(getString(R.string.app_name)+"  V"+getVersion().get("version_name"));
		TextView text_webhomepage = (TextView) findViewById(R.id.text_webhomepage);
		text_webhomepage.setText(getString(R.string.about_webhomepage));
	}
}
