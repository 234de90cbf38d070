/*
 * Hosts the typhoon and rainstorm report form for one sect, built from seven fragments declared in
 * the layout, and lets the user edit, save or confirm that report. onCreate finds the fragments
 * and builds their views. loadData then reads the intent extras and starts SelectViewTask and
 * SelectDataTask, which get the fragments, the buttons and the progress dialog pro. Edit unlocks
 * the inputs. Save and Confirm each ask for confirmation first, then run SaveTyphoonTask or
 * QuerenTyphoonTask, both given onIntentClick. onIntentClick relaunches this activity with the
 * same extras and finishes the current one, so the form is loaded afresh.
 */
package com.obsato.view.disaster.typhoon;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsato.base.BaseFragmentActivity;
import com.obsato.data.User;
import com.obsato.listener.OnClickDateListener;
import com.obsato.util.BuilderUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;
import com.obsato.view.disaster.typhoon.util.CasualtiesFragment;
import com.obsato.view.disaster.typhoon.util.FallFragment;
import com.obsato.view.disaster.typhoon.util.HouseDangerFragment;
import com.obsato.view.disaster.typhoon.util.QuerenTyphoonTask;
import com.obsato.view.disaster.typhoon.util.ReportRemarkFragment;
import com.obsato.view.disaster.typhoon.util.SaveTyphoonTask;
import com.obsato.view.disaster.typhoon.util.SectInfoFragment;
import com.obsato.view.disaster.typhoon.util.SelectDataTask;
import com.obsato.view.disaster.typhoon.util.SelectViewTask;
import com.obsato.view.disaster.typhoon.util.TreeLodgingFragment;
import com.obsato.view.disaster.typhoon.util.WaterFragment;

public class TyphoonEditActivity extends BaseFragmentActivity{
	
	/**
	 * Filled from the intent in loadData; onIntentClick writes every one of them back so the
	 * relaunched screen opens the same task and sect.
	 */
	private String special_id;
	private String special_name;
	private String sect_id;
	private String sect_name;
	private String sect_addr;
	private String end_date;
	private String end_time;
	private String frequency_count;
	private String frequency_time;
	private ControlView cv = new ControlView();
	private FragmentManager fm = null;
	
	private SectInfoFragment siFragment;
	private WaterFragment wFragment;
	private CasualtiesFragment ctFragment;
	private HouseDangerFragment hdFragment;
	private TreeLodgingFragment tlFragment;
	private FallFragment fFragment;
	private ReportRemarkFragment rrFragment;
	
	/**
	 * Replaced by getUser_2 in loadData before any task is built.
	 */
	private User user = new User();
	
