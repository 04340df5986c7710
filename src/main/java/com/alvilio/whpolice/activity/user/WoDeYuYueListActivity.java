/*
 * Shows the logged-in user's bookings as a paged list, loading more when the list is pulled up and
 * opening MyYYInfo for a tapped entry. A progress dialog is opened before the first request and
 * closed by handler when any result arrives. loadMyYY sends the session id with pageNo and
 * pageSize, and its callback maps the parsed count to a Message code; handler then appends the
 * rows, refreshes or creates the adapter, and keeps the scroll position. chosetype maps a type
 * code to a display label.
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
import com.alvilio.whpolice.adapter.WoDeYuYueListAdapter;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.httputil.HttpCallbackListener;
import com.alvilio.whpolice.httputil.HttpUtil;
import com.alvilio.whpolice.model.MyYY;
import com.alvilio.whpolice.util.JsonHelpUtil;
import com.alvilio.whpolice.util.XListView;

import java.util.ArrayList;

public class WoDeYuYueListActivity extends BaseActivity implements XListView.IXListViewListener {
	private XListView xlv_orserList;
	/**
	 * All loaded entries in arrival order; click positions index into this list.
	 */
	private ArrayList<MyYY> myYYList = new ArrayList<MyYY>();
	/**
	 * Page requested next, starting at 1; it advances only after a full page.
	 */
	private int pageNo=1;
	private int pageSize=20;
	private boolean loadmore=true;//是否需要加载更多
	private static final int LOADMORESUCCESS = 1001;
	private static final int LOADMOREEND = 1002;
	private static final int LOADMOREERRO = 1003;
	private WoDeYuYueListAdapter woDeYuYueListAdapter;
	/**
	 * Type codes that chosetype compares against to pick a label.
	 */
	static final String TYPE_CRJ = "crj";
	static final String TYPE_HZC = "hzc";
	static final String TYPE_JDC = "jdc";
	static final String TYPE_JGJ = "jgj";
	static final String TYPE_NBC = "nbc";
	static final String TYPE_WJC = "wjc";
	static final String TYPE_XFJ = "xfj";
	static final String TYPE_XTC = "xtc";
	static final String TYPE_ZAC = "zac";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString("我的预约");
		showBack();
		setContentView(R.layout.businesslist);
		xlv_orserList=(XListView) findViewById(R.id.buslist);
		xlv_orserList.setPullLoadEnable(true);
		// Closed by handler at the start of every handled message, whatever the outcome.
		showProgressDialog("加载中");
		xlv_orserList.setXListViewListener(this);
		xlv_orserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle bundle=new Bundle();
				// The tapped entry is sent under the key "myYY" for MyYYInfo to read.
				bundle.putSerializable("myYY", myYYList.get(arg2));
				Intent intent =new Intent(WoDeYuYueListActivity.this, MyYYInfo.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Requested after the listeners are set; the adapter is created once this first page
		// reaches handler.
		loadMyYY();
	}
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		if (loadmore) {
			loadMyYY();
		}
	}
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// Dismissing the dialog first means it closes on success, on the last page and on
			// error alike.
			closeProgressDialog();
			// The scroll offsets are captured before the list data changes and reapplied
			// afterwards.
			int x = xlv_orserList.getScrollX();
			int y = xlv_orserList.getScrollY();
			super.handleMessage(msg);
			switch (msg.what) {
			case LOADMORESUCCESS:
				myYYList.addAll((ArrayList<MyYY>) msg.obj);
				xlv_orserList.stopLoadMore();
				if (woDeYuYueListAdapter!=null) {
					woDeYuYueListAdapter.notifyDataSetChanged();
				}else{
					woDeYuYueListAdapter=new WoDeYuYueListAdapter(WoDeYuYueListActivity.this, myYYList);
					xlv_orserList.setAdapter(woDeYuYueListAdapter);
				}
				xlv_orserList.setScrollX(x);
				xlv_orserList.setScrollY(y);
				
				break;
			case LOADMOREEND:
				myYYList.addAll((ArrayList<MyYY>) msg.obj);
				xlv_orserList.stopLoadMore();
				if (woDeYuYueListAdapter!=null) {
					woDeYuYueListAdapter.notifyDataSetChanged();
				}else{
					woDeYuYueListAdapter=new WoDeYuYueListAdapter(WoDeYuYueListActivity.this, myYYList);
					xlv_orserList.setAdapter(woDeYuYueListAdapter);
				}
				xlv_orserList.setScrollX(x);
				xlv_orserList.setScrollY(y);
				// After the last page, pulling up no longer calls onLoadMore.
				xlv_orserList.setPullLoadEnable(false);
				showToast("到最后了");
				break;
			// Paging state is unchanged, so the next pull sends the same page number again.
			case LOADMOREERRO:
				xlv_orserList.stopLoadMore();
				showToast("网络错误");
				break;
			default:
				break;
			}
		};
	};
	private void loadMyYY() {
		MyApplication myapp= (MyApplication) WoDeYuYueListActivity.this.getApplication();
		String url=ServiceConfig.SERVICE_ADDR + ServiceConfig.SERVICE_INTERFACE_MYYY;
		HttpUtil.sendHttpRequest(url, JsonHelpUtil.constructorTSBIZList(myapp.getLoginUser().getSid(), pageNo+"", pageSize+"").toString(), new HttpCallbackListener() {
			
			@Override
			public void onFinish(String response) {
				ArrayList<MyYY> page = new ArrayList<MyYY>();
				// Fills page and returns a row count, with -1 treated as an error.
				int loadmoreint = JsonHelpUtil.analysisMyYY(response, page);
				System.out.println(loadmoreint);
				// Uses >=, so a count above pageSize also counts as a full page. With pageSize 20,
				// 25 rows moves pageNo from 1 to 2, 5 rows ends paging, and -1 reports an error. A
				// count below -1 sends no message.
				if (loadmoreint>=pageSize) {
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
				// A transport failure follows the same path as a reply parsed as -1.
				Message msg=new Message();
				msg.what=LOADMOREERRO;
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * Compares the code against the nine TYPE_ constants with case-sensitive equals and returns
	 * the matching label; an unrecognised code returns the empty string.
	 */
	private String chosetype(String type){
		String t="";
		if (type.equals(TYPE_CRJ)) {
			t="出入境";
		}else {
			if (type.equals(TYPE_HZC)){
				t="户政";
			}else {
				if (type.equals(TYPE_JDC)){
					t="禁毒";
				}else {
					if (type.equals(TYPE_JGJ)){
						t="交管";
					}else {
						if (type.equals(TYPE_NBC)){
							t="内保";
						}else {
							if (type.equals(TYPE_WJC)){
								t="网监";
							}else {
								if (type.equals(TYPE_XFJ)){
									t="消防";
								}else {
									if (type.equals(TYPE_XTC)){
										t="通信";
									}else {
										if (type.equals(TYPE_ZAC)){
											t="治安";
										}
									}
								}
							}
						}
					}
				}
				
			}
		}
		return t;
	}

}
