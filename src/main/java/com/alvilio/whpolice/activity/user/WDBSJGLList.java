/*
 * Shows a paged list of WDBSJGL records fetched from the server for the logged-in user, appends
 * each further page when the list is pulled up, and opens a detail screen when a row is tapped.
 * loadjgllist sends the session id with pageNo and pageSize, parses the reply in the HTTP
 * callback, and passes the outcome as a Message to handler, the only place that changes jgllist,
 * the adapter and the list view. pageNo and loadmore are shared by these steps: a full page
 * advances pageNo, and a short page clears loadmore so that no further requests are made.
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
import com.alvilio.whpolice.adapter.WDBSJGLAdatper;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.model.WDBSJGL;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

public class WDBSJGLList extends BaseActivity implements XListView.IXListViewListener {

	private WDBSJGLAdatper wdbsjglAdatper;
	/**
	 * Grows by one page per successful load; the adapter wraps this same list, so
	 * notifyDataSetChanged picks up the appended rows.
	 */
	private ArrayList<WDBSJGL> jgllist = new ArrayList<WDBSJGL>();
	private XListView xListView;
	/**
	 * One-based number of the page requested next; it advances only after a page of exactly
	 * pageSize rows, so after an error the same page is asked for again.
	 */
	private int pageNo=1;
	private int pageSize=20;
	private boolean loadmore=true;//是否需要加载更多
	private User user;
	/**
	 * Message codes for a full page, the last (short) page and a failed request.
	 */
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = 1002;
	private static final int LOADMOREERRO = 1003;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("详情列表");
		showBack();
		setContentView(R.layout.businesslist);
		MyApplication myApplication = (MyApplication) getApplication();
		user = myApplication.getLoginUser();
		setContentView(R.layout.businesslist);
		xListView=(XListView) findViewById(R.id.buslist);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		// The first page is requested before any adapter exists; the handler creates the adapter
		// when that page arrives.
		loadjgllist();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle =new Bundle();
				// The tapped row's record is passed as a Serializable under the key "jgl", which
				// the detail activity reads back.
				bundle.putSerializable("jgl", jgllist.get(arg2));
				Intent intent =new Intent(WDBSJGLList.this, WDBSJGLInfoActicity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onRefresh() {
			
	}
	@Override
	public void onLoadMore() {
		
		if (loadmore) {
			loadjgllist();
		}
	}
	/**
	 * Built with the no-argument constructor while the activity is being constructed, so messages
	 * are handled on the main thread, where views may be changed.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// Scroll offsets are read before the data change and written back afterwards, so
			// appending rows does not move the view.
			int x = xListView.getScrollX();
			int y = xListView.getScrollY();
			super.handleMessage(msg);
			closeProgressDialog();
			switch (msg.what) {
			case LOADMORESUCCESS:
				jgllist.addAll((ArrayList<WDBSJGL>) msg.obj);
				xListView.stopLoadMore();
				if (wdbsjglAdatper!=null) {
					wdbsjglAdatper.notifyDataSetChanged();
				}else{
					wdbsjglAdatper=new WDBSJGLAdatper(WDBSJGLList.this, jgllist);
					xListView.setAdapter(wdbsjglAdatper);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				break;
			case LOADMOREEND:
				jgllist.addAll((ArrayList<WDBSJGL>) msg.obj);
				xListView.stopLoadMore();
				if (wdbsjglAdatper!=null) {
					wdbsjglAdatper.notifyDataSetChanged();
				}else{
					wdbsjglAdatper=new WDBSJGLAdatper(WDBSJGLList.this, jgllist);
					xListView.setAdapter(wdbsjglAdatper);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				// After the last page, pulling up no longer triggers onLoadMore.
				xListView.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			// pageNo and loadmore are left as they were, so the next pull repeats the same
			// request.
			case LOADMOREERRO:
				xListView.stopLoadMore();
				showToast("网络错误");
				break;
			default:
				break;
			}
		};
	};
	private void loadjgllist() {
		MyApplication myApplication = (MyApplication) getApplication();
		String url=ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_MYJGWORK;
		HttpUtil.sendHttpRequest(url, JsonHelpUtil.constructorTSBIZList(myApplication.getLoginUser().getSid(), pageNo+"", pageSize+"").toString(), new HttpCallbackListener() {
			
			@Override
			public void onFinish(String response) {
				System.out.println(response);
				ArrayList<WDBSJGL> page=new ArrayList<WDBSJGL>();
				// The parser fills page and returns a row count, with -1 treated as an error. With
				// pageSize 20, a result of 20 moves pageNo from 1 to 2, 7 ends paging, and -1
				// reports an error; any other value sends no message.
				int loadmoreint=JsonHelpUtil.analysisMyJGWork(response, page);
				if (loadmoreint==pageSize) {
					pageNo+=1;
					loadmore=true;
					Message msg=new Message();
					msg.what=LOADMORESUCCESS;
					msg.obj=page;
					handler.sendMessage(msg);
				}else {
					if (loadmoreint<pageSize&&loadmoreint!=-1) {
						loadmore=false;
						Message msg=new Message();
						msg.what=LOADMOREEND;
						msg.obj=page;
						handler.sendMessage(msg);
					}else {
						if (loadmoreint==-1) {
							Message msg=new Message();
							msg.what=LOADMOREERRO;
							handler.sendMessage(msg);
						}
					}
				}
			}
			
			@Override
			public void onError(Exception e) {
				// A transport failure is reported in the same way as a reply parsed as -1.
				Message msg=new Message();
				msg.what=LOADMOREERRO;
				handler.sendMessage(msg);
			}
		});
		
	}

}
