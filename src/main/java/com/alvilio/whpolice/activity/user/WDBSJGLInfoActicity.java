/*
 * Shows the record received in the intent under "jgl" as eight read-only text fields, one getter
 * per view, with no further interaction.
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.model.WDBSJGL;

public class WDBSJGLInfoActicity extends BaseActivity {

	private WDBSJGL jgl;

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("详情");
		setContentView(R.layout.activity_wdbsjglinfo);
		// The extras must hold a WDBSJGL under "jgl"; init reads it immediately, so the lookup has
		// to come first.
		jgl = (WDBSJGL) getIntent().getExtras().getSerializable("jgl");
		init();
	}

	private void init() {
		tv1 = (TextView) findViewById(R.id.wdbsjglinfo_tv1);
		tv2 = (TextView) findViewById(R.id.wdbsjglinfo_tv2);
		tv3 = (TextView) findViewById(R.id.wdbsjglinfo_tv3);
		tv4 = (TextView) findViewById(R.id.wdbsjglinfo_tv4);
		tv5 = (TextView) findViewById(R.id.wdbsjglinfo_tv5);
		tv6 = (TextView) findViewById(R.id.wdbsjglinfo_tv6);
		tv7 = (TextView) findViewById(R.id.wdbsjglinfo_tv7);
		tv8 = (TextView) findViewById(R.id.wdbsjglinfo_tv8);
		// The text views are filled in order: business type, submit time, state, name, then the
		// four vehicle-related fields.
		tv1.setText(jgl.getBusinessType());
		tv2.setText(jgl.getSubmitTime());
		tv3.setText(jgl.getState());
		tv4.setText(jgl.getName());
		tv5.setText(jgl.getHpzl());
		tv6.setText(jgl.getHphm());
		tv7.setText(jgl.getDabh());
		tv8.setText(jgl.getJdcsyr());
	}

}
