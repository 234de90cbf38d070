/*
 * Shows a form for one community emergency report made of eleven yes/no sections, each with its
 * own detail fields, and lets the user create, edit or confirm that report against a remote
 * service. onCreate reads the report id, status and section extras, binds every view in InitView,
 * then either starts DataProcessTask to load and fill an existing report or disables all detail
 * fields for a blank one. The save button copies the checked sections into an EmergencyDataClass,
 * turns it into JSON and posts it through DataProcessTaskResponse for a new report or
 * DataProcessTaskUpdate for an existing one, while the confirm button posts only the id through
 * DataProcessTaskSure. The fields dialog, report_id, status, reportName and user are shared
 * between the click handlers and the background tasks, and InitView must have run before any task
 * touches a view.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.EmergencyDataClass;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Each section pairs a yes/no RadioGroup with detail inputs whose enabled state follows that
 * group; the load task also locks the yes/no pair of every section that was saved as yes.
 */
public class NewFloodReportActivity extends BaseActivity {
	/**
	 * 关闭按钮
	 */
	Button btnBack;
	/**
	 * 标题
	 */
	TextView tvTitle;
	/**
	 * 地区名称
	 */
	TextView tvNewWaterFullCommunityName;

	/**
	 * 选择区域
	 */
	Button btnSelection;
	/**
	 * 保存
	 */
	Button btnAddWaterFull;

	/**
	 * 确认按钮
	 */
	Button btn_sure;

	RelativeLayout rlBack;
	/**
	 * foGarage is bound to the falling-objects group and fireGarage to the fire group (layout id
	 * rg_buiding_waterfull) in InitView.
	 */
	RadioGroup foGarage, fireGarage, rgGarage, is_waterGroup, rgBicyle,
			rgBuiding;

	/**
	 * Falling-objects section: the yes/no answer, whether measures were taken, and the inputs read
	 * only when falling_objects_yes is checked at save time.
	 */
	RadioButton fo_is_measures_yes, fo_is_measures_no, falling_objects_yes,
			falling_objects_no;

	/**
	 * Filled only by the date picker in onCreateDialog and never typed into, so its text is always
	 * the picker's zero-padded year-month-day form or whatever the load task wrote back.
	 */
	TextView fo_happen_date;
	EditText fo_part_name, fo_obj_name, fo_measures;
	/**
	 * Dialog id passed to showDialog by the date field's click listener and matched in
	 * onCreateDialog; any other id makes onCreateDialog return null.
	 */
	private static final int START_DATE_DIALOG = 0;
	/**
	 * Progress dialog shared by every path; onCreate and the save handler assign it, and each
	 * task's onPostExecute dismisses it after a null check because it is null until first shown.
	 */
	ProgressDialog dialog;
	/**
	 * The eleven yes/no groups; InitView gives each one a listener that enables its detail fields
	 * on yes and disables them on no.
	 */
	RadioGroup is_casualties, is_frozen, is_home_danger, is_trees_lodging,
			is_snow, is_outwater, is_electricity, is_elevator,
			fire_is_measures, fo_is_measures;
	/**
	 * Elevator-fault section; the four detail fields are only read when is_elevator_yes is checked
	 * at save time.
	 */
	RadioButton is_elevator_yes, is_elevator_no, fault_is_measures_yes,
			fault_is_measures_no;
	EditText fault_why, fault_type, df_duration, fault_measures;
	/**
	 * Power-outage section; po_Involves_number is sent through setPo_involves_number and filled
	 * back from getPo_involves_number.
	 */
	RadioButton is_electricity_yes, is_electricity_no, po_is_measures_yes,
			po_is_measures_no;
	EditText po_why, po_Involves_number, po_duration, po_measures;
	/**
	 * Water-outage section; ww_Involves_number is bound to the lower-case layout id
	 * ww_involves_number.
	 */
	RadioButton is_outwater_yes, is_outwater_no, ww_is_measures_yes,
			ww_is_measures_no;
	EditText ww_why, ww_Involves_number, ww_duration, ww_measures;
	/**
	 * Snow section; is_measures_yes and is_measures_no carry the snow section's measures answer,
	 * unlike the prefixed pairs of the other sections.
	 */
	RadioButton is_measures_yes, is_measures_no, is_snow_yes, is_snow_no;
	EditText vs_duration, vs_measures;
	RadioButton is_frozen_yes, is_frozen_no, vf_is_measures_yes,
			vf_is_measures_no;
	/**
	 * Frozen section: water-pipe, housing, building and measures text inputs.
	 */
	EditText vf_water_crack, vf_impact_hous, vf_Involves_build, vf_measures;

	/**
	 * Casualties section: one measures yes/no pair for injuries and one for deaths, both under the
	 * single is_casualties answer.
	 */
	RadioButton injured_is_measures_yes, injured_is_measures_no,
			death_is_measures_yes, death_is_measures_no, is_casualties_yes,
			is_casualties_no, is_home_danger_yes, is_home_danger_no,
			is_trees_lodging_yes, is_trees_lodging_no;
	/**
	 * Text inputs of the casualties and house-danger sections; each is sent only when its section
	 * is answered yes.
	 */
	EditText injured_number, injured_cause, injured_measures, death_number,
			death_cause, death_measures, hd_danger_causes,
			hd_concrete_located, hd_location, hd_describe;

	/**
	 * 房屋进水积水时间、高度（EditText）
	 */

	EditText iw_hous_duration, iw_ground_duration, iw_garage_duration,
			iw_nogarage_duration, hd_measures;
	/**
	 * All five depth spinners share wateradapter, so they offer the same list; hd_danger_type
	 * alone uses hddangertype.
	 */
	Spinner iw_hous_depth, iw_ground_depth, iw_garage_depth, iw_nogarage_depth,
			vs_depth_snow, hd_danger_type;

	/**
	 * Yes/no pairs for water ingress, house danger, fire and fallen trees, plus the measures pairs
	 * of the last three sections.
	 */
	RadioButton is_water_yes, is_water_no, hd_is_measures_yes,
			hd_is_measures_no, fireGarage_yes, fireGarage_no,
			tl_is_measures_yes, tl_is_measures_no, fire_is_measures_yes,
			fire_is_measures_no;

	/**
	 * 进水点数（EditText）
	 */

	EditText Into_water_number, tl_lodging_number, tl_duration,
			tl_measures, fire_why, tl_why, fire_duration, fire_measures,
			concrete_located, Involves_number;

	/**
	 * Both adapters are built from string arrays in InitView before any spinner receives one; the
	 * save path maps their displayed text to codes and the load path maps codes back to positions.
	 */
	ArrayAdapter<CharSequence> wateradapter = null;
	ArrayAdapter<CharSequence> hddangertype = null;
	/** 下拉框选中的值 **/
	String strbuildingspwaterdepth = "";

	/**
	 * 来源于地区的sectionid
	 */
	String sectId = "";
	/**
	 * 来源于地区的sectionname
	 */
	String sectName = "";
	/**
	 * Id
	 */
	String report_id = "";
	/**
	 * 上报状态
	 */
	String status = "";
	/**
	 * 上报名称
	 */
	String reportName = "";
	/**
	 * Intent that started this screen; its extras give report_id, status, sectId and sectName.
	 */
	Intent intent = null;

	/**
	 * Load task started from onCreate when a report id was passed.
	 */
	DataProcessTask dpt = null;
	/**
	 * 用户
	 */
	User user = null;
	/**
	 * Calendar taken when the date dialog is built, giving the picker its starting day.
	 */
	Calendar c = null;
	/**
	 * 开始时间
	 */
	String strRStartTime = "";

	/**
	 * 开始时间
	 */
	String strStartTime = "";

