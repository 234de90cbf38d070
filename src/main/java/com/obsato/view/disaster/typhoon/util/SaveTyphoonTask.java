/*
 * Collects a typhoon report from six form fragments, posts it in the background and then shows the
 * outcome in a dialog. doInBackground copies the user into a request map. It then calls the
 * putInfo methods in turn, each filling the shared TyphoonInfo field ti from one fragment's
 * widgets. ti is serialized to JSON under "typhooninfo", the section ID, remark text and report
 * status are added, and the map is posted to the given URL. onPostExecute closes the progress
 * dialog and shows either the error found in the response or, for the reply "ok", a success dialog
 * tied to the caller's click listener. Every putInfo call must finish before ti is serialized, or
 * the JSON would miss those fields.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.obsato.code.CodesItem;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件名称：SaveTyphoonTask.java
 * 
 * 类名称：SaveTyphoonTask
 * 
 * 文件描述：台风上报信息
 *
 */
public class SaveTyphoonTask extends AsyncTask<String, Integer, String> {
	/**
	 * Used only on the UI thread, in onPostExecute, to build the result dialogs.
	 */
	private Context context = null;
	// 监测断面ID
	private String sect_id;
	// 台风特征ID
	private String special_id;
	// 台风
	private TyphoonInfo ti = new TyphoonInfo();
	// 用户
	private User user = null;

	// 水信息
	private WaterFragment wFragment;
	// 伤亡情况
	private CasualtiesFragment ctFragment;
	// 房屋坠落物
	private HouseDangerFragment hdFragment;
	// 树木倒伏
	private TreeLodgingFragment tlFragment;
	// 网箱坠落物
	private FallFragment fFragment;
	// 上报附件备注
	private ReportRemarkFragment rrFragment;

	// ===================按钮监听事件===================
	private DialogInterface.OnClickListener onClick = null;
	// ==============显示进度条===========
	private ProgressDialog dialog;

	/**
	 * The constructor only stores references and reads no widget. The fragments' widget fields are
	 * read later in doInBackground, so they must be set by the time the task runs, and the values
	 * sent are the ones present at that moment.
	 */
	public SaveTyphoonTask(Context context, WaterFragment wFragment,
			CasualtiesFragment ctFragment, HouseDangerFragment hdFragment,
			TreeLodgingFragment tlFragment, FallFragment fFragment,
			ReportRemarkFragment rrFragment, User user,
			DialogInterface.OnClickListener onClick, ProgressDialog dialog) {
		this.context = context;
		this.wFragment = wFragment;
		this.ctFragment = ctFragment;
		this.hdFragment = hdFragment;
		this.tlFragment = tlFragment;
		this.fFragment = fFragment;
		this.rrFragment = rrFragment;
		this.user = user;
		this.onClick = onClick;
		this.dialog = dialog;
	}

	@Override
	protected String doInBackground(String... params) {
		Map<String, String> map = new HashMap<String, String>();
		// params must hold at least four values in this order: section ID, report status, post
		// URL, typhoon special ID. Fewer values make these reads throw
		// ArrayIndexOutOfBoundsException.
		this.sect_id = params[0];
		String report_status = params[1];
		String url = params[2];
		this.special_id = params[3];

		// 用户
		map = ObjectUtil.ObjToMap(user);
		// 水信息
		putInfoWFragment(wFragment);
		// 伤亡情况
		putInfoCtFragment(ctFragment);
		// 房屋坠落物
		putInfoHdFragment(hdFragment);
		// 树木倒伏
		putInfoTlFragment(tlFragment);
		// 网箱坠落物
		putInfoFFragment(fFragment);
		// 台风特征ID
		ti.setSpecial_id(special_id);
		// 台风
		String entity = ObjectUtil.BenToJson(ti);
		// The report keys are put after the user map is built, so any user entry with the same key
		// is replaced by the report value.
		map.put("typhooninfo", entity);
		// 监测断面ID
		map.put("sect_id", sect_id);
		// 上报附件备注
		map.put("report_remark", rrFragment.et_report_remark.getText()
				.toString());
		// 上报状态
		map.put("report_status", report_status);

		// The raw response string goes unchanged to onPostExecute, which does the error detection
		// on the UI thread.
		String json = NetworkUtil.post(url, map);

		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The progress dialog is closed before the response is checked, so it disappears on both
		// the error and the success path.
		if (dialog != null) {
			dialog.dismiss();
		}

		String error = CommonUtil.isDataError(result);

		// A non-empty string from isDataError is shown as-is in a one-button dialog, and the
		// success check is then skipped.
		if (!ObjectUtil.isEmpty(error)) {
			BuilderUtil.getBtnOneBuilder(context, "提示", error, "确定")
					.create().show();
		} else {
			// Only the exact reply "ok" counts as success. Any other reply without a detected
			// error shows nothing more, and onClick is handed on only in this branch.
			if (StringUtil.equals(result, "ok")) {
				// 保存数据成功
				BuilderUtil.btnOneOclIrrevocableBuilder(context, "提示",
						"数据保存成功！", "确定", onClick);
			}
		}
	}

