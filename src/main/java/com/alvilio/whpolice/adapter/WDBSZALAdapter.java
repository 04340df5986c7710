/*
 * Fills the shared three-text row for each public-security item with its item name, application
 * time and status, in that order.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.WDBSZAL;

import java.util.ArrayList;

/**
 * 我的办事--治安列表页适配器
 *
 */
public class WDBSZALAdapter extends TSZXListAdapter<WDBSZAL> {

	public WDBSZALAdapter(Context context, ArrayList<WDBSZAL> zallist) {
		super(context, zallist);
	}

	@Override
	protected String[] rowTexts(WDBSZAL zal) {
		return new String[] { zal.getItemName(), zal.getApplyTime(), zal.getStatus() };
	}

}
