/*
 * Shows a paged, searchable list of sects for one special task and opens the matching report
 * screen when a row is tapped. beforeView reads the task details from the intent and creates an
 * empty adapter. createView wires the views to that adapter, and loadView starts the first
 * DisasterSectTask; onCreate calls them in this order because loadView reads the search boxes that
 * createView looks up. Every load (first open, query button, idle scroll, return to the screen)
 * builds a new DisasterSectTask that shares one adapter and one progress dialog. Each passes the
 * same five strings in order: name filter, address filter, url, special_id, sys.
 */
package com.obsato.view.disaster;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.util.StringUtil;
import com.obsato.view.DisasterSpecialInfoActivity;
import com.obsato.view.R;
import com.obsato.view.disaster.typhoon.TyphoonEditActivity;
import com.obsato.view.disaster.typhoon.util.DisasterSectAdapter;
import com.obsato.view.disaster.typhoon.util.DisasterSectTask;

import java.util.ArrayList;

public class DisasterSectActivity extends BaseListActivity  implements AbsListView.OnScrollListener {
	
	private ControlView cv = new ControlView();
	
	// ListView适配器
	private DisasterSectAdapter adapter;
	
	// 异步任务
	private DisasterSectTask task;
	
    //对话框类
    private ProgressDialog dialog;
    
    // 当前页
    private int currentPage = 1;

    //标识
    private boolean dataLoadFlag = true;
    
    //获取小区列表的URL
    private String url = "/typhoon/getDisasterSectSDO.do";
    
    //专项任务id
    private String special_id;
    //专项任务名称
    private String special_name;
    //专项任务结束时间
    private String end_date;
    /**
     * Not used here except to be forwarded with end_date to the report screen.
     */
    private String end_time;
    //专项任务频率时间
    private String frequency_time;
    //专项任务频率次数
    private String frequency_count;
    //是否是在回到该activity的时候就进行数据加载。
    private boolean status = false;
    //是哪一个专项
    private String sys;
    
    /**
     * Null until loadView fills it, so a task built before loadView would get no user; every later
     * task reuses this value.
     */
    private User user;
    
