/*
 * Shows the details of one police office passed in the launching intent, and lets the user place a
 * phone call to it. onCreate reads the NearPolice object from the extras, then init fills six text
 * views and turns the numeric type code into a Chinese label. Tapping the call row asks for
 * confirmation before dialling the office's number directly.
 */
package com.alvilio.whpolice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.NearPolice;

public class PoliceInfoActivity extends BaseActivity {
	private TextView tv1, tv2, tv3, tv4, tv5, tv6;
	private RelativeLayout rl1;
	private NearPolice nearPolice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("警局详情");
		setContentView(R.layout.activity_policeinfo);
		// The launching intent must carry extras with a NearPolice under "nearPolice"; without
		// extras getExtras() returns null and this line throws.
		nearPolice = (NearPolice) getIntent().getExtras().getSerializable(
				"nearPolice");
		init();
	}

	private void init() {
		tv1 = (TextView) findViewById(R.id.policeinfo_tv1);
		tv2 = (TextView) findViewById(R.id.policeinfo_tv2);
		tv3 = (TextView) findViewById(R.id.policeinfo_tv3);
		tv4 = (TextView) findViewById(R.id.policeinfo_tv4);
		tv5 = (TextView) findViewById(R.id.policeinfo_tv5);
		tv6 = (TextView) findViewById(R.id.policeinfo_tv6);
		rl1 = (RelativeLayout) findViewById(R.id.policeinfo_rl_call);
		tv1.setText(nearPolice.getName());
		tv2.setText(nearPolice.getAddress());
		tv4.setText(nearPolice.getLxr());
		tv5.setText(nearPolice.getTelphone());
		tv6.setText(nearPolice.getRemark());
		String type = "";
		// Codes "0" to "8" each map to one office category; any other code leaves the type text
		// empty, and getType() must not be null since equals is called on it.
		if (nearPolice.getType().equals("0")) {
			type = "各分局";
		} else if (nearPolice.getType().equals("1")) {
			type = "派出所";
		} else if (nearPolice.getType().equals("2")) {
			type = "社区警务室";
		} else if (nearPolice.getType().equals("3")) {
			type = "区政府服务中心";
		} else if (nearPolice.getType().equals("4")) {
			type = "市政府服务中心";
		} else if (nearPolice.getType().equals("5")) {
			type = "车管所";
		} else if (nearPolice.getType().equals("6")) {
			type = "交通大队";
		} else if (nearPolice.getType().equals("7")) {
			type = "警务综合服务站";
		} else if (nearPolice.getType().equals("8")) {
			type = "市公安局";
		}
		tv3.setText(type);
		rl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder bu = new AlertDialog.Builder(
						PoliceInfoActivity.this);
				bu.setTitle("是否立即呼叫" + nearPolice.getTelphone());
				bu.setNegativeButton("取消", null);
				bu.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// ACTION_CALL dials at once, without a dialer screen, and on Android needs
						// the CALL_PHONE permission; the dialog above is the only confirmation
						// step.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + nearPolice.getTelphone()));
						startActivity(intent);
					}
				});
				bu.create().show();
			}
		});
	}
}
