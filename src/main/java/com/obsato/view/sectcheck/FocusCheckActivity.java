/*
 * Runs the data-entry screen for a two-way focused site inspection: a background task loads a
 * summary, site details, check quotas and complaint sheets, reading the local dao first and the
 * server otherwise, then fills the header views and two list adapters. The adapters and click
 * handlers write every edit into shared HashMaps keyed by quota sequence or complaint log id,
 * using the position-to-key maps isInput and isPut built during loading, so loading must finish
 * before any row can be edited. Signatures from FingerPaintActivity are kept per party as
 * ISO-8859-1 strings next to the status map map_qm. The save and abort tasks post these maps as
 * their toString text (save also uploads the selected photos), then write the same state through
 * the dao, and the outcome decides which screen follows. check_status, taken from the launching
 * Intent, decides whether the form is editable or read-only.
 */
package com.obsato.view.sectcheck;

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
import android.text.Html;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.obsato.base.BaseFragmentActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.BaseInfoClass;
import com.obsato.data.Check_quota;
import com.obsato.data.Complaints_ingle;
import com.obsato.data.Supervision_sum;
import com.obsato.data.User;
import com.obsato.fragment.UploadDataFragment;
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
import com.obsato.view.R;
import com.obsato.view.sectspecialcheck.CheckPreviewActivity;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 重点督查(双向)表格
 */
@SuppressLint({ "UseSparseArrays", "SimpleDateFormat", "ResourceAsColor",
		"InflateParams" })
public class FocusCheckActivity extends BaseFragmentActivity {
	TextView taskname;
	ScrollView scrollView;
	private TableLayout table = null;
	// Lists the signature parties from FingerPaintActivity.getQmList(); spinner position i lines
	// up with map_qm key i+1 and with one of the three signature image fields.
	ArrayAdapter<String> qmapter = null;
	// Empty placeholder so the list view has an adapter during onCreate;
	// DataProcessTask.onPostExecute replaces it with one bound to the loaded complaint list.
	ComplaintslistAdapter adapter = new ComplaintslistAdapter();
	// Empty placeholder for the quota list, replaced in DataProcessTask.onPostExecute once the
	// quotas are loaded.
	CheckQuotaAdapter adapterCheckQuota = new CheckQuotaAdapter();
	private Button btn_fbzg, btnAdd, btnAddok, btnLn, btnqm, btn_delete, btn_yl;
	private Spinner sp_spinner;
	private ImageView user_imageView;
	private TextView sect_kind;
	LinearLayout dictLayout;
	LinearLayout il_add, tl_complaintsingle;
	TextView sect_name, sect_addr, sect_mng_name, sect_mng_name_phone,
			csp_name;
	String selCountent = "";// spner选中的内容
	EditText et_all_description;
	private CheckBox cb_basedate;
	private EditText et_basedate;
	CheckBox cb_zg;
	TextView tv_endtime, tvsfqm;
	ListView listView, listCheckQuota;
	ProgressDialog dialog = null;
	private Button btn_basedate;
	// Handles of the running background tasks; each click that starts a task assigns a fresh
	// instance, because an AsyncTask can only be executed once.
	DataProcessTask dpt = null;
	SaveCheckDataProcessTask savedpt = null;
	EndCheckDataProcessTask enddpt = null;
	UploadDataFragment.UploadDataProcessTask uploaddpt = null;
	// Quota sequence numbers in load order; only passed to the preview screen as their toString
	// text.
	List<String> list_quo = new ArrayList<String>();
	// Complaint log ids in load order, passed to the preview screen as text like list_quo.
	List<String> list_rec = new ArrayList<String>();
	int index = 0;
	// Label of the party chosen in the signature spinner; onActivityResult and onCheckedListener
	// turn it back into a party code through CodesItem.qmUnit.
	String qmUnitSelected;
	List<String> quotaList = new ArrayList<String>();
	// Maps a quota list position to its chk_quota_seq. Row widgets carry their position as a tag,
	// and the watchers and OnCheckedChange look the key up here, so it must be filled in the same
	// order as checkquotalist.
	HashMap<Integer, String> isInput = new HashMap<Integer, String>();// 存标签
	// Quota sequence to the description typed for it; loaded values start here and empty ones are
	// stored as "".
	HashMap<String, String> hmChkquotaseqdiscription = new HashMap<String, String>();
	// Quota sequence to CodesItem.Shi or CodesItem.Fou for the "indicator present" checkbox;
	// loading replaces an empty value with CodesItem.Shi.
	HashMap<String, String> hmisFlag = new HashMap<String, String>();
	// Quota sequence to the "implemented" flag; a CodesItem.Fou value makes the row show its
	// description input.
	HashMap<String, String> hmisRectification = new HashMap<String, String>();
	// Quota sequence to quota name, used only for the preview screen.
	HashMap<String, String> hmquotaname = new HashMap<String, String>();

	// Maps a complaint list position to its log id, the same way isInput does for quotas.
	HashMap<Integer, String> isPut = new HashMap<Integer, String>();
	// Complaint log id to the description typed for it; empty loaded values are stored as "".
	HashMap<String, String> hmcheckdescription = new HashMap<String, String>();
	// Complaint log id to the feedback radio choice, CodesItem.Shi or CodesItem.Fou.
	HashMap<String, String> hmisback = new HashMap<String, String>();
	HashMap<String, String> hmname = new HashMap<String, String>();
	// Signature status per party under keys "1", "2" and "3", which match spinner positions 0 to 2
	// and st_csp_img, st_hoc_img and st_com_img in that order.
	HashMap<String, String> map_qm = new HashMap<String, String>();
	HashMap<String, String> sf_qm = new HashMap<String, String>();

