/*
 * Loads the logged-in user's card records and driving record from two server endpoints and shows
 * them on one screen. onCreate takes the user from MyApplication, binds the views in init, then
 * initData posts the user's sid as a JSON body to both endpoints. Each callback only builds a
 * Message for handler, a Handler created on the main thread, so every view update happens in
 * handleMessage. handleMessage closes the progress dialog. It then either lets showText or showCar
 * fill and reveal the matching section, or shows a toast for the failure.
 */
package com.alvilio.whpolice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.MYDRIVINGWORK;
import com.alvilio.whpolice.model.MyCardInfo;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.util.JsonHelpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZJXQActivity extends BaseActivity{
	private User user;
	private TextView wdzj_tv_gatxzbh;
	private TextView wdzj_tv_gatxzrq;
	private TextView wdzj_tv_hzbh;
	private TextView wdzj_tv_hzrq;
	private TextView wdzj_tv_twtxzbh;
	private TextView wdzj_tv_twtxzrq;
	private LinearLayout wdzj_ll_gatxz;
	private LinearLayout wdzj_ll_hz;
	private LinearLayout wdzj_ll_twtxz;
	
	private TextView wdzj_tv_zjcx;
	private TextView wdzj_tv_zsjbh;
	private TextView wdzj_tv_zsjrq;
	private LinearLayout wdzj_ll_jsz;
	
	/**
	 * Codes for the card request: SUCCESS means the reply parsed and its age is not "-1", ERRO a
	 * transport failure, and FALSE an unparsable reply or an age of "-1". They differ from
	 * CARFINISHI and CARERRO because both requests share one switch in handler.
	 */
	private static final int SUCCESS=1;
	private static final int ERRO=2;
	private static final int FALSE=3;
	
	/**
	 * Codes for the driving-record request; CARERRO has no case in handler, so a failed request
	 * here only closes the progress dialog.
	 */
	private static final int CARFINISHI=1001;
	private static final int CARERRO=1002;
	private MyCardInfo myCardInfo;
	private MYDRIVINGWORK mydrivingwork;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("证件详情");
		showBack();
		setContentView(R.layout.wdzjactivity);
		MyApplication myApplication=(MyApplication) getApplication();
		// initData reads the sid from user without a null check, so this screen expects a
		// logged-in user.
		user=myApplication.getLoginUser();
		init();
		initData();
	}
	private void init(){
		wdzj_tv_gatxzbh=(TextView) findViewById(R.id.wdzj_tv_gatxzbh);
		wdzj_tv_gatxzrq=(TextView) findViewById(R.id.wdzj_tv_gatxzrq);
		wdzj_tv_hzbh=(TextView) findViewById(R.id.wdzj_tv_hzbh);
		wdzj_tv_hzrq=(TextView) findViewById(R.id.wdzj_tv_hzrq);
		wdzj_tv_twtxzbh=(TextView) findViewById(R.id.wdzj_tv_twtxzbh);
		wdzj_tv_twtxzrq=(TextView) findViewById(R.id.wdzj_tv_twtxzrq);
		wdzj_ll_gatxz=(LinearLayout) findViewById(R.id.wdzj_ll_gatxz);
		wdzj_ll_hz=(LinearLayout) findViewById(R.id.wdzj_ll_hz);
		wdzj_ll_twtxz=(LinearLayout) findViewById(R.id.wdzj_ll_twtxz);
		
		wdzj_tv_zjcx=(TextView) findViewById(R.id.wdzj_tv_zjcx);
		wdzj_tv_zsjbh=(TextView) findViewById(R.id.wdzj_tv_zsjbh);
		wdzj_tv_zsjrq=(TextView) findViewById(R.id.wdzj_tv_zsjrq);
		wdzj_ll_jsz=(LinearLayout) findViewById(R.id.wdzj_ll_jsz);
	}
	private void initData(){
		// Both endpoints receive this same body, {"sid": ...}; if put throws, the exception is
		// only logged and the requests still go out.
		JSONObject json = new JSONObject();
		try {
			json.put("sid", user.getSid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// One dialog covers both requests, and handler closes it on whichever message arrives
		// first.
		showProgressDialog("加载中");
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_MYCARD, json.toString(),
				new HttpCallbackListener() {

					@Override
					public void onFinish(String response) {
						// A parsed reply whose age is "-1" is reported exactly like an unparsable
						// one, with FALSE.
						myCardInfo=JsonHelpUtil.analysisCarInfo(response);
						if(myCardInfo!=null){
							if(!myCardInfo.getAge().equals("-1")){
								Message message = new Message();
								message.what = SUCCESS;
								handler.sendMessage(message);
							}else{
								Message errmessage = new Message();
								errmessage.what = FALSE;
								handler.sendMessage(errmessage);
							}
						}else{
							Message errmessage = new Message();
							errmessage.what = FALSE;
							handler.sendMessage(errmessage);
						}
					}

					@Override
					public void onError(Exception e) {

						Message errmessage = new Message();
						errmessage.what = ERRO;
						handler.sendMessage(errmessage);
					}
				});
		// The raw driving-record reply is passed unparsed in msg.obj; it is parsed on the main
		// thread in the CARFINISHI case.
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BIZ_MYDRIVINGWORK, json.toString(), new HttpCallbackListener() {
			
			@Override
			public void onFinish(String response) {
				Message message = new Message();
				message.what = CARFINISHI;
				message.obj=response;
				handler.sendMessage(message);
			}
			
			@Override
			public void onError(Exception e) {
				Message message = new Message();
				message.what = CARERRO;
				handler.sendMessage(message);
			}
		});
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			closeProgressDialog();
			switch (msg.what) {
			case CARFINISHI:
				String json=(String) msg.obj;
				try {
					JSONObject jsonObject=new JSONObject(json);
					// Only respCode "0000" leads to parsing and display; any other code shows
					// respMsg as a toast, and malformed JSON or a missing key is only logged.
					if(jsonObject.getString("respCode").equals("0000")){
						mydrivingwork=JsonHelpUtil.analysisMyDrivingWork(json);
						showCar();
					}else{
						showToast(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SUCCESS:
				showText();
				break;
			case ERRO:
				showToast("网络错误");
				break;
			case FALSE:
				showToast("连接失败");
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Each of the three sections is revealed only when its number is non-empty and not the literal
	 * string "null"; for example, a gatxzNum of "null" leaves that section untouched. The issue
	 * date is prefixed with a fixed label.
	 */
	private void showText(){
		if(!myCardInfo.getGatxzNum().isEmpty()&&!myCardInfo.getGatxzNum().equals("null")){
			wdzj_ll_gatxz.setVisibility(View.VISIBLE);
			wdzj_tv_gatxzbh.setText(myCardInfo.getGatxzNum());
			wdzj_tv_gatxzrq.setText("签发日期："+myCardInfo.getGatxzQfrq());
		}
		if(!myCardInfo.getPassportNum().isEmpty()&&!myCardInfo.getPassportNum().equals("null")){
			wdzj_ll_hz.setVisibility(View.VISIBLE);
			wdzj_tv_hzbh.setText(myCardInfo.getPassportNum());
			wdzj_tv_hzrq.setText("签发日期："+myCardInfo.getPassportQfrq());
		}
		if(!myCardInfo.getTwtxzNum().isEmpty()&&!myCardInfo.getTwtxzNum().equals("null")){
			wdzj_ll_twtxz.setVisibility(View.VISIBLE);
			wdzj_tv_twtxzbh.setText(myCardInfo.getTwtxzNum());
			wdzj_tv_twtxzrq.setText("签发日期："+myCardInfo.getTwtxzQfrq());
		}
	}
	/**
	 * The driving section is revealed only when dabh is non-empty and not "null"; the validity
	 * line joins yxqs and yxqz with "至" between them.
	 */
	private void showCar(){
		if(!mydrivingwork.getDabh().isEmpty()&&!mydrivingwork.getDabh().equals("null")){
			wdzj_ll_jsz.setVisibility(View.VISIBLE);
			wdzj_tv_zjcx.setText("准驾车型："+mydrivingwork.getZjcx());
			wdzj_tv_zsjbh.setText(mydrivingwork.getDabh());
			wdzj_tv_zsjrq.setText("有效期："+mydrivingwork.getYxqs()+"至"+mydrivingwork.getYxqz());
		}
	}
}
