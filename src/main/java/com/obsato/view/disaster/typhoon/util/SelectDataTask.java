/*
 * Loads one section's typhoon damage report in the background, then on the UI thread fills six
 * form fragments and a section-info fragment from the response. It also decides which action
 * buttons to show and which report status code applies. The caller passes five strings to execute,
 * and doInBackground posts two of them to the URL given in the third. onPostExecute then either
 * shows a blocking error dialog that finishes the activity, or parses the JSON into two
 * TyphoonInfo arrays and fills the forms. The sect_report_id and status getters hold their empty
 * initial values until onPostExecute has run.
 */
package com.obsato.view.disaster.typhoon.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obsato.code.CodesItem;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context passed in must be an Activity, because onPostExecute and the dialog listener cast it
 * to Activity.
 */
@SuppressLint("SimpleDateFormat")
public class SelectDataTask extends AsyncTask<String, Integer, String> {
	//台风灾情总表
	private Context context = null;
	/**
	 * The form fragments are filled by the set*Fragment methods and enabled or disabled together
	 * by setFragmentEnabled; their views must already exist when onPostExecute runs.
	 */
	private WaterFragment wFragment;
	private CasualtiesFragment ctFragment;
	private HouseDangerFragment hdFragment;
	private TreeLodgingFragment tlFragment;
	private FallFragment fFragment;
	private ReportRemarkFragment rrFragment;
    /**
     * May be null; both dismiss calls check for that.
     */
    private ProgressDialog dialog;

	//汇报对象信息
    private SectInfoFragment siFragment;
    //状态
    private boolean status = false;
    /**
     * end_date and end_time are written in doInBackground and read in getReportStatus on the UI
     * thread; AsyncTask makes the background writes visible to onPostExecute.
     */
    private String end_date = "";
    private String end_time = "";
    /**
     * Stays empty until onPostExecute stores the value computed by getReportStatus.
     */
    private String report_status = "";
    //网格编码
    private String sect_id = "";
	//台风灾情总表编码
	private String sect_report_id = "";
	
	/**
	 * Container of the three action buttons; getReportStatus makes it visible only for certain
	 * department types.
	 */
	private LinearLayout ll_btn = null;
	//保存
	private Button btn_save = null;
	//编辑
	private Button btn_edit = null;
	//确认
	private Button btn_queren = null;
	
	//登录用户信息
    private User user = null;
    //页面Spinner适配器
    private ArrayAdapter waterAdapter;
    private ArrayAdapter typeAdapter;
	
	/**
	 * Only stores references, so no view or network work happens until execute is called.
	 */
	public SelectDataTask(Context context,
						  SectInfoFragment siFragment,
						  WaterFragment wFragment,
						  CasualtiesFragment ctFragment,
			  			  HouseDangerFragment hdFragment,
			  			  TreeLodgingFragment tlFragment,
			  			  FallFragment fFragment,
						  ReportRemarkFragment rrFragment,
						  LinearLayout ll_btn,
						  Button btn_save,
						  Button btn_edit,
						  Button btn_queren,
						  User user,
                          ProgressDialog dialog){
		this.context = context;
		this.siFragment = siFragment;
		this.wFragment = wFragment;
		this.ctFragment = ctFragment;
		this.hdFragment = hdFragment;
		this.tlFragment = tlFragment;
		this.fFragment = fFragment;
		this.rrFragment = rrFragment;
		this.ll_btn = ll_btn;
		this.btn_save = btn_save;
		this.btn_edit = btn_edit;
		this.btn_queren = btn_queren;
		this.user = user;
        this.dialog= dialog;
	}

	/**
	 * Expects params in the order special_id, sect_id, url, end_date, end_time; fewer than five
	 * entries throws ArrayIndexOutOfBoundsException.
	 */
	protected String doInBackground(String... params) {
    	//特殊对象Id
    	String special_id = "";
       	//POST请求地址URL
        String url = "";
        //请求参数名
        Map<String, String> map = new HashMap<String, String>();
        // The URL is the third argument, not the first, so callers must keep this order.
        url = params[2];
        special_id = params[0];
        sect_id = params[1];
        end_date = params[3];
        end_time = params[4];
		// Only special_id and sect_id are sent; the end date and time are kept for the deadline
		// check after the response.
		map.put("special_id", special_id);
		map.put("sect_id", sect_id);
		//POST请求
        String result = NetworkUtil.post(url, map);
		return result;
	}

