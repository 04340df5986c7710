/*
 * Submits the text typed by the user as expressId, together with the relationId from the launching
 * Intent, to the server and closes the screen once the server accepts it. A click on the submit
 * layout checks the trimmed input and builds the JSON body, and HttpUtil sends it. The HTTP
 * callbacks only wrap the outcome in a Message. handleMessage then parses the reply, shows a toast
 * and finishes the activity when respCode is "0000".
 */
package com.alvilio.whpolice.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YZDHLRActivity extends BaseActivity {
    private EditText yzdhlr_et_yzdh;
    private RelativeLayout yzdhlr_rl_lr;
    private String relationId;
    private static final int ERRO = 1000;
    private static final int FINISH = 1001;
    /**
     * The handler is created with the no-argument constructor while the activity is built, so it
     * delivers on that thread's Looper. Both HTTP callbacks route through it, so toasts and
     * finish() run here rather than inside the callback.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERRO:
                    showToast("网络错误");
                    break;
                case FINISH:
                    String s = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        // Only "0000" counts as success. Any other code shows the server's respMsg
                        // and keeps the screen open for another try. A body that is not JSON, or
                        // has no respCode, only prints a stack trace.
                        if (jsonObject.getString("respCode").equals("0000")) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(jsonObject.getString("respMsg"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
        setTitleString("邮政单号录入");
        setContentView(R.layout.activity_yzdhlr);
        // getString with a default gives an empty string when the extras hold no relationId, so
        // the request still carries that key.
        relationId = getIntent().getExtras().getString("relationId", "");
        init();
    }

    private void init() {
        yzdhlr_et_yzdh = (EditText) findViewById(R.id.yzdhlr_et_yzdh);
        yzdhlr_rl_lr = (RelativeLayout) findViewById(R.id.yzdhlr_rl_lr);
        yzdhlr_rl_lr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Whitespace-only input counts as empty: "   " trims to "" and only shows the
                // toast, so no request is sent.
                if (yzdhlr_et_yzdh.getText().toString().trim().isEmpty()) {
                    showToast("邮政单号不能为空");
                } else {
                    String expressId = yzdhlr_et_yzdh.getText().toString()
                            .trim();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("expressId", expressId);
                        jsonObject.put("relationId", relationId);
                        String url = ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BIZ_SAVEYZDH;
                        HttpUtil.sendHttpRequest(url, jsonObject.toString(),
                                new HttpCallbackListener() {
                                    @Override
                                    public void onFinish(String response) {
                                        Message message = new Message();
                                        message.what = FINISH;
                                        message.obj = response;
                                        handler.sendMessage(message);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // The exception is dropped. The handler only sees ERRO and
                                        // shows a generic network-error toast.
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
