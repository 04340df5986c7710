/*
 * Builds the personal centre from a name header and four entry rows, all handled by onClick. With
 * no login user, every click opens the login screen. Once a user is logged in, each row opens its
 * own screen and the header does nothing. loginSuccess refreshes the header text from the current
 * user.
 */
package com.alvilio.whpolice.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.activity.ZJXQActivity;
import com.alvilio.whpolice.activity.user.UserActivity;
import com.alvilio.whpolice.activity.user.WoDeBanShiActivity;
import com.alvilio.whpolice.activity.user.WoDeYuYueListActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.model.User;

/**
 * 个人中心
 */
public class UserFragment extends Fragment implements View.OnClickListener {
	private TextView nameTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user, container, false);
		nameTv = (TextView) view.findViewById(R.id.user_tv_name);
		nameTv.setOnClickListener(this);
		view.findViewById(R.id.user_tv_xgxx).setOnClickListener(this);
		view.findViewById(R.id.user_tv_wdbs).setOnClickListener(this);
		view.findViewById(R.id.user_tv_wdyy).setOnClickListener(this);
		view.findViewById(R.id.user_tv_wdzj).setOnClickListener(this);
		// Also called here so the header is correct from the first draw, not only after a
		// broadcast.
		loginSuccess();
		return view;
	}

	// 登录、注册或退出后由MainActivity的广播调用，按当前用户刷新头部
	public void loginSuccess() {
		// nameTv is assigned in onCreateView, so this must not run before the view exists.
		User user = MyApplication.getInstance().getLoginUser();
		nameTv.setText(user == null ? "登录/注册" : user.getRealName());
	}

	@Override
	public void onClick(View v) {
		// Login is the default target, which covers every click while logged out, the header
		// included.
		Class<?> target = LoginActivity.class;
		if (MyApplication.getInstance().getLoginUser() != null) {
			switch (v.getId()) {
			case R.id.user_tv_xgxx:
				target = UserActivity.class;
				break;
			case R.id.user_tv_wdbs:
				target = WoDeBanShiActivity.class;
				break;
			case R.id.user_tv_wdyy:
				target = WoDeYuYueListActivity.class;
				break;
			case R.id.user_tv_wdzj:
				target = ZJXQActivity.class;
				break;
			default:// 已登录时点头部不跳转
				return;
			}
		}
		startActivity(new Intent(getActivity(), target));
	}
}
