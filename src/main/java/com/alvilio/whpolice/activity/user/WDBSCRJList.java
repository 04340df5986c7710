/*
 * Shows the logged-in user's records of this kind as a paged list, 20 per page, and opens
 * WDBSCRJInfoActivity with the tapped record. loadcrjlist posts a JSON request built from the
 * user's sid, pageNo and pageSize. Its callback parses one page and passes it in a Message to
 * handler, which appends it to crjlist on the thread that created the activity. pageNo and
 * loadmore are shared state: the callback writes them, and onLoadMore reads them to decide whether
 * to fetch again. The first page is requested from onCreate, and each later page is requested when
 * the list's load-more fires.
 */
package com.alvilio.whpolice.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.adapter.WDBSCRJAdapter;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.model.WDBSCRJ;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

public class WDBSCRJList extends BaseActivity implements XListView.IXListViewListener {

	private XListView xListView; // 自定义下拉刷新列表
	private WDBSCRJAdapter wdbscrjAdapter;
	/**
	 * Backing list shared with the adapter; pages are only appended, so a row position is also an
	 * index into this list.
	 */
	private ArrayList<WDBSCRJ> crjlist = new ArrayList<WDBSCRJ>();
	private User user;
	/**
	 * Message codes: 1001 means a full page, 1002 the last page and 1003 an error.
	 */
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = LOADMORESUCCESS + 1;
	private static final int LOADMOREERRO = LOADMOREEND + 1;
	/**
	 * One-based page number; it advances only after a full page, so after an error the next
	 * load-more asks for the same page again.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Cleared once a short page arrives, which stops onLoadMore from sending further requests.
	 */
	private boolean loadmore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("详情列表");
		showBack();
		setContentView(R.layout.businesslist);
		MyApplication myApplication = (MyApplication) getApplication();
		user = myApplication.getLoginUser();
		setContentView(R.layout.businesslist);
		xListView = (XListView) this.findViewById(R.id.buslist);
		// Pull-up loading must be on for the list to call onLoadMore.
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		loadcrjlist();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle = new Bundle();
				// The clicked position indexes crjlist directly; the record travels as a
				// Serializable under the key "crj".
				bundle.putSerializable("crj", crjlist.get(arg2));
				Intent intent = new Intent(WDBSCRJList.this,
						WDBSCRJInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The scroll offsets are read before the data changes and written back after it, so
			// appending rows does not move the view.
			int x = xListView.getScrollX();
			int y = xListView.getScrollY();
			super.handleMessage(msg);
			// Every message ends a load, so any progress dialog is closed before the switch.
			closeProgressDialog();
			switch (msg.what) {
			case LOADMORESUCCESS:
				crjlist.addAll((ArrayList<WDBSCRJ>) msg.obj);
				xListView.stopLoadMore();
				if (wdbscrjAdapter != null) {
					wdbscrjAdapter.notifyDataSetChanged();
				} else {
					// The adapter is created on the first page and wraps the same crjlist
					// instance; later pages only need notifyDataSetChanged.
					wdbscrjAdapter = new WDBSCRJAdapter(WDBSCRJList.this,
							crjlist);
					xListView.setAdapter(wdbscrjAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				break;
			case LOADMOREEND:
				crjlist.addAll((ArrayList<WDBSCRJ>) msg.obj);
				xListView.stopLoadMore();
				if (wdbscrjAdapter != null) {
					wdbscrjAdapter.notifyDataSetChanged();
				} else {
					wdbscrjAdapter = new WDBSCRJAdapter(WDBSCRJList.this,
							crjlist);
					xListView.setAdapter(wdbscrjAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				// After the last page, pull-up loading is switched off so the footer stops
				// offering more.
				xListView.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			case LOADMOREERRO:
				// On an error, rows already loaded stay, and pageNo is left unchanged for a retry.
				xListView.stopLoadMore();

				showToast("网络错误");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (loadmore) {
			loadcrjlist();
		}
	}

	private void loadcrjlist() {
		MyApplication myApplication = (MyApplication) getApplication();
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_MYCRJWORK,
				JsonHelpUtil
						.constructorTSBIZList(myApplication.getLoginUser()
								.getSid(), pageNo + "", pageSize + "").toString(),
						new HttpCallbackListener() {

							@Override
							public void onFinish(String response) {
								System.out.println(response);
								ArrayList<WDBSCRJ> page = new ArrayList<WDBSCRJ>();
								int loadmoreint = JsonHelpUtil
										.analysisMyCRJWork(response, page);
								// For example, 20 parsed items moves pageNo from 1 to 2, 7 items
								// ends paging, and -1 reports an error; a count above 20 matches
								// no branch and sends no message.
								if (loadmoreint == pageSize) {
									pageNo++;
									loadmore = true;
									Message msg = new Message();
									msg.what = LOADMORESUCCESS;
									msg.obj = page;
									handler.sendMessage(msg);
								} else if (loadmoreint < pageSize && loadmoreint != -1) {
									loadmore = false;
									Message msg = new Message();
									msg.what = LOADMOREEND;
									msg.obj = page;
									handler.sendMessage(msg);
								} else if (loadmoreint == -1) {
									Message msg = new Message();
									msg.what = LOADMOREERRO;
									handler.sendMessage(msg);
								}
					}

					@Override
					public void onError(Exception e) {
						// A transport failure is reported through the same error message as an
						// unparseable response.
						Message msg = new Message();
						msg.what = LOADMOREERRO;
						handler.sendMessage(msg);
					}
				});
	}

}
