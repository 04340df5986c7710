/*
 * Pages through the user's ZXBIZ records in an XListView and opens either a detail screen or a web
 * form from it. onCreate picks the logged-in user or an empty User, wires the list and button, and
 * fetches page 1. XListView's pull-up calls onLoadMore, which fetches the next page while loadmore
 * is true. loadZXList's callback classifies each reply by the item count that
 * JsonHelpUtil.analysisZXL returns, then hands the page to handler. handler appends the page to
 * zXList, creates or refreshes the adapter, and disables pull-up after the last page.
 */
package com.alvilio.whpolice.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.adapter.ZXListAdapter;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.model.ZXBIZ;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ZXListActivity extends BaseActivity implements XListView.IXListViewListener {
	private User user;
	private XListView xListView;
	private ZXListAdapter zXListAdapter;
	private ArrayList<ZXBIZ> zXList=new ArrayList<ZXBIZ>();
	/**
	 * pageNo is the next page to request; it advances only after a full page arrives, so a failed
	 * load retries the same page.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	// 是否还能加载更多，在onLoadMore中判断
	private boolean loadmore = true;
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = 1002;
	private static final int LOADMOREERRO = 1003;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesslist);
		setTitleString("网上咨询");
		showBack();
		MyApplication myApplication = (MyApplication) getApplication();
		// With no logged-in user an empty User is used, so the list request is still sent and the
		// right button shows the login prompt instead of opening the form.
		if(myApplication.getLoginUser()==null)
			user = new User();
		else
			user = myApplication.getLoginUser();
		xListView = (XListView) findViewById(R.id.buslist);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		loadZXList();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle=new Bundle();
				// The clicked position indexes zXList directly, and the chosen record is passed to
				// ZXActivity under the key it reads back.
				bundle.putSerializable("zxbiz", zXList.get(arg2));
				Intent intent=new Intent(ZXListActivity.this,ZXActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		setRightButtonClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (TextUtils.isEmpty(user.getSid())) {
					AlertDialog.Builder bu = new AlertDialog.Builder(ZXListActivity.this);
					bu.setTitle("请登录后再操作");
					bu.setPositiveButton("好的", null);
					bu.create().show();
				} else {
					Bundle bundle = new Bundle();
					// The sid goes into the form URL's query string, and finish removes this list
					// from the back stack once the form opens.
					bundle.putString("url", ServiceConfig.SERVICE_ADDR + "/html/wsjj-zx-page.html?sid="
							+ user.getSid());
					bundle.putString("type", "zx");
					Intent intent = new Intent(ZXListActivity.this,
							WebViewActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();

				}
			}
		});
	}
	private void loadZXList(){
		// The body carries pageNo and pageSize as strings; for example, after one full first page
		// the next load sends page "2" with size "20".
		JSONObject zXjson = JsonHelpUtil.constructorTSBIZList(user.getSid(),
				pageNo + "", pageSize + "");
		showProgressDialog("载入中");
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_ZXL, zXjson.toString(),
				new HttpCallbackListener() {

					@Override
					public void onFinish(String response) {
						System.out.println(response);
						ArrayList<ZXBIZ> page = new ArrayList<ZXBIZ>();
						// analysisZXL fills page and returns its item count, or -1 on failure. A
						// count of exactly 20 advances pageNo and keeps paging on. Any other count
						// below 20 ends paging. -1 reports an error and leaves pageNo and loadmore
						// unchanged.
						int loadmoreint = JsonHelpUtil.analysisZXL(response,
								page);
						if (loadmoreint == pageSize) {

							// pageNo and loadmore change here in the callback, before handler has
							// appended the page to zXList.
							pageNo++;
							loadmore = true;
							Message message = new Message();
							message.what = LOADMORESUCCESS;
							message.obj = page;
							handler.sendMessage(message);
						} else if (loadmoreint < pageSize
								&& loadmoreint != -1) {
							loadmore = false;
							Message message = new Message();
							message.what = LOADMOREEND;
							message.obj = page;
							handler.sendMessage(message);

						} else if (loadmoreint == -1) {
							Message message = new Message();
							message.what = LOADMOREERRO;
							handler.sendMessage(message);
						}

					}

					@Override
					public void onError(Exception e) {

						Message message = new Message();
						message.what = LOADMOREERRO;
						handler.sendMessage(message);

					}
				});
	}
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// The scroll offsets are read before the adapter update and written back after it, so
			// appending rows keeps the current position.
			int x = xListView.getScrollX();
			int y = xListView.getScrollY();
			super.handleMessage(msg);
			closeProgressDialog();
			switch (msg.what) {

			case LOADMORESUCCESS:
				zXList.addAll((ArrayList<ZXBIZ>) msg.obj);
				xListView.stopLoadMore();
				// The adapter is created on the first successful page; later pages only notify it
				// that zXList has grown.
				if (zXListAdapter != null) {
					zXListAdapter.notifyDataSetChanged();
				} else {
					zXListAdapter = new ZXListAdapter(ZXListActivity.this, zXList);
					xListView.setAdapter(zXListAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				break;
			// 到最后了
			case LOADMOREEND:
				zXList.addAll((ArrayList<ZXBIZ>) msg.obj);
				xListView.stopLoadMore();
				if (zXListAdapter != null) {
					zXListAdapter.notifyDataSetChanged();
				} else {
					zXListAdapter = new ZXListAdapter(ZXListActivity.this, zXList);
					xListView.setAdapter(zXListAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				xListView.setPullLoadEnable(false);// 加载全部后禁用上拉加载
				showToast("到最后了");
				break;
			case LOADMOREERRO:
				// On error, paging stays enabled and pageNo is unchanged, so the next pull-up
				// requests the same page again.
				xListView.stopLoadMore();
				showToast("网络错误");
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void onRefresh() {

	}
	@Override
	public void onLoadMore() {
		// Once a short page has cleared loadmore, further pull-ups send no request.
		if (loadmore) {
			loadZXList();
		}
	}

}
