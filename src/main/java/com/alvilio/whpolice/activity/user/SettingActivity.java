/*
 * Settings screen with three actions: logout, clearing the cache and checking for an update. init
 * wires each row and hides the logout row and its two divider lines when no user is logged in. The
 * update check sends a device type, the OS version and the app version to the server. The HTTP
 * callback posts SUCCESS or ERRO to handler, which reads updatetype and updateurl from
 * respInfo.updateVersion. updateFlag then uses them to choose between a toast, an optional dialog
 * and a dialog that can't be dismissed. Cache clearing uses the same handler only to close its
 * progress dialog.
 */
package com.alvilio.whpolice.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.activity.MainActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 账号管理
 */
public class SettingActivity extends BaseActivity {

	private RelativeLayout jianchagenxingRL;
	private RelativeLayout logoutRL;
	private RelativeLayout qingchuhuancun;
	/**
	 * Broadcast action sent on logout, so receivers registered for it can react to the change in
	 * login state.
	 */
	private static final String LOGINSUCCESS = "loginsuccess";
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	private static final int SUCCESS = 1001;
	private static final int ERRO = 1002;
	/**
	 * closeProgressDialog runs before the switch, so every message closes the dialog, including
	 * the cache-clear message with what 1234, which has no case. A SUCCESS reply whose JSON lacks
	 * the updateVersion fields lands in the catch and is reported as already up to date.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message message) {
			super.handleMessage(message);
			closeProgressDialog();
			JSONObject jsonObject;
			String json;
			JSONObject updateVersion;
			switch (message.what) {
			case SUCCESS:
				json = (String) message.obj;
				try {
					jsonObject = new JSONObject(json);
					if (jsonObject.getString("respCode").equals("0000")) {
						updateVersion = jsonObject.getJSONObject("respInfo")
								.getJSONObject("updateVersion");
						String updatetype = updateVersion.getString("updatetype");
						String updateurl = updateVersion.getString("updateurl");
						updateFlag(updatetype, updateurl);
					} else {
						showToast(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("当前已是最新版本");
				}
				break;
			case ERRO:
				showToast("网络错误");
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("设置");
		showBack();
		setContentView(R.layout.activity_setting);
		init();
	}

	private void init() {
		logoutRL = (RelativeLayout) findViewById(R.id.setting_rl_logout);
		jianchagenxingRL = (RelativeLayout) findViewById(R.id.setting_rl_jianchagenxing);
		qingchuhuancun = (RelativeLayout) findViewById(R.id.setting_rl_qingchuhuancun);
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		logoutRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Logout unregisters through the application, broadcasts LOGINSUCCESS, stores the
				// string "null" as sid and then closes the screen.
				MyApplication.getInstance().unRegist();
				Intent intent = new Intent();
				intent.setAction(LOGINSUCCESS);
				SettingActivity.this.sendBroadcast(intent);
				editor = pref.edit();
				editor.putString("sid", "null");
				editor.commit();
				System.out.println("logout+pref=" + pref.getString("sid", ""));
				finish();
			}
		});
		// 恢复初始状态
		qingchuhuancun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showProgressDialog("清理中");
				// Passing the current time as the cut-off makes clearCacheFolder delete every
				// cache entry last modified before this moment.
				clearCacheFolder(SettingActivity.this.getCacheDir(),
						System.currentTimeMillis());// 清理缓存
				MainActivity.clearCookies(SettingActivity.this);
				// 发送消息以关闭进度框
				Message msg = new Message();
				msg.what = 1234;
				// The time argument is an absolute uptimeMillis value, so 100 is already in the
				// past and the message is queued for immediate delivery. Its only effect is that
				// handler closes the 清理中 dialog.
				handler.sendMessageAtTime(msg, 100);
			}
		});
		// 检查更新
		jianchagenxingRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showProgressDialog("检查中");
				JSONObject jsonObject = new JSONObject();
				try {
					// deviceType is a fixed "2". The server's reply carries the updatetype value
					// that updateFlag branches on.
					jsonObject.put("deviceType", "2");
					jsonObject.put("sysVersion", SettingActivity.getsystemVersion());
					jsonObject.put("appVersion", getVersion());
					HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BIZ_UPDATEFLAG,
							jsonObject.toString(), new HttpCallbackListener() {
								@Override
								public void onFinish(String response) {
									System.out.println(response);
									Message message = new Message();
									message.what = SUCCESS;
									message.obj = response;
									handler.sendMessage(message);
								}

								@Override
								public void onError(Exception e) {
									Message message = new Message();
									message.what = ERRO;
									handler.sendMessage(message);
								}
							});
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
		// The logout row and its two divider lines are shown only when a user is logged in.
		User user = MyApplication.getInstance().getLoginUser();
		if (user == null) {// 判断是否登录
			findViewById(R.id.line1).setVisibility(View.GONE);
			logoutRL.setVisibility(View.GONE);
			findViewById(R.id.line2).setVisibility(View.GONE);
		} else {
			findViewById(R.id.line1).setVisibility(View.VISIBLE);
			logoutRL.setVisibility(View.VISIBLE);
			findViewById(R.id.line2).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * App version sent in the update check; it is a fixed string, not read from the package.
	 */
	public static String getVersion() {
			return "1.01";
	}

	/**
	 * Removes the dots from Build.VERSION.RELEASE and puts one back before the last digit. For
	 * example, "4.4.2" becomes "442" and then "44.2", and "5.0" becomes "50" and then "5.0".
	 */
	public static String getsystemVersion() {
		String string = Build.VERSION.RELEASE;
		string = string.replace(".", "");
		return string.substring(0, string.length() - 1) + "."
				+ string.substring(string.length() - 1, string.length());
	}

	// 升级
	@SuppressWarnings("deprecation")
	private void updateFlag(final String updatetype, final String updateurl) {
		// updatetype "0" only shows a toast. "1" opens a cancelable dialog whose positive button
		// opens updateurl with ACTION_VIEW. "2" offers the same action in a dialog with no cancel
		// button that back and outside touches can't dismiss. Any other value does nothing.
		if (updatetype.equals("0")) { //不更新
			showToast("已是最新版本");
		} else if (updatetype.equals("1")) { //可选更新
			AlertDialog.Builder bu = new AlertDialog.Builder(this);
			bu.setTitle("系统发现一个可用更新");
			bu.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Uri uri = Uri.parse(updateurl); // 下载新版本安装程序
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			bu.setNegativeButton("取消", null);
			bu.create().show();
		} else if (updatetype.equals("2")) { //强制更新 
			AlertDialog.Builder bu = new AlertDialog.Builder(this);
			bu.setTitle("系统发现一个重要更新");
			bu.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Uri uri = Uri.parse(updateurl); // 下载新版本安装程序
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			bu.setCancelable(false);
			bu.create().show();
		}else if (updatetype.equals("0")) { //不更新
			showToast("当前已是最新版本");
		}
	}

	/**
	 * Walks dir depth-first: each subdirectory is cleared first, then each child, file or
	 * directory, is deleted if it was last modified before numDays, read as a millisecond
	 * timestamp. The return value counts successful deletions, directories included; File.delete
	 * only removes a directory once it is empty. A null or non-directory dir returns 0. An
	 * exception stops that level and returns the count made so far.
	 */
	private int clearCacheFolder(File dir, long numDays) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, numDays);
					}
					if (child.lastModified() < numDays) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}
}
