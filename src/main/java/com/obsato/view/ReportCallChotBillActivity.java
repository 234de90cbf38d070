/*
 * Pages through a complaint-count report for communities or property companies, depending on the
 * "codeKey" extra. InitView sets the endpoint url, so it must run before the first
 * DataProcessTask. Each task runs LoadData in the background, which posts the user's fields, the
 * name filter and the page, then advances currentPage. It leaves either a new adapter or a page of
 * rows in Recallcbill for onPostExecute to swap in or append on the UI thread. The query button
 * restarts from page 1 with the typed name, and idle scrolling fetches further pages until an
 * empty page clears dataLoadFlag.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.data.ReportCallChotBill;
import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业诚信投诉记录
 */
public class ReportCallChotBillActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	ProgressDialog dialog;
	TextView tvTitle, txt_name;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;
	Button btnSelection;
	/**
	 * Next page to request. It starts at 1 and LoadData increments it after each parsed response,
	 * empty or not.
	 */
	int currentPage = 1;
	ListView listView;
	/**
	 * Once it reaches 1, scroll events neither load nor show messages; only the query button
	 * resets it.
	 */
	int tiptimescount = 0;
	int index = 1;
	/**
	 * Cleared by LoadData when a page after the first comes back empty, which ends scroll paging.
	 */
	boolean dataLoadFlag = true;
	DataProcessTask dpt = null;
	/**
	 * Replaced in LoadData whenever page 1 is loaded; later pages are added to it.
	 */
	ReportCallAdapter adapter = new ReportCallAdapter();
	String codeKey = "";
	User user = null;
	/**
	 * Holds the last page parsed by LoadData. On page 1 it is also the new adapter's backing list.
	 */
	List<ReportCallChotBill> Recallcbill = new ArrayList<ReportCallChotBill>();
	String url;
	/**
	 * Sent as the "name" request parameter; it stays null until the query button reads txt_name.
	 */
	String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_call_chot_bill);
		Configuration.LIST_ACTIVITY.add(this);

		// 获取user对象
		user = getUser_2();

		// 获取键值
		codeKey = getIntent().getStringExtra("codeKey");

		InitView();
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// name has not been assigned yet, so the first request passes null as the name filter.
		dpt.execute(new String[] { name });

		// onPostExecute runs on the UI thread only after onCreate returns, so listView is set by
		// the time it is read there.
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		Button btn_query = (Button) findViewById(R.id.btn_query);
		txt_name = (TextView) findViewById(R.id.txt_name);

		btn_query.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// 按名称重新查询
				currentPage = 1;
				// Resetting both the message counter and the flag lets scroll paging run again for
				// the new filter.
				tiptimescount = 0;
				dataLoadFlag = true;
				name = txt_name.getText().toString();
				dialog = ProgressDialog.show(ReportCallChotBillActivity.this, "请等待...", "正在加载数据，请稍候...", true);
				dpt = new DataProcessTask();
				dpt.execute(new String[] { name });
			}
		});

	}

	/**
	 * 初始化View
	 */
	private void InitView() {
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		TextView title_name = (TextView) findViewById(R.id.title_name);
		if("sect".equals(codeKey))
		{
			tvTitleOne.setText("小区");
			title_name.setText("小区名称");
			url="/reportquery/getWuYeRankBySectSDO.do";
		}
		else
		{
			tvTitleOne.setText("物业公司");	
			title_name.setText("物业公司名称");		
			url="/reportquery/getWuYeRankByCompanySDO.do";
		}
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("热线投诉");

		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("信访复查");

		tvTitleFour = (TextView) findViewById(R.id.tv_titlefour);
		tvTitleFour.setText("媒体曝光");

		InitBottomAction();
		btnBack();

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("企业诚信投诉记录");
		btnSelection = (Button) findViewById(R.id.btn_selection);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Every transition to idle starts a fetch while dataLoadFlag holds, not just reaching the
		// end of the list.
		if (tiptimescount < 1) {
			if (scrollState == SCROLL_STATE_IDLE && dataLoadFlag) {
				// Reshows the dialog created earlier; a fresh one is only created by onCreate and
				// the query button.
				if (dialog != null)
					dialog.show();

				dpt = new DataProcessTask();
				dpt.execute(new String[] { name });
				ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}

	}

	/**
	 * Returns "1" when a later page was left in Recallcbill for onPostExecute to append. Returns
	 * "0" when the adapter was replaced or the page came back empty, and an error text when the
	 * request failed. On "0", onPostExecute sets the adapter on the list again if it changed.
	 */
	private String LoadData(String name) {
		String strjson = "0";
		try {
			Map<String, String> hmParam = new HashMap<String, String>();

			// Replaces the empty map just built, so the request starts from the user's fields,
			// with name, page and size added on top.
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("name", name);
			hmParam.put("currentPage", String.valueOf(currentPage));
			hmParam.put("pageSize", String.valueOf("20"));
			String strJson = NetworkUtil.post(url, hmParam);

			Gson gson = new Gson();

			// 如果返回的数组为[]，数据为空
			JSONArray jsonArray = JSON.parseArray(strJson);
			String data = jsonArray.toJSONString();

			// 数据不为空
			if (data.indexOf("]") - data.indexOf("[") > 1) {
				Recallcbill = gson.fromJson(strJson,
						new TypeToken<List<ReportCallChotBill>>() {
						}.getType());
				// Pages after the first are appended to the existing adapter in onPostExecute.
				// Page 1 gets a new adapter holding this list.
				if (currentPage != 1) {
					strjson = "1";
				} else
					adapter = new ReportCallAdapter(Recallcbill);
			} else {
				// An empty first page installs an empty adapter, so rows from an earlier query are
				// cleared.
				if (currentPage == 1) {
					adapter = new ReportCallAdapter();
				} else {
					// dataLoadFlag stays true on an empty page 1, so later scrolls keep requesting
					// page 2.
					dataLoadFlag = false;
				}
			}

			// Example: page 1 returns 20 rows and currentPage becomes 2; the next idle scroll
			// fetches page 2 and gets "1", and its rows are appended.
			currentPage++;
		} catch (Exception e) {
			e.printStackTrace();
			// An exception skips the increment above, so the next scroll requests the same page
			// again.
			strjson = "数据加载失败，请稍后重试";
		}

		return strjson;
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// LoadData writes adapter, Recallcbill, currentPage and dataLoadFlag here in the
			// background; onPostExecute reads them on the UI thread.
			String name = params[0];
			String strJson = LoadData(name);

			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (dialog != null)
				dialog.dismiss();

			if (result.equals("0")) {
				// The reference check skips re-setting when an empty later page left the same
				// adapter in place.
				if (listView.getAdapter() != adapter) {
					listView.setAdapter(adapter);
				}
			} else if (result.equals("1")) {
				// Recallcbill is a fresh list from this page, separate from the adapter's backing
				// list, so rows are copied in one by one.
				for (ReportCallChotBill eic : Recallcbill) {
					adapter.addNewItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else {
				// Any result other than "0" or "1" is the error text from LoadData.
				ShowMsg(result);
			}
		}
	}

	class ReportCallAdapter extends BaseAdapter {

		List<ReportCallChotBill> listReprotCallChotBill = new ArrayList<ReportCallChotBill>();

		public ReportCallAdapter() {
		}

		public ReportCallAdapter(List<ReportCallChotBill> lstUi) {
			// Keeps the given list itself, so addNewItem grows that same list.
			listReprotCallChotBill = lstUi;
		}

		@Override
		public int getCount() {
			return listReprotCallChotBill.size();
		}

		@Override
		public Object getItem(int position) {
			return listReprotCallChotBill.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addNewItem(ReportCallChotBill newItem) {
			listReprotCallChotBill.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// Builds a row and its holder only when no recycled view is supplied; recycled rows
			// reuse the holder stored in their tag.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_four_template, null);

				holder = new ViewHolder();
				// The four row cells follow the header order set in InitView: name, hotline,
				// petition review and media exposure.
				holder.tvName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.tvCtiCnt = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.tvLriCnt = (TextView) view
						.findViewById(R.id.tv_itemthree);
				holder.tvMmiCnt = (TextView) view.findViewById(R.id.tv_itemfour);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			//名称、热线投诉、信访复查、媒体曝光
			String name = listReprotCallChotBill.get(position).getName();
			String addr = listReprotCallChotBill.get(position).getCti_cnt();
			String poscode = listReprotCallChotBill.get(position).getLri_cnt();
			String phoneNumber = listReprotCallChotBill.get(position).getMmi_cnt();

			holder.tvName.setText(name);
			holder.tvCtiCnt.setText(addr);
			holder.tvLriCnt.setText(poscode);
			holder.tvMmiCnt.setText(phoneNumber);
			return view;
		}
	}

	/**
	 * Caches a row's four TextViews so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvCtiCnt;
		TextView tvLriCnt;
		TextView tvMmiCnt;
	}
}
