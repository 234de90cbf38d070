/*
 * Shows a per-bank table of maintenance-fund account figures fetched from the server. onCreate
 * binds the views and runs DataProcessTask once with start_time, which is still null at that
 * point. The query button runs it again with the text of the date field, which the date picker
 * dialog fills. LoadData posts the user's fields plus start_time, turns the returned JSON array
 * into HpbHocBank items and replaces the adapter field, and onPostExecute attaches that adapter
 * unless an error message came back. Each run replaces the list rather than appending to it.
 */
package com.obsato.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.data.HpbHocBank;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 维修资金银行开户情况查询
 * 
 */
public class QueryHocBankActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	/** 页面标题 */
	TextView tvTitle;

	/** 页面标题1,2,3,4 */
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;

	/** 按钮控件 */
	Button btn_query;
	TextView hpbname;
	TextView starttime;
	/**
	 * Holds null until the query button is pressed, so the first request puts a null start_time
	 * into the parameter map.
	 */
	String start_time;

	/** 当前加载的记录页 */
	int index = 1;
	/** 数据加载标识 */
	boolean dataLoadFlag = true;

	/** 异步加载数据类 */
	DataProcessTask dpt = null;
	ListView listView;
	/**
	 * Starts empty; LoadData swaps in a new instance on the background thread, and onPostExecute
	 * attaches it.
	 */
	QueryHocBankAdapter adapter = new QueryHocBankAdapter();

	User user = null;
	Button btnSelection;
	ProgressDialog dialog;

	Calendar c = null;// 时间元素

	private static final int START_DATE_DIALOG = 0;

	String strRStartTime = "";
	/**
	 * Set from the date picker; strStartTime is cleared each time the date field is tapped.
	 */
	String strStartTime = "";

	/** 页面初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryhocbank);
		Configuration.LIST_ACTIVITY.add(QueryHocBankActivity.this); // 加入列表的集合中
		user = this.getUser_2();

		InitView();
		
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...",
					true);
		dpt = new DataProcessTask();
		dpt.execute(start_time);

		listView = this.getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		btn_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dataLoadFlag = true;
				
				// Uses the visible text of the date field, not strStartTime, so the last picked
				// date is what gets sent.
				start_time = starttime.getText().toString();
			
				dialog = ProgressDialog.show(QueryHocBankActivity.this, "请等待...",
						"正在加载数据，请稍候...", true);
				dpt = new DataProcessTask();
				dpt.execute(start_time);

			}

		});

	}

	/**
	 * Since showDialog reuses the dialog after its first creation, the picker starts at today only
	 * once, and later openings keep the last chosen date.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case START_DATE_DIALOG:
			c = Calendar.getInstance();
			return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker arg0, int year, int monthOfYear,
						int dayOfMonth) {

					// The month is zero-based, so monthOfYear 0 and dayOfMonth 7 give "-01-07"
					// after the four-digit year.
					strRStartTime = String.format("%1$04d", year) + "-"
							+ String.format("%1$02d", monthOfYear + 1) + "-"
							+ String.format("%1$02d", dayOfMonth);

					strStartTime = strRStartTime;
					starttime.setText(strRStartTime);

				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
		}
		// Any id other than START_DATE_DIALOG gets no dialog.
		return null;
	}

	/** 界面控件初始化 */
	private void InitView() {
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		InitBottomAction();
		// 设置返回按钮控件的检测
		btnBack();

		tvTitle = ((TextView) super.findViewById(R.id.tv_title));
		tvTitle.setText("维修资金银行开户情况统计表");

		hpbname = (TextView) findViewById(R.id.hpbName);
		hpbname.setText(user.getDeptName());
		btnSelection = (Button) findViewById(R.id.btn_selection);

		starttime = (TextView) findViewById(R.id.start_time);
		starttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strStartTime = "";
				showDialog(START_DATE_DIALOG);
			}

		});

		btn_query = (Button) findViewById(R.id.btn_query);
	}

	/** 滚动条事件 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/** 滚动轴状态改变事件 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	List<HpbHocBank> banklist = new ArrayList<HpbHocBank>();

	/**
	 * A non-empty message from CommonUtil.isDataError is returned as it stands; only an exception
	 * produces the fixed failure text.
	 */
	private String LoadData(String arg0) {
		String strjson = "";
		String resultInfo = "";
		try {

			Map<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("start_time", arg0);

			String strJson = NetworkUtil.post("/queryhpbhoc/getBankAllSDO.do",
					hmParam);
			resultInfo = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(resultInfo))
				return resultInfo;

			Gson gson = new Gson();

			JSONArray jsonArray = JSON.parseArray(strJson);

			String jsonArr = jsonArray.toJSONString();

			// For "[]" the brackets are one position apart, so the empty branch is taken; any
			// element widens the gap beyond 1.
			if (jsonArr.indexOf("]") - jsonArr.indexOf("[") > 1) {
				// fastjson is used only for the emptiness check; Gson parses the original response
				// text into the list.
				banklist = gson.fromJson(strJson,
						new TypeToken<List<HpbHocBank>>() {
						}.getType());

				adapter = new QueryHocBankAdapter(banklist);
			} else {
				adapter = new QueryHocBankAdapter();
				dataLoadFlag = false;
			}
		} catch (Exception err) {
			err.printStackTrace();
			strjson = "数据加载失败，请稍后重试";
		}
		// strjson is assigned only when an exception occurs, so onPostExecute shows that message
		// and keeps the current adapter; otherwise "" is returned and the adapter is attached.
		return strjson;
	}

	/** 加载数据异步任务类 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... arg0) {
			// Null on the first run from onCreate.
			String arg0_0 = arg0[0];
			String strJson = LoadData(arg0_0);
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			// 有错误信息时提示
			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
				return;
			}

			// Setting a new adapter redraws the whole list with this run's results.
			listView.setAdapter(adapter);
		}
	}

	/** 银行开户情况列表适配器 */
	class QueryHocBankAdapter extends BaseAdapter {

		public QueryHocBankAdapter() {

		}

		/**
		 * Field initializers run before this body, so the given list replaces the default empty
		 * one and is kept by reference.
		 */
		public QueryHocBankAdapter(List<HpbHocBank> lstUi) {
			listQueryHocBank = lstUi;
		}

		List<HpbHocBank> listQueryHocBank = new ArrayList<HpbHocBank>();

		public int getCount() {
			return listQueryHocBank.size();
		}

		public Object getItem(int position) {
			return listQueryHocBank.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public void addNewItem(HpbHocBank newItem) {

			listQueryHocBank.add(newItem);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// Rows are inflated once and then reused through the ViewHolder stored in the view's
			// tag.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_four_template, null);
				holder = new ViewHolder();

				holder.bkName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.hocCount = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.ownCount = (TextView) view
						.findViewById(R.id.tv_itemthree);
				holder.bal = (TextView) view.findViewById(R.id.tv_itemfour);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String bkName = listQueryHocBank.get(position).getBk_name();
			String hocCount = listQueryHocBank.get(position).getHoccount();
			String ownCount = listQueryHocBank.get(position).getOwncount();

			// Only the balance is passed through format2Decimal; the counts are shown as the
			// server sent them.
			String bal = StringUtil.format2Decimal(listQueryHocBank.get(position).getBal());

			holder.bkName.setText(bkName);
			holder.hocCount.setText(hocCount);
			holder.ownCount.setText(ownCount);
			holder.bal.setText(bal);

			return view;
		}

	}

	/** 控件类 */
	class ViewHolder {
		TextView bkName;
		TextView hocCount;
		TextView ownCount;
		TextView bal;
	}
}
