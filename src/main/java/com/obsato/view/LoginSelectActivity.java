/*
 * Lets the user pick between two login types. Each row opens LoginActivity with a "loginsys" extra
 * of CodesItem.webSys or CodesItem.platSys, which LoginActivity then sends as userType. Pressing
 * back twice within 3 seconds goes to the home screen and ends the process.
 */
package com.obsato.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.util.Configuration;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class LoginSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 用户登录信息
	 */
	RelativeLayout rlUserLogin;
	/**
	 * 政府用户登录
	 */
	RelativeLayout rlGovLogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginselect);
		// The activity adds itself to the shared Configuration.LIST_ACTIVITY list.
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
	}

	private void InitView() {
		rlUserLogin = (RelativeLayout)findViewById(R.id.rl_userlogin);
		rlUserLogin.setOnClickListener(this);
		rlGovLogin = (RelativeLayout)findViewById(R.id.rl_govlogin);
		rlGovLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_userlogin:
			Intent wIntent = new Intent(this,LoginActivity.class);
			// The user row passes webSys, and the government row below passes platSys.
			wIntent.putExtra("loginsys", CodesItem.webSys);
			startActivity(wIntent);
			break;
		case R.id.rl_govlogin:
			Intent pIntent = new Intent(this,LoginActivity.class);
			pIntent.putExtra("loginsys", CodesItem.platSys);
			startActivity(pIntent);
			break;
		}
	}
	
	//退出系统
	private boolean isExit = false;
	// Clears isExit when the delayed message from exit arrives, closing the 3-second window.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from holding the key are ignored, and super is skipped for the first press, so a
		// single back press does not leave the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// The first call arms isExit and schedules its reset after 3000 ms. A second call before then
	// opens the home screen and ends the process, without finish or SysApplication exit.
	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					3000).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 3000);
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
				System.exit(0);
			}
	}
}
