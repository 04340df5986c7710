/*
 * Fills the shared three-text row for each complaint with its title, department and status, with
 * department in the slot the base class uses for the date.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.TSBIZ;

import java.util.ArrayList;

/**
 * 网上投诉列表页适配器
 *
 */
public class TSListAdapter extends TSZXListAdapter<TSBIZ> {

	public TSListAdapter(Context context, ArrayList<TSBIZ> tSList) {
		super(context, tSList);
	}

	@Override
	protected String[] rowTexts(TSBIZ ts) {
		return new String[] { ts.getTitle(), ts.getDepartment(), ts.getStatus() };
	}

}
