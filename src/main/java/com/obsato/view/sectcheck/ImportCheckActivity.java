/*
 * Shows a paged list of key-supervision tasks for the current user, filtered by the name typed in
 * the search box, and opens FocusCheckActivity for a tapped row. Each load runs in
 * DataProcessTask: LoadData posts the user's fields plus sectName, currentPage and a page size of
 * 20 on the worker thread, and onPostExecute applies the outcome on the UI thread. currentPage,
 * dataLoadFlag and tiptimescount are shared by the search button, the scroll listener and
 * onResume, which reset or advance them. A progress dialog is shown before each load and dismissed
 * in every onPostExecute branch.
 */
package com.obsato.view.sectcheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImportCheckActivity extends BaseListActivity implements  OnScrollListener {
    DataProcessTask dpt = null;   
    Button query;
    EditText txt_name;
    TextView tvTitle,tvTitleOne,tvTitleTwo,tvTitleThree;
    //分页需要用到的变量
    int currentPage = 1;
    User user;
    ListView listView;
    ProgressDialog dialog; 
    /**
     * Counts "loading finished" notices; once it reaches 1, scroll events start nothing until a
     * search or onResume sets it back to 0.
     */
    int tiptimescount = 0;
    /**
     * Cleared only when a page after the first comes back empty, which stops further
     * scroll-triggered loads.
     */
    boolean dataLoadFlag= true;
    /**
     * Holds the rows of the most recently parsed non-empty page; onPostExecute appends it to the
     * adapter for pages after the first.
     */
    List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
    /**
     * Replaced by a new instance on every page-1 load, which is why onPostExecute compares it with
     * the list's current adapter.
     */
    ImportCheckAdapter adapter = new ImportCheckAdapter();
    /**
     * Last query text, reused by scroll and resume reloads; it stays null until the search button
     * is first pressed.
     */
    String sectName = null;
    /**
     * False until the first onResume, so the load already started in onCreate is not started a
     * second time.
     */
    boolean status=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {     
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_importcheck);
	      Configuration.LIST_ACTIVITY.add(this);
		 user = getUser_2();
		  
		   InitView();
		   //对输入框的内容进行加载等待
	      dialog = ProgressDialog.show(ImportCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
		    //开启时间工作线程.
	        dpt = new DataProcessTask();
	        // sectName is still null here, so the first request carries a null name.
	        dpt.execute(sectName);
	   listView= getListView();
	   listView.setAdapter(adapter);
	   //设置分页滚动条的监听器   
       listView.setOnScrollListener(this);
	   listView.setOnItemClickListener(new OnItemClickListener(){
			 @Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // Rows are read from the adapter field, which onPostExecute keeps bound to the
				 // list, so position matches the row shown.
				 String status=adapter.checklist.get(position).getCheck_check_status();
				
				 Intent intent = new Intent(ImportCheckActivity.this, FocusCheckActivity.class);
				 intent.putExtra("task_id",adapter.checklist.get(position).getTask_id());
				 intent.putExtra("supervision_id",adapter.checklist.get(position).getSupervision_id());
				 intent.putExtra("sect_id",adapter.checklist.get(position).getSect_id());
				 intent.putExtra("team_id",adapter.checklist.get(position).getTeam_id());
				 intent.putExtra("task_name",adapter.checklist.get(position).getTask_name());
				 intent.putExtra("in_way",adapter.checklist.get(position).getIn_way());
				 intent.putExtra("csp_id",adapter.checklist.get(position).getCsp_id());
				 intent.putExtra("supervision_id",adapter.checklist.get(position).getSupervision_id());
				 intent.putExtra("st_name_frst",adapter.checklist.get(position).getSt_name_frst());
				 intent.putExtra("status",adapter.checklist.get(position).getCheck_check_status());
				 startActivity(intent);
				  
			}	   
	   });
        
	   query.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// A new search restarts paging: page 1 makes LoadData build a fresh adapter,
					// and the reset counters let scrolling load more again.
					currentPage = 1;    
					tiptimescount=0;
					dataLoadFlag=true;
					sectName = txt_name.getText().toString();			
					 dialog = ProgressDialog.show(ImportCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
					//开启时间工作线程.
					dpt = new DataProcessTask();
					dpt.execute(sectName);				
				}			   
		   });
	}

	
	
	/**
	 * 
	 * 功能描述：初始化界面
	 *
	 * 返回类型：void
	 */
    private void InitView() {
    	tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
    	tvTitleOne.setText("主题名称");
    	tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo); 
    	tvTitleTwo.setText("小区名称");
    	tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
    	tvTitleThree.setText("状态");
    	InitBottomAction();
       //获取底部按钮及相关变量.
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("重点督查任务单");
		txt_name = (EditText) findViewById(R.id.txt_name);
		query = (Button)findViewById(R.id.btn_query);
	}



	public class ImportCheckAdapter extends BaseAdapter {

	   	public List<Supervision_sumDTO>  checklist = new ArrayList<Supervision_sumDTO>();

	     public ImportCheckAdapter() {   		
	    	 
	     }
	
    	 public ImportCheckAdapter(List<Supervision_sumDTO> lstUi) {    		
    		 checklist =  lstUi;
    	 }
    	 
         @Override
         public int getCount() {
             return checklist.size();
         }

         @Override
         public Object getItem(int position) {
    		 return  checklist.get(position);
         }

         @Override
         public long getItemId(int position) {
              return position;
         }
         
         public void addCheckItem(Supervision_sumDTO item) {
        	 checklist.add(item);
         }
         
         
         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
             View view = convertView;
             ViewHolder holder;

            String tn;
            String sn;
            String s;
            // Rows reuse convertView and its ViewHolder tag, so findViewById runs only when a row
            // view is first inflated.
            if (view == null) {
                 view = getLayoutInflater().inflate(R.layout.common_three_template, null);
                 holder = new ViewHolder();

                 holder.tvTaskName = (TextView) view.findViewById(R.id.tv_itemone);
                 holder.tvSectName = (TextView) view.findViewById(R.id.tv_itemtwo);
                 holder.tvStatus = (TextView) view.findViewById(R.id.tv_itemthree);

                 view.setTag(holder);
             } else {
                 holder = (ViewHolder) view.getTag();
             }
             
          tn = checklist.get(position).getTask_name();
          sn = checklist.get(position).getSt_name_frst();
          s = checklist.get(position).getCheck_check_status();

             holder.tvTaskName.setText(tn);
             holder.tvSectName.setText(sn);
             // An empty status shows the not-checked label; any other code is looked up in
             // CodesItem.SectCheckStatus.
             if(ObjectUtil.isEmpty(s)){
            	 holder.tvStatus.setText("未检查");
             }else{
            	 holder.tvStatus.setText(CodesItem.getValue(CodesItem.SectCheckStatus, s));
             }
			
	    return view;

        }

    }
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires whenever scrolling comes to rest, wherever the list is, and each such stop
        // requests the next page with the current sectName while dataLoadFlag is true.
        if(tiptimescount<1){
        	//到了最底部的自动加载机制 
			if(scrollState == SCROLL_STATE_IDLE && dataLoadFlag){
	                if (dialog != null) 
					{dialog.show();}  
					dpt = new DataProcessTask();
					dpt.execute(sectName);
					ShowMsg("正在加载新数据.");					
			}else if(!dataLoadFlag){
				 //滚动到最后一个时增加tipscount的值	            	  
	            	 tiptimescount++;
	            	 ShowMsg("加载完毕");
			}
			
		} 
	}
	
	
	class ViewHolder {
        TextView tvTaskName;
        TextView tvSectName;
        TextView tvStatus;
    }
	
	
