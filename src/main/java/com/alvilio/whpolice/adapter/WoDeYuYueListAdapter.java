/*
 * Adapts the user's appointment records to a shared list adapter, supplying through rowTexts the
 * texts shown in each record's row.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.MyYY;

import java.util.ArrayList;

/**
 * 我的预约列表页适配器
 *
 */
public class WoDeYuYueListAdapter extends TSZXListAdapter<MyYY> {

	public WoDeYuYueListAdapter(Context context, ArrayList<MyYY> myYYlist) {
		super(context, myYYlist);
	}

	@Override
	protected String[] rowTexts(MyYY myYY) {
		// The texts come in this order: item name, creation time, then status.
		return new String[] { myYY.getItemName(), myYY.getCreatetime(), myYY.getStatus() };
	}

}
