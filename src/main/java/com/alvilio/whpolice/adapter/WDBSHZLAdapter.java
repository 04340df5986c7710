package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.WDBSHZL;

import java.util.ArrayList;

/**
 * 我的办事--户政列表页适配器
 *
 */
public class WDBSHZLAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WDBSHZL> hzllist;

	public WDBSHZLAdapter(Context context, ArrayList<WDBSHZL> hzllist) {
		this.context = context;
		this.hzllist = hzllist;
	}

	@Override
	public int getCount() {
		return hzllist.size();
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
		holder.tltle.setText(hzllist.get(index).getItemName());
		holder.date.setText(hzllist.get(index).getApplyTime());
		holder.status.setText(hzllist.get(index).getStatus());

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