/**
 * LoadData returns "0" after page 1 (rebind the adapter), "1" when a later page has rows (append and refresh),
 * or the server error text or a load failure message (show an alert).
 */
public class DataProcessTask extends AsyncTask<String, Integer, String> {  
        @Override  
        protected String doInBackground(String... params) {	
		// Holds sectName, which may be null before the first search.
		String sectname = params[0];
		String strJson =  LoadData(sectname);	
          return strJson;  
        }  
        
		@Override
		protected void onPostExecute(String returnJson) {
			super.onPostExecute(returnJson);
			String strFlag = "0";
			if("0".equals(returnJson)){
				strFlag = "0";
			}
            else if("1".equals(returnJson)){
				strFlag = "1";
			}
			else
			{
				strFlag = "2";
			}

			
			// strFlag folds the result into 0, 1 or 2; anything other than "0" or "1", such as
			// server error text, takes the alert branch and is shown unchanged.
			switch (Integer.valueOf(strFlag).intValue()) {
	        	case 0:	        		
                     // LoadData swaps in a new adapter only for page 1, so this rebinds after a
                     // first page; after an empty later page the adapter is unchanged and only the
                     // dialog closes.
                     if (listView.getAdapter() != adapter) {
                         listView.setAdapter(adapter);      		
                     }
                     if (dialog != null) {
						dialog.dismiss();
					 }
	        		break;
	        	
	        	case 1:	        		
                   	// listSCD still holds the page just parsed, because LoadData returns "1" only
                   	// right after assigning it.
                   	for(Supervision_sumDTO eic : listSCD)
                   	{
                   		adapter.addCheckItem(eic);
                   	}
                   	adapter.notifyDataSetChanged();
                   	if (dialog != null) {
						dialog.dismiss();
					}
	        		break;
	        		
	        	case 2:
	        		if (dialog != null) {
						dialog.dismiss();
					}
	        		alertDialog(returnJson);
	        		break;
		     }
       }   
	  
}

	
	  /**
	   * Runs on the worker thread and updates adapter, currentPage and dataLoadFlag. Returns "0"
	   * for page 1 or for an empty page; "1" when a later page has rows to append; otherwise the
	   * non-empty text from isDataError, or a load failure message when an exception is thrown.
	   */
	  private String  LoadData(String sectname) {
		  // Stays "0" unless a later page has rows, so a first page and an empty page both report
		  // "0".
		  String strJsonPage="0";			   
				try {
		   	    HashMap<String, String> hmParam = new HashMap<String, String>();
		   	  // The map comes from ObjToMap on the user, and the filter and paging keys are added
		   	  // on top.
		   	  hmParam= ObjectUtil.ObjToMap(user);
		  	//把主体名称放入进入  	  	
		   	 hmParam.put("sectName", sectname);
			 hmParam.put("currentPage", String.valueOf(currentPage));//当前页
			 hmParam.put("pageSize", String.valueOf("20"));//每页多少条
			 
			 String strJson = NetworkUtil.post("/sectspecialcheck/indexSDO.do", hmParam);
            
            // A non-empty result from isDataError is returned at once, skipping currentPage++, so
            // the same page is requested next time; a thrown exception skips it too.
            String strResult = CommonUtil.isDataError(strJson);			
 			if (!ObjectUtil.isEmpty(strResult)) {
 				return strResult;
 			}
		 	Gson gson = new Gson();
		 	JSONArray jsonArray = JSON.parseArray(strJson);
		 	String strTest = jsonArray.toJSONString();
		 	
		 	//取到的长度代表有没有后续数据
			if ((strTest.indexOf("]") - strTest.indexOf("[")) > 1) {
				//开距列表框.       		
				listSCD = gson.fromJson(strJson, new TypeToken<List<Supervision_sumDTO>>() {}.getType());
				if(currentPage!=1)
				{
					//如果成功
					 strJsonPage = "1";		
				}
				else{
				// The new adapter is built on this page's rows; onPostExecute sees it differs from
				// the bound one and rebinds.
				adapter = new ImportCheckAdapter(listSCD);		
				}
			}
			else
			{
				if (currentPage != 1) {
					// currentPage is still advanced below even though this page was empty.
					dataLoadFlag=false;
				}else{
				    adapter = new ImportCheckAdapter();		
				}
			}
				 // Example: page 1 with rows gives currentPage 2 and "0"; page 2 with rows gives 3
				 // and "1"; an empty page 3 gives 4, dataLoadFlag false and "0".
				 currentPage++;
		  } catch (Exception e) {
			// An exception returns a load failure message, which onPostExecute shows.
			e.printStackTrace();
			strJsonPage = "数据加载失败，请稍后重试";
		  }
		return strJsonPage; 
	  }


	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from a detail screen reloads from page 1 with the last query and resets
		// tiptimescount.
		if(status){
			//对输入框的内容进行加载等待
		      if(dialog!=null){
		      dialog.show();}
		      currentPage = 1;  
		      dataLoadFlag=true;
		      tiptimescount=0;
		    //开启时间工作线程.
	        dpt = new DataProcessTask();
	        dpt.execute(sectName);
		}
		status=true;
	}
	
	
	
}
