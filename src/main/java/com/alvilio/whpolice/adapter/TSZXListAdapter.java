/*
 * Base adapter for lists whose rows use the tszxlistitem layout. Subclasses turn one item into
 * three strings, and getView writes them into the row's three text views, reusing recycled rows
 * through a holder kept in the view's tag.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;

import java.util.ArrayList;

/**
 * tszxlistitem行（标题、日期、状态）的列表适配器，子类给出每行的三段文字
 *
 */
public abstract class TSZXListAdapter<T> extends BaseAdapter {

	private Context context;
	private ArrayList<T> list;

	public TSZXListAdapter(Context context, ArrayList<T> list) {
		this.context = context;
		this.list = list;
	}

	// 标题、日期、状态
	protected abstract String[] rowTexts(T item);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are cached in the tag; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.tszxlistitem, null);
			holder = new ViewHolder();
			holder.tltle = (TextView) convertView.findViewById(R.id.sxmc);
			holder.date = (TextView) convertView.findViewById(R.id.sxjj);
			holder.status = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String[] texts = rowTexts(list.get(index));
		holder.tltle.setText(texts[0]);
		holder.date.setText(texts[1]);
		holder.status.setText(texts[2]);

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
