/*
 * Runs the app's main screen: a bottom bar of three tabs (home, nearby police map, user centre)
 * that swaps fragments inside one container, plus startup housekeeping. onCreate clears the cache
 * folder and cookies, registers a receiver for the login broadcast, wires the tab buttons, starts
 * an update check and shows the home tab. Network replies come back through the shared Handler on
 * the thread that created it, which parses the JSON and may open a forced-update dialog. onClick,
 * hideFragments and onCreate share the three fragment fields, creating each fragment once and then
 * only hiding or showing it.
 */
package com.alvilio.whpolice.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.user.SettingActivity;
import com.alvilio.whpolice.fragment.HomeFragment;
import com.alvilio.whpolice.fragment.UserFragment;
import com.alvilio.whpolice.fragment.WebMapFragment;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.NearPolice;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout homebutton, newsbutton, userbutton;
	private TextView homebuttontv, newsbuttontv, userbuttontv;
	private FragmentTransaction transaction;
	private HomeFragment homeFragment;
	private UserFragment userFragment;
	private MainBroadcast mainBroadcast;
	private FragmentManager fragmentManager;
	/**
	 * Time of the last back press that showed the exit toast; starts at 0, so the first press
	 * always falls outside the two-second window.
	 */
	private long mExitTime;
	private Drawable dr;
	/**
	 * Message codes posted to the handler: SUCCESS and CHECKFINISHI carry a JSON string in obj,
	 * and ERRO carries none.
	 */
	private final static int SUCCESS = 1001;
	private final static int ERRO = 1002;
	private final static int CHECKFINISHI = 2001;
	/**
	 * Custom broadcast action; MainBroadcast only reacts to intents with exactly this action
	 * string.
	 */
	private final static String LOGINSUCCESS = "loginsuccess";
	private ArrayList<NearPolice> nearPolicesList = new ArrayList<NearPolice>();
	private WebMapFragment webMapFragment;
	/**
	 * Built as a field initializer, so it is bound to the thread creating the activity, and the
	 * network callbacks post here so the dialogs and toasts run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS:
				String json = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(json);
					// A respCode of "0000" marks a good reply; for any other code the server's
					// respMsg text is shown as a toast instead.
					if (jsonObject.getString("respCode").equals("0000")) {
						JsonHelpUtil.analysisNearPolice(json,nearPolicesList);
					} else {
						showToast(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case CHECKFINISHI:
				String json1 = (String) msg.obj;
				try {
					JSONObject jsonObject1 = new JSONObject(json1);
					// Only a "0000" reply is read further, down the path
					// respInfo.updateVersion.{updatetype, updateurl}; a missing key throws
					// JSONException, which is printed and the reply skipped.
					if (jsonObject1.getString("respCode").equals("0000")) {
						JSONObject respInfo = jsonObject1
								.getJSONObject("respInfo");
						JSONObject Version = respInfo
								.getJSONObject("updateVersion");
						String updatetype = Version.getString("updatetype");
						String updateurl = Version.getString("updateurl");
						updateFlag(updatetype, updateurl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// ERRO, sent when the update request fails, lands here and is ignored, so a failed
			// check shows nothing.
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		// 系统缓存
		clearCacheFolder(getCacheDir(), System.currentTimeMillis());
		clearCookies(this);
		// 注册接收登陆广播
		mainBroadcast = new MainBroadcast();
		// Registered here and unregistered in onDestroy; the null check there covers the case
		// where onCreate did not get this far.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(LOGINSUCCESS);
		registerReceiver(mainBroadcast, intentFilter);
		fragmentManager = getFragmentManager();
		init();
		click();
		// The request is asynchronous; its reply arrives later as a CHECKFINISHI message, after
		// the home tab below is already on screen.
		checkUpdata();
		// Each icon gets explicit bounds because setCompoundDrawables, unlike the intrinsic-bounds
		// variant, draws nothing without them; home starts blue and the other two grey.
		dr = getResources().getDrawable(R.drawable.homeblue);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		homebuttontv.setCompoundDrawables(null, dr, null, null);
		homebuttontv.setTextColor(getResources().getColor(R.color.bule));
		dr = getResources().getDrawable(R.drawable.newsgrey);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		newsbuttontv.setCompoundDrawables(null, dr, null, null);
		newsbuttontv.setTextColor(getResources().getColor(R.color.grey));
		dr = getResources().getDrawable(R.drawable.usergrey);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		userbuttontv.setCompoundDrawables(null, dr, null, null);
		userbuttontv.setTextColor(getResources().getColor(R.color.grey));
		// The initial home fragment is added directly, so the first tap on the home button only
		// needs show() rather than a second add.
		transaction = fragmentManager.beginTransaction();
		homeFragment = new HomeFragment();
		transaction.add(R.id.framelayout, homeFragment);
		showtitlebg();
		transaction.commit();
	}

	private void checkUpdata() {
		JSONObject json = new JSONObject();
		try {
			// Request body: deviceType "2", the reformatted OS version from getsystemVersion and
			// the app's versionName.
			json.put("deviceType", "2");
			json.put("sysVersion", getsystemVersion());
			json.put("appVersion", getVersion());
			HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BIZ_UPDATEFLAG,
					json.toString(), new HttpCallbackListener() {

						@Override
						public void onFinish(String response) {
							System.out.println(response);
							// The raw response is handed to the handler rather than parsed here,
							// keeping JSON handling and the dialog on the handler's thread.
							Message msg = new Message();
							msg.what = CHECKFINISHI;
							msg.obj = response;
							handler.sendMessage(msg);
						}

						@Override
						public void onError(Exception e) {
							Message msg = new Message();
							msg.what = ERRO;
							handler.sendMessage(msg);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mainBroadcast != null) {
			unregisterReceiver(mainBroadcast);
		}
	}

	private void init() {
		homebutton = (LinearLayout) findViewById(R.id.homebutton);
		newsbutton = (LinearLayout) findViewById(R.id.newsbutton);
		userbutton = (LinearLayout) findViewById(R.id.userbutton);
		homebuttontv = (TextView) findViewById(R.id.homebuttontv);
		newsbuttontv = (TextView) findViewById(R.id.newsbuttontv);
		userbuttontv = (TextView) findViewById(R.id.userbuttontv);
	}

	private void click() {
		homebutton.setOnClickListener(this);
		newsbutton.setOnClickListener(this);
		userbutton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every tap opens a fresh transaction and hides all existing fragments first, so exactly
		// the chosen tab's fragment ends up visible after commit.
		transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (v.getId()) {
		case R.id.homebutton:
			dr = getResources().getDrawable(R.drawable.homeblue);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			homebuttontv.setCompoundDrawables(null, dr, null, null);
			homebuttontv.setTextColor(getResources().getColor(R.color.bule));
			dr = getResources().getDrawable(R.drawable.newsgrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			newsbuttontv.setCompoundDrawables(null, dr, null, null);
			newsbuttontv.setTextColor(getResources().getColor(R.color.grey));
			dr = getResources().getDrawable(R.drawable.usergrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			userbuttontv.setCompoundDrawables(null, dr, null, null);
			userbuttontv.setTextColor(getResources().getColor(R.color.grey));
			// Each fragment is created and added once, on the first visit to its tab; later visits
			// only show it, so its state survives tab switches.
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.framelayout, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			// Home and news both call rightButtonDismiss, undoing the "设置" button that the user
			// tab makes visible on the shared title bar.
			showActionbar();
			showtitlebg();
			rightButtonDismiss();
			transaction.commit();
			break;
		case R.id.newsbutton:
			dr = getResources().getDrawable(R.drawable.homegrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			homebuttontv.setCompoundDrawables(null, dr, null, null);
			homebuttontv.setTextColor(getResources().getColor(R.color.grey));
			dr = getResources().getDrawable(R.drawable.newsbule);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			newsbuttontv.setCompoundDrawables(null, dr, null, null);
			newsbuttontv.setTextColor(getResources().getColor(R.color.bule));
			dr = getResources().getDrawable(R.drawable.usergrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			userbuttontv.setCompoundDrawables(null, dr, null, null);
			userbuttontv.setTextColor(getResources().getColor(R.color.grey));
			if (webMapFragment == null) {
				webMapFragment = new WebMapFragment();
				transaction.add(R.id.framelayout, webMapFragment);
			} else {
				transaction.show(webMapFragment);
			}
			setTitleString("附近警局");
			rightButtonDismiss();
			transaction.commit();
			break;
		case R.id.userbutton:
			dr = getResources().getDrawable(R.drawable.homegrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			homebuttontv.setCompoundDrawables(null, dr, null, null);
			homebuttontv.setTextColor(getResources().getColor(R.color.grey));
			dr = getResources().getDrawable(R.drawable.newsgrey);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			newsbuttontv.setCompoundDrawables(null, dr, null, null);
			newsbuttontv.setTextColor(getResources().getColor(R.color.grey));
			dr = getResources().getDrawable(R.drawable.userblue);
			dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
			userbuttontv.setCompoundDrawables(null, dr, null, null);
			userbuttontv.setTextColor(getResources().getColor(R.color.bule));
			if (userFragment == null) {
				userFragment = new UserFragment();
				transaction.add(R.id.framelayout, userFragment);
			} else {
				transaction.show(userFragment);
			}
			showActionbar();
			setTitleString("个人中心");
			// The right title button is reused: its background is cleared, relabelled and given a
			// listener that opens SettingActivity each time the user tab is picked.
			TextView rightbutton = getRightButton();
			rightbutton.setBackgroundResource(0);
			rightbutton.setText("设置");
			rightbutton.setVisibility(View.VISIBLE);
			rightbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MainActivity.this,
							SettingActivity.class);
					startActivity(intent);
				}
			});
			transaction.commit();
			break;
		}
	}

	/**
	 * Null checks are needed because a fragment exists only after its tab has been visited;
	 * unvisited tabs have nothing to hide.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (webMapFragment != null) {
			transaction.hide(webMapFragment);
		}
		if (userFragment != null) {
			transaction.hide(userFragment);
		}

	}

	private class MainBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards the login event only if the user tab was ever opened; before that there is
			// no fragment to notify.
			if (intent.getAction().equals(LOGINSUCCESS)) {
				System.out.println("成功接收广播");
				if(userFragment != null){
					userFragment.loginSuccess();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back press at t=5000 with mExitTime=0 shows the toast and stores 5000; a second
			// press at 6500 is within 2000 ms and finishes, one at 7500 starts the window again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public String getVersion() {
		// Returns the manifest versionName, or "" if the package lookup throws.
		String vcode = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			vcode = info.versionName;
			System.out.println(vcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vcode;
	}

	public String getsystemVersion() {
		String SystemVersion = Build.VERSION.RELEASE;
		// Strips every dot, then puts one dot before the last digit: "4.4.2" becomes "442" and
		// then "44.2", and "10" becomes "1.0".
		SystemVersion = SystemVersion.replace(".", "");
		SystemVersion = SystemVersion.substring(0, SystemVersion.length() - 1)
				+ "."
				+ SystemVersion.substring(SystemVersion.length() - 1,
						SystemVersion.length());
		return SystemVersion;
	}

	private void updateFlag(String updatetype, final String updateurl) {
		// Only updatetype "2" is acted on; any other value leaves the app running with no prompt.
		if (updatetype.equals("2")) {
			AlertDialog.Builder bu = new AlertDialog.Builder(this);
			bu.setTitle("系统发现一个重要更新");
			bu.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// 启动浏览器
					Uri uri = Uri.parse(updateurl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			// The dialog has no cancel button and cannot be dismissed with back or an outside tap;
			// its single button opens updateurl in an external viewer.
			bu.setCancelable(false);
			bu.create().show();
		}
	}

	/**
	 * 删除文件
	 */
	private int clearCacheFolder(File dir, long numDays) {
		// The second argument is compared with each entry's lastModified, so passing the current
		// time, as onCreate does, deletes everything older than now; the return value counts files
		// and folders deleted.
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				// Subfolders are emptied by recursion before delete() is tried on them, since a
				// non-empty directory would refuse deletion; any exception stops the walk and
				// keeps the count so far.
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

	/**
	 * 清除cookie
	 */
	public static void clearCookies(Context context) {

		// The sync manager instance is created before getInstance is used, then all cookies are
		// removed from the com.tencent.smtt cookie store.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

}
