/*
 * Shows one ZXBIZ record that ZXListActivity passes in as the Serializable extra "zxbiz". onCreate
 * reads the extra before init, and init binds the ten text views and copies the record's fields
 * into them.
 */
package com.alvilio.whpolice.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.ZXBIZ;

public class ZXActivity extends BaseActivity{
	private ZXBIZ zxbiz;
	private TextView biaoti;
	private TextView liushuihao;
	private TextView zhuangtai;
	private TextView zhengwen;
	private TextView huifu;
	private TextView zixunren;
	private TextView shoulibumen;
	private TextView yewuleixing;
	private TextView time;
	private TextView phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("咨询详情");
		showBack();
		setContentView(R.layout.zixunactivity);
		Bundle bundle=getIntent().getExtras();
		// The intent must carry extras with a "zxbiz" entry, because init uses zxbiz without a
		// null check.
		zxbiz=(ZXBIZ) bundle.getSerializable("zxbiz");
		init();
	}
	private void init(){
		biaoti=(TextView) findViewById(R.id.biaoti);
		liushuihao=(TextView) findViewById(R.id.liushuihao);
		zhuangtai=(TextView) findViewById(R.id.zhuangtai);
		zhengwen=(TextView) findViewById(R.id.zhengwen);
		huifu=(TextView) findViewById(R.id.huifu);
		zixunren=(TextView) findViewById(R.id.zixunren);
		shoulibumen=(TextView) findViewById(R.id.shoulibumen);
		yewuleixing=(TextView) findViewById(R.id.yewuleixing);
		time=(TextView) findViewById(R.id.time);
		phone=(TextView) findViewById(R.id.phone);
		biaoti.setText(zxbiz.getTitle());
		liushuihao.setText(zxbiz.getCode());
		// equals is called on the status, so it must not be null; "0" gets the first label and
		// every other value, including an empty string, gets the second.
		if(zxbiz.getStatus().equals("0")){
			zhuangtai.setText("未处理");
		}else{
			zhuangtai.setText("已处理");
		}
		zhengwen.setText(zxbiz.getContent());
		huifu.setText(zxbiz.getFeedback());
		zixunren.setText(zxbiz.getZxPerson());
		shoulibumen.setText(zxbiz.getSlDepartment());
		yewuleixing.setText(zxbiz.getAcceptSubject());
		time.setText(zxbiz.getCreatedtime());
		phone.setText(zxbiz.getCellphone());
	}
	
}
