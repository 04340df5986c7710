/*
 * Fills the shared three-text row for each WDBSCRJ item with getYwlx, getSqrq and getSpjg, in
 * title, date and status order.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.WDBSCRJ;

import java.util.ArrayList;

/**
 * 我的办事--出入境列表页适配器
 *
 */
public class WDBSCRJAdapter extends TSZXListAdapter<WDBSCRJ> {

	public WDBSCRJAdapter(Context context, ArrayList<WDBSCRJ> crjlist) {
		super(context, crjlist);
	}

	@Override
	protected String[] rowTexts(WDBSCRJ crj) {
		return new String[] { crj.getYwlx(), crj.getSqrq(), crj.getSpjg() };
	}

}
