package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.MyYY;

import java.util.ArrayList;

/**
 * 我的预约列表页适配器
 *
 */
public class WoDeYuYueListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyYY> myYYlist;

	public WoDeYuYueListAdapter(Context context, ArrayList<MyYY> myYYlist) {
		this.context = context;
		this.myYYlist = myYYlist;
	}

	@Override
	public int getCount() {
		return myYYlist.size();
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
		holder.tltle.setText(myYYlist.get(index).getItemName());
		holder.date.setText(myYYlist.get(index).getCreatetime());
		holder.status.setText(myYYlist.get(index).getStatus());

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
