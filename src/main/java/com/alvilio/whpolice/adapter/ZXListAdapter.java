package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.ZXBIZ;

import java.util.ArrayList;

/**
 * 网上咨询列表页适配器
 *
 */
public class ZXListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ZXBIZ> zXList;

	public ZXListAdapter(Context context, ArrayList<ZXBIZ> zXList) {
		this.context = context;
		this.zXList = zXList;
	}

	@Override
	public int getCount() {
		return zXList.size();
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
		holder.tltle.setText(zXList.get(index).getTitle());
		holder.date.setText(zXList.get(index).getCreatedtime());
		holder.status.setText("0".equals(zXList.get(index).getStatus()) ? "未处理" : "已处理");

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
