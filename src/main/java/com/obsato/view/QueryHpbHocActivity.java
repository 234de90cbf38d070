/*
 * Fetches a table of banks, each with two counts and two balances, from the server for a chosen
 * start date, and shows it in a list. onCreate builds the views, shows a progress dialog and runs
 * a DataProcessTask with startTime, which stays null until the query button copies the date text
 * into it. The task posts the user's fields plus the date in the background and parses the reply
 * into HpbHocBank rows. It stores a new adapter in the shared adapter field, and onPostExecute, on
 * the main thread, either attaches that adapter or shows the returned error text.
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
 * @desc 维修资金开户银行统计表
 * */
public class QueryHpbHocActivity extends BaseListActivity  implements AbsListView.OnScrollListener{

	TextView tvTitle;
	Button btnSelection;
	Button btn_query;
	
	ProgressDialog dialog;	
	ListView listView;
	
	TextView tvTitleOne,tvTitleTwo,tvTitleThree,tvTitleFour;
	
	TextView starttime,endtime;
	
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	private static final int START_DATE_DIALOG = 0;
	String startTime,maxdate;

	int tiptimescount = 0;
	int	index =1;
	/**
	 * Set true before each query and cleared by LoadData when the reply holds no rows.
	 */
	boolean dataLoadFlag = true;
	
	/**
	 * A new task is made for every load, because an AsyncTask instance can be executed only once.
	 */
	DataProcessTask dpt = null;
	/**
	 * Starts empty so the list has an adapter before the first reply; LoadData replaces it on the
	 * background thread and onPostExecute attaches the replacement.
	 */
	QueryHpbHocAdapter adapter = new QueryHpbHocAdapter();
	
	User user = null;
	Calendar c = null;
	/**
	 * strRStartTime holds the picker's formatted date; strStartTime is cleared when the picker
	 * opens and set again only when a date is chosen.
	 */
	String strRStartTime = "",strStartTime = "";
	
