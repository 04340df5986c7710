/*
 * Counts the people who share a typed name by sending that name to the service. onCreate binds the
 * views, then click wires a watcher that enables the query view only while the field is non-blank.
 * It also wires a click listener that hides the old result, shows a progress dialog and posts the
 * name without further checks. The callbacks forward SUCCESS or ERRO to handler, which closes the
 * dialog and shows the male, female and total counts, or toasts an error.
 */
package com.alvilio.whpolice.activity.xingxichaxun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同名查询activity
 */
public class TMCXActivity extends BaseActivity {
	/**
	 * Message.what codes passed from the HTTP callbacks to handler.
	 */
	private static final int SUCCESS = 1001;
	private static final int ERRO = 1003;
	private TextView xxcx_tv_xc;
	private EditText xxcx_et;
	private TextView xxcx_tv_xcjg;
	private TextView xxcx_tv_xcjg1;
	private TextView xxcx_tv_xcjg2;
	private TextView xxcx_tv_xcjg3;
	private LinearLayout xxcx_ll_xcjg;
	/**
	 * Its looper is that of the thread building the activity, so the callbacks' messages can
	 * safely change views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			closeProgressDialog();
			switch (msg.what) {
			case SUCCESS:
				String json = (String) msg.obj;
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					// getString also coerces numbers; a reply with man 3, woman 2 and count 5
					// shows "同名男性：3人", "同名女性：2人" and "同名总数：5人".
					if (jsonObject.getString("respCode").equals("0000")) {
						xxcx_tv_xcjg1.setText("同名男性："
								+ jsonObject.getJSONObject("respInfo").getString("man") + "人");
						xxcx_tv_xcjg2.setText("同名女性："
								+ jsonObject.getJSONObject("respInfo").getString("woman") + "人");
						xxcx_tv_xcjg3.setText("同名总数："
								+ jsonObject.getJSONObject("respInfo").getString("count") + "人");
						// Shown only after all three counts are set, so a missing key leaves the
						// area hidden.
						xxcx_tv_xcjg.setVisibility(View.VISIBLE);
						xxcx_ll_xcjg.setVisibility(View.VISIBLE);
					} else {
						showToast(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					// A parse failure or missing key is toasted as a network error.
					e.printStackTrace();
					showToast("网络错误");
				}

				break;
			case ERRO:
				showToast("网络错误");
				break;
			}
		};
	};

	/**
	 * setContentView must come before init so findViewById finds the views, and init before click.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("武汉市同姓名查询");
		setContentView(R.layout.activity_tmcx);
		init();
		click();
	}

	private void init() {
		xxcx_et = (EditText) findViewById(R.id.xxcx_et);
		xxcx_tv_xc = (TextView) findViewById(R.id.xxcx_tv_xc);
		xxcx_tv_xcjg = (TextView) findViewById(R.id.xxcx_tv_xcjg);
		xxcx_tv_xcjg1 = (TextView) findViewById(R.id.xxcx_tv_xcjg1);
		xxcx_tv_xcjg2 = (TextView) findViewById(R.id.xxcx_tv_xcjg2);
		xxcx_tv_xcjg3 = (TextView) findViewById(R.id.xxcx_tv_xcjg3);
		xxcx_ll_xcjg = (LinearLayout) findViewById(R.id.xxcx_ll_xcjg);
	}

	private void click() {
		xxcx_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Blank or whitespace-only input disables and greys the view, so no empty name can
				// be submitted by tapping it.
				if (xxcx_et.getText().toString().trim().isEmpty()) {
					xxcx_tv_xc.setTextColor(getResources().getColor(R.color.grey));
					xxcx_tv_xc.setEnabled(false);
				} else {
					xxcx_tv_xc.setTextColor(getResources().getColor(R.color.xctvbullebg));
					xxcx_tv_xc.setEnabled(true);
				}
			}
		});
		xxcx_tv_xc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject json = new JSONObject();
				try {
					// The name is trimmed but not otherwise validated before sending.
					json.put("name", xxcx_et.getText().toString().trim());
					// 上一次的结果不留给这次查询
					xxcx_tv_xcjg.setVisibility(View.GONE);
					xxcx_ll_xcjg.setVisibility(View.GONE);
					showProgressDialog("加载中");
					// The callbacks only wrap the reply in a Message; handler does the parsing.
					HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_QUERY_SAMENAME, json.toString(),
							new HttpCallbackListener() {

								@Override
								public void onFinish(String response) {
									Message msg = new Message();
									msg.what = SUCCESS;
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
					// Reached only if put rejects its arguments; no request is sent then.
					e.printStackTrace();
				}
			}
		});
	}

}
