/*
 * Lists the user's rectification tasks in four columns and opens AddImportRectificationActivity
 * with the tapped row's supervision_id and check_status. onCreate starts a DataProcessTask;
 * LoadData posts the user's fields plus currentPage and a page size of 20 on the worker thread.
 * onPostExecute then closes the progress dialog and either alerts on error text, binds the adapter
 * on "0" or refreshes it on "1". Both scroll callbacks are empty and only onCreate starts the task
 * in this class, so only the first page is fetched here.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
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
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 屏蔽后台连续滑动自动刷新.
 *
*/

public class ImportRectificationActivity extends BaseListActivity implements  OnScrollListener {
    DataProcessTask dpt;   

    /**
     * tvTitleTime heads the inspection-date column shown between the team and status columns.
     */
    TextView tvTitle,tvTitleOne,tvTitleTwo,tvTitleThree,tvTitleTime;
    //分页需要用到的变量
    int currentPage = 1;
    User user;
    ListView listView;
    ProgressDialog dialog; 
    int tiptimescount = 0;
    boolean dataLoadFlag= true;
    List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
    /**
     * Replaced by LoadData on a page-1 load, so onPostExecute has to call setAdapter again to show
     * the loaded rows.
     */
    ImportRectificationAdapter adapter = new ImportRectificationAdapter();
    String sect_id = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {     
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_importrectification_four_title);
	      Configuration.LIST_ACTIVITY.add(this);
		 user = getUser_2();
		  
		   InitView();
		   //对输入框的内容进行加载等待
	      dialog = ProgressDialog.show(ImportRectificationActivity.this, "请等待...", "正在加载数据，请稍候...", true);
		    //开启时间工作线程.
	        dpt = new DataProcessTask();
	        dpt.execute();
	   listView= getListView();
	   // Binds the empty initial adapter; when the task started above finishes, onPostExecute
	   // binds the one LoadData built.
	   listView.setAdapter(adapter);
	   //设置分页滚动条的监听器   
       listView.setOnScrollListener(this);
	   listView.setOnItemClickListener(new OnItemClickListener(){
			 @Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				 Intent intent = new Intent(ImportRectificationActivity.this, AddImportRectificationActivity.class);
				 // Only supervision_id and check_status of the row are passed on.
				 intent.putExtra("supervision_id",adapter.list.get(position).getSupervision_id());
				 intent.putExtra("check_status",adapter.list.get(position).getCheck_status());
				 startActivity(intent);
				  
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
    	tvTitleOne.setText("小区名称");
    	tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo); 
    	tvTitleTwo.setText("督查组");
    	tvTitleTime = (TextView) findViewById(R.id.tv_time); 
    	tvTitleTime.setText("检查时间");
    	tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
    	tvTitleThree.setText("状态");
    	InitBottomAction();
       //获取底部按钮及相关变量.
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("整改任务单列表");
	}



	public class ImportRectificationAdapter extends BaseAdapter {

	   	public List<Supervision_sumDTO>  list = new ArrayList<Supervision_sumDTO>();

		public ImportRectificationAdapter() {   		
	    	 
	     }
	
    	 public ImportRectificationAdapter(List<Supervision_sumDTO> lstUi) {    		
    		 list =  lstUi;
    	 }
    	 
         @Override
         public int getCount() {
        	 
             return list.size();
         }

         @Override
         public Object getItem(int position) {
    		 return  list.get(position);
         }

         @Override
         public long getItemId(int position) {
              return position;
         }
         
         public void addCheckItem(Supervision_sumDTO item) {
        	 list.add(item);
         }
         
         
         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
             View view = convertView;
             ViewHolder holder;

