/*
 * Displays one WDBSZAL record, passed in by the list screen under the "zal" extra, by writing five
 * of its fields into five text views.
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.model.WDBSZAL;

public class WDBSZALInfoActivity extends BaseActivity {

	private WDBSZAL zal;
	private TextView tv1,tv2,tv3,tv4,tv5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("详情");
		setContentView(R.layout.activity_wdbszalinfo);
		// The launching Intent must carry the record, and init reads it, so this line has to run
		// before init.
		zal=(WDBSZAL) getIntent().getExtras().getSerializable("zal");
		init();
	}
	/**
	 * Runs after setContentView, because the views are looked up in that layout.
	 */
	private void init(){
		tv1=(TextView)findViewById(R.id.wdbszalinfo_tv1);
		tv2=(TextView)findViewById(R.id.wdbszalinfo_tv2);
		tv3=(TextView)findViewById(R.id.wdbszalinfo_tv3);
		tv4=(TextView)findViewById(R.id.wdbszalinfo_tv4);
		tv5=(TextView)findViewById(R.id.wdbszalinfo_tv5);
		tv1.setText(zal.getFlownum());
		tv2.setText(zal.getItemName());
		tv3.setText(zal.getStatus());
		tv4.setText(zal.getApplyTime());
		tv5.setText(zal.getCslb());
	}
}
