/*
 * Login screen that checks the entered ID number and password locally, posts them as JSON to the
 * login service and reacts to the reply through a main-thread handler. A reply with a non-empty
 * sid logs the user into the application object and stores the sid in default preferences. Any
 * other outcome stores an empty sid. On success the handler shows a toast, broadcasts the
 * "loginsuccess" action and closes the screen; failures only show a toast. The status bar is made
 * translucent on KitKat and later and tinted through SystemBarTintManager.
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

public class LoginActivity extends Activity {
	/**
	 * Message codes: SUCCESS for a non-empty sid, ERRO for a failed request, FALSE for an unparsed
	 * user or an empty sid.
	 */
	private static final int SUCCESS = 1;
	private static final int ERRO = 2;
	private static final int FALSE = 3;

	/**
	 * Action of the broadcast sent after a successful login.
	 */
	private static final String LOGINSUCCESS = "loginsuccess";

	private EditText username;
	private EditText password;
	private Button login;
	private TextView toregist;

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	SharedPreferences preferences;

	private ProgressDialog progressDialog;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Closing the dialog first means every outcome clears the spinner before its toast.
			closeProgressDialog();
			switch (msg.what) {
			case SUCCESS:
				toastUtil("登录成功");
				System.out.println("广播成功发送");
				Intent intent = new Intent();
				intent.setAction(LOGINSUCCESS);
				sendBroadcast(intent);
				finish();

				break;
			case ERRO:
				toastUtil("登录失败");

				break;
			case FALSE:
				toastUtil("用户名或密码错误");
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		// FLAG_TRANSLUCENT_STATUS only exists from KitKat on, so older versions skip it.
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

	private void init() {
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		toregist = (TextView) findViewById(R.id.toregist);
	}

	private void click() {

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Checks run in order: empty username, then empty password, then ID format. Only
				// the first failure is shown, and no request is sent.
				if (username.getText().toString().trim().isEmpty()) {

					toastUtil("用户名不能为空");

				} else if (password.getText().toString().trim().isEmpty()) {
					toastUtil("密码不能为空");
				}

				else if (!VerificationUtil.isID(username.getText().toString().trim())) {
					toastUtil("身份证格式不正确");
				} else {

					showProgressDialog();
					HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_LOGIN,
							JsonHelpUtil.constructorLogin(username.getText().toString().trim(), password.getText().toString().trim())
									.toString(),
							new HttpCallbackListener() {

								@Override
								public void onFinish(String response) {
									System.out.println(response);
									User user = JsonHelpUtil.analysisLogin(response);
									if (user != null) {
										// An empty sid counts as wrong credentials, the same as a
										// reply that parses to no user.
										if (!user.getSid().isEmpty()) {
											MyApplication myApplication = (MyApplication) getApplication();
											// The user is stored in the application and the sid is
											// committed before SUCCESS is posted, so receivers of
											// the broadcast can already read both.
											myApplication.login(user);
											editor = pref.edit();
											editor.putString("sid", user.getSid());
											editor.commit();
											Message msg = new Message();
											msg.what = SUCCESS;
											handler.sendMessage(msg);
										} else {
											editor = pref.edit();
											editor.putString("sid", "");
											editor.commit();
											Message msg = new Message();
											msg.what = FALSE;
											handler.sendMessage(msg);
										}
									} else {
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
									// A request error also clears the stored sid, but it reports
									// ERRO rather than FALSE.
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

		toregist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
				startActivity(intent);
				// Finishing removes the login screen, so going back from registration does not
				// return here.
				finish();
			}
		});

	}

	private void toastUtil(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressWarnings("unused")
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

	public void showProgressDialog() {
		// The dialog is created once and reused, so it always shows the login message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在登录...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