	private SelectViewTask svt = null;
	/**
	 * Kept after loading because save reads the report status from it and confirm reads the report
	 * id from it.
	 */
	private SelectDataTask sdt = null;
	/**
	 * Shared by both loading tasks; save and confirm replace it with a new dialog before starting
	 * their task.
	 */
	private ProgressDialog pro = null;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Has to precede setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_disaster_typhoon_edit);
		
		pro = ProgressDialog.show(this,"请等待...", "正在加载数据，请稍候...", true);
		
		// findFragmentById only finds these fragments after setContentView has inflated the layout
		// that declares them.
		fm = this.getSupportFragmentManager();
		siFragment = (SectInfoFragment) fm.findFragmentById(R.id.fragment_sect_info);
		wFragment = (WaterFragment) fm.findFragmentById(R.id.fragment_water);
		ctFragment = (CasualtiesFragment) fm.findFragmentById(R.id.fragment_casualties);
		hdFragment = (HouseDangerFragment) fm.findFragmentById(R.id.fragment_house_danger);
		tlFragment = (TreeLodgingFragment) fm.findFragmentById(R.id.fragment_tree_lodging);
		fFragment = (FallFragment) fm.findFragmentById(R.id.fragment_fall);
		rrFragment = (ReportRemarkFragment) fm.findFragmentById(R.id.fragment_report_remark);
		
		createView();
		
		// Each fragment's views must exist before loadData writes into siFragment and before the
		// fall-date listeners are attached below.
		siFragment.createView();
		wFragment.createView();
		ctFragment.createView();
		hdFragment.createView();
		tlFragment.createView();
		fFragment.createView();
		rrFragment.createView();
		
		loadData();
		// The text of these two fields is what onSaveClick later parses for the date-order check.
		fFragment.tv_fall_start_date.setOnClickListener(new OnClickDateListener(this));
		fFragment.tv_fall_end_date.setOnClickListener(new OnClickDateListener(this));
	}
	
	private void createView(){
		//底部菜单栏
		btnBack();
		InitBottomAction();
		cv.tv_title = (TextView) findViewById(R.id.tv_title);
		cv.ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
		cv.btn_save = (Button) findViewById(R.id.btn_save);
		cv.btn_edit = (Button) findViewById(R.id.btn_edit);
		cv.btn_queren = (Button) findViewById(R.id.btn_queren);
		cv.btn_save.setOnClickListener(onClick);
		cv.btn_edit.setOnClickListener(onClick);
		cv.btn_queren.setOnClickListener(onClick);
		// All action buttons start hidden; loadData hands them to SelectDataTask, the only other
		// holder of them here.
		cv.ll_btn.setVisibility(View.GONE);
		cv.btn_save.setVisibility(View.GONE);
		cv.btn_edit.setVisibility(View.GONE);
		cv.btn_queren.setVisibility(View.GONE);
	}
	
	private void loadData(){
		user = getUser_2();
		Intent intent = this.getIntent();
		special_id = intent.getStringExtra("special_id");
		special_name = intent.getStringExtra("special_name");
		sect_id = intent.getStringExtra("sect_id");
		sect_name = intent.getStringExtra("sect_name");
		sect_addr = intent.getStringExtra("sect_addr");
		end_date = intent.getStringExtra("end_date");
		end_time = intent.getStringExtra("end_time");
		frequency_count = intent.getStringExtra("frequency_count");
		frequency_time = intent.getStringExtra("frequency_time");
		
		cv.tv_title.setText("台风暴雨上报");
		
		siFragment.tv_sect_name.setText(sect_name);
		siFragment.tv_sect_addr.setText(sect_addr);
		
		//查询基础控件
		svt = new SelectViewTask(this,siFragment,wFragment,ctFragment,hdFragment,tlFragment,fFragment,pro);
		// Arguments are the special task id and the view url, in that order.
		svt.execute(new String[]{	special_id,
									"/typhoon/getBaseViewSDO.do"});
		//查询基础数据
		sdt = new SelectDataTask(this,siFragment,wFragment,ctFragment,hdFragment,
				tlFragment,fFragment,rrFragment,cv.ll_btn, cv.btn_save,
				cv.btn_edit,cv.btn_queren,user,pro);
		// Argument order is special_id, sect_id, url, end_date, end_time.
		sdt.execute(new String[]{	special_id,
									sect_id,
									"/typhoon/getBaseDataSDO.do",
									end_date,
									end_time
									});
	}
	
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.btn_edit:
				// Edit mode unlocks the inputs and leaves only the save button showing.
				setFragmentEnabled(true);
				cv.btn_save.setVisibility(View.VISIBLE);
				cv.btn_edit.setVisibility(View.GONE);
				cv.btn_queren.setVisibility(View.GONE);
				break;
			case R.id.btn_queren:
				// Both save and confirm ask for confirmation first; the real work happens in
				// onQuerenClick or onSaveClick.
				BuilderUtil.btnTwoBuilder(TyphoonEditActivity.this, onQuerenClick,"确定保存数据？");
				break;
			case R.id.btn_save:
				BuilderUtil.getBtnTwoBuilder(TyphoonEditActivity.this, onSaveClick, "提示", "确定保存数据？", "确定", "取消").create().show();
				break;
			
			default:
				break;
			}
			
		}
	};
	
	public void setFragmentEnabled(boolean b){
		if (b) {
			// When enabling, a section whose "no" answer is checked gets only its yes/no radios
			// enabled; otherwise the whole section is enabled. Example: water answered "no" leaves
			// its detail inputs locked until "yes" is chosen.
			if (wFragment.rb_water_is_no.isChecked()) {
				wFragment.rb_water_is_yes.setEnabled(b);
				wFragment.rb_water_is_no.setEnabled(b);
			} else {
				wFragment.setEnabled(b);
			}
			
			if (ctFragment.rb_casualty_is_no.isChecked()) {
				ctFragment.rb_casualty_is_yes.setEnabled(b);
				ctFragment.rb_casualty_is_no.setEnabled(b);
			} else {
				ctFragment.setEnabled(b);
			}
			
			if (hdFragment.rb_house_danger_is_no.isChecked()) {
				hdFragment.rb_house_danger_is_yes.setEnabled(b);
				hdFragment.rb_house_danger_is_no.setEnabled(b);
			} else {
				hdFragment.setEnabled(b);
			}
			
			if (tlFragment.rb_tree_lodging_is_no.isChecked()) {
				tlFragment.rb_tree_lodging_is_yes.setEnabled(b);
				tlFragment.rb_tree_lodging_is_no.setEnabled(b);
			} else {
				tlFragment.setEnabled(b);
			}
			
			if (fFragment.rb_fall_is_no.isChecked()) {
				fFragment.rb_fall_is_yes.setEnabled(b);
				fFragment.rb_fall_is_no.setEnabled(b);
			} else {
				fFragment.setEnabled(b);
			}
		} else {
			// Disabling locks every section fully, whatever its yes/no answer.
			wFragment.setEnabled(b);
			ctFragment.setEnabled(b);
			hdFragment.setEnabled(b);
			tlFragment.setEnabled(b);
			fFragment.setEnabled(b);
		}
		// The remarks section follows b in both branches.
		rrFragment.setEnabled(b);
	}
	
	DialogInterface.OnClickListener onQuerenClick = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			pro = ProgressDialog.show(TyphoonEditActivity.this,"请等待...", "正在保存数据，请稍候...", true);
			QuerenTyphoonTask qtt = new QuerenTyphoonTask(user,TyphoonEditActivity.this,onIntentClick,pro);
			// Needs the report id that SelectDataTask holds, so confirming depends on loadData
			// having created sdt.
			qtt.execute(new String[]{	sect_id,
										sdt.getSect_report_id(),
										"/typhoon/sureEmergencyInfoSDO.do"
										});
		}
	};
	
	DialogInterface.OnClickListener onSaveClick = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both dates go through DateUtil.format2DB; the order check below runs only when both
			// results are non-empty, and Long.valueOf then needs both to be numeric.
			String startFallDate = DateUtil.format2DB(fFragment.tv_fall_start_date.getText().toString());
			String endFallDate = DateUtil.format2DB(fFragment.tv_fall_end_date.getText().toString());
			if (!ObjectUtil.isEmpty(startFallDate) && !ObjectUtil.isEmpty(endFallDate)) {
				// A negative difference blocks the save. For example, start 200 and end 150 give
				// -50, so only the message is shown.
				if ((Long.valueOf(endFallDate) - Long.valueOf(startFallDate)) < 0) {
					BuilderUtil.btnOneBuilder(TyphoonEditActivity.this, "开始时间不能大于结束时间！");
					dialog.dismiss();
				} else {
					pro = ProgressDialog.show(TyphoonEditActivity.this,"请等待...", "正在保存数据，请稍候...", true);
					SaveTyphoonTask stt = new SaveTyphoonTask(TyphoonEditActivity.this, 
							wFragment, ctFragment, hdFragment, 
							tlFragment, fFragment, rrFragment, 
							user, onIntentClick,pro);
					stt.execute(new String[]{	sect_id,
							sdt.getReport_status(),
							"/typhoon/saveTyphoonDataSDO.do",
							special_id});
					dialog.dismiss();
				}
			} else {
				// With either date empty no order check applies, and the save runs directly.
				pro = ProgressDialog.show(TyphoonEditActivity.this,"请等待...", "正在保存数据，请稍候...", true);
				SaveTyphoonTask stt = new SaveTyphoonTask(TyphoonEditActivity.this, 
						wFragment, ctFragment, hdFragment, 
						tlFragment, fFragment, rrFragment, 
						user, onIntentClick,pro);
				// Argument order is sect_id, report status from sdt, url, special_id.
				stt.execute(new String[]{	sect_id,
						sdt.getReport_status(),
						"/typhoon/saveTyphoonDataSDO.do",
						special_id});
				dialog.dismiss();
			}
			
		}
	};
	
	DialogInterface.OnClickListener onIntentClick = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Relaunches this same screen with the stored extras, so the saved or confirmed state
			// is loaded again by new tasks.
			Intent intent = new Intent(TyphoonEditActivity.this,TyphoonEditActivity.class);
			intent.putExtra("special_id", special_id);
			intent.putExtra("special_name", special_name);
			intent.putExtra("sect_id", sect_id);
			intent.putExtra("sect_name", sect_name);
			intent.putExtra("sect_addr", sect_addr);
			intent.putExtra("end_date", end_date);
			intent.putExtra("end_time", end_time);
			intent.putExtra("frequency_time", frequency_time);
			intent.putExtra("frequency_count", frequency_count);
			TyphoonEditActivity.this.startActivity(intent);
			dialog.dismiss();
			Configuration.LIST_ACTIVITY.remove(this);
			// Finishing after starting the new copy leaves a single instance on the back stack.
			TyphoonEditActivity.this.finish();
		}
	};
	
	/**
	 * Holds the title and the bottom action views, which are looked up in createView.
	 */
	private class ControlView {
		//控件声明
		TextView tv_title;				//蓝色标题
		LinearLayout ll_btn;			//底部按钮所在LinearLayout
		Button btn_edit;				//编辑按钮
		Button btn_save;				//保存按钮
		Button btn_queren;				//确认按钮
	}
}
