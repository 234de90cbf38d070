/*
 * Shows a list of community waterlogging rows (community name, property company, water depth in
 * cm, duration in h), filled by a background task that builds ten rows in code rather than
 * fetching them. onCreate shows a progress dialog and starts DataProcessTask. LoadData runs on the
 * worker thread and writes lstLoaded, currentPage and dataLoadFlag. onPostExecute then, on the UI
 * thread, moves lstLoaded into lstWaterFull and installs a fresh WaterFullAdapter. Each idle
 * scroll starts another task while dataLoadFlag is true, and a one-time toast follows once it
 * turns false. The header button opens NewFloodReportActivity.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseListActivity;
import com.obsato.data.WaterFullClass;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class FloodReportListActivity extends BaseListActivity implements
		OnScrollListener {
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;
	/**
	 * LoadData post-increments this, so only the call that sees 1 adds rows and every later call
	 * ends loading.
	 */
	int currentPage = 1;
	/**
	 * Caps the "done" toast at one showing; once it reaches 1, onScrollStateChanged ignores every
	 * later scroll.
	 */
	int tiptimescount = 0;
	int index = 1;
	/**
	 * Stays true until LoadData's second call; while true, each idle scroll starts a new task.
	 */
	boolean dataLoadFlag = true;
	ListView listView;
	TextView tvTitle;
	Button btnSelection;
	List<WaterFullClass> lstWaterFull = new ArrayList<WaterFullClass>();
	/**
	 * Starts as the same list object as lstWaterFull, so a task that adds nothing swaps in the
	 * rows already shown.
	 */
	List<WaterFullClass> lstLoaded = lstWaterFull;
	/**
	 * Empty at first; onPostExecute replaces it on every completed load.
	 */
	WaterFullAdapter adapter = new WaterFullAdapter();
	/**
	 * Created once in onCreate and reused: later loads show it again and onPostExecute dismisses
	 * it.
	 */
	ProgressDialog dialog;
	DataProcessTask dpt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_floodreportlist);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
		// Shown before the task starts so that onPostExecute always has a dialog to dismiss.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		dpt.execute("");

		// Assigned after execute, yet onPostExecute can use it safely, because that callback runs
		// on the main thread only after onCreate has returned.
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	private void InitView() {
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("物业公司");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("积水深度(cm)");
		tvTitleFour = (TextView) findViewById(R.id.tv_titlefour);
		tvTitleFour.setText("持续时间(h)");
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区积水情况查询");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		btnSelection.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.add_logo));
		btnSelection.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FloodReportListActivity.this,
						NewFloodReportActivity.class);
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
		// Trace: the first idle scroll after the first load starts a second task, whose LoadData
		// sees currentPage 2 and clears dataLoadFlag. The next scroll event shows "done" and sets
		// tiptimescount to 1. Non-idle states do nothing while the flag is true.
		if (tiptimescount < 1) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				if (dialog != null) {
					dialog.show();
				}
				// A new task is built each time because an AsyncTask instance can be executed only
				// once.
				dpt = new DataProcessTask();
				dpt.execute("");
				// Runs before the task finishes, so it only redraws the current rows; new rows
				// appear through onPostExecute's setAdapter.
				adapter.notifyDataSetChanged();
				Toast.makeText(FloodReportListActivity.this, "正在加载新数据.",
						Toast.LENGTH_SHORT).show();
			} else if (!dataLoadFlag) {
				tiptimescount++;
				// 数据加载完毕只提示一次，之后tiptimescount为1，不再进入该段if
				Toast.makeText(FloodReportListActivity.this, "加载完毕",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... param) {
			// The string reaches onPostExecute as its result.
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// The grown list from LoadData is swapped in with a new adapter here, on the UI
			// thread, so the ListView must be pointed at the new instance.
			lstWaterFull = lstLoaded;
			adapter = new WaterFullAdapter(lstWaterFull);
			listView.setAdapter(adapter);// 必须要重新setAdpter
		}
	}

	/**
	 * The first call leaves a copy of lstWaterFull with ten more rows in lstLoaded. The ten rows are
	 * the whole list, so a later call adds none and ends loading. onPostExecute does not read the
	 * returned string.
	 */
	private String LoadData() {
		String strJson = "123";
		// Comparison uses the old value: the first call sees 1 and leaves 2, so every later call
		// takes this branch.
		if (currentPage++ != 1) {
			dataLoadFlag = false;
			return strJson;
		}
		try {
			// Rows are added to a copy, so the list the current adapter reads is not changed from
			// the worker thread.
			List<WaterFullClass> lstNew = new ArrayList<WaterFullClass>(lstWaterFull);
			for (int i = 0; i < 10; i++) {
				WaterFullClass fuc = new WaterFullClass();
				fuc.setWaterReportId("waterreport" + i);
				fuc.setCommunityName("丽华小区" + i);
				fuc.setPropertyCompanyName("天星物业");
				fuc.setWaterDepth("15");
				fuc.setLastTime("10");
				lstNew.add(fuc);
			}
			// This runs on the background thread. It builds a grown copy of the list, and
			// onPostExecute swaps it in with a new adapter.
			lstLoaded = lstNew;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strJson;
	}

	public class WaterFullAdapter extends BaseAdapter {
		List<WaterFullClass> listWaterFull = new ArrayList<WaterFullClass>();

		public WaterFullAdapter() {
		}

		/**
		 * Keeps the given list itself, not a copy.
		 */
		public WaterFullAdapter(List<WaterFullClass> lstUi) {
			this.listWaterFull = lstUi;
		}

		public int getCount() {
			return listWaterFull.size();
		}

		public Object getItem(int position) {
			return listWaterFull.get(position);
		}

		public long getItemId(int position) {
			// The position doubles as the id; rows carry no separate key here.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A recycled row view already holds its ViewHolder in its tag, so the lookups run only
			// when a view is first inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.common_four_template, null);
				holder = new ViewHolder();
				holder.tvCommunityName = (TextView) convertView
						.findViewById(R.id.tv_itemone);
				holder.tvPropertyCompanyName = (TextView) convertView
						.findViewById(R.id.tv_itemtwo);
				holder.tvWaterDepth = (TextView) convertView
						.findViewById(R.id.tv_itemthree);
				holder.tvLastTime = (TextView) convertView
						.findViewById(R.id.tv_itemfour);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// All four values come from the row at position in this adapter's own list.
			String strCommunityName = listWaterFull.get(position)
					.getCommunityName();
			String strPropertyCompanyName = listWaterFull.get(position)
					.getPropertyCompanyName();
			String strWaterDepth = listWaterFull.get(position).getWaterDepth();
			String strLastTime = listWaterFull.get(position).getLastTime();
			if (!ObjectUtil.isEmpty(strCommunityName)) {
				holder.tvCommunityName.setText(strCommunityName);
			}
			if (!ObjectUtil.isEmpty(strPropertyCompanyName)) {
			}
			holder.tvPropertyCompanyName.setText(strPropertyCompanyName);
			if (!ObjectUtil.isEmpty(strWaterDepth)) {
				holder.tvWaterDepth.setText(strWaterDepth);
			}
			if (!ObjectUtil.isEmpty(strLastTime)) {
				holder.tvLastTime.setText(strLastTime);
			}
			return convertView;
		}
	}

	/**
	 * Caches one row's four TextViews, stored as that row view's tag by getView.
	 */
	class ViewHolder {
		TextView tvCommunityName;
		TextView tvPropertyCompanyName;
		TextView tvWaterDepth;
		TextView tvLastTime;
	}
}
