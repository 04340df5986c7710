/*
 * Presents a menu of four rows, each of which opens a different list screen for the user's
 * records. The activity registers itself as the click listener of all four rows and chooses the
 * target activity by the clicked view's id.
 */
package com.alvilio.whpolice.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;

public class WoDeBanShiActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout wodebanshi_rl_hzl,wodebanshi_rl_zal,wodebanshi_rl_crjl,wodebanshi_rl_jgl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("我的办事");
		setContentView(R.layout.activity_wodebanshiinfo);
		init();
	}
	private void init(){
		wodebanshi_rl_hzl=(RelativeLayout) findViewById(R.id.wodebanshi_rl_hzl);
		wodebanshi_rl_zal=(RelativeLayout) findViewById(R.id.wodebanshi_rl_zal);
		wodebanshi_rl_crjl=(RelativeLayout) findViewById(R.id.wodebanshi_rl_crjl);
		wodebanshi_rl_jgl=(RelativeLayout) findViewById(R.id.wodebanshi_rl_jgl);
		wodebanshi_rl_hzl.setOnClickListener(this);
		wodebanshi_rl_zal.setOnClickListener(this);
		wodebanshi_rl_crjl.setOnClickListener(this);
		wodebanshi_rl_jgl.setOnClickListener(this);
	}

	/**
	 * One listener serves all four rows; the id picks the activity to start, and a click on any
	 * other view does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wodebanshi_rl_hzl:
			Intent intenthzl=new Intent(this, WDBSHZLList.class);
			startActivity(intenthzl);
			break;
		case R.id.wodebanshi_rl_zal:
			Intent intentzal=new Intent(this, WDBSZALList.class);
			startActivity(intentzal);
			break;
		case R.id.wodebanshi_rl_crjl:
			Intent intentrj=new Intent(this, WDBSCRJList.class);
			startActivity(intentrj);
			break;
		case R.id.wodebanshi_rl_jgl:
			Intent intentcjl=new Intent(this, WDBSJGLList.class);
			startActivity(intentcjl);
			break;

		default:
			break;
		}
	}
}
