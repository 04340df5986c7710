/*
 * Screen for editing user information; here it offers only the real-name verification row. Tapping
 * the row reads the logged-in user's realState. Depending on it, the screen either reports the
 * current status or lets the user choose between document verification and the police serial
 * number screen, SMRZLSHActivity.
 */
package com.alvilio.whpolice.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.application.MyApplication;

public class UserActivity extends BaseActivity{
	private RelativeLayout smrzRL;//实名认证
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("修改信息");
		setContentView(R.layout.activity_user);
		init();
	}

	private void init(){
		smrzRL = (RelativeLayout)findViewById(R.id.user_rl_smrz);
		smrzRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// realState "2" or "3" counts as verified and "1" as under review. Any other value
				// opens the dialog of verification methods. A logged-in user is required here,
				// because getLoginUser is dereferenced.
				if (MyApplication.getInstance().getLoginUser().getRealState().equals("2") || MyApplication.getInstance().
						getLoginUser().getRealState().equals("3")) {//审核通过
					showToast("您已通过实名认证");
				}else if(MyApplication.getInstance().
						getLoginUser().getRealState().equals("1")){//审核中
					showToast("您的申请正在审核");
				}else{
					AlertDialog.Builder bu = new AlertDialog.Builder(UserActivity.this);
					bu.setTitle("认证方式");
					bu.setPositiveButton("证件认证", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(UserActivity.this, SMRZZJRZActivity.class);
							startActivity(intent);
						}
					});
					bu.setNegativeButton("公安流水号认证", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(UserActivity.this, SMRZLSHActivity.class);
							startActivity(intent);
						}
					});
					bu.create().show(); 
				}
			}
		});
	}
}
