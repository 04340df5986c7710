/*
 * Runs identity checking by document photo in two network steps. The user picks an image through
 * the system content picker. The submit button then reads its bytes, Base64-encodes them and posts
 * them with the login sid. On a 0000 reply the handler takes respInfo.fileId and posts a second
 * request with the sid as idCard, mode 2 and that file id. A 0000 reply to the second request
 * shows a notice and closes the screen. Both requests go through sendRequest, which opens the
 * progress dialog, and through the handler, which closes it.
 */
package com.alvilio.whpolice.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证--证件认证：上传证件照片后提交认证
 */
public class SMRZZJRZActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult checks to recognise the picker's result.
	 */
	private static final int PICK_PHOTO = 1;
	/**
	 * Message codes: UPLOAD_SUCCESS and SUCCESS tag replies to the first and second request, and
	 * ERRO marks a request that failed.
	 */
	private static final int UPLOAD_SUCCESS = 1000;
	private static final int SUCCESS = 1001;
	private static final int ERRO = 1002;
	private ImageView smrz_zjrz_iv;
	/**
	 * Stays null until a picture is picked; submit refuses to run while it is null.
	 */
	private Uri photoUri;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closed for every message, so each dialog opened by sendRequest ends whether the
			// reply is good, rejected or an error.
			closeProgressDialog();
			switch (msg.what) {
			case UPLOAD_SUCCESS:
			case SUCCESS:
				// Both codes parse the same reply shape; any respCode other than 0000 shows
				// respMsg and stops the chain at that step.
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					if (!jsonObject.getString("respCode").equals("0000")) {
						showToast(jsonObject.getString("respMsg"));
					} else if (msg.what == UPLOAD_SUCCESS) {
						// 照片已上传，用返回的文件id提交认证
						JSONObject json = new JSONObject();
						json.put("idCard", MyApplication.getInstance().getLoginUser().getSid());
						json.put("rzfs", "2");
						json.put("fileId", jsonObject.getJSONObject("respInfo").getString("fileId"));
						sendRequest(ServiceConfig.SERVICE_INTERFACE_USER_REALSTATE, json, SUCCESS);
					} else {
						showToast("提交成功，请等待处理");
						finish();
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
		setContentView(R.layout.activity_smrz_zjrz);
		smrz_zjrz_iv = (ImageView) findViewById(R.id.smrz_zjrz_iv);
		findViewById(R.id.smrz_zjrz_btn_pick).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		TextView rightbutton = getRightButton();
		rightbutton.setBackgroundResource(0);
		rightbutton.setText("提交");
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (photoUri == null) {
					showToast("请先选择证件照片");
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("sid", MyApplication.getInstance().getLoginUser().getSid());
					json.put("fileName", photoUri.getLastPathSegment());
					// NO_WRAP keeps the encoded photo free of line breaks inside the JSON string.
					json.put("file", Base64.encodeToString(readPhoto(), Base64.NO_WRAP));
					sendRequest(ServiceConfig.SERVICE_INTERFACE_USER_UPLOADREALSTATEFILE, json, UPLOAD_SUCCESS);
				} catch (IOException e) {
					showToast("读取照片失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves any earlier photo in place.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			photoUri = data.getData();
			smrz_zjrz_iv.setImageURI(photoUri);
		}
	}

	private byte[] readPhoto() throws IOException {
		InputStream in = getContentResolver().openInputStream(photoUri);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			// Copies in 4096-byte chunks until read returns -1; the finally block closes the
			// stream even if a read throws.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/**
	 * what is the message code the reply will carry back to the handler, so one method serves both
	 * steps.
	 */
	private void sendRequest(String service, JSONObject json, final int what) {
		showProgressDialog("提交中");
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + service, json.toString(), new HttpCallbackListener() {
			@Override
			public void onFinish(String response) {
				Message message = new Message();
				message.what = what;
				message.obj = response;
				// Replies arrive on HttpUtil's worker thread, so they are handed to the handler
				// instead of touching views here.
				handler.sendMessage(message);
			}

			@Override
			public void onError(Exception e) {
				Message message = new Message();
				message.what = ERRO;
				handler.sendMessage(message);
			}
		});
	}
}