	@Override
    protected void onPostExecute(String strJson) {
		super.onPostExecute(strJson);
		// A non-empty return value is treated as an error message to show to the user.
		String error = CommonUtil.isDataError(strJson);
		// The else branch runs whenever this condition is false, including when the activity is
		// already finishing.
		if (!ObjectUtil.isEmpty(error) && !((Activity) context).isFinishing()) {
            if(dialog!=null) dialog.dismiss();
			// The single button of this dialog closes the activity through onClick.
			BuilderUtil.btnOneOclIrrevocableBuilder(context, "提示", error, "确定", onClick);
        } else {
			// Starts as an empty record, so when the response carries no report the forms get
			// their default states (yes/no radios set to no) and the status logic sees an empty
			// record.
			TyphoonInfo ti = new TyphoonInfo();
			// Both adapters must exist before setSpinner, which attaches waterAdapter to the four
			// depth spinners.
			waterAdapter = ArrayAdapter.createFromResource(context, R.array.waterdepth, R.layout.common_spinner_textview_one);
			waterAdapter.setDropDownViewResource(R.layout.common_spinner_textview_one);

			typeAdapter = ArrayAdapter.createFromResource(context, R.array.hddangertype, R.layout.common_spinner_textview_one);
			typeAdapter.setDropDownViewResource(R.layout.common_spinner_textview_one);
			//页面Spinner对象set适配器、监听器
			setSpinner();
			if (!ObjectUtil.isEmpty(strJson)) {
                Class[] pClass = new Class[] { TyphoonInfo.class,TyphoonInfo.class};
                // The response is expected to hold two arrays: the report record first and the
                // section contact record second.
                List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
                // status marks that a saved report exists; getReportStatus uses it to choose
                // between the first-report and already-reported branches.
                if (list.get(0) != null && list.get(0).length > 0) {
                	status = true;
				    ti = (TyphoonInfo) list.get(0)[0];
                }
                // The section-info fragment is only touched when the second array has an entry;
                // otherwise its views keep whatever they showed before.
                if (list.get(1) != null && list.get(1).length > 0) {
					TyphoonInfo temp = new TyphoonInfo();
                    temp = (TyphoonInfo) list.get(1)[0];
                    setSiFragment(temp,siFragment);
                }
            }
			setWFragment(ti, wFragment);
			setCtFragment(ti,ctFragment);
			setHdFragment(ti,hdFragment);
			setTlFragment(ti,tlFragment);
			setFFragment(ti,fFragment);
			setRrFragment(ti,rrFragment);
			// Taken from the default empty record when no report was returned.
			sect_report_id = ti.getSect_report_id();
			//灾情上报总表中的状态
			report_status = getReportStatus(ti);
			if(dialog!=null) dialog.dismiss();
        }
	}

