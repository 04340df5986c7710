/*
 * Shows a paged list of complaints for the logged-in user. loadTSList posts the sid, page number
 * and page size, and the parser fills a page list and returns its item count. A full page advances
 * pageNo; a shorter page marks the end; -1 means error. The handler appends each page to one
 * shared list on the main thread and creates the adapter once. The right button opens the
 * complaint web form only for real-name states "2" and "3".
 */
package com.alvilio.whpolice.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.adapter.TSListAdapter;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.TSBIZ;
import com.alvilio.whpolice.model.User;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class TSListActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = 1002;
	private static final int LOADMOREERRO = 1003;
	
	/**
	 * Taken from MyApplication in onCreate; its sid is used for every request.
	 */
	private User user;
	private XListView xListView;
	/**
	 * Holds every loaded page in order; the adapter is built on this same list, so
	 * notifyDataSetChanged is enough after each append.
	 */
	private ArrayList<TSBIZ> tSList = new ArrayList<TSBIZ>();
	/**
	 * 1-based, and advanced only after a full page, so an error or a short page requests the same
	 * page again.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	private TSListAdapter tSListAdapter;
	/**
	 * Gate read by onLoadMore; it turns false once a short page arrives.
	 */
	private boolean loadmore = true;
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Scroll offsets are saved before the list changes and restored after it, to keep the
			// visible position.
			int x = xListView.getScrollX();
			int y = xListView.getScrollY();
			super.handleMessage(msg);
			closeProgressDialog();
			switch(msg.what){
			case LOADMORESUCCESS:
				// msg.obj is the page list built in loadTSList's callback.
				tSList.addAll((ArrayList<TSBIZ>) msg.obj);
				xListView.stopLoadMore();
				if(tSListAdapter != null){
					tSListAdapter.notifyDataSetChanged();
				}else{
					tSListAdapter = new TSListAdapter(TSListActivity.this, tSList);
					xListView.setAdapter(tSListAdapter);
				}
				xListView.setScrollX(x); 
               	xListView.setScrollY(y);
				break;
			case LOADMOREEND:
				tSList.addAll((ArrayList<TSBIZ>) msg.obj);
				xListView.stopLoadMore();
				if(tSListAdapter != null){
					tSListAdapter.notifyDataSetChanged();
				}else{
					tSListAdapter = new TSListAdapter(TSListActivity.this, tSList);
					xListView.setAdapter(tSListAdapter);
				}
				xListView.setScrollX(x); 
               	xListView.setScrollY(y);
				// Turns off pull-to-load so no more pages are requested.
				xListView.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			case LOADMOREERRO:
				// Nothing is appended and pageNo is unchanged, so the next load retries the same
				// page.
				xListView.stopLoadMore();
				showToast("网络错误");
				break;
			}
		}

	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("网上投诉");
		showBack();
		MyApplication myApplication = (MyApplication) getApplication();
		user = myApplication.getLoginUser();
		setContentView(R.layout.businesslist);
		xListView = (XListView) findViewById(R.id.buslist);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
		loadTSList();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        Bundle bundle = new Bundle();
		        // The position indexes straight into tSList.
		        bundle.putSerializable("tsbiz", tSList.get(position));
		        Intent intent = new Intent(TSListActivity.this, TSActivity.class);
		        intent.putExtras(bundle);
		        startActivity(intent);
			}
		});
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only states "2" and "3" may open the form; any other state gets an alert dialog.
				if(user.getRealState().equals("2")||user.getRealState().equals("3")){
					Bundle bundle = new Bundle();
					// The sid travels as a query parameter, and the list activity finishes once
					// the form opens.
					bundle.putString("url",ServiceConfig.SERVICE_ADDR + "/html/wsjj-ts-form.html?sid="+user.getSid());
					bundle.putString("type", "ts");
					Intent intent = new Intent(TSListActivity.this, WebViewActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}else{
					AlertDialog.Builder bu = new AlertDialog.Builder(TSListActivity.this);
					bu.setTitle("只有实名认证成功的用户才能在线办理或预约业务");
					bu.setPositiveButton("好的", null);
					bu.create().show();
				}
			}
		});
	}
	
	private void loadTSList() {
		// The page number and page size are passed as strings.
		JSONObject tSjson = JsonHelpUtil.constructorTSBIZList(user.getSid(), pageNo+"",pageSize+"");
		showProgressDialog("加载中");
		HttpUtil.sendHttpRequest(ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_TTSL, tSjson.toString(),
				new HttpCallbackListener() {

					@Override
					public void onFinish(String response) {
						System.out.println(response);
						ArrayList<TSBIZ> page = new ArrayList<TSBIZ>();
						int loadmoreint = JsonHelpUtil.analysisTSL(response, page);
						// With pageSize 20, a 20-item page moves pageNo from 1 to 2; 7 items ends
						// paging with pageNo unchanged; -1 reports a network error.
						if(loadmoreint == pageSize){
							pageNo++;
							loadmore = true;
							Message msg = new Message();
							msg.what = LOADMORESUCCESS;
							msg.obj = page;
							handler.sendMessage(msg);
						}else if(loadmoreint < pageSize && loadmoreint != -1){
							loadmore = false;
							Message msg = new Message();
							msg.what = LOADMOREEND;
							msg.obj = page;
							handler.sendMessage(msg);
						}else if(loadmoreint == -1){
							Message msg = new Message();
							msg.what = LOADMOREERRO;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onError(Exception e) {
						Message msg = new Message();
						msg.what = LOADMOREERRO;
						handler.sendMessage(msg);
					}
				});
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Once the last page has arrived, further load-more events send no request.
		if(loadmore){
			loadTSList();
		}
	}
}
