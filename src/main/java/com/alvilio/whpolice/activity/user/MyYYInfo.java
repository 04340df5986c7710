/*
 * Shows the details of one booking record passed in by the launching intent. onCreate reads the
 * serialized MyYY from the extra "myYY", and then init binds eleven text views and copies one
 * getter into each. Only the department field is transformed: chosetype turns its short code into
 * a display label.
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.model.MyYY;

public class MyYYInfo extends BaseActivity {
	/**
	 * Booking shown on this screen; it is set once in onCreate before init reads every field of
	 * it.
	 */
	MyYY myYY;
	static final String TYPE_CRJ = "crj";// 出入境管理
	static final String TYPE_HZC = "hzc";// 户政
	static final String TYPE_JDC = "jdc";// 麻醉品管理
	static final String TYPE_JGJ = "jgj";// 交管
	static final String TYPE_NBC = "nbc";// 内保
	static final String TYPE_WJC = "wjc";// 网监
	static final String TYPE_XFJ = "xfj";// 消防
	static final String TYPE_ZAC = "zac";// 治安
	static final String TYPE_XTC = "xtc";// 通信

	private TextView myyyinfo_tv_sxmc;
	private TextView myyyinfo_tv_sxbh;
	private TextView myyyinfo_tv_dqzt;
	private TextView myyyinfo_tv_yyrc;
	private TextView myyyinfo_tv_yysj;
	private TextView myyyinfo_tv_zxbh;
	private TextView myyyinfo_tv_yybm;
	private TextView myyyinfo_tv_yhmc;
	private TextView myyyinfo_tv_sfzh;
	private TextView myyyinfo_tv_lxfs;
	private TextView myyyinfo_tv_cjrc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("预约详情");
		showBack();
		// The layout must be inflated before init runs, because findViewById only finds views
		// after setContentView.
		setContentView(R.layout.activity_myyyinfo);
		// The extras bundle must hold a MyYY under the key "myYY", and it has to be read before
		// init, which dereferences it for every text view.
		myYY = (MyYY) getIntent().getExtras().getSerializable("myYY");
		init();
	}

	private void init() {
		myyyinfo_tv_sxmc = (TextView) findViewById(R.id.myyyinfo_tv_sxmc);
		myyyinfo_tv_sxbh = (TextView) findViewById(R.id.myyyinfo_tv_sxbh);
		myyyinfo_tv_dqzt = (TextView) findViewById(R.id.myyyinfo_tv_dqzt);
		myyyinfo_tv_yyrc = (TextView) findViewById(R.id.myyyinfo_tv_yyrc);
		myyyinfo_tv_yysj = (TextView) findViewById(R.id.myyyinfo_tv_yysj);
		myyyinfo_tv_zxbh = (TextView) findViewById(R.id.myyyinfo_tv_zxbh);
		myyyinfo_tv_yybm = (TextView) findViewById(R.id.myyyinfo_tv_yybm);
		myyyinfo_tv_yhmc = (TextView) findViewById(R.id.myyyinfo_tv_yhmc);
		myyyinfo_tv_sfzh = (TextView) findViewById(R.id.myyyinfo_tv_sfzh);
		myyyinfo_tv_lxfs = (TextView) findViewById(R.id.myyyinfo_tv_lxfs);
		myyyinfo_tv_cjrc = (TextView) findViewById(R.id.myyyinfo_tv_cjrc);
		myyyinfo_tv_sxmc.setText(myYY.getItemName());
		myyyinfo_tv_sxbh.setText(myYY.getItemCode());
		myyyinfo_tv_dqzt.setText(myYY.getStatus());
		myyyinfo_tv_yyrc.setText(myYY.getBookingdate());
		myyyinfo_tv_yysj.setText(myYY.getTimearea());
		myyyinfo_tv_zxbh.setText(myYY.getCcode());
		myyyinfo_tv_yybm.setText(chosetype(myYY.getDepartment()));
		myyyinfo_tv_yhmc.setText(myYY.getName());
		myyyinfo_tv_sfzh.setText(myYY.getIdcard());
		myyyinfo_tv_lxfs.setText(myYY.getTel());
		myyyinfo_tv_cjrc.setText(myYY.getCreatetime());
	}
	
	/**
	 * Compares the code against each TYPE_ constant in turn and returns the matching label; for
	 * example "jdc" gives "禁毒", and a code matching none of them gives an empty string. The code
	 * is the receiver of equals, so it must be non-null.
	 */
	private String chosetype(String type){
		return type.equals(TYPE_CRJ)?"出入境":type.equals(TYPE_HZC)?"户政":type.equals(TYPE_JDC)?"禁毒":
			type.equals(TYPE_JGJ)?"交管":type.equals(TYPE_NBC)?"内保":type.equals(TYPE_WJC)?"网监":
				type.equals(TYPE_XFJ)?"消防":type.equals(TYPE_XTC)?"通信":type.equals(TYPE_ZAC)?"治安":"";
	}
}