	/**
	 * Fixes the mode from the report_id extra: a non-empty id loads and later edits that report,
	 * an empty one starts a new report with every detail field disabled and the confirm button
	 * hidden.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_newfloodreport);
		// Registers this screen in the shared Configuration.LIST_ACTIVITY list kept outside this
		// class.
		Configuration.LIST_ACTIVITY.add(this);
		intent = getIntent();
		// These four extras are read once here; sectId goes into every saved entity and sectName
		// both titles the page and prefixes the generated report name.
		report_id = intent.getStringExtra("report_id");
		status = intent.getStringExtra("status");
		sectId = intent.getStringExtra("sectId");
		sectName = intent.getStringExtra("sectName");
		// The user returned here is read later for its dept type and is expanded into the
		// parameters of every save, edit and confirm request.
		user = getUser_2();
		// 底部菜单
		InitBottomAction();
		// 返回
		btnBack();
		// InitView binds every view field, so it must run before the load task fills them and
		// before changeEnable touches them.
		InitView();
		// 加载已有数据
		if (!ObjectUtil.isEmpty(report_id)) {
			// Modal progress dialog kept in the dialog field; DataProcessTask.onPostExecute
			// dismisses it once the load returns.
			dialog = ProgressDialog.show(NewFloodReportActivity.this,
					"请等待...", "正在加载数据，请稍候...", true);
			dpt = new DataProcessTask();
			// The id is passed as the argument, but doInBackground reads the report_id field,
			// which holds the same value.
			dpt.execute(report_id);
		} else {
			// Only detail inputs are disabled here; the yes/no buttons stay enabled, so picking
			// yes in a section fires its listener and unlocks just that section.
			changeEnable(false);
			// 已经为null，那么就不显示 确认 按钮了。
			btn_sure.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化控件
	 */

