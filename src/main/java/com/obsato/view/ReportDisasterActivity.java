/*
 * Shows counts of reported disaster or emergency items for a district or office that the user
 * picks, fetched from a server. onCreate reads the user and an optional special_id, and InitView
 * sets the labels and spinner. A non-empty special_id switches to special mode, which shows four
 * rows and queries a different endpoint. Each spinner selection stores the chosen name in hpbname
 * or hpboffname and starts DataProcessTask. That task runs LoadData in the background and then
 * writes the counts into the t_ views. For users whose dept type is not "80", DataProcessTaskFb
 * first loads the spinner's names into hpboff.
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
import com.obsato.data.ReportDisaster;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDisasterActivity extends BaseActivity{
	/**
	 * Read from BaseActivity in onCreate; InitView and both tasks dereference it, so it must be
	 * non-null before InitView runs.
	 */
	User user;
	Button btnSelection;
	TextView tvTitle;
	TextView tv_is_fallingobj,tv_is_water,tv_is_frozen,tv_is_snow,tv_is_electricity,tv_is_outwater;
	TextView tv_is_trees_lodging,tv_is_home_danger,tv_is_casualties,tv_is_fire,tv_is_elevator;
	TextView t_is_fallingobj,t_is_water,t_is_frozen,t_is_snow,t_is_electricity,t_is_outwater;
	TextView t_is_trees_lodging,t_is_home_danger,t_is_casualties,t_is_fire,t_is_elevator;
	TextView tv_hpborhpboff;
	LinearLayout is_fallingobj,is_water,is_frozen,is_snow,is_electricity,is_outwater;
	LinearLayout is_trees_lodging,is_home_danger,is_casualties,is_fire,is_elevator;
	ArrayAdapter<String> adapter = null;
	ArrayAdapter<CharSequence> hpbadapter = null;
	Spinner spHpbName;
	DataProcessTask dpt = null;
	/**
	 * Taken from the launching intent and may be null. A non-empty value decides both the labels
	 * and visible rows in InitView and which endpoint LoadData posts to.
	 */
	String special_id = null;
	/**
	 * Set only when the dept type is "80"; otherwise hpboffname is set instead. LoadData sends
	 * both, so the unused one goes out as null.
	 */
	String hpbname = null;
	String hpboffname = null;
	/**
	 * The list backing adapter itself, so names added here show up once the spinner is given the
	 * adapter again.
	 */
	List<String> hpboff = new ArrayList<String>();
	
	/**
	 * Written by LoadData on the background thread and read in DataProcessTask.onPostExecute on
	 * the UI thread; only element 0 is ever shown.
	 */
	Object[] disasterreport = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features have to be requested before setContentView, so this call stays ahead of
    	// it.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdisaster);
        Configuration.LIST_ACTIVITY.add(this);
        user = super.getUser_2();
        special_id = this.getIntent().getStringExtra("special_id");
        // InitView reads user.getDeptType(), so user must be loaded first.
        InitView();
    }
	
	private void InitView(){
		InitBottomAction();
		btnBack();
		
		tvTitle = (TextView)this.findViewById(R.id.tv_title);
		tv_is_fallingobj = (TextView)this.findViewById(R.id.tv_is_fallingobj);
		tv_is_water = (TextView)this.findViewById(R.id.tv_is_water);
		tv_is_frozen = (TextView)this.findViewById(R.id.tv_is_frozen);
		tv_is_snow = (TextView)this.findViewById(R.id.tv_is_snow);
		tv_is_electricity = (TextView)this.findViewById(R.id.tv_is_electricity);
		tv_is_outwater = (TextView)this.findViewById(R.id.tv_is_outwater);
		tv_is_trees_lodging = (TextView)this.findViewById(R.id.tv_is_trees_lodging);
		tv_is_home_danger = (TextView)this.findViewById(R.id.tv_is_home_danger);
		tv_is_casualties = (TextView)this.findViewById(R.id.tv_is_casualties);
		tv_is_fire = (TextView)this.findViewById(R.id.tv_is_fire);
		tv_is_elevator = (TextView)this.findViewById(R.id.tv_is_elevator);
		t_is_fallingobj = (TextView)this.findViewById(R.id.t_is_fallingobj);
		t_is_water = (TextView)this.findViewById(R.id.t_is_water);
		t_is_frozen = (TextView)this.findViewById(R.id.t_is_frozen);
		t_is_snow = (TextView)this.findViewById(R.id.t_is_snow);
		t_is_electricity = (TextView)this.findViewById(R.id.t_is_electricity);
		t_is_outwater = (TextView)this.findViewById(R.id.t_is_outwater);
		t_is_trees_lodging = (TextView)this.findViewById(R.id.t_is_trees_lodging);
		t_is_home_danger = (TextView)this.findViewById(R.id.t_is_home_danger);
		t_is_casualties = (TextView)this.findViewById(R.id.t_is_casualties);
		t_is_fire = (TextView)this.findViewById(R.id.t_is_fire);
		t_is_elevator = (TextView)this.findViewById(R.id.t_is_elevator);
		is_fallingobj = (LinearLayout)this.findViewById(R.id.is_fallingobj);
		is_water = (LinearLayout)this.findViewById(R.id.is_water);
		is_frozen = (LinearLayout)this.findViewById(R.id.is_frozen);
		is_snow = (LinearLayout)this.findViewById(R.id.is_snow);
		is_electricity = (LinearLayout)this.findViewById(R.id.is_electricity);
		is_outwater = (LinearLayout)this.findViewById(R.id.is_outwater);
		is_trees_lodging = (LinearLayout)this.findViewById(R.id.is_trees_lodging);
		is_home_danger = (LinearLayout)this.findViewById(R.id.is_home_danger);
		is_casualties = (LinearLayout)this.findViewById(R.id.is_casualties);
		is_fire = (LinearLayout)this.findViewById(R.id.is_fire);
		is_elevator = (LinearLayout)this.findViewById(R.id.is_elevator);
		tv_hpborhpboff = (TextView)this.findViewById(R.id.tv_hpborhpboff);
		btnSelection = (Button)this.findViewById(R.id.btn_selection);
		spHpbName = (Spinner)this.findViewById(R.id.sp_hpbname);
		// Special mode reuses the first four rows for other categories and hides the remaining
		// seven, so the result handler must write those same four t_ views.
		if(!ObjectUtil.isEmpty(special_id)){
			tvTitle.setText("专项灾情记录查询");
			tv_is_fallingobj.setText("小区冰冻");
			tv_is_water.setText("小区积雪");
			tv_is_frozen.setText("房屋险情");
			tv_is_snow.setText("人员伤亡");
			is_electricity.setVisibility(View.GONE);
			is_outwater.setVisibility(View.GONE);
			is_trees_lodging.setVisibility(View.GONE);
			is_home_danger.setVisibility(View.GONE);
			is_casualties.setVisibility(View.GONE);
			is_fire.setVisibility(View.GONE);
			is_elevator.setVisibility(View.GONE);
			// Counts start at "0" so the screen shows numbers before the first query returns or if
			// it fails.
			t_is_fallingobj.setText("0");
			t_is_water.setText("0");
			t_is_frozen.setText("0");
			t_is_snow.setText("0");
		}else{
			tvTitle.setText("紧急情况记录查询");
			tv_is_fallingobj.setText("高空坠物");
			tv_is_water.setText("小区积水");
			tv_is_frozen.setText("小区冰冻");
			tv_is_snow.setText("小区积雪");
			tv_is_electricity.setText("小区内大范围断电");
			tv_is_outwater.setText("小区内大范围断水");
			tv_is_trees_lodging.setText("数目倒伏");
			tv_is_home_danger.setText("房屋险情");
			tv_is_casualties.setText("人员伤亡");
			tv_is_fire.setText("火灾");
			tv_is_elevator.setText("电梯故障");
			t_is_fallingobj.setText("0");
			t_is_water.setText("0");
			t_is_frozen.setText("0");
			t_is_snow.setText("0");
			t_is_electricity.setText("0");
			t_is_outwater.setText("0");
			t_is_trees_lodging.setText("0");
			t_is_home_danger.setText("0");
			t_is_casualties.setText("0");
			t_is_fire.setText("0");
			t_is_elevator.setText("0");
		}
		// Dept type "80" picks from a fixed resource list and fills hpbname; every other type
		// picks from names loaded from the server and fills hpboffname.
		if("80".equals(user.getDeptType())){
			tv_hpborhpboff.setText("请选择区县");
			hpbadapter = ArrayAdapter.createFromResource(this, R.array.qjlist, R.layout.myspinner);
			hpbadapter.setDropDownViewResource(R.layout.spinner_template);
			spHpbName.setAdapter(hpbadapter);
			spHpbName.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					// Each selection, including the one the spinner makes on its own once it has
					// items, starts a fresh task; dpt only keeps the latest one.
					hpbname = hpbadapter.getItem(position).toString();
					dpt = new DataProcessTask();
					dpt.execute();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}else{
			tv_hpborhpboff.setText("请选择房办");
			// The names arrive asynchronously, so the adapter below starts out over an empty
			// hpboff until this task's onPostExecute fills it.
			DataProcessTaskFb dptqj = new DataProcessTaskFb();
			dptqj.execute();
			adapter = new ArrayAdapter<String>(this, R.layout.myspinner, hpboff);
			adapter.setDropDownViewResource(R.layout.myspinner);
			spHpbName.setAdapter(adapter);
			spHpbName.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					hpboffname = adapter.getItem(position).toString();
					dpt = new DataProcessTask();
					dpt.execute();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
	}
    
    /**
     * Runs on the background thread. It returns "" on success after filling disasterreport, the
     * server's error text when isDataError finds one, or a fixed failure message when anything
     * throws.
     */
    private String LoadData(){
		String strJsonPage = "";
		try {
			// All user fields go as form parameters, plus the current mode and the chosen name.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("special_id", special_id);
			hmParam.put("hpbname", hpbname);
			hmParam.put("hpboffname", hpboffname);
			String strJson = "";
			if(!ObjectUtil.isEmpty(special_id)){
				strJson = NetworkUtil.post("/reportdisaster/getSpecialDisasterReportSDO.do", hmParam);
			}else{
				strJson = NetworkUtil.post("/reportdisaster/getEmergencySDO.do", hmParam);
			}
			// A non-empty result here means the server answered with an error, so the response is
			// not parsed.
			strJsonPage = CommonUtil.isDataError(strJson);
			if(!ObjectUtil.isEmpty(strJsonPage)){
				return strJsonPage;
			}else{
				// Parsed only on success; on any error path disasterreport keeps its previous
				// value.
				disasterreport = ObjectUtil.jsonToObj(strJson,ReportDisaster.class);
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "数据加载失败";
		}
    }
    
    /**
     * Runs LoadData off the UI thread and then shows either an error dialog or the counts from the
     * first record.
     */
    public class DataProcessTask extends AsyncTask<String, Integer, String> {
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
				// An empty result array leaves whatever counts were showing before, for example
				// the zeros set in InitView.
				if (disasterreport.length > 0) {
					if(!ObjectUtil.isEmpty(special_id)){
						//bd = 冰冻     snow = 积雪       fwxq = 房屋险情    rysw = 人员伤亡
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getBd())){
							// Any empty count falls back to "0"; for example, a record with bd "3"
							// and empty snow shows 3 and 0 in the first two rows.
							t_is_fallingobj.setText(((ReportDisaster)disasterreport[0]).getBd());
						}else{
							t_is_fallingobj.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getSnow())){
							t_is_water.setText(((ReportDisaster)disasterreport[0]).getSnow());
						}else{
							t_is_water.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getFwxq())){
							t_is_frozen.setText(((ReportDisaster)disasterreport[0]).getFwxq());
						}else{
							t_is_frozen.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getRysw())){
							t_is_snow.setText(((ReportDisaster)disasterreport[0]).getRysw());
						}else{
							t_is_snow.setText("0");
						}
						
					}else{
						//is_fallingobj  is_water  is_frozen  is_snow  is_electricity
						//is_outwater  is_trees_lodging  is_home_danger  is_casualties  is_fire  is_elevator
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_fallingobj())){
							t_is_fallingobj.setText(((ReportDisaster)disasterreport[0]).getIs_fallingobj());
						}else{
							t_is_fallingobj.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_water())){
							t_is_water.setText(((ReportDisaster)disasterreport[0]).getIs_water());
						}else{
							t_is_water.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_frozen())){
							t_is_frozen.setText(((ReportDisaster)disasterreport[0]).getIs_frozen());
						}else{
							t_is_frozen.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_snow())){
							t_is_snow.setText(((ReportDisaster)disasterreport[0]).getIs_snow());
						}else{
							t_is_snow.setText("0");
						}
						// These seven views are hidden in special mode, which is why only this
						// branch writes them.
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_electricity())){
							t_is_electricity.setText(((ReportDisaster)disasterreport[0]).getIs_electricity());
						}else{
							t_is_electricity.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_outwater())){
							t_is_outwater.setText(((ReportDisaster)disasterreport[0]).getIs_outwater());
						}else{
							t_is_outwater.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_trees_lodging())){
							t_is_trees_lodging.setText(((ReportDisaster)disasterreport[0]).getIs_trees_lodging());
						}else{
							t_is_trees_lodging.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_home_danger())){
							t_is_home_danger.setText(((ReportDisaster)disasterreport[0]).getIs_home_danger());
						}else{
							t_is_home_danger.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_casualties())){
							t_is_casualties.setText(((ReportDisaster)disasterreport[0]).getIs_casualties());
						}else{
							t_is_casualties.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_fire())){
							t_is_fire.setText(((ReportDisaster)disasterreport[0]).getIs_fire());
						}else{
							t_is_fire.setText("0");
						}
						if(!ObjectUtil.isEmpty(((ReportDisaster)disasterreport[0]).getIs_elevator())){
							t_is_elevator.setText(((ReportDisaster)disasterreport[0]).getIs_elevator());
						}else{
							t_is_elevator.setText("0");
						}
					}
					
				}
			}
		}
    }
    
    /**
     * Fetches the name list for the spinner, used only when the dept type is not "80".
     */
    public class DataProcessTaskFb extends AsyncTask<String, Integer, String>{
		/**
		 * Collected here on the background thread and copied into hpboff only in onPostExecute, so
		 * the adapter's list is changed only on the UI thread.
		 */
		private final List<String> names = new ArrayList<String>();
		@Override
		protected String doInBackground(String... params) {
			String strjson = null;
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			// Unlike LoadData, this request carries only the user fields.
			String strJson = NetworkUtil.post("/reportdisaster/getFgbSDO.do", hmParam);
			String error = CommonUtil.isDataError(strJson);
			if(ObjectUtil.isEmpty(error)){
				Object[] obj = ObjectUtil.jsonToObj(strJson, Hpb_off.class);
				// Names keep the server's order, which becomes the spinner's order; the first one
				// is selected and queried.
				for(int i = 0; i < obj.length; i++){
					names.add(((Hpb_off)obj[i]).getHo_name());
				}
				// strjson is never assigned, so success returns null, and onPostExecute tells that
				// apart from an error message with isEmpty.
				return strjson;
			}else{
				return error;
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!ObjectUtil.isEmpty(result)){
	    		alertDialog(result);
			}else{
				// Setting the adapter again lets the spinner pick up the names loaded in the
				// background and added to hpboff here. Its first item then gets selected, which
				// starts the first count query.
				hpboff.addAll(names);
				spHpbName.setAdapter(adapter);
			}
		}

	}

}
