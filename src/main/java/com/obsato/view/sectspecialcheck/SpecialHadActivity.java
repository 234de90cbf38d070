/*
 * Shows the special-check records of one task in a paged list and lets the user filter them by
 * community name and address; rows come from PatrolCommonDao on a background DataProcessTask.
 * onCreate reads task_id, task_name and team_id from the launching intent and starts the first
 * load. The query button, a scroll that comes to rest and each return to the screen start later
 * loads. currentPage, dataLoadFlag and tiptimescount are shared between the UI callbacks and the
 * task, which fetches the current page and then takes the next page number and the more-data flag
 * from the dao. Tapping a row opens EditSpecialActivity for it, and the add button opens
 * SpecialCheckActivity for the same task.
 */
package com.obsato.view.sectspecialcheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.Configuration;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialHadActivity 
	extends BaseListActivity implements AbsListView.OnScrollListener {
	
	ListView listView;
	User user;
	
    TextView tvTitle;
    TextView tv_one_title;
    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    TextView tvTitleNameTwo;
    
    Button query;
    Button btn_add;
    EditText txt_name;
    EditText txt_addr;
    ProgressDialog dialog;
    /**
     * Every load creates a new task here, because an AsyncTask can be executed only once.
     */
    DataProcessTask dpt = null;
    
	public ImportCheckAdapter adapter;
    
    String task_id;
    String sect_name;
    String sect_addr;
    String task_name;
    
    String team_id;
    
    PatrolCommonDao dao;
    
    /**
     * Page that DataProcessTask fetches next; 1 means a fresh load that replaces the list. After
     * each load it is taken from dao.currentPage, not incremented here.
     */
    int currentPage = 1;
    /**
     * Counts the "loaded" notices shown; once it reaches 1, scroll events do nothing until a
     * reload resets it to 0.
     */
    int tiptimescount = 0;     
    
    /**
     * Copied from dao.dataLoadFlag after each fetch; false means no further page is expected.
     */
    boolean dataLoadFlag = true;
    	
	List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
	ArrayAdapter<CharSequence> checkadapter;
	
    Map<String, String> map_qm = new HashMap<String, String>();
    
	/**
	 * False until the first onResume, so the load started in onCreate is not repeated when the
	 * screen first appears.
	 */
	boolean status = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_sect_list_special_had);
		Configuration.LIST_ACTIVITY.add(this);
		
		checkadapter = null;
		adapter = null;
		
		user = this.getUser_2();	
		
		InitView();
		
		Intent intent = getIntent();
		// sect_name and sect_addr are still null at this point, so the first load runs without a
		// name or address filter.
		task_id = intent.getStringExtra("task_id"); 
		task_name = intent.getStringExtra("task_name");
		team_id = intent.getStringExtra("team_id");
		
		// Each load reassigns listSCD, and onPostExecute hands the new rows to the adapter.
		adapter = new ImportCheckAdapter(listSCD, this);
	    
		dao = new PatrolCommonDao(this);
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);   	
		dpt = new DataProcessTask();
		dpt.execute(task_id, sect_name, sect_addr);
		
		listView = this.getListView();
		listView.setAdapter(adapter);  
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent intent = new Intent(SpecialHadActivity.this, EditSpecialActivity.class);
			intent.putExtra("task_id", task_id);
			intent.putExtra("team_id", team_id);
			intent.putExtra("task_name", task_name);
			// The extras are read from adapter.checklist at the tapped position, so they describe
			// the row as displayed.
			intent.putExtra("rs_temp_id", adapter.checklist.get(position).getRs_temp_id());
			intent.putExtra("check_status", adapter.checklist.get(position).getCheck_status());	
			intent.putExtra("sect_id", adapter.checklist.get(position).getSect_id());
			intent.putExtra("is_publish", adapter.checklist.get(position).getIs_publish());	
			intent.putExtra("supervision_id", adapter.checklist.get(position).getSupervision_id());
			intent.putExtra("et_all_description", adapter.checklist.get(position).getAll_description());
			startActivity(intent);
		 }
        });
		
		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resetting the paging state makes the task treat this as page 1, so it clears the
				// list and reloads with the typed filters.
				currentPage = 1;
				tiptimescount = 0;     
				dataLoadFlag = true;
				sect_name = txt_name.getText().toString();
				sect_addr = txt_addr.getText().toString();
				
				dialog = ProgressDialog.show(SpecialHadActivity.this, "请等待...", "正在加载数据，请稍候...", true);   
				dpt = new DataProcessTask();
				dpt.execute(task_id, sect_name, sect_addr);
			}
		});
		
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SpecialHadActivity.this, SpecialCheckActivity.class);
				intent.putExtra("task_id", task_id);
				intent.putExtra("task_name", task_name);
				intent.putExtra("team_id", team_id);			
				startActivity(intent);					
			}
		});
	}
	
	private void InitView(){ 		
		InitBottomAction();
		this.btnBack();
		tv_one_title = (TextView)this.findViewById(R.id.tv_titleone_title1);
		tv_one_title.setText("正在上报中的工作列表");
		
		tvTitleOne = (TextView)this.findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");
		tvTitleTwo = (TextView)this.findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("检查时间");
    	tvTitleThree = (TextView)this.findViewById(R.id.tv_titlethree);
    	tvTitleThree.setText("状态");    	 
    	tvTitleNameTwo = (TextView)this.findViewById(R.id.tv_titlefour);
    	tvTitleNameTwo.setText("区县");
		    	
	 	tvTitle = (TextView)this.findViewById(R.id.tv_title);
    	tvTitle.setText("专项检查记录列表");
    	
    	txt_name = (EditText)findViewById(R.id.txt_name);
    	txt_addr = (EditText)findViewById(R.id.txt_addr);
    	query = (Button)findViewById(R.id.btn_query);
    	
		btn_add = (Button)findViewById(R.id.btn_add);
		btn_add.setText("上报新的专项检查信息");
		
	    checkadapter = ArrayAdapter.createFromResource(this, R.array.checkstatus, R.layout.myspinner);
	    checkadapter.setDropDownViewResource(R.layout.spinner_template);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll that comes to rest loads the next page while more data is expected. When none
		// is left, the notice is shown once, and later scrolls do nothing until a reload.
		if(tiptimescount<1){
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {  
				// Reuses the dialog created by the last explicit load instead of creating a new
				// one.
				if(dialog!=null) dialog.show();	
				dpt = new DataProcessTask();
				dpt.execute(task_id, sect_name, sect_addr);
		    } else if(!dataLoadFlag){
		    	tiptimescount++;
		    	ShowMsg("加载完毕");  
		    }
		}
	}
	
	protected void onResume() {		
		super.onResume();
		// On every resume after the first, for example when returning from the edit or add screen,
		// the list is cleared and reloaded from page 1 with the current filters.
		if(this.status){
			if(dialog!=null) dialog.show();
			adapter.clear();
			currentPage = 1;
			tiptimescount = 0;
			dataLoadFlag = true;
			
			dpt = new DataProcessTask();
			dpt.execute(task_id, sect_name, sect_addr);
		}
		this.status = true;
	}
	
    protected void onDestroy() {
    	// Closes the dao opened in onCreate.
    	this.dao.close();
    	super.onDestroy();
    }
	
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {					
			String taskid = params[0];
			String sectname = params[1];
			String sectaddr = params[2];
						
			// Only a fresh load calls saveSpecialHad before reading the page.
			if(currentPage==1){
				dao.saveSpecialHad(user, taskid, SpecialHadActivity.this);
			}					
			listSCD = dao.specialHadLoadHere(sectname, sectaddr, taskid, currentPage, SpecialHadActivity.this, adapter);
			// Runs off the UI thread; listSCD and dataLoadFlag are written here and read by the UI
			// callbacks.
			dataLoadFlag = dao.dataLoadFlag;
			return "";		
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);		
			// currentPage still holds the page just loaded, because it is updated from the dao
			// only at the end of this method. Page 1 replaces the list, and later pages append to
			// it.
			if(currentPage!=1){
				for(Supervision_sumDTO eic:listSCD){
			    	adapter.addCheckItem(eic);
				}
				adapter.notifyDataSetChanged();
			}
			else {
				adapter.clear();
				adapter.refresh(listSCD);
			}
			
			// The dao decides the next page number.
			currentPage = dao.currentPage;
			if(dialog!=null) dialog.dismiss();
		}	
	} 
}