	private void InitView() {
		// Both adapters use the same item and drop-down layouts; the water adapter backs five
		// spinners and the danger-type adapter one.
		wateradapter = ArrayAdapter.createFromResource(
				NewFloodReportActivity.this, R.array.waterdepth,
				R.layout.myspinner);
		wateradapter.setDropDownViewResource(R.layout.spinner_template);
		// 危房类别下拉框
		hddangertype = ArrayAdapter.createFromResource(
				NewFloodReportActivity.this, R.array.hddangertype,
				R.layout.myspinner);
		hddangertype.setDropDownViewResource(R.layout.spinner_template);
		/**
		 * 是否电梯故障
		 */
		is_elevator_yes = (RadioButton) findViewById(R.id.is_elevator_yes);
		is_elevator_no = (RadioButton) findViewById(R.id.is_elevator_no);
		fault_is_measures_yes = (RadioButton) findViewById(R.id.fault_is_measures_yes);
		fault_is_measures_no = (RadioButton) findViewById(R.id.fault_is_measures_no);
		fault_why = (EditText) findViewById(R.id.fault_why);
		fault_type = (EditText) findViewById(R.id.fault_type);
		df_duration = (EditText) findViewById(R.id.df_duration);
		fault_measures = (EditText) findViewById(R.id.fault_measures);

		// This listener also fires when the load task calls setChecked on a button of this group,
		// so loaded values toggle the detail fields just as a tap does.
		is_elevator = (RadioGroup) findViewById(R.id.is_elevator);
		is_elevator
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The id is read back from the group; after clearCheck it is -1, neither
						// branch runs and the fields keep their current enabled state.
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_elevator_yes) {
							fault_is_measures_yes.setEnabled(true);
							fault_is_measures_no.setEnabled(true);
							fault_why.setEnabled(true);
							fault_type.setEnabled(true);
							df_duration.setEnabled(true);
							fault_measures.setEnabled(true);
						}
						if (id == R.id.is_elevator_no) {
							fault_is_measures_yes.setEnabled(false);
							fault_is_measures_no.setEnabled(false);
							fault_why.setEnabled(false);
							fault_type.setEnabled(false);
							df_duration.setEnabled(false);
							fault_measures.setEnabled(false);
						}
					}
				});
		/**
		 * 是否停电
		 */
		is_electricity_yes = (RadioButton) findViewById(R.id.is_electricity_yes);
		is_electricity_no = (RadioButton) findViewById(R.id.is_electricity_no);
		po_is_measures_yes = (RadioButton) findViewById(R.id.po_is_measures_yes);
		po_is_measures_no = (RadioButton) findViewById(R.id.po_is_measures_no);
		po_why = (EditText) findViewById(R.id.po_why);
		po_Involves_number = (EditText) findViewById(R.id.po_Involves_number);
		po_duration = (EditText) findViewById(R.id.po_duration);
		po_measures = (EditText) findViewById(R.id.po_measures);

		is_electricity = (RadioGroup) findViewById(R.id.is_electricity);
		is_electricity
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_electricity_yes) {
							po_is_measures_yes.setEnabled(true);
							po_is_measures_no.setEnabled(true);
							po_why.setEnabled(true);
							po_Involves_number.setEnabled(true);
							po_duration.setEnabled(true);
							po_measures.setEnabled(true);
						}
						if (id == R.id.is_electricity_no) {
							po_is_measures_yes.setEnabled(false);
							po_is_measures_no.setEnabled(false);
							po_why.setEnabled(false);
							po_Involves_number.setEnabled(false);
							po_duration.setEnabled(false);
							po_measures.setEnabled(false);
						}
					}
				});

		/**
		 * 是否停水
		 */
		is_outwater_yes = (RadioButton) findViewById(R.id.is_outwater_yes);
		is_outwater_no = (RadioButton) findViewById(R.id.is_outwater_no);
		ww_is_measures_yes = (RadioButton) findViewById(R.id.ww_is_measures_yes);
		ww_is_measures_no = (RadioButton) findViewById(R.id.ww_is_measures_no);
		ww_why = (EditText) findViewById(R.id.ww_why);
		ww_Involves_number = (EditText) findViewById(R.id.ww_involves_number);
		ww_duration = (EditText) findViewById(R.id.ww_duration);
		ww_measures = (EditText) findViewById(R.id.ww_measures);
		is_outwater = (RadioGroup) findViewById(R.id.is_outwater);
		is_outwater
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_outwater_yes) {
							ww_is_measures_yes.setEnabled(true);
							ww_is_measures_no.setEnabled(true);
							ww_why.setEnabled(true);
							ww_Involves_number.setEnabled(true);
							ww_duration.setEnabled(true);
							ww_measures.setEnabled(true);
						}
						if (id == R.id.is_outwater_no) {
							ww_is_measures_yes.setEnabled(false);
							ww_is_measures_no.setEnabled(false);
							ww_why.setEnabled(false);
							ww_Involves_number.setEnabled(false);
							ww_duration.setEnabled(false);
							ww_measures.setEnabled(false);
						}
					}
				});

		/**
		 * 是否积雪
		 */
		is_snow_yes = (RadioButton) findViewById(R.id.is_snow_yes);
		is_snow_no = (RadioButton) findViewById(R.id.is_snow_no);
		is_measures_yes = (RadioButton) findViewById(R.id.is_measures_yes);
		is_measures_no = (RadioButton) findViewById(R.id.is_measures_no);
		vs_duration = (EditText) findViewById(R.id.vs_duration);
		vs_measures = (EditText) findViewById(R.id.vs_measures);
		vs_depth_snow = (Spinner) findViewById(R.id.vs_depth_snow);
		vs_depth_snow.setAdapter(wateradapter);
		// Every depth and danger-type spinner writes its selected text into
		// strbuildingspwaterdepth, so that field holds the last selection made on any of them; the
		// save path reads each spinner's getSelectedItem directly instead.
		vs_depth_snow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				strbuildingspwaterdepth = wateradapter.getItem(position)
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// On yes the snow listener also enables vs_depth_snow, the only spinner toggled by this
		// group.
		is_snow = (RadioGroup) findViewById(R.id.is_snow);
		is_snow
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_snow_yes) {
							is_measures_yes.setEnabled(true);
							is_measures_no.setEnabled(true);
							vs_duration.setEnabled(true);
							vs_measures.setEnabled(true);
							vs_depth_snow.setEnabled(true);
						}
						if (id == R.id.is_snow_no) {
							is_measures_yes.setEnabled(false);
							is_measures_no.setEnabled(false);
							vs_duration.setEnabled(false);
							vs_measures.setEnabled(false);
							vs_depth_snow.setEnabled(false);
						}
					}
				});

		/**
		 * 是否冰冻
		 */
		is_frozen_yes = (RadioButton) findViewById(R.id.is_frozen_yes);
		is_frozen_no = (RadioButton) findViewById(R.id.is_frozen_no);
		vf_is_measures_yes = (RadioButton) findViewById(R.id.vf_is_measures_yes);
		vf_is_measures_no = (RadioButton) findViewById(R.id.vf_is_measures_no);
		vf_water_crack = (EditText) findViewById(R.id.vf_water_crack);
		vf_impact_hous = (EditText) findViewById(R.id.vf_impact_hous);
		vf_Involves_build = (EditText) findViewById(R.id.vf_Involves_build);
		vf_measures = (EditText) findViewById(R.id.vf_measures);
		is_frozen = (RadioGroup) findViewById(R.id.is_frozen);
		is_frozen
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_frozen_yes) {
							vf_is_measures_yes.setEnabled(true);
							vf_is_measures_no.setEnabled(true);
							vf_water_crack.setEnabled(true);
							vf_impact_hous.setEnabled(true);
							vf_Involves_build.setEnabled(true);
							vf_measures.setEnabled(true);
						}
						if (id == R.id.is_frozen_no) {
							vf_is_measures_yes.setEnabled(false);
							vf_is_measures_no.setEnabled(false);
							vf_water_crack.setEnabled(false);
							vf_impact_hous.setEnabled(false);
							vf_Involves_build.setEnabled(false);
							vf_measures.setEnabled(false);
						}
					}
				});

		/**
		 * 人员受伤死亡情况
		 */
		is_casualties_yes = (RadioButton) findViewById(R.id.is_casualties_yes);
		is_casualties_no = (RadioButton) findViewById(R.id.is_casualties_no);
		injured_is_measures_yes = (RadioButton) findViewById(R.id.injured_is_measures_yes);
		injured_is_measures_no = (RadioButton) findViewById(R.id.injured_is_measures_no);
		death_is_measures_yes = (RadioButton) findViewById(R.id.death_is_measures_yes);
		death_is_measures_no = (RadioButton) findViewById(R.id.death_is_measures_no);
		injured_number = (EditText) findViewById(R.id.injured_number);
		injured_cause = (EditText) findViewById(R.id.injured_cause);
		injured_measures = (EditText) findViewById(R.id.injured_measures);
		death_number = (EditText) findViewById(R.id.death_number);
		death_cause = (EditText) findViewById(R.id.death_cause);
		death_measures = (EditText) findViewById(R.id.death_measures);

		// Unlike the other sections, no yes answer here enables only part of the inputs; injury
		// and death details are switched as one block.
		is_casualties = (RadioGroup) findViewById(R.id.is_casualties);
		is_casualties
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_casualties_yes) {
							injured_is_measures_yes.setEnabled(true);
							injured_is_measures_no.setEnabled(true);
							death_is_measures_yes.setEnabled(true);
							death_is_measures_no.setEnabled(true);
							injured_number.setEnabled(true);
							injured_cause.setEnabled(true);
							injured_measures.setEnabled(true);
							death_number.setEnabled(true);
							death_cause.setEnabled(true);
							death_measures.setEnabled(true);
						}
						if (id == R.id.is_casualties_no) {
							injured_is_measures_yes.setEnabled(false);
							injured_is_measures_no.setEnabled(false);
							death_is_measures_yes.setEnabled(false);
							death_is_measures_no.setEnabled(false);
							injured_number.setEnabled(false);
							injured_cause.setEnabled(false);
							injured_measures.setEnabled(false);
							death_number.setEnabled(false);
							death_cause.setEnabled(false);
							death_measures.setEnabled(false);
						}
					}
				});

		/**
		 * 房屋情况
		 */
		is_home_danger_yes = (RadioButton) findViewById(R.id.is_Home_danger_yes);
		is_home_danger_no = (RadioButton) findViewById(R.id.is_Home_danger_no);
		hd_danger_causes = (EditText) findViewById(R.id.hd_danger_causes);
		hd_concrete_located = (EditText) findViewById(R.id.hd_concrete_located);
		hd_location = (EditText) findViewById(R.id.hd_location);
		hd_describe = (EditText) findViewById(R.id.hd_describe);
		hd_measures = (EditText) findViewById(R.id.hd_measures);
		hd_danger_type = (Spinner) findViewById(R.id.hd_danger_type);
		// The danger type spinner saves through CodesItem.DangerTypeMap, so its array entries must
		// match that map's keys for getCode to find a code.
		hd_danger_type.setAdapter(hddangertype);
		hd_danger_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						strbuildingspwaterdepth = hddangertype.getItem(position)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		hd_is_measures_yes = (RadioButton) findViewById(R.id.hd_is_measures_yes);
		hd_is_measures_no = (RadioButton) findViewById(R.id.hd_is_measures_no);

		// On yes the house-danger listener enables the danger type spinner along with the five
		// text inputs and the measures pair.
		is_home_danger = (RadioGroup) findViewById(R.id.is_Home_danger);
		is_home_danger
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_Home_danger_yes) {
							hd_danger_type.setEnabled(true);
							hd_danger_causes.setEnabled(true);
							hd_concrete_located.setEnabled(true);
							hd_location.setEnabled(true);
							hd_describe.setEnabled(true);
							hd_measures.setEnabled(true);
							hd_is_measures_yes.setEnabled(true);
							hd_is_measures_no.setEnabled(true);
						}
						if (id == R.id.is_Home_danger_no) {
							hd_danger_type.setEnabled(false);
							hd_danger_causes.setEnabled(false);
							hd_concrete_located.setEnabled(false);
							hd_location.setEnabled(false);
							hd_describe.setEnabled(false);
							hd_measures.setEnabled(false);
							hd_is_measures_yes.setEnabled(false);
							hd_is_measures_no.setEnabled(false);
						}
					}
				});

		/**
		 * 树木倒伏
		 */
		is_trees_lodging_yes = (RadioButton) findViewById(R.id.is_trees_lodging_yes);
		is_trees_lodging_no = (RadioButton) findViewById(R.id.is_trees_lodging_no);
		tl_why = (EditText) findViewById(R.id.tl_why);
		tl_lodging_number = (EditText) findViewById(R.id.tl_lodging_number);
		tl_duration = (EditText) findViewById(R.id.tl_duration);
		tl_measures = (EditText) findViewById(R.id.tl_measures);
		tl_is_measures_yes = (RadioButton) findViewById(R.id.tl_is_measures_yes);
		tl_is_measures_no = (RadioButton) findViewById(R.id.tl_is_measures_no);

		is_trees_lodging = (RadioGroup) findViewById(R.id.is_trees_lodging);
		is_trees_lodging
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_trees_lodging_yes) {
							tl_why.setEnabled(true);
							tl_lodging_number.setEnabled(true);
							tl_duration.setEnabled(true);
							tl_measures.setEnabled(true);
							tl_is_measures_yes.setEnabled(true);
							tl_is_measures_no.setEnabled(true);

						}
						if (id == R.id.is_trees_lodging_no) {
							tl_why.setEnabled(false);
							tl_lodging_number.setEnabled(false);
							tl_duration.setEnabled(false);
							tl_measures.setEnabled(false);
							tl_is_measures_yes.setEnabled(false);
							tl_is_measures_no.setEnabled(false);
						}
					}
				});
		/**
		 * 房屋进水
		 */
		is_water_yes = (RadioButton) findViewById(R.id.is_water_yes);
		is_water_no = (RadioButton) findViewById(R.id.is_water_no);
		Into_water_number = (EditText) findViewById(R.id.Into_water_number);
		iw_hous_depth = (Spinner) findViewById(R.id.iw_hous_depth);
		// Same shared adapter as the snow spinner, so a depth code saved from any of these five
		// spinners indexes the same list.
		iw_hous_depth.setAdapter(wateradapter);
		iw_hous_depth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				strbuildingspwaterdepth = wateradapter.getItem(position)
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		iw_hous_duration = (EditText) findViewById(R.id.iw_hous_duration);
		iw_ground_depth = (Spinner) findViewById(R.id.iw_ground_depth);
		iw_ground_depth.setAdapter(wateradapter);
		iw_ground_depth
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						strbuildingspwaterdepth = wateradapter.getItem(position)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		iw_ground_duration = (EditText) findViewById(R.id.iw_ground_duration);
		iw_garage_depth = (Spinner) findViewById(R.id.iw_garage_depth);
		iw_garage_depth.setAdapter(wateradapter);
		iw_garage_depth
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						strbuildingspwaterdepth = wateradapter.getItem(position)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		iw_garage_duration = (EditText) findViewById(R.id.iw_garage_duration);
		iw_nogarage_depth = (Spinner) findViewById(R.id.iw_nogarage_depth);
		iw_nogarage_depth.setAdapter(wateradapter);
		iw_nogarage_depth
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						strbuildingspwaterdepth = wateradapter.getItem(position)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		iw_nogarage_duration = (EditText) findViewById(R.id.iw_nogarage_duration);

		// On yes the water group enables all nine inputs of the section: the count, four depth
		// spinners and four durations.
		is_waterGroup = (RadioGroup) findViewById(R.id.is_water);
		is_waterGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.is_water_yes) {
							Into_water_number.setEnabled(true);
							iw_hous_depth.setEnabled(true);
							iw_hous_duration.setEnabled(true);
							iw_ground_depth.setEnabled(true);
							iw_ground_duration.setEnabled(true);
							iw_garage_depth.setEnabled(true);
							iw_garage_duration.setEnabled(true);
							iw_nogarage_depth.setEnabled(true);
							iw_nogarage_duration.setEnabled(true);
						}
						if (id == R.id.is_water_no) {
							Into_water_number.setEnabled(false);
							iw_hous_depth.setEnabled(false);
							iw_hous_duration.setEnabled(false);
							iw_ground_depth.setEnabled(false);
							iw_ground_duration.setEnabled(false);
							iw_garage_depth.setEnabled(false);
							iw_garage_duration.setEnabled(false);
							iw_nogarage_depth.setEnabled(false);
							iw_nogarage_duration.setEnabled(false);
						}
					}
				});
		/**
		 * 高空坠物
		 */
		falling_objects_yes = (RadioButton) findViewById(R.id.falling_objects_yes);
		falling_objects_no = (RadioButton) findViewById(R.id.falling_objects_no);
		fo_part_name = (EditText) findViewById(R.id.fo_part_name);
		fo_obj_name = (EditText) findViewById(R.id.fo_obj_name);
		fo_measures = (EditText) findViewById(R.id.fo_measures);
		fo_is_measures_yes = (RadioButton) findViewById(R.id.fo_is_measures_yes);
		fo_is_measures_no = (RadioButton) findViewById(R.id.fo_is_measures_no);
		fo_happen_date = (TextView) findViewById(R.id.fo_happen_date);
		// Clears the previous picked value and asks for the date dialog; showDialog builds it
		// through onCreateDialog only on first use and reuses it afterwards, so the starting day
		// is fixed when first opened.
		fo_happen_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strStartTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});
		// The falling-objects group also enables or disables the date field, so the picker cannot
		// be opened while this section is answered no.
		foGarage = (RadioGroup) findViewById(R.id.falling_objects);
		foGarage
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.falling_objects_yes) {
							fo_part_name.setEnabled(true);
							fo_obj_name.setEnabled(true);
							fo_measures.setEnabled(true);
							fo_is_measures_yes.setEnabled(true);
							fo_is_measures_no.setEnabled(true);
							fo_happen_date.setEnabled(true);
						}
						if (id == R.id.falling_objects_no) {
							fo_part_name.setEnabled(false);
							fo_obj_name.setEnabled(false);
							fo_measures.setEnabled(false);
							fo_is_measures_yes.setEnabled(false);
							fo_is_measures_no.setEnabled(false);
							fo_happen_date.setEnabled(false);
						}
					}
				});

		/**
		 * 火灾
		 */
		fireGarage_yes = (RadioButton) findViewById(R.id.rb_firename_yes);
		fireGarage_no = (RadioButton) findViewById(R.id.rb_isfirename_no);
		fire_why = (EditText) findViewById(R.id.fire_why);
		concrete_located = (EditText) findViewById(R.id.concrete_located);
		Involves_number = (EditText) findViewById(R.id.Involves_number);
		fire_duration = (EditText) findViewById(R.id.fire_duration);
		fire_measures = (EditText) findViewById(R.id.fire_measures);
		fire_is_measures_yes = (RadioButton) findViewById(R.id.fire_is_measures_yes);
		fire_is_measures_no = (RadioButton) findViewById(R.id.fire_is_measures_no);

		fireGarage = (RadioGroup) findViewById(R.id.rg_buiding_waterfull);
		fireGarage
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = group.getCheckedRadioButtonId();
						if (id == R.id.rb_firename_yes) {
							fire_why.setEnabled(true);
							concrete_located.setEnabled(true);
							Involves_number.setEnabled(true);
							fire_duration.setEnabled(true);
							fire_measures.setEnabled(true);
							fire_is_measures_yes.setEnabled(true);
							fire_is_measures_no.setEnabled(true);

						}
						if (id == R.id.rb_isfirename_no) {
							fire_why.setEnabled(false);
							concrete_located.setEnabled(false);
							Involves_number.setEnabled(false);
							fire_duration.setEnabled(false);
							fire_measures.setEnabled(false);
							fire_is_measures_no.setEnabled(false);
							fire_is_measures_yes.setEnabled(false);
						}
					}
				});
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("紧急情况上报");

		btnSelection = (Button) findViewById(R.id.btn_selection);

		// Saving asks for confirmation first; everything that builds and sends the entity runs
		// inside the positive button handler.
		btnAddWaterFull = (Button) findViewById(R.id.btn_addwaterfull);
		btnAddWaterFull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						NewFloodReportActivity.this);
				builder.setMessage("确定保存吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int which) {
								// A fresh entity is built on every save, and a section with
								// neither yes nor no checked sets no flag at all, leaving that
								// property as EmergencyDataClass initialises it.
								EmergencyDataClass en = new EmergencyDataClass();
								// 如果是火灾
								if (fireGarage_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "火灾";
									}
									en.setIs_fire(CodesItem.Shi);
									en.setFire_why(fire_why.getText().toString());
									en.setFire_duration(fire_duration.getText()
											.toString());
									en.setConcrete_located(concrete_located.getText()
											.toString());
									en.setInvolves_number(Involves_number.getText()
											.toString());
									en.setFire_measures(fire_measures
											.getText().toString());
									// If neither measures button is checked the measures flag is
									// left unset, not sent as Fou.
									if (fire_is_measures_yes.isChecked()) {
										en.setFire_is_measures(CodesItem.Shi);
									} else if (fire_is_measures_no.isChecked()) {
										en.setFire_is_measures(CodesItem.Fou);
									}

								} else if (fireGarage_no.isChecked()) {
									en.setIs_fire(CodesItem.Fou);
								}
								// 高空坠物
								if (falling_objects_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "高空坠物";
									}

									en.setIs_fallingobj(CodesItem.Shi);
									// The date field's text goes out as shown, normally the
									// picker's padded year-month-day string.
									en.setFo_happen_date(fo_happen_date
											.getText().toString());
									en.setFo_part_name(fo_part_name.getText()
											.toString());
									en.setFo_obj_name(fo_obj_name.getText()
											.toString());
									en.setFo_measures(fo_measures
											.getText().toString());
									if (fo_is_measures_yes.isChecked()) {
										en.setFo_is_measures(CodesItem.Shi);
									} else if (fo_is_measures_no.isChecked()) {
										en.setFo_is_measures(CodesItem.Fou);
									}
								} else if (falling_objects_no.isChecked()) {
									en.setIs_fallingobj(CodesItem.Fou);
								}

								// 如果小区进积水
								if (is_water_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "小区进积水";
									}
									en.setIs_water(CodesItem.Shi);
									en.setInto_water_number(Into_water_number.getText()
											.toString());
									// Each depth is sent as the code CodesItem.getCode finds for
									// the spinner's displayed text in DepthRangeMap. The load path
									// turns that code back into a position with Integer.valueOf,
									// so these codes have to be numeric and equal to the item's
									// index in the waterdepth array.
									en.setIw_hous_depth(CodesItem
											.getCode(
													CodesItem.DepthRangeMap,
													iw_hous_depth
															.getSelectedItem()
															.toString()));
									en.setIw_hous_duration(iw_hous_duration
											.getText().toString());

									en.setIw_ground_depth(CodesItem
											.getCode(
													CodesItem.DepthRangeMap,
													iw_ground_depth
															.getSelectedItem()
															.toString()));
									en.setIw_ground_duration(iw_ground_duration
											.getText().toString());
									en.setIw_garage_depth(CodesItem
											.getCode(
													CodesItem.DepthRangeMap,
													iw_garage_depth
															.getSelectedItem()
															.toString()));
									en.setIw_garage_duration(iw_garage_duration
											.getText().toString());
									en.setIw_nogarage_depth(CodesItem
											.getCode(
													CodesItem.DepthRangeMap,
													iw_nogarage_depth
															.getSelectedItem()
															.toString()));
									en.setIw_nogarage_duration(iw_nogarage_duration
											.getText().toString());
								}

								else if (is_water_no.isChecked()) {
									en.setIs_water(CodesItem.Fou);
								}
								// 如果树木倒伏
								if (is_trees_lodging_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "树木倒伏";
									}

									en.setIs_trees_lodging(CodesItem.Shi);
									en.setTl_why(tl_why.getText().toString());
									en.setTl_lodging_number(tl_lodging_number
											.getText().toString());
									en.setTl_duration(tl_duration.getText()
											.toString());
									en.setTl_measures(tl_measures
											.getText().toString());
									if (tl_is_measures_yes.isChecked()) {
										en.setTl_is_measures(CodesItem.Shi);
									} else if (tl_is_measures_no.isChecked()) {
										en.setTl_is_measures(CodesItem.Fou);
									}
								} else if (is_trees_lodging_no.isChecked()) {
									en.setIs_trees_lodging(CodesItem.Fou);
								}

								// 如果危房
								if (is_home_danger_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "房屋险情";
									}
									en.setIs_home_danger(CodesItem.Shi);
									en.setHd_danger_causes(hd_danger_causes
											.getText().toString());
									en.setHd_concrete_located(hd_concrete_located
											.getText().toString());
									// Sent the same way as the depth codes, and on load it becomes
									// a spinner position too, so DangerTypeMap codes must be
									// numeric indexes into the hddangertype array.
									en.setHd_danger_type(CodesItem
											.getCode(
													CodesItem.DangerTypeMap,
													hd_danger_type
															.getSelectedItem()
															.toString()));
									en.setHd_location(hd_location
											.getText().toString());
									en.setHd_describe(hd_describe
											.getText().toString());
									en.setHd_measures(hd_measures
											.getText().toString());
									if (hd_is_measures_yes.isChecked()) {
										en.setHd_is_measures(CodesItem.Shi);
									} else if (hd_is_measures_no.isChecked()) {
										en.setHd_is_measures(CodesItem.Fou);
									}
								} else if (is_home_danger_no.isChecked()) {
									en.setIs_home_danger(CodesItem.Fou);
								}

								// 如果人员伤亡
								if (is_casualties_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "人员伤亡";
									}
									en.setIs_casualties(CodesItem.Shi);
									en.setInjured_number(injured_number
											.getText().toString());
									en.setInjured_cause(injured_cause
											.getText().toString());
									en.setInjured_measures(injured_measures
											.getText().toString());
									// Injury and death each have their own measures flag; both are
									// left unset when neither of their buttons is checked.
									if (injured_is_measures_yes.isChecked()) {
										en.setInjured_is_measures(CodesItem.Shi);
									} else if (injured_is_measures_no
											.isChecked()) {
										en.setInjured_is_measures(CodesItem.Fou);
									}
									en.setDeath_number(death_number
											.getText().toString());
									en.setDeath_cause(death_cause
											.getText().toString());
									en.setDeath_measures(death_measures
											.getText().toString());
									if (death_is_measures_yes.isChecked()) {
										en.setDeath_is_measures(CodesItem.Shi);
									} else if (death_is_measures_no
											.isChecked()) {
										en.setDeath_is_measures(CodesItem.Fou);
									}
								} else if (is_casualties_no.isChecked()) {
									en.setIs_casualties(CodesItem.Fou);
								}
								// 如果小区冰冻
								if (is_frozen_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "小区冰冻";
									}
									en.setIs_frozen(CodesItem.Shi);
									en.setVf_water_crack(vf_water_crack.getText()
											.toString());
									en.setVf_impact_hous(vf_impact_hous.getText()
											.toString());
									en.setVf_involves_build(vf_Involves_build.getText()
											.toString());
									en.setVf_measures(vf_measures
											.getText().toString());
									if (vf_is_measures_yes.isChecked()) {
										en.setVf_is_measures(CodesItem.Shi);
									} else if (vf_is_measures_no.isChecked()) {
										en.setVf_is_measures(CodesItem.Fou);
									}
								}

								else if (is_frozen_no.isChecked()) {
									en.setIs_frozen(CodesItem.Fou);
								}

								// 如果积雪
								if (is_snow_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "小区积雪";
									}
									en.setIs_snow(CodesItem.Shi);
									// The snow depth comes from the same shared depth list and
									// DepthRangeMap as the four water-ingress depths.
									en.setVs_depth_snow(CodesItem
											.getCode(
													CodesItem.DepthRangeMap,
													vs_depth_snow
															.getSelectedItem()
															.toString()));
									en.setVs_duration(vs_duration
											.getText().toString());
									en.setVs_measures(vs_measures
											.getText().toString());
									if (is_measures_yes.isChecked()) {
										en.setIs_measures(CodesItem.Shi);
									} else if (is_measures_no.isChecked()) {
										en.setIs_measures(CodesItem.Fou);
									}
								} else if (is_snow_no.isChecked()) {
									en.setIs_snow(CodesItem.Fou);
								}

								// 如果有断水
								if (is_outwater_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "小区断水";
									}
									en.setIs_outwater(CodesItem.Shi);
									en.setWw_why(ww_why.getText().toString());
									en.setWw_involves_number(ww_Involves_number.getText()
											.toString());
									en.setWw_duration(ww_duration
											.getText().toString());
									en.setWw_measures(ww_measures
											.getText().toString());
									if (ww_is_measures_yes.isChecked()) {
										en.setWw_is_measures(CodesItem.Shi);
									} else if (ww_is_measures_no.isChecked()) {
										en.setWw_is_measures(CodesItem.Fou);
									}
								} else if (is_outwater_no.isChecked()) {
									en.setIs_outwater(CodesItem.Fou);
								}

								// 如果有断电
								if (is_electricity_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "小区断电";
									}
									en.setIs_electricity(CodesItem.Shi);
									en.setPo_why(po_why.getText().toString());
									en.setPo_involves_number(po_Involves_number.getText()
											.toString());
									en.setPo_duration(po_duration
											.getText().toString());
									en.setPo_measures(po_measures
											.getText().toString());
									if (po_is_measures_yes.isChecked()) {
										en.setPo_is_measures(CodesItem.Shi);
									} else if (po_is_measures_no.isChecked()) {
										en.setPo_is_measures(CodesItem.Fou);
									}
								} else if (is_electricity_no.isChecked()) {
									en.setIs_electricity(CodesItem.Fou);
								}

								// 如果电梯故障
								if (is_elevator_yes.isChecked()) {
									if (ObjectUtil.isEmpty(reportName)) {
										reportName = sectName + "电梯故障";
									}
									en.setIs_elevator(CodesItem.Shi);
									en.setFault_why(fault_why.getText()
											.toString());
									en.setFault_type(fault_type.getText()
											.toString());
									en.setDf_duration(df_duration
											.getText().toString());
									en.setFault_measures(fault_measures
											.getText().toString());
									if (fault_is_measures_yes.isChecked()) {
										en.setFault_is_measures(CodesItem.Shi);
									} else if (fault_is_measures_no
											.isChecked()) {
										en.setFault_is_measures(CodesItem.Fou);
									}
								} else if (is_elevator_no.isChecked()) {
									en.setIs_elevator(CodesItem.Fou);
								}

								// The section id from the intent is attached whether or not any
								// section is yes.
								en.setSect_id(sectId);
								// 上报状态，
								if (ObjectUtil.isEmpty(status)) {
									status = "00";
								} else {
									if ("00".equals(status)
											&& "93".equals(user
													.getDeptType())) {
										status = "03";
									}
								}
								en.setReport_status(status);

								// 一个都没选择
								if (ObjectUtil.isEmpty(reportName)) {
									DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int which) {
										}
									};
									alertDialog("请至少选择一个项！", onclick);
								} else {
									// The progress dialog goes into the shared field so whichever
									// task runs can dismiss it in onPostExecute.
									dialog = ProgressDialog
											.show(NewFloodReportActivity.this,
													"请等待...", "正在保存数据，请稍候...",
													true);
									// A new report gets the generated name and the system date
									// before serialising; an edit only adds the existing id,
									// leaving the name and date properties unset in the entity.
									if (ObjectUtil.isEmpty(report_id)) {
										en.setReport_name(reportName);
										// 上报日期
										en.setReport_date(DateUtil
												.getSysDate());
										DataProcessTaskResponse dptr = new DataProcessTaskResponse();
										// The whole entity is sent as a single JSON string
										// parameter named entityJson.
										String entityJson = ObjectUtil
												.BenToJson(en);
										dptr.execute(entityJson);
									} else {
										en.setReport_id(report_id);
										String entityJson = ObjectUtil
												.BenToJson(en);
										DataProcessTaskUpdate dptu = new DataProcessTaskUpdate();
										dptu.execute(entityJson);
									}
								}
							}
						});
				// Cancelling only closes the confirmation; no entity is built.
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});

		// The confirm button is shown only by the load task, for dept type "93" with a status
		// other than "01", and stays gone on a new report.
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						NewFloodReportActivity.this);
				builder.setMessage("确认后不可修改,确定保存吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int which) {
								// Confirmation posts only the stored report_id and the user's
								// fields; nothing typed into the form is sent, and no progress
								// dialog is shown first.
								DataProcessTaskSure dpts = new DataProcessTaskSure();
								dpts.execute();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});

		// Header label showing the section name passed in the intent.
		tvNewWaterFullCommunityName = (TextView) findViewById(R.id.tittle);
		tvNewWaterFullCommunityName.setText(sectName);
	}

	/**
	 * 改变所有都能点击不能点击
	 * 
	 * @param bool
	 */
	private void changeEnable(boolean bool) {
		// Sets every detail input of all eleven sections to the same state but never the yes/no
		// buttons, which the load task disables separately when the form turns read-only.
		fault_is_measures_yes.setEnabled(bool);
		fault_is_measures_no.setEnabled(bool);
		fault_why.setEnabled(bool);
		fault_type.setEnabled(bool);
		df_duration.setEnabled(bool);
		fault_measures.setEnabled(bool);
		po_is_measures_yes.setEnabled(bool);
		po_is_measures_no.setEnabled(bool);
		po_why.setEnabled(bool);
		po_Involves_number.setEnabled(bool);
		po_duration.setEnabled(bool);
		po_measures.setEnabled(bool);
		ww_is_measures_yes.setEnabled(bool);
		ww_is_measures_no.setEnabled(bool);
		ww_why.setEnabled(bool);
		ww_Involves_number.setEnabled(bool);
		ww_duration.setEnabled(bool);
		ww_measures.setEnabled(bool);
		is_measures_yes.setEnabled(bool);
		is_measures_no.setEnabled(bool);
		vs_duration.setEnabled(bool);
		vs_measures.setEnabled(bool);
		vs_depth_snow.setEnabled(bool);
		vf_is_measures_yes.setEnabled(bool);
		vf_is_measures_no.setEnabled(bool);
		vf_water_crack.setEnabled(bool);
		vf_impact_hous.setEnabled(bool);
		vf_Involves_build.setEnabled(bool);
		vf_measures.setEnabled(bool);
		injured_is_measures_yes.setEnabled(bool);
		injured_is_measures_no.setEnabled(bool);
		death_is_measures_yes.setEnabled(bool);
		death_is_measures_no.setEnabled(bool);
		injured_number.setEnabled(bool);
		injured_cause.setEnabled(bool);
		injured_measures.setEnabled(bool);
		death_number.setEnabled(bool);
		death_cause.setEnabled(bool);
		death_measures.setEnabled(bool);
		hd_danger_type.setEnabled(bool);
		hd_danger_causes.setEnabled(bool);
		hd_concrete_located.setEnabled(bool);
		hd_location.setEnabled(bool);
		hd_describe.setEnabled(bool);
		hd_measures.setEnabled(bool);
		hd_is_measures_yes.setEnabled(bool);
		hd_is_measures_no.setEnabled(bool);
		tl_why.setEnabled(bool);
		tl_lodging_number.setEnabled(bool);
		tl_duration.setEnabled(bool);
		tl_measures.setEnabled(bool);
		tl_is_measures_yes.setEnabled(bool);
		tl_is_measures_no.setEnabled(bool);
		Into_water_number.setEnabled(bool);
		iw_hous_depth.setEnabled(bool);
		iw_hous_duration.setEnabled(bool);
		iw_ground_depth.setEnabled(bool);
		iw_ground_duration.setEnabled(bool);
		iw_garage_depth.setEnabled(bool);
		iw_garage_duration.setEnabled(bool);
		iw_nogarage_depth.setEnabled(bool);
		iw_nogarage_duration.setEnabled(bool);
		fo_part_name.setEnabled(bool);
		fo_obj_name.setEnabled(bool);
		fo_measures.setEnabled(bool);
		fire_duration.setEnabled(bool);
		fo_is_measures_yes.setEnabled(bool);
		fo_is_measures_no.setEnabled(bool);
		fo_happen_date.setEnabled(bool);
		fire_why.setEnabled(bool);
		concrete_located.setEnabled(bool);
		Involves_number.setEnabled(bool);
		fire_duration.setEnabled(bool);
		fire_measures.setEnabled(bool);
		fire_is_measures_no.setEnabled(bool);
		fire_is_measures_yes.setEnabled(bool);
		
	}

	/*
	 * 日期
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds a dialog only for START_DATE_DIALOG; any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case START_DATE_DIALOG:
			// Today's date becomes the picker's starting day.
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// DatePicker months are zero-based, so one is added; year is padded to
							// four digits and month and day to two, so a month index of 2 with day
							// 7 yields "-03-07" after the year.
							strRStartTime = (new StringBuilder()
									.append(String.format("%1$04d", year))
									.append("-")
									.append(String
											.format("%1$02d", monthOfYear + 1))
									.append("-")
									.append(String.format("%1$02d", dayOfMonth))
									.toString());
							// Both time fields end up holding the same picked string, which is
							// also what the save handler reads back from fo_happen_date.
							strStartTime = strRStartTime;
							fo_happen_date.setText(strRStartTime);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	/**
	 * 加载已有的上报数据
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		/**
		 * Fetches the stored report for report_id on a worker thread; onPostExecute fills each
		 * section, locks the yes/no pair of every yes section and then sets the page mode from
		 * dept type and status.
		 */
		@Override
		protected String doInBackground(String... strings) {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam.put("report_id", report_id);
			// Blocking network call, which is why it runs in doInBackground and not on the UI
			// thread.
			String strJson = NetworkUtil.post("/disaster/getEmergencyInfoSDO.do",
					hmParam);
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// A non-empty string from isDataError is the message to show, and the form is then
			// left unfilled.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				alertDialog(error);
			} else {
				EmergencyDataClass edc = new EmergencyDataClass();
				// jsonToObj yields an array and only its first element is used as the loaded
				// report.
				Object[] obj = ObjectUtil.jsonToObj(
						strJson, EmergencyDataClass.class);
				edc = (EmergencyDataClass) obj[0];
				// For a yes section the yes/no pair is disabled, which does not stop setChecked;
				// checking yes fires the group listener and enables the detail inputs so the
				// stored values can still be edited. A no section disables its details directly
				// but leaves its yes/no buttons enabled, so the user can still switch it to yes.
				if (CodesItem.Shi.equals(edc.getIs_fire())) {
					fireGarage_yes.setEnabled(false);
					fireGarage_no.setEnabled(false);
					fireGarage_yes.setChecked(true);
					fire_why.setText(edc
							.getFire_why());
					concrete_located.setText(edc
							.getConcrete_located());
					Involves_number.setText(edc
							.getInvolves_number());
					fire_duration.setText(edc
							.getFire_duration());
					if (CodesItem.Shi.equals(edc.getFire_is_measures())) {
						fire_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getFire_is_measures())) {
						fire_is_measures_no.setChecked(true);
					}
					fire_measures.setText(edc
							.getFire_measures());
				} else {
					fireGarage_no.setChecked(true);
					fire_why.setEnabled(false);
					concrete_located.setEnabled(false);
					Involves_number.setEnabled(false);
					fire_duration.setEnabled(false);
					fire_measures.setEnabled(false);
					fire_is_measures_no.setEnabled(false);
					fire_is_measures_yes.setEnabled(false);
				}
				if (CodesItem.Shi.equals(edc.getIs_fallingobj())) {
					falling_objects_yes.setChecked(true);
					falling_objects_yes.setEnabled(false);
					falling_objects_no.setEnabled(false);
					fo_part_name.setText(edc
							.getFo_part_name());
					fo_obj_name.setText(edc
							.getFo_obj_name());
					fo_measures.setText(edc
							.getFo_measures());
					if (CodesItem.Shi.equals(edc.getFo_is_measures())) {
						fo_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getFo_is_measures())) {
						fo_is_measures_no.setChecked(true);
					}
					// The stored date is converted for display by DateUtil.formatFromDB before it
					// reaches the field.
					fo_happen_date.setText(DateUtil
							.formatFromDB(edc
									.getFo_happen_date()));
				} else {
					falling_objects_no.setChecked(true);
					fo_part_name.setEnabled(false);
					fo_obj_name.setEnabled(false);
					fo_measures.setEnabled(false);
					fo_is_measures_yes.setEnabled(false);
					fo_is_measures_no.setEnabled(false);
					fo_happen_date.setEnabled(false);
				}
				

				
				if (CodesItem.Shi.equals(edc.getIs_water())) {
					is_water_yes.setChecked(true);
					is_water_yes.setEnabled(false);
					is_water_no.setEnabled(false);
					Into_water_number.setText(edc
							.getInto_water_number());
					// An empty code keeps position 0, the first entry of the depth list; a
					// non-empty one must parse as an integer index within that list.
					int option = 0;
					if (!ObjectUtil.isEmpty(edc.getIw_hous_depth())) {
						option = (int) Integer.valueOf(edc
								.getIw_hous_depth());
					}
					// setSelection also fires the spinner's item listener, which overwrites
					// strbuildingspwaterdepth with this entry's text.
					iw_hous_depth.setSelection(option);
					iw_hous_duration.setText(edc
							.getIw_hous_duration());
					int option_id = 0;
					if (!ObjectUtil.isEmpty(edc.getIw_ground_depth())) {
						option_id = (int) Integer.valueOf(edc
								.getIw_ground_depth());
					}
					iw_ground_depth.setSelection(option_id);
					iw_ground_duration.setText(edc
							.getIw_ground_duration());
					option_id = 0;
					if (!ObjectUtil.isEmpty(edc.getIw_garage_depth())) {
						option_id = (int) Integer.valueOf(edc
								.getIw_garage_depth());
					}
					iw_garage_depth.setSelection(option_id);
					iw_garage_duration.setText(edc
							.getIw_garage_duration());
					option_id = 0;
					if (!ObjectUtil.isEmpty(edc.getIw_nogarage_depth())) {
						option_id = (int) Integer.valueOf(edc
								.getIw_nogarage_depth());
					}
					iw_nogarage_depth.setSelection(option_id);
					iw_nogarage_duration.setText(edc
							.getIw_nogarage_duration());

				} else {
					is_water_no.setChecked(true);
					Into_water_number.setEnabled(false);
					iw_hous_depth.setEnabled(false);
					iw_hous_duration.setEnabled(false);
					iw_ground_depth.setEnabled(false);
					iw_ground_duration.setEnabled(false);
					iw_garage_depth.setEnabled(false);
					iw_garage_duration.setEnabled(false);
					iw_nogarage_depth.setEnabled(false);
					iw_nogarage_duration.setEnabled(false);
				}
				
				if (CodesItem.Shi.equals(edc.getIs_trees_lodging())) {
					is_trees_lodging_yes.setChecked(true);
					is_trees_lodging_yes.setEnabled(false);
					is_trees_lodging_no.setEnabled(false);
					tl_why.setText(edc.getTl_why());
					tl_lodging_number.setText(edc
							.getTl_lodging_number());
					tl_duration.setText(edc
							.getTl_duration());
					tl_measures.setText(edc
							.getTl_measures());
					if (CodesItem.Shi.equals(edc.getTl_is_measures())) {
						tl_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getTl_is_measures())) {
						tl_is_measures_no.setChecked(true);
					}

				} else {
					is_trees_lodging_no.setChecked(true);
					tl_why.setEnabled(false);
					tl_lodging_number.setEnabled(false);
					tl_duration.setEnabled(false);
					tl_measures.setEnabled(false);
					tl_is_measures_yes.setEnabled(false);
					tl_is_measures_no.setEnabled(false);
				}
				
				if (CodesItem.Shi.equals(edc.getIs_home_danger())) {
					is_home_danger_yes.setChecked(true);
					is_home_danger_no.setEnabled(false);
					is_home_danger_yes.setEnabled(false);
					hd_danger_causes.setText(edc
							.getHd_danger_causes());
					hd_concrete_located.setText(edc
							.getHd_concrete_located());
					hd_location.setText(edc.getHd_location());
					hd_describe.setText(edc
							.getHd_describe());
					hd_measures.setText(edc
							.getHd_measures());
					// The danger type code is parsed into a position in the hddangertype list the
					// same way, defaulting to the first entry when empty.
					int option_id = 0;
					if (!ObjectUtil.isEmpty(edc.getHd_danger_type())) {
						option_id = (int) Integer.valueOf(edc
								.getHd_danger_type());
					}
					hd_danger_type.setSelection(option_id);
					if (CodesItem.Shi.equals(edc.getHd_is_measures())) {
						hd_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getHd_is_measures())) {
						hd_is_measures_no.setChecked(true);
					}
				} else {
					is_home_danger_no.setChecked(true);
					hd_danger_type.setEnabled(false);
					hd_danger_causes.setEnabled(false);
					hd_concrete_located.setEnabled(false);
					hd_location.setEnabled(false);
					hd_describe.setEnabled(false);
					hd_measures.setEnabled(false);
					hd_is_measures_yes.setEnabled(false);
					hd_is_measures_no.setEnabled(false);
				}

				if (CodesItem.Shi.equals(edc.getIs_casualties())) {
					is_casualties_yes.setChecked(true);
					is_casualties_yes.setEnabled(false);
					is_casualties_no.setEnabled(false);
					injured_measures.setText(edc
							.getInjured_measures());
					death_measures.setText(edc
							.getDeath_measures());
					if (CodesItem.Shi.equals(edc.getInjured_is_measures())) {
						injured_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc
							.getInjured_is_measures())) {
						injured_is_measures_no.setChecked(true);
					}
					if (CodesItem.Shi.equals(edc.getDeath_is_measures())) {
						death_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getDeath_is_measures())) {
						death_is_measures_no.setChecked(true);
					}
					injured_number.setText(edc
							.getInjured_number());
					injured_cause.setText(edc
							.getInjured_cause());
					death_number.setText(edc
							.getDeath_number());
					death_cause.setText(edc
							.getDeath_cause());

				} else {
					is_casualties_no.setChecked(true);
					injured_is_measures_yes.setEnabled(false);
					injured_is_measures_no.setEnabled(false);
					death_is_measures_yes.setEnabled(false);
					death_is_measures_no.setEnabled(false);
					injured_number.setEnabled(false);
					injured_cause.setEnabled(false);
					injured_measures.setEnabled(false);
					death_number.setEnabled(false);
					death_cause.setEnabled(false);
					death_measures.setEnabled(false);
				}

				if (CodesItem.Shi.equals(edc.getIs_frozen())) {
					is_frozen_yes.setEnabled(false);
					is_frozen_no.setEnabled(false);
					is_frozen_yes.setChecked(true);
					vf_measures.setText(edc
							.getVf_measures());
					if (CodesItem.Shi.equals(edc.getVf_is_measures())) {
						vf_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getVf_is_measures())) {
						vf_is_measures_no.setChecked(true);
					}
					vf_water_crack.setText(edc
							.getVf_water_crack());
					vf_impact_hous.setText(edc
							.getVf_impact_hous());
					vf_Involves_build.setText(edc
							.getVf_involves_build());

				} else {
					is_frozen_no.setChecked(true);
					vf_is_measures_yes.setEnabled(false);
					vf_is_measures_no.setEnabled(false);
					vf_water_crack.setEnabled(false);
					vf_impact_hous.setEnabled(false);
					vf_Involves_build.setEnabled(false);
					vf_measures.setEnabled(false);

				}
				
				if (CodesItem.Shi.equals(edc.getIs_snow())) {
					is_snow_yes.setEnabled(false);
					is_snow_no.setEnabled(false);
					is_snow_yes.setChecked(true);
					is_snow_no.setChecked(false);  
					vs_measures.setText(edc
							.getVs_measures());
					if (CodesItem.Shi.equals(edc.getIs_measures())) {
						is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getIs_measures())) {
						is_measures_no.setChecked(true);
					}
					vs_duration.setText(edc
							.getVs_duration());
					// Snow depth is restored by position exactly like the four water-ingress
					// depths.
					int option_id = 0;
					if (!ObjectUtil.isEmpty(edc.getVs_depth_snow())) {
						option_id = (int) Integer.valueOf(edc
								.getVs_depth_snow());
					}
					vs_depth_snow.setSelection(option_id);
					

				} else { 
					is_snow_no.setChecked(true);
					is_measures_yes.setEnabled(false);
					is_measures_no.setEnabled(false);
					vs_duration.setEnabled(false);
					vs_measures.setEnabled(false);
					vs_depth_snow.setEnabled(false);

				}
				
				if (CodesItem.Shi.equals(edc.getIs_outwater())) {
					is_outwater_yes.setChecked(true);
					is_outwater_no.setEnabled(false);
					is_outwater_yes.setEnabled(false);
					ww_measures.setText(edc
							.getWw_measures());
					if (CodesItem.Shi.equals(edc.getWw_is_measures())) {
						ww_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getWw_is_measures())) {
						ww_is_measures_no.setChecked(true);
					}
					ww_why.setText(edc.getWw_why());
					ww_Involves_number.setText(edc.getWw_involves_number());
					ww_duration.setText(edc
							.getWw_duration());
				} else {
					is_outwater_no.setChecked(true);
					ww_is_measures_yes.setEnabled(false);
					ww_is_measures_no.setEnabled(false);
					ww_why.setEnabled(false); 
					ww_Involves_number.setEnabled(false);
					ww_duration.setEnabled(false);
					ww_measures.setEnabled(false); 
				}
				
				if (CodesItem.Shi.equals(edc.getIs_electricity())) {
					is_electricity_yes.setEnabled(false);
					is_electricity_no.setEnabled(false);
					is_electricity_yes.setChecked(true);
					po_why.setText(edc.getPo_why());
					po_Involves_number.setText(edc
							.getPo_involves_number());
					po_duration.setText(edc.getPo_duration());
					po_measures.setText(edc.getPo_measures());
					if (CodesItem.Shi.equals(edc.getPo_is_measures())) {
						po_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getPo_is_measures())) {
						po_is_measures_no.setChecked(true);
					}
				} else {
					is_electricity_no.setChecked(true);
					po_is_measures_yes.setEnabled(false);
					po_is_measures_no.setEnabled(false);
					po_why.setEnabled(false);
					po_Involves_number.setEnabled(false);
					po_duration.setEnabled(false);
					po_measures.setEnabled(false);
				}
				
				if (CodesItem.Shi.equals(edc.getIs_elevator())) {
					is_elevator_yes.setEnabled(false);
					is_elevator_no.setEnabled(false);
					is_elevator_yes.setChecked(true);
					fault_why.setText(edc.getFault_why());
					fault_type.setText(edc.getFault_type());
					df_duration.setText(edc
							.getDf_duration());
					fault_measures.setText(edc.getFault_measures());
					if (CodesItem.Shi.equals(edc.getFault_is_measures())) {
						fault_is_measures_yes.setChecked(true);
					} else if (CodesItem.Fou.equals(edc.getFault_is_measures())) {
						fault_is_measures_no.setChecked(true);
					}
				} else {
					is_elevator_no.setChecked(true);
					fault_is_measures_yes.setEnabled(false);
					fault_is_measures_no.setEnabled(false);
					fault_why.setEnabled(false);
					fault_type.setEnabled(false);
					df_duration.setEnabled(false);
					fault_measures.setEnabled(false);
				}
				
				/**
				 * btn_sure的显示: 部门类型为94或83且未确认时隐藏；
				 * 部门类型为93且未确认时显示；其余情况全部只读。
				 */

				if (!"94".equals(user.getDeptType())
						&& !"83".equals(user.getDeptType())
						|| "01".equals(status)) {
					if ("93".equals(user.getDeptType())
							&& !"01".equals(status)) {
						btn_sure.setVisibility(View.VISIBLE);
					} else {
						// Read-only mode: every yes/no button is disabled here, changeEnable
						// disables every detail input, and both the save and confirm buttons are
						// hidden, leaving no way to send anything from this screen.
						is_elevator_yes.setEnabled(false);
						is_elevator_no.setEnabled(false);
						is_electricity_yes.setEnabled(false);
						is_electricity_no.setEnabled(false);
						is_outwater_no.setEnabled(false);
						is_outwater_yes.setEnabled(false);
						is_snow_yes.setEnabled(false);
						is_snow_no.setEnabled(false);
						is_frozen_yes.setEnabled(false);
						is_frozen_no.setEnabled(false);
						falling_objects_yes.setEnabled(false);
						falling_objects_no.setEnabled(false);
						is_casualties_yes.setEnabled(false);
						is_casualties_no.setEnabled(false);
						is_home_danger_no.setEnabled(false);
						is_home_danger_yes.setEnabled(false);
						is_trees_lodging_yes.setEnabled(false);
						is_trees_lodging_no.setEnabled(false);
						is_water_yes.setEnabled(false);
						is_water_no.setEnabled(false);
						fireGarage_yes.setEnabled(false);
						fireGarage_no.setEnabled(false);
						changeEnable(false);
						btnAddWaterFull.setVisibility(View.GONE);
						btn_sure.setVisibility(View.GONE);
					}
				} else {
					// Dept type "94" or "83" with a status other than "01" keeps the save button
					// and any inputs the load left enabled, but never shows the confirm button.
					btn_sure.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 保存新的上报数据
	 */
	public class DataProcessTaskResponse extends
			AsyncTask<String, Integer, String> {
		/**
		 * The user's fields, as turned into a map by ObjToMap, form the base of the request, and
		 * the serialised entity is added on top under entityJson.
		 */
		@Override
		protected String doInBackground(String... param) {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("entityJson", param[0]);
			String strJson = NetworkUtil.post(
					"/disaster/saveEmergencyInfoSDO.do",
					hmParam);
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// On failure the message is shown and the screen stays open with its inputs intact, so
			// the user can save again.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {
						// On success, pressing OK opens the report list for the same section,
						// passing sectId and sectName again, and then finishes this screen.
						Intent intentD = new Intent(
								NewFloodReportActivity.this,
								DisasterListActivity.class);
						intentD.putExtra("sectId", sectId);
						intentD.putExtra("sectName", sectName);
						startActivity(intentD);
						Configuration.LIST_ACTIVITY
								.remove(this);
						NewFloodReportActivity.this.finish();
					}
				};
				alertDialog("数据上报成功，请确认！", onclick);
			}
		}
	}


	/**
	 * 确认上报数据
	 */
	public class DataProcessTaskSure extends AsyncTask<String, Integer, String> {
		/**
		 * Sends the confirm request for report_id along with the user's fields; execute is called
		 * with no arguments, so param is empty and never read.
		 */
		@Override
		protected String doInBackground(String... param) {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("report_id", report_id);
			String strJson = NetworkUtil.post(
					"/disaster/sureEmergencyInfoSDO.do", hmParam);
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// No dialog is shown before this task, so this dismisses whatever the dialog field
			// still holds, normally the load dialog that was already dismissed.
			if (dialog != null) {
				dialog.dismiss();
			}
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {
						// After a successful confirmation, OK returns to the report list for the
						// same section and closes this screen.
						Intent intentD = new Intent(
								NewFloodReportActivity.this,
								DisasterListActivity.class);
						intentD.putExtra("sectId", sectId);
						intentD.putExtra("sectName", sectName);
						startActivity(intentD);
						Configuration.LIST_ACTIVITY
								.remove(this);
						NewFloodReportActivity.this.finish();
					}
				};
				alertDialog("数据已成功确认！", onclick);
			}
		}
	}

	/**
	 * 编辑已有的上报数据
	 */
	public class DataProcessTaskUpdate extends AsyncTask<String, Integer, String> {
		/**
		 * Sends the edited entity, which carries the existing report id, to the edit endpoint with
		 * the user's fields as the remaining parameters.
		 */
		@Override
		protected String doInBackground(String... param) {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("entityJson", param[0]);
			String strJson = NetworkUtil.post(
					"/disaster/editEmergencyInfoSDO.do", hmParam);

			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Failure shows the message and keeps the form; success shows an alert whose OK
			// returns to the section's report list.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {
						// Same exit as after a new save: the list screen is opened with the
						// section extras and this screen finishes.
						Intent intentD = new Intent(
								NewFloodReportActivity.this,
								DisasterListActivity.class);
						intentD.putExtra("sectId", sectId);
						intentD.putExtra("sectName", sectName);
						startActivity(intentD);
						Configuration.LIST_ACTIVITY
								.remove(this);
						NewFloodReportActivity.this.finish();
					}
				};
				alertDialog("数据编辑成功，请确认！", onclick);
			}
		}
	}
}
