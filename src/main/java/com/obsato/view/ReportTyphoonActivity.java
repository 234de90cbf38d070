/*
 * Shows five per-category counts for the special report named by the intent's special_id, filtered
 * by a spinner choice. onCreate reads the user and special_id, then InitView sets the labels,
 * zeroes the counts and picks the spinner source by department type: a fixed resource list for
 * type "80", otherwise names fetched by DataProcessTaskFb. Each spinner selection stores the
 * chosen name in hpbname or hpboffname and starts a new DataProcessTask. Its LoadData posts the
 * user fields plus the filters and leaves the parsed records in disasterreport, and onPostExecute
 * copies them into the count views. Without a special_id, no label text, spinner source or request
 * is set up.
 */
package com.obsato.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.Hpb_off;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportTyphoonActivity extends BaseActivity {
	TextView tvTitle, tv_is_water,tv_is_hurt,tv_is_danger,tv_is_lodging,tv_is_falling_obj,t_is_water,t_is_hurt,
	t_is_danger,t_is_lodging,t_is_falling_obj, tv_hpborhpboff;
	LinearLayout is_water,is_hurt,is_danger,is_lodging,is_falling_obj;
	Button btnSelection;
	Spinner spHpbName;
	User user;
	ArrayAdapter<String> adapter = null;
	ArrayAdapter<CharSequence> hpbadapter = null;
	DataProcessTask dpt = null;
	/**
	 * special_id comes from the launching intent. hpbname and hpboffname hold the last spinner
	 * choice, and both go into every request, so whichever one the current branch never sets stays
	 * null.
	 */
	String special_id = null,hpbname = null,hpboffname = null;
		/**
		 * Backing list of adapter; it stays empty until DataProcessTaskFb adds the fetched names
		 * on the main thread.
		 */
		List<String> hpboff = new ArrayList<String>();;
	/**
	 * Written by LoadData on the background thread and read in DataProcessTask.onPostExecute,
	 * which uses only element 0.
	 */
	Object [] disasterreport = null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before the content is set, because window features can't be requested after
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  // 隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reporttyphoon);
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		special_id = this.getIntent().getStringExtra("special_id");
		InitView();
	}
	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tv_is_water =  (TextView)findViewById(R.id.tv_is_water);
		tv_is_hurt =  (TextView)findViewById(R.id.tv_is_hurt);
		tv_is_danger =  (TextView)findViewById(R.id.tv_is_danger);
		tv_is_lodging =  (TextView)findViewById(R.id.tv_is_lodging);
		tv_is_falling_obj =  (TextView)findViewById(R.id.tv_is_falling_obj);
		t_is_water =  (TextView)findViewById(R.id.t_is_water);
		t_is_hurt =  (TextView)findViewById(R.id.t_is_hurt);
		t_is_danger =  (TextView)findViewById(R.id.t_is_danger);
		t_is_lodging =  (TextView)findViewById(R.id.t_is_lodging);
		t_is_falling_obj =  (TextView)findViewById(R.id.t_is_falling_obj);
		is_water =  (LinearLayout)findViewById(R.id.is_water);
		is_hurt =  (LinearLayout)findViewById(R.id.is_hurt);
		is_danger =  (LinearLayout)findViewById(R.id.is_danger);
		is_lodging =  (LinearLayout)findViewById(R.id.is_lodging);
		is_falling_obj =  (LinearLayout)findViewById(R.id.is_falling_obj);
		tv_hpborhpboff = (TextView)findViewById(R.id.tv_hpborhpboff);
		btnSelection = (Button) findViewById(R.id.btn_selection);
		spHpbName = (Spinner) findViewById(R.id.sp_hpbname);
		
		// All label, count and spinner set-up depends on special_id; with none, the views keep
		// their layout state and no request is sent.
		if(!ObjectUtil.isEmpty(special_id)){	
			tvTitle.setText("专项灾情记录查询");
			tv_is_water.setText("小区积水");
			tv_is_hurt.setText("人员伤亡");
			tv_is_danger.setText("房屋险情");
			tv_is_lodging.setText("树木倒伏");
			tv_is_falling_obj.setText("房屋坠物");
			// Counts start at "0" so the screen shows zeros until the first load finishes.
			t_is_water.setText("0");
			t_is_hurt.setText("0");
			t_is_danger.setText("0");
			t_is_lodging.setText("0");
			t_is_falling_obj.setText("0");
			
			// For dept type "80" the choices come from the qjlist array resource and fill hpbname.
			// Other types choose among names fetched from the server, which fill hpboffname.
			if("80".equals(user.getDeptType())){
				tv_hpborhpboff.setText("请选择区县");
				hpbadapter = ArrayAdapter
						.createFromResource(this,R.array.qjlist,R.layout.myspinner);
				hpbadapter.setDropDownViewResource(R.layout.spinner_template);
				spHpbName.setAdapter(hpbadapter);
				spHpbName
						.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
							// A Spinner reports its initial selection once it is laid out with an
							// adapter, so a load normally starts as soon as the screen appears.
							hpbname =	hpbadapter.getItem(position)
										.toString();
							// A new task is built for each selection because an AsyncTask instance
							// can be executed only once.
							dpt = new DataProcessTask();
							dpt.execute();
						}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
			}else {
				tv_hpborhpboff.setText("请选择房办");
				
				// Runs while the adapter below is set up on the still empty hpboff list. The
				// spinner is refreshed with the names when this task finishes.
				DataProcessTaskFb dptqj = new DataProcessTaskFb();
				dptqj.execute();
				adapter = new ArrayAdapter<String>(this,R.layout.myspinner,
						hpboff);
				adapter.setDropDownViewResource(R.layout.myspinner);
				spHpbName.setAdapter(adapter);
				spHpbName.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							AdapterView<?> parent, View view,
							int position, long id) {
					hpboffname = adapter.getItem(position)
								.toString();
					dpt = new DataProcessTask();
					dpt.execute();
				}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		}
		
	}
	
	
	/**
	 * Runs on the background thread. It returns the error text for the dialog, or "" on success.
	 * On success it also stores the parsed records in disasterreport. An exception returns a load
	 * failure text, so the dialog shows it and the counts are not updated.
	 */
	private String LoadData(){
		String strJsonPage = "";
		HashMap<String,String> hmParam= new HashMap<String,String>();
		try{
			// The request body starts from the user's fields as a map, then the three filters are
			// added; ObjToMap's result replaces the empty map made above.
			hmParam =ObjectUtil.ObjToMap(user);
			hmParam.put("special_id", special_id);
			hmParam.put("hpbname", hpbname);
			hmParam.put("hpboffname", hpboffname);
			String strJson = NetworkUtil.post("/typhoonsectreport/getpecialDisasterReportSDO.do", hmParam);
			// An empty text from isDataError means success, and only then is the JSON parsed into
			// TyphoonInfo records.
			strJsonPage = CommonUtil.isDataError(strJson);
			if(ObjectUtil.isEmpty(strJsonPage)){
				disasterreport = ObjectUtil.jsonToObj(strJson,TyphoonInfo.class);
				strJsonPage = "";
			}
		}catch(Exception e){
			e.printStackTrace();
			strJsonPage = "数据加载失败";
		}
		return  strJsonPage;
		
	}
	
	public class DataProcessTask extends AsyncTask<String, Integer, String>{
		@Override
		protected String doInBackground(String... params) {
			String result = LoadData();
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!ObjectUtil.isEmpty(result)){
				alertDialog(result);
			}else{
				// Only the first record is shown. An empty or null array leaves the counts from
				// the previous load on screen.
				if(disasterreport != null && disasterreport.length>0){
					TyphoonInfo ti = (TyphoonInfo)disasterreport[0];
					if(!ObjectUtil.isEmpty(special_id)){
						// Each empty field falls back to "0"; for example, a record whose is_hurt
						// is empty shows 0 for that count.
						if(!ObjectUtil.isEmpty(ti.getIs_water())){
							t_is_water.setText(ti.getIs_water());
						}else{
							t_is_water.setText("0");
						}
						if(!ObjectUtil.isEmpty(ti.getIs_hurt())){
							t_is_hurt.setText(ti.getIs_hurt());
						}else{
							t_is_hurt.setText("0");
						}
						if(!ObjectUtil.isEmpty(ti.getIs_danger())){
							t_is_danger.setText(ti.getIs_danger());
						}else{
							t_is_danger.setText("0");
						}
						if(!ObjectUtil.isEmpty(ti.getIs_lodging())){
							t_is_lodging.setText(ti.getIs_lodging());
						}else{
							t_is_lodging.setText("0");
						}
						if(!ObjectUtil.isEmpty(ti.getIs_falling_obj())){
							t_is_falling_obj.setText(ti.getIs_falling_obj());
						}else{
							t_is_falling_obj.setText("0");
						}
						
					}
					
				}
			}
		}
	}
	
	/**
	 * Fetches the names for the spinner when the dept type is not "80". names collects them off
	 * the main thread and is merged into hpboff only in onPostExecute, which runs on the UI
	 * thread.
	 */
	public class DataProcessTaskFb extends AsyncTask<String, Integer, String>{
		private final List<String> names = new ArrayList<String>();
		@Override
		protected String doInBackground(String... params) {
			String strjson = null;
			HashMap<String,String> hmParam= new HashMap<String,String>();
			hmParam =ObjectUtil.ObjToMap(user);
			// Unlike LoadData, this request carries only the user's fields.
			String  strJson = NetworkUtil.post("/reportdisaster/getFgbSDO.do", hmParam);
			String Error = CommonUtil.isDataError(strJson);
				if(ObjectUtil.isEmpty(Error)){
					// Each Hpb_off record adds its ho_name, in the order the server returned them.
					Object[] obj=ObjectUtil.jsonToObj(strJson,Hpb_off.class);
					for(int i=0;i<obj.length;i++){
						names.add(((Hpb_off)obj[i]).getHo_name());	
					}
					Error = strjson;
					return Error;
				}else{
					// The error text from isDataError goes to onPostExecute, which shows it in a
					// dialog.
					return Error;
				}
			
			
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!ObjectUtil.isEmpty(result)){
				alertDialog(result);
			}else{
				// Setting the adapter again makes the spinner show the names loaded in the
				// background and added to hpboff here.
				hpboff.addAll(names);
				spHpbName.setAdapter(adapter);
			}
		}
	}
	
	
	
	
}
