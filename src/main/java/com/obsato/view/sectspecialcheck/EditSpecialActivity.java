/*
 * Lets an inspector view and edit one community's special inspection: the indicator ticks,
 * rectification choices and text, up to three unit signatures, base info and photos. onCreate
 * reads the ids from the intent and starts DataProcessTask, which loads JSON from PatrolCommonDao
 * (or the server if nothing is stored locally) and fills the header views, the signature strings
 * and the maps keyed by chk_quota_seq. CheckQuotaAdapter rows and their listeners write into those
 * shared maps, going from row position to key through isInput. SaveCheckDataProcessTask and
 * EndCheckDataProcessTask send the maps to the server, then write a local copy through dao, and on
 * success restart the screen through onclick. Both rely on baseinfo, so they need the load to have
 * finished. When check_status is set and is not one of three editable statuses, the inputs are
 * locked.
 */
package com.obsato.view.sectspecialcheck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseFragmentActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Check_quota;
import com.obsato.data.Complaints_ingle;
import com.obsato.data.User;
import com.obsato.util.BtnEndAndOkUtil;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.HttpClient;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.ScrollListViewUtil;
import com.obsato.util.StringUtil;
import com.obsato.util.ViewUtil;
import com.obsato.view.R;
import com.obsato.view.sectcheck.FingerPaintActivity;
import com.obsato.view.sectcheck.PhotoWallActivity;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 专项检查情况录入
 */
@SuppressLint({ "UseSparseArrays", "NewApi", "ResourceAsColor" })
public class EditSpecialActivity extends BaseFragmentActivity {
	TextView tvTitle;// 标题
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;
	TextView tvTitleFive;
	TextView tv_titleone_title2;
	TextView taskname;// 检查名称
	TextView sect_name;// 小区名称
	TextView sect_addr;// 小区地址
	TextView csp_name;// 物业公司
	TextView sect_mng_name;// 联系人
	TextView sect_mng_name_phone;// 联系电话
	private TextView sect_kind;// 小区类型
	ListView listView;
	private EditText et_basedate;// 基础信息
	private Button btn_publish;// 发布整改
	RadioButton rg_qm;// 单位签名
	RadioButton rg_jq;// 拒签
	RadioButton rg_dq;// 代签
	RadioGroup rg_group;// 签字选项
	private Button btn_delete;// 删除
	CheckQuotaAdapter cqadapter = null;
	private ImageView user_imageView;
	private Spinner sp_spinner;
	private Button btn_basedate;
	LinearLayout dictLayout;
	LinearLayout il_add;
	LinearLayout btn_basedate_layout;
	LinearLayout btnAdd_layout;
	LinearLayout btn_layout;
	CheckBox cb_zg;// 是否整改
	EditText et_all_description;// 整体描述
	TextView tv_endtime;// 整改日期
	LinearLayout tl_complaintsingle;// 投诉单布局
	TextView tv_selectPhotoNumbers;// 选择照片张数
	ScrollView scrollView;
	private Button btnAdd;
	private Button btnqm;// 签名按钮
	private Button btnAddok;// 保存
	private Button btnLn;// 留痕
	private Button btn_yl;// 预览
	private CheckBox cb_basedate;// 基础信息勾选框

	// The one progress dialog shared by all tasks. Each click handler assigns it before starting a
	// task, and that task's onPostExecute dismisses whatever dialog this field holds at that time.
	ProgressDialog dialog = null;
	ArrayAdapter<String> contentapter = null;
	ArrayAdapter<String> qmapter = null;
	DataProcessTask dpt = null;
	EndCheckDataProcessTask enddpt = null;
	SaveCheckDataProcessTask savedpt = null;
	int index = 0;
	String selCountent = "";
	// Set from the loaded signtype, which is the same value stored in map_qm under "1".
	String qm_status;// 签名状态
	String check_status;// 检查状态
	// Comes from the intent. When it is empty, the save and end tasks fill it with a key from
	// NetworkUtil.getPrimaryKey before uploading, so later saves reuse that key.
	String supervision_id;// 任务小区主键
	// Key of the local record. It is taken from dao.rs_temp_id after the first successful local
	// write, and is later passed to LoadData, DeleteCheckTask and the restarted activity.
	String rs_temp_id;// 任务小区缓存主键
	// The text of the selected spinner item. onCheckedListener turns it into a unit code, and
	// onActivityResult compares it with the unit labels to decide which signature string receives
	// a new drawing.
	String qmUnitSelected = "";
	String is_publish;// 是否发布
	String task_id;// 任务主键
	String task_name;// 任务名称
	String team_id;// 小组主键
	String sect_id;// 小区主键
	// null for a plain save and "fbzg" for publishing. btnAddOk runs its validations only when
	// this is non-empty, and the save messages then say the check is complete.
	String status = null;
	String st_sect_name;// 小区名称
	String st_sect_addr;// 小区地址
	String st_csp_name;// 物业名称
	// 获取登录基本信息
	User user;

	// Each signature is held as a String decoded with ISO-8859-1. That charset maps every byte to
	// exactly one char and back, so getBytes("ISO-8859-1") returns the original image bytes for
	// BitmapFactory.
	String st_csp_img;// 小区经理
	String st_hoc_img;// 业委会
	String st_com_img;// 居委会
	private static final int START_DATE_DIALOG = 0;// 时间弹出框

	List<String> quotaList = new ArrayList<String>();
	List<Complaints_ingle> specialslist;
	// Rebuilt in onResume from Configuration.MAP_SELECTFILES. Each entry is uploaded as one file
	// part by SaveCheckDataProcessTask.
	List<String> lstUrls = new ArrayList<String>();// 留痕照片地址
	// Indicator keys in load order. Only their toString form is sent to CheckPreviewActivity.
	List<String> list_quo = new ArrayList<String>();// obj[] to list 序号
	List<Check_quota> checkquotalist;// list 指标行
	List<String> lv3quotalist;
	// Maps a list row position to its chk_quota_seq key. Row checkboxes and EditTexts carry their
	// position as a tag, and listeners look the key up here before writing to the maps below.
	HashMap<Integer, String> isInput = new HashMap<Integer, String>();// 行位置 序号
	HashMap<String, String> hmChkquotaseqdiscription = new HashMap<String, String>();// 序号 检查说明
	HashMap<String, String> map_quota = new HashMap<String, String>();// 指标名称
	HashMap<String, String> hmisFlag = new HashMap<String, String>();// 序号 是否勾选
	HashMap<String, String> hmisRectification = new HashMap<String, String>();// 序号 整改
	// The signing status for each unit code. The load fills the keys "1", "2" and "3" with empty
	// strings when a status is absent. onCheckedListener overwrites the entry for the selected
	// unit.
	HashMap<String, String> map_qm = new HashMap<String, String>();// 签名码表

