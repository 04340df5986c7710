package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.WDBSJGL;

import java.util.ArrayList;

/**
 * 我的办事--交管列表页适配器
 *
 */
public class WDBSJGLAdatper extends BaseAdapter {

	private Context context;
	private ArrayList<WDBSJGL> jgllist;

	public WDBSJGLAdatper(Context context, ArrayList<WDBSJGL> jgllist) {
		this.context = context;
		this.jgllist = jgllist;
	}

	@Override
	public int getCount() {
		return jgllist.size();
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
		holder.tltle.setText(jgllist.get(index).getBusinessType());
		holder.date.setText(jgllist.get(index).getSubmitTime());
		holder.status.setText(jgllist.get(index).getState());

		return convertView;
	}

	private class ViewHolder {
		public TextView tltle;
		public TextView date;
		public TextView status;
	}

}
