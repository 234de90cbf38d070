/*
 * Shows account transaction rows (type, date, amount) for a date range passed in by the query
 * screen, paged from the server, with summary totals above them. onCreate reads the "starttime"
 * and "endtime" extras and starts DataProcessTask; each idle scroll while dataLoadFlag is true
 * fetches the next page. LoadData runs on the worker thread: it posts the user's fields, the range
 * and the page number, then parses a rows array and a summary object. Page one replaces the
 * adapter field. Later pages are staged in lstFlowFunds, which onPostExecute appends and clears on
 * the UI thread before writing the summary into five TextViews.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseListActivity;
import com.obsato.data.AcctMoneyInfo;
import com.obsato.data.AcctWater;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlowFundsListActivity extends BaseListActivity implements
		OnScrollListener {
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;

	TextView tv_startremainmoney;
	TextView tv_increasetotalmoney;
	TextView tv_descreasetotalmoney;
	TextView tv_increasemoney;
	TextView tv_endremainmoney;

	Button btnSelection;
	/**
	 * Page number sent with each request; it advances only when a page returns rows.
	 */
	int currentPage = 1;
	int tiptimescount = 0;
	int index = 1;
	/**
	 * True until the first onPostExecute completes.
	 */
	boolean flag = true;
	/**
	 * Turns false once a page after the first comes back empty, which stops further requests.
	 */
	boolean dataLoadFlag = true;
	ListView listView;
	TextView tvTitle;
	/**
	 * Staging list: filled on the worker thread by LoadData and drained on the UI thread by
	 * onPostExecute.
	 */
	List<AcctWater> lstFlowFunds = new ArrayList<AcctWater>();
	ProgressDialog dialog;
	User user;
	/**
	 * Summary from the latest successful response; a failed request leaves the earlier value in
	 * place.
	 */
	AcctMoneyInfo ami;
	DataProcessTask dpt = null;
	/**
	 * Empty placeholder until page one replaces it.
	 */
	FlowFundsAdapter adapter = new FlowFundsAdapter();
	String strStartTime = "";
	String strEndTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowfundslist);
		Configuration.LIST_ACTIVITY.add(this);
		// Must be read before any task starts, since LoadData builds its request from this user's
		// fields.
		user = super.getUser_2();
		InitView();
		Intent intent = getIntent();
		strStartTime = intent.getStringExtra("starttime");
		strEndTime = intent.getStringExtra("endtime");

		dialog = ProgressDialog.show(this, "请等待", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// doInBackground reads param[0] as the start and param[1] as the end, so both must always
		// be passed.
		dpt.execute(strStartTime, strEndTime);

		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			}
		});
	}

	private void InitView() {
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("交易类型");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("完成日期");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("交易金额");
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("收支情况");
		btnSelection = (Button) findViewById(R.id.btn_selection);

		tv_startremainmoney = (TextView) findViewById(R.id.tv_startremainmoney);
		tv_endremainmoney = (TextView) findViewById(R.id.tv_endremainmoney);
		tv_increasetotalmoney = (TextView) findViewById(R.id.tv_increasetotalmoney);
		tv_descreasetotalmoney = (TextView) findViewById(R.id.tv_descreasetotalmoney);
		tv_increasemoney = (TextView) findViewById(R.id.tv_increasemoneyl);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Same one-time "done" gate as in the flood list: once tiptimescount is 1, scrolling no
		// longer triggers anything.
		if (tiptimescount < 1) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				if (dialog != null) {
					dialog.show();
				}
				dpt = new DataProcessTask();
				// Every page uses the same range; only currentPage changes between requests.
				dpt.execute(strStartTime, strEndTime);
				adapter.notifyDataSetChanged();
				Toast.makeText(this, "正在加载新数据.", Toast.LENGTH_SHORT).show();
			} else if (!dataLoadFlag) {
				tiptimescount++;
				// 数据加载完毕只提示一次，之后tiptimescount为1，不再进入该段if
				Toast.makeText(this, "加载完毕", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... param) {
			// Order matches the execute calls: start, then end.
			String starttime = param[0];
			String endtime = param[1];
			String strJson = LoadData(starttime, endtime);
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Rows of later pages are appended here, on the UI thread.
			for (AcctWater eic : lstFlowFunds) {
				adapter.addNewItem(eic);
			}
			// Cleared so the next completion does not append these rows a second time.
			lstFlowFunds.clear();
			// The flag is true only on the first completion. Page one may have put a new adapter
			// in the field, so the list must be pointed at it whenever it differs. Later pages
			// append to that same adapter, so a notify is enough.
			if (flag || listView.getAdapter() != adapter) {
				listView.setAdapter(adapter);// 必须要重新setAdpter
			} else {
				adapter.notifyDataSetChanged();
			}
			// From here on, only an adapter swap made by page one can lead to setAdapter again.
			flag = false;

			// 请求出错时没有汇总信息
			if (ami != null) {
				tv_startremainmoney.setText(StringUtil.format2Decimal(ami
						.getPrime_bal()) + " 元");
				tv_increasetotalmoney.setText(StringUtil.format2Decimal(ami
						.getSum_daifang_amt()) + " 元");
				tv_descreasetotalmoney.setText(StringUtil.format2Decimal(ami
						.getSum_jiefang_amt()) + " 元");
				tv_increasemoney.setText(StringUtil.format2Decimal(ami
						.getSum_tran_amt()) + " 元");
				tv_endremainmoney.setText(StringUtil.format2Decimal(ami
						.getFinal_bal()) + " 元");
			}

		}
	}

	private String LoadData(String statrtime, String endtime) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		List<AcctWater> list = new ArrayList<AcctWater>();
		// The request map starts from the user's fields, and the range and paging keys are added
		// to it.
		HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
		hmParam.put("statrtime", statrtime);
		hmParam.put("endtime", endtime);
		hmParam.put("currentPage", String.valueOf(currentPage));
		hmParam.put("nowpage", "15");

		String strJson = NetworkUtil.post(
				"/owneracct/getWaterOfOwnerSDO.do", hmParam);
		// An empty result means no error. The error text goes to onPostExecute, which ignores its
		// argument, so rows and summary stay as they were.
		String error = CommonUtil.isDataError(strJson);
		if (ObjectUtil.isEmpty(error)) {
			Class[] pClass = new Class[] { AcctWater.class,
					AcctMoneyInfo.class };
			// Class order sets the parse: the first array holds AcctWater rows and the second
			// holds the summary, whose first entry is taken.
			List<Object[]> lists = ObjectUtil.jsonArryToObj(strJson, pClass);
			Object[] obj = lists.get(0);
			ami = (AcctMoneyInfo) lists.get(1)[0];
			for (int i = 0; i < obj.length; i++) {
				list.add((AcctWater) obj[i]);
			}
			// Trace: page 1 with rows creates a new adapter and sets currentPage to 2; page 2 with
			// rows is staged and sets it to 3; an empty page 3 clears dataLoadFlag. An empty page
			// 1 installs an empty adapter and keeps the flag true, so a scroll asks for page 1
			// again.
			if (list.size() > 0) {
				if (currentPage == 1) {
					// Assigned on the worker thread; onPostExecute sees that it differs from the
					// list's adapter and installs it.
					adapter = new FlowFundsAdapter(list);
				} else {
					lstFlowFunds.addAll(list);
				}
				currentPage++;
			} else {
				if (currentPage == 1) {
					adapter = new FlowFundsAdapter();
				} else {
					dataLoadFlag = false;
				}
			}
		} else {
			return error;
		}
		return "";
	}

	public class FlowFundsAdapter extends BaseAdapter {
		List<AcctWater> listFlowFunds = new ArrayList<AcctWater>();

		public FlowFundsAdapter() {
		}

		/**
		 * Keeps the given list itself, so rows added later through addNewItem go into that same
		 * list.
		 */
		public FlowFundsAdapter(List<AcctWater> lstUi) {
			this.listFlowFunds = lstUi;
		}

		public int getCount() {
			return listFlowFunds.size();
		}

		public Object getItem(int i) {
			return listFlowFunds.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		/**
		 * Does not notify the list; onPostExecute either sets the adapter or calls
		 * notifyDataSetChanged afterwards.
		 */
		public void addNewItem(AcctWater newItem) {
			listFlowFunds.add(newItem);
		}

		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				holder = new ViewHolder();
				holder.tvFlowFundsType = (TextView) convertView
						.findViewById(R.id.tv_itemone);
				holder.tvFlowFundsEndTime = (TextView) convertView
						.findViewById(R.id.tv_itemtwo);
				holder.tvFlowFundsMoney = (TextView) convertView
						.findViewById(R.id.tv_itemthree);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String strFlowFundsType = listFlowFunds.get(position)
					.getType_name();
			String strEndTime = listFlowFunds.get(position).getTran_date();
			String strFlowFundsMoney = listFlowFunds.get(position)
					.getTran_amt();
			if (!ObjectUtil.isEmpty(strFlowFundsType)) {
				holder.tvFlowFundsType.setText(strFlowFundsType);
			}
			if (!ObjectUtil.isEmpty(strEndTime)) {
				// Only the first eight characters are formatted, so a non-empty date shorter than
				// eight throws StringIndexOutOfBoundsException.
				holder.tvFlowFundsEndTime.setText(DateUtil
						.formatFromDB(strEndTime.substring(0, 8)));
			}
			if (!ObjectUtil.isEmpty(strFlowFundsMoney)) {
				// Amounts go through format2Decimal, the same formatter used for the summary
				// totals.
				holder.tvFlowFundsMoney.setText(StringUtil
						.format2Decimal(strFlowFundsMoney));
			}
			return convertView;
		}
	}

	/**
	 * Caches one row's three TextViews in the row view's tag.
	 */
	class ViewHolder {
		TextView tvFlowFundsType;
		TextView tvFlowFundsEndTime;
		TextView tvFlowFundsMoney;
	}
}
