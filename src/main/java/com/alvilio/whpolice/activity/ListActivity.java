/*
 * Shows a paged list of business entries for the category given by the "type" extra, and opens a
 * tapped entry's URL in WebViewActivity. loadBIZList posts a JSON request for page pageNo. Its
 * callback parses the reply into a page and hands it to handler with a message code. The handler
 * appends the page to bIZList, creates or refreshes the adapter, and turns pull-loading off on a
 * short page. pageNo and loadmore change in the callback. The first load runs from onCreate and
 * later ones from the list's load-more event.
 */
package com.alvilio.whpolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.adapter.BusinessListAdatpter;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.BIZ;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListActivity extends BaseActivity implements XListView.IXListViewListener {
	static final String TYPE_JGJ = "jgj";
	static final String TYPE_NBC = "nbc";
	static final String TYPE_JDC = "jdc";
	static final String TYPE_CRJ = "crj";
	static final String TYPE_HZC = "hzc";
	static final String TYPE_WJC = "wjc";
	static final String TYPE_XFJ = "xfj";
	static final String TYPE_XTC = "xtc";
	static final String TYPE_ZAC = "zac";
	private ArrayList<BIZ> bIZList = new ArrayList<>();
	private XListView xlv_orserList;
	private BusinessListAdatpter businessListAdatpter;
	private String type;
	private int pageNo = 1;
	private int pageSize = 20;
	private boolean loadmore = true;
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = 1002;
	private static final int LOADMOREERRO = 1003;

	/**
	 * Created while the activity is constructed on the main thread, so list and adapter changes
	 * happen on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			closeProgressDialog();
			// Scroll offsets are saved before the list changes and written back afterwards, to
			// keep the view where it was.
			int x = xlv_orserList.getScrollX();
			int y = xlv_orserList.getScrollY();
			super.handleMessage(msg);
			switch (msg.what) {
			case LOADMORESUCCESS:
				bIZList.addAll((ArrayList<BIZ>) msg.obj);
				xlv_orserList.stopLoadMore();
				if (businessListAdatpter != null) {
					businessListAdatpter.notifyDataSetChanged();
				} else {
					// The adapter is created on the first delivered page and wraps bIZList itself,
					// so later pages only need notifyDataSetChanged.
					businessListAdatpter = new BusinessListAdatpter(bIZList, ListActivity.this);
					xlv_orserList.setAdapter(businessListAdatpter);
				}
				xlv_orserList.setScrollX(x);
				xlv_orserList.setScrollY(y);
				break;
			case LOADMOREEND:
				bIZList.addAll((ArrayList<BIZ>) msg.obj);
				xlv_orserList.stopLoadMore();
				if (businessListAdatpter != null) {
					businessListAdatpter.notifyDataSetChanged();
				} else {
					businessListAdatpter = new BusinessListAdatpter(bIZList, ListActivity.this);
					xlv_orserList.setAdapter(businessListAdatpter);
				}
				xlv_orserList.setScrollX(x);
				xlv_orserList.setScrollY(y);
				// A short page means there is no more data, so pulling for more is disabled;
				// loadmore was already cleared in the callback.
				xlv_orserList.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			case LOADMOREERRO:
				xlv_orserList.stopLoadMore();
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
		setContentView(R.layout.businesslist);

		// The launching intent must carry a "type" string extra; changetitle compares it with the
		// TYPE_ constants.
		type = getIntent().getExtras().getString("type");
		changetitle();

		xlv_orserList = (XListView) findViewById(R.id.buslist);
		xlv_orserList.setPullLoadEnable(true);
		xlv_orserList.setXListViewListener(this);
		xlv_orserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bundle = new Bundle();
				bundle.putString("url", bIZList.get(arg2).getUrl());
				Intent intent = new Intent(ListActivity.this, WebViewActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		loadBIZList();

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

		// loadmore turns false after a short page, so later load-more events send no request.
		if (loadmore) {
			loadBIZList();
		}
	}

	private void loadBIZList() {
		// The first argument is a fixed code, and page number and size are passed as strings.
		JSONObject bIZjson = JsonHelpUtil.constructorBIZList("420100", type, pageNo + "", pageSize + "");
		showProgressDialog("加载中");
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_BLZ, bIZjson.toString(), new HttpCallbackListener() {

			@Override
			public void onFinish(String response) {

				ArrayList<BIZ> page = new ArrayList<BIZ>();
				// With pageSize 20, a count of 20 moves on to the next page and 7 ends paging. A
				// count of -1 reports a network error, and any other value sends no message.
				int loadmoreint = JsonHelpUtil.analysisBIZ(response, page);
				System.out.println(loadmoreint);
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
				}

				else if (loadmoreint == -1) {
					Message msg = new Message();
					msg.what = LOADMOREERRO;
					handler.sendMessage(msg);
				}

			}

			@Override
			public void onError(Exception e) {
				// The error path leaves pageNo and loadmore unchanged, so the next load-more asks
				// for the same page again.
				Message msg = new Message();
				msg.what = LOADMOREERRO;
				handler.sendMessage(msg);

			}
		});

	}

	private void changetitle() {
		// Each known type sets its title, and an unknown type leaves the title unset. crj also
		// seeds bIZList with a fixed booking entry, which stays ahead of all fetched pages.
		if (type.equals(TYPE_CRJ)) {
			setTitleString("出入境");
			bIZList.add(new BIZ("【B】出入境业务在线预约", "为您提供出入境相关业务的在线预约。", "",
                    ServiceConfig.URL_CRJZXYY));
		} else if (type.equals(TYPE_HZC)) {
			setTitleString("户政");
		} else if (type.equals(TYPE_JDC)) {
			setTitleString("禁毒");
		} else if (type.equals(TYPE_JGJ)) {
			setTitleString("交管");
		} else if (type.equals(TYPE_NBC)) {
			setTitleString("内保");
		} else if (type.equals(TYPE_WJC)) {
			setTitleString("网监");
		} else if (type.equals(TYPE_XFJ)) {
			setTitleString("消防");
		} else if (type.equals(TYPE_XTC)) {
			setTitleString("通信");
		} else if (type.equals(TYPE_ZAC)) {
			setTitleString("治安");
		}

	}

}
