/*
 * Shows a list of inspection tasks, each row with a name, an end date and a status, and opens
 * AddRoutineInspectionActivity when a row is tapped. onCreate starts a DataProcessTask and
 * installs an empty RoutineInspectionAdapter. The task's LoadData builds fifteen
 * Supervision_sumDTO items from a loop index and replaces the adapter field; onPostExecute then
 * sets that new adapter on the list. The back button and bottom actions come from the inherited
 * btnBack and InitBottomAction. The activity also registers itself in Configuration.LIST_ACTIVITY.
 */
package com.obsato.view.sectcheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.Configuration;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class RoutineInspectionActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	User user;
	DataProcessTask dpt;
	ListView listView;
	ProgressDialog dialog;
	TextView tvTitle;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	int currentPage = 1;
	int tiptimescount = 0;// 提示的次数
	boolean dataLoadFlag = true;// 标记是否重新加载数据了
	List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
	/**
	 * It starts empty so the list has an adapter before loading finishes; LoadData later swaps
	 * this field for a filled one.
	 */
	RoutineInspectionAdapter adapter = new RoutineInspectionAdapter();
	String sect_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_importrectification);
		Configuration.LIST_ACTIVITY.add(this);

		user = this.getUser_2();
		// 初始化界面
		InitView();
		// 获取数据
		dpt = new DataProcessTask();
		dpt.execute();
		// The adapter set here is the empty one. onPostExecute runs on the UI thread, so it cannot
		// run before onCreate returns, and it then sets the filled one.
		listView = this.getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The tapped position is not passed on, so every row opens the same screen.
				Intent intent = new Intent(RoutineInspectionActivity.this,
						AddRoutineInspectionActivity.class);
				startActivity(intent);
			}

		});
	}

	// 初始化界面
	private void InitView() {

		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("任务单名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("结束时间");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("状态");
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区四查任务单列表");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private String LoadData()// adapter初始化
	{
		String strJsonPage = "0";

		try {

			List<Supervision_sumDTO> list = new ArrayList<Supervision_sumDTO>();
			// Example: for i = 3 the task name, ids, status and description all end in or equal
			// "3". The check status text and both dates are built from the same index.
			for(int i=0;i<15;i++){
				Supervision_sumDTO scd = new Supervision_sumDTO();
				scd.setTask_name("小区四查名称,小区四查名称,小区四查名称,小区四查名称,小区四查名称,小区四查名称,小区四查名称,小区四查名称"+i);
				scd.setSect_id(""+i);
				scd.setStatus(""+i);
				scd.setTask_id(""+i);
				scd.setRec_desc(""+i);
				scd.setCheck_descript(""+i);
				scd.setSupervision_id(""+i);
				scd.setCheck_check_status("正在处理之中"+i);
				scd.setStart_date("2014-9-"+i+"10:30:30:30:0"+i);
				scd.setEnd_date("2014-10-"+i+"10:30:30:30:0"+i);
				list.add(scd);
			}
			// Assigning the field replaces the adapter object; the list shows the old one until
			// onPostExecute sets this one.
			adapter = new RoutineInspectionAdapter(list);	
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns "0" even when building the list throws, because the catch only prints the trace.
		return strJsonPage;
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The null check lets this run when no progress dialog was created.
			if (dialog != null) {
				dialog.dismiss();
			}
			// For "0" the newly built adapter is set on the list. For "1" the installed adapter is
			// only told its data changed. Any other string goes to alertDialog.
			if ("0".equals(result) || "1".equals(result)) {
				if (result.equals("0")) {
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				alertDialog(result);
			}

		}
	}

	// 本地数据录入listview的adapter
	public class RoutineInspectionAdapter extends BaseAdapter {
		public List<Supervision_sumDTO> list = new ArrayList<Supervision_sumDTO>();

		public RoutineInspectionAdapter() {
			super();
		}

		public RoutineInspectionAdapter(List<Supervision_sumDTO> lstUi) {
			super();
			this.list = lstUi;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Appends without notifying the list; the caller must call notifyDataSetChanged for the
		 * new row to appear.
		 */
		public void addCheckItem(Supervision_sumDTO newItem) {
			this.list.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// Rows are recycled: a row is inflated only when convertView is null, and the
			// ViewHolder kept in its tag saves repeated findViewById calls.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.common_three_template_fixation, null);
				holder = new ViewHolder();
				holder.tvTaskName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.tvEndDate = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.tvStatus = (TextView) view.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The status column shows getCheck_check_status, not getStatus.
			String tn = list.get(position).getTask_name();
			String ed = list.get(position).getEnd_date();
			String s = list.get(position).getCheck_check_status();
			
			holder.tvTaskName.setText(tn);
			holder.tvEndDate.setText(ed);
			holder.tvStatus.setText(s);
		
			return view;
		}

	}

	/**
	 * Holds a row's three TextViews. It is declared on the activity, not the adapter, and is
	 * reached again through the row's tag.
	 */
	class ViewHolder {
		TextView tvTaskName;
		TextView tvEndDate;
		TextView tvStatus;
	}
}