	/**
	 * Finishes the activity and drops it from the shared activity list so that list does not keep
	 * a finished activity.
	 */
	DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
                Configuration.LIST_ACTIVITY.remove((Activity) context);
        }
	};

	// 初始化汇报对象信息
	private void setSiFragment(TyphoonInfo ti,SectInfoFragment siFragment) {
        // Copies the section's name, contact name and contact phone into the info fragment.
        siFragment.tv_csp_name.setText(ti.getCsp_name());
        siFragment.tv_csm_name.setText(ti.getCsm_name());
        siFragment.tv_csm_phone.setText(ti.getCsm_phone());
    }
	
	// 初始化城市内涝信息
	private void setWFragment(TyphoonInfo ti,WaterFragment wFragment) {
		// Any value other than CodesItem.Shi, including null, checks the "no" radio.
		if(CodesItem.Shi.equals(ti.getIs_water())){
			wFragment.rb_water_is_yes.setChecked(true);
		}else{
			wFragment.rb_water_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getSect_watercount())){
			wFragment.et_water_house_number.setText(ti.getSect_watercount());
   		}
		if(!ObjectUtil.isEmpty(ti.getSect_waterdeep())){
			// The stored depth is a spinner index; for example "2" selects the third entry of the
			// waterdepth array, and a non-numeric value throws NumberFormatException.
			wFragment.sp_water_house_deep.setSelection(Integer.parseInt(ti.getSect_waterdeep()));
   		}
		if(!ObjectUtil.isEmpty(ti.getSect_watertime())){
			wFragment.et_water_house_time.setText(ti.getSect_watertime());
   		}
		if(!ObjectUtil.isEmpty(ti.getGround_waterdeep())){
			wFragment.sp_water_ground_deep.setSelection(Integer.parseInt(ti.getGround_waterdeep()));
   		}
		if(!ObjectUtil.isEmpty(ti.getGround_watertime())){
			wFragment.et_water_ground_time.setText(ti.getGround_watertime());
   		}
		if(!ObjectUtil.isEmpty(ti.getMotor_waterdeep())){
			wFragment.sp_water_garage_deep.setSelection(Integer.parseInt(ti.getMotor_waterdeep()));
   		}
		if(!ObjectUtil.isEmpty(ti.getMotor_watertime())){
			wFragment.et_water_garage_time.setText(ti.getMotor_watertime());
   		}
		if(!ObjectUtil.isEmpty(ti.getNon_motor_waterdeep())){
			wFragment.sp_water_nogarage_deep.setSelection(Integer.parseInt(ti.getNon_motor_waterdeep()));;
   		}
		if(!ObjectUtil.isEmpty(ti.getNon_motor_watertime())){
			wFragment.et_water_nogarage_time.setText(ti.getNon_motor_watertime());
   		}
    }
	
	// 初始化人员伤亡信息
	private void setCtFragment(TyphoonInfo ti,CasualtiesFragment ctFragment) {
		// Same yes/no rule as the flood radio: only CodesItem.Shi checks "yes".
		if(CodesItem.Shi.equals(ti.getIs_hurt())){
			ctFragment.rb_casualty_is_yes.setChecked(true);
		}else{
			ctFragment.rb_casualty_is_no.setChecked(true);
		}
        if(!ObjectUtil.isEmpty(ti.getHurt_number())){
        	ctFragment.et_casualty_injured_number.setText(ti.getHurt_number());
   		}
        if(!ObjectUtil.isEmpty(ti.getHurt_reason())){
        	ctFragment.et_casualty_injured_why.setText(ti.getHurt_reason());
   		}
        if(!ObjectUtil.isEmpty(ti.getDeath_number())){
        	ctFragment.et_casualty_death_number.setText(ti.getDeath_number());
   		}
        if(!ObjectUtil.isEmpty(ti.getDeath_reason())){
        	ctFragment.et_casualty_death_why.setText(ti.getDeath_reason());
   		}
        // Three-way: Shi checks yes, Fou checks no, and any other value leaves both measure radios
        // as they were.
        if(CodesItem.Shi.equals(ti.getHurt_is_measures())){
			ctFragment.rb_casualty_is_injured_measures_yes.setChecked(true);
		}else if(CodesItem.Fou.equals(ti.getHurt_is_measures())){
			ctFragment.rb_casualty_is_injured_measures_no.setChecked(true);
		}
        if(!ObjectUtil.isEmpty(ti.getHurt_measures())){
        	ctFragment.et_casualty_injured_measures.setText(ti.getHurt_measures());
   		}
    }
	
	// 初始化房屋危险信息
	private void setHdFragment(TyphoonInfo ti,HouseDangerFragment hdFragment) {
		// Each of the three house danger subtypes below follows the same pattern: a yes/no radio,
		// then count, reason, location, position and description texts copied only when non-empty.
		if(CodesItem.Shi.equals(ti.getIs_danger())){
			hdFragment.rb_house_danger_is_yes.setChecked(true);
		}else{
			hdFragment.rb_house_danger_is_no.setChecked(true);
		}
		if(CodesItem.Shi.equals(ti.getDanger_fwtt_type())){
			hdFragment.rb_danger_fwtt_type_is_yes.setChecked(true);
		}else{
			hdFragment.rb_danger_fwtt_type_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getFwtt_danger_num())){
			hdFragment.et_fwtt_danger_num.setText(ti.getFwtt_danger_num());
		}
		if(!ObjectUtil.isEmpty(ti.getFwtt_danger_reason())){
			hdFragment.et_house_fwtt_reason.setText(ti.getFwtt_danger_reason());
		}
		if(!ObjectUtil.isEmpty(ti.getFwtt_danger_locate())){
			hdFragment.et_house_danger_fwtt_locate.setText(ti.getFwtt_danger_locate());
		}
		if(!ObjectUtil.isEmpty(ti.getFwtt_danger_position())){
			hdFragment.et_house_danger_fwtt_position.setText(ti.getFwtt_danger_position());
		}
		if(!ObjectUtil.isEmpty(ti.getFwtt_danger_describe())){
			hdFragment.et_house_danger_fwtt_describe.setText(ti.getFwtt_danger_describe());
		}
		if(CodesItem.Shi.equals(ti.getDanger_qtkl_type())){
			hdFragment.rb_danger_qtkl_type_is_yes.setChecked(true);
		}else{
			hdFragment.rb_danger_qtkl_type_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getQtkl_danger_num())){
			hdFragment.et_qtkl_danger_num.setText(ti.getQtkl_danger_num());
		}
		if(!ObjectUtil.isEmpty(ti.getQtkl_danger_reason())){
			hdFragment.et_house_qtkl_reason.setText(ti.getQtkl_danger_reason());
		}
		if(!ObjectUtil.isEmpty(ti.getQtkl_danger_locate())){
			hdFragment.et_house_danger_qtkl_locate.setText(ti.getQtkl_danger_locate());
		}
		if(!ObjectUtil.isEmpty(ti.getQtkl_danger_position())){
			hdFragment.et_house_danger_qtkl_position.setText(ti.getQtkl_danger_position());
		}
		if(!ObjectUtil.isEmpty(ti.getQtkl_danger_describe())){
			hdFragment.et_house_danger_qtkl_describe.setText(ti.getQtkl_danger_describe());
		}
		if(CodesItem.Shi.equals(ti.getDanger_wdkl_type())){
			hdFragment.rb_danger_wdkl_type_is_yes.setChecked(true);
		}else{
			hdFragment.rb_danger_wdkl_type_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getWdkl_danger_num())){
			hdFragment.et_wdkl_danger_num.setText(ti.getWdkl_danger_num());
		}
		if(!ObjectUtil.isEmpty(ti.getWdkl_danger_reason())){
			hdFragment.et_house_wdkl_reason.setText(ti.getWdkl_danger_reason());
		}
		if(!ObjectUtil.isEmpty(ti.getWdkl_danger_locate())){
			hdFragment.et_house_danger_wdkl_locate.setText(ti.getWdkl_danger_locate());
		}
		if(!ObjectUtil.isEmpty(ti.getWdkl_danger_position())){
			hdFragment.et_house_danger_wdkl_position.setText(ti.getWdkl_danger_position());
		}
		if(!ObjectUtil.isEmpty(ti.getWdkl_danger_describe())){
			hdFragment.et_house_danger_wdkl_describe.setText(ti.getWdkl_danger_describe());
		}
		// Like the other measures fields, an unknown value leaves both radios unchanged.
		if(CodesItem.Shi.equals(ti.getDanger_is_measures())){
			hdFragment.rb_house_danger_is_measures_yes.setChecked(true);
		}else if(CodesItem.Fou.equals(ti.getDanger_is_measures())){
			hdFragment.rb_house_danger_is_measures_no.setChecked(true);
		}
        if(!ObjectUtil.isEmpty(ti.getDanger_measures())){
        	hdFragment.et_house_danger_measures.setText(ti.getDanger_measures());
   		}
    }
	
	// 初始化树木倒伏信息
	private void setTlFragment(TyphoonInfo ti,TreeLodgingFragment tlFragment) {
		// The lodging radio defaults to no, while the measures radio below stays unset unless the
		// value is Shi or Fou.
		if(CodesItem.Shi.equals(ti.getIs_lodging())){
			tlFragment.rb_tree_lodging_is_yes.setChecked(true);
		}else{
			tlFragment.rb_tree_lodging_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getLodging_number())){
        	tlFragment.et_tree_lodging_number.setText(ti.getLodging_number());
   		}
        if(!ObjectUtil.isEmpty(ti.getLodging_time())){
        	tlFragment.et_tree_lodging_time.setText(ti.getLodging_time());
   		}
        if(!ObjectUtil.isEmpty(ti.getLodging_reason())){
        	tlFragment.et_tree_lodging_causes.setText(ti.getLodging_reason());
   		}
		if(CodesItem.Shi.equals(ti.getLodging_is_measures())){
			tlFragment.rb_tree_lodging_is_measures_yes.setChecked(true);
		}else if(CodesItem.Fou.equals(ti.getLodging_is_measures())){
			tlFragment.rb_tree_lodging_is_measures_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getLodging_measures())){
        	tlFragment.et_tree_lodging_measures.setText(ti.getLodging_measures());
   		}
    }
	
	// 初始化坠落物信息
	private void setFFragment(TyphoonInfo ti,FallFragment fFragment) {
		// Empty text fields are skipped rather than cleared, so any text already in a view stays.
		if(CodesItem.Shi.equals(ti.getIs_falling_obj())){
			fFragment.rb_fall_is_yes.setChecked(true);
		}else{
			fFragment.rb_fall_is_no.setChecked(true);
		}
		if(!ObjectUtil.isEmpty(ti.getFalling_num())){
        	fFragment.et_fall_num.setText(ti.getFalling_num());
   		}
        if(!ObjectUtil.isEmpty(ti.getFalling_happentime())){
        	// Both dates come back in database form and are converted by DateUtil.formatFromDB
        	// before display.
        	fFragment.tv_fall_start_date.setText(DateUtil.formatFromDB(ti.getFalling_happentime()));
   		}
        if(!ObjectUtil.isEmpty(ti.getFalling_enddate())){
        	fFragment.tv_fall_end_date.setText(DateUtil.formatFromDB(ti.getFalling_enddate()));
   		}
        if(!ObjectUtil.isEmpty(ti.getFalling_position())){
        	fFragment.et_fall_part.setText(ti.getFalling_position());
   		}
        if(!ObjectUtil.isEmpty(ti.getFalling_objname())){
        	fFragment.et_fall_name.setText(ti.getFalling_objname());
   		}
        if(CodesItem.Shi.equals(ti.getFalling_is_measures())){
			fFragment.rb_fall_is_measures_yes.setChecked(true);
		}else if(CodesItem.Fou.equals(ti.getFalling_is_measures())){
			fFragment.rb_fall_is_measures_no.setChecked(true);
		}
        if(!ObjectUtil.isEmpty(ti.getFalling_measures())){
        	fFragment.et_fall_measures.setText(ti.getFalling_measures());
   		}
    }

	//初始化备注信息
	private void setRrFragment(TyphoonInfo ti ,ReportRemarkFragment rrFragment) {
		// Only the remark text is restored; no yes/no radio exists for this fragment.
		if(!ObjectUtil.isEmpty(ti.getReport_remark())){
			rrFragment.et_report_remark.setText(ti.getReport_remark());
		}
	}

	/**
	 * All four depth spinners share one adapter and one listener, so every spinner's index refers
	 * to the same waterdepth entries.
	 */
	private void setSpinner() {
        wFragment.sp_water_house_deep.setAdapter(waterAdapter);
        wFragment.sp_water_house_deep.setOnItemSelectedListener(listener);
        wFragment.sp_water_ground_deep.setAdapter(waterAdapter);
        wFragment.sp_water_ground_deep.setOnItemSelectedListener(listener);
        wFragment.sp_water_garage_deep.setAdapter(waterAdapter);
        wFragment.sp_water_garage_deep.setOnItemSelectedListener(listener);
        wFragment.sp_water_nogarage_deep.setAdapter(waterAdapter);
        wFragment.sp_water_nogarage_deep.setOnItemSelectedListener(listener);
	}

	AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			waterAdapter.getItem(position).toString();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

    /**
     * @param ti
     *            灾情上报总表
     * @return 灾情状态
     */
    private String getReportStatus(TyphoonInfo ti) {
        // Returned unchanged when no branch below overrides it.
        String report_status = ti.getReport_status();
        // 情况一：灾情上报总表中的状态=可继续提报
        if ("01".equals(ti.getReport_status())
                || "04".equals(ti.getReport_status())
                || "11".equals(ti.getReport_status()) || "14".equals(ti.getReport_status())) {
            // For stored codes 01, 04, 11 and 14 the forms become read-only, no buttons are shown
            // and the stored code is returned as is.
            setFragmentEnabled(false);
        } else {
            // Missing deadline parts are padded so the string always has 14 digits; with both
            // empty, endTime becomes "00000000" + "00" + "0000" = "00000000000000".
            if (ObjectUtil.isEmpty(end_time)) {
                end_time = "00";
            }
            if (ObjectUtil.isEmpty(end_date)) {
                end_date = "00000000";
            }
            // The deadline has only an hour part; minutes and seconds are filled with zeros.
            String endTime = end_date + end_time + "0000";
            String sysTime = DateUtil.getSysDate() + DateUtil.getSysTime();
            // temp is true when getSecsDiff is positive; the branch comments below treat true as
            // before the reporting deadline.
            boolean temp = (DateUtil.getSecsDiff(endTime, sysTime) > 0) ? true
                    : false;
            // Department types 93 and 81 always see the button bar and may get edit and confirm
            // after the deadline.
            if ("93".equals(user.getDeptType())||"81".equals(user.getDeptType())) {
            	ll_btn.setVisibility(View.VISIBLE);
                // Before the deadline only save is shown; the code is 03 when a report exists and
                // 00 when it does not, for example a first report gives 00.
                if (temp) {
                	//未到上报截止时间
                	btn_save.setVisibility(View.VISIBLE);
                	if (status) {
                		report_status = "03";
                	} else {
                		report_status = "00";
                	}
                } else {
                	//已到上报截止时间
                	if(status){
                		//编辑、确认
                    	btn_edit.setVisibility(View.VISIBLE);
                    	// After the deadline an existing report is locked until the user chooses
                    	// edit or confirm.
                    	btn_queren.setVisibility(View.VISIBLE);
                    	setFragmentEnabled(false);
                		// 00 or 03 maps to 03, and 10 or 13 maps to 13; any other stored code is
                		// returned unchanged.
                		if ("00".equals(ti.getReport_status()) || "03".equals(ti.getReport_status())) {
                			report_status = "03";
                		} else if ("10".equals(ti.getReport_status()) || "13".equals(ti.getReport_status())) {
                			report_status = "13";
                		}
                	}else{
                		//保存
                		btn_save.setVisibility(View.VISIBLE);
                		// A first report made after the deadline gets code 10.
                		report_status = "10";
                	}
                }
            } else if ("94".equals(user.getDeptType())||"83".equals(user.getDeptType())) {
                // For department types 94 and 83 the button bar is shown only when saving is
                // allowed.
                if (temp) {
                	//未到上报截止时间
                	ll_btn.setVisibility(View.VISIBLE);
                	btn_save.setVisibility(View.VISIBLE);
                	// With an existing report the stored code is kept; only a missing report is
                	// set to 00.
                	if (!status) {
                		report_status = "00";
                	}
                } else {
                	//已到上报截止时间
                    if (status) {
                    	// After the deadline an existing report becomes read-only, and no button
                    	// is made visible here.
                    	setFragmentEnabled(false);
                    } else{
                    	//提报
                    	ll_btn.setVisibility(View.VISIBLE);
                    	btn_save.setVisibility(View.VISIBLE);
                    	// A late first report gets 10, the same as in the 93/81 branch.
                    	report_status = "10";
                    }
                }
            } else {
            	// Every other department type gets read-only forms and the stored code.
            	setFragmentEnabled(false);
            }
        }
        return report_status;
    }

	//灾情子表ID
	public String getSect_report_id() {
		// Empty until onPostExecute has run.
		return sect_report_id;
	}

	//灾情状态
    public String getReport_status() {
        // Holds the value computed by getReportStatus, or empty before onPostExecute has run.
        return report_status;
    }


	/**
	 * Covers the six report fragments but not the section-info fragment, which is only filled,
	 * never locked.
	 */
	public void setFragmentEnabled(boolean enable) {
		wFragment.setEnabled(enable);
		ctFragment.setEnabled(enable);
		hdFragment.setEnabled(enable);
		tlFragment.setEnabled(enable);
		fFragment.setEnabled(enable);
		rrFragment.setEnabled(enable);
	}
}
