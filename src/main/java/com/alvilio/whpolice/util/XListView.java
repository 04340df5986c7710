/*
 * Adds paging to a ListView: a centred 加载更多 footer, attached only while paging is enabled, asks
 * the listener for the next page when tapped or when scrolling comes to rest with the last
 * position visible. Each request sets a loading flag that blocks further requests until
 * stopLoadMore is called, so the owner must call it after every page, whether it arrived or
 * failed, or no later page is ever asked for.
 */
package com.alvilio.whpolice.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带“加载更多”底部栏的ListView：点击底部栏或滑动到最后一行时回调onLoadMore。
 * 不加头部，列表点击的position即数据下标（底部栏不可作为列表项点击）。
 */
public class XListView extends ListView {

	private IXListViewListener listener;
	private TextView footer;
	private boolean pullLoadEnable = false;
	private boolean loading = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		footer = new TextView(context);
		footer.setText("加载更多");
		footer.setGravity(Gravity.CENTER);
		// 15 dp converted to pixels: at density 2.0 each side gets 30 px.
		int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑动停止时已到最后一行
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void loadMore() {
		// Both triggers meet here; a disabled list, a request in flight or a missing listener make
		// the trigger do nothing.
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			listener.onLoadMore();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		} else if (!enable) {
			removeFooterView(footer);
		}
	}

	public void stopLoadMore() {
		loading = false;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
