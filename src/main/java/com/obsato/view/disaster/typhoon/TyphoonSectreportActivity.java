/*
 * Lists the special typhoon events visible to the logged-in user and routes a tapped event to a
 * follow-up screen chosen by the user's department type. onCreate starts a DataProcessTask whose
 * background step, LoadData, posts the user's fields and turns the JSON reply into TyphoonInfo
 * rows. Those rows either become a new DisasterAdapter or wait in listLoaded to be appended.
 * LoadData reports its outcome through a string code, and onPostExecute acts on that code on the
 * UI thread. The fields dataLoadFlag, currentPage, listLoaded and adapter are shared between the
 * worker and UI threads.
 */
package com.obsato.view.disaster.typhoon;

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

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;
import com.obsato.view.R;
import com.obsato.view.SectListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TyphoonSectreportActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	ListView listView; // 数据listView
	DataProcessTask dpt = null;
	/**
	 * Replaced by LoadData with a new instance on page 1, so click handlers and onPostExecute must
	 * read this field, not a saved reference.
	 */
	DisasterAdapter adapter=new DisasterAdapter();
	/**
	 * Holds the rows of a later page between LoadData and onPostExecute, which appends them.
	 */
	List<TyphoonInfo> listLoaded = new ArrayList<TyphoonInfo>();
	int currentPage = 1; // 当前页
	/**
	 * Cleared by LoadData as soon as any non-empty array arrives, which stops further
	 * scroll-triggered loads.
	 */
	boolean dataLoadFlag = true;
	/**
	 * Once it reaches 1, onScrollStateChanged ignores all later scroll events, so the finished
	 * message appears only once.
	 */
	int tiptimescount = 0;
	int index=1;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitle;
	
	ProgressDialog dialog;
	User user;
	String depttype = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_typhoonsectreport);
		Configuration.LIST_ACTIVITY.add(this);
		
		user = getUser_2();
		Intent intent = getIntent();
		depttype = intent.getStringExtra("depttype");
		
		InitView();
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// listView is only assigned a few lines below, but onPostExecute runs on the main thread
		// after onCreate returns, so it is set by then.
		dpt.execute(new String[] {});
		listView=getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		/** Listview点击事件 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				// Routing depends only on the department type codes. Types "83" and "94" open the
				// sect list with full event details, "93" and "81" open the reported-records list,
				// and "80" opens the sect list with just the event id. Any other type does
				// nothing.
				if (user.getDeptType().equals("83")
						|| user.getDeptType().equals("94")) {
						Intent intent = new Intent(TyphoonSectreportActivity.this,
								SectListActivity.class); 
						intent.putExtra("special_id",adapter.listSpecial.get(position).getSpecial_id());
						// Builds endTime from the formatted end date, a space and the raw end
						// time.
						String endTime = DateUtil.formatFromDB(adapter.listSpecial.get(position).getEnd_date())+" "+adapter.listSpecial.get(position).getEnd_time();
						intent.putExtra("endTime", endTime);
						String special_name = adapter.listSpecial.get(position).getSpecial_name();
						intent.putExtra("special_name", special_name);
						intent.putExtra("sect_id", adapter.listSpecial.get(position).getSect_id());
						intent.putExtra("sect_name", adapter.listSpecial.get(position).getSt_name_frst());
						intent.putExtra("sect_addr", adapter.listSpecial.get(position).getSt_addr_frst());
						intent.putExtra("end_date", adapter.listSpecial.get(position).getEnd_date());
						intent.putExtra("end_time", adapter.listSpecial.get(position).getEnd_time());
						String frequency_time = adapter.listSpecial.get(position).getFrequency_time();
						String frequency_count = adapter.listSpecial.get(position).getFrequency_count();
						intent.putExtra("frequency_time", frequency_time);
						intent.putExtra("frequency_count", frequency_count);
						intent.putExtra(SysConstant.sysCode, SysConstant.ZaiQingShangBaoTaiFeng);
				    	startActivity(intent);
					} else if (user.getDeptType().equals("93") || user.getDeptType().equals("81")) {
						Intent intent = new Intent(TyphoonSectreportActivity.this,
								TyphoonHadActivity.class); 
						intent.putExtra("special_id", adapter.listSpecial.get(position).getSpecial_id());
						intent.putExtra("special_name", adapter.listSpecial.get(position).getSpecial_name());
						intent.putExtra("sect_id", adapter.listSpecial.get(position).getSect_id());
						intent.putExtra("end_date", adapter.listSpecial.get(position).getEnd_date());
						intent.putExtra("end_time", adapter.listSpecial.get(position).getEnd_time());
						intent.putExtra("frequency_time", adapter.listSpecial.get(position).getFrequency_time());
						intent.putExtra("frequency_count", adapter.listSpecial.get(position).getFrequency_count());
						intent.putExtra(SysConstant.sysCode, SysConstant.ZaiQingShangBaoTaiFeng);
				    	startActivity(intent);
					} else if (user.getDeptType().equals("80")) {
						Intent intent = new Intent(TyphoonSectreportActivity.this,
								SectListActivity.class); 
						intent.putExtra("special_id", adapter.listSpecial.get(position).getSpecial_id());
				    	startActivity(intent);
					}
				
			}
		});

	}

	private void InitView() {
		tvTitleOne=(TextView)findViewById(R.id.tv_titleone);
		tvTitleOne.setText("专项灾情名称");
		tvTitleTwo=(TextView)findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("发布时间");
		tvTitleThree=(TextView)findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("最晚上报时间");
		InitBottomAction();
		btnBack();
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("专项台风情况列表");
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// After the finished message has been shown once, no branch here runs again, so scrolling
		// can no longer start a load.
		if (tiptimescount < 1) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				if (dialog != null) {
					dialog.show();
				}
				dpt = new DataProcessTask();
				dpt.execute(new String[] {});
				ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}

		}
	}

	

	/** 加载数据 */
	private String LoadData() {
		
		// Return code for onPostExecute. "0" means the adapter may have been replaced and must be
		// rebound. "1" means a later page's rows were left in listLoaded for onPostExecute to
		// append. Anything else is the server's error text or a load failure message.
		String strJsonPage = "0";
		
		
		try {
			
			HashMap<String, String> hmTempJson = new HashMap<String, String>();

			Gson gson = new Gson();
			
			// The request carries only the user's fields converted to a map, with no page number.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			String strJson = NetworkUtil.post("/typhoonsectreport/getSpecialSDO.do", hmParam);

			ArrayList<TyphoonInfo> listSpecial = new ArrayList<TyphoonInfo>();
			// A non-empty result from isDataError is returned as is, so onPostExecute shows it in
			// an alert.
			String strDataError = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(strDataError)) {
				return strDataError;
			} else {
				JSONArray jsonArray = JSONArray.parseArray(strJson);

				int line = jsonArray.size();

				if (line > 0) {
					dataLoadFlag = false;
					String jsonArrStr = jsonArray.toJSONString();
					// Checks that the first JSON object has content. For "[{}]" the first "}" sits
					// one character after the first "{", so position3 is 1 and the rows are not
					// parsed; any field inside the braces makes it larger than 1.
					int position1 = jsonArrStr.indexOf("}");
					int position2 = jsonArrStr.indexOf("{");
					int position3 = position1 - position2;
					if (position3 > 1) {							
						List<TyphoonInfo> listSpecialFormat = (List<TyphoonInfo>)gson.fromJson(strJson, new TypeToken<List<TyphoonInfo>>(){}.getType());
						// Page 1 gets a fresh adapter, leaving the return code at "0" so
						// onPostExecute rebinds the list. Later pages leave their rows in
						// listLoaded and return "1".
						if (currentPage != 1){
							listLoaded = listSpecialFormat;
							strJsonPage = "1";
						}else{
							adapter=new DisasterAdapter(listSpecialFormat);
						}
					} else{
						dataLoadFlag = false;
					}	
				} else{
					// An empty array on page 1 installs an empty adapter, which clears rows from a
					// previous load once rebound.
					if(currentPage == 1){
						adapter=new DisasterAdapter();
					}
				}

				// Runs after every successfully parsed reply, even an empty one, but is skipped
				// when an error text is returned.
				currentPage++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the request or parsing is turned into this message, which
			// onPostExecute shows in an alert.
			strJsonPage = "数据加载失败，请稍后重试";
		}

		return strJsonPage;
	}

	/**
	 * 异步获取数据
	 * 
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			// LoadData runs on the worker thread and may replace the adapter. The list view is
			// changed only in onPostExecute.
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// result is never null: LoadData returns "0", "1" after appending rows, or an error text.
			if (result.equals("0")) {
				listView.setAdapter(adapter);
			} else if (result.equals("1")) {
				// Appends in place to the adapter's own list, then one notify refreshes the view.
				for(TyphoonInfo eic:listLoaded){
					adapter.addSectItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else {
				alertDialog(result);
			}

		}
	}
	
	public class DisasterAdapter extends BaseAdapter {

		/**
		 * Public so the item click handler can read rows straight from the current adapter.
		 */
		public List<TyphoonInfo> listSpecial = new ArrayList<TyphoonInfo>();

		public DisasterAdapter(){};
		
		public DisasterAdapter(List<TyphoonInfo> lstUi) {

			// Keeps the passed list itself rather than a copy, so addSectItem adds into the list
			// that LoadData parsed.
			this.listSpecial = lstUi;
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

		/** 添加一条记录 */
		public void addSectItem(TyphoonInfo newItem) {

			listSpecial.add(newItem);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			ViewHolder holder;

			// Inflates a row only when no recycled view is offered, and keeps its three text views
			// in a ViewHolder tag so later reuse skips findViewById.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				holder = new ViewHolder();

				holder.tvSpecialName = (TextView) view
						.findViewById(R.id.tv_itemone);
				holder.tvReleaseDate = (TextView) view
						.findViewById(R.id.tv_itemtwo);
				holder.tvEndDate = (TextView) view
						.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String name = listSpecial.get(position).getSpecial_name();
			
			String time = DateUtil.formatFromDB((listSpecial.get(position).getRelease_date()))+" "+DateUtil.formatTimeFromDB((listSpecial.get(position).getRelease_time()));

			// Formats the end date, adds a space and the end time, and appends "时" only when the
			// result is non-empty.
			String statu = StringUtil.getString(DateUtil.formatFromDB(listSpecial.get(position).getEnd_date())+" "+listSpecial.get(position).getEnd_time());
			if(!ObjectUtil.isEmpty(statu))
			{
				statu = statu+"时";
			}
			holder.tvSpecialName.setText(name);
			holder.tvReleaseDate.setText(time);
			holder.tvEndDate.setText(statu);

			return view;
		}
	}

	/**
	 * Caches one row's name, release time and deadline text views.
	 */
	class ViewHolder {

		TextView tvSpecialName;
		TextView tvReleaseDate;
		TextView tvEndDate;
	}
}
