/*
 * Shows a splash layout and schedules a jump, three seconds later, to either the guide or the main
 * screen, based on the "isFirstIn" flag in its own preferences file. Meanwhile, if a sid is stored
 * in the default preferences, it re-logs in silently with it. Success updates MyApplication and
 * the stored sid and shows a toast; failure clears the sid. It also reports device and version
 * details to a device endpoint on every launch and ignores the reply. onDestroy cancels the
 * pending navigation message.
 */
package com.alvilio.whpolice.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.util.JsonHelpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds before moving to the next screen.
	 */
	private static final long SPLASH_DELAY_MILLIS = 3000;
	/**
	 * A separate preferences file, apart from the default preferences that hold the sid.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	
	private final static int GO_HOME = 1000;
	private final static int GO_GUIDE = 1001;
    /**
     * Shows only a toast; navigation still comes from the delayed GO_HOME or GO_GUIDE message.
     */
    private final static int SUCCESS = 1;

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;


    /**
     * 是否是第一次使用
     */
    boolean isFirstIn = false;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case SUCCESS:
                	 Toast.makeText(SplashActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                     break;
            }
            super.handleMessage(msg);
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 三秒内按返回离开时，不再跳转
		mHandler.removeMessages(GO_HOME);
		mHandler.removeMessages(GO_GUIDE);
	}

	private void init(){
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (!isFirstIn) {
        	mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
        	mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
        
        // Auto-login is tried only when a non-empty sid was saved earlier.
        if(!pref.getString("sid", "").isEmpty()){
        	String sid = pref.getString("sid", "");
        	JSONObject sidJson = new JSONObject();
        	try {
				sidJson.put("sid", sid);
				sidJson.put("deviceType", "2");
				sidJson.put("sysVersion", getsystemVersion());
				sidJson.put("appVersion", getVersion());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
        	HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_LOGIN, sidJson.toString(), new HttpCallbackListener() {
				@Override
				public void onFinish(String response) {
					User user = JsonHelpUtil.analysisLogin(response);
					// Success needs both a parsed user and a non-empty sid; any other reply clears
					// the stored sid.
					if (user != null && !user.getSid().isEmpty()) {
						MyApplication myApplication = (MyApplication) getApplication();
						myApplication.login(user); 
						editor = pref.edit();
						editor.putString("sid", user.getSid());
						editor.commit();
						Message msg = new Message();
						msg.what = SUCCESS;
						mHandler.sendMessage(msg);
					}else{
						editor = pref.edit();
						editor.putString("sid", "");
						editor.commit();
					}
				}
				
				@Override
				public void onError(Exception e) {
					editor = pref.edit();
					editor.putString("sid", "");
					editor.commit();
				}
			});
        }
        // Sent on every launch whether or not a sid exists; both callbacks are left empty, so the
        // result has no effect.
        try {
        	JSONObject json = new JSONObject();
			json.put("deviceId", getImei());
			json.put("deviceType", "2");
			json.put("sysVersion", getsystemVersion());
			json.put("appVersion", getVersion());
			HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BIZ_SAVEDEVICEID, json.toString(), new HttpCallbackListener(){
				public void onFinish(String response) {
				}
				
				@Override
				public void onError(Exception e) {
					
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void goHome() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }
    
    /**
     * A fixed version string, sent as appVersion in both requests.
     */
    public String getVersion() {  
        return "1.01";  
    }
    
    /**
     * Reads the device identifier from TelephonyManager and sends it as deviceId.
     */
    public String getImei() { 
    	TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE); 
    	String szImei = TelephonyMgr.getDeviceId(); 
    	return szImei;	    	                        
	}
    /**
     * Removes every dot and then puts one back before the last digit: "4.4.2" becomes "442" and
     * then "44.2", and "5.0" stays "5.0".
     */
    public String getsystemVersion(){
    	String systemVersion = Build.VERSION.RELEASE;
    	systemVersion = systemVersion.replace(".", "");
    	systemVersion = systemVersion.substring(0, systemVersion.length()-1) + "."
    			+ systemVersion.substring(systemVersion.length()-1, systemVersion.length());
    	return systemVersion;
    }
}