	Calendar c = null;
	// Both date strings hold the "yyyy-MM-dd" text last set by the date picker. The text shown in
	// tv_endtime is what gets saved.
	String strREndTime = "";
	String strEndTime = "";
	// 数据库操作类
	PatrolCommonDao dao;
	// 用于初始化信息
	private com.obsato.data.dto.SectInfoDTO baseinfo;

	// 基础信息勾选框监听
	private CompoundButton.OnCheckedChangeListener onCheckedChangeBaseDate = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The text is only hidden, not cleared. The save, end and restart paths each send an
			// empty check_baseinfo while the box is unchecked, so hidden text is not submitted.
			if (isChecked) {
				et_basedate.setVisibility(View.VISIBLE);
			} else {
				et_basedate.setVisibility(View.GONE);
			}
		}
	};

	// ///////////////////////////////////////////////////////////////保存//////////////////////////////////////////////////////////////
	/**
	 * 保存数据
	 */
	public class SaveCheckDataProcessTask extends
			AsyncTask<String, Integer, String> {
		/**
		 * Runs off the main thread and returns either the server response or an error string.
		 * onPostExecute tells the two apart with CommonUtil.isDataError.
		 */
		@Override
		protected String doInBackground(String... params) {
			String strJson;
			// A new record first needs a server key. If fetching it fails, the error string is
			// returned as is, and onPostExecute then stores the data locally only.
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				supervision_id = strJson;
			}

			HttpClient http = new HttpClient(Configuration.WSDL_URL
					+ "/sectspecialexamination/saveCheckSDO.do");
			try {
				http.connectForMultipart();
				http.addFormPart("User_id", user.getUser_id());
				http.addFormPart("CurrUserName", user.getCurrUserName());
				// The three maps are sent as HashMap.toString text, in the form {key=value,
				// key2=value2}, not as JSON.
				http.addFormPart("hmChkquotaseqdiscription",
						hmChkquotaseqdiscription.toString());
				http.addFormPart("hmisRectification",
						hmisRectification.toString());
				http.addFormPart("hmisFlag", hmisFlag.toString());
				http.addFormPart("sect_id", sect_id);
				http.addFormPart("task_id", task_id);
				http.addFormPart("team_id", team_id);
				http.addFormPart("supervision_id", supervision_id);
				http.addFormPart("Rectification_date", tv_endtime.getText()
						.toString());
				// Base info is sent only while its checkbox is ticked; otherwise an empty string
				// is sent.
				http.addFormPart("check_baseinfo", cb_basedate.isChecked() ? et_basedate
						.getText().toString() : "");
				http.addFormPart("et_all_description",
						et_all_description.getText().toString());
				http.addFormPart("status", status);
				http.addFormPart("map_qm", map_qm.toString());
				http.addFormPart("st_csp_img", st_csp_img);
				http.addFormPart("st_hoc_img", st_hoc_img);
				http.addFormPart("st_com_img", st_com_img);

				// The rectification checkbox becomes CodesItem.Shi or CodesItem.Fou in the
				// is_publish part.
				if (cb_zg.isChecked()) {
					http.addFormPart("is_publish", CodesItem.Shi);
				} else {
					http.addFormPart("is_publish", CodesItem.Fou);
				}

				// indexFile counts only the bitmaps that decoded, so part names stay consecutive.
				// With three urls where the second fails to load, the parts are userfile1 and
				// userfile2.
				int indexFile = 0;
				for (String url : lstUrls) {
					Bitmap bitmap = CommonUtil.getBitmapByUrl(url);
					// The file name is the text between the last "/" and the last ".". For
					// "/x/p12.png" that is "p12", uploaded as "p12.jpg". A url with no "." makes
					// substring throw, and the catch below turns that into an error string.
					int start = url.lastIndexOf("/");
					int end = url.lastIndexOf(".");
					String fileName = url.substring(start + 1, end);
					if (bitmap != null) {
						indexFile++;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// Every photo is re-encoded as JPEG at quality 100, whatever its source
						// format.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						http.addFilePart("userfile" + indexFile, fileName + ".jpg",
								baos.toByteArray());
					}
				}

				http.finishMultipart();
				String strreturnJson = http.getResponse();
				return strreturnJson;

			} catch (Exception e) {
				strJson = CommonUtil.getMessage(e);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// The server result (error or not) is passed to dao.saveSpecialCheck, so the local
			// write happens in every case. temp is the DAO's result, and its own error is checked
			// separately.
			String error = CommonUtil.isDataError(strJson);
			String temp = dao
					.saveSpecialCheck(error, rs_temp_id, team_id,
							supervision_id, sect_id, csp_name.getText()
									.toString(), task_id, task_name,
							st_csp_img, st_hoc_img, st_com_img, status,
							tv_endtime.getText().toString(), et_all_description
									.getText().toString(), user, map_qm,
							checkquotalist, hmisFlag, hmisRectification,
							hmChkquotaseqdiscription, cb_zg, sect_name
									.getText().toString(), sect_addr.getText()
									.toString(), sect_mng_name.getText()
									.toString(), sect_mng_name_phone.getText()
									.toString(), baseinfo.getHpb_id(), baseinfo
									.getSt_kind(), cb_basedate.isChecked() ? et_basedate
									.getText().toString() : "");
			String tampError = CommonUtil.isDataError(temp);
			if (dialog != null) {
				dialog.dismiss();
			}

			// There are four outcomes, from local ok or failed combined with server ok or failed.
			// Only the branches where the server succeeded use the onclick button, which reopens
			// the screen. The branches where the server failed show a plain alert and leave the
			// form as it is.
			if (ObjectUtil.isEmpty(tampError)
					&& !ObjectUtil.isEmpty(temp)) {
				// After the first local write, the DAO's new record key is adopted, so later
				// saves, deletes and the restart use the same local row.
				if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				if (!ObjectUtil.isEmpty(error)) {
					// For the "network unavailable" error the message is shown without the raw
					// error text appended; any other error text is appended.
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
					} else {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！" + error);
					}
				} else {
					// After a full success, the check status returned by the local write is
					// carried into the restarted activity, where it may lock the form.
					check_status = temp;
					String mng;
					if (ObjectUtil.isEmpty(status)) {
						mng = "本地数据存储成功并已提交服务器！";
					} else {
						mng = "本地数据存储成功并已提交服务器，本次检查已完成！";
					}
					// Skipped if the activity is already finishing, because showing a dialog on a
					// window that is going away can throw.
					if (!EditSpecialActivity.this.isFinishing()) {
						new AlertDialog.Builder(EditSpecialActivity.this)
								.setCancelable(false)
								.setTitle("提示")
								.setMessage(mng)
								.setPositiveButton("确定", onclick).show();
					}
				}
			} else {
				if (!ObjectUtil.isEmpty(error)) {
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("保存数据失败！");
					} else {
						alertDialog("保存数据失败！" + error);
					}
				} else {
					// The local write failed but the server accepted the data. Its error text is
					// stored as check_status and passed on to the restarted screen.
					check_status = tampError;
					String mng;
					if (ObjectUtil.isEmpty(status)) {
						mng = "本地数据存储失败，已提交服务器！";
					} else {
						mng = "本地数据存储失败，已提交服务器，本次检查已完成！";
					}
					if (!EditSpecialActivity.this.isFinishing()) {
						new AlertDialog.Builder(EditSpecialActivity.this)
								.setCancelable(false).setTitle("提示")
								.setMessage(mng)
								.setPositiveButton("确定", onclick).show();
					}
				}
			}
		}
	}

	// ///////////////////////////////////////////结束///////////////////////////////////////////////////////
	/**
	 * 中止检查
	 */
	public class EndCheckDataProcessTask extends
			AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = "";
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				supervision_id = strJson;
			}

			try {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				// The user object's fields form the base of the parameters; the check-specific
				// keys are added on top.
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("task_id", task_id);
				hmParam.put("hmisFlag", hmisFlag.toString());
				hmParam.put("supervision_id", supervision_id);
				hmParam.put("sect_id", sect_id);
				hmParam.put("team_id", team_id);
				hmParam.put("check_baseinfo", cb_basedate.isChecked() ? et_basedate
						.getText().toString() : "");
				hmParam.put("et_all_description",
						et_all_description.getText().toString());
				strJson = NetworkUtil.post("/sectspecialexamination/endCheckSDO.do",
						hmParam);
			} catch (Exception e) {
				e.printStackTrace();
				strJson = CommonUtil.getMessage(e);
			}

			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// As with saving, the local end-of-check record is written whether or not the server
			// call failed. The server error is passed to the DAO.
			String error = CommonUtil.isDataError(strJson);
			String temp = dao.endSpecialCheck(error, rs_temp_id, user,
					supervision_id, sect_id, team_id, task_id, sect_name
							.getText().toString(), sect_addr.getText()
							.toString(), csp_name.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone
							.getText().toString(), check_status,
					checkquotalist,
					et_all_description.getText().toString(), baseinfo.getHpb_id(), baseinfo.getSt_kind(),
					cb_basedate.isChecked() ? et_basedate
							.getText().toString() : "");

			if (dialog != null) {
				dialog.dismiss();
			}
			String tempError = CommonUtil.isDataError(temp);
			// When the local write succeeded but the server failed, only an alert is shown and the
			// screen stays open. Server success reopens the screen through onclick.
			if (ObjectUtil.isEmpty(tempError) && !ObjectUtil.isEmpty(temp)) {
				if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				if (!ObjectUtil.isEmpty(error)) {
					alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
				} else {
					check_status = temp;
					new AlertDialog.Builder(EditSpecialActivity.this)
							.setCancelable(false).setTitle("提示")
							.setMessage("提交成功，本次检查已中止！")
							.setPositiveButton("确定", onclick).create().show();
				}
			} else {
				if (!ObjectUtil.isEmpty(error)) {
					// The local record key is adopted here too, even though the local write
					// reported an error.
					if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
						rs_temp_id = dao.rs_temp_id;
					}
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！");
					} else {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！" + error);
					}
				} else {
					check_status = tempError;
					new AlertDialog.Builder(EditSpecialActivity.this)
							.setCancelable(false).setTitle("提示")
							.setMessage("本次检查已中止，本地数据存储失败，提交服务器成功！")
							.setPositiveButton("确定", onclick).create().show();
				}
			}
		}
	}

	// ///////////////////////////////////////////加载数据//////////////////////////////////////////////////////////////
	/**
	 * 加载数据
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Reads the local copy first and falls back to the server; see LoadData.
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}

			// A failed load offers only a non-cancelable dialog, whose button removes this
			// activity from Configuration.LIST_ACTIVITY and finishes it.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				if (!EditSpecialActivity.this.isFinishing()) {
					BuilderUtil
							.getBtnOneOclIrrevocableBuilder(
									EditSpecialActivity.this, "提示", "请连接网络！"
											+ error, "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Configuration.LIST_ACTIVITY
													.remove(EditSpecialActivity.this);
											EditSpecialActivity.this.finish();
										}
									}).create().show();
				}
			} else {
				// The JSON is expected to hold two arrays. Element 0 is decoded as SectInfoDTO
				// (only its first entry is used) and element 1 as the Check_quota rows.
				Class<?>[] pClass = { com.obsato.data.dto.SectInfoDTO.class, Check_quota.class };
				List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
				// //////////////////////////////////////////////回显操作///////////////////////////////////////////////////////////

				Object[] sectinfoclass = list.get(0);
				// An empty DTO is the default, so the getters below and baseinfo in the save and
				// end tasks always have an object, even when the first array is empty.
				baseinfo = new com.obsato.data.dto.SectInfoDTO();
				if (!ObjectUtil.isEmpty(sectinfoclass)) {
					baseinfo = (com.obsato.data.dto.SectInfoDTO) sectinfoclass[0];
				}

				if (!ObjectUtil.isEmpty(baseinfo.getTask_name())) {
					taskname.setText(baseinfo.getTask_name());
				}

				st_sect_name = baseinfo.getSt_name_frst();
				sect_name.setText(st_sect_name);
				st_sect_addr = baseinfo.getSt_addr_frst();
				sect_addr.setText(st_sect_addr);
				sect_mng_name.setText(baseinfo.getCsm_name());
				sect_mng_name_phone.setText(baseinfo.getCsm_phone());
				st_csp_name = baseinfo.getCsp_name();
				csp_name.setText(st_csp_name);
				// Loaded base info ticks the checkbox and shows the text, overriding the
				// check_baseinfo extra set in InitView.
				if (!ObjectUtil.isEmpty(baseinfo.getCheck_baseinfo())) {
					cb_basedate.setChecked(true);
					cb_basedate.setVisibility(View.VISIBLE);
					et_basedate.setVisibility(View.VISIBLE);
					et_basedate.setText(baseinfo.getCheck_baseinfo());
				}

				qm_status = baseinfo.getSigntype();
				// Keys "1", "2" and "3" match spinner positions 0, 1 and 2 (position + 1), and
				// hold the signing status of each unit.
				map_qm.put(
						"1",
						!ObjectUtil.isEmpty(baseinfo.getSigntype()) ? baseinfo
								.getSigntype() : "");
				map_qm.put(
						"2",
						!ObjectUtil.isEmpty(baseinfo.getHoc_signtype()) ? baseinfo
								.getHoc_signtype() : "");
				map_qm.put(
						"3",
						!ObjectUtil.isEmpty(baseinfo.getCom_signtype()) ? baseinfo
								.getCom_signtype() : "");

				// The loaded is_publish value overrides the choice made in onCreate from the
				// intent extra.
				if (CodesItem.Shi.equals(baseinfo.getIs_publish())) {
					cb_zg.setChecked(true);
				} else {
					cb_zg.setChecked(false);
				}
				tv_endtime.setText(DateUtil.formatFromDB(baseinfo
						.getRectification_date()));
				et_all_description.setText(baseinfo.getAll_description());
				sect_kind.setText(CodesItem.getValue(CodesItem.SECT_KIND,
						baseinfo.getSt_kind()));

				// A stored signature arrives as "|"-separated signed byte values; for example
				// "-1|12|0" becomes the bytes {-1, 12, 0}. Only the encoding exception is caught,
				// so a token that Byte.valueOf cannot parse stops the handler.
				String image = baseinfo.getRs_sign_imgo();
				if (!ObjectUtil.isEmpty(image)) {
					String[] byteArry = StringUtil.split(image, "|");
					byte[] isoret = new byte[byteArry.length];
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						st_csp_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}

				String imagehoc = baseinfo.getHoc_sign_imgo();
				if (!ObjectUtil.isEmpty(imagehoc)) {
					String[] byteArry = StringUtil.split(imagehoc, "|");
					byte[] isoret = new byte[byteArry.length];
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						st_hoc_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}

				String imagecom = baseinfo.getCom_sign_imgo();
				if (!ObjectUtil.isEmpty(imagecom)) {
					String[] byteArry = StringUtil.split(imagecom, "|");
					byte[] isoret = new byte[byteArry.length];
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						st_com_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}

				// //////////////////////////////////////////////指标回显操作///////////////////////////////////////////////////////////

				Object[] quota_item = list.get(1);

				// For each indicator, the parallel maps are filled under its chk_quota_seq. For
				// seqs "A1" and "A2", isInput becomes {0=A1, 1=A2}, and each of the other maps
				// gets one entry per seq.
				if (quota_item.length > 0) {
					checkquotalist = new ArrayList<Check_quota>();
					for (int i = 0; i < quota_item.length; i++) {
						list_quo.add(((Check_quota) quota_item[i])
								.getChk_quota_seq());
						isInput.put(i,
								((Check_quota) quota_item[i]).getChk_quota_seq());
						map_quota.put(
								((Check_quota) quota_item[i]).getChk_quota_seq(),
								((Check_quota) quota_item[i]).getQuota_name());
						if (ObjectUtil.isEmpty(((Check_quota) quota_item[i])
								.getCheck_description())) {
							hmChkquotaseqdiscription.put(
									((Check_quota) quota_item[i])
											.getChk_quota_seq(), "");
						} else {
							hmChkquotaseqdiscription.put(
									((Check_quota) quota_item[i])
											.getChk_quota_seq(),
									((Check_quota) quota_item[i])
											.getCheck_description());
						}
						String flag = ((Check_quota) quota_item[i])
								.getIs_flag();
						// A missing flag defaults to CodesItem.Shi, so each indicator starts as
						// present and the empty-flag check in btnAddOk passes for loaded rows.
						hmisFlag.put(((Check_quota) quota_item[i])
								.getChk_quota_seq(), ObjectUtil.isEmpty(flag) ? CodesItem.Shi
								: flag);
						hmisRectification.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								((Check_quota) quota_item[i])
										.getIs_rectification());
						checkquotalist.add(((Check_quota) quota_item[i]));
					}

					// The adapter keeps a reference to checkquotalist itself, not a copy.
					cqadapter = new CheckQuotaAdapter(checkquotalist);
					listView.setAdapter(cqadapter);

				} else {
					// With no indicators the list is hidden and checkquotalist stays null. That
					// null is then what the save and end tasks pass to the DAO.
					listView.setVisibility(View.GONE);
				}

				// The spinner is wired up only after loading. The first selection callback, which
				// the spinner fires for position 0, then finds the signatures and map_qm filled.
				sp_spinner.setAdapter(qmapter);
				sp_spinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> adapterView, View view,
									int i, long l) {
								// Position i reads map_qm under the key i + 1. The picture is
								// cleared first, so a unit without a stored signature shows an
								// empty image instead of the previous unit's.
								qmUnitSelected = qmapter.getItem(i).toString();
								String temp = map_qm.get(String.valueOf(i + 1)
										.trim());
								user_imageView.setImageBitmap(null);
								if (i == 0) {
									try {
										rg_qm.setText("小区经理签名");
										if (!ObjectUtil.isEmpty(st_csp_img)) {
											user_imageView.setImageBitmap(BitmapFactory
													.decodeByteArray(
															st_csp_img
																	.getBytes("ISO-8859-1"),
															0,
															st_csp_img
																	.getBytes("ISO-8859-1").length));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (i == 1) {
									try {
										rg_qm.setText("业委会签名");
										if (!ObjectUtil.isEmpty(st_hoc_img)) {
											user_imageView.setImageBitmap(BitmapFactory
													.decodeByteArray(
															st_hoc_img
																	.getBytes("ISO-8859-1"),
															0,
															st_hoc_img
																	.getBytes("ISO-8859-1").length));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (i == 2) {
									try {
										rg_qm.setText("居委会签名");
										if (!ObjectUtil.isEmpty(st_com_img)) {
											user_imageView.setImageBitmap(BitmapFactory
													.decodeByteArray(
															st_com_img
																	.getBytes("ISO-8859-1"),
															0,
															st_com_img
																	.getBytes("ISO-8859-1").length));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// Syncing the radio buttons fires onCheckedListener, which writes
								// the status back into map_qm for this unit. A unit with no status
								// gets the "签名" code that way.
								checkedRadioButton(temp);
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> adapterView) {
							}
						});
			}
		}
	}

	/**
	 * 指标列表的Adapter
	 */
	public class CheckQuotaAdapter extends BaseAdapter {
		/**
		 * Shares the list instance passed in. Items added through addCheckItem therefore also
		 * appear in checkquotalist.
		 */
		public List<Check_quota> checkquotaList = new ArrayList<Check_quota>();

		public CheckQuotaAdapter() {
			super();
		}

		public CheckQuotaAdapter(List<Check_quota> lstUi) {
			super();
			checkquotaList = lstUi;
		}

		@Override
		public int getCount() {
			return checkquotaList.size();
		}

		@Override
		public Object getItem(int position) {
			return checkquotaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addCheckItem(Check_quota newItem) {
			checkquotaList.add(newItem);
		}

		/**
		 * Binds one indicator row. Because rows are recycled, the position tags are refreshed
		 * before any text is set, and then every control is redrawn from the shared maps rather
		 * than from view state.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {

			View view = convertView;
			ViewHolder holder = null;
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_quota_temple, null);
				holder = new ViewHolder();
				holder.tvQuotaName = (TextView) view
						.findViewById(R.id.textView_view);// 指标名称
				holder.cb_quota = (CheckBox) view.findViewById(R.id.quota_yu);
				holder.cb_quota.setTag(Integer.valueOf(position));
				holder.cb_recti = (CheckBox) view
						.findViewById(R.id.rectiv_is);
				holder.cb_recti.setTag(Integer.valueOf(position));
				holder.tvCheckDescription = (EditText) view
						.findViewById(R.id.edittext);
				holder.ll_quota = (LinearLayout) view
						.findViewById(R.id.ll_quota);
				holder.ll_et = (LinearLayout) view.findViewById(R.id.ll_et);
				holder.btn_photo = (Button) view.findViewById(R.id.btn_photo);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				// On a recycled row the tags must change before setText below. The watchers
				// already attached fire on setText, and they read this tag to find which key to
				// write.
				holder.tvCheckDescription.setTag(Integer.valueOf(position));
				holder.cb_quota.setTag(Integer.valueOf(position));
				holder.cb_recti.setTag(Integer.valueOf(position));
			}

			holder.tvQuotaName
					.setText(checkquotaList.get(position).getQuota_name());
			String key = checkquotaList.get(position).getChk_quota_seq();
			// Every bind adds another watcher to the same EditText. All of them read the holder's
			// current tag, so they write to the same key.
			holder.tvCheckDescription.setText(hmChkquotaseqdiscription.get(key));

			holder.cb_quota
					.setOnClickListener(new OnCheckedChange(holder.ll_quota,
							holder.ll_et, holder.cb_recti));
			holder.cb_recti
					.setOnClickListener(new OnCheckedChange(holder.ll_quota,
							holder.ll_et, holder.cb_recti));
			Log.e("序号", key);
			// Shi or any unknown value shows the indicator as present with rectification enabled.
			// Only Fou unticks it and disables the rectification box.
			if (CodesItem.Shi.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(true);
				holder.cb_recti.setEnabled(true);
			} else if (CodesItem.Fou.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(false);
				holder.cb_recti.setEnabled(false);
			} else {
				holder.cb_quota.setChecked(true);
				holder.cb_recti.setEnabled(true);
			}
			holder.ll_quota.setBackgroundResource(R.color.Blue);

			// Only Fou leaves the "implemented" box unticked and shows the description area. Shi,
			// null or any other value ticks it and hides that area.
			if (CodesItem.Fou.equals(hmisRectification.get(key))) {
				holder.cb_recti.setChecked(false);
				holder.ll_et.setVisibility(View.VISIBLE);
			} else {
				holder.cb_recti.setChecked(true);
				holder.ll_et.setVisibility(View.GONE);
			}

			holder.tvCheckDescription.setTag(Integer.valueOf(position));
			holder.tvCheckDescription.addTextChangedListener(new MyTextWatcher(
					holder));

			// Editing is allowed while the status is empty or one of three editable codes. For any
			// other status the photo button is hidden here and the row inputs are disabled below.
			// onCreate applies the same rule to the whole form.
			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "待提交服务器"))) {
				holder.btn_photo.setVisibility(View.INVISIBLE);
			}
			holder.btn_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EditSpecialActivity.this,
							PhotoWallActivity.class);
					intent.putExtra("sect_id", sect_id);
					intent.putExtra("task_id", task_id);
					intent.putExtra("supervision_id", supervision_id);
					intent.putExtra("sect_name", sect_name.getText()
							.toString());
					startActivity(intent);
				}
			});

			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "待提交服务器"))) {
				holder.cb_quota.setEnabled(false);
				holder.cb_recti.setEnabled(false);
				holder.tvCheckDescription.setEnabled(false);
			}
			return view;
		}
	}

	class ViewHolder {
		TextView tvQuotaName;
		CheckBox cb_quota;// 勾选框
		CheckBox cb_recti;
		Button btn_photo;
		EditText tvCheckDescription;
		LinearLayout ll_quota;
		LinearLayout ll_et;
	}

	// Copies a row's description into hmChkquotaseqdiscription under the key found from the
	// EditText's position tag. It also trims input once the length check below finds more than 250
	// characters.
	class MyTextWatcher implements TextWatcher {
		private int editStart;
		private int editEnd;
		private CharSequence temp;
		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mHolder.tvCheckDescription.getSelectionStart();
			editEnd = mHolder.tvCheckDescription.getSelectionEnd();

			// Only non-empty text is stored; an erased description is stored as empty.
			if (s != null && !"".equals(s.toString())) {
				String dictcode = isInput.get(mHolder.tvCheckDescription.getTag())
						.toString();
				hmChkquotaseqdiscription.put(dictcode, s.toString());

				// temp is the sequence handed to beforeTextChanged. Past 250 characters, the
				// character before the cursor is removed, and setText runs the watchers again with
				// the trimmed text.
				if (temp.length() > 250) {
					Toast.makeText(EditSpecialActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
					s.delete(editStart - 1, editEnd);
					mHolder.tvCheckDescription.setText(s);
					hmChkquotaseqdiscription.put(dictcode, s.toString());
				}
			} else {
				String cleared = isInput.get(mHolder.tvCheckDescription.getTag()).toString();
				// An erased text is cleared; binding a row without one leaves it as loaded.
				if (!ObjectUtil.isEmpty(hmChkquotaseqdiscription.get(cleared))) {
					hmChkquotaseqdiscription.put(cleared, "");
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		}
	}

	// One listener serves both checkboxes of a row. It tells them apart by view id, and updates
	// the maps under the key found from the clicked box's position tag.
	private class OnCheckedChange implements View.OnClickListener {

		LinearLayout ll = null;
		LinearLayout le = null;
		CheckBox rectiv_is = null;

		private OnCheckedChange(LinearLayout ll, LinearLayout le,
				CheckBox rectiv_is) {
			super();
			this.ll = ll;
			this.le = le;
			this.rectiv_is = rectiv_is;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			switch (v.getId()) {
			case R.id.quota_yu:
				if (cb.isChecked()) {
					hmisFlag.put(isInput.get(v.getTag()).toString(),
							CodesItem.Shi);
					rectiv_is.setEnabled(true);
					ll.setBackgroundResource(R.color.Blue);
				} else {
					hmisFlag.put(isInput.get(v.getTag()).toString(),
							CodesItem.Fou);
					rectiv_is.setChecked(true);
					hmisRectification.put(isInput.get(v.getTag()).toString(),
							CodesItem.Shi);
					rectiv_is.setEnabled(false);
					le.setVisibility(View.GONE);

					listView.invalidate();
				}
				break;
			case R.id.rectiv_is:
				// A ticked box stores Shi and hides the description area. An unticked box stores
				// Fou and shows the area so text can be entered.
				if (cb.isChecked()) {
					hmisRectification.put(isInput.get(v.getTag()).toString(),
							CodesItem.Shi);
					le.setVisibility(View.GONE);
				} else {
					hmisRectification.put(isInput.get(v.getTag()).toString(),
							CodesItem.Fou);
					le.setVisibility(View.VISIBLE);
				}
				listView.invalidate();
				break;
			}
		}
	}

	// Routes each form button. Save and publish differ only in the status value they set before
	// the shared btnAddOk validation.
	View.OnClickListener onClicklistener = new View.OnClickListener() {
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_basedate:
				// This button asks for confirmation through BtnEndAndOkUtil.endCheck. On confirm
				// it shows the progress dialog and runs EndCheckDataProcessTask.
				BtnEndAndOkUtil.endCheck(EditSpecialActivity.this,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								dialog = ProgressDialog.show(
										EditSpecialActivity.this, "请等待...",
										"正在中止检查，请稍候...", true);
								enddpt = new EndCheckDataProcessTask();
								enddpt.execute();
							}
						});
				break;
			case R.id.btn_yl:// 预览
				// The preview receives the maps as toString text, not as parcelable objects.
				intent = new Intent(EditSpecialActivity.this,
						CheckPreviewActivity.class);
				intent.putExtra("sect_name", st_sect_name);
				intent.putExtra("sect_addr", st_sect_addr);
				intent.putExtra("csp_name", st_csp_name);
				intent.putExtra("list_quo", list_quo.toString());
				intent.putExtra("all_description", et_all_description.getText().toString());

				intent.putExtra("map_rectification", hmisRectification.toString());
				intent.putExtra("map_check_quota",
						hmChkquotaseqdiscription.toString());
				intent.putExtra("map_quota", map_quota.toString());

				startActivity(intent);
				break;
			case R.id.qm:// 签名
				intent = new Intent(EditSpecialActivity.this,
						FingerPaintActivity.class);
				// The drawing comes back in onActivityResult with result code 20.
				startActivityForResult(intent, 100);
				break;
			case R.id.btn_addok:
				status = null;
				btnAddOk();
				break;
			case R.id.btn_ln:// 留痕
				intent = new Intent(EditSpecialActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", sect_name.getText().toString());
				startActivity(intent);
				break;
			case R.id.btn_fbzg:// 发布整改
				status = "fbzg";
				btnAddOk();
				break;
			case R.id.btn_delete:// 删除本地数据
				BuilderUtil.btnTwoBuilder(EditSpecialActivity.this,
						onDeleteClick, "确定要删除本地数据？");
				break;
			}
		}
	};

	// After a successful save or end, the same activity is reopened with the current keys,
	// including any newly adopted supervision_id and rs_temp_id. The new instance therefore loads
	// the local record, and this one is removed and finished.
	DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			Intent intent = new Intent(EditSpecialActivity.this,
					EditSpecialActivity.class);
			intent.putExtra("task_id", task_id);// 任务主键
			intent.putExtra("task_name", task_name);// 任务名称
			intent.putExtra("team_id", team_id);// 小组主键
			intent.putExtra("check_status", check_status);
			intent.putExtra("sect_id", sect_id);
			intent.putExtra("rs_temp_id", rs_temp_id);// 缓存任务小区表主键
			intent.putExtra("is_publish", is_publish);// 是否发布整改
			intent.putExtra("supervision_id", supervision_id);// 任务小区表主键
			intent.putExtra("check_baseinfo", cb_basedate.isChecked() ? et_basedate
					.getText().toString() : "");
			intent.putExtra("et_all_description", et_all_description.getText().toString());
			startActivity(intent);
			Configuration.LIST_ACTIVITY.remove(EditSpecialActivity.this);
			finish();
		}
	};

	DialogInterface.OnClickListener onDeleteClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface mDialog, int which) {
			dialog = ProgressDialog.show(EditSpecialActivity.this, "请等待...",
					"正在删除数据，请稍候...", true);
			// Deletion uses the local record key. An empty rs_temp_id is passed on unchanged.
			DeleteCheckTask task = new DeleteCheckTask(
					EditSpecialActivity.this, dialog, dao);
			task.execute(rs_temp_id);
		}
	};

	// Records the chosen radio status for the unit shown in the spinner. For example, choosing
	// "代签" with the second unit shown stores the 代签 code under that unit's code in map_qm.
	RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			String temp = "";
			if (rg_qm.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "签名");
			} else if (rg_dq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "代签");
			} else if (rg_jq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "拒签");
			}
			map_qm.put(
					CodesItem.getCode(CodesItem.qmUnit, qmUnitSelected),
					temp);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editspecial);
		Configuration.LIST_ACTIVITY.add(this);

		// 获取登录基本信息
		user = getUser_2();
		// The views are looked up before the extras are read, because the is_publish handling
		// below already uses cb_zg.
		InitView();
		Intent intent = getIntent();
		// 任务名称
		taskname = (TextView) findViewById(R.id.taskname);
		task_name = intent.getStringExtra("task_name");
		taskname.setText(task_name);
		// 任务主键
		task_id = intent.getStringExtra("task_id");
		// 小区主键
		sect_id = intent.getStringExtra("sect_id");
		// 小组主键
		team_id = intent.getStringExtra("team_id");
		// 检查状态
		check_status = intent.getStringExtra("check_status");
		// 任务小区主键
		supervision_id = intent.getStringExtra("supervision_id");
		// 是否发布整改
		is_publish = intent.getStringExtra("is_publish");
		// A missing is_publish extra ticks the rectification box. The loaded data may change it
		// again later.
		if (ObjectUtil.isEmpty(is_publish)) {
			cb_zg.setChecked(true);
		} else if (CodesItem.Shi.equals(is_publish)) {
			cb_zg.setChecked(true);
		} else {
			cb_zg.setChecked(false);
		}
		// 整体描述
		et_all_description = (EditText) findViewById(R.id.all_description);
		et_all_description.setText(intent.getStringExtra("et_all_description"));
		// 任务小区缓存主键
		rs_temp_id = intent.getStringExtra("rs_temp_id");

		// 整改日期
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				strEndTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});

		// 签字单位
		List<String> qmlist = FingerPaintActivity.getQmList();
		qmapter = new ArrayAdapter<String>(EditSpecialActivity.this,R.layout.common_spinner_textview_one, qmlist);
		qmapter.setDropDownViewResource(R.layout.common_spinner_textview_one);

		dialog = ProgressDialog.show(EditSpecialActivity.this, "请等待...",
				"正在加载数据，请稍候...", true);
		// The DAO has to exist before the task starts, because LoadData on the background thread
		// reads it at once.
		dao = new PatrolCommonDao(EditSpecialActivity.this);
		dpt = new DataProcessTask();
		dpt.execute();

		listView = (ListView) findViewById(R.id.lv_list);
		// cqadapter is still null at this point; the load's onPostExecute later sets the real
		// adapter.
		listView.setAdapter(cqadapter);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(listView);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Scrolling is posted so it runs after layout and keeps the form at the top.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});

		if (!ObjectUtil.isEmpty(check_status)
				&& !check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus, "录入中"))
				&& !check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus, "检查中止待提交服务器"))
				&& !check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus, "待提交服务器"))) {
			// The controls in the first set are handed to ViewUtil.setEnabled and those in the
			// second to ViewUtil.setVisibility, and the signature button is made invisible.
			Set<View> seten = new HashSet<View>();
			seten.add(cb_zg);
			seten.add(tv_endtime);
			seten.add(et_all_description);
			seten.add(btnAddok);
			seten.add(btnqm);
			seten.add(btnAdd);
			seten.add(btnLn);
			seten.add(cb_basedate);
			seten.add(et_basedate);
			seten.add(btn_publish);
			seten.add(rg_qm);
			seten.add(rg_dq);
			seten.add(rg_jq);
			ViewUtil.setEnabled(seten);
			Set<View> setvi = new HashSet<View>();
			setvi.add(btnAddok);
			setvi.add(btnAdd);
			setvi.add(btnLn);
			setvi.add(cb_basedate);
			setvi.add(btn_basedate);
			setvi.add(btn_publish);
			setvi.add(btn_basedate_layout);
			setvi.add(btnAdd_layout);
			setvi.add(btn_layout);
			ViewUtil.setVisibility(setvi);
			btnqm.setVisibility(View.INVISIBLE);

			// Starting at one line with no upper limit lets read-only text grow to show all of its
			// content.
			et_basedate.setLines(1);
			et_basedate.setMaxLines(Integer.MAX_VALUE);
			et_all_description.setLines(1);
			et_all_description.setMaxLines(Integer.MAX_VALUE);
		}
		// Hidden in every state, since no click case handles btnAdd.
		btnAdd_layout.setVisibility(View.GONE);
	}

	private void InitView() {
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("专项检查情况录入");

		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("指标\n有无");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("检查内容");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("是否\n落实");
		tv_titleone_title2 = (TextView) findViewById(R.id.tv_titleone_title2);
		tv_titleone_title2.setText("指标信息");

		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(onClicklistener);
		btnAdd.setVisibility(View.GONE);
		btnAddok = (Button) findViewById(R.id.btn_addok);
		btnAddok.setOnClickListener(onClicklistener);
		btnqm = (Button) findViewById(R.id.qm);
		btnqm.setOnClickListener(onClicklistener);
		btnLn = (Button) findViewById(R.id.btn_ln);
		btnLn.setOnClickListener(onClicklistener);

		sect_kind = (TextView) findViewById(R.id.sect_kind);
		cb_basedate = (CheckBox) findViewById(R.id.cb_basedate);
		cb_basedate.setOnCheckedChangeListener(onCheckedChangeBaseDate);
		et_basedate = (EditText) findViewById(R.id.et_basedate);
		// Base info starts from the intent extra, and loaded base info replaces it.
		et_basedate.setText(getIntent().getStringExtra("check_baseinfo"));
		btn_basedate = (Button) findViewById(R.id.btn_basedate);
		btn_basedate.setOnClickListener(onClicklistener);
		btn_publish = (Button) findViewById(R.id.btn_fbzg);
		btn_publish.setOnClickListener(onClicklistener);
		btn_yl = (Button) findViewById(R.id.btn_yl);
		btn_yl.setOnClickListener(onClicklistener);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(onClicklistener);
		btn_basedate_layout = (LinearLayout) findViewById(R.id.btn_basedate_layout);
		btnAdd_layout = (LinearLayout) findViewById(R.id.btnAdd_layout);
		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		// 小区名称
		sect_name = (TextView) findViewById(R.id.sect_name);
		// 小区地址
		sect_addr = (TextView) findViewById(R.id.sect_addr);
		// 联系人
		sect_mng_name = (TextView) findViewById(R.id.sect_mng_name);
		// 联系电话
		sect_mng_name_phone = (TextView) findViewById(R.id.sect_mng_name_phone);
		// 物业公司
		csp_name = (TextView) findViewById(R.id.csp_name);
		// 投诉单布局
		tl_complaintsingle = (LinearLayout) findViewById(R.id.tl_complaintsingle);

		// 留痕照片张数
		tv_selectPhotoNumbers = (TextView) findViewById(R.id.tv_selectPhotoNumbers);

		// 是否整改
		cb_zg = (CheckBox) findViewById(R.id.cb_zg);
		// 单位签名
		rg_qm = (RadioButton) findViewById(R.id.rg_qm);
		// 代签
		rg_dq = (RadioButton) findViewById(R.id.rg_dq);
		// 拒签
		rg_jq = (RadioButton) findViewById(R.id.rg_jq);
		// 签字选项
		rg_group = (RadioGroup) findViewById(R.id.rg_group);
		rg_group.setOnCheckedChangeListener(onCheckedListener);
		// 签名图片
		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		// 签字下拉单位
		sp_spinner = (Spinner) findViewById(R.id.sp_spinner);

		// The photo count starts at zero; onResume sets the real number.
		tv_selectPhotoNumbers.setText("0");
	}

	/**
	 * 加载数据，本地没有时从服务器获取
	 */
	private String LoadData() {
		// The local copy stored under rs_temp_id wins. Only when it is empty is the server asked
		// with the user fields and supervision_id. Exceptions are only printed, so the returned
		// string may be empty.
		String strJson = "";
		try {
			strJson = dao.getEditLoadHere(rs_temp_id);
			if (ObjectUtil.isEmpty(strJson)) {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("supervision_id", supervision_id);
				strJson = NetworkUtil.post("/sectspecialexamination/getCheckSDO.do",
						hmParam);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strJson;
	}

	// The checks run only when publishing (status non-empty), in this order: rectification date
	// given and not before today; unit "1" signed unless its status is "3", which
	// checkedRadioButton shows as rg_jq; overall description filled; no empty indicator flag. The
	// first failed check shows an alert and returns. A plain save skips every check and goes
	// straight to confirmation.
	@SuppressLint("SimpleDateFormat")
	public void btnAddOk() {
		String msg;
		if (!ObjectUtil.isEmpty(status)) {
			msg = "确定检查完成？检查完成后无法再次修改！";
			if (cb_zg.isChecked()) {
				if (ObjectUtil.isEmpty(tv_endtime.getText().toString())) {
					alertDialog("请选择整改日期！");
					return;
				} else {
					// The displayed date is converted by DateUtil.format2DB and compared with
					// today's date in yyyyMMdd form by BtnEndAndOkUtil.isYuQi.
					if (BtnEndAndOkUtil.isYuQi(DateUtil.format2DB(tv_endtime.getText().toString()), null, new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
						alertDialog("整改日期请选择今天及以后的日期！");
						return;
					}
				}
			}

			if (!StringUtil.equals(map_qm.get("1"), "3")) {
				if (ObjectUtil.isEmpty(st_csp_img)) {
					alertDialog("请检查人员先签名！");
					return;
				}
			}

			if (cb_zg.isChecked()) {
				if (ObjectUtil.isEmpty(et_all_description.getText().toString())) {
					alertDialog("请检查人员填写检查情况！");
					return;
				}
			}

			boolean tempStatus = false;
			Iterator<String> it = hmisFlag.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String code = hmisFlag.get(key) == null ? "" : hmisFlag.get(key);
				if (ObjectUtil.isEmpty(code)) {
					tempStatus = true;
					break;
				}
			}
			if (tempStatus) {
				alertDialog("请检查人员选择指标项！");
				return;
			}
		} else {
			msg = "确定要保存数据吗？";
		}
		BtnEndAndOkUtil.btnAddOk(EditSpecialActivity.this, msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						dialog = ProgressDialog.show(EditSpecialActivity.this,
								"请等待...", "正在保存数据，请稍候...", true);
						savedpt = new SaveCheckDataProcessTask();
						savedpt.execute();
					}
				});
	}

	// showDialog caches the dialog for this id, so the picker is built once. Its starting date is
	// the day it was first opened.
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case START_DATE_DIALOG:
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// The month index is zero-based, so it is shifted by one, and each part is
					// zero-padded. Month index 0 and day 7 give "-01-07".
					strREndTime = new StringBuilder().append(
							String.format("%1$04d", year)).append("-").append(
							String.format("%1$02d", (monthOfYear + 1)))
							.append("-").append(
									String.format("%1$02d", dayOfMonth))
							.toString();
					strEndTime = strREndTime;
					tv_endtime.setText(strREndTime);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
					.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	// 设置留痕后照片张数
	@Override
	protected void onResume() {
		// Photo choices from the photo wall are read from a global map keyed by task_id followed
		// by sect_id, with urls separated by "@".
		super.onResume();
		lstUrls.clear();
		String selectFiles = Configuration.MAP_SELECTFILES.get(new StringBuilder().append(task_id).append(sect_id).toString());
		if (ObjectUtil.isEmpty(selectFiles)) {
			selectFiles = "";
		}
		// "a@b" gives two urls and a count of 2. A non-empty value without "@" adds no url (the
		// list was cleared above) and leaves the count label unchanged.
		if (selectFiles.contains("@")) {
			int selectNum = selectFiles.split("@").length;
			for (String url : selectFiles.split("@")) {
				lstUrls.add(url);
			}
			tv_selectPhotoNumbers.setText(String.valueOf(selectNum));
		} else {
			if (ObjectUtil.isEmpty(selectFiles)) {
				lstUrls.clear();
				tv_selectPhotoNumbers.setText("0");
			}
		}
	}

	// 获取返回的手写文件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 is handled, and the request code is not checked. The bytes are shown
		// at once and then stored for whichever unit label the spinner currently shows.
		if (20 == resultCode) {
			byte[] byteArry = data.getExtras().getByteArray("imageByte");
			user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(byteArry, 0, byteArry.length));
			if (byteArry != null && !"".equals(byteArry)) {
				try {
					if (StringUtil.equals(CodesItem.getValue(CodesItem.qmUnit, "1"), qmUnitSelected)) {
						st_csp_img = new String(byteArry, "ISO-8859-1");
					} else if (StringUtil.equals(CodesItem.getValue(CodesItem.qmUnit, "2"), qmUnitSelected)) {
						st_hoc_img = new String(byteArry, "ISO-8859-1");
					} else if (StringUtil.equals(CodesItem.getValue(CodesItem.qmUnit, "3"), qmUnitSelected)) {
						st_com_img = new String(byteArry, "ISO-8859-1");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 切换下拉单位,勾选签字单选按钮
	public void checkedRadioButton(String temp) {
		// An empty status or "1" selects rg_qm, "2" selects rg_dq and "3" selects rg_jq. Any other
		// value leaves the radio group as it is.
		if (ObjectUtil.isEmpty(temp) || StringUtil.equals(temp, "1")) {
			rg_qm.setChecked(true);
		} else if (StringUtil.equals(temp, "2")) {
			rg_dq.setChecked(true);
		} else if (StringUtil.equals(temp, "3")) {
			rg_jq.setChecked(true);
		}
	}

	@Override
	protected void onDestroy() {
		// The DAO is closed before the superclass teardown.
		dao.close();
		super.onDestroy();
	}
}
