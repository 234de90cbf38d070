/*
 * Shows the records already reported for one patrol task, loading them page by page through
 * PatrolCommonDao and letting the user filter them by name and address. The task fields come in as
 * Intent extras and go out again when a row opens EditDailyActivity or the add button opens
 * FourCheckActivity. Every load, whether started by onCreate, the query button, an idle scroll or
 * a later onResume, runs a fresh DataProcessTask. The task and the scroll listener share the
 * currentPage, dataLoadFlag and tiptimescount fields with the dao: page 1 replaces the list and
 * later pages append to it.
 */
package com.obsato.view.sectfourthcheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.Configuration;
import com.obsato.view.R;
import com.obsato.view.sectspecialcheck.ImportCheckAdapter;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

import java.util.ArrayList;
import java.util.List;

public class CheckHadActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {
	// 声明组件
	ListView listView;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleNameTwo;
	TextView tvTitle;
	TextView tv_one_title;
	Button query;
	Button btn_add;
	EditText txt_name;
	EditText txt_addr;
	ProgressDialog dialog;
	User user;
	DataProcessTask dpt = null;
	/**
	 * Next page to request. Setting it to 1 restarts the listing, and after each load it is
	 * replaced by the page number the dao reports.
	 */
	int currentPage = 1;
	// 记录提示次数
	int tiptimescount = 0;
	// 下拉控制标志
	boolean dataLoadFlag = true;
	// 工作项列表
	List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
	ArrayAdapter<CharSequence> checkadapter = null;
	// 定义Adapter
	public ImportCheckAdapter adapter = null;
	// 定义界面功能参数值
	String task_id;
	String task_name;
	String team_id;
	String end_date;
	String sect_name;
	String sect_addr;
	/**
	 * Shared with the background task, which reads its dataLoadFlag and currentPage after each
	 * load; it is closed in onDestroy.
	 */
	PatrolCommonDao dao;
	// 标识
	boolean status = false;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.activity_sect_list_special_four_check);
		Configuration.LIST_ACTIVITY.add(this);
		user = this.getUser_2();
		InitView();
		// 获取数据并赋值
		Intent intent = getIntent();
		task_id = intent.getStringExtra("task_id");
		task_name = intent.getStringExtra("task_name");
		team_id = intent.getStringExtra("team_id");
		end_date = intent.getStringExtra("end_date");
		adapter = new ImportCheckAdapter(listSCD,CheckHadActivity.this);
		// 抽取的公共模块
		dao = new PatrolCommonDao(this);
		dialog = ProgressDialog
				.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// sect_name and sect_addr are still null at this point, because only the query button
		// assigns them; the argument order of task id, name and address is the order
		// doInBackground reads.
		dpt.execute(task_id, sect_name, sect_addr);
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(CheckHadActivity.this,
						EditDailyActivity.class);
				intent.putExtra("task_id", task_id);
				intent.putExtra("team_id", team_id);
				intent.putExtra("task_name", task_name);
				// Every extra is read from the adapter's checklist at the tapped position, so the
				// list's row positions must match that list.
				intent.putExtra("rs_temp_id",
						adapter.checklist.get(position).getRs_temp_id());
				intent.putExtra("check_status",
						adapter.checklist.get(position).getCheck_status());
				intent.putExtra("sect_id",
						adapter.checklist.get(position).getSect_id());
				intent.putExtra("is_publish",
						adapter.checklist.get(position).getIs_publish());
				intent.putExtra("supervision_id",
						adapter.checklist.get(position).getSupervision_id());
				intent.putExtra("et_all_description",
						adapter.checklist.get(position).getAll_description());
				startActivity(intent);
			}
		});
		//查询
		query.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Going back to page 1 makes the task call saveSpecialHad again and makes
				// onPostExecute clear and refill the adapter instead of appending. Resetting the
				// tip count and the flag lets scroll paging and the end message work again for the
				// new filter.
				currentPage = 1;
				tiptimescount = 0;
				dataLoadFlag = true;
				sect_name = txt_name.getText().toString();
				sect_addr = txt_addr.getText().toString();
				dialog = ProgressDialog.show(CheckHadActivity.this, "请等待...",
						"正在加载数据，请稍候...", true);
				dpt = new DataProcessTask();
				dpt.execute(task_id, sect_name, sect_addr);
			}
		});
		// 跳转至上报新的日常巡查信息
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CheckHadActivity.this, FourCheckActivity.class);
				intent.putExtra("task_id", task_id);
				intent.putExtra("task_name", task_name);
				intent.putExtra("team_id", team_id);
				intent.putExtra("end_date", end_date);
				startActivity(intent);
			}
			
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once tiptimescount reaches 1, this listener does nothing until the query button or
		// onResume sets it back to 0, so the end message appears once per listing.
		if (tiptimescount < 1) {
			// The next page is fetched each time scrolling stops while the dao reports more data.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
				if (dialog != null)
					dialog.show();
				dpt = new DataProcessTask();
				dpt.execute(task_id, sect_name, sect_addr);
			} else {
				if (dataLoadFlag == false) {
					tiptimescount++;
					ShowMsg("加载完毕");
				}
			}
		}
	}

	protected void onResume() {
		super.onResume();
		// status is false only on the first resume, which follows the load already started in
		// onCreate, so that load is not repeated. Each later resume, such as returning from the
		// edit or add screen, reloads from page 1 with the current filter.
		if (status) {
			if (dialog != null)
				dialog.show();
			adapter.clear();
			currentPage = 1;
			tiptimescount = 0;
			dataLoadFlag = true;
			dpt = new DataProcessTask();
			dpt.execute(task_id, sect_name, sect_addr);
		}
		status = true;
	}

	@Override
	protected void onDestroy() {
		dao.close();
		super.onDestroy();
	}

	// 初始化标题
	private void InitView() {
		InitBottomAction();
		btnBack();
		tv_one_title = (TextView) findViewById(R.id.tv_titleone_title1);
		tv_one_title.setText("正在上报中的工作列表");
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("检查时间");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("状态");
		TextView tv_addr = (TextView) findViewById(R.id.tv_titlefour);
		tv_addr.setText("区县");
		//隐藏中间部分
		LinearLayout csp_layout = (LinearLayout) findViewById(R.id.layout_csp);
		csp_layout.setVisibility(View.GONE);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("日常巡查记录列表");
		txt_name = (EditText) findViewById(R.id.txt_name);
		txt_addr = (EditText) findViewById(R.id.txt_addr);
		query = (Button) findViewById(R.id.btn_query);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setText("上报新的日常巡查信息");
		checkadapter = ArrayAdapter.createFromResource(this, R.array.checkstatus, R.layout.myspinner);
		checkadapter.setDropDownViewResource(R.layout.spinner_template);
	}

	/**
	 * Loads one page off the UI thread and merges it on the UI thread. A new instance is made for
	 * every load because an AsyncTask can execute only once.
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String taskid = params[0];
			String sectname = params[1];
			String sectaddr = params[2];
			// Only a load of page 1 runs saveSpecialHad first; appending pages skip it.
			if (currentPage == 1) {
				dao.saveSpecialHad(user, taskid, CheckHadActivity.this);
			}
			listSCD = dao.specialHadLoadHere(sectname, sectaddr, taskid,
					currentPage, CheckHadActivity.this, adapter);
			// When the dao reports false, idle scrolls stop starting loads and show the end
			// message instead.
			dataLoadFlag = dao.dataLoadFlag;
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// 当加载第二页以后，不再重新初始化Adapter
			if (currentPage != 1) {
				for (Supervision_sumDTO eic : listSCD) {
					adapter.addCheckItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else {
				// On page 1 the old rows are cleared before refresh, so a new filter or a resume
				// never mixes its rows with the previous listing.
				adapter.clear();
				// 重新数据
				adapter.refresh(listSCD);
			}
			// 接收当前页值
			currentPage = dao.currentPage;
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
