package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.TSBIZ;

import java.util.ArrayList;

/**
 * 网上投诉列表页适配器
 *
 */
public class TSListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TSBIZ> tSList;

	public TSListAdapter(Context context, ArrayList<TSBIZ> tSList) {
		this.context = context;
		this.tSList = tSList;
	}

	@Override
	public int getCount() {
		return tSList.size();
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
		holder.tltle.setText(tSList.get(index).getTitle());
		holder.date.setText(tSList.get(index).getDepartment());
		holder.status.setText(tSList.get(index).getStatus());

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