	List<HpbHocBank> hpbbanklist = new ArrayList<HpbHocBank>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryhpbhoc);
		Configuration.LIST_ACTIVITY.add(this);
		
		user = getUser_2();

		InitView();
		
		// Dismissed in onPostExecute once the task finishes, whether it succeeded or failed.
		dialog = ProgressDialog.show(QueryHpbHocActivity.this, "请等待...", "正在加载数据，请稍候...",true);
		
		dpt = new DataProcessTask();
		dpt.execute(startTime);
		
		// Assigning listView after execute still works: onPostExecute runs on the main thread only
		// after onCreate has returned.
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		
		//使用监听器
		btn_query.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				tiptimescount = 0;
				dataLoadFlag = true;
				// The date is read from the view at the moment of the click, so the query sends
				// whatever text the field shows then.
				startTime = starttime.getText().toString();
				dialog = ProgressDialog.show(QueryHpbHocActivity.this, "请等待...", "正在加载数据，请稍候...",true);
				
				dpt = new DataProcessTask();
				dpt.execute(startTime);
			}
			
		});

		
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		/* 日历控件 */
		Dialog dialog = null;
		switch (id) {
		case START_DATE_DIALOG:
			// The picker opens on today's date. showDialog builds this dialog on the first call
			// and reuses it afterwards, so the calendar is read only once.
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Pads each part: year to four digits, and month and day to two. Month is
					// zero-based, so monthOfYear 0 and dayOfMonth 5 give "-01-05".
					strRStartTime = new StringBuilder().append(
							String.format("%1$04d", year)).append("-")
							.append(String.format("%1$02d", monthOfYear + 1))
							.append("-")
							.append(String.format("%1$02d", dayOfMonth))
							.toString();

					strStartTime = strRStartTime;
					starttime.setText(strRStartTime);					
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),  
	                c.get(Calendar.DAY_OF_MONTH)); 
			break;
		}
		return dialog;
	}

	private void InitView() {
		
		//初始化底部栏
		InitBottomAction();
		//顶部栏
		btnBack();
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("维修资金开户银行统计表");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		
		starttime = (TextView) findViewById(R.id.start_time);
		
		starttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				strStartTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});
		
		//登记日期查询
		btn_query = (Button) findViewById(R.id.btn_query);
	
	}

	/**
	 * Scroll events are received but ignored; each query loads the whole result in one request.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	
	/**
	 * 方法描述:通过处理加载数据
	 * @param  start_time
	 * 				
	 * @return 错误信息
	 * */
	private String LoadData(String start_time){
		String strjson = "";
		
		try {
			Map<String, String> hmParam = new HashMap<String, String>();
			// The user's fields form the base parameters; start_time and pageSize are then added,
			// replacing any key of the same name.
			hmParam = ObjectUtil.ObjToMap(user);
			
			hmParam.put("start_time", start_time);
			hmParam.put("pageSize", String.valueOf("20"));	
			
			String strJson = NetworkUtil.post("/queryhpbhoc/getBankAllSDO.do",hmParam);		
			// A non-empty message means the server reply is an error; it is returned so
			// onPostExecute shows it as an alert.
			String error = CommonUtil.isDataError(strJson);
			
			if(!ObjectUtil.isEmpty(error)){
				return error;
			}					
		
			Gson gson = new Gson();
		    // fastjson parses the reply only to test for emptiness, while Gson maps the rows; a
		    // reply that is not a JSON array throws into the catch below.
		    JSONArray jsonArray = JSON.parseArray(strJson);
		    		
		    String data = jsonArray.toJSONString();
		    
		    // The parsed array is written back out, so an empty reply reads "[]" with its brackets
		    // one apart. Only a gap above 1 counts as rows. Otherwise dataLoadFlag is cleared and
		    // an empty adapter replaces the previous one.
		    if (data.indexOf("]") - data.indexOf("[") > 1) {
		    	hpbbanklist =  gson.fromJson(strJson, new TypeToken<List<HpbHocBank>>(){}.getType());			
		    	adapter = new QueryHpbHocAdapter(hpbbanklist);		    	
		    }else{
		    	dataLoadFlag = false;
		    	adapter = new QueryHpbHocAdapter();
		    }		    
			
			
		} catch (Exception e) {
			e.printStackTrace();
			strjson = "加载数据失败，请稍后重试";
		}

		// strjson is assigned only when an exception is caught, so every other path that does not
		// return early ends with "". onPostExecute treats "" as success and shows no alert.
		return strjson;		
	}

	/**
	 * params[0] is the start date; the returned string is empty on success or an error message to
	 * display.
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		
		protected String doInBackground(String... params) {
			String start_time = params[0];	
			
			String strJson  = LoadData(start_time);
			
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if (dialog != null) {
				dialog.dismiss();
			}
			// On error the list keeps its previous adapter, so the old rows stay visible.
			if (!ObjectUtil.isEmpty(result)) {				
				alertDialog(result);
			} else {
				listView.setAdapter(adapter);
			}
		}
	}
	
	class QueryHpbHocAdapter extends BaseAdapter {
		
		/**
		 * Holds the list passed in by reference, so it is the same list stored in hpbbanklist.
		 */
		public List<HpbHocBank> listHpbHocBank;

		public QueryHpbHocAdapter() {
			listHpbHocBank = new ArrayList<HpbHocBank>();
		}

		public QueryHpbHocAdapter(List<HpbHocBank> lstUi) {
			listHpbHocBank = lstUi;
		}

		public int getCount() {
			return listHpbHocBank.size();
		}

		public Object getItem(int position) {
			return listHpbHocBank.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		
		public void addNewItem(HpbHocBank newItem) {
			listHpbHocBank.add(newItem);
		}

		/**
		 * Inflates a row only when no recycled view is offered, and keeps its ViewHolder in the
		 * view's tag for reuse.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.common_hpb_bank, null);

				holder = new ViewHolder();
				holder.tvName = (TextView) v.findViewById(R.id.tv_itemone);//银行名称
				holder.tvCtiCnt = (TextView) v.findViewById(R.id.tv_itemtwo);//签约户数05
				holder.tvLriCnt = (TextView) v.findViewById(R.id.tv_itemthree);//签约金额05
				holder.tvMmiCnt = (TextView) v.findViewById(R.id.tv_itemfour);//销户户数31
				holder.tvFive = (TextView) v.findViewById(R.id.tv_itemfive);//销户金额31
				
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			
			String name = listHpbHocBank.get(position).getHpb_name();//银行名称
			String account05 = listHpbHocBank.get(position).getCount05();//签约户数
			// Counts are shown as received, while both balances pass through
			// StringUtil.format2Decimal.
			String bal05 = StringUtil.format2Decimal(listHpbHocBank.get(position).getBal05());//签约金额								
			String account31 =  listHpbHocBank.get(position).getCount31();// 销户户数
			String bal31= StringUtil.format2Decimal(listHpbHocBank.get(position).getBal31());//销户金额								
			
			holder.tvName.setText(name);
			holder.tvCtiCnt.setText(account05);
			holder.tvLriCnt.setText(bal05);
			holder.tvMmiCnt.setText(account31);
			holder.tvFive.setText(bal31);
			
			return v;
		}
	}

	/**
	 * Caches one row's five text views, so findViewById runs once per inflated row rather than on
	 * every bind.
	 */
	class ViewHolder {
		TextView tvName,tvCtiCnt,tvLriCnt,tvMmiCnt,tvFive;
	}

}
