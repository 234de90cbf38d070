/*
 * Lists special disaster notices in pages and opens the matching report screen when a row is
 * tapped. onCreate sets up the column headers and an empty adapter, then starts a
 * ReportDisasterSpecialTask for page 1. Each task receives the adapter, the shared progress
 * dialog, a page number and a load flag. When it finishes, it advances its own public currentPage
 * and dataLoadFlag. The activity reads those values back from the last task to start the next page
 * when scrolling stops. Returning to the screen after the first display reloads from page 1.
 */
package com.obsato.view.report.disaster;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.Special_format;
import com.obsato.util.Configuration;
import com.obsato.view.R;
import com.obsato.view.ReportDisasterActivity;
import com.obsato.view.ReportTyphoonActivity;
import com.obsato.view.report.util.DisasterListAdapter;
import com.obsato.view.report.util.ReportDisasterSpecialTask;

import java.util.ArrayList;

public class ReportDisasterSpecialActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	// 数据列表适配器
	private DisasterListAdapter adapter;

	// 实例化控件
	private ControlView cv = new ControlView();

	// 当前页
	private int currentPage = 1;
	// 请求标识 -- 首次显示之后再回到本页时重新请求
	private boolean status = false;

	/**
	 * Always the most recently started task; its public fields carry the paging state forward
	 * between requests.
	 */
	private ReportDisasterSpecialTask rdst;

	// 进度条
	private ProgressDialog dialog;
	// 请求路径
	private String url = "/disaster/getDisasterListSDO.do";
	

	// 数据加载活动状态
	private boolean dataLoadFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, or Android rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_disaster_special);
		
		//添加到活动数组
		Configuration.LIST_ACTIVITY.add(this);

		// createView must come first because loadView hands the adapter it builds to the task.
		createView();
		loadView();
	}

	private void createView() {

		InitBottomAction();
		btnBack();

		cv.tv_special_name = (TextView) findViewById(R.id.tv_titleone);
		cv.tv_special_name.setText("专项灾情名称");
		cv.tv_release_date = (TextView) findViewById(R.id.tv_titletwo);
		cv.tv_release_date.setText("发布时间");
		cv.tv_end_date = (TextView) findViewById(R.id.tv_titlethree);
		cv.tv_end_date.setText("最晚上报时间");

		cv.tv_title = (TextView) findViewById(R.id.tv_title);
		cv.tv_title.setText("专项灾情情况列表");

		cv.lv_listView = this.getListView();
		cv.lv_listView.setOnScrollListener(this);// 滚动监听
		cv.lv_listView.setOnItemClickListener(onItemClick); // 项目单击事件
		// 空的列表数据
		adapter = new DisasterListAdapter(new ArrayList<Special_format>(), this);
		cv.lv_listView.setAdapter(adapter);
	}

	private void loadView() {
		// The same dialog object is reused by every later task; tasks hide it rather than dismiss
		// it.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		rdst = new ReportDisasterSpecialTask(ReportDisasterSpecialActivity.this, adapter, dialog, currentPage, dataLoadFlag);
		rdst.execute(url);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Picks up what the last task found: if it got an empty response, its flag is false and no
		// more pages are requested.
		dataLoadFlag = rdst.dataLoadFlag;
		// 当滚动条停止滚动时才开始请求新数据
		if (scrollState == SCROLL_STATE_IDLE && dataLoadFlag) {
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
			// Example: once page 1 has loaded, rdst.currentPage is 2, so this request fetches page
			// 2 and the task appends it. Any stop of scrolling starts a request while the flag
			// holds, wherever the list is positioned.
			currentPage = rdst.currentPage;
			rdst = new ReportDisasterSpecialTask(
					ReportDisasterSpecialActivity.this, adapter, dialog,
					currentPage, dataLoadFlag);
			rdst.execute(url);
		}
	}

	// 单击详情事件
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Type "a" opens the general report screen and "b" the typhoon one, each passing
			// special_id; any other type does nothing.
			String special_type = adapter.getItem(position).getSpecial_type();
			if (special_type.equals("a")) { // 普通专项灾情
				Intent intent = new Intent(ReportDisasterSpecialActivity.this,
						ReportDisasterActivity.class);
				intent.putExtra("special_id",adapter.getItem(position).getSpecial_id());
				startActivity(intent);
			} else if (special_type.equals("b")) { // 台风专项灾情
				Intent intent = new Intent(ReportDisasterSpecialActivity.this,
						ReportTyphoonActivity.class);
				intent.putExtra("special_id", adapter.getItem(position).getSpecial_id());
				startActivity(intent);
			}
		}
	};

	// 再次回到本页时，从第一页刷新列表
	@Override
	protected void onResume() {
		super.onResume();
		// false on the onResume that follows onCreate, which has already loaded, so only later
		// resumes refetch.
		if (status) {
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
			dataLoadFlag = true;
			// Page 1 makes the task replace the adapter data instead of appending to it.
			currentPage = 1;
			rdst = new ReportDisasterSpecialTask(
					ReportDisasterSpecialActivity.this, adapter, dialog,
					currentPage, dataLoadFlag);
			rdst.execute(url);
		}
		status = true;
	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction prevents a leaked dialog window.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	//控件类
	public class ControlView {
		/**
		 * View references for the header row and the list, filled in createView.
		 */
		public ListView lv_listView;// 数据列表
		TextView tv_title;// 标题
		TextView tv_special_name; // 专项灾情名称
		TextView tv_release_date; // 发布时间
		TextView tv_end_date; // 最晚上报时间
	}
}
