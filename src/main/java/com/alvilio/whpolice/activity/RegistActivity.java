/*
 * Handles sign-up: the form fields are checked one by one, and the values are then posted as JSON
 * to the register endpoint. The reply is parsed as a login result. A non-empty sid logs the user
 * into MyApplication and saves the sid in the default preferences. The handler then closes the
 * progress dialog, shows a toast, broadcasts the LOGINSUCCESS action and finishes. Every failure
 * stores an empty sid and shows a failure toast. onCreate must call init before click, because the
 * listeners read the fields that init fills in.
 */
package com.alvilio.whpolice.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alvilio.whpolice.util.VerificationUtil;

import org.json.JSONObject;

public class RegistActivity extends Activity {

	private EditText zhengshixingming;
	private EditText shengfengzhenghao;
	private EditText shoujihaoma;
	private EditText denglumima;
	private EditText querenmima;
	private EditText email;
	private TextView tologin;
	private Button regist;
	
	/**
	 * Default shared preferences, the same store SplashActivity reads the "sid" key from when it
	 * tries to log in automatically.
	 */
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	
	/**
	 * Message codes for the handler: SUCCESS when a sid came back, ERRO when the request itself
	 * failed, and FALSE when the reply had no usable sid.
	 */
	private static final int SUCCESS = 1;
	private static final int ERRO = 2;
	private static final int FALSE = 3;
	/**
	 * Action of the broadcast sent after a successful sign-up, so receivers registered for it can
	 * react to the new login.
	 */
	private static final String LOGINSUCCESS = "loginsuccess";
	
	/**
	 * Created on the main thread, so network callbacks reach the UI through it; every message
	 * closes the progress dialog before it is handled.
	 */
	private  Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			closeProgressDialog();
			switch (msg.what) {
			case SUCCESS:
				toastUtil("登录成功");
                System.out.println("广播成功发送");
                Intent intent2 = new Intent();
                intent2.setAction(LOGINSUCCESS);
                RegistActivity.this.sendBroadcast(intent2);
				finish();
				break;
			case ERRO:
				toastUtil("注册失败");
				break;
			case FALSE:
				toastUtil("注册失败");
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registactivity);
		// FLAG_TRANSLUCENT_STATUS only exists from KitKat on, so older versions keep the normal
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
        }
		SystemBarTintManager tintManager = new SystemBarTintManager(this);  
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		init();
		click();
	}

	private void init(){
		zhengshixingming = (EditText) findViewById(R.id.zhengshixingming);
		shengfengzhenghao = (EditText) findViewById(R.id.shengfengzhenghao);
		shoujihaoma = (EditText) findViewById(R.id.shoujihaoma);
		denglumima = (EditText) findViewById(R.id.denglumima);
		querenmima = (EditText) findViewById(R.id.querenmima);
		email = (EditText) findViewById(R.id.email);
		tologin = (TextView) findViewById(R.id.tologin);
		regist = (Button) findViewById(R.id.regist);
	}
	
	private void click(){
		tologin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failing one shows a toast; for example,
				// if both name and phone are empty, only the name message appears.
				if(zhengshixingming.getText().toString().isEmpty()){
					toastUtil("姓名不能为空");
				}else if(shengfengzhenghao.getText().toString().isEmpty()){
					toastUtil("身份证号码不能为空");
				}else if(shoujihaoma.getText().toString().isEmpty()){
					toastUtil("手机号码不能为空");
				}else if(!VerificationUtil.isPhoneNumber(shoujihaoma.getText().toString())){
					toastUtil("手机号码格式不正确");
				}else if(denglumima.getText().toString().isEmpty()){
					toastUtil("密码不能为空");
				}else if(querenmima.getText().toString().isEmpty()){
					toastUtil("密码不能为空");
				}else if(email.getText().toString().isEmpty()){
					toastUtil("邮箱不能为空");
				}else if(!denglumima.getText().toString().equals(querenmima.getText().toString())){
					toastUtil("密码输入必须一致");
				}else{
					String zsxm = zhengshixingming.getText().toString();
					String sfzhm = shengfengzhenghao.getText().toString().trim(); // 与登录页一样去掉首尾空格
					String sjhm = shoujihaoma.getText().toString();
					String dlmm = denglumima.getText().toString().trim();
					String qrmm = querenmima.getText().toString().trim();
					String youxiang = email.getText().toString();
					// Argument order is phone, ID number, password, confirmation, email, name.
					JSONObject json = JsonHelpUtil.constructorRegist(sjhm, sfzhm, dlmm, qrmm, youxiang,zsxm );
					// Shown before the request starts; the handler dismisses it when any result
					// arrives.
					showProgressDialog();
					HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_REGIST,json.toString(), new HttpCallbackListener() {

						@Override
						public void onFinish(String response) {
							// The reply is read with the login parser; both a null user and an
							// empty sid count as failure.
							User user = JsonHelpUtil.analysisLogin(response);
							if (user != null) {
								if (!user.getSid().isEmpty()) {
									MyApplication myApplication = (MyApplication) getApplication();
									myApplication.login(user); 
									// commit writes synchronously, so the sid is on disk before
									// the handler finishes the activity.
									editor = pref.edit();
									editor.putString("sid", user.getSid());
									editor.commit();
									Message msg = new Message();
									msg.what = SUCCESS;
									handler.sendMessage(msg);
								}else{
									// Clearing the sid keeps the next launch from trying to log in
									// with an old value.
									editor = pref.edit();
									editor.putString("sid", "");
									editor.commit();
									Message msg = new Message();
									msg.what = FALSE;
									handler.sendMessage(msg);
								}
							}else{
								editor = pref.edit();
								editor.putString("sid", "");
								editor.commit();
								Message msg = new Message();
								msg.what = FALSE;
								handler.sendMessage(msg);
							}
						}
						@Override
						public void onError(Exception e) {
							editor = pref.edit();
							editor.putString("sid", "");
							editor.commit();
							Message msg = new Message();
							msg.what = ERRO;
							handler.sendMessage(msg);
						}
					});
				}
			}
		});
	}
	
	private void toastUtil(String toast){
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	/**
	 * Created lazily on first use and reused after that; touches outside the dialog do not dismiss
	 * it.
	 */
	private ProgressDialog progressDialog;
	public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("注册...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }
	/**
	 * Does nothing if the dialog was never created.
	 */
	public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
