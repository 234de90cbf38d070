/*
 * Login screen that fills in saved credentials, checks the input and posts username, password and
 * login system type on a background task. On success it saves the returned user's fields to
 * SharedPreferences and opens MainActivity. The login system comes from the launching intent.
 * Pressing back twice within 3 seconds quits the app; a Handler clears the pending-exit flag.
 */
package com.obsato.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.base.SysApplication;
import com.obsato.code.CodesItem;
import com.obsato.data.User;
import com.obsato.util.CheckUpdate;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 用户名
	 */
	EditText txtUserName;
	/**
	 * 密码
	 */
	EditText txtPwd;
	/**
	 * 保存密码
	 */
	CheckBox cbSavename;
	/**
	 * 登录按钮
	 */
	Button btnLogin;
	/**
	 *取消按钮
	 */
	Button btn_cancel;
	ProgressDialog dialog;
	/**
	 * 用户名的布局
	 */
	RelativeLayout rl_username;
	
	// A new task is created for each login attempt.
	DataProcessTask dpt = null;
	
	// Taken from the "loginsys" extra, or CodesItem.platSys if there is none; it is sent as
	// userType and saved under "Loginsys" when remembering is checked.
	String loginsys = "";
	
	//全局变量
	SharedPreferences settings = null;
	
	// Must be set before InitView, which reads it without a null check.
	User user = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loginsys = getIntent().hasExtra("loginsys") ? getIntent().getStringExtra("loginsys") : CodesItem.platSys;		
		user = this.getUser_2();
		InitView();
	}

	private void InitView() {
		rl_username = (RelativeLayout)findViewById(R.id.rl_username);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
		txtUserName = (EditText) findViewById(R.id.txt_username);
		txtPwd = (EditText) findViewById(R.id.txt_pwd);
		cbSavename = (CheckBox) findViewById(R.id.cb_savename);
		
		// onPostExecute writes Configuration.AOTO under its own key only when remembering was
		// checked. In that case the name field shows getCurrUserName for dept type "01" and
		// getUser_id otherwise, and the password field gets the value saved under TOKEN.
		if (Configuration.AOTO.equals(user.getAOTO())) {
			if ("01".equals(user.getDeptType())) {
				txtUserName.setText(user.getCurrUserName());
			} else {
				txtUserName.setText(user.getUser_id());
			}
			txtPwd.setText(user.getTOKEN());
			cbSavename.setChecked(true);
		} else {
			txtUserName.setText("");
			txtPwd.setText("");
			cbSavename.setChecked(false);
		}
		
		if (cbSavename.isChecked()) {
			//获取用户名控件焦点
			rl_username.setFocusable(true); 
			rl_username.setFocusableInTouchMode(true);
		}
	}
	
	@Override  
	protected void onStart() {  
	    super.onStart();  
	    // This runs on every onStart, so the update check repeats whenever the screen returns to
	    // the foreground.
	    new CheckUpdate(this,0);  
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			String strusername = txtUserName.getText().toString().trim();
			String strpwd = txtPwd.getText().toString().trim();
			
			// The first empty field shows a message and breaks, so no task or dialog is started.
			if (ObjectUtil.isEmpty(strusername)) {
				alertDialog("用户名不能为空");
				break;
			}
			
			if (ObjectUtil.isEmpty(strpwd)) {
				alertDialog("密码不能为空");
				break;
			}
			
			dialog = ProgressDialog.show(LoginActivity.this, "请等待...", "正在登录，请稍候...", true);
			dpt = new DataProcessTask();
			// doInBackground reads the text fields directly instead of using these arguments.
			dpt.execute("",strusername,strpwd);
			break;
		case R.id.btn_cancel:
			this.finish();
			break;
		}
	}
	
	//退出系统
	private boolean isExit = false;
	// Receives the message delayed by 3000 ms and clears isExit, which ends the window for a
	// second back press.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are ignored, and super is not called for the first press, so back does
        // not take its default action here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
	public void exit() {
		// The first press arms the flag and schedules its reset. A second press within 3 s calls
		// SysApplication exit, opens the home screen, finishes and ends the process.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
			3000).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 3000);
		} else {
			SysApplication.getInstance().exit();
			Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(intent);
	        finish();
			System.exit(0);
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String strusername = txtUserName.getText().toString().trim();
			String strpwd = txtPwd.getText().toString().trim();
			Map<String,String> postData = new HashMap<String,String>();
			postData.put("strName", strusername);
			postData.put("strPass", strpwd);
			postData.put("userType", loginsys);
			// The result is the raw response string, which onPostExecute checks for an error
			// message.
			String strJson = NetworkUtil.post("/login/loginSDO.do", postData);
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// A non-empty message means failure: it is shown, and nothing is saved or navigated.
			String error = CommonUtil.isDataError(result);
			if (!ObjectUtil.isEmpty(error)) {
				alertDialog(error);
			} else {
				ShowMsg("登录成功");
				//保存用户信息到本地
				User user = (User) ObjectUtil.jsonToObj(result, User.class)[0];
				settings = getSharedPreferences(Configuration.USERINFO, MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				try {					
					// Each declared field name is capitalised to form both the preference key and
					// the getter; for example deptType gives the key "DeptType" and calls
					// getDeptType. A getter returning a non-String throws, and the empty catch
					// then skips the remaining fields and the TOKEN/AOTO writes, but commit still
					// runs.
					Field[] field = user.getClass().getDeclaredFields(); 
					for (int i = 0; i < field.length; i++) {
						String name = field[i].getName(); 
						name = StringUtil.upperFirstWord(name);
						Method m = user.getClass().getMethod("get"+name);
						String value = (String) m.invoke(user);
						// Null values are skipped, so any value already saved under that key
						// stays.
						if (value != null){
							edit.putString(name, value.toString());
						}
					}
					String strpwd = txtPwd.getText().toString().trim();
					// When checked, the password and the AOTO marker that InitView tests are
					// saved; otherwise they are blanked so the next visit starts with empty
					// fields.
					if (cbSavename.isChecked()) {
						edit.putString(Configuration.TOKEN, strpwd);
						edit.putString(Configuration.AOTO, Configuration.AOTO);
						edit.putString("Loginsys", loginsys);
					} else {
						edit.putString(Configuration.TOKEN, "");
						edit.putString(Configuration.AOTO, "");
						edit.putString("Loginsys", "");
					}
				} catch (Exception e) {}
				// commit writes synchronously before the next screen starts.
				edit.commit();
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
				LoginActivity.this.finish();
			}
		}
	}

}
