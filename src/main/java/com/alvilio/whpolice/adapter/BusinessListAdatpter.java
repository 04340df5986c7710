/*
 * Adapts a list of business items into list rows, each showing two text fields of one item.
 * getView inflates the row layout only when no recycled view is offered, keeps its two text views
 * in a ViewHolder stored as the view's tag, and otherwise reuses that holder. Either way it then
 * fills both fields from the item at that position.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.model.BIZ;

import java.util.ArrayList;

/**
 * 首页业务list项适配器
 *
 */
public class BusinessListAdatpter extends BaseAdapter{

	private ArrayList<BIZ> bIZList;
	private Context context;
	public class ViewHolder {
		public TextView sxmc;
		public TextView sxjj;
	}
	
	public BusinessListAdatpter(ArrayList<BIZ> bIZList, Context context) {
		super();
		this.bIZList = bIZList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return bIZList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers must read
		// items from the list they passed in, not through the adapter.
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
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.businesslistitem, null);
			holder.sxmc = (TextView) convertView.findViewById(R.id.sxmc);
			holder.sxjj = (TextView) convertView.findViewById(R.id.sxjj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.sxmc.setText(bIZList.get(index).getSxmc());
		holder.sxjj.setText(bIZList.get(index).getSxjj());
		
		return convertView;
	}

	
}