	// Loaded quotas in display order; assigned a new list on every successful load, even when
	// there are no quotas.
	List<Check_quota> checkquotalist;
	// Loaded complaint sheets; assigned only when at least one exists, otherwise it stays null and
	// is handed to the dao as null.
	List<Complaints_ingle> complaintslist;
	// supervision_id may arrive empty; the save and abort tasks then fetch a primary key from the
	// server and store it here before posting.
	String supervision_id, in_way, csp_id;
	String sect_id;
	String team_id;
	String task_id;// 计划id
	String task_name;// 计划名称
	// Status code from the Intent; empty or one of the entry-stage codes keeps the form editable,
	// any other value makes it read-only.
	String check_status;// 检查状态
	PatrolCommonDao dao;
	TextView tvTitle, tvTitleOneTitle, tvTitleOne, tvTitleTwo, tvTitleThree,
			tvTitleFour, tvTitleFive, tvTitleSix, tvTitleSeven, tv_itemone_one,
			tv_itemone_two, tv_selectPhotoNumbers;
	RadioButton rg_qm, rg_dq, rg_jq;
	RadioGroup rg_group;
	RelativeLayout rl_activity;
	User user;
	// Id of the local record; taken from the loaded summary and replaced by dao.rs_temp_id after a
	// local save.
	String rs_temp_id;
	// 签名相关
	String qm_status;// 签名状态
	// Signature images are kept as ISO-8859-1 strings because that charset maps each byte 0 to 255
	// to one char and back, so getBytes("ISO-8859-1") restores the exact bytes.
	String st_csp_img;// 小区经理签名图片
	String st_hoc_img;// 业委会签名图片
	String st_com_img;// 居委会签名图片
	// Empty for a plain save and "fbzg" for the complete action; it selects the validation in
	// btnAddOk, the confirmation text and where onSaveClick navigates.
	String releaseFlag;// 发督导整改相关
	// Filled by DataProcessTask; both submit tasks read getHpb_id() and getSt_kind() from it, so
	// they expect loading to have finished.
	private BaseInfoClass baseinfo;
	String st_name_frst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_check);
		// Registers this screen in the shared activity list; each path that finishes it removes
		// the entry first.
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		Intent intent = this.getIntent();
		// Extras are read before InitView because InitView uses task_name and check_status.
		task_id = intent.getStringExtra("task_id");
		sect_id = intent.getStringExtra("sect_id");
		team_id = intent.getStringExtra("team_id");
		in_way = intent.getStringExtra("in_way");
		csp_id = intent.getStringExtra("csp_id");
		task_name = intent.getStringExtra("task_name");
		check_status = intent.getStringExtra("status");
		supervision_id = intent.getStringExtra("supervision_id");
		st_name_frst = intent.getStringExtra("st_name_frst");
		InitView();
		dao = new PatrolCommonDao(this);
		// The blocking progress dialog is dismissed in DataProcessTask.onPostExecute whether
		// loading succeeds or not.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);

		List<String> qmlist = FingerPaintActivity.getQmList();
		qmapter = new ArrayAdapter<String>(this,
				R.layout.common_spinner_textview_one, qmlist);
		qmapter.setDropDownViewResource(R.layout.common_spinner_textview_one);
		// The task starts before the list views are looked up below; that works because
		// onPostExecute runs on this main thread and cannot run until onCreate returns.
		dpt = new DataProcessTask();
		// The argument order must match the params[0..2] reads in doInBackground.
		dpt.execute(task_id, supervision_id, sect_id);
		listView = (ListView) findViewById(R.id.tv_mylist);
		listView.setAdapter(adapter);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(listView);

		listCheckQuota = (ListView) findViewById(R.id.lv_list);
		listCheckQuota.setAdapter(adapterCheckQuota);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(listCheckQuota);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// 滚动至顶部
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
	}

	List<String> lstUrls = new ArrayList<String>();
	boolean status = false;

	@Override
	protected void onResume() {
		super.onResume();

		// The selection is rebuilt on every resume from the shared map keyed by task_id + sect_id,
		// so lstUrls and the counter follow whatever is stored there now.
		lstUrls.clear();
		String selectFiles = Configuration.MAP_SELECTFILES.get(task_id
				+ sect_id);
		if (ObjectUtil.isEmpty(selectFiles)) {
			selectFiles = "";
		}
		if (selectFiles.contains("@")) {
			int selectNum = selectFiles.split("@").length;
			for (String url : selectFiles.split("@")) {
				lstUrls.add(url);
			}
			tv_selectPhotoNumbers.setText(String.valueOf(selectNum));
		} else if (ObjectUtil.isEmpty(selectFiles)) {
			lstUrls.clear();
			tv_selectPhotoNumbers.setText("0");
		}

		status = true;
	}

	/**
	 * 初次加载
	 */
	private void InitView() {
		// 返回
		btnBack();

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("重点督查情况录入");
		tvTitleSix = (TextView) findViewById(R.id.tv_titleone_title1);
		tvTitleSix.setText("投诉单信息");
		tvTitleSeven = (TextView) findViewById(R.id.tv_titleone_title2);
		tvTitleSeven.setText("指标信息");

		TextView more = (TextView) findViewById(R.id.more);
		// The HTML link only styles the text; the click is handled by listener, which opens
		// MoreDataActivity.
		more.setText(Html.fromHtml("<a href='#'>查看更多投诉单数据...</a>"));
		more.setOnClickListener(listener);

		// 开业标准指标
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("指标\n\r有无");
		// 主要检查内容
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText(" 检查内容 ");
		// 是否落实
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText(" 是否\n\r落实");

		cb_zg = (CheckBox) findViewById(R.id.cb_zg);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		// Tapping the date text clears strEndTime and opens the date picker built in
		// onCreateDialog.
		tv_endtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				strEndTime = "";
				showDialog(START_DATE_DIALOG);
			}
		});
		table = (TableLayout) this.findViewById(R.id.dictTable);
		btnAdd = (Button) this.findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(listener);
		// appendNewRow is reachable only through btnAdd, so hiding it here leaves the row-append
		// feature out of reach.
		btnAdd.setVisibility(View.GONE); // 新增隐藏
		btnAddok = (Button) this.findViewById(R.id.btn_addok);
		btnAddok.setOnClickListener(listener);

		btnqm = (Button) findViewById(R.id.qm);
		btnqm.setOnClickListener(listener);
		btnLn = (Button) findViewById(R.id.btn_ln);
		btnLn.setOnClickListener(listener);

		sect_kind = (TextView) findViewById(R.id.sect_kind);// 场所

		cb_basedate = (CheckBox) findViewById(R.id.cb_basedate);
		cb_basedate.setOnCheckedChangeListener(onCheckedChangeBaseDate);

		et_basedate = (EditText) findViewById(R.id.et_basedate);

		btn_basedate = (Button) findViewById(R.id.btn_basedate);
		btn_basedate.setOnClickListener(listener);

		btn_fbzg = (Button) findViewById(R.id.btn_fbzg);
		btn_fbzg.setOnClickListener(listener);
		btn_yl = (Button) findViewById(R.id.btn_yl);
		btn_yl.setOnClickListener(listener);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_delete.setOnClickListener(listener);
		il_add = (LinearLayout) findViewById(R.id.il_add);
		il_add.setVisibility(View.GONE); // 新增行隐藏

		rg_qm = (RadioButton) findViewById(R.id.rg_qm);
		// This check happens before rg_group gets its listener at the next lines, so the initial
		// state writes nothing into map_qm.
		rg_qm.setChecked(true);
		rg_dq = (RadioButton) findViewById(R.id.rg_dq);
		rg_jq = (RadioButton) findViewById(R.id.rg_jq);
		rg_group = (RadioGroup) findViewById(R.id.rg_group);
		rg_group.setOnCheckedChangeListener(onCheckedListener);

		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		sp_spinner = (Spinner) this.findViewById(R.id.sp_spinner);

		taskname = (TextView) findViewById(R.id.taskname);
		taskname.setText(task_name);
		sect_name = (TextView) findViewById(R.id.sect_name);
		sect_addr = (TextView) findViewById(R.id.sect_addr);
		sect_mng_name = (TextView) findViewById(R.id.sect_mng_name);
		sect_mng_name_phone = (TextView) findViewById(R.id.sect_mng_name_phone);
		csp_name = (TextView) findViewById(R.id.csp_name);
		tv_itemone_one = (TextView) findViewById(R.id.tv_itemtwo_one);
		tv_itemone_two = (TextView) findViewById(R.id.tv_itemtwo_two);
		tv_selectPhotoNumbers = (TextView) findViewById(R.id.tv_selectPhotoNumbers);
		tl_complaintsingle = (LinearLayout) findViewById(R.id.tl_complaintsingle);
		dictLayout = (LinearLayout) findViewById(R.id.dictLayout);
		et_all_description = (EditText) findViewById(R.id.all_description);

		rg_qm = (RadioButton) findViewById(R.id.rg_qm);
		rg_dq = (RadioButton) findViewById(R.id.rg_dq);
		rg_jq = (RadioButton) findViewById(R.id.rg_jq);
		rl_activity = (RelativeLayout) findViewById(R.id.rl_activity);

		tv_selectPhotoNumbers.setText("0");

		// With no status there is no stored record yet, so the delete-local-data button is hidden.
		if (ObjectUtil.isEmpty(check_status)) {
			btn_delete.setVisibility(View.GONE);
		}

		// Editable states are: no status, 录入中, 检查中止待提交服务器 and 待提交服务器; every other status takes the
		// read-only branch below.
		if (ObjectUtil.isEmpty(check_status)
				|| check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus, "录入中"))
				|| check_status
						.equals(CodesItem.getCode(CodesItem.SectCheckStatus,
								"检查中止待提交服务器"))
				|| check_status.equals(CodesItem.getCode(
						CodesItem.SectCheckStatus, "待提交服务器"))) {

			btn_fbzg.setVisibility(View.VISIBLE);
			btnAddok.setVisibility(View.VISIBLE);
			btnqm.setVisibility(View.VISIBLE);
			btnLn.setVisibility(View.VISIBLE);
			btn_basedate.setVisibility(View.VISIBLE);
			cb_basedate.setVisibility(View.VISIBLE);

			btn_yl.setVisibility(View.VISIBLE);

		} else {
			btn_fbzg.setVisibility(View.GONE);
			btnAdd.setVisibility(View.GONE);
			btnAddok.setVisibility(View.GONE);
			btnqm.setVisibility(View.INVISIBLE);
			btnLn.setVisibility(View.GONE);
			btn_basedate.setVisibility(View.GONE);
			btn_yl.setVisibility(View.GONE);
			// In read-only mode the "more complaints" link stops reacting, although its text stays
			// visible.
			more.setOnClickListener(null);

			rg_qm.setEnabled(false);
			rg_dq.setEnabled(false);
			rg_jq.setEnabled(false);

			cb_basedate.setEnabled(false);
			cb_basedate.setVisibility(View.GONE);
			et_basedate.setEnabled(false);
			et_basedate.setVisibility(View.GONE);
			// One initial line with no line cap lets read-only text grow to show its whole
			// content.
			et_basedate.setLines(1);
			et_basedate.setMaxLines(Integer.MAX_VALUE);
			et_all_description.setLines(1);
			et_all_description.setMaxLines(Integer.MAX_VALUE);
		}
	}

	/**
	 * 点击事件关联
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		// A single Intent field reused by every case; each case assigns a new Intent before
		// starting an activity.
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// btn_basedate does not edit base data; it asks to abort the whole check through
			// endCheck.
			case R.id.btn_basedate:
				endCheck();
				break;
			case R.id.btn_yl:
				getAboutCheck();// 检查预览
				break;
			case R.id.qm:
				intent = new Intent(FocusCheckActivity.this,
						FingerPaintActivity.class);
				// Request code 100 is sent, but onActivityResult only tests the result code 20.
				startActivityForResult(intent, 100);
				break;
			case R.id.btn_addok:
				// releaseFlag must be set before btnAddOk, since an empty flag skips every
				// validation and changes the confirmation message.
				releaseFlag = "";
				btnAddOk();
				break;
			case R.id.btn_ln:
				intent = new Intent(FocusCheckActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", st_name_frst);
				startActivity(intent);
				break;
			case R.id.btn_fbzg:
				releaseFlag = "fbzg";
				btnAddOk();
				break;
			case R.id.more:
				intent = new Intent(FocusCheckActivity.this,
						MoreDataActivity.class);
				intent.putExtra("sectId", sect_id);
				startActivity(intent);
				break;
			case R.id.btnAdd:
				appendNewRow(table, true);
				break;
			case R.id.btn_delete:
				// Deletion happens only after the user confirms in the two-button dialog, which
				// then runs onDeleteClick.
				BuilderUtil.btnTwoBuilder(FocusCheckActivity.this,
						onDeleteClick, "确定要删除本地数据？");
				break;
			}
		}
	};

	/**
	 * 删除本地数据
	 */
	DialogInterface.OnClickListener onDeleteClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface mDialog, int which) {
			// Assigns the shared dialog field so DeleteFocusCheckTask receives the same progress
			// dialog it can close.
			dialog = ProgressDialog.show(FocusCheckActivity.this, "请等待...",
					"正在删除数据，请稍候...", true);
			DeleteFocusCheckTask task = new DeleteFocusCheckTask(
					FocusCheckActivity.this, dialog, dao);
			// Parameters are passed in the order task_id, sect_id, team_id.
			task.execute(task_id, sect_id, team_id);
		}
	};

	// Running counter used as the view id of each appended row, so ids go 0, 1, 2 in append order.
	private int orders = 0;

	/**
	 * 追加行
	 * 
	 * @param table
	 * @param isEnabled
	 *            是否显示删除按钮
	 */
	private void appendNewRow(final TableLayout table, boolean isEnabled) {
		View view = getLayoutInflater().inflate(R.layout.common_row_template,
				null);
		// 获取Template中的子View
		LinearLayout tableRow = (LinearLayout) view.findViewById(R.id.tablerow);
		tableRow.setId(orders);
		orders++;
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
		// The template's spinner is replaced by a plain text view in appended rows.
		spinner.setVisibility(View.GONE);// 隐藏原有的选择列表
		TextView textView = (TextView) view.findViewById(R.id.textView_view);
		textView.setVisibility(View.VISIBLE);
		Button oper = (Button) view.findViewById(R.id.button_del);
		// isEnabled false keeps the delete button's space but hides it, so the row cannot be
		// removed.
		if (!isEnabled) {
			oper.setVisibility(View.INVISIBLE);
		}

		oper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler climbs three parents from the button to reach the view it
				// removes, so the template's nesting must keep that depth.
				LinearLayout tableRow = (LinearLayout) v.getParent().getParent()
						.getParent();
				table.removeView(tableRow);
			}
		});
		table.addView(view);
	}

	/**
	 * 加载数据，本地无数据时从服务器获取
	 * 
	 * @param task_id
	 * @param supervision_id
	 * @param sect_id
	 * @return
	 */
	private String LoadData(String task_id, String supervision_id, String sect_id) {
		// The local dao is asked first; only an empty answer triggers the network request, so
		// stored local data wins over the server copy.
		String strJson = dao.getFocusCheck(task_id, sect_id, team_id, user);
		if (ObjectUtil.isEmpty(strJson)) {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			// The user's fields become the base of the POST parameters, and the ids are added on
			// top of them.
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("task_id", task_id);
			hmParam.put("supervision_id", supervision_id);
			hmParam.put("sect_id", sect_id);
			// Runs on the AsyncTask worker thread; the raw JSON or error text is returned as-is
			// and checked by CommonUtil.isDataError in onPostExecute.
			strJson = NetworkUtil
					.post("/sectspecialcheck/addCheckSDO.do", hmParam);
		}
		return strJson;
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String task_id = params[0];
			String supervision_id = params[1];
			String sect_id = params[2];
			String strJson = LoadData(task_id, supervision_id, sect_id);

			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// A non-empty result from isDataError means loading failed; the dialog cannot be
			// cancelled, and its only button closes this screen.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				// Skips the dialog when the activity is already finishing, since showing it then
				// would fail.
				if (!isFinishing()) {
					BuilderUtil
							.getBtnOneOclIrrevocableBuilder(
									FocusCheckActivity.this, "提示",
									"请连接网络！" + error, "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Configuration.LIST_ACTIVITY
													.remove(FocusCheckActivity.this);
											finish();
										}
									}).create().show();
				}

			} else {
				// The class order fixes the list indexes used below: 0 summary, 1 site info, 2
				// quotas, 3 complaints; each entry is an Object[] of that type.
				Class<?>[] pClass = new Class<?>[] { Supervision_sum.class,
						BaseInfoClass.class, Check_quota.class,
						Complaints_ingle.class };
				List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
				Log.e("xxxxtttttt111", list.toString() + "1");
				Object[] supervisoinsum = (Object[]) list.get(0);

				Supervision_sum superSum = new Supervision_sum();
				// A blank Supervision_sum is used when none was returned, so the getters below run
				// on an object instead of null.
				if (!ObjectUtil.isEmpty(supervisoinsum)) {
					superSum = (Supervision_sum) supervisoinsum[0];
				}

				if (!ObjectUtil.isEmpty(superSum.getTask_name())) {
					taskname.setText(superSum.getTask_name());// 计划名称
				}
				rs_temp_id = superSum.getRs_temp_id();
				qm_status = superSum.getSigntype();
				// Each party's stored sign type goes under its key, with null turned into ""; the
				// spinner listener reads these back by position.
				map_qm.put("1", !ObjectUtil.isEmpty(superSum.getSigntype()) ? superSum
						.getSigntype() : "");
				map_qm.put("2", !ObjectUtil.isEmpty(superSum.getHoc_signtype()) ? superSum
						.getHoc_signtype() : "");
				map_qm.put("3", !ObjectUtil.isEmpty(superSum.getCom_signtype()) ? superSum
						.getCom_signtype() : "");

				// is_publish empty or CodesItem.Shi leaves the publish checkbox checked; any other
				// value clears it.
				if (ObjectUtil.isEmpty(superSum.getIs_publish())) {
					cb_zg.setChecked(true);
				} else {
					if (CodesItem.Shi.equals(superSum.getIs_publish())) {
						cb_zg.setChecked(true);
					} else {
						cb_zg.setChecked(false);
					}
				}
				// Dates are converted with DateUtil.formatFromDB for display; btnAddOk converts
				// the text back with DateUtil.format2DB before comparing.
				tv_endtime.setText(DateUtil.formatFromDB(superSum
						.getRectification_date()));
				et_all_description.setText(superSum.getAll_description());

				// Checking the box also fires onCheckedChangeBaseDate, which shows et_basedate as
				// well.
				if (!ObjectUtil.isEmpty(superSum.getCheck_baseinfo())) {
					cb_basedate.setChecked(true);
					cb_basedate.setVisibility(View.VISIBLE);
					et_basedate.setVisibility(View.VISIBLE);
					et_basedate.setText(superSum.getCheck_baseinfo());
				}

				// Same status test as InitView's read-only branch; these three views are only
				// fully loaded here, so they are disabled here.
				if (!CodesItem.getCode(CodesItem.SectCheckStatus, "录入中")
						.equals(check_status)
						&& !ObjectUtil.isEmpty(check_status)
						&& !CodesItem.getCode(CodesItem.SectCheckStatus,
								"检查中止待提交服务器").equals(check_status)
						&& !CodesItem.getCode(CodesItem.SectCheckStatus,
								"待提交服务器").equals(check_status)) {

					cb_zg.setEnabled(false);
					tv_endtime.setEnabled(false);

					et_all_description.setEnabled(false);

				}

				// The signature is stored as '|'-separated signed decimal bytes, each of which
				// must lie in -128 to 127 for Byte.valueOf; for example "12|-5|7" becomes the
				// bytes 12, -5, 7.
				String image = superSum.getRs_sign_imgo();// 获取签字图片
				if (!ObjectUtil.isEmpty(image)) {
					String[] byteArry = StringUtil.split(image, "|");
					byte[] isoret = new byte[byteArry.length];
					// 将原始的字节字符串，恢复为字节数组
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						// Decoding as ISO-8859-1 keeps one char per byte, so the spinner listener
						// can restore the exact image bytes with getBytes("ISO-8859-1").
						st_csp_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				// Same byte-list decoding for the second party's signature.
				String imagehoc = superSum.getHoc_sign_imgo();// 获取签字图片
				if (!ObjectUtil.isEmpty(imagehoc)) {
					String[] byteArry = StringUtil.split(imagehoc, "|");
					byte[] isoret = new byte[byteArry.length];
					// 将原始的字节字符串，恢复为字节数组
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						st_hoc_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				// Same byte-list decoding for the third party's signature.
				String imagecom = superSum.getCom_sign_imgo();// 获取签字图片
				if (!ObjectUtil.isEmpty(imagecom)) {
					String[] byteArry = StringUtil.split(imagecom, "|");
					byte[] isoret = new byte[byteArry.length];
					// 将原始的字节字符串，恢复为字节数组
					for (int i = 0; i < byteArry.length; i++) {
						byte byjj = Byte.valueOf(byteArry[i]);
						isoret[i] = byjj;
					}
					try {
						st_com_img = new String(isoret, "ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				Object[] baseinfoclass = list.get(1);

				baseinfo = new BaseInfoClass();
				if (!ObjectUtil.isEmpty(baseinfoclass)) {
					baseinfo = (BaseInfoClass) baseinfoclass[0];
				}
				sect_name.setText(baseinfo.getSt_name_frst());// 场所名称
				sect_addr.setText(baseinfo.getSt_addr_frst());// 场所地址
				sect_mng_name.setText(baseinfo.getCsm_name());
				sect_mng_name_phone.setText(baseinfo.getCsm_phone());// 联系电话
				csp_name.setText(baseinfo.getCsp_name());
				// The stored site kind is a code; CodesItem.getValue turns it into its display
				// label.
				sect_kind.setText(CodesItem.getValue(CodesItem.SECT_KIND,
						baseinfo.getSt_kind()));

				Object[] complaintsingle = (Object[]) list.get(3);
				// When there are no complaint sheets the whole section is hidden and
				// complaintslist stays null.
				if (complaintsingle != null && complaintsingle.length > 0) {
					complaintslist = new ArrayList<Complaints_ingle>();
					for (int i = 0; i < complaintsingle.length; i++) {
						list_rec.add(((Complaints_ingle) complaintsingle[i])
								.getLog_id());
						// Position i is stored against its log id so the adapter rows, which know
						// only their position, can find the key.
						isPut.put(i,
								((Complaints_ingle) complaintsingle[i])
										.getLog_id());

						// Missing descriptions are stored as "" so each log id still appears in
						// the map sent to the server.
						if (!ObjectUtil
								.isEmpty(((Complaints_ingle) complaintsingle[i])
										.getCheck_description())) {
							hmcheckdescription
									.put(((Complaints_ingle) complaintsingle[i])
											.getLog_id(),
											((Complaints_ingle) complaintsingle[i])
													.getCheck_description());
						} else {
							hmcheckdescription
									.put(((Complaints_ingle) complaintsingle[i])
											.getLog_id(), "");
						}

						// is_back is copied unchanged, null included; the adapter shows anything
						// other than CodesItem.Fou as the first radio button.
						hmisback.put(((Complaints_ingle) complaintsingle[i])
								.getLog_id(),
								((Complaints_ingle) complaintsingle[i])
										.getIs_back());
						hmname.put(((Complaints_ingle) complaintsingle[i])
								.getLog_id(),
								((Complaints_ingle) complaintsingle[i])
										.getProblem());
						complaintslist
								.add((Complaints_ingle) complaintsingle[i]);

					}

					// A new adapter is built around the loaded list and replaces the placeholder.
					adapter = new ComplaintslistAdapter(complaintslist);
					listView.setAdapter(adapter);
				} else {
					tl_complaintsingle.setVisibility(View.GONE);
				}

				Object[] quota_item = (Object[]) list.get(2);
				// checkquotalist is always a fresh list after a successful load, even when no
				// quotas exist.
				checkquotalist = new ArrayList<Check_quota>();
				if (quota_item.length > 0) {
					for (int i = 0; i < quota_item.length; i++) {
						list_quo.add(((Check_quota) quota_item[i])
								.getChk_quota_seq());

						// 存放指标编号
						isInput.put(i,
								((Check_quota) quota_item[i])
										.getChk_quota_seq());

						if (!ObjectUtil
								.isEmpty(((Check_quota) quota_item[i])
										.getCheck_description())) {
							hmChkquotaseqdiscription
									.put(((Check_quota) quota_item[i])
											.getChk_quota_seq(),
											((Check_quota) quota_item[i])
													.getCheck_description());
						} else {
							hmChkquotaseqdiscription
									.put(((Check_quota) quota_item[i])
											.getChk_quota_seq(), "");
						}
						String flag = ((Check_quota) quota_item[i])
								.getIs_flag();
						// An empty flag defaults to CodesItem.Shi, which matches the adapter
						// drawing an unknown flag as checked.
						hmisFlag.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								ObjectUtil.isEmpty(flag) ? CodesItem.Shi
										: flag);

						// is_rectification is copied as-is; the adapter treats anything other than
						// CodesItem.Fou as implemented.
						hmisRectification.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								((Check_quota) quota_item[i])
										.getIs_rectification());
						hmquotaname.put(
								((Check_quota) quota_item[i])
										.getChk_quota_seq(),
								((Check_quota) quota_item[i]).getQuota_name());
						checkquotalist.add((Check_quota) quota_item[i]);
					}
					adapterCheckQuota = new CheckQuotaAdapter(checkquotalist);
					listCheckQuota.setAdapter(adapterCheckQuota);
				} else {
					listCheckQuota.setVisibility(View.GONE);
				}

				// The spinner is wired only after loading, because selecting position 0 during
				// layout fires onItemSelected, which needs map_qm and the images to be ready.
				sp_spinner.setAdapter(qmapter);
				sp_spinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> adapterView, View view,
									int i, long l) {
								qmUnitSelected = qmapter.getItem(i).toString();// 被选择签名对象
								// "".trim() is "", so the key is just the 1-based position;
								// position 1 reads map_qm key "2".
								String temp = map_qm.get((i + 1) + "".trim());// 返回签名状态
								// temp is read before rg_qm is checked, because that check can
								// fire onCheckedListener and overwrite this party's map_qm entry
								// with the 签名 code.
								user_imageView.setImageBitmap(null);
								rg_qm.setChecked(true);
								try {
									// Positions 0, 1 and 2 pick st_csp_img, st_hoc_img and
									// st_com_img, and the first radio button is relabelled for
									// that party.
									if (i == 0) {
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
									} else if (i == 1) {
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
									} else if (i == 2) {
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
									}
									// Restores the saved status; checking a radio button fires
									// onCheckedListener again, which writes the same code back
									// into map_qm.
									checkedRadioButton(temp);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> adapterView) {
							}
						});
			}
		}
	}

	private static final int START_DATE_DIALOG = 0;// 时间
	Calendar c = null;
	String strREndTime = "";// 结束时间
	String strEndTime = "";// 结束时间

	@Override
	protected Dialog onCreateDialog(int id) {
		// The local dialog hides the progress-dialog field of the same name, so this method never
		// touches the progress dialog.
		Dialog dialog = null;
		switch (id) {
		case START_DATE_DIALOG:
			// showDialog keeps the created dialog, so the picker starts on the date of its first
			// opening.
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Builds yyyy-MM-dd text; monthOfYear counts from 0, so it is
							// increased by 1, and month and day are padded to two digits, so month
							// index 0 with day 5 gives "-01-05".
							strREndTime = new StringBuilder()
									.append(String.format("%1$04d", year))
									.append("-")
									.append(String.format("%1$02d",
											monthOfYear + 1))
									.append("-")
									.append(String.format("%1$02d", dayOfMonth))
									.toString();

							strEndTime = strREndTime;
							tv_endtime.setText(strREndTime);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	/**
	 * 签名
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 carries the drawn signature as bytes under "imageByte"; other result
		// codes leave the signatures unchanged.
		if (20 == resultCode) {
			byte[] byteArry = data.getExtras().getByteArray("imageByte");
			user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(
					byteArry, 0, byteArry.length));
			// The bytes are stored for the party whose label matches qmUnitSelected, compared
			// against the labels for party codes "1", "2" and "3".
			if (byteArry != null && !("").equals(byteArry)) {
				try {
					if (StringUtil
							.equals(CodesItem.getValue(CodesItem.qmUnit, "1"),
									qmUnitSelected)) {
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

	public void uploadphoto() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要上传照片吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 显示预览页面，预览双向录入检查内容
	 */
	public void getAboutCheck() {
		// The preview screen receives every map and list as its toString text; HashMap renders
		// this as "{key=value, ...}" with no fixed entry order.
		Intent intent = new Intent(FocusCheckActivity.this,
				CheckPreviewActivity.class);
		intent.putExtra("sect_name", st_name_frst);
		intent.putExtra("sect_addr", sect_addr.getText().toString());
		intent.putExtra("csp_name", csp_name.getText().toString());
		intent.putExtra("map_back", hmisback.toString());
		intent.putExtra("map_check", hmname.toString());
		intent.putExtra("list_quo", list_quo.toString());
		intent.putExtra("list_rec", list_rec.toString());
		intent.putExtra("map_description", hmcheckdescription.toString());
		intent.putExtra("map_check_quota", hmChkquotaseqdiscription.toString());

		intent.putExtra("map_rectification", hmisRectification.toString());
		intent.putExtra("map_quota", hmquotaname.toString());
		intent.putExtra("all_description", et_all_description.getText()
				.toString());
		startActivity(intent);
	}

	/**
	 * 结束检查提示
	 */
	public void endCheck() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要终止本次检查吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The progress dialog is stored in the shared field so
				// EndCheckDataProcessTask.onPostExecute can dismiss it.
				dialog = ProgressDialog.show(FocusCheckActivity.this, "请等待...",
						"正在中止检查，请稍候...", true);
				enddpt = new EndCheckDataProcessTask();
				enddpt.execute(new String[] {});
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 完成保存结果弹框
	 */
	public void btnAddOk() {
		// Checks run only for the complete action; a plain save goes straight to the confirmation
		// dialog.
		if (!ObjectUtil.isEmpty(releaseFlag)) {
			if (cb_zg.isChecked()) {
				if (ObjectUtil.isEmpty(tv_endtime.getText().toString())) {
					alertDialog("请选择整改日期！");
					return;
				} else if (BtnEndAndOkUtil.isYuQi(
						DateUtil.format2DB(tv_endtime.getText().toString()),
						null, new SimpleDateFormat("yyyyMMdd")
								.format(new Date()))) {
					alertDialog("整改日期请选择今天及以后的的日期！");
					return;
				}
			}

			// The first party must have signed unless its status in map_qm is "3", the code that
			// checkedRadioButton shows as rg_jq.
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

			// Every quota flag must be non-empty; any empty value stops the completion.
			Set<String> set = hmisFlag.keySet();
			boolean tempStatus = false;
			for (String key : set) {
				String tempFlag = (hmisFlag.get(key) == null ? "" : hmisFlag
						.get(key));
				if (ObjectUtil.isEmpty(tempFlag)) {
					tempStatus = true;
					break;
				}
			}
			if (tempStatus) {
				alertDialog("请检查人员选择指标项！");
				return;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (ObjectUtil.isEmpty(releaseFlag)) {
			builder.setMessage("确定保存数据吗？");
		} else {
			builder.setMessage("确定检查完成？检查完成后无法再次修改！");
		}

		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// 保存提交service
				savedpt = new SaveCheckDataProcessTask();
				savedpt.execute(new String[] {});
				dialog = ProgressDialog.show(FocusCheckActivity.this, "请等待...",
						"正在保存数据，请稍候...", true);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 结束时提交保存操作
	 */
	public class EndCheckDataProcessTask extends
			AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = "";

			// A missing supervision_id is fetched from the server first; if that call fails, its
			// error text is returned so the dao still stores the data locally.
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				// 数据有异常,直接返回
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				// The new key is written to the shared field from the worker thread, and
				// onPostExecute and later saves use it.
				supervision_id = strJson;
			}

			try {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("task_id", task_id);
				hmParam.put("hmcheckdescription",
						hmcheckdescription.toString());
				hmParam.put("hmisFlag", hmisFlag.toString());
				hmParam.put("supervision_id", supervision_id);
				hmParam.put("sect_id", sect_id);
				hmParam.put("team_id", team_id);
				hmParam.put("in_way", in_way);
				hmParam.put("csp_id", csp_id);
				hmParam.put("csp_name", csp_name.getText().toString());
				// Base info is sent only while its checkbox is ticked, matching what is saved
				// locally below.
				if (cb_basedate.isChecked()) {
					hmParam.put("check_baseinfo", et_basedate.getText()
							.toString());// 基础信息
				}
				hmParam.put("et_all_description", et_all_description.getText()
						.toString());
				strJson = NetworkUtil
						.post("/sectspecialcheck/endCheckSDO.do", hmParam);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception becomes message text, which onPostExecute treats as a network
				// failure through isDataError.
				strJson = CommonUtil.getMessage(e);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			String error = CommonUtil.isDataError(strJson);
			// The local store always runs, with the network error passed in; an empty return means
			// the local write succeeded.
			String temp = dao.endImportCheck(error, rs_temp_id, user,
					supervision_id, sect_id, team_id, task_id,
					sect_name.getText().toString(), sect_addr.getText()
							.toString(), csp_name.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone
							.getText().toString(), check_status,
					checkquotalist, complaintslist, et_all_description
							.getText().toString(),
					baseinfo.getHpb_id(), baseinfo.getSt_kind(),
					cb_basedate.isChecked() ? et_basedate.getText().toString()
							: "");

			if (dialog != null) {
				dialog.dismiss();
			}

			if (ObjectUtil.isEmpty(temp)) {// 本地存储成功
				// A record id created by the dao is adopted only when this screen did not have one
				// yet.
				if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
					rs_temp_id = dao.rs_temp_id;
				}
				// Local success with a network error means the abort is stored but not submitted,
				// so the screen stays open.
				if (!ObjectUtil.isEmpty(error)) {// 有网络故障
					alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
				} else {
					new AlertDialog.Builder(FocusCheckActivity.this)
							.setCancelable(false).setTitle("提示")
							.setMessage("提交成功，本次检查已中止！")
							.setPositiveButton("确定", onclick).create().show();
				}
			} else {// 本地存储失败
				if (!ObjectUtil.isEmpty(error)) {// 有网络故障
					// For this exact network-unavailable message the error text is left out of the
					// alert.
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！");
					} else {
						alertDialog("本次检查未中止，本地数据存储失败，未成功提交服务器！" + error);
					}

				} else {
					// Local failure with server success still counts as aborted, so the
					// confirmation leads away from this screen.
					new AlertDialog.Builder(FocusCheckActivity.this)
							.setCancelable(false).setTitle("提示")
							.setMessage("本次检查已中止，本地数据存储失败，提交服务器成功！")
							.setPositiveButton("确定", onclick).create().show();
				}
			}
		}
	}

	DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// Leaves for the check list screen and removes this screen from the shared activity
			// list before finishing.
			Intent intent = new Intent(FocusCheckActivity.this,
					ImportCheckActivity.class);
			startActivity(intent);
			Configuration.LIST_ACTIVITY.remove(FocusCheckActivity.this);
			finish();
		}
	};

	/**
	 * 结束--》弹框选择完成提交
	 */
	DialogInterface.OnClickListener onSaveClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			Intent intent;
			// After a plain save the screen restarts itself with the same extras, including the
			// possibly new supervision_id and the updated check_status, so the stored data is
			// reloaded.
			if (ObjectUtil.isEmpty(releaseFlag)) {
				intent = new Intent(FocusCheckActivity.this,
						FocusCheckActivity.class);
				intent.putExtra("task_id", task_id);
				intent.putExtra("supervision_id", supervision_id);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("team_id", team_id);
				intent.putExtra("in_way", in_way);
				intent.putExtra("csp_id", csp_id);
				intent.putExtra("task_name", task_name);
				intent.putExtra("st_name_frst", st_name_frst);
				intent.putExtra("status", check_status);
			} else {
				intent = new Intent(FocusCheckActivity.this,
						ImportCheckActivity.class);
			}
			startActivity(intent);
			Configuration.LIST_ACTIVITY.remove(FocusCheckActivity.this);
			finish();
		}
	};

	/**
	 * 保存提交
	 */
	public class SaveCheckDataProcessTask extends
			AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = "";

			// Same key fetch as in EndCheckDataProcessTask; a failure returns the error text so
			// the local save still runs.
			if (ObjectUtil.isEmpty(supervision_id)) {
				strJson = NetworkUtil.getPrimaryKey();
				// 数据有异常,直接返回
				if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
					return strJson;
				}
				supervision_id = strJson;
			}

			HttpClient http = new HttpClient(Configuration.WSDL_URL
					+ "/sectspecialcheck/saveCheckSDO.do");

			try {
				http.connectForMultipart();

				http.addFormPart("User_id", user.getUser_id());
				http.addFormPart("CurrUserName", user.getCurrUserName());
				// Maps are sent as their toString text, so the server receives "{key=value, ...}"
				// strings.
				http.addFormPart("hmChkquotaseqdiscription",
						hmChkquotaseqdiscription.toString());// 指标内容
				http.addFormPart("hmisRectification",
						hmisRectification.toString());// 是否整改
				http.addFormPart("hmisFlag", hmisFlag.toString());// 是否选中
				http.addFormPart("sect_id", sect_id);

				http.addFormPart("task_id", task_id);
				http.addFormPart("team_id", team_id);
				http.addFormPart("supervision_id", supervision_id);

				http.addFormPart("Rectification_date", tv_endtime.getText()
						.toString());
				http.addFormPart("et_all_description", et_all_description
						.getText().toString());

				if (cb_basedate.isChecked()) {
					http.addFormPart("check_baseinfo", et_basedate.getText()
							.toString());// 基础信息
				}

				// An empty releaseFlag asks the server for a plain save, while "fbzg" marks the
				// check as completed.
				http.addFormPart("releaseFlag", releaseFlag);// 发督导整改“fbzg”
				http.addFormPart("hmisback", hmisback.toString());
				http.addFormPart("hmcheckdescription",
						hmcheckdescription.toString());
				http.addFormPart("map_qm", map_qm.toString());
				http.addFormPart("st_csp_img", st_csp_img);
				http.addFormPart("st_hoc_img", st_hoc_img);
				http.addFormPart("st_com_img", st_com_img);

				// The publish checkbox is sent as CodesItem.Shi or CodesItem.Fou.
				if (cb_zg.isChecked()) {
					http.addFormPart("is_publish", CodesItem.Shi);
				} else {
					http.addFormPart("is_publish", CodesItem.Fou);
				}

				int indexFile = 0;
				// Each photo path is loaded as a bitmap and re-encoded as JPEG at quality 100;
				// paths that give no bitmap are skipped.
				for (String url : lstUrls) {
					Bitmap bitmap = CommonUtil.getBitmapByUrl(url);
					int start = url.lastIndexOf("/");
					int end = url.lastIndexOf(".");
					// The file name is the text between the last '/' and the last '.', so
					// "/dir/pic.png" is sent as "pic.jpg".
					String fileName = url.substring(start + 1, end);
					if (bitmap != null) {
						// The counter rises only for photos actually added, so parts are numbered
						// userfile1, userfile2 and so on with no gaps.
						++indexFile;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						http.addFilePart("userfile" + indexFile, fileName
								+ ".jpg", baos.toByteArray());
					}
				}

				http.finishMultipart();
				strJson = http.getResponse();

			} catch (Exception e) {
				// Any failure while building or sending becomes message text, which onPostExecute
				// treats as a network error.
				strJson = CommonUtil.getMessage(e);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			String error = CommonUtil.isDataError(strJson);
			// 保存本地数据库
			String temp = dao.saveImportCheck(error, rs_temp_id, team_id,
					supervision_id, sect_id, csp_name.getText().toString(),
					task_id, task_name, st_csp_img, st_hoc_img, st_com_img,
					releaseFlag, tv_endtime.getText().toString(),
					et_all_description.getText().toString(), user, map_qm,
					checkquotalist, hmisFlag, hmisRectification,
					hmChkquotaseqdiscription, complaintslist, hmisback,
					hmcheckdescription, cb_zg, sect_name.getText().toString(),
					sect_addr.getText().toString(),
					sect_mng_name.getText().toString(), sect_mng_name_phone
							.getText().toString(), baseinfo.getHpb_id(),
					baseinfo.getSt_kind(),
					cb_basedate.isChecked() ? et_basedate.getText().toString()
							: "");
			String tampError = CommonUtil.isDataError(temp);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (ObjectUtil.isEmpty(tampError) && !ObjectUtil.isEmpty(temp)) {
				// 本地数据保存成功
				rs_temp_id = dao.rs_temp_id;
				if (!ObjectUtil.isEmpty(error)) {
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
					} else {
						alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！" + error);
					}

				} else {
					// 更新本地数据检查状态
					check_status = temp;
					String mng;
					if (ObjectUtil.isEmpty(releaseFlag)) {
						mng = "本地数据存储成功并已提交服务器！";
					} else {
						mng = "本地数据存储成功并已提交服务器，本次检查已完成！";
					}
					// The follow-up dialog is skipped when the activity is already finishing.
					if (!isFinishing()) {
						new AlertDialog.Builder(FocusCheckActivity.this)
								.setCancelable(false).setTitle("提示")
								.setMessage(mng).setPositiveButton("确定",
										onSaveClick).show();
					}

				}
			} else {// 本地存储失败
				if (!ObjectUtil.isEmpty(error)) {// 有网络故障
					if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
						alertDialog("保存数据失败！");
					} else {
						alertDialog("保存数据失败！" + error);
					}

				} else {
					check_status = tampError;
					String mng;
					if (ObjectUtil.isEmpty(releaseFlag)) {
						mng = "本地数据存储失败，已提交服务器！";
					} else {
						mng = "本地数据存储失败，已提交服务器，本次检查已完成！";
					}
					if (!isFinishing()) {
						new AlertDialog.Builder(FocusCheckActivity.this)
								.setCancelable(false).setTitle("提示")
								.setMessage(mng).setPositiveButton("确定",
										onSaveClick).show();
					}

				}
			}
		}
	}

	/**
	 * 投诉单数据填充
	 * 
	 */
	public class ComplaintslistAdapter extends BaseAdapter {

		/**
		 * Holds the list passed in, not a copy, so addCheckItem also changes complaintslist.
		 */
		public List<Complaints_ingle> complaintsList = new ArrayList<Complaints_ingle>();

		public ComplaintslistAdapter() {
		}

		public ComplaintslistAdapter(List<Complaints_ingle> lstUi) {
			complaintsList = lstUi;
		}

		public int getCount() {
			return complaintsList.size();
		}

		public Object getItem(int position) {
			return complaintsList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public void addCheckItem(Complaints_ingle newItem) {
			complaintsList.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			View view = convertView;
			// Widgets and listeners are created only when a row view is first inflated; recycled
			// views reuse them and only their position tags change.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.common_two_temple1, null);

				holder = new ViewHolder();
				holder.tvComplaintsName = (TextView) view
						.findViewById(R.id.tv_itemtwo_one);
				holder.tvMeasure = (TextView) view.findViewById(R.id.et_two);
				holder.rbButton1 = (RadioButton) view.findViewById(R.id.no_yes);
				holder.rbButton2 = (RadioButton) view.findViewById(R.id.no_no);

				holder.rgGroup = (RadioGroup) view.findViewById(R.id.rg_fk);
				// The listener reads the row position from this tag when it fires, so one listener
				// serves whichever complaint the recycled view shows.
				holder.rgGroup.setTag(position);
				final ViewHolder mHolder = holder;
				holder.rgGroup.setOnCheckedChangeListener(null);
				holder.rgGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup arg0,
									int checkedId) {
								switch (checkedId) {
								// 是
								case R.id.no_yes:
									// 从tag提取dictcode
									int p11 = (Integer) mHolder.rgGroup.getTag();
									// isPut turns the row position into the complaint's log id,
									// the key under which hmisback is updated.
									String dictcode = isPut.get(p11)
											.toString();
									hmisback.put(dictcode, CodesItem.Shi);
									break;
								// 否
								case R.id.no_no:
									int p2 = (Integer) mHolder.rgGroup.getTag();
									String dictcode2 = isPut.get(p2)
											.toString();
									hmisback.put(dictcode2, CodesItem.Fou);

									break;
								default:
									break;
								}
							}
						});

				// Descriptions stay editable only when the status is empty or 录入中, a narrower set
				// than InitView's editable states.
				if (!CodesItem.getCode(CodesItem.SectCheckStatus, "录入中")
						.equals(check_status)
						&& !ObjectUtil.isEmpty(check_status)) {
					holder.tvMeasure.setEnabled(false);
				}

				// Tagged with the position so the watcher can find the log id through isPut.
				holder.tvMeasure.setTag(position);
				class MyTextWatcher implements TextWatcher {
					private ViewHolder mHolder;

					public MyTextWatcher(ViewHolder holder) {
						mHolder = holder;
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void afterTextChanged(Editable s) {
						// Typed text is stored under the row's log id; the watcher also fires from
						// setText during binding, when it writes back the value it just read.
						if (s != null && !"".equals(s.toString())) {
							// 从tag中提取出
							int p = (Integer) mHolder.tvMeasure.getTag();
							String dictcode = isPut.get(p).toString();
							hmcheckdescription.put(dictcode, s.toString());
						} else {
							String cleared = isPut.get(mHolder.tvMeasure.getTag()).toString();
							// An erased text is cleared; binding a row without one leaves it as loaded.
							if (!ObjectUtil.isEmpty(hmcheckdescription.get(cleared))) {
								hmcheckdescription.put(cleared, "");
							}
						}
					}
				}
				holder.tvMeasure.addTextChangedListener(new MyTextWatcher(
						holder));

				view.setTag(holder);
			} else {
				// On reuse the tags are updated before setText below, so the watcher triggered by
				// binding writes to the new row's key.
				holder = (ViewHolder) view.getTag();
				holder.tvMeasure.setTag(position);
				holder.rgGroup.setTag(position);
			}
			String key = complaintsList.get(position).getLog_id();
			String tn = complaintsList.get(position).getProblem();
			holder.tvComplaintsName.setText(tn);
			// Shows the stored description for this log id; a missing entry shows empty text.
			holder.tvMeasure.setText(hmcheckdescription.get(key));
			// Anything other than CodesItem.Fou checks the first button; if that changes the check
			// state, the group listener stores CodesItem.Shi for this log id.
			if (CodesItem.Fou.equals(hmisback.get(key))) {
				holder.rbButton2.setChecked(true);
			} else {
				holder.rbButton1.setChecked(true);
			}
			return view;
		}
	}

	// 手动添加行标签样式
	class ViewHolder {
		/**
		 * Child views cached per recycled complaint row so findViewById runs only once per view.
		 */
		TextView tvComplaintsName;
		TextView tvMeasure;
		RadioButton rbButton1;
		RadioButton rbButton2;
		RadioGroup rgGroup;
	}

	/**
	 * 指标数据填充
	 * 
	 */
	public class CheckQuotaAdapter extends BaseAdapter {

		/**
		 * Like the complaint adapter, this keeps the list passed in rather than a copy.
		 */
		public List<Check_quota> checkquotaList = new ArrayList<Check_quota>();

		public CheckQuotaAdapter() {
		}

		public CheckQuotaAdapter(List<Check_quota> lstUi) {
			checkquotaList = lstUi;
		}

		public int getCount() {
			return checkquotaList.size();
		}

		public Object getItem(int position) {
			return checkquotaList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public void addCheckItem(Check_quota newItem) {
			checkquotaList.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder;
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.common_quota_temple,
						null);

				holder = new ViewHolder1();
				holder.tvQuotaName = (TextView) view
						.findViewById(R.id.textView_view);
				holder.cb_quota = (CheckBox) view.findViewById(R.id.quota_yu);

				// Both checkboxes and the description carry the row position as a tag so
				// OnCheckedChange and the watcher can find the sequence through isInput.
				holder.cb_quota.setTag(position);

				holder.cb_recti = (CheckBox) view.findViewById(R.id.rectiv_is);
				holder.cb_recti.setTag(position);

				holder.tvCheckDescription = (TextView) view
						.findViewById(R.id.edittext);

				holder.tvCheckDescription.setTag(position);

				holder.btn_photo = (Button) view.findViewById(R.id.btn_photo);

				holder.ll_quota = (LinearLayout) view
						.findViewById(R.id.ll_quota);
				holder.ll_descript = (LinearLayout) view.findViewById(R.id.ll_et);

				view.setTag(holder);

			} else {
				holder = (ViewHolder1) view.getTag();
				// Tags are moved to the new position before any listener or setText below runs, so
				// changes go to the row now shown.
				holder.tvCheckDescription.setTag(position);
				holder.cb_quota.setTag(position);
				holder.cb_recti.setTag(position);
			}
			String QuotaName = checkquotaList.get(position).getQuota_name();// 指标明

			String key = checkquotaList.get(position).getChk_quota_seq();// 存指标编号

			// Any watchers already attached fire here with the new tag and write the shown value
			// back under this row's sequence.
			holder.tvCheckDescription.setText(hmChkquotaseqdiscription
					.get(key));

			// A new OnCheckedChange is set on each bind, replacing the one from the previous bind,
			// so it always controls this view's own layouts.
			holder.cb_quota
					.setOnClickListener(new OnCheckedChange(holder.ll_quota,
							holder.ll_descript, holder.cb_recti));
			holder.cb_recti
					.setOnClickListener(new OnCheckedChange(holder.ll_quota,
							holder.ll_descript, holder.cb_recti));

			holder.tvQuotaName.setText(QuotaName);

			// The photo button is hidden unless the status is empty or one of the entry or aborted
			// states; 检查中止 also counts as one of them here.
			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止"))) {
				holder.btn_photo.setVisibility(View.INVISIBLE);
			}

			holder.btn_photo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FocusCheckActivity.this,
							PhotoWallActivity.class);
					// Unlike the toolbar photo button, this one also passes supervision_id and the
					// displayed site name.
					intent.putExtra("sect_id", sect_id);
					intent.putExtra("task_id", task_id);
					intent.putExtra("supervision_id", supervision_id);
					intent.putExtra("sect_name", sect_name.getText().toString());
					startActivity(intent);
				}
			});

			// CodesItem.Shi and any unknown value draw the indicator as checked with the
			// implemented box enabled; only CodesItem.Fou clears it and disables the implemented
			// box.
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

			// Only CodesItem.Fou leaves the implemented box unchecked and shows the description
			// input; any other value hides it.
			if (CodesItem.Fou.equals(hmisRectification.get(key))) {
				holder.cb_recti.setChecked(false);
				holder.ll_descript.setVisibility(View.VISIBLE);
			} else {
				holder.cb_recti.setChecked(true);
				holder.ll_descript.setVisibility(View.GONE);
			}

			class MyTextWatcher implements TextWatcher {
				private ViewHolder1 mHolder;

				public MyTextWatcher(ViewHolder1 holder) {
					mHolder = holder;
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					// Non-empty text is stored under the row's quota sequence, found from the
					// position tag through isInput.
					if (s != null && !"".equals(s.toString())) {
						// 从tag中提取出
						int p = (Integer) mHolder.tvCheckDescription.getTag();
						String dictcode = isInput.get(p).toString();
						hmChkquotaseqdiscription.put(dictcode, s.toString());
						Log.d("--------------", s.toString());
						Log.d("--------------dictcode", dictcode);
						Log.d("--------------map",
								hmChkquotaseqdiscription.get(dictcode));
					} else {
						String cleared = isInput.get(mHolder.tvCheckDescription.getTag()).toString();
						// An erased text is cleared; binding a row without one leaves it as loaded.
						if (!ObjectUtil.isEmpty(hmChkquotaseqdiscription.get(cleared))) {
							hmChkquotaseqdiscription.put(cleared, "");
						}
					}
				}
			}
			// addTextChangedListener adds to the existing watchers, so each bind of a recycled
			// view adds one more; all of them read the current tag and write to the same key.
			holder.tvCheckDescription.addTextChangedListener(new MyTextWatcher(
					holder));

			// Same status test as the photo button; outside the editable and aborted states every
			// input in the row is disabled.
			if (!ObjectUtil.isEmpty(check_status)
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "录入中"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "待提交服务器"))
					&& !check_status.equals(CodesItem.getCode(
							CodesItem.SectCheckStatus, "检查中止"))) {

				holder.cb_quota.setEnabled(false);
				holder.cb_recti.setEnabled(false);
				holder.ll_descript.setEnabled(false);
				holder.tvCheckDescription.setEnabled(false);
			}

			return view;
		}
	}

	// 手动添加行标签样式
	class ViewHolder1 {
		/**
		 * Child views cached per recycled quota row.
		 */
		TextView tvQuotaName;
		CheckBox cb_quota;
		CheckBox cb_recti;
		TextView tvCheckDescription;
		Button btn_photo;
		LinearLayout ll_quota;
		LinearLayout ll_descript;
	}

	/**
	 * 指标选中与是否落实的点击处理
	 */
	private class OnCheckedChange implements View.OnClickListener {
		/**
		 * ll is the row's highlighted layout, le its description layout, and rectiv_is the
		 * implemented checkbox of the same row.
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

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			// One handler serves both checkboxes and tells them apart by view id; the key comes
			// from the position tag through isInput.
			switch (cb.getId()) {
			case R.id.quota_yu:
				if (cb.isChecked()) {
					hmisFlag.put(isInput.get(cb.getTag()).toString(),
							CodesItem.Shi);
					rectiv_is.setEnabled(true);
					ll.setBackgroundResource(R.color.Blue);

				} else {
					// Clearing the indicator forces the row to implemented (CodesItem.Shi),
					// disables that box and hides the description, so an absent quota never keeps
					// an open rectification.
					hmisFlag.put(isInput.get(cb.getTag()).toString(),
							CodesItem.Fou);
					rectiv_is.setChecked(true);
					hmisRectification.put(isInput.get(cb.getTag()).toString(),
							CodesItem.Shi);
					rectiv_is.setEnabled(false);
					ll.setBackgroundResource(R.color.Blue);
					le.setVisibility(View.GONE);
				}
				listView.invalidate();
				break;

			case R.id.rectiv_is:
				if (cb.isChecked()) {
					hmisRectification.put(isInput.get(cb.getTag()).toString(),
							CodesItem.Shi);
					le.setVisibility(View.GONE);
				} else {
					// Marking a quota not implemented stores CodesItem.Fou and shows its
					// description input, matching how getView draws CodesItem.Fou.
					hmisRectification.put(isInput.get(cb.getTag()).toString(),
							CodesItem.Fou);
					le.setVisibility(View.VISIBLE);
				}
				listView.invalidate();
				break;
			}
		}
	}

	private CompoundButton.OnCheckedChangeListener onCheckedChangeBaseDate = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Only toggles visibility; both submit tasks send the base-info text only while this
			// box is checked.
			if (isChecked) {
				et_basedate.setVisibility(View.VISIBLE);
			} else {
				et_basedate.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 签名选择
	 */
	RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			String temp = "";
			// Turns the checked radio button into a status code through CodesItem.qmStatus; if
			// none is checked, "" is stored.
			if (rg_qm.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "签名");
			} else if (rg_dq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "代签");
			} else if (rg_jq.isChecked()) {
				temp = CodesItem.getCode(CodesItem.qmStatus, "拒签");
			}
			// The selected party label is turned back into its code, the same "1" to "3" keys that
			// loading used in map_qm.
			map_qm.put(CodesItem.getCode(CodesItem.qmUnit, qmUnitSelected),
					temp);
		}
	};

	public void checkedRadioButton(String temp) {
		// Empty or "1" selects the first button, "2" the second and "3" the third; any other value
		// leaves the selection as it is.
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
		// Closes the dao when the screen goes away; the submit tasks and the delete task work
		// through this same dao.
		dao.close();
		super.onDestroy();
	}
}