    /**
     * Forwarded only when DisasterSpecialInfoActivity is the target.
     */
    private String endTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sect_list);
		Configuration.LIST_ACTIVITY.add(this);
		
		//加载程序框
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		
		//页面之前工作
		beforeView();
		
		//创建页面
		createView();
		
		//加载页面
		loadView();
		
	}
	
	//页面之前的工作
	private void beforeView(){
		Intent intent = getIntent();
		special_id = intent.getStringExtra("special_id");
		special_name = intent.getStringExtra("special_name");
		end_date = intent.getStringExtra("end_date");
		end_time = intent.getStringExtra("end_time");
		frequency_time = intent.getStringExtra("frequency_time");
		frequency_count = intent.getStringExtra("frequency_count");
		sys = intent.getStringExtra(SysConstant.sysCode);
		endTime = intent.getStringExtra("endTime");
		
		// Starts empty and must exist before createView binds it to the list; the tasks are given
		// this same instance.
		adapter = new DisasterSectAdapter(this, new ArrayList<>());
	}
	
	private void createView(){
		//底部菜单栏
		btnBack();
		InitBottomAction();
		
		cv.tv_title = (TextView) findViewById(R.id.tv_title);
		cv.tv_title.setText("小区列表");
		cv.tv_title_one = (TextView) findViewById(R.id.tv_titleone);
		cv.tv_title_one.setText("小区名称");
		cv.tv_title_two = (TextView) findViewById(R.id.tv_titletwo);
		cv.tv_title_two.setText("小区地址");
		
		cv.tv_title_three = (TextView) findViewById(R.id.tv_titlethree);
		cv.tv_title_three.setText("区县");
		
		cv.et_sect_name = (EditText) findViewById(R.id.txt_name);
		cv.et_sect_addr = (EditText) findViewById(R.id.txt_addr);
		cv.btn_query = (Button) findViewById(R.id.btn_query);
		cv.btn_query.setOnClickListener(onClick);
		
		cv.lv_listview = getListView();
		cv.lv_listview.setAdapter(adapter);
		cv.lv_listview.setOnScrollListener(this);
		cv.lv_listview.setOnItemClickListener(onItemClick);
	}
	
	//绑定点击事件
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (dialog != null) {
		        dialog.show();
		    }
		    // A query resets to page 1 with loading re-enabled, so paging starts over for the new
		    // filter text.
		    currentPage = 1;
		    dataLoadFlag = true;
		    task = new DisasterSectTask(DisasterSectActivity.this, dialog, adapter, user, currentPage, dataLoadFlag);
			task.execute(new String[] {
					cv.et_sect_name.getText().toString(),
					cv.et_sect_addr.getText().toString(), url, special_id, sys});
		}
		
	};
	
	//给页面添加数据
	private void loadView(){
		
		// Fetched before the first task is built so that every task created afterwards receives
		// it.
		user = getUser_2();

		task = new DisasterSectTask(this, dialog, adapter, user, currentPage, dataLoadFlag);
		task.execute(new String[] {
				cv.et_sect_name.getText().toString(),
				cv.et_sect_addr.getText().toString(), url, special_id, sys
		});
	}
	

	
	/**
	 * 点击list事件
	 */
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent intent = null;
			// sys picks the target screen: the typhoon code opens TyphoonEditActivity, and the
			// other special code opens DisasterSpecialInfoActivity, which also gets endTime.
			if (StringUtil.equals(sys, SysConstant.ZaiQingShangBaoTaiFeng)) {
				intent = new Intent(DisasterSectActivity.this,
						TyphoonEditActivity.class);
			} else if (StringUtil.equals(sys,
					SysConstant.ZaiQingShangBaoZhuanXiangHanChao)) {
				intent = new Intent(DisasterSectActivity.this,
						DisasterSpecialInfoActivity.class);
				intent.putExtra("endTime", endTime);
			}
			intent.putExtra("special_id", special_id);
			intent.putExtra("end_date", end_date);
			intent.putExtra("end_time", end_time);
			intent.putExtra("special_name", special_name);
			intent.putExtra("frequency_time", frequency_time);
			intent.putExtra("frequency_count", frequency_count);
			// The row is looked up in adapter.list by the tapped position, and its sect id, name
			// and address travel with the task extras.
			intent.putExtra("sect_id", adapter.list.get(position).getSect_id());// 小区ID
			intent.putExtra("sect_name", adapter.list.get(position)
					.getSt_name_frst());
			intent.putExtra("sect_addr", adapter.list.get(position)
					.getSt_addr_frst());
			startActivity(intent);
		}

	};
	
	/**
	 * 创建控件类
	 *
	 */
	private class ControlView {
		//控件声明
		TextView tv_title;// 蓝色标题
		//上报或者编辑 下的
		TextView tv_title_one;
		TextView tv_title_two;
		TextView tv_title_three;
		
		ListView lv_listview;// 小区列表
		
		EditText et_sect_name;//小区名称查询
		EditText et_sect_addr;//小区地址查询
		
		Button btn_query;//查询按钮
	}
	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The flag and page are read back from the last task, so it decides whether another page
		// is fetched and which page number comes next.
		dataLoadFlag = task.dataLoadFlag;
		// Loading is triggered only when scrolling stops; onScroll is empty, so fling and
		// touch-scroll states start nothing.
		if (scrollState == SCROLL_STATE_IDLE) {
	        if (dataLoadFlag) {
	            //加载程序框
	            if (dialog != null) {
	                dialog.show();
	            }
	            currentPage = task.currentPage;
	            task = new DisasterSectTask(DisasterSectActivity.this,dialog,adapter, user, currentPage, dataLoadFlag);
	            task.execute(new String[]{	cv.et_sect_name.getText().toString(),
							  				cv.et_sect_addr.getText().toString(),
							  				url, special_id, sys
							  				});
	        }
	
		} 
			

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// status is still false on the first resume after onCreate, whose loadView already loaded
		// page 1, so this reload runs only when the user comes back to the screen.
		if (status) {
			if (dialog != null) {
				dialog.show();
			}
			currentPage = 1;
			dataLoadFlag = true;
			task = new DisasterSectTask(DisasterSectActivity.this, dialog,
					adapter, user, currentPage, dataLoadFlag);
			task.execute(new String[] { cv.et_sect_name.getText().toString(),
					cv.et_sect_addr.getText().toString(), url, special_id, sys });
		}
		
		status = true;
	}

	
}
