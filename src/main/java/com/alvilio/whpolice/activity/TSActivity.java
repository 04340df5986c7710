/*
 * Shows the details of one complaint record. The record is passed in as the serializable "tsbiz"
 * extra, which TSListActivity sets on item click. Each of its seven fields is copied into a text
 * view of the tsactivity layout.
 */
package com.alvilio.whpolice.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.TSBIZ;

public class TSActivity extends BaseActivity {
	private TSBIZ tSBIZ;
	
	private TextView tousubiaoti;
	private TextView tousudanwei;
	private TextView tousuneirong;
	private TextView lianxiren;
	private TextView lianxidizhi;
	private TextView lianxidianhua;
	private TextView email;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("投诉详情");
		showBack();
		setContentView(R.layout.tsactivity);
		// The extras must contain "tsbiz"; the record is read before init, which uses it right
		// away.
		tSBIZ = (TSBIZ) getIntent().getExtras().getSerializable("tsbiz");
		// Runs after setContentView, so the views it looks up exist.
		init();
	}
	
	private void init(){
		tousubiaoti = (TextView) findViewById(R.id.tousubiaoti);
		tousudanwei = (TextView) findViewById(R.id.tousudanwei);
		tousuneirong = (TextView) findViewById(R.id.tousuneirong);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		lianxidizhi = (TextView) findViewById(R.id.lianxidizhi);
		lianxidianhua = (TextView) findViewById(R.id.lianxidianhua);
		email = (TextView) findViewById(R.id.email);
		
		tousubiaoti.setText(tSBIZ.getTitle());
		tousudanwei.setText(tSBIZ.getCompany());
		tousuneirong.setText(tSBIZ.getDetail());
		lianxiren.setText(tSBIZ.getName());
		lianxidizhi.setText(tSBIZ.getAddress());
		lianxidianhua.setText(tSBIZ.getTelephone());
		email.setText(tSBIZ.getEmail());
	}
}
