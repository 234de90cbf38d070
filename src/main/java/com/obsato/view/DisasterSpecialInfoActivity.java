/*
 * Shows one special disaster report form for a section, loads its configuration and any saved
 * answers from the server, and lets the user save or confirm the report. onCreate reads ids from
 * the launching Intent, InitView fills the header and wires the spinners and three buttons, then
 * DataProcessTask fetches two rows: the first decides which rows and sections are hidden, and the
 * second fills the inputs and sets sect_report_id. Most radio buttons and text fields are looked
 * up only in that task's onPostExecute, so the button handlers, setFalse and the set*False helpers
 * depend on the load having finished. The load also picks reportStatus and which buttons show,
 * from the user's dept type, the deadline and the saved status. Save posts that status with the
 * form as JSON, confirm posts sect_report_id, and every request shows a progress dialog in the
 * shared dialog field that the running task's onPostExecute dismisses.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Enact_frozen_info;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 描述 ：专项灾情上报
 */
public class DisasterSpecialInfoActivity extends BaseActivity {
	
	/**
	 * Row and section containers bound in InitView; the load hides each row whose configuration
	 * value is Fou, and hides a whole section when every configuration value in it is Fou.
	 */
	LinearLayout tv_newwaterfull_car_garage,ll_xqbd_is,ll_xqbd_pipe_no,ll_xqbd_hous_no,ll_xqbd_build_no,ll_xqbd_is_measures,ll_xqbd_measures,ll_xqbd_duration,tv_xqjx;
	LinearLayout ll_snow_is,ll_snow_depth,ll_snow_is_measures,ll_snow_measures,ll_snow_duration,tv_fwxq,ll_danger_is,ll_danger_cause,ll_danger_address;
	LinearLayout ll_danger_position,ll_danger_type,ll_danger_remark,ll_danger_is_measures,ll_danger_measures,tv_rysw,tv_ryswTitle,ll_casualty_is,ll_casualty_injured_number,ll_casualty_injured_why;
	LinearLayout ll_casualty_injured_is_measures,ll_casualty_injured_measures,ll_casualty_death_number,ll_casualty_death_why,ll_casualty_death_is_measures,ll_casualty_death_measures;
	/**
	 * Progress dialog shared by onCreate and both confirm handlers; each show replaces the
	 * reference, and whichever AsyncTask is running dismisses the one stored here when it
	 * finishes.
	 */
	ProgressDialog dialog;
	/**
	 * Its fields are turned into form parameters on every request, and getDeptType picks which
	 * buttons and editing state the load applies.
	 */
	User user;
	Intent intent;
	
	/**
	 * btn_addwaterfull opens the save prompt, btn_edit unlocks the form, btn_queren opens the
	 * confirm prompt; the load sets which of them are visible.
	 */
	Button btn_addwaterfull, btn_edit, btn_queren;
	
	/**
	 * Assigned in DataProcessTask.onPostExecute rather than InitView, so they stay null until the
	 * load has returned without error.
	 */
	EditText xqbd_pipe_no,xqbd_hous_no,xqbd_build_no,xqbd_measures,xqbd_duration,snow_measures,snow_duration,danger_causes,danger_address,danger_position,danger_remark,danger_measures,casualty_injured_number,casualty_injured_why;
	EditText casualty_injured_measures,casualty_death_number,casualty_death_why,casualty_death_measures;
	
	/**
	 * Each group's listener, attached during the load, turns its section's detail inputs on or off
	 * when the answer switches.
	 */
	RadioGroup rg_buiding_waterfull,snow_is,danger_is,is_casualty;
	RadioButton rb_xqbd_is_yes,rb_xqbd_is_no,rg_xqbd_is_measures_yes,rg_xqbd_is_measures_no,rb_is_snow_yes,rb_is_snow_no,snow_is_measures_yes,snow_is_measures_no, rb_danger_is_yes,rb_danger_is_no;
	RadioButton rg_danger_is_measures_yes,rg_danger_is_measures_no,rb_is_casualty_yes,rb_is_casualty_no,casualty_is_injured_measures_yes,casualty_is_injured_measures_no,casualty_is_death_measures_yes,casualty_is_death_measures_no;
	
	/**
	 * Their selection is restored from the saved row by treating the stored value as a position.
	 */
	Spinner snow_depth,danger_type;
	
	TextView tvTitle;
	
	DataProcessTask dpt = null;
	/**
	 * special_id and sectId come from the Intent extras; special_id is sent with the load and
	 * written into the saved entity, sectId goes with every request.
	 */
	String special_id;
	String sectId;
	/**
	 * Stays null until the load assigns it; the save request sends whatever value it holds at
	 * click time.
	 */
	String reportStatus;
	
	/**
	 * Replaced by the first decoded row; its fields are compared to Fou to hide rows, and its
	 * end_date and end_time give the deadline.
	 */
	Enact_frozen_info efi  = new Enact_frozen_info();
	
	ArrayAdapter<CharSequence> wateradapter=null;
	ArrayAdapter<CharSequence> hddangertype=null;
	
	/**
	 * Empty until the load copies it from the saved row; the confirm request sends it.
	 */
	String sect_report_id="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disaster_special_info);
		// The success handlers of the save and confirm tasks remove this activity from
		// LIST_ACTIVITY before finishing it.
		Configuration.LIST_ACTIVITY.add(this);
		
		// Stays up until DataProcessTask.onPostExecute dismisses it, on the error path and on the
		// success path.
		dialog=ProgressDialog.show(DisasterSpecialInfoActivity.this, "请等待...","正在加载数据，请稍候...", true); 
		
		user = getUser_2();
		intent =getIntent();
		special_id = intent.getStringExtra("special_id");
		sectId = intent.getStringExtra("sect_id");
		
		btn_edit=(Button)findViewById(R.id.btn_edit);
    	btn_queren=(Button)findViewById(R.id.btn_queren);
    	btn_addwaterfull=(Button)findViewById(R.id.btn_addwaterfull);

		// Runs before the load so the header and handlers exist; the widgets those handlers read
		// are assigned only when the load returns.
		InitView();

