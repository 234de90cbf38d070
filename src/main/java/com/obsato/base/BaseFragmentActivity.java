/*
 * Gives support-library FragmentActivity subclasses the same helpers as BaseActivity. These are
 * toasts, alert dialogs, a User built by reflection from the Configuration.USERINFO preferences,
 * and click handling for the bottom menu and back controls. Construction registers the instance
 * with SysApplication. The view-wiring methods need a layout with the fixed ids already set.
 */
package com.obsato.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.util.StringUtil;
import com.obsato.view.AboutUsActivity;
import com.obsato.view.MainActivity;
import com.obsato.view.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseFragmentActivity extends FragmentActivity {
	private Context context = this;
	private Activity activity = this;

	public BaseFragmentActivity() {
		// Runs in the constructor, so registration happens before onCreate.
		SysApplication.getInstance().addActivity(this);
	}

	protected void ShowMsg(String pMsg) {
		Toast.makeText(this, pMsg, Toast.LENGTH_SHORT).show();
	}

	protected void ShowMsg(int p_ResID) {
		Toast.makeText(this, p_ResID, Toast.LENGTH_SHORT).show();
	}

	protected void alertDialog(String message) {
		new AlertDialog.Builder(this).setTitle("信息提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	protected void alertDialog(String message,
			DialogInterface.OnClickListener onclick) {
		new AlertDialog.Builder(this).setTitle("信息提示").setMessage(message)
				.setPositiveButton("确定", onclick).show();
	}

	/**
	 * 类映射赋值(公共方法)
	 */
	protected User getUser_2() {
		// Field names with the first letter capitalized serve both as preference keys and as
		// setter suffixes. Field user_id maps to key "User_id" and setUser_id(String).
		User user = new User();
		try {
			SharedPreferences preferences = getSharedPreferences(
					Configuration.USERINFO, 0);
			// 获取SharedPreferences对象
			Field[] field = user.getClass().getDeclaredFields(); // 此类所有字段
			for (int i = 0; i < field.length; i++) {
				String name = field[i].getName(); // 获取属性的名字
				name = StringUtil.upperFirstWord(name); // 将属性的首字符大写，方便构造get，set方法
				Method m = user.getClass().getMethod("set" + name, String.class); // 获取set方法
				String value = preferences.getString(name, "");
				m.invoke(user, value); // 调用set方法存值
			}
		} catch (Exception e) {
			// A field without a String setter, or any other failure, makes the method return null
			// rather than a partly filled User.
			user = null;
		}
		return user;
	}

	/**
	 * @category 此方法为公共的菜单初始化方法
	 */
	protected void InitBottomAction() {
		RelativeLayout rlHome = (RelativeLayout) this
				.findViewById(R.id.rl_home);
		rlHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A tap starts nothing when the toString text of this activity contains the target
				// activity's name. In Object's default form that text begins with the class name.
				if (context.toString().indexOf("MainActivity") < 0) {
					// 通过Intent启动其他的Activity
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
				}
			}
		});

		RelativeLayout rlAboutUs = (RelativeLayout) this
				.findViewById(R.id.rl_aboutus);
		rlAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (context.toString().indexOf("AboutUsActivity") < 0) {
					// 通过Intent启动其他的Activity
					Intent intent = new Intent(context, AboutUsActivity.class);
					startActivity(intent);
				}
			}
		});
	};

	public void btnBack() {
		// Both ids must exist in the current layout, or findViewById returns null and the next
		// call throws.
		Button btnBack = (Button) this.findViewById(R.id.btn_back);
		btnBack.setBackgroundResource(R.drawable.back_logo);

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 关闭当前的Activity
				activity.finish();
			}
		});

		RelativeLayout rlBack = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 关闭当前的Activity
				activity.finish();
			}
		});
	}
}