            String sectName;
            String tn;
            String endDate;
            String s;
            // Rows reuse convertView and its ViewHolder tag, so the four findViewById calls run
            // only for a newly inflated row.
            if (view == null) {
                 view = getLayoutInflater().inflate(R.layout.common_three_template_fixation, null);
                 holder = new ViewHolder();
                 holder.sect_name = (TextView) view.findViewById(R.id.tv_itemone);
                 holder.tvTaskName = (TextView) view.findViewById(R.id.tv_itemtwo);
                 holder.tvEndDate= (TextView) view.findViewById(R.id.tv_time);
                 holder.tvStatus=(TextView)view.findViewById(R.id.tv_itemthree);

                 view.setTag(holder);
             } else {
                 holder = (ViewHolder) view.getTag();
             }
             
            sectName=list.get(position).getSt_name_frst();
            tn = list.get(position).getTeam_name();
            endDate =  list.get(position).getInspection_date();
            s=list.get(position).getCheck_status();
			holder.sect_name.setText(sectName);
			holder.tvTaskName.setText(tn);
            // The inspection date is converted by DateUtil.formatFromDB before display.
            holder.tvEndDate.setText(DateUtil.formatFromDB(endDate));
            // The status code is looked up directly in zgCheckStatus, with no separate case for an
            // empty code.
            holder.tvStatus.setText(CodesItem.zgCheckStatus.get(s));
		

				
	    return view;

        }

    }
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	class ViewHolder {
        TextView sect_name;
        TextView tvTaskName;
        TextView tvEndDate;
        TextView tvStatus;
    }
	
	
public class DataProcessTask extends AsyncTask<String, Integer, String> {  
        @Override  
        protected String doInBackground(String... params) {	
	
		String strJson =  LoadData();	
          return strJson;  
        }  
        
		@Override
		protected void onPostExecute(String returnJson) {
			super.onPostExecute(returnJson);
			// Closed before the result is examined, so it is gone even when an alert follows.
			if (dialog != null) {
			 	dialog.dismiss();
              }
			
				// Any value besides "0" and "1" is error text from LoadData and is shown in the
				// alert.
				if (!"0".equals(returnJson) && !"1".equals(returnJson)) {
					alertDialog(returnJson);
				}else if (returnJson.equals("0")){
				   // Always rebinds on "0": the new page-1 adapter, or the unchanged one after an
				   // empty later page.
				   listView.setAdapter(adapter);
				}
			else
			{
            	// For "1" the rows were already appended inside LoadData, so only a refresh is
            	// needed.
            	adapter.notifyDataSetChanged();
			}

			

       }   
	  
}

	
	  /**
	   * Same paging contract as the key-check list: returns "0", "1" or an error message,
	   * with no name filter.
	   */
	  private String  LoadData() {
		  // Remains "0" for a first page or an empty page; only a later page with rows sets "1".
		  String strJsonPage="0";			   
				try {
		   	    HashMap<String, String> hmParam = new HashMap<String, String>();
		   	  hmParam= ObjectUtil.ObjToMap(user);
		   //返回的数据直接绑定  
			 hmParam.put("currentPage", String.valueOf(currentPage));//当前页
			 hmParam.put("pageSize", String.valueOf("20"));//每页多少条
			 
			 String strJson = NetworkUtil.post("/secorrect/indexSDO.do",hmParam);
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
					for(Supervision_sumDTO eic : listSCD)
					{
						// Later pages are appended to the current adapter here, on the worker
						// thread, before onPostExecute calls notifyDataSetChanged.
						adapter.addCheckItem(eic);
					}
					 strJsonPage = "1";		
				}
				else{
				// A first page with rows gets a new adapter built on those rows, which
				// onPostExecute then binds.
				adapter = new ImportRectificationAdapter(listSCD);		
				}
			}
			else
			{
				if (currentPage != 1) {
					dataLoadFlag=false;
				}else{
				    adapter = new ImportRectificationAdapter();		
				}
			}
				 // Advanced after every parsed response, empty or not; error returns and
				 // exceptions skip it, so the same page would be asked for again.
				 currentPage++;
		  } catch (Exception e) {
			e.printStackTrace();
			strJsonPage = "数据加载失败，请稍后重试";
		  }
		return strJsonPage; 
	  }
	 

}
