/*
 * Shows a paged list of complaint records for the section whose id arrives in the "sectId" extra.
 * onCreate starts the first DataProcessTask behind a progress dialog. Its background LoadData
 * posts the user's fields, sect_id and currentPage to the server and parses the JSON array.
 * onPostExecute, on the UI thread, then attaches a new adapter, appends the page held in listSCD,
 * or shows the error text. Each time the list comes to rest, onScrollStateChanged fetches the next
 * page until an empty later page clears dataLoadFlag; after that one "loaded" tip appears and
 * scrolling triggers nothing more.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.data.Complaints_ingle;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreDataActivity extends BaseListActivity
		implements
			OnScrollListener {

	TextView tvTitle;
	Button btnSave, btnCancel;
	TextView tvTitleOneTitle, tvTitleTwoTitle, tvTitleThereeTitle,
			tvTitleFourTitle;
	ListView listView;
	User user;
	ProgressDialog dialog;
	DataProcessTask dpt;
	/**
	 * Counts the "loaded" tips shown; once it reaches 1, onScrollStateChanged ignores every later
	 * scroll, so that tip appears at most once.
	 */
	int tiptimescount = 0;
	String sect_id;

	// 设置页数默认起始为1
	int currentPage = 1;
	// 判断是否加载新的数据
	boolean dataLoadFlag = true;
	ComplaintslistAdapter adapter = new ComplaintslistAdapter();
	/**
	 * Carries the last fetched page from LoadData on the background thread to onPostExecute, which
	 * appends it when LoadData returned "1".
	 */
	List<Complaints_ingle> listSCD = new ArrayList<Complaints_ingle>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_data);
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		InitView();
		Intent intent = getIntent();
		sect_id = intent.getStringExtra("sectId");
		dialog = ProgressDialog.show(MoreDataActivity.this, "请等待...", "正在加载数据，请稍候...",
				true);
		dpt = new DataProcessTask();
		dpt.execute(sect_id);
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitleOneTitle = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOneTitle.setText(" 信息来源");
		tvTitleTwoTitle = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwoTitle.setText("投诉时间");
		tvTitleThereeTitle = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThereeTitle.setText("问题描述");
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("投诉单信息");
	}

	// 滑动监听
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	// 滑动监听
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// Each idle stop starts another load while dataLoadFlag is true. Example: page 1 has 3
		// items (new adapter, "0"), page 2 has 2 items ("1", appended) and page 3 is empty
		// (dataLoadFlag false). The next idle stop shows the tip and sets tiptimescount to 1.
		if (tiptimescount < 1)
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				// The dialog created in onCreate is reused, so later page loads show the same
				// progress box, which onPostExecute dismisses.
				if (dialog != null) {
					dialog.show();
				}
				dpt = new DataProcessTask();
				dpt.execute(sect_id);

				ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}

	}

	/**
	 * Runs on DataProcessTask's background thread. It returns "0" when the adapter was replaced or
	 * left as it was (first page or empty page). It returns "1" when a later page's items were
	 * left in listSCD for onPostExecute to append. Any other return is the error text from
	 * CommonUtil.isDataError or the load failure message of a caught exception, and onPostExecute
	 * branches on these values.
	 */
	private String LoadData(String sect_id) {
		String strJson = "", strJsonPage = "0", strError;

		try {
			HashMap<String, String> map = new HashMap<String, String>();
			// The assignment replaces the empty map, so the request carries the user object's
			// fields plus the section and page keys added below.
			map = ObjectUtil.ObjToMap(user);
			map.put("sect_id", sect_id);
			map.put("currentPage", String.valueOf(currentPage));

			strJson = NetworkUtil.post(
					"/sectspecialcheck/getAllComplaintsSDO.do", map);
			strError = CommonUtil.isDataError(strJson);
			// On server error text the method returns before currentPage is incremented, so the
			// next idle scroll requests the same page again.
			if (!ObjectUtil.isEmpty(strError)) {
				return strError;
			}
			Gson gson = new Gson();
			JSONArray jsonArray = JSON.parseArray(strJson);
			String data = jsonArray.toJSONString();

			// 比较返回值是不是一个空数组。
			if (data.indexOf("]") - data.indexOf("[") > 1) {

				listSCD = gson.fromJson(strJson,
						new TypeToken<List<Complaints_ingle>>() {
						}.getType());

				// Later pages are left in listSCD for onPostExecute to append to the adapter already
				// shown. The first page builds a new adapter, which onPostExecute then attaches via
				// setAdapter.
				if (this.currentPage != 1) {

					strJsonPage = "1";
				} else {

					this.adapter = new ComplaintslistAdapter(listSCD);
				}

			} else {

				// An empty first page still gets a fresh empty adapter, which onPostExecute
				// attaches; an empty later page marks the end of the data.
				if (this.currentPage == 1) {
					this.adapter = new ComplaintslistAdapter();
				} else {
					this.dataLoadFlag = false;
				}
			}
			// Also runs for empty pages, so after the last empty page currentPage is one past it;
			// a caught exception skips this line, leaving that page to be requested again.
			this.currentPage++;
		} catch (Exception e) {
			e.printStackTrace();
			strJsonPage = "数据加载失败，请稍后重试";
		}
		return strJsonPage;
	}

	public class ComplaintslistAdapter extends BaseAdapter {
		public List<Complaints_ingle> complaintsList = new ArrayList<Complaints_ingle>();

		public ComplaintslistAdapter() {
		}

		public ComplaintslistAdapter(List<Complaints_ingle> lstUi) {
			complaintsList = lstUi;
		}

		public int getCount() {
			return complaintsList.size();
		}

		public Object getItem(int location) {
			return complaintsList.get(location);
		}

		public long getItemId(int position) {
			return position;
		}

		public void addCheckItem(Complaints_ingle newItem) {
			this.complaintsList.add(newItem);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			ViewHolder holder = null;

			// A new row is inflated and its three TextViews are cached in a ViewHolder tag only
			// once; a recycled row just reads the tag back.
			if (view == null) {

				view = getLayoutInflater().inflate(
						R.layout.allcomplaintsadapter, null);
				holder = new ViewHolder();
				holder.tvOriginal = (TextView) view
						.findViewById(R.id.tv_itemone);
				holder.tvAcceptdate = (TextView) view
						.findViewById(R.id.tv_itemtwo);
				holder.tvDroblem = (TextView) view
						.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final String reportsource = complaintsList.get(position)
					.getReportsource();
			final String acceptdate = DateUtil.formatFromDB(complaintsList
					.get(position).getAcceptdate());
			final String fullProblem = complaintsList.get(position).getProblem();
			// 问题描述最多显示前20个字符
			final String problem = fullProblem.length() > 20 ? fullProblem
					.substring(0, 20) : fullProblem;

			holder.tvOriginal.setText(reportsource);
			holder.tvDroblem.setText(problem);
			holder.tvAcceptdate.setText(acceptdate);
			return view;
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String sect_id = params[0];

			String strJson = LoadData(sect_id);
			return strJson;
		}

		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// "0" attaches the adapter if it was replaced and "1" appends to the one already
			// attached. Anything else is error text to display.
			if ("0".equals(strJson) || "1".equals(strJson)) {
				if (strJson.equals("0")) {
					// A first page set this.adapter to a new object, so the identity check
					// reattaches it; an empty later page leaves adapter as it was and nothing is
					// reset.
					if (listView.getAdapter() != adapter) {
						listView.setAdapter(adapter);
					}
				} else {
					// Items go into the adapter that is already attached, and notifyDataSetChanged
					// redraws the list with the added rows.
					for (Complaints_ingle eic : listSCD) {
						adapter.addCheckItem(eic);
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				alertDialog(strJson);
			}
		}
	}

	class ViewHolder {
		TextView tvOriginal;
		TextView tvAcceptdate;
		TextView tvDroblem;
	}

}
