/*
 * Runs a daily patrol check form for one unit. On open it loads the unit's details and its check
 * quotas, from the local PatrolCommonDao when rs_temp_id finds a record and otherwise from the
 * server, and fills the header, a quota list and three signature slots. Each quota row edits
 * shared hash maps keyed by chk_quota_seq, and isInput turns a row's position tag into that key.
 * Saving, publishing a rectification and ending the check each run an AsyncTask that posts the
 * maps, signatures and photos to the server, then always stores the outcome locally through the
 * DAO. The load must finish before a save or end, because those tasks read baseinfo and
 * checkquotalist set during the load; after a completed submit, a dialog relaunches this activity
 * so the form reloads.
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
import android.widget.TableLayout;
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
import com.obsato.view.sectspecialcheck.DeleteCheckTask;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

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
 * <p>
 * 功能说明：日常巡查情况录入
 * </p>
 */
@SuppressLint({ "UseSparseArrays", "NewApi", "ResourceAsColor", "InflateParams" })
public class EditDailyActivity extends BaseFragmentActivity {
	// Container that appendNewRow adds inflated template rows to; the quota list itself lives in
	// listView, not here.
	private TableLayout table = null;
	LinearLayout dictLayout;
	ScrollView scrollView;
	LinearLayout btnAdd_layout;
	EditText et_all_description;

	LinearLayout btn_basedate_layout;
	// Id passed to showDialog by the end-date field and matched in onCreateDialog.
	private static final int START_DATE_DIALOG = 0;

	LinearLayout btn_layout;
	// One progress dialog reference shared by the load, save, end and delete steps; each show
	// replaces it, and each task's onPostExecute dismisses whichever one is current.
	ProgressDialog dialog = null;

	// Rebuilt on every appendNewRow call, and the row spinner's listener reads this field, so it
	// always reads the most recently created adapter.
	ArrayAdapter<String> contentapter = null;

	// Adapter over FingerPaintActivity.getQmList(); spinner position i pairs with key i+1 in
	// map_qm, so position 0 uses "1", 1 uses "2" and 2 uses "3".
	ArrayAdapter<String> qmapter = null;
	DataProcessTask dpt = null;
	CheckQuotaAdapter cqadapter = null;
	EndCheckDataProcessTask enddpt = null;
	SaveCheckDataProcessTask savedpt = null;

	int index = 0;
	// Assigned when DataProcessTask finishes; the save and end tasks read getHpb_id and getSt_kind
	// from it, so they depend on the load having completed.
	private SectInfoDTO baseinfo;
	// Text of the item last picked in any appended row's spinner.
	String selCountent = "";
	String qmUnitSelected = ""; // 选中的签名单位
	// status is null for a plain save and "fbzg" when the rectification-publish button was used;
	// check_status starts from the intent and is overwritten with the DAO's result after a submit.
	String check_status, status = null, task_id, sect_id, rs_temp_id, team_id,
			supervision_id, is_publish;
	String task_name;

	User user;
	// Filled only when the load returns at least one quota; otherwise it stays null and is still
	// passed to the DAO as such.
	List<Check_quota> checkquotalist;
	List<String> lv3quotalist;
	List<Complaints_ingle> specialslist;

	ListView listView;
	TextView sect_name;
	private TextView sect_kind;
	TextView sect_addr;
	TextView csp_name;
	TextView sect_mng_name, sect_mng_name_phone;

	PatrolCommonDao dao;

	List<String> quotaList = new ArrayList<String>();

	private Spinner sp_spinner;
	CheckBox cb_zg;

	// Photo paths rebuilt on every onResume from Configuration.MAP_SELECTFILES;
	// SaveCheckDataProcessTask uploads each one whose bitmap loads.
	List<String> lstUrls = new ArrayList<String>();
	LinearLayout il_add;
	RadioButton rg_dq, rg_jq, rg_qm;
	RadioGroup rg_group;
	private Button btnAdd, btnAddok, btnqm, btnLn, btn_basedate, btn_publish,
			btn_yl;
	private CheckBox cb_basedate;
	private EditText et_basedate;
	LinearLayout tl_complaintsingle;
	TextView tv_selectPhotoNumbers, tvTitle, tvTitleOne, tvTitleTwo,
			tvTitleThree, tv_titleone_title2, taskname, tvTitleFour,
			tvTitleFive, tv_endtime;
	public List<String> list_quo = new ArrayList<String>(); // 保存可用指标的id
	// List rows carry their position as a tag; this map turns that position into the chk_quota_seq
	// key used by the description, flag and rectification maps.
	public HashMap<Integer, String> isInput = new HashMap<Integer, String>(); // 保存行数和指标的关系
	public HashMap<String, String> hmChkquotaseqdiscription = new HashMap<String, String>(); // 存放页面检查项的记录
	public HashMap<String, String> map_quota = new HashMap<String, String>(); // 存放页面检查项名称（预览）
	public HashMap<String, String> hmisFlag = new HashMap<String, String>(); // 存放页面是否有这个指标
	public HashMap<String, String> hmisRectification = new HashMap<String, String>(); // 存放页面整改项是否选中的记录
	public HashMap<String, String> map_qm = new HashMap<String, String>(); // 保存每个签名单位的签名类型
	// Signature images are kept as ISO-8859-1 strings, which map each byte to exactly one char, so
	// getBytes("ISO-8859-1") gives back the same bytes for BitmapFactory.
	String st_sect_name, st_sect_addr, st_csp_name, qm_status, st_csp_img;// 单位签名图片
	String st_hoc_img; // 业委会签名图片
	String st_com_img; // 居委会签名图片

	private ImageView user_imageView;

	// Only used to seed the date picker with today's year, month and day.
	Calendar c = null;
	// Both hold the picked end date as text such as "2031-04-07" once onDateSet runs.
	String strREndTime = ""; // 显示整改日期
	String strEndTime = ""; // 整改日期

