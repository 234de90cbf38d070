/*
 * Hosts a signature pad: the MainView in the layout collects the drawing, the save button turns it
 * into bytes and returns them to the caller as the "imageByte" extra with result code 20, and the
 * clear button wipes the pad. Every way out of the screen blanks the SELECTFILES entry in the
 * OPERATIONS preferences. Save and the on-screen back controls also remove this activity from
 * Configuration.LIST_ACTIVITY before finishing. Two static helpers turn signature status codes and
 * unit codes into display text.
 */
package com.obsato.view.sectcheck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.util.Configuration;
import com.obsato.util.MainView;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FingerPaintActivity extends BaseActivity implements OnClickListener {

	private MainView view;
	public static int screenW, screenH;
	Button btnBack;
	RelativeLayout rlBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		WindowManager manage = getWindowManager();
		// Kept in public static fields, so the size is shared by all instances and overwritten by
		// each onCreate.
		screenW = manage.getDefaultDisplay().getWidth();
		screenH = manage.getDefaultDisplay().getHeight();

		setContentView(R.layout.activity_finger_paint);
		Configuration.LIST_ACTIVITY.add(this);
		btnBack();
		view = (MainView) findViewById(R.id.mainView1);

		findViewById(R.id.iv_btn_save).setOnClickListener(this);
		findViewById(R.id.iv_btn_clear).setOnClickListener(this);
		btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_logo));
		// The button and the surrounding rl_back layout run identical steps, so either one leaves
		// the screen without setting a result.
		btnBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				SharedPreferences mPref = getSharedPreferences("OPERATIONS",
						MODE_PRIVATE);
				mPref.edit().putString("SELECTFILES", "").commit();
				Configuration.LIST_ACTIVITY.remove(FingerPaintActivity.this);
				finish();
			}
			
		});
		rlBack = (RelativeLayout)findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				SharedPreferences mPref = getSharedPreferences("OPERATIONS",
						MODE_PRIVATE);
				mPref.edit().putString("SELECTFILES", "").commit();
				Configuration.LIST_ACTIVITY.remove(FingerPaintActivity.this);
				finish();
			}
			
		});
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("用户签名");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the preference is cleared here; the key is still handed to super, so this method
		// does not consume it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences mPref = this.getSharedPreferences("OPERATIONS",
					MODE_PRIVATE);
			mPref.edit().putString("SELECTFILES", "").commit();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_btn_save:
			try {
				// If getImageByte throws FileNotFoundException, nothing after it runs: no result
				// is set, the preference is kept and the screen stays open showing the error in a
				// toast.
				byte[] imageByte = this.view.getImageByte();
				Intent intent = new Intent();
				intent.putExtra("imageByte", imageByte);
				setResult(20, intent);
				SharedPreferences mPref = getSharedPreferences("OPERATIONS",MODE_PRIVATE);
				mPref.edit().putString("SELECTFILES", "").commit();
				Configuration.LIST_ACTIVITY.remove(this);
				finish();
			} catch (FileNotFoundException e) {
				Toast.makeText(this, "保存失败！\n" + e, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_btn_clear:
			this.view.clear();
			break;
		}
	}
	/**
	 * 
	 * 功能描述：是否签名名字转换
	 *
	 * 输入参数：qmStatus 1,2,3
	 * 输出参数：签字与否的名字
	 * 返回类型：String
	 */
	public static String getStatusName(String qmStatus) {
		// Null, empty or unknown codes such as "4" fall through to the not-signed label; only "1",
		// "2" and "3" get their own labels.
		if (!ObjectUtil.isEmpty(qmStatus)) {
			if ("1".equals(qmStatus)) {
				return "已签名";
			} else if ("2".equals(qmStatus)) {
				return "代签";
			} else if ("3".equals(qmStatus)) {
				return "拒签";
			}
		}
		return "未签名";
	}
	
	/**
	 * 
	 * 功能描述：获取签名的单位
	 *
	 * 返回类型： ArrayList<String>
	 */
	public static ArrayList<String> getQmList() {
		ArrayList<String> qmlist = new ArrayList<String>();
		// Keys are built as "1", "2" and "3", so the list always has three entries in that order,
		// each taken from qmUnit for its key.
		for (int i = 1; i <= 3; i++) {
			String value = CodesItem.qmUnit.get(i + "");
			qmlist.add(value);
		}
		return qmlist;
	}
}
