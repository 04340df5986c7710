/*
 * Read-only detail screen for one WDBSCRJ record passed under the intent extra "crj". init binds
 * eight text views and fills each, in order, with one of the record's getters.
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.model.WDBSCRJ;

public class WDBSCRJInfoActivity extends BaseActivity{
	private WDBSCRJ crj;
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
		setContentView(R.layout.activity_wdbscrjinfo);
		// Must be read before init, which dereferences crj for every text view.
		crj = (WDBSCRJ) getIntent().getExtras().getSerializable("crj");
		init();
	}
	
	private void init(){
		tv1 = (TextView)findViewById(R.id.wdbscrjinfo_tv1);
		tv2 = (TextView)findViewById(R.id.wdbscrjinfo_tv2);
		tv3 = (TextView)findViewById(R.id.wdbscrjinfo_tv3);
		tv4 = (TextView)findViewById(R.id.wdbscrjinfo_tv4);
		tv5 = (TextView)findViewById(R.id.wdbscrjinfo_tv5);
		tv6 = (TextView)findViewById(R.id.wdbscrjinfo_tv6);
		tv7 = (TextView)findViewById(R.id.wdbscrjinfo_tv7);
		tv8 = (TextView)findViewById(R.id.wdbscrjinfo_tv8);
		tv1.setText(crj.getYwbh());
		tv2.setText(crj.getYwlx());
		tv3.setText(crj.getLcbj());
		tv4.setText(crj.getSpjg());
		tv5.setText(crj.getFzsj());
		tv6.setText(crj.getSqrq());
		tv7.setText(crj.getBzlx());
		tv8.setText(crj.getZjhm());
	}
}
