/*
 * Shows a list of special disaster items fetched from the server and opens a follow-up screen for
 * the tapped item. onCreate starts a DataProcessTask, whose background LoadData posts the user's
 * fields, parses the JSON reply into Special_format rows and either builds a new adapter (first
 * page) or parks the rows in listLoaded. onPostExecute then runs on the UI thread: it attaches the
 * adapter, appends the parked rows, or shows an error. The fields adapter, listLoaded, currentPage
 * and dataLoadFlag are written on the background thread and read on the UI thread. Scrolling to
 * idle starts another load while dataLoadFlag is still true.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.data.Special_format;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;
import com.obsato.view.disaster.typhoon.TyphoonHadActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专项灾情信息列表界面
 *
 */
public class DisasterSpecialActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	TextView tvTitle, tvTitleOne,tvTitleTwo,tvTitleThree;
	ListView listView;
	ProgressDialog dialog;
	
	User user;
	
	/**
	 * Read from the launching intent's "depttype" extra.
	 */
	String depttype;  //我的登录单位类型
	
	
	DataProcessTask dpt = null;
	DisasterAdapter adapter = new DisasterAdapter();
	/**
	 * Holds rows from pages after the first between LoadData on the background thread and
	 * onPostExecute.
	 */
	List<Special_format> listLoaded = new ArrayList<Special_format>();
	/**
	 * Starts at 1 and is incremented after every non-error reply. LoadData uses it to decide
	 * between replacing the adapter and appending rows.
	 */
	int currentPage = 1;

	/**
	 * Once this reaches 1, onScrollStateChanged stops both loading and showing tips.
	 */
	int tiptimescount = 0;
	int index = 1;
	/**
	 * Stays true until a reply contains at least one array element, so scroll-driven loading stops
	 * after the first non-empty batch.
	 */
	boolean dataLoadFlag = true;

	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disaster_special);
		Configuration.LIST_ACTIVITY.add(this);
		// The user's fields become the request parameters, and its dept type selects the click
		// target.
		user = getUser_2();

		depttype=getIntent().getStringExtra("depttype");
		InitView();
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);

		dpt = new DataProcessTask();
		dpt.execute(new String[0]);

		// The task's onPostExecute touches listView, but it is posted to the main thread and
		// cannot run before onCreate returns, so listView is set by then.
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {								
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long arg3) {
				// Dept types "94"/"83" open SectListActivity and "93"/"81" open
				// TyphoonHadActivity, both with the same extras. Every other type is routed by
				// special_type: "a" opens ReportDisasterActivity and anything else opens
				// ReportTyphoonActivity. The equals calls throw if getDeptType() returns null.
				if(user.getDeptType().equals("94")||user.getDeptType().equals("83")){
					Intent intentD = new Intent(DisasterSpecialActivity.this,SectListActivity.class);
					intentD.putExtra("special_id",adapter.listSpecial.get(position).getSpecial_id());
					// endTime is the DB end date after formatFromDB, a space, then the raw
					// end_time string.
					String endTime = DateUtil.formatFromDB(adapter.listSpecial.get(position).getEnd_date())+" "+(adapter.listSpecial.get(position).getEnd_time());
					intentD.putExtra("endTime", endTime);
					String special_name = adapter.listSpecial.get(position).getSpecial_name();
					intentD.putExtra("special_name", special_name);
					String frequency_time = adapter.listSpecial.get(position).getFrequency_time();
					String frequency_count = adapter.listSpecial.get(position).getFrequency_count();
					intentD.putExtra("frequency_time", frequency_time);
					intentD.putExtra("frequency_count", frequency_count);
					intentD.putExtra(SysConstant.sysCode, SysConstant.ZaiQingShangBaoZhuanXiangHanChao);
					startActivity(intentD);
				}
				else if(user.getDeptType().equals("93")||user.getDeptType().equals("81")){
					Intent intent = new Intent(DisasterSpecialActivity.this,TyphoonHadActivity.class);
					intent.putExtra("special_id",adapter.listSpecial.get(position).getSpecial_id());
					String endTime = DateUtil.formatFromDB(adapter.listSpecial.get(position).getEnd_date())+" "+(adapter.listSpecial.get(position).getEnd_time());
					intent.putExtra("endTime", endTime);
					String special_name = adapter.listSpecial.get(position).getSpecial_name();
					intent.putExtra("special_name", special_name);
					String frequency_time = adapter.listSpecial.get(position).getFrequency_time();
					String frequency_count = adapter.listSpecial.get(position).getFrequency_count();
					intent.putExtra("frequency_time", frequency_time);
					intent.putExtra("frequency_count", frequency_count);
					intent.putExtra(SysConstant.sysCode, SysConstant.ZaiQingShangBaoZhuanXiangHanChao);
					startActivity(intent);
				}
				else{
					if(adapter.listSpecial.get(position).getSpecial_type().equals("a")){
						Intent intent = new Intent(DisasterSpecialActivity.this, ReportDisasterActivity.class);
						intent.putExtra("special_id",adapter.listSpecial.get(position).getSpecial_id());
						startActivity(intent);
					}else{
						Intent intent = new Intent(DisasterSpecialActivity.this, ReportTyphoonActivity.class);
						intent.putExtra("special_id",adapter.listSpecial.get(position).getSpecial_id());
						startActivity(intent);
					}
					
				}
				
			}
		});

	}

	private void InitView() {
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("专项灾情名称");

		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("发布时间");

		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("最晚上报时间");
		
		InitBottomAction();
		
		btnBack();
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("专项灾情情况列表");
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Loads run only when scrolling comes to rest and more data is allowed. Once loading is
		// finished, the first idle or scroll event shows "加载完毕" once and disables this handler.
		if (tiptimescount < 1) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
				// dialog is set in onCreate, so a fresh dialog is shown here each time and the
				// dismissed one is replaced.
				if (dialog != null) {
					dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
				}
				dpt = new DataProcessTask();
				dpt.execute(new String[0]);
				ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}

	}

	/**
	 * Runs on the background thread. It returns "0" or "1" to tell onPostExecute how to refresh
	 * the list, or the server's error text or a load failure text to show.
	 */
	private String LoadData() {
		String strJsonPage = "0";
		try {
			HashMap<String, Object> rootMap = new HashMap<String, Object>();
			Gson gson = new Gson();

			// Every field of the user object becomes a POST parameter.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			// 连接服务器=》获取返回值
			String strJson = NetworkUtil.post("/disaster/getSpecialSDO.do",	hmParam);
			List<Special_format> listSpecialFormat = new ArrayList<Special_format>();
			// A non-empty error text is returned as is. It skips currentPage++, and onPostExecute
			// shows it as an alert.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				return error;
			} else {

				JSONArray jsonArray = JSON.parseArray(strJson);
				int line = jsonArray.size();
				if (line > 0) {
					// Any non-empty array ends further scroll loading, whichever page this is.
					dataLoadFlag = false;

					// 把strJson进行验证
					// 说明是完整的strJson信息，然后进行分析
					String data = jsonArray.toJSONString();
					// Checks that the first object has content. For "[{}]" the braces sit at
					// indexes 1 and 2, so the difference is 1 and the data is treated as empty.
					// For "[{"a":1}]" the difference is greater than 1.
					if ((data.indexOf("}") - data.indexOf("{")) > 1) {

						listSpecialFormat = gson .fromJson(strJson,
								new TypeToken<List<Special_format>>() {}.getType());

						// Page 1 replaces the adapter and later pages are left in listLoaded for
						// onPostExecute to append. The replacement only shows once onPostExecute
						// calls setAdapter.
						if (currentPage != 1) {
							listLoaded = listSpecialFormat;
							strJsonPage = "1";
						} else {
							adapter = new DisasterAdapter(listSpecialFormat);
						}
					} else {
						dataLoadFlag = false;
					}

				} else {
					// An empty first page gets an empty adapter, so onPostExecute's setAdapter
					// shows an empty list.
					if (currentPage == 1) {
						adapter = new DisasterAdapter();
					}
				}
				currentPage++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This text is neither "0" nor "1", so onPostExecute shows it in an alert.
			strJsonPage = "数据加载失败，请稍后重试";
		}

		return strJsonPage;
	}

	/**
	 * Wraps LoadData so the network call runs off the UI thread and its result is applied on the
	 * UI thread. Each load creates a new instance, because an AsyncTask can run only once.
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String strJson = "0";
			strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// "0" means LoadData may have swapped in a new adapter object (first page or empty first
			// page), so it must be attached again. "1" means a later page's rows are
			// appended here to the adapter already attached.
			if (result.equals("0")) {
				listView.setAdapter(adapter);
			} else if (result.equals("1")) {
				for (Special_format eic : listLoaded) {
					adapter.addSectItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else {
				alertDialog(result);
			}
		}

	}

	/**
	 * 
	 * ListView Adapter
	 *
	 */
	public class DisasterAdapter extends BaseAdapter {
		
		/**
		 * Public so the item-click listener can read rows by position. A list passed to the
		 * constructor is used directly, so addSectItem appends to that same list.
		 */
		public List<Special_format> listSpecial = new ArrayList<Special_format>();

		public DisasterAdapter() {
		}

		public DisasterAdapter(List<Special_format> lstUi) {
			listSpecial = lstUi;
		}

		
		public int getCount() {
			return listSpecial.size();
		}

		
		public Object getItem(int position) {
			return listSpecial.get(position);
		}

		
		public long getItemId(int position) {
			return position;
		}

		public void addSectItem(Special_format newItem) {
			listSpecial.add(newItem);
		}

		
		/**
		 * Reuses convertView when given and takes its TextViews from the ViewHolder tag, so
		 * findViewById runs only for newly inflated rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v = convertView;
			if (v == null) {				
				v = getLayoutInflater().inflate(R.layout.common_three_template, null);
				
				holder = new ViewHolder();
				holder.tvSpecialName = (TextView) v.findViewById(R.id.tv_itemone);
				holder.tvReleaseDate = (TextView) v.findViewById(R.id.tv_itemtwo);
				holder.tvEndDate = (TextView) v.findViewById(R.id.tv_itemthree);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			
			String name = listSpecial.get(position).getSpecial_name();
			// Release column: the formatted release date, a space, then the formatted release
			// time.
			String time =  DateUtil.formatFromDB(listSpecial.get(position).getRelease_date())+" "+DateUtil.formatTimeFromDB(listSpecial.get(position).getRelease_time());
			String statu = StringUtil.getString(DateUtil.formatFromDB(listSpecial.get(position).getEnd_date())+" "+listSpecial.get(position).getEnd_time());
			 
			// Adds "时" only when the combined end date and time text is non-empty.
			if(!ObjectUtil.isEmpty(statu)){
				statu = statu+ "时";
			}

			 
			holder.tvSpecialName.setText(name);
			holder.tvReleaseDate.setText(time);
			holder.tvEndDate.setText(statu);
			

			return v;
		}
	}
	
	/**
	 * Caches a row's three TextViews in the view's tag for getView.
	 */
	class ViewHolder {
		TextView tvSpecialName;
		TextView tvReleaseDate;
		TextView tvEndDate;
	}
}
