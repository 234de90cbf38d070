/*
 * Runs one routine inspection of a site as an Android screen, from loading the checklist to saving
 * or ending the check. onCreate reads the task and site ids from the Intent, then DataProcessTask
 * fetches the site header and quota items from the server and fills the screen and a set of maps
 * keyed by each item's chk_quota_seq. CheckQuotaAdapter draws one row per item, and its checkbox
 * and text listeners write user edits back into those maps. SaveCheckDataProcessTask and
 * EndCheckDataProcessTask send the maps, signatures and photos to the server, always record the
 * result through PatrolCommonDao, and on success hand off to EditDailyActivity.
 */
package com.obsato.view.sectfourthcheck;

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
import com.obsato.data.dto.SectInfoDTO;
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
import com.obsato.view.sectspecialcheck.CheckPreviewActivity;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every row-level map below is keyed by chk_quota_seq, and row widgets find that key through
 * isInput, so the maps, isInput and checkquotalist must all be filled by the same load before the
 * list is bound.
 */
@SuppressLint({ "UseSparseArrays", "ResourceAsColor", "InflateParams" })
public class AddFourCheckActivity extends BaseFragmentActivity {
	// Shared by the load, save and end tasks: each shows a new progress dialog here, and the
	// matching onPostExecute dismisses it.
	ProgressDialog dialog = null;

	private ImageView user_imageView;
	ArrayAdapter<String> contentapter = null;
	private EditText et_basedate;
	private Button btn_basedate;
	private CheckBox cb_basedate;
	ArrayAdapter<String> qmapter = null;
	DataProcessTask dpt = null;
	CheckQuotaAdapter cqadapter = null;
	EndCheckDataProcessTask enddpt = null;
	SaveCheckDataProcessTask savedpt = null;
	PatrolCommonDao dao;

	User user;

	TextView tvTitle;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView tvTitleFour;
	TextView tvTitleFive;
	TextView tv_titleone_title2;

	EditText et_all_description;
	TextView sect_name;
	TextView sect_addr;
	TextView sect_mng_name;
	TextView sect_mng_name_phone;
	private TextView sect_kind;
	TextView csp_name;
	TextView tv_endtime;
	TextView taskname;
	TextView tv_selectPhotoNumbers;
	CheckBox cb_zg;
	RadioButton rg_qm;
	RadioButton rg_dq;
	RadioButton rg_jq;
	RadioGroup rg_group;
	int index = 0;
	String selCountent = "";
	private Spinner sp_spinner;
	ListView listView;
	ScrollView scrollView;

	// Local draft id. When it arrives empty, it is taken from dao.rs_temp_id after a save or end
	// attempt, so later saves update the same draft.
	String rs_temp_id;
	String task_id;
	String task_name;
	String sect_id;
	String team_id;
	String qm_status;
	// Decides whether the screen is editable; it is replaced with the DAO's returned status after
	// a successful submit and forwarded to EditDailyActivity.
	String check_status;
	// Null until a button sets it: "" for a plain save and "fbzg" for publish. A non-empty value
	// turns on the full validation in btnAddOk and is also sent to the server and DAO.
	String status = null;
	// When empty, the save and end tasks first fetch a key from NetworkUtil.getPrimaryKey and
	// store it here, so a later submit reuses the same id.
	String supervision_id;
	String is_publish;
	String st_csp_name;
	String st_sect_addr;
	String st_sect_name;
	String rectification_date;
	String end_date;

	LinearLayout il_add;
	LinearLayout btn_layout;
	LinearLayout tl_complaintsingle;
	List<String> quotaList = new ArrayList<String>();
	// Photo paths for this task and site, rebuilt in every onResume and uploaded by
	// SaveCheckDataProcessTask.
	List<String> lstUrls = new ArrayList<String>();

	private Button btnqm;
	private Button btnAddok;
	private Button btnLn;
	private Button btn_publish;
	private Button btn_yl;
	List<Complaints_ingle> specialslist;
	List<Check_quota> checkquotalist;
	// 指标内容
	List<String> lv3quotalist;
	// Quota seqs in server order; the preview screen receives it only as its toString text.
	List<String> list_quo = new ArrayList<String>();
	// Maps list position to chk_quota_seq. Row widgets are tagged with their position, and the
	// listeners use this map to turn the tag into the key for the other maps.
	HashMap<Integer, String> isInput = new HashMap<Integer, String>();
	// Per-seq check description, seeded from the server and updated by MyTextWatcher.
	HashMap<String, String> hmChkquotaseqdiscription = new HashMap<String, String>();
	HashMap<String, String> map_quota = new HashMap<String, String>();
	// Per-seq indicator presence, CodesItem.Shi or CodesItem.Fou. A flag that is empty on load is
	// stored as Shi.
	HashMap<String, String> hmisFlag = new HashMap<String, String>();
	// Per-seq "implemented" value: Shi for every item when there is no supervision_id, otherwise
	// the server's is_rectification.
	HashMap<String, String> hmisRectification = new HashMap<String, String>();
	// Signature status per signing unit under keys "1", "2" and "3", which match spinner positions
	// 0, 1 and 2.
	HashMap<String, String> map_qm = new HashMap<String, String>();
	// 小区经理、业委会、居委会的图片byte[]
	String st_csp_img;
	String st_hoc_img;
	String st_com_img;

	Calendar c = null;
	// Filled by the date picker as yyyy-MM-dd; strEndTime is cleared when the date field is tapped
	// and set again when a date is picked.
	String strREndTime = "";
	String strEndTime = "";
	private static final int START_DATE_DIALOG = 0;

	LinearLayout dictLayout;
	private SectInfoDTO baseinfo;
	// Text of the selected spinner entry. It chooses which signature field a returned image fills
	// and which map_qm key the radio group writes.
	String qmUnitSelected = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView adds content, so this call
		// stays first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addspecialcheck);
		// Added to the global activity list; every path that finishes this screen removes it
		// first.
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		// Views are looked up before the Intent is read, because cb_zg and the other widgets must
		// exist before their state is set.
		this.InitView();

