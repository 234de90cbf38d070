/*
 * Lists patrol themes for the signed-in user, fetched from the server 20 rows per page, and opens
 * CheckHadActivity for the tapped theme with its task id, name, team and end date. LoadData runs
 * in DataProcessTask's background step. It posts the paging parameters, parses the JSON into
 * listSCD and, for page 1, builds a new inner ImportCheckAdapter. It returns "0", "1" or an error
 * text, which onPostExecute uses to choose between attaching the adapter, appending rows or
 * showing an alert. Idle scroll events keep starting new tasks until dataLoadFlag becomes false.
 */
package com.obsato.view.sectfourthcheck;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Supervision_sum;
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

public class CheckThemeActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {
	// 声明组件
	ListView listView;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitle;
	ProgressDialog dialog;
	User user;
	DataProcessTask dpt = null;
	/**
	 * Page sent in the next request. LoadData increments it after each response that passes the
	 * error check.
	 */
	int currentPage = 1;
	// 记录提示次数
	int tiptimescount = 0;
	// 下拉控制标志
	boolean dataLoadFlag = true;
	// 工作项列表
	List<Supervision_sum> listSCD = new ArrayList<Supervision_sum>();
	// 定义Adapter
	ImportCheckAdapter adapter = null;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.activity_importrectification);
		Configuration.LIST_ACTIVITY.add(this);
		user = this.getUser_2();
		InitView();
		dialog = ProgressDialog
				.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		dpt.execute();
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(CheckThemeActivity.this,
						CheckHadActivity.class);
				intent.putExtra("task_id",
						adapter.checklist.get(position).getTask_id());
				intent.putExtra("task_name", adapter.checklist.get(position)
						.getTask_name());
				intent.putExtra("team_id", adapter.checklist.get(position)
						.getTeam_id());
                intent.putExtra("end_date",adapter.checklist.get(position).getEnd_date());
				CheckThemeActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// As in the other list screens, tiptimescount limits the end message to one showing, after
		// which scroll events are ignored.
		if (tiptimescount < 1) {
			// The next page loads when scrolling stops while dataLoadFlag is true.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
				if (dialog != null)
					dialog.show();
				dpt = new DataProcessTask();
				dpt.execute();
			} else {
				if (dataLoadFlag == false) {
					tiptimescount++;
					ShowMsg("加载完毕");
				}
			}
		}
	}

	// 初始化标题
	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("主题名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("结束日期");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("状态");
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("日常巡查主题列表");
	}

	// 返回"0"表示加载第一页，"1"表示追加后续页，其他值为错误信息
	private String LoadData() {
		String strRet = "0";
		try {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			// The request carries the user's fields, the patrol type 3, the current page and a
			// fixed page size of 20.
			hmParam.put("patrolType", "3");
			hmParam.put("currentPage", String.valueOf(currentPage));
			hmParam.put("pageSize", String.valueOf("20"));

			String strJson = NetworkUtil.post("/sectspecialroutine/indexSDO.do", hmParam);
			// 判断数据是否有问题
			String strError = CommonUtil.isDataError(strJson);
			if (ObjectUtil.isEmpty(strError)) {
				Gson gson = new Gson();
				// 回传信息为空的时候
				JSONArray jsonArray = JSON.parseArray(strJson);
				String strtemp = jsonArray.toJSONString();
				// Detects an empty array from the serialised text: "[]" gives 1 - 0 = 1, which
				// counts as empty, while any array with elements has its first ']' further on,
				// giving a difference above 1.
				int idifferent = strtemp.indexOf("]") - strtemp.indexOf("[");
				if (idifferent > 1) {
					// listSCD is replaced by this page's rows; on page 1 the new adapter keeps
					// this same list as its checklist.
					listSCD = gson
							.fromJson(strJson,
									new TypeToken<List<Supervision_sum>>() {
									}.getType());
					// 当加载第二页以后，不再重新初始化Adapter
					if (currentPage != 1) {
						strRet = "1";
					} else {
						// 如果加载第一页，则重新初始化Adapter
						adapter = new ImportCheckAdapter(listSCD);
					}
				} else {
					// 如果第一页的数据就为空，则重新初始化Adapter
					if (currentPage == 1) {
						// An empty first page still gets a new empty adapter, so the rows of an
						// older listing do not stay on screen.
						adapter = new ImportCheckAdapter();
					} else {
						// 否则数据已全部加载，不再进行重新加载
						dataLoadFlag = false;
					}
				}
				// Advances after every response that passes the error check, including an empty
				// later page. An exception returns a load failure message instead.
				currentPage++;
			} else {
				strRet = strError;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// currentPage is not advanced on an exception, so the next idle scroll asks for the
			// same page again.
			strRet = "数据加载失败，请稍后重试";
		}
		return strRet;
	}

	/**
	 * A new instance is needed for every load. Example: page 3 comes back as "[]", so dataLoadFlag
	 * becomes false, currentPage becomes 4 and "0" is returned. onPostExecute finds the same
	 * adapter already attached and changes nothing, and the next idle scroll shows the end
	 * message.
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// 系统错误
			if (("0".equals(result) || "1".equals(result)) == false) {
				// Any result other than the two codes is the error text from LoadData; it is shown
				// only after the progress dialog is dismissed.
				alertDialog(result);
			} else {
				if (result.equals("0")) {
					// "0" means a new adapter instance was built, so it has to be attached again;
					// "1" appends this page's rows to the one already attached.
					if (listView.getAdapter() != adapter) {
						listView.setAdapter(adapter);
					}
				} else {
					// listSCD holds only the page just loaded, because LoadData replaced it, so
					// each row is added exactly once.
					for (Supervision_sum eic : listSCD) {
						adapter.addCheckItem(eic);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Caches a row's three TextViews in the row view's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvTask_name;
		TextView tvEnd_date;
		TextView tvChk_flow_status;
	}

	/**
	 * 列表适配器
	 * 
	 */
	public class ImportCheckAdapter extends BaseAdapter {
		// 定义列表
		public List<Supervision_sum> checklist = new ArrayList<Supervision_sum>();

		/**
		 * Starts with an empty list; used when the first page has no rows.
		 */
		public ImportCheckAdapter() {
		}

		public ImportCheckAdapter(List<Supervision_sum> lstUi) {
			// Keeps the given list itself rather than a copy, so addCheckItem grows that same
			// list.
			checklist = lstUi;
		}

		public int getCount() {
			// 返回Item数量
			return checklist.size();
		}

		@Override
		public Object getItem(int position) {
			return checklist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is its position, because the data provides no other id here.
			return position;
		}

		public void addCheckItem(Supervision_sum newItem) {
			// Does not notify the list view; the caller calls notifyDataSetChanged after adding a
			// whole page.
			checklist.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final View view;
			// A row is inflated only when no recycled view is offered; a reused view already
			// carries its holder.
			if (convertView == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				holder = new ViewHolder();
				holder.tvTask_name = (TextView) view
						.findViewById(R.id.tv_itemone);
				holder.tvEnd_date = (TextView) view
						.findViewById(R.id.tv_itemtwo);
				holder.tvChk_flow_status = (TextView) view
						.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			String taskName = checklist.get(position).getTask_name();
			String endDate = DateUtil.formatFromDB(checklist.get(position)
					.getEnd_date());
			// get状态
			String checkStatus = checklist.get(position).getCheck_status();
			holder.tvTask_name.setText(taskName);
			holder.tvEnd_date.setText(endDate);
			// The raw status code is shown as its display text through the CheckStatus code table.
			holder.tvChk_flow_status.setText(CodesItem.getValue(
					CodesItem.CheckStatus, checkStatus));
			return view;
		}

	}
}
