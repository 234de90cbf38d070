/*
 * Loads one typhoon-disaster topic from a server and adapts six form fragments to it.
 * doInBackground posts special_id to the URL given in params and passes the raw reply to
 * onPostExecute, which runs on the UI thread. There the reply is checked for an error, and the
 * first TyphoonInfo it parses drives one setter per fragment: the name, end time and frequency are
 * written into siFragment, and in the other five, rows whose field equals CodesItem.Fou are
 * hidden. The fragments' view fields must already be bound before the task finishes, as
 * TreeLodgingFragment does in createView. On an error or an empty result a one-button dialog
 * finishes the Activity held as context.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.obsato.code.CodesItem;
import com.obsato.data.TyphoonInfo;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description: 选择 台风灾情 专题任务
 * </p>
 */
public class SelectViewTask extends
		AsyncTask<String, Integer, String> {

	/**
	 * 上下文
	 */
	private Context context = null;
	
	/**
	 * The six fragments are shared with the caller; only siFragment receives text, and the other
	 * five only have views set to GONE.
	 */
	private SectInfoFragment siFragment;		// 专题基本信息
	private WaterFragment wFragment;			// 积水
	private CasualtiesFragment ctFragment;		// 人员伤亡
	private HouseDangerFragment hdFragment;		// 房屋危险
	private TreeLodgingFragment tlFragment;			// 树木倒伏
	private FallFragment fFragment;		// 堕落物
	
	/**
	 * May be null; every path through onPostExecute dismisses it when present, so the caller
	 * should not dismiss it again.
	 */
	private ProgressDialog dialog = null;					// 进度条
	
	/**
	 * context must be an Activity, because onPostExecute and the onClick listener both cast it to
	 * one.
	 */
	public SelectViewTask(Context context, SectInfoFragment siFragment, WaterFragment wFragment, CasualtiesFragment ctFragment, HouseDangerFragment hdFragment, TreeLodgingFragment tlFragment, FallFragment fFragment, ProgressDialog dialog) {
		this.context = context;
		this.siFragment = siFragment;
		this.wFragment = wFragment;
		this.ctFragment = ctFragment;
		this.hdFragment = hdFragment;
		this.tlFragment = tlFragment;
		this.fFragment = fFragment;
		this.dialog = dialog;
	}
	
	/**
	 * Runs on a worker thread and touches no views; params[0] is the special_id and params[1] the
	 * URL, so fewer than two params throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected String doInBackground(String... params) {
		Map<String, String> map = new HashMap<String, String>();
		String special_id = params[0];
		String url = params[1];
		
		map.put("special_id", special_id);
		
		// The reply string is returned unchanged, and all parsing and error checks happen later on
		// the UI thread.
		String strJson = NetworkUtil.post(url, map);
    	
		return strJson;
	}

	/**
	 * Runs on the UI thread with the string returned by doInBackground, so it is the only place
	 * the fragment views are changed.
	 */
	@Override
	protected void onPostExecute(String strJson) {
		super.onPostExecute(strJson);
		
		// A non-empty result from isDataError is taken as a message for the user.
		String error = CommonUtil.isDataError(strJson);
		// If the Activity is already finishing, this branch is skipped even when there is an
		// error, and the code falls through to parsing the same string.
		if (!ObjectUtil.isEmpty(error) && !((Activity) context).isFinishing()) {
			if (dialog != null)
				dialog.dismiss();
			BuilderUtil.btnOneOclIrrevocableBuilder(context, "提示", error, "确定", onClick);
			return;
		}
		
		// Only the first parsed object is used; any further elements are ignored.
		Object[] os = ObjectUtil.jsonToObj(strJson, TyphoonInfo.class);
		if (os != null && os.length > 0) {
			// The setters call getView() and use bound fields on each fragment, so every fragment
			// must have created its view and bound its fields by now.
			TyphoonInfo ti = (TyphoonInfo) os[0];
			
			// 基本信息填充
			setSiFragment(ti, siFragment);
			
			// 积水填充
			setWFragment(ti, wFragment);
			
			// 人员伤亡
			setCtFragment(ti, ctFragment);
			
			// 房屋危险
			setHdFragment(ti, hdFragment);
			
			// 树木倒伏
			setTlFragment(ti, tlFragment);
			
			// 堕落物
			setFFragment(ti, fFragment);
			
			// The dialog is dismissed only after all six fragments are filled, so it covers the
			// whole update.
			if (dialog != null)
				dialog.dismiss();
		} else {
			if (dialog != null)
				dialog.dismiss();
			// A reply that parses to nothing ends the screen through the same onClick as the error
			// path.
			BuilderUtil.btnOneOclIrrevocableBuilder(context, "提示", "没有找到相应的主题信息!", "确定", onClick);
		}
	}

	/**
	 * 基础信息
	 * @param ti 台风灾情
	 * @param siFragment 专题基本信息
	 */
	private void setSiFragment(TyphoonInfo ti, SectInfoFragment siFragment) {
		// The name is always set, but the end time and frequency lines are set only when both of
		// their parts are non-empty. Example: frequency_time "2" and frequency_count "3" give "每
		// 2小时 3 次", and end_time "14" is appended after the formatted date and followed by "时".
		siFragment.tv_special_name.setText(ti.getSpecial_name());
				
		if (!ObjectUtil.isEmpty(ti.getEnd_date()) && !ObjectUtil.isEmpty(ti.getEnd_time()))
			siFragment.tv_end_time.setText(DateUtil.getCNDate(ti.getEnd_date()) + ti.getEnd_time() + "时");
		
		if (!ObjectUtil.isEmpty(ti.getFrequency_time()) && !ObjectUtil.isEmpty(ti.getFrequency_count()))
			siFragment.tv_frequency.setText("每 " + ti.getFrequency_time() + "小时 " + ti.getFrequency_count() + " 次");
	}
	
	/**
	 * 积水
	 * @param ti 台风灾情
	 * @param wFragment 积水
	 */
	private void setWFragment(TyphoonInfo ti, WaterFragment wFragment) {
		// Each field is compared with CodesItem.Fou; the whole fragment is hidden only when all
		// ten match. Views are only ever set to GONE here, never back to VISIBLE, so a fragment
		// reused for a second run keeps the rows hidden by the first.
		if (CodesItem.Fou.equals(ti.getIs_water()) && 
				CodesItem.Fou.equals(ti.getSect_watercount()) &&
				CodesItem.Fou.equals(ti.getSect_waterdeep()) &&
				CodesItem.Fou.equals(ti.getSect_watertime()) &&
				CodesItem.Fou.equals(ti.getGround_waterdeep()) &&
				CodesItem.Fou.equals(ti.getGround_watertime()) &&
				CodesItem.Fou.equals(ti.getMotor_waterdeep()) &&
				CodesItem.Fou.equals(ti.getMotor_watertime()) &&
				CodesItem.Fou.equals(ti.getNon_motor_waterdeep()) &&
				CodesItem.Fou.equals(ti.getNon_motor_watertime()))
			wFragment.getView().setVisibility(View.GONE);
		
		// Each row is then hidden on its own field alone. Calling equals on CodesItem.Fou means a
		// null field compares unequal, and its row stays shown.
		if (CodesItem.Fou.equals(ti.getIs_water()))
			wFragment.ll_water_is.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getSect_watercount()))
			wFragment.ll_water_house_number.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getSect_waterdeep()))
			wFragment.ll_water_house_deep.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getSect_watertime()))
			wFragment.ll_water_house_time.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getGround_waterdeep()))
			wFragment.ll_water_ground_deep.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getGround_watertime()))
			wFragment.ll_water_ground_time.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getMotor_waterdeep()))
			wFragment.ll_water_garage_deep.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getMotor_watertime()))
			wFragment.ll_water_garage_time.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getNon_motor_waterdeep()))
			wFragment.ll_water_nogarage_deep.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getNon_motor_watertime()))
			wFragment.ll_water_nogarage_time.setVisibility(View.GONE);
	}
	
	/**
	 * 人员伤亡
	 * @param ti 台风灾情
	 * @param ctFragment 人员伤亡
	 */
	private void setCtFragment(TyphoonInfo ti, CasualtiesFragment ctFragment) {
		// Same pattern for casualties: the whole fragment is hidden only when all seven fields
		// equal Fou.
		if (CodesItem.Fou.equals(ti.getIs_hurt()) && 
			CodesItem.Fou.equals(ti.getHurt_number()) &&
			CodesItem.Fou.equals(ti.getHurt_reason()) &&
			CodesItem.Fou.equals(ti.getHurt_is_measures()) &&
			CodesItem.Fou.equals(ti.getHurt_measures()) &&
			CodesItem.Fou.equals(ti.getDeath_number()) &&
			CodesItem.Fou.equals(ti.getDeath_reason()))
			ctFragment.getView().setVisibility(View.GONE);
		
		// Each casualty row follows its own field, one to one.
		if (CodesItem.Fou.equals(ti.getIs_hurt()))
			ctFragment.ll_casualty_is.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getHurt_number()))
			ctFragment.ll_casualty_injured_number.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getHurt_reason()))
			ctFragment.ll_casualty_injured_why.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getHurt_is_measures()))
			ctFragment.ll_casualty_injured_is_measures.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getHurt_measures()))
			ctFragment.ll_casualty_injured_measures.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getDeath_number()))
			ctFragment.ll_casualty_death_number.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getDeath_reason()))
			ctFragment.ll_casualty_death_why.setVisibility(View.GONE);
	}
	
	/**
	 * 房屋危险
	 * @param ti
	 * @param hdFragment
	 */
	private void setHdFragment(TyphoonInfo ti, HouseDangerFragment hdFragment) {
		// The house-danger fragment is hidden only when all nine fields equal Fou.
		if (CodesItem.Fou.equals(ti.getIs_danger()) && 
				CodesItem.Fou.equals(ti.getDanger_type()) &&
				CodesItem.Fou.equals(ti.getDanger_num()) &&
				CodesItem.Fou.equals(ti.getDanger_reason()) &&
				CodesItem.Fou.equals(ti.getDanger_locate()) &&
				CodesItem.Fou.equals(ti.getDanger_position()) &&
				CodesItem.Fou.equals(ti.getDanger_describe()) &&
				CodesItem.Fou.equals(ti.getDanger_is_measures()) &&
				CodesItem.Fou.equals(ti.getDanger_measures()))
			hdFragment.getView().setVisibility(View.GONE);
		
		if (CodesItem.Fou.equals(ti.getIs_danger()))
			hdFragment.ll_house_danger_is.setVisibility(View.GONE);
		// The three type rows are hidden together only when all six detail fields are Fou; the two
		// measures fields are not part of this test.
		if (CodesItem.Fou.equals(ti.getDanger_type()) && 
			CodesItem.Fou.equals(ti.getDanger_num()) &&
			CodesItem.Fou.equals(ti.getDanger_reason()) &&
			CodesItem.Fou.equals(ti.getDanger_locate()) &&
			CodesItem.Fou.equals(ti.getDanger_position()) &&
			CodesItem.Fou.equals(ti.getDanger_describe())) {
			hdFragment.ll_danger_fwtt_type_is.setVisibility(View.GONE);
			hdFragment.ll_danger_qtkl_type_is.setVisibility(View.GONE);
			hdFragment.ll_danger_wdkl_type_is.setVisibility(View.GONE);
		}
		// Each detail field hides the matching row in all three groups, fwtt, qtkl and wdkl, at
		// once.
		if (CodesItem.Fou.equals(ti.getDanger_num())) {
			hdFragment.ll_fwtt_danger_num.setVisibility(View.GONE);
			hdFragment.ll_qtkl_danger_num.setVisibility(View.GONE);
			hdFragment.ll_wdkl_danger_num.setVisibility(View.GONE);
		}
		if (CodesItem.Fou.equals(ti.getDanger_reason())) {
			hdFragment.ll_house_fwtt_reason.setVisibility(View.GONE);
			hdFragment.ll_house_qtkl_reason.setVisibility(View.GONE);
			hdFragment.ll_house_wdkl_reason.setVisibility(View.GONE);
		}
		if (CodesItem.Fou.equals(ti.getDanger_locate())) {
			hdFragment.ll_house_danger_fwtt_locate.setVisibility(View.GONE);
			hdFragment.ll_house_danger_qtkl_locate.setVisibility(View.GONE);
			hdFragment.ll_house_danger_wdkl_locate.setVisibility(View.GONE);
		}
		if (CodesItem.Fou.equals(ti.getDanger_position())) {
			hdFragment.ll_house_danger_fwtt_position.setVisibility(View.GONE);
			hdFragment.ll_house_danger_qtkl_position.setVisibility(View.GONE);
			hdFragment.ll_house_danger_wdkl_position.setVisibility(View.GONE);
		}
		if (CodesItem.Fou.equals(ti.getDanger_describe())) {
			hdFragment.ll_house_danger_fwtt_describe.setVisibility(View.GONE);
			hdFragment.ll_house_danger_qtkl_describe.setVisibility(View.GONE);
			hdFragment.ll_house_danger_wdkl_describe.setVisibility(View.GONE);
		}
		// The measures rows are single rows, not one per group.
		if (CodesItem.Fou.equals(ti.getDanger_is_measures()))
			hdFragment.ll_house_danger_is_measures.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getDanger_measures()))
			hdFragment.ll_house_danger_measures.setVisibility(View.GONE);
	}
	
	/**
	 * 树木倒伏
	 * @param ti
	 * @param tlFragment
	 */
	private void setTlFragment(TyphoonInfo ti, TreeLodgingFragment tlFragment) {
		// The tree-lodging fragment is hidden only when all six fields equal Fou.
		if (CodesItem.Fou.equals(ti.getIs_lodging()) && 
				CodesItem.Fou.equals(ti.getLodging_number()) &&
				CodesItem.Fou.equals(ti.getLodging_time()) &&
				CodesItem.Fou.equals(ti.getLodging_reason()) &&
				CodesItem.Fou.equals(ti.getLodging_is_measures()) &&
				CodesItem.Fou.equals(ti.getLodging_measures()))
			tlFragment.getView().setVisibility(View.GONE);
			
		if (CodesItem.Fou.equals(ti.getIs_lodging()))
			tlFragment.ll_tree_lodging_is.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getLodging_number()))
			tlFragment.ll_tree_lodging_number.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getLodging_time()))
			tlFragment.ll_tree_lodging_time.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getLodging_reason()))
			tlFragment.ll_tree_lodging_cause.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getLodging_is_measures()))
			tlFragment.ll_tree_lodging_is_measures.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getLodging_measures()))
			tlFragment.ll_tree_lodging_measures.setVisibility(View.GONE);
	}
	
	/**
	 * 抛落物情况
	 * @param ti
	 * @param fFragment
	 */
	private void setFFragment(TyphoonInfo ti, FallFragment fFragment) {
		// The falling-object fragment is hidden only when all eight fields equal Fou.
		if (CodesItem.Fou.equals(ti.getIs_falling_obj()) && 
				CodesItem.Fou.equals(ti.getFalling_num()) &&
				CodesItem.Fou.equals(ti.getFalling_happentime()) &&
				CodesItem.Fou.equals(ti.getFalling_position()) &&
				CodesItem.Fou.equals(ti.getFalling_enddate()) &&
				CodesItem.Fou.equals(ti.getFalling_objname()) &&
				CodesItem.Fou.equals(ti.getFalling_is_measures()) &&
				CodesItem.Fou.equals(ti.getFalling_measures()))
			fFragment.getView().setVisibility(View.GONE);
			
		if (CodesItem.Fou.equals(ti.getIs_falling_obj()))
			fFragment.ll_fall_is.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_num()))
			fFragment.ll_fall_num.setVisibility(View.GONE);
		// Names differ between model and layout: happentime maps to the start_date row, and
		// position maps to the part row.
		if (CodesItem.Fou.equals(ti.getFalling_happentime()))
			fFragment.ll_fall_start_date.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_enddate()))
			fFragment.ll_fall_end_date.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_position()))
			fFragment.ll_fall_part.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_objname()))
			fFragment.ll_fall_name.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_is_measures()))
			fFragment.ll_fall_is_measures.setVisibility(View.GONE);
		if (CodesItem.Fou.equals(ti.getFalling_measures()))
			fFragment.ll_fall_measures.setVisibility(View.GONE);
	}
	
	/**
	 * 对话框点击事件
	 */
	DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
		
		// Shared by both dialogs in onPostExecute; the button index is ignored. It finishes the
		// Activity and removes it from Configuration.LIST_ACTIVITY.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			//关闭当前Activity
			((Activity) context).finish();
			//将当前Activity从LIST_ACTIVITY移除
			Configuration.LIST_ACTIVITY.remove((Activity) context);
		}
	};
}
