/*
 * Lists WDBSZAL records page by page for the logged-in user and opens WDBSZALInfoActivity for a
 * tapped row. loadzallist posts the session id, pageNo and pageSize, and the callback turns the
 * parsed row count into one of three Message codes for handler. Only handler appends to zallist
 * and updates the adapter and the list view. pageNo and loadmore carry the paging state between
 * requests, and onLoadMore asks for the next page only while loadmore is true.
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
import com.alvilio.whpolice.adapter.WDBSZALAdapter;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.model.WDBSZAL;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

public class WDBSZALList extends BaseActivity implements XListView.IXListViewListener{
	private XListView xListView;
	private WDBSZALAdapter wdbszalAdapter;
	/**
	 * Holds every page loaded so far, in arrival order; row positions in the list view index into
	 * it.
	 */
	private ArrayList<WDBSZAL> zallist = new ArrayList<WDBSZAL>();
	private User user;
	/**
	 * Next page to request, starting at 1; it is incremented only when a full page comes back.
	 */
	private int pageNo=1;
	private int pageSize=20;
	private boolean loadmore=true;//是否需要加载更多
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
		// The adapter is created by handler on the first reply, not here.
		loadzallist();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle =new Bundle();
				// Sent under the key "zal", which WDBSZALInfoActivity uses to read the record.
				bundle.putSerializable("zal", zallist.get(arg2));
				Intent intent =new Intent(WDBSZALList.this, WDBSZALInfoActivity.class);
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
			loadzallist();
		}
	}
	/**
	 * Receives results from the HTTP callback and applies them on the main thread, where this
	 * handler was created with the activity.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// The current scroll position is saved so it can be restored after the rows change.
			int x = xListView.getScrollX();
			int y = xListView.getScrollY();
			super.handleMessage(msg);
			closeProgressDialog();
			switch (msg.what) {
			case LOADMORESUCCESS:
				zallist.addAll((ArrayList<WDBSZAL>) msg.obj);
				xListView.stopLoadMore();
				if (wdbszalAdapter!=null) {
					wdbszalAdapter.notifyDataSetChanged();
				}else{
					wdbszalAdapter=new WDBSZALAdapter(WDBSZALList.this, zallist);
					xListView.setAdapter(wdbszalAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				break;
			case LOADMOREEND:
				zallist.addAll((ArrayList<WDBSZAL>) msg.obj);
				xListView.stopLoadMore();
				if (wdbszalAdapter!=null) {
					wdbszalAdapter.notifyDataSetChanged();
				}else{
					wdbszalAdapter=new WDBSZALAdapter(WDBSZALList.this, zallist);
					xListView.setAdapter(wdbszalAdapter);
				}
				xListView.setScrollX(x);
				xListView.setScrollY(y);
				// Once the last page has arrived, the list stops offering pull-up loading.
				xListView.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			// Neither pageNo nor loadmore changes, so a later pull retries the same page.
			case LOADMOREERRO:
				xListView.stopLoadMore();
				showToast("网络错误");
				break;
			default:
				break;
			}
		};
	};
	private void loadzallist() {
		MyApplication myApplication = (MyApplication) getApplication();
		String url=ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_MYZAWORK;
		HttpUtil.sendHttpRequest(url, JsonHelpUtil.constructorTSBIZList(myApplication.getLoginUser().getSid(), pageNo+"", pageSize+"").toString(), new HttpCallbackListener() {
			
			@Override
			public void onFinish(String response) {
				System.out.println(response);
				ArrayList<WDBSZAL> page=new ArrayList<WDBSZAL>();
				// Returns the number of rows placed in page, or -1 for an error. With pageSize 20:
				// 20 rows means more may follow and pageNo goes from 1 to 2; 0 to 19 rows ends
				// paging; -1 shows an error. Any other count sends no message.
				int loadmoreint=JsonHelpUtil.analysisMyXZAWork(response, page);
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
				// A failed request leads to the same error message as a reply parsed as -1.
				Message msg=new Message();
				msg.what=LOADMOREERRO;
				handler.sendMessage(msg);
			}
		});
	}

}
