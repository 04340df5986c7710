/*
 * Looks up a household-registration approval result from a flow number and an ID card number.
 * onCreate binds the views in init, then click wires two text watchers that enable the query view
 * only while both fields hold non-blank text. It also wires a click listener that checks the ID,
 * hides the previous result, shows a progress dialog and posts a JSON request. The HTTP callbacks
 * forward the outcome as a SUCCESS or ERRO message to handler, which closes the progress dialog
 * and then reveals the result, toasts the server message or shows a "not found" dialog.
 */
package com.alvilio.whpolice.activity.xingxichaxun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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
import com.alvilio.whpolice.util.VerificationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 户口审批结果查询activity
 */
public class HKSPJGCXAcitvity extends BaseActivity {
	/**
	 * Message.what codes passed from the HTTP callbacks to handler; only these two are ever sent.
	 */
	private static final int SUCCESS = 1001;
	private static final int ERRO = 1003;
	/**
	 * Query trigger; the watchers switch its colour and enabled state, and a disabled view
	 * receives no clicks.
	 */
	private TextView xxcx_tv_xc;
	private EditText xxcx_et1;
	private EditText xxcx_et2;
	/**
	 * xxcx_tv_xcjg and xxcx_ll_xcjg are hidden before each request and shown together only once a
	 * non-empty result arrives.
	 */
	private TextView xxcx_tv_xcjg;
	private TextView xxcx_tv_xcjg1;
	private LinearLayout xxcx_ll_xcjg;
	/**
	 * Created while the activity is constructed, so messages run on that thread's looper, where
	 * the views may be updated.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs first for every message, so the dialog opened at query time closes whatever the
			// outcome.
			closeProgressDialog();
			switch (msg.what) {
			case SUCCESS:
				String json = (String) msg.obj;
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					// Any respCode other than "0000" is a failure; respMsg is toasted and the
					// result area stays hidden.
					if (!jsonObject.getString("respCode").equals("0000")) {
						showToast(jsonObject.getString("respMsg"));
						return;
					}
					// getString throws if respInfo or spResult is missing, which sends control to
					// the catch block below.
					String jieguo=jsonObject.getJSONObject("respInfo").getString("spResult");
					// An empty spResult means nothing is on record; the dialog's button only
					// dismisses it.
					if(TextUtils.isEmpty(jieguo)){
						Dialog alertDialog = new AlertDialog.Builder(HKSPJGCXAcitvity.this).setMessage("未查到信息，您可能未办理相关业务")
								.setPositiveButton("好的", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

									}
								}).create();
						alertDialog.show();
						return;
					}
					// Reads spResult again instead of reusing jieguo; for example, spResult "X"
					// displays "结果信息：X".
					xxcx_tv_xcjg1.setText("结果信息："
							+ jsonObject.getJSONObject("respInfo").getString("spResult"));
					xxcx_tv_xcjg.setVisibility(View.VISIBLE);
					xxcx_ll_xcjg.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					// Malformed JSON or a missing key gets the same "not found" dialog as an empty
					// result, not a network-error toast.
					e.printStackTrace();
					Dialog alertDialog = new AlertDialog.Builder(HKSPJGCXAcitvity.this).setMessage("未查到信息，您可能未办理相关业务")
							.setPositiveButton("好的", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create();
					alertDialog.show();


				}

				break;
			// ERRO carries no payload because the exception from onError is not passed on.
			case ERRO:
				showToast("网络错误");
				break;
			}
		};
	};

	/**
	 * init must follow setContentView because findViewById needs the inflated layout, and click
	 * must follow init because it uses the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("户口审批事项进度查询");
		setContentView(R.layout.activity_hkspjgcx);
		init();
		click();
	}

	private void init() {
		xxcx_et1 = (EditText) findViewById(R.id.xxcx_et1);
		xxcx_et2 = (EditText) findViewById(R.id.xxcx_et2);
		xxcx_tv_xc = (TextView) findViewById(R.id.xxcx_tv_xc);
		xxcx_tv_xcjg = (TextView) findViewById(R.id.xxcx_tv_xcjg);
		xxcx_tv_xcjg1 = (TextView) findViewById(R.id.xxcx_tv_xcjg1);
		xxcx_ll_xcjg = (LinearLayout) findViewById(R.id.xxcx_ll_xcjg);
	}

	private void click() {
		xxcx_et1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Re-checks both fields on each edit; whitespace-only text counts as empty, so "
				// " keeps the view grey and disabled.
				if (xxcx_et1.getText().toString().trim().isEmpty()||xxcx_et2.getText().toString().trim().isEmpty()) {
					xxcx_tv_xc.setTextColor(getResources().getColor(R.color.grey));
					xxcx_tv_xc.setEnabled(false);
				} else {
					xxcx_tv_xc.setTextColor(getResources().getColor(R.color.xctvbullebg));
					xxcx_tv_xc.setEnabled(true);
				}
			}
		});
		// Applies the same both-fields rule, so editing either field re-evaluates the pair.
		xxcx_et2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (xxcx_et1.getText().toString().trim().isEmpty()||xxcx_et2.getText().toString().trim().isEmpty()) {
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
					// Only the ID field is checked; the flow number is sent as typed, trimmed.
					if (VerificationUtil.isID(xxcx_et2.getText().toString().trim())) {
						json.put("flowNum", xxcx_et1.getText().toString().trim());
						json.put("idCard", xxcx_et2.getText().toString().trim());
						// 上一次的结果不留给这次查询
						xxcx_tv_xcjg.setVisibility(View.GONE);
						xxcx_ll_xcjg.setVisibility(View.GONE);
						showProgressDialog("加载中");
						// The body is the JSON text holding flowNum and idCard; the callbacks only
						// wrap the reply in a Message, so all parsing happens in handler.
						HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_QUERY_HKSPREASULT, json.toString(),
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
					} else {
						showToast("身份证格式不合法");
					}
				} catch (JSONException e) {
					// Reached only if put rejects an argument; no request is sent in that case.
					e.printStackTrace();
				}
			}
		});
	}

}