	/**
	 * 水信息
	 * 
	 * @param wFragment
	 */
	private void putInfoWFragment(WaterFragment wFragment) {
		// 水信息
		if (wFragment.rb_water_is_yes.isChecked()) {
			// In the yes branch each count and duration is copied as typed. Each depth spinner's
			// displayed label is turned into a code through CodesItem.getCode with DepthRangeMap.
			ti.setIs_water(CodesItem.Shi);
			// 断面进水房屋数量
			ti.setSect_watercount(wFragment.et_water_house_number.getText()
					.toString());
			// 进水户平均水深
			ti.setSect_waterdeep(CodesItem.getCode(CodesItem.DepthRangeMap,
					wFragment.sp_water_house_deep.getSelectedItem().toString()));
			// 进水户平均历时
			ti.setSect_watertime(wFragment.et_water_house_time.getText()
					.toString());
			// 地下室进水深度
			ti.setGround_waterdeep(CodesItem.getCode(CodesItem.DepthRangeMap,
					wFragment.sp_water_ground_deep.getSelectedItem().toString()));
			// 地下室进水历时
			ti.setGround_watertime(wFragment.et_water_ground_time.getText()
					.toString());
			// 车库进水深度
			ti.setMotor_waterdeep(CodesItem.getCode(CodesItem.DepthRangeMap,
					wFragment.sp_water_garage_deep.getSelectedItem().toString()));
			// 车库进水历时
			ti.setMotor_watertime(wFragment.et_water_garage_time.getText()
					.toString());
			// 非机动车库进水深度
			ti.setNon_motor_waterdeep(CodesItem.getCode(
					CodesItem.DepthRangeMap, wFragment.sp_water_nogarage_deep
							.getSelectedItem().toString()));
			// 非机动车库进水历时
			ti.setNon_motor_watertime(wFragment.et_water_nogarage_time
					.getText().toString());
		} else if (wFragment.rb_water_is_no.isChecked()) {
			// The no branch stores CodesItem.Fou and sets every detail field to an empty string.
			// If neither button is checked, neither branch runs and these fields keep the values
			// the TyphoonInfo was created with.
			ti.setIs_water(CodesItem.Fou);
			ti.setSect_watercount("");
			ti.setSect_waterdeep("");
			ti.setSect_watertime("");
			ti.setGround_waterdeep("");
			ti.setGround_watertime("");
			ti.setMotor_waterdeep("");
			ti.setMotor_watertime("");
			ti.setNon_motor_waterdeep("");
			ti.setNon_motor_watertime("");
		}
	}

	/**
	 * 伤亡情况
	 * 
	 * @param ctFragment
	 */
	private void putInfoCtFragment(CasualtiesFragment ctFragment) {
		// There are three outcomes: yes copies counts and reasons, no blanks them, and neither
		// checked leaves ti's casualty fields untouched.
		if (ctFragment.rb_casualty_is_yes.isChecked()) {
			ti.setIs_hurt(CodesItem.Shi);
			ti.setHurt_number(ctFragment.et_casualty_injured_number.getText()
					.toString());
			ti.setHurt_reason(ctFragment.et_casualty_injured_why.getText()
					.toString());
			// If neither measures button is checked, Hurt_is_measures is not set, yet the measures
			// text below is still copied.
			if (ctFragment.rb_casualty_is_injured_measures_yes.isChecked()) {
				ti.setHurt_is_measures(CodesItem.Shi);
			} else if (ctFragment.rb_casualty_is_injured_measures_no
					.isChecked()) {
				ti.setHurt_is_measures(CodesItem.Fou);
			}
			ti.setHurt_measures(ctFragment.et_casualty_injured_measures
					.getText().toString());
			ti.setDeath_number(ctFragment.et_casualty_death_number.getText()
					.toString());
			ti.setDeath_reason(ctFragment.et_casualty_death_why.getText()
					.toString());
		} else if (ctFragment.rb_casualty_is_no.isChecked()) {
			ti.setIs_hurt(CodesItem.Fou);
			ti.setHurt_number("");
			ti.setHurt_reason("");
			ti.setHurt_is_measures("");
			ti.setHurt_measures("");
			ti.setDeath_number("");
			ti.setDeath_reason("");
		}
	}

