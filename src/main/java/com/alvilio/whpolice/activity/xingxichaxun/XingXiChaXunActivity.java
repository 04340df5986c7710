/*
 * Shows the information-query menu and turns a tap on one of its seven rows into the launch of the
 * matching query screen. onCreate sets the title and back button and inflates the layout, then
 * init looks up each row and registers this activity as the single click listener for all of them.
 * onClick picks the target screen by the tapped view's id. Five rows open their own screens with
 * no extras, while the two exit-entry rows open the same web screen and differ only in the URL and
 * title extras they pass.
 */
package com.alvilio.whpolice.activity.xingxichaxun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.config.ServiceConfig;

/**
 * 信息查询主页面
 *
 */
public class XingXiChaXunActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout xxcx_rl_txmcx;//同姓名查询
	private RelativeLayout xxcx_rl_sfzjdcx;//身份证鉴定查询
	private RelativeLayout xxcx_rl_jzzjdcx;//居住证鉴定查询
	private RelativeLayout xxcx_rl_hkspcx;//户口审批查询
	private RelativeLayout xxcx_rl_ckspcx;//刻章审批查询
	private RelativeLayout xxcx_rl_crjjdcx;//出入境办证进度查询
	private RelativeLayout xxcx_rl_crjyyjgcx;//出入境预约结果查询
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("信息查询");
		showBack();
		setContentView(R.layout.activity_xxcx);
		// init must run after setContentView, because findViewById searches the layout set just
		// above; run earlier, every lookup would return null and the setOnClickListener calls
		// would throw.
		init();
	}

	private void init() {
		xxcx_rl_txmcx = (RelativeLayout) findViewById(R.id.xxcx_rl_txmcx);
		xxcx_rl_sfzjdcx = (RelativeLayout) findViewById(R.id.xxcx_rl_sfzjdcx);
		xxcx_rl_jzzjdcx = (RelativeLayout) findViewById(R.id.xxcx_rl_jzzjdcx);
		xxcx_rl_hkspcx = (RelativeLayout) findViewById(R.id.xxcx_rl_hkspcx);
		xxcx_rl_ckspcx = (RelativeLayout) findViewById(R.id.xxcx_rl_ckspcx);
		xxcx_rl_crjjdcx = (RelativeLayout) findViewById(R.id.xxcx_rl_crjjdcx);
		xxcx_rl_crjyyjgcx = (RelativeLayout) findViewById(R.id.xxcx_rl_crjyyjgcx);
		// All seven rows share this one listener, so onClick can only tell them apart by view id.
		xxcx_rl_txmcx.setOnClickListener(this);
		xxcx_rl_sfzjdcx.setOnClickListener(this);
		xxcx_rl_jzzjdcx.setOnClickListener(this);
		xxcx_rl_hkspcx.setOnClickListener(this);
		xxcx_rl_ckspcx.setOnClickListener(this);
		xxcx_rl_crjjdcx.setOnClickListener(this);
		xxcx_rl_crjyyjgcx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id with no matching case, such as a row added to the layout without a branch here,
		// falls to default and does nothing.
		switch (v.getId()) {
		case R.id.xxcx_rl_txmcx://同姓名查询
			Intent intent1=new Intent(XingXiChaXunActivity.this,TMCXActivity.class);
			startActivity(intent1);
			break;
		case R.id.xxcx_rl_sfzjdcx://身份证鉴定查询
			Intent intent2=new Intent(XingXiChaXunActivity.this,SFZJDCXActivity.class);
			startActivity(intent2);
			break;
		case R.id.xxcx_rl_jzzjdcx://居住证鉴定查询
			Intent intent3=new Intent(XingXiChaXunActivity.this,BLJZZJDCXActivity.class);
			startActivity(intent3);
			break;
		case R.id.xxcx_rl_hkspcx://户口审批查询
			Intent intent4=new Intent(XingXiChaXunActivity.this,HKSPJGCXAcitvity.class);
			startActivity(intent4);
			break;
		case R.id.xxcx_rl_ckspcx://刻章审批查询
			Intent intent5=new Intent(XingXiChaXunActivity.this,CKSPJGXCActivity.class);
			startActivity(intent5);
			break;
		case R.id.xxcx_rl_crjjdcx://出入境办证进度查询
			Intent intent6=new Intent(XingXiChaXunActivity.this,CRJBLCXWebActivity.class);
			// Both extras are keyed by plain strings, so the screen that reads them must use
			// exactly "URL" and "title".
			intent6.putExtra("URL", ServiceConfig.URL_CRJBLJDCQ);
			intent6.putExtra("title", "出入境办证进度查询");
			startActivity(intent6);
			break;
		case R.id.xxcx_rl_crjyyjgcx://出入境预约结果查询
			Intent intent7=new Intent(XingXiChaXunActivity.this,CRJBLCXWebActivity.class);
			intent7.putExtra("URL", ServiceConfig.URL_CRJYYJGCX);
			intent7.putExtra("title", "出入境预约结果查询");
			startActivity(intent7);
			break;
		default:
			break;
		}
	}

}
