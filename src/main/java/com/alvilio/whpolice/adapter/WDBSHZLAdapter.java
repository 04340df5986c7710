/*
 * Fills the shared three-text row for each household-registration item with its item name,
 * application time and status, in that order.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.WDBSHZL;

import java.util.ArrayList;

/**
 * 我的办事--户政列表页适配器
 *
 */
public class WDBSHZLAdapter extends TSZXListAdapter<WDBSHZL> {

	public WDBSHZLAdapter(Context context, ArrayList<WDBSHZL> hzllist) {
		super(context, hzllist);
	}

	@Override
	protected String[] rowTexts(WDBSHZL hzl) {
		return new String[] { hzl.getItemName(), hzl.getApplyTime(), hzl.getStatus() };
	}

}
