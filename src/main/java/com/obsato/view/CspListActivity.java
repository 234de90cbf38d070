/*
 * Shows the current user's csp rows from the local database as a four-column list, fetched 15 at a
 * time. onCreate starts DataProcessTask for page 1, and each later idle scroll state starts
 * another task for the next page while dataLoadFlag is set. LoadData runs on the background thread
 * and shares currentPage, dataLoadFlag, lstCsp and the adapter field with onPostExecute, which
 * installs a replaced adapter or appends the page held in lstCsp. Once an empty later page clears
 * dataLoadFlag, the next idle scroll shows a finished message once and later scrolling does
 * nothing.
 */
package com.obsato.view;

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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.data.Csp;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;

import java.util.ArrayList;
import java.util.List;

public class CspListActivity extends BaseListActivity implements AbsListView.OnScrollListener {
	Button btnSelection;
	TextView tvTitle;

	// 标题栏
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;

	ListView listView;
	/**
	 * Page number of the next query, starting at 1; LoadData increments it after each query that
	 * did not throw.
	 */
	int currentPage = 1;
	/**
	 * Counts how often the finished message was shown; once it reaches 1, onScrollStateChanged
	 * ignores every later scroll.
	 */
	int tiptimescount = 0;
	int index = 1;

	/**
	 * Cleared by LoadData when a page after the first comes back empty, which stops further page
	 * loads.
	 */
	boolean dataLoadFlag = true;

	ProgressDialog dialog;
	DataProcessTask dpt = null;
	Intent intent;
	/**
	 * An empty adapter until the first page loads; LoadData may replace this object on page 1,
	 * which is why onPostExecute compares it with the list's adapter.
	 */
	CspAdapter adapter = new CspAdapter();
	List<Csp> lstCsp = new ArrayList<Csp>();

	String sysCode = "";

	User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_csp_list);
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		InitView();
		intent = getIntent();
		sysCode = intent.getStringExtra(SysConstant.sysCode);

		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// The task starts before listView is assigned below; onPostExecute still finds listView
		// set because it runs on the UI thread after onCreate returns.
		dpt.execute(new String[] { sysCode });

		listView = getListView();
		listView.setAdapter(adapter);

		listView.setOnScrollListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});

	}

	private void InitView() {
		// 标题栏赋值
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("小区地址");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("区县");

		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区列表");
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			String sysCode = params[0];
			String strJson = LoadData(sysCode);

			return strJson;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			// "0" means the adapter object may have been replaced (first page or empty page), so it
			// is set on the list again if it changed. "1" means a later page's rows are appended
			// here. Anything else is an error text.
			if (result.equals("0")) {
				if (listView.getAdapter() != adapter) {
					listView.setAdapter(adapter);
				}
			} else if (result.equals("1")) {
				for (Csp eic : lstCsp) {
					adapter.addSectItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else {
				ShowMsg(result);
			}

		}
	}

	/**
	 * Caches a row's four text views in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvCspName;
		TextView tvFrName;
		TextView tvLxrName;
		TextView tvOrgCode;
	}

	public class CspAdapter extends BaseAdapter {

		public List<Csp> listCsps = new ArrayList<Csp>();

		public CspAdapter() {

		}

		/**
		 * Keeps the given list itself, so addSectItem later appends to the list that queryList
		 * returned for page 1.
		 */
		public CspAdapter(List<Csp> lstUi) {
			listCsps = lstUi;
		}

		@Override
		public int getCount() {

			return listCsps.size();
		}

		@Override
		public Object getItem(int position) {
			return listCsps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addSectItem(Csp newItem) {
			listCsps.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.common_four_template, null);
				holder = new ViewHolder();
				holder.tvCspName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.tvFrName = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.tvLxrName = (TextView) view.findViewById(R.id.tv_itemthree);
				holder.tvOrgCode = (TextView) view.findViewById(R.id.tv_itemfour);
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String cspName = listCsps.get(position).getCsp_name();
			String cspFr = listCsps.get(position).getCsp_legal_rep_name();
			String cspLxr = listCsps.get(position).getCsp_contacter();
			String orgCode = listCsps.get(position).getCsp_org_code();

			holder.tvCspName.setText(cspName);
			holder.tvFrName.setText(cspFr);
			holder.tvLxrName.setText(cspLxr);
			holder.tvOrgCode.setText(orgCode);

			return view;
		}
	}

	// 滚动事件
	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (tiptimescount < 1) {

			if (scrollState == SCROLL_STATE_IDLE && dataLoadFlag) {

				// A new progress dialog is shown only when a dialog reference already exists;
				// onPostExecute dismisses it again.
				if (dialog != null) {
					dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
				}

				// Any transition to idle starts a task for currentPage, whether or not the list
				// was scrolled to its end.
				dpt = new DataProcessTask();
				dpt.execute(new String[] { sysCode });
				ShowMsg("正在加载新数据.");

			} else if (!dataLoadFlag) {

				tiptimescount++;
				ShowMsg("加载完毕");

			}
		}
	}

	/**
	 * Returns "1" when a later page's rows were left in lstCsp for onPostExecute to append, "0"
	 * when the adapter was replaced or the page was empty, and an error text when the query threw.
	 */
	private String LoadData(String sysCode) {
		String strjson = "0";
		try {
			BaseDao<Csp> bd = new BaseDao<Csp>(CspListActivity.this);
			StringBuffer sb = new StringBuffer();

			sb.append("select * from csp  where user_id = ").append(user.getUser_id());

			// Example: page 1 returns 15 rows, so a new adapter holds them and currentPage becomes
			// 2; page 2 returns 7 rows, which go to lstCsp with result 1 and currentPage 3; page 3
			// returns none, so dataLoadFlag is cleared and the result stays 0.
			List<Csp> list = bd.queryList(Csp.class, sb.toString(), currentPage, 15);

			bd.close();
			if (list.size() > 0) {
				if (currentPage != 1) {
					lstCsp = list;
					strjson = "1";
				} else {
					adapter = new CspAdapter(list);
				}

			} else {
				if (currentPage == 1) {
					adapter = new CspAdapter();

				} else {
					dataLoadFlag = false;
				}
			}

			// Also runs after an empty page; an exception skips it, so the same page is queried
			// again on the next idle scroll.
			currentPage++;

		} catch (Exception e) {

			e.printStackTrace();
			strjson = "数据加载失败，请稍后重试";
		}
		return strjson;
	}
}
