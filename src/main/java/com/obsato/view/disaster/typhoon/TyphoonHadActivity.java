/*
 * Shows the disaster records already reported under one special event, with a query button, an add
 * button and a paged list. onCreate reads the caller's extras into ti, sys and endTime, wires the
 * controls, then loadView starts the first SectHadTask. Every reload builds a new SectHadTask from
 * the shared cv, adapter and dialog, and the paging state lives in the most recent task. Later
 * scroll events read its currentPage and dataLoadFlag to decide whether to fetch more. Returning
 * to the screen reloads page 1, and tapping a row opens an editor chosen by sys.
 */
package com.obsato.view.disaster.typhoon;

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
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.util.StringUtil;
import com.obsato.view.DisasterSpecialInfoActivity;
import com.obsato.view.R;
import com.obsato.view.disaster.DisasterSectActivity;
import com.obsato.view.disaster.typhoon.util.SectHadListAdapter;
import com.obsato.view.disaster.typhoon.util.SectHadTask;

import java.util.ArrayList;

/**
 * 灾情已报记录列表
 */
public class TyphoonHadActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	/**
	 * Created only in loadView, so it is null before then; each use checks for null and shows it
	 * before a task starts.
	 */
	private ProgressDialog dialog;

	/** 专项信息(接收上一级信息) **/
	private TyphoonInfo ti = new TyphoonInfo();

	/**
	 * Filled in createView and handed to every SectHadTask, which reads the query fields and list
	 * view through it.
	 */
	private ControlView cv = new ControlView();

	/** 当前页数 **/
	private int currentPage = 1;

	/**
	 * Stays false through the onResume that follows onCreate, because loadView has already started
	 * a load. Every later resume, such as coming back from an edit or add screen, reloads page 1.
	 */
	private boolean status = false;

	/**
	 * Copied from the last task in onScrollStateChanged, and reset to true whenever a fresh page-1
	 * load starts.
	 */
	private boolean dataLoadFlag = true;

	private User user;

	/**
	 * Must be non-null before any scroll event, since onScrollStateChanged reads its fields;
	 * loadView assigns it during onCreate.
	 */
	private SectHadTask sht;

	private SectHadListAdapter adapter;

	/**
	 * Passed to each task as the first execute argument, with sys as the second.
	 */
	private String url = "/typhoon/getSectHadSDO.do";

	/** 系统标识(台风暴雨或低温寒潮) **/
	private String sys;
	
	/**
	 * Taken from the "endTime" extra and forwarded only to the add screen and the cold-wave detail
	 * screen.
	 */
	private String endTime;
	
	/**
	 * 控件集
	 */
	public class ControlView {

		/** 小区名称 **/
		public EditText et_sect_name;

		/** 小区地址 **/
		public EditText et_sect_addr;

		/** 查询按钮 **/
		Button btn_select;

		/** 添加按钮 **/
		Button btn_add;

		/** 标题 **/
		TextView tv_title;

		/** 第一道标题 **/
		TextView tv_one_title;

		/**小区名称**/
		TextView tv_sect_name;

		/**物业公司**/
		TextView tv_csp_name;

		/**末次上报时间**/
		TextView tv_oper;

		public ListView lv_sect;
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// 查询
			case R.id.btn_query:
				if (dialog != null) {
					dialog.show();
				}
				// A new query restarts paging from page 1 with loading re-enabled, so results from
				// earlier pages are not continued.
				currentPage = 1;
				dataLoadFlag = true;
				sht = new SectHadTask(cv, ti, user, TyphoonHadActivity.this,
						adapter, dialog, currentPage, dataLoadFlag);
				sht.execute(new String[] { url, sys });
				break;
			// 添加
			case R.id.btn_add:
				// Hands the add screen the same special-event extras this screen received, plus
				// endTime and the system code.
				Intent intent = new Intent(TyphoonHadActivity.this,
						DisasterSectActivity.class);
				intent.putExtra("special_id", ti.getSpecial_id());
				intent.putExtra("special_name", ti.getSpecial_name());
				intent.putExtra("end_date", ti.getEnd_date());
				intent.putExtra("end_time", ti.getEnd_time());
				intent.putExtra("frequency_time", ti.getFrequency_time());
				intent.putExtra("frequency_count", ti.getFrequency_count());
				intent.putExtra("endTime", endTime);
				intent.putExtra(SysConstant.sysCode, sys);
				startActivity(intent);
				break;
			}
		}
	};

	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent intent = null;
			// The target screen depends on sys, and only the cold-wave screen also receives
			// endTime.
			if (StringUtil.equals(sys, SysConstant.ZaiQingShangBaoTaiFeng)) {
				intent = new Intent(TyphoonHadActivity.this,
						TyphoonEditActivity.class);
			} else if (StringUtil.equals(sys, SysConstant.ZaiQingShangBaoZhuanXiangHanChao)) {
				intent = new Intent(TyphoonHadActivity.this,
						DisasterSpecialInfoActivity.class);
				intent.putExtra("endTime", endTime);
			}
			intent.putExtra("special_id", ti.getSpecial_id());
			intent.putExtra("special_name", ti.getSpecial_name());
			intent.putExtra("end_date", ti.getEnd_date());
			intent.putExtra("end_time", ti.getEnd_time());
			intent.putExtra("frequency_time", ti.getFrequency_time());
			intent.putExtra("frequency_count", ti.getFrequency_count());
			// Row-level extras come from the adapter item at the tapped position, while
			// event-level extras come from ti.
			intent.putExtra("sect_id", adapter.getItem(position).getSect_id());
			intent.putExtra("sect_name", adapter.getItem(position)
					.getSt_name_frst());
			intent.putExtra("sect_addr", adapter.getItem(position)
					.getSt_addr_frst());
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sect_list_typhoon_had);
		Configuration.LIST_ACTIVITY.add(this);
		// Order matters: beforeView sets sys before createView picks the title from it, and
		// createView creates the adapter before loadView passes it to the task.
		beforeView();
		createView();
		loadView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the first resume so the load already started by onCreate is not duplicated.
		if (status) {
			if (dialog != null) {
				dialog.show();
			}
			currentPage = 1;
			dataLoadFlag = true;
			sht = new SectHadTask(cv, ti, user, TyphoonHadActivity.this,
					adapter, dialog, currentPage, dataLoadFlag);
			sht.execute(new String[] { url, sys });
		}
		status = true;
	}

	/**
	 * 解析上页参数
	 */
	private void beforeView() {
		user = getUser_2();
		Intent intent = this.getIntent();
		ti.setSpecial_id(intent.getStringExtra("special_id"));
		ti.setSpecial_name(intent.getStringExtra("special_name"));
		ti.setEnd_date(intent.getStringExtra("end_date"));
		ti.setEnd_time(intent.getStringExtra("end_time"));
		ti.setFrequency_time(intent.getStringExtra("frequency_time"));
		ti.setFrequency_count(intent.getStringExtra("frequency_count"));
		sys = intent.getStringExtra(SysConstant.sysCode);
		endTime = intent.getStringExtra("endTime");
	}

	private void createView() {
		/** 返回按钮 */
		btnBack();
		InitBottomAction();
		cv.et_sect_name = (EditText) findViewById(R.id.txt_name);
		cv.et_sect_addr = (EditText) findViewById(R.id.txt_addr);
		cv.btn_select = (Button) findViewById(R.id.btn_query);
		cv.btn_select.setOnClickListener(onClick);
		cv.btn_add = (Button) findViewById(R.id.btn_add);
		cv.btn_add.setOnClickListener(onClick);
		cv.btn_add.setText("上报新的灾情信息");
		cv.tv_title = (TextView) findViewById(R.id.tv_title);
		if (StringUtil.equals(sys,
				SysConstant.ZaiQingShangBaoTaiFeng))
			cv.tv_title.setText("台风暴雨记录列表");
		else if (StringUtil.equals(sys,
				SysConstant.ZaiQingShangBaoZhuanXiangHanChao))
			cv.tv_title.setText("低温寒潮记录列表");

		cv.tv_one_title = (TextView) findViewById(R.id.tv_titleone_title1);
		cv.tv_one_title.setText("正在上报中的工作列表");
		cv.tv_sect_name = (TextView) findViewById(R.id.tv_titleone);
		cv.tv_sect_name.setText("小区名称");
		cv.tv_csp_name = (TextView) findViewById(R.id.tv_titletwo);
		cv.tv_csp_name.setText("物业公司");
		cv.tv_oper = (TextView) findViewById(R.id.tv_titlethree);
		cv.tv_oper.setText("末次上报时间");
		cv.lv_sect = getListView();
		adapter = new SectHadListAdapter(new ArrayList<com.obsato.data.dto.SectInfoDTO>(),
				TyphoonHadActivity.this);
		cv.lv_sect.setAdapter(adapter);
		cv.lv_sect.setOnItemClickListener(itemClick);
		cv.lv_sect.setOnScrollListener(this);
	}

	private void loadView() {
		// An indeterminate progress dialog is shown at once and handed to the task.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		sht = new SectHadTask(cv, ti, user, TyphoonHadActivity.this, adapter,
				dialog, currentPage, dataLoadFlag);
		sht.execute(new String[] { url, sys });
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Picks up whether the last task left loading enabled, for example after it reached the
		// end of the data.
		dataLoadFlag = sht.dataLoadFlag;
		// Load only when scrolling stops and the last task left loading enabled.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
			if (dialog != null) {
				dialog.show();
			}
			// Continues from the page number the previous task left behind rather than this
			// activity's own counter.
			currentPage = sht.currentPage;
			sht = new SectHadTask(cv, ti, user, TyphoonHadActivity.this,
					adapter, dialog, currentPage, dataLoadFlag);
			sht.execute(new String[] { url, sys });
		}
	}
}
