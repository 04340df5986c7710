/*
 * Lets a user request real-name verification with a police serial number and a department type.
 * init fills a spinner with eight department labels and keeps the field type in step with the
 * chosen position. The title bar's right button checks the serial number and posts a JSON request.
 * The HTTP callback forwards the outcome to handler as a SUCCESS or ERRO message. handler closes
 * the progress dialog and reads respCode, then either finishes the screen or shows the server's
 * message.
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SMRZLSHActivity extends BaseActivity {
	private Spinner sp;
	private ArrayAdapter<String> adapter;
	private EditText smrz_et_lsh;
	private List<String> typelist = new ArrayList<String>();
	static final String TYPE_CRJ = "crj";// 出入境管理
	static final String TYPE_HZC = "hzc";// 户政
	static final String TYPE_JDC = "jdc";// 麻醉品管理
	static final String TYPE_JGJ = "jgj";// 交管
	static final String TYPE_NBC = "nbc";// 内保
	static final String TYPE_WJC = "wjc";// 网监
	static final String TYPE_XFJ = "xfj";// 消防
	static final String TYPE_ZAC = "zac";// 治安

	/**
	 * Department code sent as departType. It starts as the code for spinner position 0, so it
	 * matches the initial choice even before onItemSelected fires.
	 */
	private String type = "hzc";
	/**
	 * Message codes the HTTP callback uses to tell handler whether a response arrived or the
	 * request failed.
	 */
	private static final int SUCCESS = 1001;
	private static final int ERRO = 1002;
	/**
	 * Handles the request outcome on the thread that created it, so toasts and finish run there
	 * rather than inside the HTTP callback. A respCode of "0000" counts as accepted and closes the
	 * screen. Any other code shows respMsg, and a response that is not valid JSON is only logged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeProgressDialog();
			String json;
			JSONObject jsonObject;
			switch (msg.what) {
			case SUCCESS:
				json = (String) msg.obj;
				try {
					jsonObject = new JSONObject(json);
					if (jsonObject.getString("respCode").equals("0000")) {
						showToast("提交成功，请等待处理");
						finish();
					} else {
						showToast(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case ERRO:
				showToast("网络错误");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("实名认证");
		setContentView(R.layout.activity_smrz_lsh);
		init();
	}

	private void init() {
		// The order of these labels must match the position cases in onItemSelected, because the
		// label at index n is submitted as the code set for case n; for example index 2, 出入境,
		// sends "crj".
		typelist.add("户政");
		typelist.add("治安");
		typelist.add("出入境");
		typelist.add("交管");
		typelist.add("消防");
		typelist.add("禁毒");
		typelist.add("网监");
		typelist.add("内保");
		smrz_et_lsh = (EditText)findViewById(R.id.smrz_et_lsh);
		sp = (Spinner) findViewById(R.id.smrz_sp);
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, typelist);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				switch (arg2) {
				case 0:
					type = TYPE_HZC;
					break;
				case 1:
					type = TYPE_ZAC;
					break;
				case 2:
					type = TYPE_CRJ;
					break;
				case 3:
					type = TYPE_JGJ;
					break;
				case 4:
					type = TYPE_XFJ;
					break;
				case 5:
					type = TYPE_JDC;
					break;
				case 6:
					type = TYPE_WJC;
					break;
				case 7:
					type = TYPE_NBC;
					break;
				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The shared title-bar button is reused as the submit button: its background is cleared,
		// and it is given text and made visible.
		TextView rightbutton = getRightButton();
		rightbutton.setBackgroundResource(0);
		rightbutton.setText("提交");
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Blank or whitespace-only input is rejected with a toast; otherwise the trimmed
				// value is what gets sent as itemNo.
				if (smrz_et_lsh.getText().toString().trim().isEmpty()) {
					showToast("流水号不能为空");
				}else{
					final JSONObject json = new JSONObject();
					try {
						json.put("itemNo",smrz_et_lsh.getText().toString().trim());
						// The id card field is filled from the logged-in user's sid, so a user
						// must be logged in when submitting.
						json.put("idCard", MyApplication.getInstance().getLoginUser().getSid());
						json.put("departType", type);
						// rzfs is always "1" on this screen, whichever department is chosen.
						json.put("rzfs", "1");
						HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_USER_REALSTATE, json.toString(),
								new HttpCallbackListener() {
			
									@Override
									public void onFinish(String response) {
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
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
