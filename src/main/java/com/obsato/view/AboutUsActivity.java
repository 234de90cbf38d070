/*
 * Shows the About screen: it registers itself in Configuration.LIST_ACTIVITY, wires click
 * listeners onto its rows and routes each click by view id in onClick. Rows open the feedback and
 * technical support activities, start an update check, or open an external web page through an
 * ACTION_VIEW intent. The logout button calls exit(), which may first clear the stored user info.
 * It then asks whether to close the app, and only on confirmation tears the whole application
 * down.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.base.SysApplication;
import com.obsato.data.User;
import com.obsato.util.CheckUpdate;
import com.obsato.util.Configuration;

/**
 * 
 * @description { 关于我们 }
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
	/** 交流反馈 */
	RelativeLayout rlFeedback;
	/** 检查更新 */
	RelativeLayout rlCheckUpdate;
	/**官方热线*/
	RelativeLayout rlHotline;
	/**帮助信息*/
	RelativeLayout rlHelpInfo;	
	/**母亲官方微博*/
	RelativeLayout rlHomeWeibo;
	/**网站官方微博*/
	RelativeLayout rlWebsiteWeibo;
	/**技术支持*/
	RelativeLayout techsupport;
	
	/** 标题 */
	TextView tvTitle;
	/**
	 * Looked up in InitView, but no click listener is attached to it here.
	 */
	Button btnSelection;
	
	RelativeLayout rlPrivateInfo;	
	Button btn_logout;
	/**
	 * Loaded once in onCreate from getUser_2(); exit() reads it to decide whether the saved login
	 * data is wiped.
	 */
	User user=null;
	Uri uri=null;	
	/**
	 * Shared by several onClick cases; each case overwrites it before starting its activity.
	 */
	Intent intent=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		//加入活动列表
		Configuration.LIST_ACTIVITY.add(this);
		user = this.getUser_2();
		InitView();
	}

	/**
	 * 初始化所有控件
	 */
	private void InitView() {
		
        InitBottomAction();
		btnBack();
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("关于我们");
		
		btnSelection = (Button) findViewById(R.id.btn_selection);
		//交流反馈
				rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
				rlFeedback.setOnClickListener(this);
		//检查更新
				rlCheckUpdate = (RelativeLayout) findViewById(R.id.rl_checkupdate);
				rlCheckUpdate.setOnClickListener(this);
        //官方热线
				rlHotline = (RelativeLayout) findViewById(R.id.rl_hotline);
				rlHotline.setOnClickListener(this);
		//帮助信息
				rlHelpInfo = (RelativeLayout) findViewById(R.id.rl_helpinfo);
				rlHelpInfo.setOnClickListener(this);		
		//母亲微博
				rlHomeWeibo = (RelativeLayout) findViewById(R.id.rl_homeweibo);
				rlHomeWeibo.setOnClickListener(this);
        //官网微博
				rlWebsiteWeibo = (RelativeLayout) findViewById(R.id.rl_websiteweibo);
				rlWebsiteWeibo.setOnClickListener(this);
		//安全退出
		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
		
		//技术支持
		techsupport = (RelativeLayout)findViewById(R.id.rl_techsupport);
		techsupport.setOnClickListener(this);
	}	
	
	/**
	 * 事件监听
	 */
    @Override
	public void onClick(View view) {
        
		// The hotline and help-info rows get this listener too, but have no case, so their clicks
		// reach default and do nothing.
		switch (view.getId()) {	
		//交流反馈
			case R.id.rl_feedback:
				intent = new Intent(this, FeedBackActivity.class);
				startActivity(intent);
				break;
		    case R.id.rl_checkupdate:
		    	// The update check runs from the constructor; the returned object is not kept.
		    	new CheckUpdate(this,1);
		    	break;
		    case R.id.rl_homeweibo:
				// ACTION_VIEW with an http Uri hands the page to whichever browser or app handles
				// the link.
				uri = Uri.parse("http://weibo.com/u/1000000000");
				intent = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
		    	break;
		    case R.id.rl_websiteweibo:
				uri = Uri.parse("http://weibo.com/example_site");
				intent = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
		    	break;
		    case R.id.rl_techsupport:		    	
		    	Intent intentD = new Intent(this, SupportActivity.class);
		    	startActivity(intentD);
		    	break;
			case R.id.btn_logout:
				exit();
				break;

			default:
				break;
		}
	}
    public void exit() {
		// When the user's AOTO value differs from Configuration.AOTO, the USERINFO preferences are
		// cleared at once. This happens before the dialog appears, so choosing Cancel does not
		// bring them back.
		if (!user.getAOTO().equals(Configuration.AOTO)) {
			// 清除登陆状态
			SharedPreferences userInfo = this.getSharedPreferences(Configuration.USERINFO,  Context.MODE_PRIVATE);
			userInfo.edit().clear().commit();
		}
		
		new AlertDialog.Builder(this).setTitle("提示").setMessage("是否关闭应用?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Order on confirm: the application-wide exit first, then the home screen
						// is brought forward in a new task. This activity is then finished, and
						// System.exit(0) ends the process.
						SysApplication.getInstance().exit();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						System.exit(0);
					}
				}).show();
	}

  }
