/*
 * Lists the emergency reports of one sect and loads them from the server on a background task.
 * onCreate reads sectId and sectName from the intent, shows a progress dialog and starts
 * DataProcessTask, which runs LoadData off the main thread. LoadData posts the user's fields plus
 * sectId and parses the rows. On the first page it swaps in a new adapter; on a later page it
 * stores the rows in listLoaded for onPostExecute to append. dataLoadFlag, currentPage and
 * tiptimescount are shared between LoadData and the scroll listener and decide whether scrolling
 * starts another load. Tapping a row or the report button opens NewFloodReportActivity.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.data.DisasterDataClass;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisasterListActivity extends BaseListActivity implements AbsListView.OnScrollListener{
	TextView tvTitle,tvTitleOne,tvTitleTwo,tvTitleThree;
	Button btnBack, btnSelection, btnReport;
	//listview clas
	ListView listView;
	/**
	 * LoadData may replace this field with a new adapter, so onPostExecute sets it on the list
	 * view again when the result is "0".
	 */
	DisasterAdapter adapter = new DisasterAdapter();
	/**
	 * Holds a later page's rows between LoadData on the background thread and onPostExecute on the
	 * main thread.
	 */
	List<DisasterDataClass> listLoaded = new ArrayList<DisasterDataClass>();
	//ProgressDialog class
	ProgressDialog dialog;
	/**
	 * Starts at 1 and grows after each response that passes the error check; only while it is 1
	 * does LoadData replace the adapter.
	 */
	int currentPage = 1;
	/**
	 * After the first "loaded" notice this becomes 1, and onScrollStateChanged then ignores all
	 * further scroll events.
	 */
	int tiptimescount=0;
	int index = 1;
	/**
	 * Stays true until a response with at least one element arrives; after that, scrolling no
	 * longer starts loads.
	 */
	boolean dataLoadFlag = true;
	DataProcessTask dpt=null;
	String sectId = "";
	String sectName = "";
	User user=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//隐藏标题   
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disaster_list);
		Configuration.LIST_ACTIVITY.add(this);
		user=getUser_2();
		//初始化页面
		InitView();		
		Intent intent = this.getIntent();
		// These extras are forwarded to both the task and NewFloodReportActivity; getStringExtra
		// returns null if an extra is absent.
		this.sectId = intent.getStringExtra("sectId");
		this.sectName = intent.getStringExtra("sectName");
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();//开启异步任务
		// onPostExecute runs on the main thread, which is still busy in onCreate, so listView
		// below is assigned before the result is handled.
		dpt.execute(sectId);	
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intentD = new Intent(DisasterListActivity.this,NewFloodReportActivity.class);
				// The row is looked up in the adapter currently held in the field, which is the
				// one set on the list after a "0" result.
				intentD.putExtra("report_id", adapter.listDisaster.get(position).getReport_id());
				intentD.putExtra("status", adapter.listDisaster.get(position).getReport_status());
				intentD.putExtra("sectId", sectId);
				intentD.putExtra("sectName", sectName);
				startActivity(intentD);
			}
		});
	}
	// 初始化页面
	private void InitView(){	
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("紧急情况名称");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("上报时间");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("上报状态");
			//IND:10 设置界面底部公用按钮.
			InitBottomAction();
			//IND:11 设置界面顶部公用按钮.
			btnBack();
			//IND:12 设置界面顶部页面标题.
			tvTitle = (TextView)findViewById(R.id.tv_title);
			tvTitle.setText("紧急情况上报列表");
			
			btnReport = (Button) findViewById(R.id.report);
			btnReport.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View arg0) {		
					Intent intentD = new Intent(DisasterListActivity.this,NewFloodReportActivity.class);
					intentD.putExtra("sectId", sectId);
					intentD.putExtra("sectName", sectName);
					startActivity(intentD);
				}
			});			
	}
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (tiptimescount < 1) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				// onCreate always creates a dialog, so each new load shows a fresh progress dialog
				// that onPostExecute dismisses.
				if (dialog != null) {
					dialog = ProgressDialog.show(DisasterListActivity.this, "请等待...", "正在加载数据，请稍候...", true);
				}
				dpt = new DataProcessTask();
				dpt.execute(sectId);		
				ShowMsg("正在加载新数据.");
			} else if (dataLoadFlag == false) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}
	}

   /**
    * Returns the error text from CommonUtil.isDataError or a load failure message, or "1" when a
    * later page's rows were left in listLoaded for onPostExecute to append, or "0" when the
    * adapter was replaced or left as is.
    */
   private String LoadData(String sectId) {
		String strjsonPage = "0";
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			Gson gson = new Gson();
			// The request map is the user's fields converted to strings plus sectId.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("sectId", sectId);
			String strJson = NetworkUtil.post("/disaster/getEmergencySDO.do",
					hmParam);
			List<DisasterDataClass> listDisaster = new ArrayList<DisasterDataClass>();

			// 出错
			String msg = CommonUtil.isDataError(strJson);
			// A non-empty message from isDataError is returned unchanged, and onPostExecute shows
			// it.
			if (!ObjectUtil.isEmpty(msg)) {
				return msg;
			}

			JSONArray jsonArray = JSON.parseArray(strJson);
			int line = jsonArray.size();
			if (line > 0) {
				// Any non-empty array clears dataLoadFlag, so scroll-triggered loads stop after
				// the first page that has rows.
				dataLoadFlag = false;
				String data = jsonArray.toJSONString();
				// len is the distance from the first "{" to the first "}"; "[{}]" gives 2-1=1 and
				// is skipped, while [{"a":1}] gives 7-1=6 and is parsed.
				int len = data.indexOf("}") - data.indexOf("{");
				if (len > 1) {
					// Gson parses the raw response strJson, not the fastjson re-serialization.
					List<DisasterDataClass> listDisastertoto = gson.fromJson(strJson, 
							new TypeToken<List<DisasterDataClass>>() {
							}.getType());			
				if (currentPage != 1) {
					listLoaded = listDisastertoto;
					strjsonPage="1";
				}else {
					adapter = new DisasterAdapter(listDisastertoto);
				}
			}else {
				dataLoadFlag = false;
			}
		} else if (currentPage == 1) {
			// 新建空对象
			adapter = new DisasterAdapter();
		}
		currentPage += 1;
	} catch (Exception e) {
		e.printStackTrace();	
		// Any exception during the request or parsing ends here, and onPostExecute shows this
		// message.
		strjsonPage = "数据加载失败，请稍后重试";
		}
		return strjsonPage;
	}
   
   public class DataProcessTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the sectId passed to execute.
			String sectId = params[0];
			String strJson = LoadData(sectId);
			return strJson;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog!=null) {
				dialog.dismiss();
			}	
			// An error message is neither "0" nor "1", so it is shown to the user.
			if (result.equals("0")) {
				// The list view must be given the adapter again, because LoadData may have
				// replaced the object it still holds.
				listView.setAdapter(adapter);
			}else if (result.equals("1")) {
				// The later page's rows are appended to the current adapter, and
				// notifyDataSetChanged redraws the list.
				for (DisasterDataClass eic : listLoaded) {
					adapter.addSectItem(eic);
				}
				adapter.notifyDataSetChanged();
			}else{
				ShowMsg(result);
			}
		}		
	}
   
	/**
	 * Caches the three text views of a row so a recycled view avoids repeated findViewById calls.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatu;
	}  

	 public class DisasterAdapter extends BaseAdapter {
		 /**
		  * The row click listener in onCreate reads this list directly by position.
		  */
		 public List<DisasterDataClass> listDisaster = new ArrayList<DisasterDataClass>();
			
			/* 构造函数*/
			public DisasterAdapter() {   
				
			}
			
			/* 构造函数*/
			public DisasterAdapter(List<DisasterDataClass> lstUi) {
		          // The caller's list is kept as is, so addSectItem adds to that same list.
		          this.listDisaster = lstUi;     
			}
			
			@Override
			public int getCount() {
				return listDisaster.size();
			}
			
			@Override
			public Object getItem(int position) {
				return listDisaster.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			public void addSectItem(DisasterDataClass item){		
				listDisaster.add(item);
			}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			if (view == null) {
				// A row layout is inflated only when no recycled view is given, and its holder is
				// stored in the view's tag.
				view = getLayoutInflater().inflate(R.layout.common_three_template, null);
				holder = new ViewHolder();
				holder.tvName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.tvDate = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.tvStatu= (TextView)view.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
			String name  = listDisaster.get(position).getReport_name();
			// The time column joins DateUtil's formatted date and time with a single space.
			String time  = DateUtil.formatFromDB(listDisaster.get(position).getReport_date())+" "+DateUtil.formatTimeFromDB(listDisaster.get(position).getReport_time());
            String statu = listDisaster.get(position).getReport_status_name();
            
            holder.tvName.setText(name);
            holder.tvDate.setText(time);
            holder.tvStatu.setText(statu);
			return view;
		} 
	}
}