	/*
	 * 基础资料复选框
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeBaseDate = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Shows the base-info text box only while its checkbox is checked; the box's text is
			// still kept when hidden, but the submit steps send it only when the box is checked.
			if (isChecked == true) {
				et_basedate.setVisibility(View.VISIBLE);
			} else {
				et_basedate.setVisibility(View.GONE);
			}
		}
	};

	// 动态创建ID
	private int orders = 0;

	// Relaunches this activity with the current ids and typed text, then unregisters and finishes
	// this instance, so the new one reloads everything through DataProcessTask; it is the OK
	// action of the dialogs shown after a completed save or end.
	DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			Intent intent = new Intent(EditDailyActivity.this, EditDailyActivity.class);
			intent.putExtra("task_id", task_id);
			intent.putExtra("task_name", task_name);
			intent.putExtra("team_id", team_id);
			intent.putExtra("check_status", check_status);
			intent.putExtra("sect_id", sect_id);
			intent.putExtra("rs_temp_id", rs_temp_id);
			intent.putExtra("is_publish", is_publish);
			intent.putExtra("supervision_id", supervision_id);
			// Base info travels on only while its checkbox is checked, matching what the submit
			// tasks send.
			intent.putExtra("check_baseinfo", cb_basedate.isChecked() ? et_basedate.getText().toString() : "");
			intent.putExtra("et_all_description", et_all_description.getText().toString());
			EditDailyActivity.this.startActivity(intent);
			// Unregisters from Configuration.LIST_ACTIVITY before finishing, mirroring the add in
			// onCreate.
			Configuration.LIST_ACTIVITY.remove(EditDailyActivity.this);
			EditDailyActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before setContentView adds content, hence it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editspecial);
		// Registers this instance; the relaunch and the load-error dialog remove it again before
		// finishing.
		Configuration.LIST_ACTIVITY.add(EditDailyActivity.this);
		user = this.getUser_2();
		// InitView must run before the extras are read, because cb_zg, used just below, is looked
		// up there.
		this.InitView();
		Intent intent = getIntent();
		taskname = (TextView) findViewById(R.id.taskname);
		task_name = intent.getStringExtra("task_name");
		taskname.setText(task_name);
		task_id = intent.getStringExtra("task_id");
		sect_id = intent.getStringExtra("sect_id");
		team_id = intent.getStringExtra("team_id");
		rs_temp_id = intent.getStringExtra("rs_temp_id");
		check_status = intent.getStringExtra("check_status");
		supervision_id = intent.getStringExtra("supervision_id");
		is_publish = intent.getStringExtra("is_publish");
		// Missing is_publish defaults to checked, otherwise only CodesItem.Shi checks it; the
		// loaded record later overrides this in onPostExecute.
		if (ObjectUtil.isEmpty(is_publish)) {
			cb_zg.setChecked(true);
		} else {
			if (CodesItem.Shi.equals(is_publish)) {
				cb_zg.setChecked(true);
			} else {
				cb_zg.setChecked(false);
			}
		}

		et_all_description = (EditText) findViewById(R.id.all_description);
		et_all_description.setText(intent.getStringExtra("et_all_description"));

		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// showDialog creates the managed dialog through onCreateDialog only on first use
				// and reuses it afterwards, so later openings keep the picker's last state rather
				// than today.
				strEndTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});

		dao = new PatrolCommonDao(this);

		// Dismissed in DataProcessTask.onPostExecute, whether the load succeeded or not.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);

		// 签名单位列表
		List<String> qmlist = FingerPaintActivity.getQmList();
		qmapter = new ArrayAdapter<String>(this, R.layout.common_spinner_textview_one, qmlist);
		qmapter.setDropDownViewResource(R.layout.common_spinner_textview_one);

		// LoadData runs off the UI thread; every view filling happens in onPostExecute.
		dpt = new DataProcessTask();
		dpt.execute();

		listView = (ListView) findViewById(R.id.lv_list);
		// onPostExecute cannot run before onCreate returns, so cqadapter is still null here; the
		// real adapter is attached when the load finishes.
		listView.setAdapter(cqadapter);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(listView);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Posting defers the scroll until after layout, so the page opens at its top rather than
		// at a focused field.
		scrollView.post(new Runnable() {

			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
		// 状态不为空且不是可编辑状态时，禁用并隐藏编辑控件
		if (!ObjectUtil.isEmpty(check_status)
				&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
				&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
				&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))) {
			// Any status other than empty or one of the three editable states makes the form
			// read-only.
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
			setvi.add(et_basedate);
			setvi.add(btn_basedate);
			setvi.add(btn_publish);
			setvi.add(btn_basedate_layout);
			setvi.add(btnAdd_layout);
			setvi.add(btn_layout);
			ViewUtil.setVisibility(setvi);
			btnqm.setVisibility(View.INVISIBLE);
			ViewUtil.setVisibility(setvi);
			// One starting line with unlimited max lines lets read-only text grow to show
			// everything.
			et_basedate.setLines(1);
			et_basedate.setMaxLines(Integer.MAX_VALUE);
			et_all_description.setLines(1);
			et_all_description.setMaxLines(Integer.MAX_VALUE);
		}
		// The add-row area stays hidden in every state.
		btnAdd_layout.setVisibility(View.GONE);
	}

	private void InitView() {
		// Looks up every control, sets the column titles and routes all buttons to
		// onClicklistener; it runs before any code that touches these views.
		this.btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("日常巡查情况录入");
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("指标\n有无");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("检查内容");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("是否\n落实");
		tv_titleone_title2 = (TextView) findViewById(R.id.tv_titleone_title2);
		tv_titleone_title2.setText("指标信息");

		table = (TableLayout) findViewById(R.id.dictTable);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(onClicklistener);
		btnAdd.setVisibility(View.GONE);
		btnAddok = (Button) findViewById(R.id.btn_addok);
		btnAddok.setOnClickListener(onClicklistener);

		btnqm = (Button) findViewById(R.id.qm);
		btnqm.setOnClickListener(onClicklistener);

		btnLn = (Button) findViewById(R.id.btn_ln); // 拍照
		btnLn.setOnClickListener(onClicklistener);

		sect_kind = (TextView) findViewById(R.id.sect_kind);

		cb_basedate = (CheckBox) findViewById(R.id.cb_basedate);
		cb_basedate.setOnCheckedChangeListener(onCheckedChangeBaseDate);
		et_basedate = (EditText) findViewById(R.id.et_basedate);
		// Prefills from the extra that the relaunch in onclick passes along.
		et_basedate.setText(getIntent().getStringExtra("check_baseinfo"));
		btn_basedate = (Button) findViewById(R.id.btn_basedate);
		btn_basedate.setOnClickListener(onClicklistener);

		btn_publish = (Button) findViewById(R.id.btn_fbzg); // 发布
		btn_publish.setOnClickListener(onClicklistener);

		btn_yl = (Button) findViewById(R.id.btn_yl); // 预览
		btn_yl.setOnClickListener(onClicklistener);

		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(onClicklistener);

		btn_basedate_layout = (LinearLayout) findViewById(R.id.btn_basedate_layout);

		btnAdd_layout = (LinearLayout) findViewById(R.id.btnAdd_layout);

		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		sect_name = (TextView) findViewById(R.id.sect_name);
		sect_addr = (TextView) findViewById(R.id.sect_addr);
		sect_mng_name = (TextView) findViewById(R.id.sect_mng_name);
		sect_mng_name_phone = (TextView) findViewById(R.id.sect_mng_name_phone);
		csp_name = (TextView) findViewById(R.id.csp_name);

		tl_complaintsingle = (LinearLayout) findViewById(R.id.tl_complaintsingle);
		tv_selectPhotoNumbers = (TextView) findViewById(R.id.tv_selectPhotoNumbers);

		cb_zg = (CheckBox) findViewById(R.id.cb_zg);
		rg_qm = (RadioButton) findViewById(R.id.rg_qm);
		// Checked before the group listener is attached, so this default does not write into
		// map_qm.
		rg_qm.setChecked(true);
		rg_dq = (RadioButton) findViewById(R.id.rg_dq);
		rg_jq = (RadioButton) findViewById(R.id.rg_jq);
		rg_group = (RadioGroup) findViewById(R.id.rg_group);
		rg_group.setOnCheckedChangeListener(onCheckedListener);

		user_imageView = (ImageView) findViewById(R.id.user_imageView);

		sp_spinner = (Spinner) findViewById(R.id.sp_spinner);

		tv_selectPhotoNumbers.setText("0");
	}

	// Single click handler for all buttons, choosing the action by view id; intent is reused
	// between cases.
	View.OnClickListener onClicklistener = new View.OnClickListener() {

		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// This button ends the check: after BtnEndAndOkUtil.endCheck confirms,
			// EndCheckDataProcessTask posts and stores the end.
			case R.id.btn_basedate: // 中止检查
				BtnEndAndOkUtil.endCheck(EditDailyActivity.this, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						dialog = ProgressDialog.show(EditDailyActivity.this, "请等待...", "正在中止检查，请稍候...", true);
						enddpt = new EndCheckDataProcessTask();
						enddpt.execute();
					}
				});
				break;
			case R.id.btn_yl: // 预览信息
				intent = new Intent(EditDailyActivity.this, CheckPreviewActivity.class);
				intent.putExtra("sect_name", st_sect_name);
				intent.putExtra("sect_addr", st_sect_addr);
				intent.putExtra("csp_name", st_csp_name);
				// The preview receives the lists and maps only as their toString() text.
				intent.putExtra("list_quo", list_quo.toString());
				intent.putExtra("all_description", et_all_description.getText().toString());
				intent.putExtra("map_rectification", hmisRectification.toString());
				intent.putExtra("map_check_quota", hmChkquotaseqdiscription.toString());
				intent.putExtra("map_quota", map_quota.toString());
				EditDailyActivity.this.startActivity(intent);
				break;
			case R.id.qm: // 签名
				intent = new Intent(EditDailyActivity.this, FingerPaintActivity.class);
				// Request code 100 is not checked on return; onActivityResult acts on result code
				// 20 alone.
				EditDailyActivity.this.startActivityForResult(intent, 100);
				break;
			case R.id.btn_addok: // 保存
				// A null status makes btnAddOk skip its validations; the publish case below sets
				// "fbzg", which turns them on.
				status = null;
				btnAddOk();
				break;
			case R.id.btn_ln: // 跳转到拍照上传
				intent = new Intent(EditDailyActivity.this, PhotoWallActivity.class);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", sect_name.getText().toString());
				EditDailyActivity.this.startActivity(intent);
				break;
			case R.id.btn_fbzg: // 发布整改
				status = "fbzg";
				btnAddOk();
				break;
			case R.id.btnAdd: // 新增行
				appendNewRow(table, true);
				break;
			case R.id.btn_delete: // 删除本地数据
				// Confirmation dialog; confirming runs onDeleteClick.
				BuilderUtil.btnTwoBuilder(EditDailyActivity.this, onDeleteClick, "确定要删除本地数据？");
				break;
			default:
				break;
			}
		}
	};

	// 删除本地数据
	DialogInterface.OnClickListener onDeleteClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface mDialog, int which) {
			// DeleteCheckTask gets the progress dialog and the DAO and deletes the local record
			// for rs_temp_id.
			dialog = ProgressDialog.show(EditDailyActivity.this, "请等待...", "正在删除数据，请稍候...", true);
			DeleteCheckTask task = new DeleteCheckTask(EditDailyActivity.this, dialog, dao);
			task.execute(rs_temp_id);
		}
	};

	private Button btn_delete;

	// 新增一行
	private void appendNewRow(TableLayout table, boolean isEnabled) {
		// Inflates one row template; disabled rows show a plain text view instead of the spinner
		// and hide the row's delete button.
		View view = this.getLayoutInflater().inflate(R.layout.common_row_template, null);
		// 设置ID
		LinearLayout tableRow = (LinearLayout) findViewById(R.id.tablerow);
		// The counter is used as the row id and then advanced, so successive rows get ids 0, 1, 2.
		tableRow.setId(orders);
		orders++;
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
		if (!isEnabled) {
			spinner.setVisibility(View.GONE);
			TextView tv_view = (TextView) view.findViewById(R.id.textView_view);
			tv_view.setVisibility(View.VISIBLE);
		} else {
			// Spinner choices come from lv3quotalist.
			contentapter = new ArrayAdapter<String>(this, R.layout.myspinner, lv3quotalist);
			contentapter.setDropDownViewResource(R.layout.myspinner);
			spinner.setAdapter(contentapter); // 设置数据源
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					selCountent = contentapter.getItem(i).toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
		}

		// 增加一行的删除按钮
		Button oper = (Button) view.findViewById(R.id.button_del);
		if (!isEnabled) {
			oper.setVisibility(View.INVISIBLE);
		}
		oper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete button sits three levels below the row, so three getParent calls
				// reach the row removed from the table.
				LinearLayout tableRow = (LinearLayout) (v.getParent().getParent().getParent());
				table.removeView(tableRow);
			}
		});
		// Only the description field is filled in this holder; MyTextWatcher uses it to write the
		// typed text.
		ViewHolder vh = new ViewHolder();
		vh.tvCheckDescription = (EditText) view.findViewById(R.id.edittext);
		vh.tvCheckDescription.addTextChangedListener(new MyTextWatcher(vh));
		table.addView(view);
	}

	// 异步加载数据
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		/**
		 * Fetches the JSON on a background thread via LoadData; onPostExecute parses it and fills
		 * every view on the UI thread.
		 */
		@Override
		protected String doInBackground(String... params) {
			String strJson = LoadData();
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			// The dialog goes away first, so an error alert never sits under the spinner.
			if (dialog != null) {
				dialog.dismiss();
			}

			// A non-empty message from CommonUtil.isDataError means the load failed; the alert
			// cannot be dismissed except by OK, which closes this screen.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				// No dialog is shown on an activity already finishing.
				if (isFinishing()) {
					return;
				}
				BuilderUtil.getBtnOneOclIrrevocableBuilder(EditDailyActivity.this, "提示",
						new StringBuilder("请连接网络加载数据！").append(error).toString(), "确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (isFinishing()) {
									return;
								}
								Configuration.LIST_ACTIVITY.remove(EditDailyActivity.this);
								EditDailyActivity.this.finish();
							}
						}).create().show();
				return;
			}
			// The JSON is split into groups by type: group 0 holds the SectInfoDTO, group 1 the
			// Check_quota rows.
			Class<?>[] pClass = new Class<?>[] { SectInfoDTO.class, Check_quota.class };
			List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);

			// 填写单位基本信息、检查人员
			Object[] sectinfoclass = list.get(0);
			// An empty DTO stands in when group 0 is empty, so the getters below still work.
			baseinfo = new SectInfoDTO();
			if (!ObjectUtil.isEmpty(sectinfoclass)) {
				baseinfo = (SectInfoDTO) sectinfoclass[0];
			}

			// 任务名称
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

			sect_kind.setText(CodesItem.getValue(CodesItem.SECT_KIND, baseinfo.getSt_kind()));
			csp_name.setText(st_csp_name);
			qm_status = baseinfo.getSigntype();
			// Keys "1", "2" and "3" hold the three units' sign types, trimmed, or "" when missing;
			// the spinner and radio group read and write these same keys.
			map_qm.put("1", !ObjectUtil.isEmpty(baseinfo.getSigntype()) ? baseinfo.getSigntype().trim() : "");
			map_qm.put("2", !ObjectUtil.isEmpty(baseinfo.getHoc_signtype()) ? baseinfo.getHoc_signtype().trim() : "");
			map_qm.put("3", !ObjectUtil.isEmpty(baseinfo.getCom_signtype()) ? baseinfo.getCom_signtype().trim() : "");
			// 整改发布
			if (CodesItem.Shi.equals(baseinfo.getIs_publish())) {
				cb_zg.setChecked(true);
			} else {
				cb_zg.setChecked(false);
			}
			tv_endtime.setText(DateUtil.formatFromDB(baseinfo.getRectification_date()));
			et_all_description.setText(baseinfo.getAll_description());

			// 基础资料
			if (!ObjectUtil.isEmpty(baseinfo.getCheck_baseinfo())) {
				// Base info is shown and checked only when the record holds some.
				cb_basedate.setChecked(true);
				cb_basedate.setVisibility(View.VISIBLE);
				et_basedate.setVisibility(View.VISIBLE);
				et_basedate.setText(baseinfo.getCheck_baseinfo());
			}

			// 单位签名
			String image = baseinfo.getRs_sign_imgo();
			// The image arrives as decimal byte values joined by "|", so "12|-3|100" becomes the
			// bytes 12, -3, 100 before being kept as an ISO-8859-1 string.
			if (!ObjectUtil.isEmpty(image)) {
				String[] byteArry = StringUtil.split(image, "|");
				byte[] isoret = new byte[byteArry.length];
				for (int i = 0; i < byteArry.length; i++) {
					byte byjj = Byte.valueOf(byteArry[i]).byteValue();
					isoret[i] = byjj;
				}
				// 使用 ISO-8859-1 字符集将字节数组解码为此 String 不会发生任何图片数据损坏
				try {
					st_csp_img = new String(isoret, "ISO-8859-1");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			// 业委会签名
			String imagehoc = baseinfo.getHoc_sign_imgo();
			// Same decoding as above for the second signing unit's image.
			if (!ObjectUtil.isEmpty(imagehoc)) {
				String[] byteArry = StringUtil.split(imagehoc, "|");
				byte[] isoret = new byte[byteArry.length];
				for (int i = 0; i < byteArry.length; i++) {
					byte byjj = Byte.valueOf(byteArry[i]).byteValue();
					isoret[i] = byjj;
				}
				// 使用 ISO-8859-1 字符集将字节数组解码为此 String 不会发生任何图片数据损坏
				try {
					st_hoc_img = new String(isoret, "ISO-8859-1");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			// 居委会签名
			String imagecom = baseinfo.getCom_sign_imgo();
			// Same decoding for the third signing unit's image.
			if (!ObjectUtil.isEmpty(imagecom)) {
				String[] byteArry = StringUtil.split(imagecom, "|");
				byte[] isoret = new byte[byteArry.length];
				for (int i = 0; i < byteArry.length; i++) {
					byte byjj = Byte.valueOf(byteArry[i]).byteValue();
					isoret[i] = byjj;
				}
				// 使用 ISO-8859-1 字符集将字节数组解码为此 String 不会发生任何图片数据损坏
				try {
					st_com_img = new String(isoret, "ISO-8859-1");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			// 检查项
			Object[] quota_item = list.get(1);
			// For each quota at position i: isInput gets i to seq, the name goes to map_quota, the
			// description defaults to "", the presence flag defaults to CodesItem.Shi, and the
			// rectification flag is copied as loaded, possibly null.
			if (quota_item.length > 0) {
				checkquotalist = new ArrayList<Check_quota>();
				for (int i = 0; i < quota_item.length; i++) {
					list_quo.add(((Check_quota) quota_item[i]).getChk_quota_seq());
					isInput.put(i, ((Check_quota) quota_item[i]).getChk_quota_seq());
					map_quota.put(((Check_quota) quota_item[i]).getChk_quota_seq(),
							((Check_quota) quota_item[i]).getQuota_name());
					// 保存检查意见
					if (ObjectUtil.isEmpty(((Check_quota) quota_item[i]).getCheck_description())) {
						hmChkquotaseqdiscription.put(((Check_quota) quota_item[i]).getChk_quota_seq(), "");
					} else {
						hmChkquotaseqdiscription.put(((Check_quota) quota_item[i]).getChk_quota_seq(),
								((Check_quota) quota_item[i]).getCheck_description());
					}
					String flag = ((Check_quota) quota_item[i]).getIs_flag();
					hmisFlag.put(((Check_quota) quota_item[i]).getChk_quota_seq(),
							ObjectUtil.isEmpty(flag) ? CodesItem.Shi : flag);// 默认选是
					hmisRectification.put(((Check_quota) quota_item[i]).getChk_quota_seq(),
							((Check_quota) quota_item[i]).getIs_rectification());
					checkquotalist.add((Check_quota) quota_item[i]);
				}
				// Replaces the null adapter attached in onCreate.
				cqadapter = new CheckQuotaAdapter(checkquotalist);
				listView.setAdapter(cqadapter);
			} else {
				// With no quotas the list is hidden and checkquotalist stays null.
				listView.setVisibility(View.GONE);
			}

			// The signing spinner is wired only after loading, because its handler reads map_qm
			// and the decoded images.
			sp_spinner.setAdapter(qmapter); // 设置数据源
			sp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					qmUnitSelected = qmapter.getItem(i).toString();
					// The trim applies only to the empty literal, so the key is simply i+1 as
					// text: position 0 reads map_qm "1".
					String temp = map_qm.get((i + 1) + "".trim());
					// Cleared first so a unit with no stored signature shows an empty image.
					user_imageView.setImageBitmap(null);
					try {
						if (i == 0) {
							rg_qm.setText("小区经理签名");
							if (!ObjectUtil.isEmpty(st_csp_img)) {
								user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(
										st_csp_img.getBytes("ISO-8859-1"), 0, st_csp_img.getBytes("ISO-8859-1").length));
							}
						} else if (i == 1) {
							rg_qm.setText("业委会签名");
							if (!ObjectUtil.isEmpty(st_hoc_img)) {
								user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(
										st_hoc_img.getBytes("ISO-8859-1"), 0, st_hoc_img.getBytes("ISO-8859-1").length));
							}
						} else if (i == 2) {
							rg_qm.setText("居委会签名");
							if (!ObjectUtil.isEmpty(st_com_img)) {
								user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(
										st_com_img.getBytes("ISO-8859-1"), 0, st_com_img.getBytes("ISO-8859-1").length));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sets the radio button matching this unit's stored type; when that changes
					// the checked button, onCheckedListener writes the code back for the
					// now-selected unit.
					checkedRadioButton(temp);
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
		}
	}

	// 加载原有数据
	private String LoadData() {
		// Tries the local record for rs_temp_id first; only an empty result triggers the server
		// request with the user's fields plus supervision_id. An exception is printed and whatever
		// strJson held, possibly "", is returned, which onPostExecute then treats through
		// isDataError.
		String strJson = "";
		try {
			strJson = dao.getEditLoadHere(rs_temp_id);
			if (ObjectUtil.isEmpty(strJson)) {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);

				hmParam.put("supervision_id", supervision_id);
				strJson = NetworkUtil.post("/sectspecialexamination/getCheckSDO.do", hmParam);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strJson;
	}

	// 保存数据
	@SuppressLint("SimpleDateFormat")
	public void btnAddOk() {
		// With status empty only a plain confirmation is shown; with a status set, every check
		// below must pass first, each failure showing an alert and stopping.
		String msg = "确定要保存数据吗？";
		if (!ObjectUtil.isEmpty(status)) {
			msg = "确定检查完成？检查完成后无法再次修改！";

			if (cb_zg.isChecked()) {
				if (ObjectUtil.isEmpty(tv_endtime.getText().toString())) {
					alertDialog("请选择整改日期！");
					return;
				}
				// The displayed date is converted by DateUtil.format2DB and handed to
				// BtnEndAndOkUtil.isYuQi with today as yyyyMMdd; a true result stops the save with
				// the today-or-later message.
				if (BtnEndAndOkUtil.isYuQi(DateUtil.format2DB(tv_endtime.getText().toString()), null,
						new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
					alertDialog("整改日期请选择今天及以后的日期！");
					return;
				}
			}

			if (cb_zg.isChecked() && ObjectUtil.isEmpty(et_all_description.getText().toString())) {
				alertDialog("请检查人员填写检查情况！");
				return;
			}

			// A signature for the first unit is needed unless its sign type is "3", the code
			// checkedRadioButton maps to rg_jq.
			if (!StringUtil.equals(map_qm.get("1"), "3") && ObjectUtil.isEmpty(st_csp_img)) {
				alertDialog("请检查人员先签名！");
				return;
			}

			// Any quota whose presence flag is null or empty blocks the submit.
			boolean tempStatus = false;
			for (Iterator<String> it = hmisFlag.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				String value = hmisFlag.get(key) == null ? "" : hmisFlag.get(key);
				if (ObjectUtil.isEmpty(value)) {
					tempStatus = true;
					break;
				}
			}
			if (tempStatus) {
				alertDialog("请检查人员选择指标项！");
				return;

			}
		}
		// The save runs only once the user confirms; status stays as set by the pressing button.
		BtnEndAndOkUtil.btnAddOk(EditDailyActivity.this, msg, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				dialog = ProgressDialog.show(EditDailyActivity.this, "请等待...", "正在保存数据，请稍候...", true);
				savedpt = new SaveCheckDataProcessTask();
				savedpt.execute();
			}
		});
	}

	/**
	 * 创建Dialog事件
	 * 
	 * @param id
	 *            START_DATE_DIALOG:整改日期选择
	 * @return 对应的对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only START_DATE_DIALOG builds a dialog; any other id returns null.
		Dialog dialog = null;

		switch (id) {
		case START_DATE_DIALOG:// 整改日期选择
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

					// Month is zero-based, so monthOfYear 3 with day 7 becomes "-04-07"; the year
					// is padded to four digits.
					strREndTime = new StringBuilder().append(String.format("%1$04d", year)).append("-")
							.append(String.format("%1$02d", monthOfYear + 1)).append("-")
							.append(String.format("%1$02d", dayOfMonth)).toString();

					strEndTime = strREndTime;
					tv_endtime.setText(strREndTime);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

			break;

		default:
			break;
		}
		return dialog;
	}

	/*
	 * 返回事件
	 */
	@Override
	protected void onResume() {
		super.onResume();
		lstUrls.clear();
		String selectFiles = Configuration.MAP_SELECTFILES.get(task_id + sect_id);
		if (ObjectUtil.isEmpty(selectFiles)) {
			selectFiles = "";
		}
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

	/*
	 * 返回事件
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 carries the drawn signature as "imageByte"; it is shown at once and then
		// stored in the slot whose CodesItem.qmUnit value for "1", "2" or "3" equals the spinner's
		// selected unit.
		if (20 == resultCode) {
			byte[] byteArry = data.getExtras().getByteArray("imageByte");
			user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(byteArry, 0, byteArry.length));
			if (byteArry != null && !"".equals(byteArry)) {
				try {
					if (StringUtil.equals(CodesItem.getValue(CodesItem.qmUnit, "1"), qmUnitSelected)) {
						st_csp_img = new String(byteArry, "ISO-8859-1");
						// 将字节数组解码为此 String 不会发生任何图片数据损坏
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
		// The superclass call comes after the signature handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Adapter over the loaded quotas; each row's checkboxes and text write straight into the
	// activity's shared maps rather than into Check_quota objects.
	public class CheckQuotaAdapter extends BaseAdapter {
		public List<Check_quota> checkquotaList = new ArrayList<Check_quota>();

		public CheckQuotaAdapter() {

		}

		public CheckQuotaAdapter(List<Check_quota> lstUi) {
			// Keeps the caller's list itself, so addCheckItem also grows checkquotalist.
			this.checkquotaList = lstUi;
		}

		@Override
		public int getCount() {
			return this.checkquotaList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.checkquotaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addCheckItem(Check_quota newItem) {
			this.checkquotaList.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// Recycled views keep their holder; only the position tags are refreshed, so the
			// listeners resolve the row currently shown.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.common_quota_temple, null);
				holder = new ViewHolder();
				holder.tvQuotaName = (TextView) view.findViewById(R.id.textView_view);
				holder.cb_quota = (CheckBox) view.findViewById(R.id.quota_yu);
				holder.cb_quota.setTag(position);
				holder.cb_recti = (CheckBox) view.findViewById(R.id.rectiv_is);
				holder.cb_recti.setTag(position);
				holder.tvCheckDescription = (EditText) view.findViewById(R.id.edittext);
				holder.tvCheckDescription.setTag(position);
				holder.btn_photo = (Button) view.findViewById(R.id.btn_photo);
				holder.ll_quota = (LinearLayout) view.findViewById(R.id.ll_quota);
				holder.ll_descript = (LinearLayout) view.findViewById(R.id.ll_et);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				holder.tvCheckDescription.setTag(position);
				holder.cb_quota.setTag(position);
				holder.cb_recti.setTag(position);
			}
			holder.tvQuotaName.setText(this.checkquotaList.get(position).getQuota_name());
			String key = this.checkquotaList.get(position).getChk_quota_seq();
			// On a recycled row the watchers added by earlier binds are still attached and see
			// this setText.
			holder.tvCheckDescription.setText(hmChkquotaseqdiscription.get(key));
			// 指标和整改复选框的点击
			holder.cb_quota.setOnClickListener(new OnCheckedChange(holder.ll_quota, holder.ll_descript, holder.cb_recti));
			holder.cb_recti.setOnClickListener(new OnCheckedChange(holder.ll_quota, holder.ll_descript, holder.cb_recti));
			// Shi checks the quota and enables rectification, Fou unchecks and disables it, and
			// any other value is shown as checked.
			if (CodesItem.Shi.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(true);
				holder.cb_recti.setEnabled(true);
				holder.ll_quota.setBackgroundResource(R.color.Blue);
			} else if (CodesItem.Fou.equals(hmisFlag.get(key))) {
				holder.cb_quota.setChecked(false);
				holder.cb_recti.setEnabled(false);
			} else {
				holder.cb_recti.setEnabled(true);
				holder.cb_quota.setChecked(true);
			}
			holder.ll_quota.setBackgroundResource(R.color.Blue);
			// 整改是否被选中的状态
			if (CodesItem.Fou.equals(hmisRectification.get(key))) {
				holder.cb_recti.setChecked(false);
				holder.ll_descript.setVisibility(View.VISIBLE);
			} else {
				holder.cb_recti.setChecked(true);
				holder.ll_descript.setVisibility(View.GONE);
			}
			holder.tvCheckDescription.addTextChangedListener(new MyTextWatcher(holder));
			// The same read-only test as in onCreate hides the per-row photo button.
			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))) {
				holder.btn_photo.setVisibility(View.INVISIBLE);
			}
			holder.btn_photo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EditDailyActivity.this, // 跳转到拍照上传
							PhotoWallActivity.class);
					intent.putExtra("sect_id", sect_id);
					intent.putExtra("task_id", task_id);
					intent.putExtra("supervision_id", supervision_id);
					intent.putExtra("sect_name", sect_name.getText().toString());
					EditDailyActivity.this.startActivity(intent);
				}
			});
			// Read-only states also disable the row's checkboxes and text.
			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))) {
				holder.cb_quota.setEnabled(false);
				holder.cb_recti.setEnabled(false);
				holder.ll_descript.setEnabled(false);
				holder.tvCheckDescription.setEnabled(false);
			}
			return view;
		}
	}

	// List rows fill every field; rows made by appendNewRow fill only tvCheckDescription.
	class ViewHolder {
		TextView tvQuotaName;
		EditText tvCheckDescription;
		CheckBox cb_quota;
		CheckBox cb_recti;
		Button btn_photo;
		LinearLayout ll_quota;
		LinearLayout ll_descript;
	}

	// Copies a row's typed description into hmChkquotaseqdiscription under the seq found through
	// the field's position tag and isInput.
	class MyTextWatcher implements TextWatcher {
		private ViewHolder mHolder;
		private CharSequence temp;// 监听前的文本
		private int editStart; // 光标开始位置
		private int editEnd; // 光标结束位置

		public MyTextWatcher(ViewHolder holder) {
			this.mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Kept for the length check in afterTextChanged.
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Selection is read before any edit so the trim below knows where the cursor is.
			editStart = mHolder.tvCheckDescription.getSelectionStart();
			editEnd = mHolder.tvCheckDescription.getSelectionEnd();
			if (s != null && !"".equals(s.toString())) {
				// Non-empty text is stored first, then trimmed and stored again if it exceeds the
				// limit.
				String dictcode = isInput.get(mHolder.tvCheckDescription.getTag()).toString();
				hmChkquotaseqdiscription.put(dictcode, s.toString());
				if (temp.length() > 250) {
					Toast.makeText(EditDailyActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
					// Removes from one before the selection start to the selection end; with the
					// cursor after the 251st character that is just that character, then the field
					// and map get the shorter text.
					s.delete(editStart - 1, editEnd);
					mHolder.tvCheckDescription.setText(s);
					hmChkquotaseqdiscription.put(dictcode, s.toString());
				}
			} else {
				// Empty text finds the row's seq the same way.
				String cleared = isInput.get(mHolder.tvCheckDescription.getTag()).toString();
				// An erased text is cleared; binding a row without one leaves it as loaded.
				if (!ObjectUtil.isEmpty(hmChkquotaseqdiscription.get(cleared))) {
					hmChkquotaseqdiscription.put(cleared, "");
				}
			}
		}
	}

	/*
	 * CheckBox响应
	 */
	private class OnCheckedChange implements View.OnClickListener {
		/**
		 * One click handler type serves both checkboxes of a row, choosing by id; ll, le and
		 * rectiv_is are that row's quota area, description area and rectification box.
		 */
		LinearLayout ll;
		LinearLayout le;
		CheckBox rectiv_is;

		private OnCheckedChange(LinearLayout ll, LinearLayout le, CheckBox rectiv_is) {
			this.ll = null;
			this.le = null;
			this.rectiv_is = null;
			this.ll = ll;
			this.le = le;
			this.rectiv_is = rectiv_is;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			switch (cb.getId()) {
			case R.id.quota_yu:
				// Checking the quota marks it present and re-enables the rectification box.
				if (cb.isChecked()) {
					hmisFlag.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
					rectiv_is.setEnabled(true);
					ll.setBackgroundResource(R.color.Blue);
					listView.invalidate();
				} else {
					// Unchecking the quota forces rectification to checked and Shi, disables that
					// box and hides the description, so an absent quota cannot carry a
					// rectification note.
					hmisFlag.put(isInput.get(cb.getTag()).toString(), CodesItem.Fou);
					rectiv_is.setChecked(true);
					hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
					rectiv_is.setEnabled(false);
					ll.setBackgroundResource(R.color.Blue);
					le.setVisibility(View.GONE);
					listView.invalidate();
				}
				break;
			case R.id.rectiv_is:
				// Checked rectification stores Shi and hides the description; unchecked stores Fou
				// and shows it for input.
				if (cb.isChecked()) {
					hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
					le.setVisibility(View.GONE);
				} else {
					hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Fou);
					le.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	// 异步保存数据
	public class SaveCheckDataProcessTask extends AsyncTask<String, Integer, String> {
		/**
		 * Posts the whole form as multipart to saveCheckSDO.do and returns the response text, or
		 * an error text from key fetching or from any exception; onPostExecute always stores
		 * locally as well.
		 */
		@Override
		protected String doInBackground(String... params) {
			String rStr = "";

			// A new supervision_id is fetched once and kept in the field, so later submits reuse
			// it; a fetch error is returned as-is for onPostExecute to detect.
			if (ObjectUtil.isEmpty(supervision_id)) {
				rStr = NetworkUtil.getPrimaryKey();
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(rStr))) {
					return rStr;
				}
				supervision_id = rStr;
			}

			HttpClient http = new HttpClient(Configuration.WSDL_URL + "/sectspecialroutine/saveCheckSDO.do");
			try {
				http.connectForMultipart();

				// The maps go as HashMap.toString text, in the form {key=value, ...}.
				http.addFormPart("User_id", user.getUser_id());
				http.addFormPart("CurrUserName", user.getCurrUserName());
				// 检查意见
				http.addFormPart("hmChkquotaseqdiscription", hmChkquotaseqdiscription.toString());
				// 整改情况
				http.addFormPart("hmisRectification", hmisRectification.toString());
				// 是否有这项指标
				http.addFormPart("hmisFlag", hmisFlag.toString());

				http.addFormPart("sect_id", sect_id);
				http.addFormPart("task_id", task_id);
				http.addFormPart("team_id", team_id);
				http.addFormPart("supervision_id", supervision_id);
				http.addFormPart("Rectification_date", tv_endtime.getText().toString());
				http.addFormPart("check_baseinfo", cb_basedate.isChecked() ? et_basedate.getText().toString() : "");
				http.addFormPart("et_all_description", et_all_description.getText().toString());

				// Null means plain save, "fbzg" means publish rectification.
				http.addFormPart("status", status); // 为空表示保存，fbzg表示发布整改
				// 签名ID及签名类型，小区经理、居委会、业委会
				http.addFormPart("map_qm", map_qm.toString());

				// 签名
				http.addFormPart("st_csp_img", st_csp_img);
				// Unset signature slots are passed as null.
				http.addFormPart("st_hoc_img", st_hoc_img);
				http.addFormPart("st_com_img", st_com_img);

				// 发布
				if (cb_zg.isChecked()) {
					// The publish flag follows the checkbox at the moment of saving.
					http.addFormPart("is_publish", CodesItem.Shi);
				} else {
					http.addFormPart("is_publish", CodesItem.Fou);
				}

				// indexFile counts only decoded bitmaps, so part names stay consecutive:
				// userfile1, userfile2, even if a path fails.
				int indexFile = 0;
				for (String url : lstUrls) {
					Bitmap bitmap = CommonUtil.getBitmapByUrl(url);
					// 文件名
					int start = url.lastIndexOf("/");
					// The name is taken between the last "/" and last ".", so "/x/pic01.png"
					// uploads as "pic01.jpg" after JPEG re-encoding at quality 100.
					int end = url.lastIndexOf(".");
					String fileName = url.substring(start + 1, end);
					if (bitmap != null) {
						indexFile++;
						// 大图
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						http.addFilePart(
								"userfile" + indexFile, new StringBuilder().append(fileName).append(".jpg").toString(),
								baos.toByteArray());
					}
				}

				http.finishMultipart();
				rStr = http.getResponse();
			} catch (Exception e) {
				// The exception message becomes the result, which isDataError then reports as an
				// error.
				rStr = CommonUtil.getMessage(e);
			}
			return rStr;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			String error = CommonUtil.isDataError(strJson);
			// The local save runs in every case and receives the server error text, empty when the
			// post succeeded.
			String temp = dao.saveSpecialCheck(error, rs_temp_id, team_id, supervision_id, sect_id,
					csp_name.getText().toString(), task_id, task_name, st_csp_img, st_hoc_img, st_com_img, status,
					tv_endtime.getText().toString(), et_all_description.getText().toString(), user, map_qm,
					checkquotalist, hmisFlag, hmisRectification, hmChkquotaseqdiscription, cb_zg,
					sect_name.getText().toString(), sect_addr.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone.getText().toString(),
					baseinfo.getHpb_id(), baseinfo.getSt_kind(), cb_basedate.isChecked() ? et_basedate.getText().toString() : "");// 保存本地
			// A local error text or an empty result both count as local failure.
			String tampError = CommonUtil.isDataError(temp);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Four outcomes: both failed gives an alert only; local failed but server succeeded
			// stores the DAO text in check_status and relaunches; local succeeded but server
			// failed keeps the screen with an alert; both succeeded stores the DAO result and
			// relaunches.
			if (!ObjectUtil.isEmpty(tampError) || ObjectUtil.isEmpty(temp)) {
				if (!ObjectUtil.isEmpty(error)) {
					// The network-unavailable text is not appended to the alert; other errors are.
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						String msg = "保存数据失败！";
						alertDialog(msg);
					} else {
						String msg = "保存数据失败！" + error;
						alertDialog(msg);
					}
				} else {
					check_status = tampError;
					String mng = ObjectUtil.isEmpty(status) ? "本地数据存储失败，已提交服务器！" : "本地数据存储失败，已提交服务器，本次检查已完成！";
					if (isFinishing()) {
						return;
					}
					new AlertDialog.Builder(EditDailyActivity.this).setCancelable(false).setTitle("提示").setMessage(mng)
							.setPositiveButton("确定", onclick).show();
				}
			} else {
				// Adopts the id of the newly created local record so the next save updates that
				// record.
				if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				if (!ObjectUtil.isEmpty(error)) {
					// 本地存储成功
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
					} else {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！" + error);
					}
				} else {
					check_status = temp;
					String mng = ObjectUtil.isEmpty(status) ? "本地数据存储成功并已提交服务器！" : "本地数据存储成功并已提交服务器，本次检查已完成！";
					if (isFinishing()) {
						return;
					}
					new AlertDialog.Builder(EditDailyActivity.this).setCancelable(false).setTitle("提示").setMessage(mng)
							.setPositiveButton("确定", onclick).show();
				}
			}
		}
	}

	// 异步提交数据
	public class EndCheckDataProcessTask extends AsyncTask<String, Integer, String> {
		/**
		 * Same key handling as the save task, then posts the end-check fields to endCheckSDO.do;
		 * an exception's message becomes the result.
		 */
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
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("task_id", task_id);
				hmParam.put("supervision_id", supervision_id);
				hmParam.put("hmisFlag", hmisFlag.toString());
				hmParam.put("sect_id", sect_id);
				hmParam.put("team_id", team_id);
				hmParam.put("check_baseinfo", cb_basedate.isChecked() ? et_basedate.getText().toString() : "");
				hmParam.put("et_all_description", et_all_description.getText().toString());
				strJson = NetworkUtil.post("/sectspecialroutine/endCheckSDO.do", hmParam);

			} catch (Exception e) {
				e.printStackTrace();
				strJson = CommonUtil.getMessage(e);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			// The local end-check store always runs, given the server error text.
			String error = CommonUtil.isDataError(strJson);
			// 中止检查存储本地
			String temp = dao.endSpecialCheck(error, rs_temp_id, user, supervision_id, sect_id, team_id, task_id,
					sect_name.getText().toString(), sect_addr.getText().toString(), csp_name.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone.getText().toString(), check_status,
					checkquotalist, et_all_description.getText().toString(), baseinfo.getHpb_id(),
					baseinfo.getSt_kind(), cb_basedate.isChecked() ? et_basedate.getText().toString() : "");// 保存本地
			// Dismissed before any result alert is shown.
			if (dialog != null) {
				dialog.dismiss();
			}
			String tempError = CommonUtil.isDataError(temp);
			// Same four outcomes as the save task; only a successful server post relaunches the
			// screen, and a server failure still picks up the local record id.
			if (!ObjectUtil.isEmpty(tempError) || ObjectUtil.isEmpty(temp)) {
				if (!ObjectUtil.isEmpty(error)) {
					if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
						rs_temp_id = dao.rs_temp_id;
					}
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！");
					} else {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！" + error);
					}
				} else {
					// 中止检查存储本地失败，数据已提交
					check_status = tempError;
					new AlertDialog.Builder(EditDailyActivity.this).setCancelable(false).setTitle("提示")
							.setMessage("本次检查已中止，本地数据存储失败，提交服务器成功！").setPositiveButton("确定", onclick).create().show();
				}
			} else {
				if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				if (!ObjectUtil.isEmpty(error)) {
					// 已存储本地
					alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
				} else {
					check_status = temp;
					// 中止检查存储本地并提交服务
					new AlertDialog.Builder(EditDailyActivity.this).setCancelable(false).setTitle("提示")
							.setMessage("提交成功，本次检查已中止！").setPositiveButton("确定", onclick).create().show();
				}
			}
		}
	}

	/*
	 * RadioButton响应
	 */
	RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {
		// Turns the checked radio button into its qmStatus code and stores it under the selected
		// unit's qmUnit code; before the spinner selects a unit, qmUnitSelected is "".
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
			map_qm.put(CodesItem.getCode(CodesItem.qmUnit, qmUnitSelected), temp);
		}
	};

	// 设置默认选的按钮
	public void checkedRadioButton(String temp) {
		// "2" checks rg_dq, "3" checks rg_jq, empty or "1" checks rg_qm; any other value leaves
		// the radio group as it is.
		if (!ObjectUtil.isEmpty(temp) && !StringUtil.equals(temp, "1")) {
			if (StringUtil.equals(temp, "2")) {
				rg_dq.setChecked(true);
			} else if (StringUtil.equals(temp, "3")) {
				rg_jq.setChecked(true);
			}
		} else {
			rg_qm.setChecked(true);
		}
	}

	@Override
	protected void onDestroy() {
		// The DAO is closed before the superclass tears the activity down.
		dao.close();
		super.onDestroy();
	}
}