		// Kept in dpt; the load result is applied on the UI thread in onPostExecute.
		dpt = new DataProcessTask();
		dpt.execute(new String[]{special_id,sectId});
	}
	/**
	 * Fills the header from Intent extras, binds the layout containers and both spinners, and
	 * attaches the save, edit and confirm handlers; it does not look up the section radio buttons
	 * or text fields.
	 */
	private void InitView() {
		InitBottomAction();
		btnBack();
		
		tvTitle = (TextView)findViewById(R.id.tv_title);
    	tvTitle.setText("专项灾情上报");
    	
    	String endTime = intent.getStringExtra("endTime");
    	String special_name = intent.getStringExtra("special_name");
    	String frequency_time = intent.getStringExtra("frequency_time");
		String frequency_count = intent.getStringExtra("frequency_count");
		String frequency = "";
		// The frequency line is shown only when both extras are non-empty; for example
		// frequency_time "2" and frequency_count "3" give "每 2小时 3 次", otherwise the text stays
		// empty.
		if (!ObjectUtil.isEmpty(frequency_time) && !ObjectUtil.isEmpty(frequency_count)) {
			frequency = "每 " + frequency_time + "小时 " + frequency_count + " 次";
		}
    	String sectName = intent.getStringExtra("sect_name");
    	String sectAddr = intent.getStringExtra("sect_addr");
    	TextView tv_sectname = (TextView) findViewById(R.id.sectname);
    	tv_sectname.setText(sectName);
    	TextView tv_sectAddr = (TextView) findViewById(R.id.sectAddr);
    	tv_sectAddr.setText(sectAddr);
    	TextView tv_endTime = (TextView) findViewById(R.id.endTime);
    	// An empty end time shows nothing; otherwise "时" is appended, so "18" shows "18时".
    	tv_endTime.setText(ObjectUtil.isEmpty(endTime)?"":endTime+"时");
    	TextView tv_special_name = (TextView) findViewById(R.id.special_name);
    	tv_special_name.setText(special_name);
    	TextView tv_frequency = (TextView) findViewById(R.id.frequency);
    	tv_frequency.setText(frequency);

		tv_newwaterfull_car_garage=(LinearLayout)findViewById(R.id.tv_newwaterfull_car_garage);
		ll_xqbd_is=(LinearLayout)findViewById(R.id.ll_xqbd_is);
		ll_xqbd_pipe_no=(LinearLayout)findViewById(R.id.ll_xqbd_pipe_no);
		ll_xqbd_hous_no=(LinearLayout)findViewById(R.id.ll_xqbd_hous_no);
		ll_xqbd_build_no=(LinearLayout)findViewById(R.id.ll_xqbd_build_no);
		ll_xqbd_is_measures=(LinearLayout)findViewById(R.id.ll_xqbd_is_measures);
		ll_xqbd_measures=(LinearLayout)findViewById(R.id.ll_xqbd_measures);
		ll_xqbd_duration=(LinearLayout)findViewById(R.id.ll_xqbd_duration);
		tv_xqjx=(LinearLayout)findViewById(R.id.tv_xqjx);
		ll_snow_is=(LinearLayout)findViewById(R.id.ll_snow_is);
		ll_snow_depth=(LinearLayout)findViewById(R.id.ll_snow_depth);
		ll_snow_is_measures=(LinearLayout)findViewById(R.id.ll_snow_is_measures);
		ll_snow_measures=(LinearLayout)findViewById(R.id.ll_snow_measures);
		ll_snow_duration=(LinearLayout)findViewById(R.id.ll_snow_duration);
		tv_fwxq=(LinearLayout)findViewById(R.id.tv_fwxq);
		ll_danger_is=(LinearLayout)findViewById(R.id.ll_danger_is);
		ll_danger_cause=(LinearLayout)findViewById(R.id.ll_danger_cause);
		ll_danger_address=(LinearLayout)findViewById(R.id.ll_danger_address);
		ll_danger_position=(LinearLayout)findViewById(R.id.ll_danger_position);
		ll_danger_type=(LinearLayout)findViewById(R.id.ll_danger_type);
		ll_danger_remark=(LinearLayout)findViewById(R.id.ll_danger_remark);
		ll_danger_is_measures=(LinearLayout)findViewById(R.id.ll_danger_is_measures);
		ll_danger_measures=(LinearLayout)findViewById(R.id.ll_danger_measures);
		tv_rysw=(LinearLayout)findViewById(R.id.tv_rysw);
		tv_ryswTitle=(LinearLayout)findViewById(R.id.tv_ryswTitle);
		ll_casualty_is=(LinearLayout)findViewById(R.id.ll_casualty_is);
		ll_casualty_injured_number=(LinearLayout)findViewById(R.id.ll_casualty_injured_number);
		ll_casualty_injured_why=(LinearLayout)findViewById(R.id.ll_casualty_injured_why);
		ll_casualty_injured_is_measures=(LinearLayout)findViewById(R.id.ll_casualty_injured_is_measures);
		ll_casualty_injured_measures=(LinearLayout)findViewById(R.id.ll_casualty_injured_measures);
		ll_casualty_death_number=(LinearLayout)findViewById(R.id.ll_casualty_death_number);
		ll_casualty_death_why=(LinearLayout)findViewById(R.id.ll_casualty_death_why);
		ll_casualty_death_is_measures=(LinearLayout)findViewById(R.id.ll_casualty_death_is_measures);
		ll_casualty_death_measures=(LinearLayout)findViewById(R.id.ll_casualty_death_measures);
		
		// Both adapters use myspinner for the closed view and spinner_template for the drop-down
		// list.
		wateradapter = ArrayAdapter.createFromResource(this,
				R.array.waterdepth, R.layout.myspinner);
		wateradapter.setDropDownViewResource(R.layout.spinner_template);
		
		hddangertype=ArrayAdapter.createFromResource(this,
						R.array.hddangertype, R.layout.myspinner);
		hddangertype.setDropDownViewResource(R.layout.spinner_template);
		
		snow_depth=(Spinner)findViewById(R.id.snow_depth);
		snow_depth.setAdapter(wateradapter);
		snow_depth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				wateradapter.getItem(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		danger_type=(Spinner)findViewById(R.id.danger_type);
		danger_type.setAdapter(hddangertype);
		danger_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				hddangertype.getItem(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		/***
		 * 保存按钮事件
		 */
		btn_addwaterfull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks first; nothing is built or sent unless the positive button is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(DisasterSpecialInfoActivity.this);
				builder.setMessage("确定保存吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
									// Builds a fresh entity from the widgets section by section: a
									// checked yes copies the texts and the measures answer, a
									// checked no writes Fou and empty strings for every detail,
									// and if neither is checked that section's setters are not
									// called at all. Inside a yes section, a measures pair with
									// neither button checked leaves that one setter uncalled.
									Enact_frozen_info en=new Enact_frozen_info();
									if(rb_xqbd_is_yes.isChecked()){
										en.setXqbd_is(CodesItem.Shi);
										en.setXqbd_pipe_no(xqbd_pipe_no.getText().toString());
										en.setXqbd_hous_no(xqbd_hous_no.getText().toString());
										en.setXqbd_build_no(xqbd_build_no.getText().toString());
										
										if(rg_xqbd_is_measures_yes.isChecked()){
											en.setXqbd_is_measures(CodesItem.Shi);
										}else if(rg_xqbd_is_measures_no.isChecked()){
											en.setXqbd_is_measures(CodesItem.Fou);
										}
										
										en.setXqbd_measures(xqbd_measures.getText().toString());
										en.setXqbd_duration(xqbd_duration.getText().toString());
									}else if(rb_xqbd_is_no.isChecked()){
										en.setXqbd_is(CodesItem.Fou);
										en.setXqbd_pipe_no("");
										en.setXqbd_hous_no("");
										en.setXqbd_build_no("");
										en.setXqbd_is_measures("");
										en.setXqbd_measures("");
										en.setXqbd_duration("");
									}
									
									if(rb_is_snow_yes.isChecked()){
										en.setSnow_is(CodesItem.Shi);
										// The depth is stored as the code that DepthRangeMap gives
										// for the selected item's text, not as the spinner
										// position.
										en.setSnow_depth(CodesItem.getCode(CodesItem.DepthRangeMap,snow_depth.getSelectedItem().toString()));
										if(snow_is_measures_yes.isChecked()){
											en.setSnow_is_measures(CodesItem.Shi);
										}else if(snow_is_measures_no.isChecked()){
											en.setSnow_is_measures(CodesItem.Fou);
										}
										en.setSnow_measures(snow_measures.getText().toString());
										en.setSnow_duration(snow_duration.getText().toString());
									}else if(rb_is_snow_no.isChecked()){
										en.setSnow_is(CodesItem.Fou);
										en.setSnow_depth("");
										en.setSnow_is_measures("");
										en.setSnow_measures("");
										en.setSnow_duration("");
									}
									
									if(rb_danger_is_yes.isChecked()){
										en.setDanger_is(CodesItem.Shi);
										en.setDanger_causes(danger_causes.getText().toString());
										// The danger type is likewise sent as the DangerTypeMap
										// code for the selected item's text.
										en.setDanger_type(CodesItem.getCode(CodesItem.DangerTypeMap,danger_type.getSelectedItem().toString()));
										en.setDanger_address(danger_address.getText().toString());
										en.setDanger_position(danger_position.getText().toString());
										en.setDanger_remark(danger_remark.getText().toString());
										if(rg_danger_is_measures_yes.isChecked()){
											en.setDanger_is_measures(CodesItem.Shi);
										}else if(rg_danger_is_measures_no.isChecked()){
											en.setDanger_is_measures(CodesItem.Fou);
										}
										en.setDanger_measures(danger_measures.getText().toString());
									}else if(rb_danger_is_no.isChecked()){
										en.setDanger_is(CodesItem.Fou);
										en.setDanger_causes("");
										en.setDanger_type("");
										en.setDanger_address("");
										en.setDanger_position("");
										en.setDanger_remark("");
										en.setDanger_is_measures("");
										en.setDanger_measures("");
									}
									
									if(rb_is_casualty_yes.isChecked()){
										en.setCasualty_is(CodesItem.Shi);
										en.setCasualty_injured_number(casualty_injured_number.getText().toString());
										en.setCasualty_injured_why(casualty_injured_why.getText().toString());
										if(casualty_is_injured_measures_yes.isChecked()){
											en.setCasualty_is_injured_measures(CodesItem.Shi);
										}else if(casualty_is_injured_measures_no.isChecked()){
											en.setCasualty_is_injured_measures(CodesItem.Fou);
										}
										en.setCasualty_injured_measures(casualty_injured_measures.getText().toString());
										en.setCasualty_death_number(casualty_death_number.getText().toString());
										en.setCasualty_death_why(casualty_death_why.getText().toString());
										if(casualty_is_death_measures_yes.isChecked()){
											en.setCasualty_is_death_measures(CodesItem.Shi);
										}else if(casualty_is_death_measures_no.isChecked()){
											en.setCasualty_is_death_measures(CodesItem.Fou);
										}
										en.setCasualty_death_measures(casualty_death_measures.getText().toString());
									}else if(rb_is_casualty_no.isChecked()){
										en.setCasualty_is(CodesItem.Fou);
										en.setCasualty_injured_number("");
										en.setCasualty_injured_why("");
										en.setCasualty_is_injured_measures("");
										en.setCasualty_injured_measures("");
										en.setCasualty_death_number("");
										en.setCasualty_death_why("");
										en.setCasualty_is_death_measures("");
										en.setCasualty_death_measures("");
									}
									
									// special_id is the only value not read from a widget; sectId
									// and the user fields travel as separate request parameters.
									en.setSpecial_id(special_id);
									
									// The entity is serialized to JSON and handed to
									// DataProcessTaskResponse as its first parameter.
									String entityJson=ObjectUtil.BenToJson(en);
									// A new progress dialog replaces the shared field;
									// DataProcessTaskResponse dismisses it on both outcomes.
									dialog=ProgressDialog.show(DisasterSpecialInfoActivity.this, "请等待...","正在加载数据，请稍候...", true); 
									DataProcessTaskResponse dptr =new DataProcessTaskResponse();
									// reportStatus is read now, so it is whatever the load chose,
									// for example "03" for a reviewer editing a saved "00" report.
									dptr.execute(new String[] { entityJson,reportStatus });
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The parameter named dialog hides the progress-dialog field, so
								// this closes only the prompt.
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		});
		
		/**
		 * 修改按钮事件
		 */
		btn_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlocks inputs under the rules of setFalse(true) and swaps the buttons;
				// reportStatus is left as the load set it, so a save after editing still sends
				// that value.
				setFalse(true);
		    	btn_addwaterfull.setVisibility(View.VISIBLE);
		    	btn_edit.setVisibility(View.GONE);
		    	btn_queren.setVisibility(View.GONE);
			}
		});
		
		/**
		 * 确认按钮事件
		 */
		btn_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks first; the confirm request is only sent from the positive button.
				AlertDialog.Builder builder = new AlertDialog.Builder(DisasterSpecialInfoActivity.this);
				builder.setMessage("确定要确认该数据，确认后不能在进行修改吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								// Same shared-dialog pattern as save; DataProcessTaskQuRen
								// dismisses it.
								dialog=ProgressDialog.show(DisasterSpecialInfoActivity.this, "请等待...","正在加载数据，请稍候...", true); 
								DataProcessTaskQuRen dptr =new DataProcessTaskQuRen();
								// No parameters are passed; the task reads sectId and
								// sect_report_id from the activity fields.
								dptr.execute();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		});
	}
	
	/**
	 * 幕墙不变化验证
	 */
	private void setBdFalse(boolean isFlag){
		// Called by the rg_buiding_waterfull listener; it switches only the first section's detail
		// inputs and leaves its yes and no buttons untouched, so the answer can still be changed
		// back.
		xqbd_pipe_no.setEnabled(isFlag);
		xqbd_duration.setEnabled(isFlag);
		xqbd_hous_no.setEnabled(isFlag);
		xqbd_build_no.setEnabled(isFlag);
		rg_xqbd_is_measures_yes.setEnabled(isFlag);
		rg_xqbd_is_measures_no.setEnabled(isFlag);
		xqbd_measures.setEnabled(isFlag);
		xqbd_duration.setEnabled(isFlag);
	}
	
	/**
	 * 积雪不变化验证
	 */
	private void setSnFalse(boolean isFlag){
		// Called by the snow_is listener; the depth spinner is switched together with the text
		// inputs and the measures buttons.
		snow_depth.setEnabled(isFlag);
		snow_duration.setEnabled(isFlag);
		snow_is_measures_yes.setEnabled(isFlag);
		snow_is_measures_no.setEnabled(isFlag);
		snow_measures.setEnabled(isFlag);
	}
	
	/**
	 * 危房不变化验证
	 */
	private void setDaFalse(boolean isFlag){
		// Called by the danger_is listener; covers the texts, the type spinner and the measures
		// buttons of that section.
		danger_causes.setEnabled(isFlag);
		danger_address.setEnabled(isFlag);
		danger_position.setEnabled(isFlag);
		danger_type.setEnabled(isFlag);
		danger_remark.setEnabled(isFlag);
		rg_danger_is_measures_yes.setEnabled(isFlag);
		rg_danger_is_measures_no.setEnabled(isFlag);
		danger_measures.setEnabled(isFlag);
	}
	
	/**
	 * 人员伤亡不变化验证
	 */
	private void setCaFalse(boolean isFlag){
		// Called by the is_casualty listener; covers both the injured and the death inputs.
		casualty_injured_number.setEnabled(isFlag);
		casualty_injured_why.setEnabled(isFlag);
		casualty_is_injured_measures_yes.setEnabled(isFlag);
		casualty_is_injured_measures_no.setEnabled(isFlag);
		casualty_injured_measures.setEnabled(isFlag);
		casualty_death_number.setEnabled(isFlag);
		casualty_death_why.setEnabled(isFlag);
		casualty_is_death_measures_yes.setEnabled(isFlag);
		casualty_is_death_measures_no.setEnabled(isFlag);
		casualty_death_measures.setEnabled(isFlag);
	}
	
	/**
	 * isFlag==true可编辑   isFlag==false不可编辑
	 */
	public void setFalse(boolean isFlag){
		// With true, a section whose no button is checked gets only its yes and no buttons
		// enabled, and its details keep their current state (disabled if the no listener already
		// ran); a section with yes or nothing checked gets the buttons and all details enabled.
		// With false, every input of all four sections is disabled regardless of the answers.
		if(isFlag){
			//幕墙不变化验证
			if(rb_xqbd_is_no.isChecked()){
				rb_xqbd_is_yes.setEnabled(isFlag);
		    	rb_xqbd_is_no.setEnabled(isFlag);
			}else{
				rb_xqbd_is_yes.setEnabled(isFlag);
		    	rb_xqbd_is_no.setEnabled(isFlag);
				xqbd_pipe_no.setEnabled(isFlag);
				xqbd_duration.setEnabled(isFlag);
				xqbd_hous_no.setEnabled(isFlag);
				xqbd_build_no.setEnabled(isFlag);
				rg_xqbd_is_measures_yes.setEnabled(isFlag);
				rg_xqbd_is_measures_no.setEnabled(isFlag);
				xqbd_measures.setEnabled(isFlag);
				xqbd_duration.setEnabled(isFlag);
			}
			
			//积雪不变化验证
			if(rb_is_snow_no.isChecked()){
				rb_is_snow_yes.setEnabled(isFlag);
				rb_is_snow_no.setEnabled(isFlag);
			}else{
				rb_is_snow_yes.setEnabled(isFlag);
				rb_is_snow_no.setEnabled(isFlag);
				snow_depth.setEnabled(isFlag);
				snow_duration.setEnabled(isFlag);
				snow_is_measures_yes.setEnabled(isFlag);
				snow_is_measures_no.setEnabled(isFlag);
				snow_measures.setEnabled(isFlag);
			}
			
			//危房不变化验证
			if(rb_danger_is_no.isChecked()){
				rb_danger_is_yes.setEnabled(isFlag);
				rb_danger_is_no.setEnabled(isFlag);
			}else{
				rb_danger_is_yes.setEnabled(isFlag);
				rb_danger_is_no.setEnabled(isFlag);
				danger_causes.setEnabled(isFlag);
				danger_address.setEnabled(isFlag);
				danger_position.setEnabled(isFlag);
				danger_type.setEnabled(isFlag);
				danger_remark.setEnabled(isFlag);
				rg_danger_is_measures_yes.setEnabled(isFlag);
				rg_danger_is_measures_no.setEnabled(isFlag);
				danger_measures.setEnabled(isFlag);
			}
			
			//人员伤亡不变化验证
			if(rb_is_casualty_no.isChecked()){
				rb_is_casualty_yes.setEnabled(isFlag);
				rb_is_casualty_no.setEnabled(isFlag);
			}else{
				rb_is_casualty_yes.setEnabled(isFlag);
				rb_is_casualty_no.setEnabled(isFlag);
				casualty_injured_number.setEnabled(isFlag);
				casualty_injured_why.setEnabled(isFlag);
				casualty_is_injured_measures_yes.setEnabled(isFlag);
				casualty_is_injured_measures_no.setEnabled(isFlag);
				casualty_injured_measures.setEnabled(isFlag);
				casualty_death_number.setEnabled(isFlag);
				casualty_death_why.setEnabled(isFlag);
				casualty_is_death_measures_yes.setEnabled(isFlag);
				casualty_is_death_measures_no.setEnabled(isFlag);
				casualty_death_measures.setEnabled(isFlag);
			}
			
		}else{
			// The read-only path ignores the current answers and disables every input of all four
			// sections.
			rb_xqbd_is_yes.setEnabled(isFlag);
	    	rb_xqbd_is_no.setEnabled(isFlag);
			xqbd_pipe_no.setEnabled(isFlag);
			xqbd_duration.setEnabled(isFlag);
			xqbd_hous_no.setEnabled(isFlag);
			xqbd_build_no.setEnabled(isFlag);
			rg_xqbd_is_measures_yes.setEnabled(isFlag);
			rg_xqbd_is_measures_no.setEnabled(isFlag);
			xqbd_measures.setEnabled(isFlag);
			xqbd_duration.setEnabled(isFlag);
			
			rb_is_snow_yes.setEnabled(isFlag);
			rb_is_snow_no.setEnabled(isFlag);
			snow_depth.setEnabled(isFlag);
			snow_duration.setEnabled(isFlag);
			snow_is_measures_yes.setEnabled(isFlag);
			snow_is_measures_no.setEnabled(isFlag);
			snow_measures.setEnabled(isFlag);
			
			rb_danger_is_yes.setEnabled(isFlag);
			rb_danger_is_no.setEnabled(isFlag);
			danger_causes.setEnabled(isFlag);
			danger_address.setEnabled(isFlag);
			danger_position.setEnabled(isFlag);
			danger_type.setEnabled(isFlag);
			danger_remark.setEnabled(isFlag);
			rg_danger_is_measures_yes.setEnabled(isFlag);
			rg_danger_is_measures_no.setEnabled(isFlag);
			danger_measures.setEnabled(isFlag);
			
			rb_is_casualty_yes.setEnabled(isFlag);
			rb_is_casualty_no.setEnabled(isFlag);
			casualty_injured_number.setEnabled(isFlag);
			casualty_injured_why.setEnabled(isFlag);
			casualty_is_injured_measures_yes.setEnabled(isFlag);
			casualty_is_injured_measures_no.setEnabled(isFlag);
			casualty_injured_measures.setEnabled(isFlag);
			casualty_death_number.setEnabled(isFlag);
			casualty_death_why.setEnabled(isFlag);
			casualty_is_death_measures_yes.setEnabled(isFlag);
			casualty_is_death_measures_no.setEnabled(isFlag);
			casualty_death_measures.setEnabled(isFlag);
		}
	}
	
	/**
	 * Fetches the configuration and any saved answers for special_id and sectId, then on the UI
	 * thread looks up the inputs, hides rows, restores values and picks the buttons and
	 * reportStatus.
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String>{
		@Override
		protected String doInBackground(String... params) {
			String strJson = "";
			// Every request starts from the user's fields as a map and then adds its own ids.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("special_id", special_id);
			hmParam.put("sectId", sectId);
			// Returns the raw response; error checking happens in onPostExecute on the UI thread.
			strJson = NetworkUtil.post("/disaster/getEnactFrozenInfoSDO.do", hmParam);
			return strJson;
		}
		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// A non-empty message means failure: the dialog is dismissed and the message shown,
			// and none of the widget setup below runs, so the inputs stay null.
			String error = CommonUtil.isDataError(strJson);
			if (!(ObjectUtil.isEmpty(error))) {
				if(dialog!=null)
					dialog.dismiss();
				alertDialog(error);
			} else {
				// Two decoding classes, one for each expected row of the response; the code below
				// reads rows 0 and 1.
				Class[] pClass = new Class[] { Enact_frozen_info.class,Enact_frozen_info.class };
				List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
				
				// The first object of the first row is the configuration that decides visibility
				// and the deadline.
				Object[] obj = list.get(0);
				efi = (Enact_frozen_info) obj[0];
				
				boolean isenabled=false;
				// The second row is empty when nothing has been saved; then efivale stays a new
				// empty entity and isenabled stays false, which later selects the branches that
				// show the save button instead of edit and confirm.
				Object[] objvalue = list.get(1);
				Enact_frozen_info efivale=new Enact_frozen_info();
				if(objvalue.length!=0){
					isenabled=true;
					efivale=(Enact_frozen_info) objvalue[0];
				}
				
				// Taken from efivale, so with no saved row it is whatever a new entity returns.
				sect_report_id=efivale.getSect_report_id();
				
				
				// 幕墙广告牌等是否倒斜
				rb_xqbd_is_yes = (RadioButton)	findViewById(R.id.rb_xqbd_is_yes);//是
				rb_xqbd_is_no = (RadioButton)	findViewById(R.id.rb_xqbd_is_no);//否
				
				xqbd_pipe_no=(EditText) findViewById(R.id.xqbd_pipe_no);
				xqbd_hous_no=(EditText) findViewById(R.id.xqbd_hous_no);
				xqbd_build_no=(EditText) findViewById(R.id.xqbd_build_no);
				rg_xqbd_is_measures_yes =(RadioButton) findViewById(R.id.rg_xqbd_is_measures_yes);
				rg_xqbd_is_measures_no =(RadioButton) findViewById(R.id.rg_xqbd_is_measures_no);
				xqbd_measures=(EditText) findViewById(R.id.xqbd_measures);
				xqbd_duration=(EditText) findViewById(R.id.xqbd_duration);
				
				rg_buiding_waterfull =(RadioGroup)	findViewById(R.id.rg_buiding_waterfull);
				//服务器配置中各项都为否时隐藏整个区域
				if(CodesItem.Fou.equals(efi.getXqbd_is())
						&&CodesItem.Fou.equals(efi.getXqbd_pipe_no())
						&&CodesItem.Fou.equals(efi.getXqbd_hous_no())
						&&CodesItem.Fou.equals(efi.getXqbd_build_no())
						&&CodesItem.Fou.equals(efi.getXqbd_is_measures())
						&&CodesItem.Fou.equals(efi.getXqbd_measures())
						&&CodesItem.Fou.equals(efi.getXqbd_duration())){
					tv_newwaterfull_car_garage.setVisibility(View.GONE);
				}
				
				
				
				// Attached before the saved answers are checked below, so restoring a stored Shi
				// or Fou already runs setBdFalse; the setFalse calls near the end then decide the
				// final enabled state.
				rg_buiding_waterfull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						 switch(checkedId){
						 case R.id.rb_xqbd_is_yes:
							 setBdFalse(true);
						 break;
						 case R.id.rb_xqbd_is_no:
							 setBdFalse(false);
						 break;
						 }
					}
				});
				
				//是否存在
				if(CodesItem.Fou.equals(efi.getXqbd_is())){
					ll_xqbd_is.setVisibility(View.GONE);
				}else{
					// When the question row is shown its buttons are explicitly enabled here,
					// before the final setFalse call may disable them again.
					rb_xqbd_is_yes.setEnabled(true);
					rb_xqbd_is_no.setEnabled(true);
				}
				
				// Only an exact Shi or Fou checks a button; any other saved value, including null,
				// leaves both unchecked.
				if(CodesItem.Shi.equals(efivale.getXqbd_is())){
					rb_xqbd_is_yes.setChecked(true);
				}else if(CodesItem.Fou.equals(efivale.getXqbd_is())) {
					rb_xqbd_is_no.setChecked(true);
				}
				
				//管堵数量
				if(CodesItem.Fou.equals(efi.getXqbd_pipe_no())){
					ll_xqbd_pipe_no.setVisibility(View.GONE);
				}
				// Each detail text is filled from the saved row even when its row is hidden, so
				// the hidden value is sent again on save.
				xqbd_pipe_no.setText(efivale.getXqbd_pipe_no());
				
				//房屋户数
				if(CodesItem.Fou.equals(efi.getXqbd_hous_no())){
					ll_xqbd_hous_no.setVisibility(View.GONE);
				}
				xqbd_hous_no.setText(efivale.getXqbd_hous_no());
				
				//建筑面积
				if(CodesItem.Fou.equals(efi.getXqbd_build_no())){
					ll_xqbd_build_no.setVisibility(View.GONE);
				}
				xqbd_build_no.setText(efivale.getXqbd_build_no());

				//是否采取措施
				if(CodesItem.Fou.equals(efi.getXqbd_is_measures())){
					ll_xqbd_is_measures.setVisibility(View.GONE);
				}
				if(CodesItem.Shi.equals(efivale.getXqbd_is_measures())){
					rg_xqbd_is_measures_yes.setChecked(true);
				}else if(CodesItem.Fou.equals(efivale.getXqbd_is_measures())) {
					rg_xqbd_is_measures_no.setChecked(true);
				}
				
				//已采取措施
				if(CodesItem.Fou.equals(efi.getXqbd_measures())){
					ll_xqbd_measures.setVisibility(View.GONE);
				}
				xqbd_measures.setText(efivale.getXqbd_measures());
				
				//预计抢修时长
				 if(CodesItem.Fou.equals(efi.getXqbd_duration())){
					 ll_xqbd_duration.setVisibility(View.GONE);
				 }
				 xqbd_duration.setText(efivale.getXqbd_duration());
				
				
				
				
				
				// The snow section repeats the pattern: look up widgets, hide by configuration,
				// attach the listener, then restore saved values.
				snow_is=(RadioGroup) findViewById(R.id.snow_is);//是否积雪
			
				rb_is_snow_yes=(RadioButton) findViewById(R.id.rb_is_snow_yes);
				rb_is_snow_no=(RadioButton) findViewById(R.id.rb_is_snow_no);
				snow_is_measures_yes=(RadioButton) findViewById(R.id.snow_is_measures_yes);
				snow_is_measures_no=(RadioButton) findViewById(R.id.snow_is_measures_no);
				snow_measures=(EditText) findViewById(R.id.snow_measures);
				snow_duration=(EditText) findViewById(R.id.snow_duration);
				
				if(CodesItem.Fou.equals(efi.getSnow_is())
						&&CodesItem.Fou.equals(efi.getSnow_depth())
						&&CodesItem.Fou.equals(efi.getSnow_is_measures())
						&&CodesItem.Fou.equals(efi.getSnow_measures())
						&&CodesItem.Fou.equals(efi.getSnow_duration())){
					tv_xqjx.setVisibility(View.GONE);
				}

				snow_is.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						 switch(checkedId){
						 	case R.id.rb_is_snow_yes:
							 setSnFalse(true);
							 break;
						 	case R.id.rb_is_snow_no:
							 setSnFalse(false);
							 break;
						 }
					}
				});
				
				//是否存在
				if(CodesItem.Fou.equals(efi.getSnow_is())){
					ll_snow_is.setVisibility(View.GONE);
				}
				
				// As in the first section, only a stored Fou or Shi checks a button. Calling equals
				// on the constant keeps a null value from throwing.
				if(CodesItem.Fou.equals(efivale.getSnow_is())){
					rb_is_snow_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getSnow_is())){
					rb_is_snow_yes.setChecked(true);
				}
				
				//积雪深度
 				if(CodesItem.Fou.equals(efi.getSnow_depth())){
 					ll_snow_depth.setVisibility(View.GONE);
 				}
 				// The saved depth is used as a spinner position: "2" selects the third entry,
 				// while an empty value or a non-number such as "x" (its exception is caught)
 				// leaves position 0.
 				int i=0;
 				if(!ObjectUtil.isEmpty(efivale.getSnow_depth())){
 					try{
 				
 					i= Integer.valueOf(efivale.getSnow_depth());
 					}catch(Exception e){}
 				}
 				
 				
 				
				snow_depth.setSelection(i);
				
				//是否采取措施
				if(CodesItem.Fou.equals(efi.getSnow_is_measures())){
					ll_snow_is_measures.setVisibility(View.GONE);
				}
				if(CodesItem.Fou.equals(efivale.getSnow_is_measures())){
					snow_is_measures_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getSnow_is_measures())) {
					snow_is_measures_yes.setChecked(true);
				}
				
				//已采取措施
 				if(CodesItem.Fou.equals(efi.getSnow_measures())){
 					ll_snow_measures.setVisibility(View.GONE);
 				}
				snow_measures.setText(efivale.getSnow_measures());
				
				//平均天数
 				if(CodesItem.Fou.equals(efi.getSnow_duration())){
 					ll_snow_duration.setVisibility(View.GONE);
 				}
 				snow_duration.setText(efivale.getSnow_duration());
				
				
				
				
				// The danger section follows the same order as the sections above.
				danger_is=(RadioGroup) findViewById(R.id.danger_is);//是否倒塌
				rb_danger_is_yes=(RadioButton) findViewById(R.id.rb_danger_is_yes);  
				rb_danger_is_no=(RadioButton) findViewById(R.id.rb_danger_is_no);
 				//倒塌原因
				danger_causes=(EditText) findViewById(R.id.danger_causes);
				//地址
				danger_address=(EditText) findViewById(R.id.danger_address);
				//位置
				danger_position=(EditText) findViewById(R.id.danger_position);
				
				//备注
				danger_remark=(EditText) findViewById(R.id.danger_remark);
				
				rg_danger_is_measures_yes=(RadioButton) findViewById(R.id.rg_danger_is_measures_yes);
				rg_danger_is_measures_no=(RadioButton) findViewById(R.id.rg_danger_is_measures_no);
				danger_measures=(EditText) findViewById(R.id.danger_measures);
				if(CodesItem.Fou.equals(efi.getDanger_is())
						&&CodesItem.Fou.equals(efi.getDanger_causes())
						&&CodesItem.Fou.equals(efi.getDanger_address())
						&&CodesItem.Fou.equals(efi.getDanger_position())
						&&CodesItem.Fou.equals(efi.getDanger_type())
						&&CodesItem.Fou.equals(efi.getDanger_remark())
						&&CodesItem.Fou.equals(efi.getDanger_is_measures())
						&&CodesItem.Fou.equals(efi.getDanger_measures())){
					tv_fwxq.setVisibility(View.GONE);
				}
				
				danger_is.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						 switch(checkedId){
						 	case R.id.rb_danger_is_yes:
							 setDaFalse(true);
							 break;
						 	case R.id.rb_danger_is_no:
							 setDaFalse(false);
							 break;
						 }
					}		
				});
				//是否存在
				if(CodesItem.Fou.equals(efi.getDanger_is())){
					ll_danger_is.setVisibility(View.GONE);
				}
				
				if(CodesItem.Fou.equals(efivale.getDanger_is())){
					rb_danger_is_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getDanger_is())){
					rb_danger_is_yes.setChecked(true);
				}
				
				//倒塌原因
				if(CodesItem.Fou.equals(efi.getDanger_causes())){
					ll_danger_cause.setVisibility(View.GONE);
				}
				danger_causes.setText(efivale.getDanger_causes());
				
				//地址
 				if(CodesItem.Fou.equals(efi.getDanger_address())){
 					ll_danger_address.setVisibility(View.GONE);
 				}
 				danger_address.setText(efivale.getDanger_address());
 				
 				//位置
 				if(CodesItem.Fou.equals(efi.getDanger_position())){
 					ll_danger_position.setVisibility(View.GONE);
 				}
				danger_position.setText(efivale.getDanger_position());
 				//类别CodesItem.DangerTypeMap
 				if(CodesItem.Fou.equals(efi.getDanger_type())){
 					ll_danger_type.setVisibility(View.GONE);
 				}
 				

				// Same rule as the depth spinner: a numeric saved type becomes the position,
				// anything else keeps position 0.
				int ii=0;
				if(!ObjectUtil.isEmpty(efivale.getDanger_type())){
					try{
						ii= Integer.valueOf(efivale.getDanger_type());
					}catch (Exception e) {
					}
					
				}
				
				danger_type.setSelection(ii);
				
				//备注
 				if(CodesItem.Fou.equals(efi.getDanger_remark())){
 					ll_danger_remark.setVisibility(View.GONE);
 				}
  				danger_remark.setText(efivale.getDanger_remark());
				
				//是否采取措施
 				if(CodesItem.Fou.equals(efi.getDanger_is_measures())){
 					ll_danger_is_measures.setVisibility(View.GONE);
 				}
 				
 				if(CodesItem.Fou.equals(efivale.getDanger_is_measures())){
 					rg_danger_is_measures_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getDanger_is_measures())) {
					rg_danger_is_measures_yes.setChecked(true);
				}
 				
 				//已采取的措施
 				if(CodesItem.Fou.equals(efi.getDanger_measures())){
 					ll_danger_measures.setVisibility(View.GONE);
 				}
				danger_measures.setText(efivale.getDanger_measures());
				
				
				//伤亡人员
				is_casualty=(RadioGroup) findViewById(R.id.is_casualty);
				
				rb_is_casualty_yes=(RadioButton) findViewById(R.id.rb_is_casualty_yes);
				rb_is_casualty_no=(RadioButton) findViewById(R.id.rb_is_casualty_no);
				//伤人数量
				casualty_injured_number=(EditText) findViewById(R.id.casualty_injured_number);
				//伤人原因
				casualty_injured_why=(EditText) findViewById(R.id.casualty_injured_why);
				//伤人是否采取措施
				casualty_is_injured_measures_yes=(RadioButton) findViewById(R.id.casualty_is_injured_measures_yes);
				casualty_is_injured_measures_no=(RadioButton) findViewById(R.id.casualty_is_injured_measures_no);
				//伤人已采取的措施
				casualty_injured_measures=(EditText) findViewById(R.id.casualty_injured_measures);
				
				//亡人数量
				casualty_death_number=(EditText) findViewById(R.id.casualty_death_number);
				//亡人原因
				casualty_death_why=(EditText) findViewById(R.id.casualty_death_why);
				//亡人是否采取措施
				casualty_is_death_measures_yes=(RadioButton) findViewById(R.id.casualty_is_death_measures_yes);
				casualty_is_death_measures_no=(RadioButton) findViewById(R.id.casualty_is_death_measures_no);
				//亡人已采取的措施
				casualty_death_measures=(EditText) findViewById(R.id.casualty_death_measures);
				
				if(CodesItem.Fou.equals(efi.getCasualty_is())
						&&CodesItem.Fou.equals(efi.getCasualty_injured_number())
						&&CodesItem.Fou.equals(efi.getCasualty_injured_why())
						&&CodesItem.Fou.equals(efi.getCasualty_is_injured_measures())
						&&CodesItem.Fou.equals(efi.getCasualty_injured_measures())
						&&CodesItem.Fou.equals(efi.getCasualty_death_number())
						&&CodesItem.Fou.equals(efi.getCasualty_death_why())
						&&CodesItem.Fou.equals(efi.getCasualty_is_death_measures())
						&&CodesItem.Fou.equals(efi.getCasualty_death_measures())){
					// Only the tv_ryswTitle container is hidden when every casualty configuration
					// value is Fou.
					tv_ryswTitle.setVisibility(View.GONE);
				}
				
				is_casualty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						 switch(checkedId){
						 	case R.id.rb_is_casualty_yes:
							 setCaFalse(true);
							 break;
						 	case R.id.rb_is_casualty_no:
							 setCaFalse(false);
							 break;
						 }
					}
				});

 				//是否发生人员伤亡
 				if(CodesItem.Fou.equals(efi.getCasualty_is())){
 					ll_casualty_is.setVisibility(View.GONE);
 				}

 				if(CodesItem.Fou.equals(efivale.getCasualty_is())){
					rb_is_casualty_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getCasualty_is())){
					rb_is_casualty_yes.setChecked(true);
				}

 				//伤人数量
 				if(CodesItem.Fou.equals(efi.getCasualty_injured_number())){
 					ll_casualty_injured_number.setVisibility(View.GONE);
 				}
 				casualty_injured_number.setText(efivale.getCasualty_injured_number());

 				//伤人原因
 				if(CodesItem.Fou.equals(efi.getCasualty_injured_why())){
 					ll_casualty_injured_why.setVisibility(View.GONE);
 				}
 				casualty_injured_why.setText(efivale.getCasualty_injured_why());
 				
 				//伤人是否采取措施
 				if(CodesItem.Fou.equals(efi.getCasualty_is_injured_measures())){
 					ll_casualty_injured_is_measures.setVisibility(View.GONE);
 				}

 				if(CodesItem.Fou.equals(efivale.getCasualty_is_injured_measures())){
 					casualty_is_injured_measures_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getCasualty_is_injured_measures())) {
					casualty_is_injured_measures_yes.setChecked(true);
				}

 				//伤人已采取的措施
 				if(CodesItem.Fou.equals(efi.getCasualty_injured_measures())){
 					ll_casualty_injured_measures.setVisibility(View.GONE);
 				}
 				casualty_injured_measures.setText(efivale.getCasualty_injured_measures());

 				//亡人数量
 				if(CodesItem.Fou.equals(efi.getCasualty_death_number())){
 					ll_casualty_death_number.setVisibility(View.GONE);
 				}
 				casualty_death_number.setText(efivale.getCasualty_death_number());

 				//亡人原因
 				if(CodesItem.Fou.equals(efi.getCasualty_death_why())){
 					ll_casualty_death_why.setVisibility(View.GONE);
 				}
 				casualty_death_why.setText(efivale.getCasualty_death_why());

 				//亡人是否采取措施
 				if(CodesItem.Fou.equals(efi.getCasualty_is_death_measures())){
 					ll_casualty_death_is_measures.setVisibility(View.GONE);
 				}

 				if(CodesItem.Fou.equals(efivale.getCasualty_is_death_measures())){
 					casualty_is_death_measures_no.setChecked(true);
				}else if(CodesItem.Shi.equals(efivale.getCasualty_is_death_measures())) {
					casualty_is_death_measures_yes.setChecked(true);
				}

 				//亡人已采取的措施
 				if(CodesItem.Fou.equals(efi.getCasualty_death_measures())){
 					ll_casualty_death_measures.setVisibility(View.GONE);
 				}
				casualty_death_measures.setText(efivale.getCasualty_death_measures());
				
				
				//截止日期为空时取系统日期加10，截止时间为空时取00
				String endDate= efi.getEnd_date();
				// With no configured end date, the system date string is parsed as an integer and
				// 10 is added to it; a missing end hour becomes "00".
				if(ObjectUtil.isEmpty(endDate)) endDate=(Integer.parseInt(DateUtil.getSysDate())+10)+"";
				String endTimeTime= efi.getEnd_time();
				if(ObjectUtil.isEmpty(endTimeTime))endTimeTime="00";
				// The deadline string is the date, the two-digit hour and "0000", so end_time "18"
				// gives date + "18" + "0000" and an empty hour gives date + "000000"; getSecsDiff
				// compares it with the current date and time, and the sign of idate picks the
				// branches below.
				String endTime=endDate+endTimeTime+"0000";
				String sysTime=DateUtil.getSysDate()+""+DateUtil.getSysTime();
				int idate=DateUtil.getSecsDiff(endTime, sysTime);
				
				// Dept type "80" always gets a read-only form with every button hidden, and
				// reportStatus stays unset.
				if("80".equals(user.getDeptType())){
					setFalse(false);
					btn_addwaterfull.setVisibility(View.GONE);
					btn_edit.setVisibility(View.GONE);
			    	btn_queren.setVisibility(View.GONE);
				}else if("93".equals(user.getDeptType())||"81".equals(user.getDeptType())){
					if(idate<0){
						if(isenabled){
							setFalse(false);
							btn_edit.setVisibility(View.VISIBLE);
					    	btn_queren.setVisibility(View.VISIBLE);
					    	btn_addwaterfull.setVisibility(View.GONE);
					    	if("00".equals(efivale.getReport_status())||"03".equals(efivale.getReport_status())){
					    		reportStatus="03";
					    	}else if("10".equals(efivale.getReport_status())||"13".equals(efivale.getReport_status())){
					    		reportStatus="13";
					    	}
						}else{
							setFalse(true);
							btn_addwaterfull.setVisibility(View.VISIBLE);
							btn_edit.setVisibility(View.GONE);
					    	btn_queren.setVisibility(View.GONE); 
					    	reportStatus="10";
						}
					}else{
						setFalse(true);
						btn_addwaterfull.setVisibility(View.VISIBLE);
						btn_edit.setVisibility(View.GONE);
				    	btn_queren.setVisibility(View.GONE); 
				    	reportStatus="00";
					}
				}else{
					// Other dept types get status "10" when idate is below zero, read-only with no
					// buttons if a row was saved and editable with save if not; otherwise status
					// "00" with only save shown, and setFalse is not called, so enablement stays
					// as the radio listeners left it.
					if(idate<0){
						reportStatus="10";
						if(isenabled){
							setFalse(false);
							btn_addwaterfull.setVisibility(View.GONE);
							btn_edit.setVisibility(View.GONE);
					    	btn_queren.setVisibility(View.GONE); 
						}else{
							setFalse(true);
							btn_addwaterfull.setVisibility(View.VISIBLE);
							btn_edit.setVisibility(View.GONE);
					    	btn_queren.setVisibility(View.GONE); 
						}
					}else{
						reportStatus="00";
						btn_addwaterfull.setVisibility(View.VISIBLE);
						btn_edit.setVisibility(View.GONE);
				    	btn_queren.setVisibility(View.GONE); 
					}
				}
				// A saved status of "01", "04", "11" or "14" overrides every branch above: the
				// form is read-only and all three buttons are hidden, whatever the dept type or
				// deadline.
				if("01".equals(efivale.getReport_status())||"04".equals(efivale.getReport_status())||"11".equals(efivale.getReport_status())||"14".equals(efivale.getReport_status())){
			    	setFalse(false);
					btn_edit.setVisibility(View.GONE);
			    	btn_queren.setVisibility(View.GONE);
			    	btn_addwaterfull.setVisibility(View.GONE);
				}
				// The progress dialog is dismissed only after all widgets have been set up.
				if(dialog!=null)
					dialog.dismiss();
			}
		}
	}
	
	/**
	 * 保存时异步处理
	 */
	public class DataProcessTaskResponse extends AsyncTask<String, Integer, String>{
		/**
		 * Sends the form JSON and status; the activity closes only after the user acknowledges
		 * success.
		 */
		@Override
		protected String doInBackground(String... param) {
			String strJson = "";
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("sectId", sectId);
			// param[0] is the entity JSON and param[1] the status, in the order the save handler
			// passes them.
			hmParam.put("entityJson", param[0]);
			hmParam.put("reportStatus", param[1]);
			// Logs the field value; the request itself uses param[1].
			Log.d("DisasterSpecialInfoActivity","reportStatus="+reportStatus);
			strJson = NetworkUtil.post("/disaster/saveFrozenInfoSDO.do", hmParam);
			return strJson;
		}
		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// Same error contract as the load: a non-empty message means the save failed.
			String error = CommonUtil.isDataError(strJson);
			if (!(ObjectUtil.isEmpty(error))) {
				if(dialog!=null)
					dialog.dismiss();
				// On failure the activity stays open with the entered values, so the user can try
				// again.
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Removing this activity from LIST_ACTIVITY before finish mirrors its
						// registration in onCreate.
						Configuration.LIST_ACTIVITY.remove(DisasterSpecialInfoActivity.this);
						DisasterSpecialInfoActivity.this.finish();
					}
				};
				if(dialog!=null)
					dialog.dismiss();
				alertDialog("数据上报成功，请确认！",onclick);
			}
		}
	}
	
	/**
	 * 点击确认处理
	 */
	public class DataProcessTaskQuRen extends AsyncTask<String, Integer, String>{
		/**
		 * Sends the confirm request for the saved report identified by sect_report_id.
		 */
		@Override
		protected String doInBackground(String... param) {
			String strJson = "";
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("sectId", sectId);
			// sect_report_id is "" if the load failed before copying it, and the request is sent
			// with that value.
			hmParam.put("sect_report_id",sect_report_id);
			strJson = NetworkUtil.post("/disaster/auditFrozenInfoSDO.do", hmParam);
			return strJson;
		}
		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// Same error handling as save; on failure the dialog is dismissed and the activity
			// stays open.
			String error = CommonUtil.isDataError(strJson);
			if (!(ObjectUtil.isEmpty(error))) {
				if(dialog!=null)
					dialog.dismiss();
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Success is handled exactly as after saving: deregister from
						// LIST_ACTIVITY, then finish.
						Configuration.LIST_ACTIVITY.remove(DisasterSpecialInfoActivity.this);
						DisasterSpecialInfoActivity.this.finish();
					}
				};
				if(dialog!=null)
					dialog.dismiss();
				alertDialog("数据保存成功，请确认！",onclick);
			}
		}
	}

}