	/**
	 * 房屋坠落物
	 * 
	 * @param hdFragment
	 */
	private void putInfoHdFragment(HouseDangerFragment hdFragment) {
		// Unlike the other sections, anything other than the yes button counts as no. The else
		// branch always sets Is_danger to CodesItem.Fou and blanks all three sub-types together
		// with the measures fields.
		if (hdFragment.rb_house_danger_is_yes.isChecked()) {
			ti.setIs_danger(CodesItem.Shi);
			// Each of the three sub-types (fwtt, qtkl, wdkl) is tested only on its own no button.
			// If that button is not checked, including when neither of its buttons is, the
			// sub-type is marked CodesItem.Shi and its five text fields are read.
			if (hdFragment.rb_danger_fwtt_type_is_no.isChecked()) {
				ti.setDanger_fwtt_type(CodesItem.Fou);
				ti.setFwtt_danger_num("");
				ti.setFwtt_danger_reason("");
				ti.setFwtt_danger_locate("");
				ti.setFwtt_danger_position("");
				ti.setFwtt_danger_describe("");
			} else {
				ti.setDanger_fwtt_type(CodesItem.Shi);
				ti.setFwtt_danger_num(hdFragment.et_fwtt_danger_num.getText()
						.toString());
				ti.setFwtt_danger_reason(hdFragment.et_house_fwtt_reason
						.getText().toString());
				ti.setFwtt_danger_locate(hdFragment.et_house_danger_fwtt_locate
						.getText().toString());
				ti.setFwtt_danger_position(hdFragment.et_house_danger_fwtt_position
						.getText().toString());
				ti.setFwtt_danger_describe(hdFragment.et_house_danger_fwtt_describe
						.getText().toString());
			}

			// This follows the same rule as the fwtt block above: only a checked no button blanks
			// the five qtkl fields.
			if (hdFragment.rb_danger_qtkl_type_is_no.isChecked()) {
				ti.setDanger_qtkl_type(CodesItem.Fou);
				ti.setQtkl_danger_num("");
				ti.setQtkl_danger_reason("");
				ti.setQtkl_danger_locate("");
				ti.setQtkl_danger_position("");
				ti.setQtkl_danger_describe("");
			} else {
				ti.setDanger_qtkl_type(CodesItem.Shi);
				ti.setQtkl_danger_num(hdFragment.et_qtkl_danger_num.getText()
						.toString());
				ti.setQtkl_danger_reason(hdFragment.et_house_qtkl_reason
						.getText().toString());
				ti.setQtkl_danger_locate(hdFragment.et_house_danger_qtkl_locate
						.getText().toString());
				ti.setQtkl_danger_position(hdFragment.et_house_danger_qtkl_position
						.getText().toString());
				ti.setQtkl_danger_describe(hdFragment.et_house_danger_qtkl_describe
						.getText().toString());
			}

			// This follows the same rule again for the five wdkl fields.
			if (hdFragment.rb_danger_wdkl_type_is_no.isChecked()) {
				ti.setDanger_wdkl_type(CodesItem.Fou);
				ti.setWdkl_danger_num("");
				ti.setWdkl_danger_reason("");
				ti.setWdkl_danger_locate("");
				ti.setWdkl_danger_position("");
				ti.setWdkl_danger_describe("");
			} else {
				ti.setDanger_wdkl_type(CodesItem.Shi);
				ti.setWdkl_danger_num(hdFragment.et_wdkl_danger_num.getText()
						.toString());
				ti.setWdkl_danger_reason(hdFragment.et_house_wdkl_reason
						.getText().toString());
				ti.setWdkl_danger_locate(hdFragment.et_house_danger_wdkl_locate
						.getText().toString());
				ti.setWdkl_danger_position(hdFragment.et_house_danger_wdkl_position
						.getText().toString());
				ti.setWdkl_danger_describe(hdFragment.et_house_danger_wdkl_describe
						.getText().toString());
			}

			// If neither measures button is checked, Danger_is_measures keeps its earlier value,
			// while the measures text below is still copied.
			if (hdFragment.rb_house_danger_is_measures_yes.isChecked()) {
				ti.setDanger_is_measures(CodesItem.Shi);
			} else if (hdFragment.rb_house_danger_is_measures_no.isChecked()) {
				ti.setDanger_is_measures(CodesItem.Fou);
			}
			ti.setDanger_measures(hdFragment.et_house_danger_measures.getText()
					.toString());
		} else {
			ti.setIs_danger(CodesItem.Fou);
			ti.setDanger_fwtt_type(CodesItem.Fou);
			ti.setFwtt_danger_num("");
			ti.setFwtt_danger_reason("");
			ti.setFwtt_danger_locate("");
			ti.setFwtt_danger_position("");
			ti.setFwtt_danger_describe("");
			ti.setDanger_qtkl_type(CodesItem.Fou);
			ti.setQtkl_danger_num("");
			ti.setQtkl_danger_reason("");
			ti.setQtkl_danger_locate("");
			ti.setQtkl_danger_position("");
			ti.setQtkl_danger_describe("");
			ti.setDanger_wdkl_type(CodesItem.Fou);
			ti.setWdkl_danger_num("");
			ti.setWdkl_danger_reason("");
			ti.setWdkl_danger_locate("");
			ti.setWdkl_danger_position("");
			ti.setWdkl_danger_describe("");
			ti.setDanger_is_measures("");
			ti.setDanger_measures("");
		}
	}

