/*
 * Fetches the special-check themes for the signed-in user from the server, page by page, and lists
 * each theme's name, end date and status. A DataProcessTask runs LoadData off the UI thread.
 * LoadData posts the paging parameters and parses the JSON into Supervision_sum rows. For page 1
 * it builds a new SpecialThemeAdapter; for later pages it leaves the rows in sslist for
 * onPostExecute to append. currentPage, dataLoadFlag and sslist are shared between that background
 * call and the UI callbacks. Tapping a theme opens SpecialHadActivity with the theme's task_id,
 * task_name, team_id and end_date.
 */
package com.obsato.view.sectspecialcheck;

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

public class SpecialThemeActivity 
	extends BaseListActivity implements AbsListView.OnScrollListener {
	
	ListView listView;
	User user;
	
    TextView tvTitle;
    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    ProgressDialog dialog;
    DataProcessTask dpt = null;
    /**
     * Page to request next; LoadData increments it after every response that parsed, whether or
     * not rows came back.
     */
    int currentPage = 1;
    /**
     * After one "loaded" notice has been shown, scroll events do nothing.
     */
    int tiptimescount = 0;     
    /**
     * Set to false by LoadData when a page after the first comes back empty.
     */
    boolean dataLoadFlag = true;
    /**
     * Stays null until LoadData builds an adapter for page 1.
     */
    SpecialThemeAdapter adapter = null;
    	
	/**
	 * Rows of the most recently fetched page.
	 */
	List<Supervision_sum> sslist = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_importrectification);
		Configuration.LIST_ACTIVITY.add(this);
		
		user = this.getUser_2();	
		
		InitView();
		
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// No parameters are passed; LoadData reads currentPage and user from the activity.
		dpt.execute();
		
		listView = this.getListView();
		// adapter may still be null here while the first load is running; onPostExecute attaches
		// the adapter that page 1 builds.
		listView.setAdapter(adapter);  
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	Intent intent = new Intent(SpecialThemeActivity.this, SpecialHadActivity.class);
	            intent.putExtra("task_id", adapter.ssslist.get(position).getTask_id());
	            intent.putExtra("task_name", adapter.ssslist.get(position).getTask_name());  
	            intent.putExtra("team_id", adapter.ssslist.get(position).getTeam_id());
	            intent.putExtra("end_date", adapter.ssslist.get(position).getEnd_date());
	    		startActivity(intent);
        	}
        });
	}
	
	private void InitView(){ 
		InitBottomAction();
		this.btnBack();
		
		tvTitleOne = (TextView)this.findViewById(R.id.tv_titleone);
		tvTitleOne.setText("主题名称");		
		tvTitleTwo = (TextView)this.findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("结束日期");		
    	tvTitleThree = (TextView)this.findViewById(R.id.tv_titlethree);
    	tvTitleThree.setText("状态");

	 	tvTitle = (TextView)this.findViewById(R.id.tv_title);
    	tvTitle.setText("专项检查主题列表");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(tiptimescount<1){
			// Any idle scroll, not only one at the end of the list, requests the next page while
			// more data is expected.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {  
				if(dialog!=null) dialog.show();	
				dpt = new DataProcessTask();
				dpt.execute();
		    } else if(!dataLoadFlag){
		    	tiptimescount++;
		    	ShowMsg("加载完毕");  
		    }
		}
	}
	
	/**
	 * Returns "0" when page 1 built a new adapter or nothing was appended. Returns "1" when rows
	 * of a later page are in sslist to append. Any other value is an error message to show.
	 */
	private String LoadData(){
		String strJsonPage = "0";
		String strJson = "";
		try {	
			// 从服务器查询数据
			HashMap<String, String> param = new HashMap<String, String>();
			// Starts from the user's fields as a map, then adds the fixed patrol type and the
			// paging values.
			param = ObjectUtil.ObjToMap(user);
			param.put("patrolType", "2");
			param.put("currentPage", String.valueOf(currentPage));
			param.put("pageSize", String.valueOf("20"));
			strJson = NetworkUtil.post(
					"/sectspecialexamination/indexSDO.do", param);
			// A non-empty error text is returned as it is, and onPostExecute shows it; currentPage
			// is not advanced in that case.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				return error;
			}
						
			Gson gson = new Gson();
			// The response is parsed and serialized again before the bracket check. A response
			// that is not a JSON array throws and ends in the failure message.
			JSONArray jsonArray = JSON.parseArray(strJson);
			String data = jsonArray.toJSONString();	
			// Tells an empty array from one with rows. For "[]" the brackets sit at 0 and 1, a
			// difference of 1, so only a longer text counts as having rows.
			if((data.indexOf("]") - data.indexOf("["))>1){
				// json数组转成类对象数组
				sslist = gson.fromJson(strJson, 
						new TypeToken<List<Supervision_sum>>() {}.getType());
				
				// A later page only marks its rows for appending. Page 1 replaces the adapter, and
				// onPostExecute then attaches it to the list.
				if( currentPage != 1){
					strJsonPage =  "1";
				}
				else{
					adapter = new SpecialThemeAdapter(sslist);
				}
			}
			// 没有获取到数据时
			else{
				if(currentPage == 1){
					// An empty first page still gets an adapter, so the list shows no rows instead
					// of having no adapter.
					adapter = new SpecialThemeAdapter();
				}
				else{ 
					// An empty later page stops further loads, and the next settled scroll shows
					// the "loaded" notice instead.
					dataLoadFlag = false;
				}
			}			
			currentPage++;			
		} catch (Exception e) {			
			e.printStackTrace();
			// Any exception, such as a network or parse failure, becomes this message. currentPage
			// is left unchanged, so the same page is requested again.
			strJsonPage = "数据加载失败，请稍后重试";
		}
		return strJsonPage;
	}
	
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {					
			String strJson = LoadData();
			return strJson;			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);	
			if(dialog!=null) 
				dialog.dismiss();
			// Anything other than "0" or "1" is an error message from LoadData and is
			// shown in a dialog.
			if (!"0".equals(result) && !"1".equals(result)){			 					
				alertDialog(result);
			}
			else {
				if(result.equals("0")){
					// The adapter is attached only when LoadData replaced it, so an empty later
					// page leaves the list as it is.
					if (listView.getAdapter() != adapter) {
						listView.setAdapter(adapter);
					}
				}
				else{						
					// sslist holds only the newly fetched page, so each of its rows is appended
					// once.
					for(Supervision_sum ss : sslist){
						adapter.addCheckItem(ss);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public class SpecialThemeAdapter extends BaseAdapter {
		
		/**
		 * Starts empty for the no-rows case. The other constructor uses the given list directly,
		 * so appends go into that list.
		 */
		public List<Supervision_sum> ssslist = new ArrayList<Supervision_sum>();		
		public SpecialThemeAdapter(){
			
		}
		
		public SpecialThemeAdapter(List<Supervision_sum> lstUi){
			ssslist = lstUi;
		}
		
		public int getCount() {																
				return ssslist.size();
		}
	
		public Object getItem(int position) {
				return ssslist.get(position);
		}
	
		public long getItemId(int position) {
				// The row's position serves as its id.
				return position;
		}

	public void addCheckItem(Supervision_sum newItem) {
			ssslist.add(newItem);
	}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The three text views are inflated and looked up only for a new row view; recycled
			// views carry their holder in the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				holder = new ViewHolder();
	
				holder.tvTask_name = (TextView) convertView
						.findViewById(R.id.tv_itemone);
				holder.tvEnd_date = (TextView) convertView
						.findViewById(R.id.tv_itemtwo);
				holder.tvChk_flow_status = (TextView) convertView
						.findViewById(R.id.tv_itemthree);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			String tn = "";
			String sn = "";
			String s = "";
			tn = ssslist.get(position).getTask_name();
			sn = DateUtil.formatFromDB(ssslist.get(position).getEnd_date());
			s = ssslist.get(position).getCheck_status();
			
			holder.tvTask_name.setText(tn);
			holder.tvEnd_date.setText(sn);
			// The status code is shown as its CodesItem.CheckStatus label, not as raw text.
			holder.tvChk_flow_status.setText(CodesItem.getValue(CodesItem.CheckStatus, s));
			return convertView;
		}
   }
	
	/**
	 * Caches a row's three text views so that getView does not search the layout again.
	 */
	class ViewHolder {
		TextView tvTask_name;
		TextView tvEnd_date;
		TextView tvChk_flow_status;
	}
}
