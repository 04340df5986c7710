/*
 * Shows the first-run guide screen; the enter button saves a false isFirstIn flag in the private
 * first_pref preferences, then opens MainActivity and closes the guide.
 */
package com.alvilio.whpolice.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alvilio.whpolice.R;

/**
 * 第一次使用时的引导页
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_btn_enter).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 记下已经引导过，下次启动直接进入首页
				SharedPreferences.Editor editor = getSharedPreferences("first_pref", MODE_PRIVATE).edit();
				editor.putBoolean("isFirstIn", false);
				editor.commit();
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				// finish takes the guide off the back stack, so Back from MainActivity does not
				// come back here.
				finish();
			}
		});
	}
}
