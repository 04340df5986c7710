/*
 * Lists nearby police stations and opens the detail screen for a tapped one. onCreateView builds
 * the list and at once posts an empty JSON object to the near-police service. The reply comes back
 * on HttpUtil's worker thread and is handed to the handler. On respCode 0000 the handler passes
 * the reply and nearPoliceList to JsonHelpUtil.analysisNearPolice, then refreshes the adapter. The
 * adapter and the click listener read the same list, so a row position is also the item's index.
 */
package com.alvilio.whpolice.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.PoliceInfoActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.NearPolice;
import com.alvilio.whpolice.util.JsonHelpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近警局
 */
public class WebMapFragment extends Fragment {
	private static final int SUCCESS = 1001;
	private static final int ERRO = 1002;
	/**
	 * Shared backing list: the adapter displays it and item clicks index into it, so changes to it
	 * should be followed by notifyDataSetChanged on the main thread.
	 */
	private ArrayList<NearPolice> nearPoliceList = new ArrayList<NearPolice>();
	private ArrayAdapter<NearPolice> adapter;

	/**
	 * Bound to the looper of the thread that creates the fragment, which lets replies from the
	 * worker thread reach the list views.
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
					// Only a 0000 code leads to parsing; any other code shows respMsg and leaves
					// the list as it was.
					if (jsonObject.getString("respCode").equals("0000")) {
						JsonHelpUtil.analysisNearPolice(json, nearPoliceList);
						adapter.notifyDataSetChanged();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webmap, container, false);
		ListView listView = (ListView) view.findViewById(R.id.webmap_lv);
		// 每行两行字：警局名称、地址
		adapter = new ArrayAdapter<NearPolice>(getActivity(),
				android.R.layout.simple_list_item_2, android.R.id.text1, nearPoliceList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = super.getView(position, convertView, parent);
				((TextView) item.findViewById(android.R.id.text1)).setText(getItem(position).getName());
				((TextView) item.findViewById(android.R.id.text2)).setText(getItem(position).getAddress());
				return item;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(), PoliceInfoActivity.class);
				// NearPolice is Serializable, which is what lets it travel as an intent extra.
				intent.putExtra("nearPolice", nearPoliceList.get(arg2));
				startActivity(intent);
			}
		});
		// Sent each time the view is created; the body is an empty JSON object.
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR
				+ ServiceConfig.SERVICE_INTERFACE_QUERY_NEARPOLICE, "{}",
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
		return view;
	}

	// 用Application弹出，页面已关闭时也不会出错
	private void showToast(String toast) {
		Toast.makeText(MyApplication.getInstance(), toast, Toast.LENGTH_SHORT).show();
	}
}
