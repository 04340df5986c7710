/*
 * Builds the home grid. Every id in IDS gets this fragment as its click listener, and onClick
 * picks the screen to open from the clicked id. The business entries open ListActivity with a type
 * extra. Enquiry, complaints and consultations have their own screens, and complaints send
 * logged-out users to login first.
 */
package com.alvilio.whpolice.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.ListActivity;
import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.activity.TSListActivity;
import com.alvilio.whpolice.activity.ZXListActivity;
import com.alvilio.whpolice.activity.xingxichaxun.XingXiChaXunActivity;
import com.alvilio.whpolice.application.MyApplication;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	// 前九个入口是业务分类，依次对应ListActivity的type
	private static final int[] IDS = { R.id.home_tv_jgj, R.id.home_tv_nbc, R.id.home_tv_jdc,
			R.id.home_tv_crj, R.id.home_tv_hzc, R.id.home_tv_wjc, R.id.home_tv_xfj,
			R.id.home_tv_xtc, R.id.home_tv_zac, R.id.home_tv_xxcx, R.id.home_tv_wsts,
			R.id.home_tv_wszx };
	/**
	 * Must stay parallel to the first nine IDS, because onClick matches by index: TYPES[3] "crj"
	 * goes with IDS[3] home_tv_crj.
	 */
	private static final String[] TYPES = { "jgj", "nbc", "jdc", "crj", "hzc", "wjc", "xfj",
			"xtc", "zac" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		for (int id : IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		Class<?> target = ListActivity.class;
		switch (v.getId()) {
		case R.id.home_tv_xxcx:
			target = XingXiChaXunActivity.class;
			break;
		case R.id.home_tv_wsts:// 投诉列表要用登录用户的sid
			target = MyApplication.getInstance().getLoginUser() == null ? LoginActivity.class
					: TSListActivity.class;
			break;
		case R.id.home_tv_wszx:
			target = ZXListActivity.class;
			break;
		}
		Intent intent = new Intent(getActivity(), target);
		// Only the first nine ids are compared, so the three special entries start their screens
		// with no type extra.
		for (int i = 0; i < TYPES.length; i++) {
			if (IDS[i] == v.getId()) {
				intent.putExtra("type", TYPES[i]);
			}
		}
		startActivity(intent);
	}
}