		Intent intent = getIntent();
		taskname = (TextView) findViewById(R.id.taskname);
		task_name = intent.getStringExtra("task_name");
		taskname.setText(task_name);

		task_id = intent.getStringExtra("task_id");
		sect_id = intent.getStringExtra("sect_id");
		team_id = intent.getStringExtra("team_id");
		check_status = intent.getStringExtra("check_status");
		supervision_id = intent.getStringExtra("supervision_id");
		is_publish = intent.getStringExtra("is_publish");
		rectification_date = intent.getStringExtra("rectification_date");
		rs_temp_id = intent.getStringExtra("rs_temp_id");
		// A missing is_publish counts as Shi, so a new check starts with rectification publishing
		// ticked.
		if (ObjectUtil.isEmpty(is_publish)) {
			cb_zg.setChecked(true);
		} else {
			if (CodesItem.Shi.equals(is_publish)) {
				cb_zg.setChecked(true);
			} else {
				cb_zg.setChecked(false);
			}
		}
		//缓存全面描述
		et_all_description = (EditText) findViewById(R.id.all_description);
		et_all_description.setText(intent.getStringExtra("et_all_description"));
		
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The previous pick is dropped before the picker opens; tv_endtime keeps its old
				// text until a new date is set.
				strEndTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});
		end_date = intent.getStringExtra("end_date");
		// Only a check with no status yet shows the rectification date passed in; existing checks
		// leave the field as laid out.
		if (ObjectUtil.isEmpty(check_status)) {
			tv_endtime.setText(rectification_date);
		}

		dao = new PatrolCommonDao(this);

		// Dismissed in DataProcessTask.onPostExecute, whether or not the load succeeded.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		// The adapter is built before the task starts because onPostExecute attaches it to the
		// spinner.
		List<String> qmlist = FingerPaintActivity.getQmList();
		qmapter=new ArrayAdapter<String>(this, R.layout.common_spinner_textview_one,qmlist );
		qmapter.setDropDownViewResource(R.layout.common_spinner_textview_one);
		
		dpt = new DataProcessTask();
		// Argument order must match doInBackground, which reads params[0] as task_id and params[1]
		// as sect_id.
		dpt.execute(task_id, sect_id);

		listView = (ListView) findViewById(R.id.lv_list);
		// cqadapter is still null at this point; the real adapter is set when the load finishes.
		listView.setAdapter(cqadapter);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(listView);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Queued on the view so the scroll to the top runs after onCreate returns and the content
		// has been laid out.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});

		// Any status other than the three entry or pending-submit codes makes the screen
		// read-only. The edit controls are passed to ViewUtil.setEnabled and the action buttons to
		// ViewUtil.setVisibility.
		if (!ObjectUtil.isEmpty(check_status)
				&& (!check_status
						.equals(CodesItem.getCode(CodesItem.SectCheckStatus,
								"录入中")))
				&& (!check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus,
						"检查中止待提交服务器")))
				&& (!check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus,
						"待提交服务器")))) {
			Set<View> seten = new HashSet<View>();
			seten.add(cb_zg);
			seten.add(tv_endtime);
			seten.add(et_all_description);
			seten.add(btnAddok);
			seten.add(btnqm);
			seten.add(btnLn);
			seten.add(btn_publish);
			ViewUtil.setEnabled(seten);

			Set<View> setvi = new HashSet<View>();
			setvi.add(btnAddok);
			setvi.add(btnqm);
			setvi.add(btnLn);
			setvi.add(cb_basedate);
			setvi.add(btn_basedate);
			setvi.add(btn_publish);
			setvi.add(btn_layout);
			ViewUtil.setVisibility(setvi);
			// One starting line with unlimited growth lets the read-only description show its full
			// text.
			et_all_description.setLines(1);
			et_all_description.setMaxLines(Integer.MAX_VALUE);
		}

		ObjectUtil.isEmpty(check_status);

	}

	// Looks up the widgets and sets the header texts, then wires every action button to the shared
	// onClicklistener.
	private void InitView() {
		this.btnBack();
		// 设置Title
		this.tvTitle = (TextView) this.findViewById(R.id.tv_title);
		this.tvTitle.setText("日常巡查情况录入");

		// 设置Content
		this.tvTitleOne = (TextView) this.findViewById(R.id.tv_titleone);
		this.tvTitleOne.setText("指标\n有无");
		this.tvTitleTwo = (TextView) this.findViewById(R.id.tv_titletwo);
		this.tvTitleTwo.setText("检查内容");
		this.tvTitleThree = (TextView) this.findViewById(R.id.tv_titlethree);
		this.tvTitleThree.setText("是否\n落实");
		this.tv_titleone_title2 = (TextView) this
				.findViewById(R.id.tv_titleone_title2);
		this.tv_titleone_title2.setText("指标信息");

		// 追加按钮监听事件
		btnAddok = (Button) this.findViewById(R.id.btn_addok);

		btnAddok.setOnClickListener(onClicklistener);

		btnqm = (Button) this.findViewById(R.id.qm);
		btnqm.setOnClickListener(onClicklistener);

		btnLn = (Button) this.findViewById(R.id.btn_ln);
		btnLn.setOnClickListener(onClicklistener);

		sect_kind = (TextView) this.findViewById(R.id.sect_kind);
		cb_basedate = (CheckBox) this.findViewById(R.id.cb_basedate);
		// et_basedate is shown only while this box is ticked, and the tasks send its text only
		// while the box is ticked; otherwise they send "".
		cb_basedate.setOnCheckedChangeListener(onCheckedChangeBaseDate);
		et_basedate = (EditText) this.findViewById(R.id.et_basedate);
		btn_basedate = (Button) this.findViewById(R.id.btn_basedate);
		// On this screen btn_basedate triggers the end-check flow; see the btn_basedate case in
		// onClicklistener.
		btn_basedate.setOnClickListener(onClicklistener);
		btn_publish = (Button) this.findViewById(R.id.btn_fbzg);
		btn_publish.setOnClickListener(onClicklistener);
		btn_yl = (Button) this.findViewById(R.id.btn_yl);
		btn_yl.setOnClickListener(onClicklistener);
		btn_layout = (LinearLayout) this.findViewById(R.id.btn_layout);

		sect_name = (TextView) this.findViewById(R.id.sect_name);
		sect_addr = (TextView) this.findViewById(R.id.sect_addr);
		sect_mng_name = (TextView) this.findViewById(R.id.sect_mng_name);
		sect_mng_name_phone = (TextView) this
				.findViewById(R.id.sect_mng_name_phone);

		csp_name = (TextView) this.findViewById(R.id.csp_name);

		tl_complaintsingle = (LinearLayout) this
				.findViewById(R.id.tl_complaintsingle);

		// 展示图片数量
		tv_selectPhotoNumbers = (TextView) this
				.findViewById(R.id.tv_selectPhotoNumbers);
		cb_zg = (CheckBox) this.findViewById(R.id.cb_zg);
		rg_qm = (RadioButton) this.findViewById(R.id.rg_qm);
		// Checked before the group listener is attached on the next lines, so this default writes
		// nothing into map_qm.
		rg_qm.setChecked(true);
		rg_dq = (RadioButton) this.findViewById(R.id.rg_dq);
		rg_jq = (RadioButton) this.findViewById(R.id.rg_jq);
		rg_group = (RadioGroup) this.findViewById(R.id.rg_group);
		rg_group.setOnCheckedChangeListener(onCheckedListener);
		user_imageView = (ImageView) this.findViewById(R.id.user_imageView);
		sp_spinner = (Spinner) this.findViewById(R.id.sp_spinner);
		tv_selectPhotoNumbers.setText("0");

	}

	private CompoundButton.OnCheckedChangeListener onCheckedChangeBaseDate = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				et_basedate.setVisibility(View.VISIBLE);
			} else {
				et_basedate.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 数据获取
	 * 
	 * @param task_id
	 * @param sect_id
	 * @return
	 */
	private String LoadData(String task_id, String sect_id) {
		// Called only from DataProcessTask.doInBackground. It sends the user's fields plus task_id
		// and sect_id, and returns the raw JSON, or null if the request throws.
		String strJson = null;
		try {

			HashMap<String, String> hmParam = new HashMap<String, String>();
			// The empty map is replaced by the user object's fields, so task_id and sect_id are
			// added on top of them.
			hmParam = ObjectUtil.ObjToMap(user);

			hmParam.put("task_id", task_id);
			hmParam.put("sect_id", sect_id);
			strJson = NetworkUtil.post(
					"/sectspecialexamination/sectAddSpecialSDO.do", hmParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strJson;

	}

	// Validates and confirms a save. With status "" only a confirmation is asked. With status
	// "fbzg" the date, signature, description and indicator checks run first, and the first
	// failure shows an alert and returns.
	@SuppressLint("SimpleDateFormat")
	public void btnAddOk() {
		// 弹出对话框
		String msg = "";
		if (!ObjectUtil.isEmpty(status)) {
			msg = "确定检查完成？检查完成后无法再次修改！";

			if (cb_zg.isChecked()) {
				if (ObjectUtil.isEmpty(tv_endtime.getText().toString())) {
					alertDialog("请选择整改日期！");
					return;
				}
				// Today is formatted as yyyyMMdd and compared with the chosen date converted by
				// DateUtil.format2DB. When isYuQi reports the chosen date as past, publishing is
				// refused.
				String strNow = new SimpleDateFormat("yyyyMMdd")
						.format(new Date());
				if (BtnEndAndOkUtil.isYuQi(
						DateUtil.format2DB(tv_endtime.getText().toString()),
						null, strNow)) {
					alertDialog("整改日期请选择今天及以后的日期！");
					return;
				}
			}
			// The inspector's signature image is required unless unit "1" has status "3", the code
			// checkedRadioButton maps to rg_jq.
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
			// Any quota item whose presence flag is null or empty blocks the publish.
			boolean tempStatus = false;
			for (String key : hmisFlag.keySet()) {
				String tempcode = hmisFlag.get(key) == null ? ""
						: hmisFlag.get(key);
				if (ObjectUtil.isEmpty(tempcode)) {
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
		// The progress dialog and save task are created only in the confirmation listener, so
		// cancelling the dialog sends nothing.
		BtnEndAndOkUtil.btnAddOk(this, msg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialog = ProgressDialog.show(AddFourCheckActivity.this,
						"请等待...", "正在保存数据，请稍候...", true);
				savedpt = new SaveCheckDataProcessTask();
				savedpt.execute();

			}
		});
	}

	View.OnClickListener onClicklistener = new View.OnClickListener() {
		// One Intent field is reused by every case that starts another screen.
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Asks for confirmation, then runs EndCheckDataProcessTask behind a progress dialog.
			case R.id.btn_basedate:
				BtnEndAndOkUtil.endCheck(AddFourCheckActivity.this, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialog = ProgressDialog.show(AddFourCheckActivity.this, "请等待...", "正在中止检查，请稍候...", true);
						enddpt = new EndCheckDataProcessTask();
						enddpt.execute();
						
					}
				});

				break;
			case R.id.btn_yl:
				intent = new Intent(AddFourCheckActivity.this,
						CheckPreviewActivity.class);
				intent.putExtra("sect_name", st_sect_name);
				intent.putExtra("sect_addr", st_sect_addr);
				intent.putExtra("csp_name", st_csp_name);
				// The maps and lists reach the preview screen only as their toString text.
				intent.putExtra("list_quo", list_quo.toString());
				intent.putExtra("all_description", et_all_description.getText()
						.toString());
				intent.putExtra("map_rectification",
						hmisRectification.toString());
				intent.putExtra("map_check_quota",
						hmChkquotaseqdiscription.toString());
				intent.putExtra("map_quota", map_quota.toString());

				AddFourCheckActivity.this.startActivity(intent);

				break;
			case R.id.qm:
				intent = new Intent(AddFourCheckActivity.this,
						FingerPaintActivity.class);
				// Request code 100; onActivityResult checks only the result code.
				startActivityForResult(intent, 100);
				break;
			case R.id.btn_addok: {
				// An empty status makes btnAddOk skip the publish checks and save as a draft.
				status = "";
				btnAddOk();
				break;
			}
			case R.id.btn_ln:
				intent = new Intent(AddFourCheckActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", sect_name.getText().toString());
				AddFourCheckActivity.this.startActivity(intent);
				break;
			case R.id.btn_fbzg: {
				// "fbzg" turns on the full validation in btnAddOk and the "check completed"
				// messages after saving.
				status = "fbzg";
				btnAddOk();
				break;
			}
			}
		}
	};

	/**
	 * 签名状态改变时，在map中记录当前签名单位的状态
	 */
	RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {
		// Records the chosen radio button's sign-status code for the current signing unit. If none
		// of the three is checked, an empty code is stored.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			String temp = "";
			if (rg_qm.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus,
						"签名");
			} else if (rg_dq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus,
						"代签");
			} else if (rg_jq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus,
						"拒签");
			}
			// The key is the qmUnit code for the spinner text in qmUnitSelected, so the spinner
			// selection must be set before this listener can write the right unit.
			map_qm.put(CodesItem.getCode(CodesItem.qmUnit, qmUnitSelected),
					temp);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only START_DATE_DIALOG is handled; any other id returns null.
		switch (id) {
		case START_DATE_DIALOG:
			c = Calendar.getInstance();
			return new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Pads the year to 4 digits and the month and day to 2. The picker's
							// month is 0-based, so month index 2 with day 9 becomes "-03-09".
							strREndTime = new StringBuilder()
									// Month is 0 based so add 1
									.append(String.format("%1$04d", year))
									.append("-")
									.append(String.format("%1$02d",
											monthOfYear + 1)).append("-")
									.append(String.format("%1$02d", dayOfMonth))
									.toString();
							strEndTime = strREndTime;
							tv_endtime.setText(strREndTime);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));

		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		lstUrls.clear();
		// 拍照后返回,图片显示处理
		String selectFiles = "";
		selectFiles = Configuration.MAP_SELECTFILES.get(task_id + sect_id);
		if (ObjectUtil.isEmpty(selectFiles)) {
			selectFiles = "";
		}
		// A non-empty value without "@" matches neither branch, so the list stays cleared and the
		// count keeps its previous text.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 is handled. The image is shown at once and then stored for the
		// signing unit currently selected in the spinner.
		if (20 == resultCode) {
			byte[] byteArry = data.getExtras().getByteArray("imageByte");
			user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(
					byteArry, 0, byteArry.length));
			if (byteArry != null && !"".equals(byteArry)) {
				try {
					if (StringUtil.equals(
							CodesItem.getValue(CodesItem.qmUnit, "1"),
							qmUnitSelected)) {
						// ISO-8859-1 turns each byte into one char, so getBytes("ISO-8859-1")
						// later restores the exact image bytes for display and upload.
						st_csp_img = new String(byteArry, "ISO-8859-1");
					} else if (StringUtil.equals(
							CodesItem.getValue(CodesItem.qmUnit, "2"),
							qmUnitSelected)) {
						st_hoc_img = new String(byteArry, "ISO-8859-1");
					} else if (StringUtil.equals(
							CodesItem.getValue(CodesItem.qmUnit, "3"),
							qmUnitSelected)) {
						st_com_img = new String(byteArry, "ISO-8859-1");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Selects the radio button for a stored sign status: empty or "1" selects rg_qm, "2" rg_dq and
	// "3" rg_jq. Any other value leaves the group as it is.
	public void checkedRadioButton(String temp) {
		if (ObjectUtil.isEmpty(temp) || StringUtil.equals(temp, "1")) {
			rg_qm.setChecked(true);
		} else if (StringUtil.equals(temp, "2")) {
			rg_dq.setChecked(true);
		} else if (StringUtil.equals(temp, "3")) {
			rg_jq.setChecked(true);
		}
	}

	// Fetches the checklist in the background and, on the main thread, fills the header, the
	// signature map, the quota maps and the list adapter, then wires the signing-unit spinner.
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String task_id = params[0];
			String sect_id = params[1];
			String strJson = LoadData(task_id, sect_id);
			return strJson;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// Dismissed before any parsing, so a parse failure below does not leave the spinner
			// dialog up.
			if (dialog != null)
				dialog.dismiss();
			// On error an alert offers only a button that removes this screen from the activity
			// list and finishes it, so nothing else runs against an unloaded checklist.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				if (!isFinishing()) {
					
					BuilderUtil.getBtnOneOclIrrevocableBuilder(AddFourCheckActivity.this, "提示", "请连接网络加载数据！"+error, "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						if (!isFinishing()){
							Configuration.LIST_ACTIVITY.remove(AddFourCheckActivity.this);
							AddFourCheckActivity.this.finish();
						}
						}
					}).create().show();
				}
			} else {
				// The JSON is read as three arrays: index 0 holds SectInfoDTO, index 1 the quota
				// items for the list, and index 2 more Check_quota entries used only for their
				// names.
				Class[] pClass = new Class[3];
				pClass[0] = SectInfoDTO.class;
				pClass[1] = Check_quota.class;
				pClass[2] = Check_quota.class;

				List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
				// An empty first array leaves a blank SectInfoDTO, so the getters below run on an
				// empty object rather than on null.
				Object[] baseinfoclass = list.get(0);
				baseinfo = new SectInfoDTO();
				if (!ObjectUtil.isEmpty(baseinfoclass)) {
					baseinfo = (SectInfoDTO) baseinfoclass[0];
				}
				st_sect_name = baseinfo.getSt_name_frst();

				sect_name.setText(st_sect_name);

				st_sect_addr = baseinfo.getSt_addr_frst();
				sect_addr.setText(st_sect_addr);

				st_csp_name = baseinfo.getCsp_name();
				csp_name.setText(st_csp_name);
				sect_mng_name.setText(baseinfo.getCsm_name());
				sect_mng_name_phone.setText(baseinfo.getCsm_phone());
				sect_kind.setText(CodesItem.getValue(CodesItem.SECT_KIND,
						baseinfo.getSt_kind()));

				// 签名情况map
				qm_status = baseinfo.getSigntype();
				// Missing sign types are stored as "", which checkedRadioButton treats like "1".
				map_qm.put("1",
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

				// Fills every per-seq map in one pass so each map has an entry for each row. An
				// empty array hides the list instead.
				Object[] quota_item = list.get(1);
				if (quota_item.length > 0) {
					checkquotalist = new ArrayList<Check_quota>();
					for (int i = 0; i < quota_item.length; i++) {
						// 指标项的指标种类号
						list_quo.add(((Check_quota) quota_item[i])
								.getChk_quota_seq());
						// 输入框的输入下标实现
						isInput.put(i,
								((Check_quota) quota_item[i]).getChk_quota_seq());
						// 指标项的指标名称
						map_quota.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								((Check_quota) quota_item[i]).getQuota_name());

						hmChkquotaseqdiscription.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								((Check_quota) quota_item[i])
										.getCheck_description());
						// Without a supervision record every item starts as implemented (Shi);
						// otherwise the server's value is kept.
						if (ObjectUtil.isEmpty(supervision_id)) {
							hmisRectification.put(
									((Check_quota) quota_item[i])
											.getChk_quota_seq(),
									CodesItem.Shi);
						} else {
							hmisRectification
									.put(((Check_quota) quota_item[i])
											.getChk_quota_seq(),
											((Check_quota) quota_item[i])
													.getIs_rectification());
						}

						String flag = ((Check_quota) quota_item[i])
								.getIs_flag();
						hmisFlag.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								ObjectUtil.isEmpty(flag) ? CodesItem.Shi : flag);
						checkquotalist.add(((Check_quota) quota_item[i]));
					}

					cqadapter = new CheckQuotaAdapter(checkquotalist);
					listView.setAdapter(cqadapter);
				} else {
					listView.setVisibility(View.GONE);
				}

				// Names longer than 30 characters are cut to their first 30 characters followed by
				// "...".
				Object[] lv3quota = list.get(2);
				lv3quotalist = new ArrayList<String>();
				if (lv3quota.length > 0) {
					for (int i = 0; i < lv3quota.length; i++) {
						if (((Check_quota) lv3quota[i]).getQuota_name()
								.length() > 30) {
							lv3quotalist
									.add(((Check_quota) lv3quota[i])
											.getQuota_name().substring(0, 30)
											+ "...");
						} else {
							lv3quotalist.add(((Check_quota) lv3quota[i])
									.getQuota_name());
						}
					}
				}
				// The spinner is wired only after the load, so signature selection is not possible
				// until the data has arrived.
				sp_spinner.setAdapter(qmapter);
				sp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						qmUnitSelected = qmapter.getItem(position).toString();
						// Position 0 reads map_qm key "1", 1 reads "2", 2 reads "3".
						String temp = map_qm.get((position + 1 + "").trim());

						// Cleared first so a unit without a stored image shows nothing instead of
						// the previous unit's signature.
						user_imageView
								.setImageBitmap(null);
						if (position == 0) {
							try {
								rg_qm.setText("小区经理签名");
								if (!ObjectUtil.isEmpty(st_csp_img)) {
									user_imageView
											.setImageBitmap(BitmapFactory.decodeByteArray(
													st_csp_img
															.getBytes("ISO-8859-1"),
													0,
													st_csp_img
															.getBytes("ISO-8859-1").length));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (position == 1) {
							try {
								rg_qm.setText("业委会签名");
								if (!ObjectUtil.isEmpty(st_hoc_img)) {
									user_imageView
											.setImageBitmap(BitmapFactory.decodeByteArray(
													st_hoc_img
															.getBytes("ISO-8859-1"),
													0,
													st_hoc_img
															.getBytes("ISO-8859-1").length));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (position == 2) {
							try {
								rg_qm.setText("居委会签名");
								if (!ObjectUtil.isEmpty(st_com_img)) {
									user_imageView
											.setImageBitmap(BitmapFactory.decodeByteArray(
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

						// Runs last; if it changes the checked button, onCheckedListener writes
						// the status back under the just-selected unit.
						checkedRadioButton(temp);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

			}

		}

	}

	// Ends the check: it makes sure a supervision_id exists, posts the current flags and
	// description, then records the outcome locally and reports it.
	public class EndCheckDataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... strings) {
			String strJson = "";
			// If getting the key fails, the error text is returned as the result, and
			// onPostExecute treats it like any failed submit.
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				supervision_id = strJson;
			}
			try {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);

				hmParam.put("task_id", task_id);
				hmParam.put("hmisFlag", hmisFlag.toString());
				hmParam.put("supervision_id", supervision_id);
				hmParam.put("sect_id", sect_id);
				hmParam.put("team_id", team_id);
				hmParam.put("check_baseinfo",cb_basedate.isChecked()?et_basedate.getText().toString():"");
				hmParam.put("et_all_description",  et_all_description.getText().toString());

				strJson = NetworkUtil.post("/sectspecialroutine/endCheckSDO.do", hmParam);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception becomes a message string so onPostExecute can test it with
				// CommonUtil.isDataError.
				strJson = CommonUtil.getMessage(e);
			}

			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			// 设置失败情况
			String error = CommonUtil.isDataError(strJson);
			// The DAO is called even when the server failed, with error passed in. Its return
			// value is checked for an error in the same way as a server reply.
			String temp = dao.endSpecialCheck(error, rs_temp_id, user,
					supervision_id, sect_id, team_id, task_id,
					sect_name.getText().toString(), sect_addr.getText()
							.toString(), csp_name.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone
							.getText().toString(), check_status,
					checkquotalist, et_all_description.getText().toString(),
					baseinfo.getHpb_id(), baseinfo.getSt_kind(),
					cb_basedate.isChecked()?et_basedate.getText().toString():"");

			if (dialog != null)
				dialog.dismiss();

			String tempError = CommonUtil.isDataError(temp);
			// Three outcomes. If the local store succeeded, the screen either warns that only the
			// local copy exists or reports success and moves on. If both failed, it warns and
			// stays. If only the local store failed, it reports the end and moves on.
			if (ObjectUtil.isEmpty(tempError) && !ObjectUtil.isEmpty(temp)) {// 数据库操作成功
				if (!ObjectUtil.isEmpty(error)) {// 提交服务器失败
					alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
				} else {// 提交服务器成功
					check_status = temp;
					new AlertDialog.Builder(AddFourCheckActivity.this).setCancelable(false).setTitle("提示")
							.setMessage("提交成功，本次检查已中止！").setPositiveButton("确定", onclick).create().show();
				}
			} else if (!ObjectUtil.isEmpty(error)) {// 数据库操作失败，提交服务器失败
				// Adopts the DAO's draft id even on failure, so a retry updates the same draft.
				if (ObjectUtil.isEmpty(rs_temp_id)
						&& !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				if (StringUtil.equals(
						error,
						"网络不可用，请使用wifi/3g/4g网络！")) {
					alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！");
				} else {
					alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！" + error);
				}
			} else {// 数据库操作失败，提交服务器成功
				// In this branch the DAO's error result is stored as the status passed to the next
				// screen.
				check_status = tempError;
				new AlertDialog.Builder(AddFourCheckActivity.this).setCancelable(false).setTitle("提示")
				.setMessage("本次检查已中止，本地数据存储失败，提交服务器成功！").setPositiveButton("确定", onclick).create().show();
			}
			// A final fallback that copies dao.rs_temp_id whenever no id was set by the branches
			// above.
			if (ObjectUtil.isEmpty(rs_temp_id)) {// 为空时取dao中的rs_temp_id
				rs_temp_id = dao.rs_temp_id;
			}
		}

	}
	
	// Used by the success dialogs: it opens EditDailyActivity with the current ids, status and
	// texts, then removes and finishes this screen.
	DialogInterface.OnClickListener onclick=new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(AddFourCheckActivity.this, EditDailyActivity.class);
			intent.putExtra("task_id", task_id);
			intent.putExtra("task_name", task_name);
			intent.putExtra("team_id", team_id);
			intent.putExtra("check_status", check_status);
			intent.putExtra("sect_id", sect_id);
			intent.putExtra("rs_temp_id", rs_temp_id);
			intent.putExtra("is_publish", is_publish);
			intent.putExtra("supervision_id", supervision_id);
			intent.putExtra("check_baseinfo",cb_basedate.isChecked()?et_basedate.getText().toString():"");
			intent.putExtra("et_all_description",et_all_description.getText().toString());//缓存全面描述
			
			startActivity(intent);
			Configuration.LIST_ACTIVITY.remove(AddFourCheckActivity.this);
			AddFourCheckActivity.this.finish();
		}
	};

	// Saves or publishes: it makes sure a supervision_id exists, uploads every map, signature and
	// photo as one multipart request, then writes the draft through the DAO.
	public class SaveCheckDataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... strings) {
			String strJson ;
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				supervision_id = strJson;
			}
			
			// The full URL is built from Configuration.WSDL_URL here, while the other requests
			// pass NetworkUtil a path only.
			HttpClient http = new HttpClient(
					Configuration.WSDL_URL
							+ "/sectspecialroutine/saveCheckSDO.do");

			try {
				// Parts may be added only between connectForMultipart and finishMultipart, and
				// getResponse must come after finishMultipart.
				http.connectForMultipart();

				http.addFormPart("User_id", user.getUser_id());
				http.addFormPart("CurrUserName", user.getCurrUserName());
				
				http.addFormPart("hmChkquotaseqdiscription", hmChkquotaseqdiscription.toString());
				http.addFormPart("hmisRectification", hmisRectification.toString());
				http.addFormPart("hmisFlag", hmisFlag.toString());
				http.addFormPart("sect_id", sect_id);
				http.addFormPart("task_id", task_id);
				http.addFormPart("team_id", team_id);
				http.addFormPart("supervision_id", supervision_id);
				http.addFormPart("Rectification_date", tv_endtime.getText().toString());
				//缓存基本信息中的临时整改日期
				http.addFormPart("check_baseinfo",cb_basedate.isChecked()?et_basedate.getText().toString():"");
				//缓存全面描述
				http.addFormPart("et_all_description",  et_all_description.getText().toString());
				
				http.addFormPart("status", status);
				http.addFormPart("map_qm", map_qm.toString());
				http.addFormPart("st_csp_img", st_csp_img);
				http.addFormPart("st_hoc_img", st_hoc_img);
				http.addFormPart("st_com_img", st_com_img);
				// The checkbox state is sent as CodesItem.Shi or CodesItem.Fou.
				if (cb_zg.isChecked()) {
					http.addFormPart("is_publish", CodesItem.Shi);
				} else {
					http.addFormPart("is_publish", CodesItem.Fou);
				}
				// Parts are numbered only for paths whose bitmap loads, so skipped files leave no
				// gaps. For example ".../pics/img.png" is sent as userfile1 named "img.jpg" and
				// re-encoded as JPEG at quality 100.
				int indexFile = 0;
				for (String url : lstUrls) {
					Bitmap bitmap = CommonUtil.getBitmapByUrl(url);
					int start = url.lastIndexOf("/");
					int end = url.lastIndexOf(".");
					String fileName = url.substring(start + 1, end);
					if (bitmap != null) {
						indexFile += 1;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						http.addFilePart("userfile"+indexFile, fileName + ".jpg",
								baos.toByteArray());
					}
				}
				http.finishMultipart();
				strJson = http.getResponse();
			} catch (Exception e) {
				strJson = CommonUtil.getMessage(e);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			// Always writes the draft through dao.saveSpecialCheck, passing the server error, and
			// then picks a message from whether the local store and the server each succeeded.
			super.onPostExecute(strJson);
			// 设置失败情况
			String error = CommonUtil.isDataError(strJson);

			// 将数据保存至草稿箱
			String temp = dao.saveSpecialCheck(error, rs_temp_id, team_id,
					supervision_id, sect_id, csp_name.getText().toString(),
					task_id, task_name, st_csp_img, st_hoc_img, st_com_img,
					status, tv_endtime.getText().toString(),
					et_all_description.getText().toString(), user, map_qm,
					checkquotalist, hmisFlag, hmisRectification,
					hmChkquotaseqdiscription, cb_zg,
					sect_name.getText().toString(), sect_addr.getText()
							.toString(), sect_mng_name.getText().toString(),
					sect_mng_name_phone.getText().toString(), baseinfo
							.getHpb_id(), baseinfo.getSt_kind(), cb_basedate.isChecked()?et_basedate.getText().toString():"");

			String tampError = CommonUtil.isDataError(temp);

			if (dialog != null)
				dialog.dismiss();
			// Local store succeeded: the DAO's draft id is adopted, and a server failure is
			// reported as "stored locally, submit later".
			if (ObjectUtil.isEmpty(tampError) && !ObjectUtil.isEmpty(temp)) {
				if (ObjectUtil.isEmpty(rs_temp_id)
						&& !ObjectUtil.isEmpty(dao.rs_temp_id)) {// 不为空
					rs_temp_id = dao.rs_temp_id;
				}
				if (ObjectUtil.isEmpty(error)) {// 提交服务器成功
					check_status = temp;
					String mng = "";
					if (ObjectUtil.isEmpty(status)) {// 保存
						mng = "本地数据存储成功并已提交服务器！";
					} else {
						mng = "本地数据存储成功并已提交服务器，本次检查已完成！";
					}
					if (!isFinishing()){
						new AlertDialog.Builder(AddFourCheckActivity.this).setCancelable(false).setTitle("提示")
						.setMessage(mng).setPositiveButton("确定", onclick).show();
					}
				} else {// 数据库操作成功 提交服务器失败
					if (StringUtil.equals(
							error,
							"网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
					} else {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！" + error);
					}
				}
			} else {// 数据库操作失败
				if (!ObjectUtil.isEmpty(error)) {// 提交服务器失败
					if (StringUtil.equals(
							error,
							"网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("保存数据失败！");
					} else {
						alertDialog("保存数据失败！" + error);
					}
				} else {
					// 提交服务器成功
					String mng = "";
					// The DAO's error result becomes the status handed on, as in the end-check
					// flow.
					check_status = tampError;
					if (ObjectUtil.isEmpty(status)) {// 保存
						mng = "本地数据存储失败，已提交服务器！";
					} else {
						mng = "本地数据存储失败，已提交服务器，本次检查已完成！";
					}
					if (!isFinishing()){
						new AlertDialog.Builder(AddFourCheckActivity.this).setCancelable(false).setTitle("提示")
						.setMessage(mng).setPositiveButton("确定", onclick).show();
					}
				}
			}
		}

	}

	// Binds each Check_quota to a row whose widgets read and write the activity's per-seq maps, so
	// the maps are the source of truth and rows are rebuilt from them whenever they are redrawn.
	public class CheckQuotaAdapter extends BaseAdapter {
		public List<Check_quota> checkquotaList = new ArrayList<Check_quota>();// 网络数据源
		public ViewHolder holder = null;

		public CheckQuotaAdapter() {
			super();
		}

		public CheckQuotaAdapter(List<Check_quota> lstUi) {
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
		 * Recycled rows keep their widgets, but every state and listener is set again here from
		 * the maps for the new position.
		 */
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_quota_temple, null);
				holder = new ViewHolder();
				holder.tvQuotaName = (TextView) view
						.findViewById(R.id.textView_view);
				holder.cb_quota = (CheckBox) view.findViewById(R.id.quota_yu);
				// Position tags let the shared listeners find the seq key through isInput.
				holder.cb_quota.setTag(position);
				holder.cb_recti = (CheckBox) view.findViewById(R.id.rectiv_is);
				holder.cb_recti.setTag(position);
				holder.tvCheckDescription = (EditText) view
						.findViewById(R.id.edittext);
				holder.btn_photo = (Button) view.findViewById(R.id.btn_photo);
				holder.ll_quota = (LinearLayout) view
						.findViewById(R.id.ll_quota);
				holder.ll_descript = (LinearLayout) view.findViewById(R.id.ll_et);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				holder.tvCheckDescription.setTag(position);
				holder.cb_quota.setTag(position);
				holder.cb_recti.setTag(position);
			}
			holder.tvQuotaName.setText(checkquotaList.get(position)
					.getQuota_name());

			String key = checkquotaList.get(position).getChk_quota_seq();
			// 输入框内容
			holder.tvCheckDescription.setText(hmChkquotaseqdiscription.get(key));
			// 勾选框内容
			if (CodesItem.Shi.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(true);
				holder.cb_recti.setEnabled(true);
			} else if (CodesItem.Fou.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(false);
				holder.cb_recti.setEnabled(false);
			} else {
				holder.cb_recti.setEnabled(true);
				holder.cb_quota.setChecked(true);// 默认有此指标
			}

			// Every bind resets the background, so colour from a recycled row does not carry over.
			holder.ll_quota.setBackgroundResource(R.color.Blue);// 每当数据刷新时，背景刷新为蓝色
			// 勾选框内容
			if (CodesItem.Fou.equals(hmisRectification.get(key))) {
				holder.cb_recti.setChecked(false);
				holder.ll_descript.setVisibility(View.VISIBLE);
			} else {
				holder.cb_recti.setChecked(true);
				holder.ll_descript.setVisibility(View.GONE);
			}

			holder.tvCheckDescription.setTag(position);
			holder.tvCheckDescription
					.addTextChangedListener(new MyTextWatcher(holder));

			// Clears the listener from the row's previous binding before attaching one tied to
			// this row's layouts.
			holder.cb_quota.setOnCheckedChangeListener(null);
			holder.cb_quota.setOnCheckedChangeListener(new OnCheckedChange(
					holder.ll_quota, holder.ll_descript, holder.cb_recti));
			holder.cb_recti.setOnCheckedChangeListener(null);
			holder.cb_recti.setOnCheckedChangeListener(new OnCheckedChange(
					holder.ll_quota, holder.ll_descript, holder.cb_recti));

			// This test adds "check stopped" to the editable states, so a stopped check keeps its
			// photo button here even though onCreate treats that status as read-only.
			if (!ObjectUtil.isEmpty(check_status)
					&& (!check_status
							.equals(CodesItem.getCode(
									CodesItem.SectCheckStatus,
									"录入中")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"检查中止待提交服务器")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"待提交服务器")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"检查中止")))) {
				holder.btn_photo.setVisibility(View.INVISIBLE);
			}

			holder.btn_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AddFourCheckActivity.this,
							PhotoWallActivity.class);
					// 传值给下一界面
					intent.putExtra("sect_id", sect_id);
					intent.putExtra("task_id", task_id);
					intent.putExtra("supervision_id", supervision_id);
					intent.putExtra("sect_name", sect_name.getText().toString());
					AddFourCheckActivity.this.startActivity(intent);
				}
			});

			if (!ObjectUtil.isEmpty(check_status)
					&& (!check_status
							.equals(CodesItem.getCode(
									CodesItem.SectCheckStatus,
									"录入中")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"检查中止待提交服务器")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"待提交服务器")))
					&& (!check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus,
							"检查中止")))) {
				holder.cb_quota.setEnabled(false);
				holder.cb_recti.setEnabled(false);
				holder.ll_descript.setEnabled(false);
			}
			return view;
		}
	}

	// Caches a row's widgets on the row view so recycling skips the findViewById calls.
	class ViewHolder {
		Button btn_photo;
		EditText tvCheckDescription;
		TextView tvQuotaName;
		CheckBox cb_quota;
		CheckBox cb_recti;
		LinearLayout ll_quota;
		LinearLayout ll_descript;
	}

	@Override
	protected void onDestroy() {
		// Releases the DAO opened in onCreate.
		this.dao.close();
		super.onDestroy();
	}

	// Copies a row's description into hmChkquotaseqdiscription under the seq key found from the
	// EditText's position tag.
	class MyTextWatcher implements TextWatcher {
		private int editStart;
		private int editEnd;
		private CharSequence temp;
		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			this.mHolder = holder;
		}

		// 文本变化之前
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Saves the sequence before the change so afterTextChanged can check its length.
			temp = s;
		}

		// 文本变化之时
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		// 文本变化之后
		@Override
		public void afterTextChanged(Editable s) {		
			// 记录光标所在位置
			editStart = mHolder.tvCheckDescription.getSelectionStart();
			editEnd = mHolder.tvCheckDescription.getSelectionEnd();
			// Only non-empty text is stored; an erased description is stored as empty.
			if (s != null && !"".equals(s.toString())) {
				// The tag holds the bound position, so a recycled EditText writes to the seq of
				// the row it now shows.
				String dictcode = isInput.get(mHolder.tvCheckDescription
						.getTag()).toString();
				hmChkquotaseqdiscription.put(dictcode, s.toString());

				// When the saved text is over 250 characters, the character before the cursor
				// through the selection end is deleted and the trimmed text is stored.
				if (temp.length() > 250) {
					Toast.makeText(AddFourCheckActivity.this, "你输入的字数已经超过了限制！",
							Toast.LENGTH_SHORT).show();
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
	}

	/*
	 * 修改勾选框后的状态
	 */
	private class OnCheckedChange implements
			android.widget.CheckBox.OnCheckedChangeListener {
		/**
		 * ll is the row background layout, le the description layout, and rectiv_is the row's
		 * "implemented" box.
		 */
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

		/**
		 * Handles both row checkboxes and tells them apart by view id; the tag, resolved through
		 * isInput, gives the seq to update.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.quota_yu:
				if (isChecked) {
					hmisFlag.put(
							isInput.get(buttonView.getTag()).toString(),
							CodesItem.Shi);
					rectiv_is.setEnabled(true);// 落实跟着改变
					ll.setBackgroundResource(R.color.Blue);
				} else {
					// 无此指标时，落实默认为是且不可修改
					hmisFlag.put(
							isInput.get(buttonView.getTag()).toString(),
							CodesItem.Fou);
					// If the implemented box was unticked, this fires its own listener, which
					// records Shi and hides the description, so "absent" always leaves the item
					// implemented.
					rectiv_is.setChecked(true);// 落实跟着改变
					rectiv_is.setEnabled(false);// 落实跟着改变
					ll.setBackgroundResource(R.color.Blue);
					le.setVisibility(View.GONE);// 无此指标时，不显示文本框
					listView.invalidate();// 强制刷新

				}
				break;
			case R.id.rectiv_is:
				if (isChecked) {
					hmisRectification.put(
							isInput.get(buttonView.getTag()).toString(),
							CodesItem.Shi);
					le.setVisibility(View.GONE);// 已落实时，隐藏文本框
				} else {
					hmisRectification.put(
							isInput.get(buttonView.getTag()).toString(),
							CodesItem.Fou);
					le.setVisibility(View.VISIBLE);// 未落实时，显示文本框
				}
				listView.invalidate();// 强制刷新
				break;
			default:
				break;
			}
		}
	}

}