	/**
	 * 树木倒伏
	 * 
	 * @param tlFragment
	 */
	private void putInfoTlFragment(TreeLodgingFragment tlFragment) {
		// Yes copies count, time, cause and measures text. No blanks them. With neither button
		// checked, ti's lodging fields stay as they were.
		if (tlFragment.rb_tree_lodging_is_yes.isChecked()) {
			ti.setIs_lodging(CodesItem.Shi);
			ti.setLodging_number(tlFragment.et_tree_lodging_number.getText()
					.toString());
			ti.setLodging_time(tlFragment.et_tree_lodging_time.getText()
					.toString());
			ti.setLodging_reason(tlFragment.et_tree_lodging_causes.getText()
					.toString());
			// The measures flag is set only when one of its two buttons is checked, but the
			// measures text is read either way.
			if (tlFragment.rb_tree_lodging_is_measures_yes.isChecked()) {
				ti.setLodging_is_measures(CodesItem.Shi);
			} else if (tlFragment.rb_tree_lodging_is_measures_no.isChecked()) {
				ti.setLodging_is_measures(CodesItem.Fou);
			}
			ti.setLodging_measures(tlFragment.et_tree_lodging_measures
					.getText().toString());
		} else if (tlFragment.rb_tree_lodging_is_no.isChecked()) {
			ti.setIs_lodging(CodesItem.Fou);
			ti.setLodging_number("");
			ti.setLodging_time("");
			ti.setLodging_reason("");
			ti.setLodging_is_measures("");
			ti.setLodging_measures("");
		}
	}

	/**
	 * 网箱坠落物
	 * 
	 * @param fFragment
	 */
	private void putInfoFFragment(FallFragment fFragment) {
		// The yes branch marks the section CodesItem.Shi and copies the count, position, name and
		// measures text unchanged.
		if (fFragment.rb_fall_is_yes.isChecked()) {
			ti.setIs_falling_obj(CodesItem.Shi);
			ti.setFalling_num(fFragment.et_fall_num.getText().toString());
			// Both dates are taken from the text of their TextViews and converted by
			// DateUtil.format2DB before storage, so whatever the screen shows is what format2DB
			// receives.
			ti.setFalling_happentime(DateUtil.format2DB(fFragment.tv_fall_start_date.getText().toString()));
			ti.setFalling_enddate(DateUtil.format2DB(fFragment.tv_fall_end_date.getText().toString()));
			ti.setFalling_position(fFragment.et_fall_part.getText().toString());
			ti.setFalling_objname(fFragment.et_fall_name.getText().toString());
			// As in the other sections, Falling_is_measures is left unset when neither measures
			// button is checked.
			if (fFragment.rb_fall_is_measures_yes.isChecked()) {
				ti.setFalling_is_measures(CodesItem.Shi);
			} else if (fFragment.rb_fall_is_measures_no.isChecked()) {
				ti.setFalling_is_measures(CodesItem.Fou);
			}
			ti.setFalling_measures(fFragment.et_fall_measures.getText()
					.toString());
		} else if (fFragment.rb_fall_is_no.isChecked()) {
			// No stores CodesItem.Fou and empties the dates along with the other detail fields.
			// With neither button checked, nothing here changes.
			ti.setIs_falling_obj(CodesItem.Fou);
			ti.setFalling_num("");
			ti.setFalling_happentime("");
			ti.setFalling_enddate("");
			ti.setFalling_position("");
			ti.setFalling_objname("");
			ti.setFalling_is_measures("");
			ti.setFalling_measures("");
		}
	}

}
