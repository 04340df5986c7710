/*
 * Queries the server by ID-card number and shows four fields from the reply's respInfo (xm, jzzh,
 * jzzywhj, jzzyxq) under fixed labels. A TextWatcher enables the query button only while the
 * trimmed input is non-empty. A click checks the number with VerificationUtil.isID, hides any
 * earlier result, opens a progress dialog and sends {"idCard": ...} through HttpUtil. The HTTP
 * callbacks post SUCCESS or ERRO to handler. handleMessage closes the progress dialog and then
 * shows a toast, shows a not-found dialog, or fills and reveals the result views.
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

public class BLJZZJDCXActivity extends BaseActivity {
    private EditText xxcx_et;
    private TextView xxcx_tv_xc;
    private TextView xxcx_tv_xcjg;
    private LinearLayout xxcx_ll_xcjg;
    private TextView xxcx_tv_xcjg1;
    private TextView xxcx_tv_xcjg2;
    private TextView xxcx_tv_xcjg3;
    private TextView xxcx_tv_xcjg4;
    private static final int SUCCESS = 1001;
    private static final int ERRO = 1003;
    /**
     * Each message first closes the progress dialog opened by the click. This way a success, a
     * server error, a parse failure and a network error all end the loading state.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            closeProgressDialog();
            switch (msg.what) {
                case SUCCESS:
                    String s = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        System.out.println(s);
                        // Any respCode other than "0000" shows respMsg and returns before break.
                        // The result views stay hidden, as the click left them.
                        if (!jsonObject.getString("respCode").equals("0000")) {
                            showToast(jsonObject.getString("respMsg"));
                            return;
                        }
                        // An empty jzzh in a successful reply means no record. For example,
                        // {"respCode":"0000","respInfo":{"jzzh":""}} opens the not-found dialog
                        // and leaves the results hidden.
                        String juzhuz = jsonObject.getJSONObject("respInfo")
                                .getString("jzzh");
                        if (TextUtils.isEmpty(juzhuz)) {
                            // The positive button's listener does nothing, because an AlertDialog
                            // button dismisses the dialog by itself.
                            Dialog alertDialog = new AlertDialog.Builder(
                                    BLJZZJDCXActivity.this)
                                    .setMessage("未查到信息，您可能未办理相关业务")
                                    .setPositiveButton("好的",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface arg0,
                                                        int arg1) {
                                                }
                                            }).create();
                            alertDialog.show();
                            return;
                        }
                        // Each line re-reads respInfo and adds a fixed label. If any of the four
                        // keys is missing, getString throws and the catch below takes over, even
                        // if earlier lines were already set.
                        xxcx_tv_xcjg1.setText("姓名："
                                + jsonObject.getJSONObject("respInfo")
                                .getString("xm"));
                        xxcx_tv_xcjg2.setText("居住证号："
                                + jsonObject.getJSONObject("respInfo")
                                .getString("jzzh"));
                        xxcx_tv_xcjg3.setText("居住证业务环节："
                                + jsonObject.getJSONObject("respInfo")
                                .getString("jzzywhj"));
                        xxcx_tv_xcjg4.setText("居住证有效期："
                                + jsonObject.getJSONObject("respInfo")
                                .getString("jzzyxq"));
                        // The results are revealed only after all four lines are filled, so text
                        // left over from a fill that threw part-way never becomes visible.
                        xxcx_tv_xcjg.setVisibility(View.VISIBLE);
                        xxcx_ll_xcjg.setVisibility(View.VISIBLE);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Dialog alertDialog = new AlertDialog.Builder(
                                BLJZZJDCXActivity.this)
                                .setMessage("未查到信息，您可能未办理相关业务")
                                .setPositiveButton("好的",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface arg0,
                                                    int arg1) {
                                            }
                                        }).create();
                        alertDialog.show();
                    }

                    break;
                case ERRO:
                    showToast("网络错误");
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
        setTitleString("办理居住证进度查询");
        setContentView(R.layout.activity_bljzzjdcx);
        // init must run before click, because the listeners use the views that init looks up.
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
        xxcx_tv_xcjg4 = (TextView) findViewById(R.id.xxcx_tv_xcjg4);
        xxcx_ll_xcjg = (LinearLayout) findViewById(R.id.xxcx_ll_xcjg);
    }

    private void click() {
        // The watcher reacts only to edits. Until the first change, the button keeps whatever
        // enabled state and colour the layout gives it.
        xxcx_et.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Whitespace-only input counts as empty: "   " leaves the button grey and
                // disabled.
                if (xxcx_et.getText().toString().trim().isEmpty()) {
                    xxcx_tv_xc.setTextColor(getResources().getColor(
                            R.color.grey));
                    xxcx_tv_xc.setEnabled(false);
                } else {
                    xxcx_tv_xc.setTextColor(getResources().getColor(
                            R.color.xctvbullebg));
                    xxcx_tv_xc.setEnabled(true);
                }

            }
        });

        xxcx_tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JSONObject json = new JSONObject();
                try {
                    // Input that fails isID never reaches the network. The else branch only shows
                    // a toast and, unlike a valid query, leaves the previous result visible.
                    if (VerificationUtil.isID(xxcx_et.getText().toString().trim())) {
                        json.put("idCard", xxcx_et.getText().toString().trim());
                        // 上一次的结果不留给这次查询
                        xxcx_tv_xcjg.setVisibility(View.GONE);
                        xxcx_ll_xcjg.setVisibility(View.GONE);
                        showProgressDialog("加载中");
                        final String url = ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_QUERY_LIVECARDPRO;
                        HttpUtil.sendHttpRequest(url, json.toString(),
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
                                        // Only the ERRO code is passed on, not the exception, so
                                        // every failure shows the same network-error toast.
                                        Message message = new Message();
                                        message.what = ERRO;
                                        handler.sendMessage(message);
                                    }
                                });
                    } else {
                        showToast("身份证格式不合法");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
