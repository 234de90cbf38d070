/*
 * Shows one inspection form for a site: onCreate starts DataProcessTask, which posts the task and
 * site ids, fills the header fields and builds the per-item maps keyed by chk_quota_seq that
 * CheckQuotaAdapter renders and its listeners edit. Signatures come back from FingerPaintActivity
 * into one of three image strings chosen by the spinner, and photos come from PhotoWallActivity
 * through Configuration.MAP_SELECTFILES, read in onResume. Saving (SaveCheckDataProcessTask) or
 * ending (EndCheckDataProcessTask) sends those maps and strings to the server, then records the
 * result through PatrolCommonDao. A success dialog then hands the ids to EditSpecialActivity and
 * closes this screen. The maps are empty until the load task finishes, so the list and the spinner
 * are only wired up in its onPostExecute.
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
import java.util.List;
import java.util.Set;

/**
 * 专项检查情况录入Activity
 */
@SuppressLint({"UseSparseArrays", "NewApi", "ResourceAsColor"})
public class AddSpecialCheckActivity extends BaseFragmentActivity {
    /**
     * 日历对话框参数
     */
    private static final int START_DATE_DIALOG = 0;
    // The one progress dialog shared by loading, saving and ending; whichever task finishes
    // dismisses the instance held here at that moment.
    ProgressDialog dialog = null;
    /**
     * 本地数据库访问对象
     */
    PatrolCommonDao dao;
    /**
     * 专项信息内容Adapter
     */
    ArrayAdapter<String> contentapter = null;
    // Spinner adapter over FingerPaintActivity.getQmList(); the spinner position (0 to 2) picks
    // the signature slot and the map_qm key position + 1.
    ArrayAdapter<String> qmapter = null;
    // The three task fields hold the latest instance of each background job; each click or load
    // creates and executes a new one.
    DataProcessTask dpt = null;
    CheckQuotaAdapter cqadapter = null;
    EndCheckDataProcessTask enddpt = null;
    SaveCheckDataProcessTask savedpt = null;
    int index = 0;
    String selCountent = "";
    // Text of the selected spinner item; onActivityResult compares it with
    // CodesItem.getValue(qmUnit, "1".."3") to pick the image slot, and the radio listener turns it
    // back into a map_qm key with getCode.
    String qmUnitSelected = "";
    // Empty for a plain save and "fbzg" for the publish button; btnAddOk runs the completion
    // checks only when it is non-empty, and it is sent as the "status" form part and passed to the
    // dao.
    String status = null;
    List<String> quotaList = new ArrayList<String>();
    // Photo paths rebuilt on every onResume and uploaded as file parts when saving.
    List<String> lstUrls = new ArrayList<String>();
    // chk_quota_seq values in server order; handed to the preview screen as one list string.
    List<String> list_quo = new ArrayList<String>();
    // Row position to chk_quota_seq; row widgets carry their position as a tag, so listeners and
    // watchers find their map key here.
    HashMap<Integer, String> isInput = new HashMap<Integer, String>();
    // chk_quota_seq to the description typed for that item; it starts from the server value and
    // MyTextWatcher keeps it current.
    HashMap<String, String> hmChkquotaseqdiscription = new HashMap<String, String>();
    HashMap<String, String> map_quota = new HashMap<String, String>();
    // chk_quota_seq to CodesItem.Shi or CodesItem.Fou for the item checkbox; the load defaults it
    // to Shi when the server sends none.
    HashMap<String, String> hmisFlag = new HashMap<String, String>();
    // chk_quota_seq to the rectification checkbox state (Shi or Fou); a row whose value is not Shi
    // shows its description field.
    HashMap<String, String> hmisRectification = new HashMap<String, String>();
    // Keys "1", "2" and "3" (one per signature slot) to the sign type code; it is seeded from the
    // base info and rewritten by the radio listener.
    HashMap<String, String> map_qm = new HashMap<String, String>();
    // Signature bytes kept as ISO-8859-1 strings; that charset maps each byte to one char, so
    // getBytes("ISO-8859-1") restores the exact bytes for decoding and upload.
    String st_csp_img = "";
    String st_hoc_img = "";
    String st_com_img = "";
    Calendar c = null;
    String rs_temp_id;
    String task_name;
    String task_id;
    String sect_id;
    String team_id;
    String rectification_date;
    String is_publish;
    String check_status;
    String end_date;
    String supervision_id;
    String qm_status;
    TextView taskname;
    TextView tv_selectPhotoNumbers;
    TextView tv_endtime;
    private ImageView user_imageView;
    EditText et_all_description;
    CheckBox cb_zg;
    LinearLayout tl_complaintsingle;
    List<Check_quota> checkquotalist;
    List<String> lv3quotalist;
    List<Complaints_ingle> specialslist;
    LinearLayout il_add;
    private Spinner sp_spinner;
    TextView sect_name;
    TextView sect_addr;
    TextView sect_mng_name;
    TextView sect_mng_name_phone;
    TextView csp_name;
    private TextView sect_kind;
    String st_sect_name;
    String st_sect_addr;
    String st_csp_name;
    LinearLayout dictLayout;
    ListView listView;
    RadioButton rg_qm;
    RadioButton rg_dq;
    RadioButton rg_jq;
    RadioGroup rg_group;
    // Both hold the rectification date the picker produced, as yyyy-MM-dd text.
    String strREndTime = "";
    String strEndTime = "";
    TextView tvTitle;
    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    TextView tvTitleFour;
    TextView tvTitleFive;
    TextView tv_titleone_title2;
    LinearLayout btn_layout;
    LinearLayout btn_basedate_layout;
    LinearLayout btnAdd_layout;
    private Button btnLn;
    private Button btnAdd;
    private Button btnqm;
    private Button btnAddok;
    private Button btn_publish;
    private Button btn_basedate;
    private Button btn_yl;
    ScrollView scrollView;
    /**
     * 专项基础信息表
     */
    private com.obsato.data.dto.SectInfoDTO baseinfo;
    /**
     * 用户信息表
     */
    User user;
    // When checked, the text of et_basedate is sent as check_baseinfo by the save, the end and the
    // hand-off Intent; otherwise an empty string is sent.
    private CheckBox cb_basedate;
    private EditText et_basedate;
    /**
     * 监听复选框基础信息日期的状态改变事件
     */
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
    // Positive button of every success dialog; it passes the current ids (including a newly
    // obtained supervision_id) and texts to EditSpecialActivity, then leaves
    // Configuration.LIST_ACTIVITY and finishes.
    DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            Intent intent = null;
            intent = new Intent(AddSpecialCheckActivity.this, EditSpecialActivity.class);
            intent.putExtra("task_id", task_id);
            intent.putExtra("task_name", task_name);
            intent.putExtra("team_id", team_id);
            intent.putExtra("check_status", check_status);
            intent.putExtra("sect_id", sect_id);
            intent.putExtra("is_publish", is_publish);
            intent.putExtra("rs_temp_id", rs_temp_id);
            intent.putExtra("supervision_id", supervision_id);
            intent.putExtra("check_baseinfo", (cb_basedate.isChecked()) ? et_basedate.getText().toString() : "");
            intent.putExtra("et_all_description", et_all_description.getText().toString());
            startActivity(intent);
            // 关闭当前Activity
            Configuration.LIST_ACTIVITY.remove(AddSpecialCheckActivity.this);
            finish();

        }
    };

    /**
     * 按钮的单击事件处理
     */
    android.view.View.OnClickListener onClicklistener = new android.view.View.OnClickListener() {
        // Shared by all cases; each case assigns a new Intent before using it.
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Ending the check runs only after the confirmation shown by
                // BtnEndAndOkUtil.endCheck is accepted.
                case R.id.btn_basedate:
                    BtnEndAndOkUtil.endCheck(AddSpecialCheckActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outer field is named explicitly because the callback parameter
                            // "dialog" shadows it; onPostExecute dismisses this stored instance.
                            AddSpecialCheckActivity.this.dialog = ProgressDialog.show(AddSpecialCheckActivity.this, "请等待...", "正在中止检查，请稍候...", true);
                            enddpt = new EndCheckDataProcessTask();
                            enddpt.execute();
                        }
                    });
                    break;
                case R.id.btn_yl:
                    // The preview receives maps and lists as their toString() text ("{k=v, ...}"
                    // and "[a, b]"), so the receiver has to parse that format.
                    intent = new Intent(AddSpecialCheckActivity.this, CheckPreviewActivity.class);
                    intent.putExtra("sect_name", st_sect_name);
                    intent.putExtra("sect_addr", st_sect_addr);
                    intent.putExtra("csp_name", st_csp_name);
                    intent.putExtra("list_quo", list_quo.toString());
                    intent.putExtra("all_description", et_all_description.getText().toString());
                    intent.putExtra("map_rectification", hmisRectification.toString());
                    intent.putExtra("map_check_quota", hmChkquotaseqdiscription.toString());
                    intent.putExtra("map_quota", map_quota.toString());
                    startActivity(intent);
                    break;
                case R.id.qm:
                    intent = new Intent(AddSpecialCheckActivity.this, FingerPaintActivity.class);
                    // The result is handled in onActivityResult, which looks only at result code
                    // 20 and not at this request code 100.
                    startActivityForResult(intent, 100);
                    break;
                case R.id.btn_addok:
                    // An empty status means save without completing, so btnAddOk skips the
                    // completion checks.
                    status = "";
                    btnAddOk();
                    break;
                case R.id.btn_ln:
                    intent = new Intent(AddSpecialCheckActivity.this, PhotoWallActivity.class);
                    intent.putExtra("sect_id", sect_id);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("supervision_id", supervision_id);
                    intent.putExtra("sect_name", sect_name.getText().toString());
                    startActivity(intent);
                    break;
                case R.id.btn_fbzg:
                    status = "fbzg";
                    btnAddOk();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, so this runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addspecialcheck);
        //将当前Activity加入到Activity的List中
        Configuration.LIST_ACTIVITY.add(AddSpecialCheckActivity.this);
        //获取当前登录用户信息
        user = getUser_2();
        //初始化控件
        InitView();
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

        {
            // A missing is_publish defaults the publish checkbox to checked; otherwise only
            // CodesItem.Shi checks it.
            if (ObjectUtil.isEmpty(is_publish)) {
                cb_zg.setChecked(true);
            } else {
                //是否发布整改Flag
                if (CodesItem.Shi.equals(is_publish)) {
                    cb_zg.setChecked(true);
                } else {
                    cb_zg.setChecked(false);
                }
            }
        }

        //检查情况说明
        et_all_description = (EditText) findViewById(R.id.all_description);
        // Restores the description from the extra of the same name that onclick also passes to
        // EditSpecialActivity.
        et_all_description.setText(intent.getStringExtra("et_all_description"));
        rs_temp_id = intent.getStringExtra("rs_temp_id");

        //自定义整改时间
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Managed dialogs are built once by onCreateDialog and then reused, so later taps
                // reopen the same picker.
                strEndTime = "";
                showDialog(START_DATE_DIALOG);
            }
        });
        end_date = intent.getStringExtra("end_date");
        // The preset rectification date is shown only for a check with no status yet.
        if (ObjectUtil.isEmpty(check_status)) {
            tv_endtime.setText(rectification_date);
        }

        //创建并实例化PatrolCommonDao对象dao
        dao = new PatrolCommonDao(this);
        //显示进度条对话框
        dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);

        List<String> qmlist = FingerPaintActivity.getQmList();
        qmapter = new ArrayAdapter<String>(this, R.layout.common_spinner_textview_one, qmlist);
        qmapter.setDropDownViewResource(R.layout.common_spinner_textview_one);


        //创建并执行异步任务对象
        dpt = new DataProcessTask();
        // The load runs asynchronously, so cqadapter is still null on the next lines;
        // onPostExecute installs the real adapter.
        dpt.execute(task_id, sect_id);

        listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(cqadapter);
        ScrollListViewUtil.setListViewHeightBasedOnChildren(listView);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Posted so the scroll to the top happens after the first layout pass, when the list has
        // been measured.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        // A check whose status is set but is not one of the three entry or pending-upload codes is
        // shown read-only: these widgets go through ViewUtil.setEnabled and
        // ViewUtil.setVisibility. The row adapter also treats "检查中止" as editable.
        if (!ObjectUtil.isEmpty(check_status)
                && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
                && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
                && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))) {
            Set<View> seten = new HashSet<>();
            seten.add(cb_zg);
            seten.add(tv_endtime);
            seten.add(et_all_description);
            seten.add(btnAddok);
            seten.add(btnqm);
            seten.add(btnAdd);
            seten.add(btnLn);
            seten.add(btn_publish);
            ViewUtil.setEnabled(seten);

            Set<View> setvi = new HashSet<>();
            setvi.add(btnAddok);
            setvi.add(btnqm);
            setvi.add(btnAdd);
            setvi.add(btnLn);
            setvi.add(cb_basedate);
            setvi.add(btn_basedate);
            setvi.add(btn_publish);
            setvi.add(btn_basedate_layout);
            setvi.add(btnAdd_layout);
            setvi.add(btn_layout);
            ViewUtil.setVisibility(setvi);
            // One line minimum with no maximum, so long read-only text still shows in full.
            et_all_description.setLines(1);
            et_all_description.setMaxLines(Integer.MAX_VALUE);
        }
        if (!ObjectUtil.isEmpty(check_status)) {

        }
    }


    /**
     * 初始化各控件
     */
    private void InitView() {
        // Title and header captions for the item list; the Chinese texts are the on-screen labels.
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
        btn_basedate = (Button) findViewById(R.id.btn_basedate);
        btn_basedate.setOnClickListener(onClicklistener);
        btn_publish = (Button) findViewById(R.id.btn_fbzg);
        btn_publish.setOnClickListener(onClicklistener);
        btn_yl = (Button) findViewById(R.id.btn_yl);
        btn_yl.setOnClickListener(onClicklistener);

        btn_basedate_layout = (LinearLayout) findViewById(R.id.btn_basedate_layout);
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
        // Checked before the group listener is attached, so this default writes nothing into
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

    /**
     * 签名选择监听
     */
    RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        // Writes the sign code of the checked radio into map_qm under the code of the current
        // spinner unit. For example, with the second unit selected and rg_dq checked, the key
        // becomes getCode(qmUnit, qmUnitSelected) and the value the code for "代签".
        // checkedRadioButton triggers this as well whenever it changes the checked button.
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


    /**
     * 加载基础数据
     *
     * @param task_id 任务编号
     * @param sect_id 小区编号
     * @return 服务器返回的JSON数据
     */
    private String LoadData(String task_id, String sect_id) {
        // Sends the user's fields (flattened by ObjToMap) plus both ids; any exception is printed
        // and null is returned, which the load task then checks with CommonUtil.isDataError.
        String strJson = null;
        try {
            HashMap<String, String> hmParam = new HashMap<String, String>();
            hmParam = ObjectUtil.ObjToMap(user);
            hmParam.put("task_id", task_id);
            hmParam.put("sect_id", sect_id);
            strJson = NetworkUtil.post("/sectspecialexamination/sectAddSpecialSDO.do", hmParam);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return strJson;
    }

    /**
     * 检查完毕按钮单击事件
     */
    @SuppressLint("SimpleDateFormat")
    public void btnAddOk() {
        // Checks run in order and the first failure shows its message and returns: rectification
        // date, signature, description, then the item flags. Only after all pass is confirmation
        // asked.
        String msg = "";
        if (!ObjectUtil.isEmpty(status)) {
            msg = "确定检查完成？检查完成后无法再次修改！";
            // With publishing on, the picker's yyyy-MM-dd text is converted by DateUtil.format2DB
            // and compared with today formatted as yyyyMMdd, so a past date is rejected.
            if (cb_zg.isChecked()) {
                if (ObjectUtil.isEmpty(tv_endtime.getText().toString())) {
                    alertDialog("请选择整改日期！");
                    return;
                } else if (BtnEndAndOkUtil.isYuQi(DateUtil.format2DB(tv_endtime.getText().toString()), null, new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
                    alertDialog("整改日期请选择今天及以后的日期！");
                    return;
                }
            }

            // Completion needs a first-unit signature image, unless map_qm key "1" holds "3" (the
            // code that checkedRadioButton maps to rg_jq) or the loaded sign type qm_status shows
            // the check was already signed (neither "3" nor empty).
            if (!StringUtil.equals(map_qm.get("1"), "3") && (st_csp_img == null || "".equals(st_csp_img)) && (StringUtil.equals(qm_status, "3") || ObjectUtil.isEmpty(qm_status))) {
                alertDialog("请检查人员先签名！");
                return;
            }
            // A description is required only when publishing is on.
            if (cb_zg.isChecked() && ObjectUtil.isEmpty(et_all_description.getText().toString())) {
                alertDialog("请检查人员填写检查情况！");
                return;
            }
            boolean tempStatus = false;
            // Any item whose flag is null or empty blocks completion.
            for (String key : hmisFlag.keySet()) {
                String temp = hmisFlag.get(key) == null ? "" : hmisFlag.get(key);
                if (ObjectUtil.isEmpty(temp)) {
                    tempStatus = true;
                    break;
                }
            }
            if (tempStatus) {
                alertDialog("请检查人员选择指标项！");
                return;
            }
        } else {
            // A plain save skips every check and only asks for confirmation.
            msg = "确定要保存数据吗？";
        }

        // The save task starts only from the confirm button; cancelling leaves every field
        // unchanged.
        BtnEndAndOkUtil.btnAddOk(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddSpecialCheckActivity.this.dialog = ProgressDialog.show(AddSpecialCheckActivity.this, "请等待...", "正在保存数据，请稍候...", true);
                savedpt = new SaveCheckDataProcessTask();
                savedpt.execute();
            }
        });
    }

    /**
     * 选择时间对话框
     *
     * @param id 对话框序列号
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only START_DATE_DIALOG is handled; any other id returns null.
        Dialog dialog = null;
        switch (id) {
            case START_DATE_DIALOG:
                // The picker opens on the current day.
                c = Calendar.getInstance();
                dialog = new DatePickerDialog(AddSpecialCheckActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so 1 is added; each part is zero-padded, so
                        // month index 0 and day 7 become "-01-07".
                        strREndTime = new StringBuilder().append(String.format("%1$04d", year))
                                .append("-").append(String.format("%1$02d", monthOfYear + 1))
                                .append("-").append(String.format("%1$02d", dayOfMonth))
                                .toString();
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

    @Override
    protected void onResume() {
        super.onResume();
        lstUrls.clear();
        String selectFiles = Configuration.MAP_SELECTFILES.get(task_id + sect_id);
        if (ObjectUtil.isEmpty(selectFiles)) {
            selectFiles = "";
        }
        // A non-empty value without "@" takes neither branch: the list stays cleared and the count
        // text stays as it was.
        if (selectFiles.contains("@")) {
            int selectNum = selectFiles.split("@").length;
            for (String temp : selectFiles.split("@")) {
                lstUrls.add(temp);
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
        // Result code 20 carries the drawn signature in the "imageByte" extra; it is shown at once
        // and stored in the slot that matches the current spinner item.
        if (20 == resultCode) {
            byte[] byteArry = data.getExtras().getByteArray("imageByte");
            user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(byteArry, 0, byteArry.length));
            if (byteArry != null && !"".equals(byteArry)) {
                try {
                    // The unit label is compared with CodesItem.getValue(qmUnit, code), so codes
                    // "1", "2" and "3" choose st_csp_img, st_hoc_img or st_com_img; an unmatched
                    // label stores nothing.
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

    // Turns a stored sign code into the checked radio: empty or "1" is rg_qm, "2" is rg_dq and "3"
    // is rg_jq; any other value leaves the selection as it is.
    public void checkedRadioButton(String temp) {
        if (ObjectUtil.isEmpty(temp) || StringUtil.equals(temp, "1")) {
            rg_qm.setChecked(true);
        } else if (StringUtil.equals(temp, "2")) {
            rg_dq.setChecked(true);
        } else if (StringUtil.equals(temp, "3")) {
            rg_jq.setChecked(true);
        }
    }

    /**
     * 销毁页面Activity
     */
    @Override
    protected void onDestroy() {
        //关闭本地数据库访问对象
        dao.close();
        super.onDestroy();
    }

    public class DataProcessTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Parameters arrive in the order passed to execute: task id, then site id.
            String task_id = params[0];
            String sect_id = params[1];

            String strJson = LoadData(task_id, sect_id);
            return strJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            if (dialog != null) {
                dialog.dismiss();
            }
            // A non-empty error from CommonUtil.isDataError shows a dialog whose only button
            // closes this screen, because the form cannot work without the loaded data.
            String error = CommonUtil.isDataError(strJson);
            if (!ObjectUtil.isEmpty(error)) {
                if (!isFinishing()) {
                    BuilderUtil.getBtnOneOclIrrevocableBuilder(AddSpecialCheckActivity.this, "提示", "请连接网络加载数据！" + error, "确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                Configuration.LIST_ACTIVITY.remove(AddSpecialCheckActivity.this);
                                finish();
                            }
                        }
                    }).create().show();
                }
            } else {
                // The response is decoded into three object arrays in this class order: index 0
                // holds the base info, index 1 the items listed on screen, and index 2 the items
                // whose names feed lv3quotalist.
                Class[] pClass = {com.obsato.data.dto.SectInfoDTO.class, Check_quota.class, Check_quota.class};
                List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pClass);
                //基础信息
                Object[] baseinfoclass = list.get(0);
                // An empty DTO stands in when no base info came back, so the getters below and
                // baseinfo.getHpb_id() in the save and end tasks still have an object to call.
                baseinfo = new com.obsato.data.dto.SectInfoDTO();
                if (!ObjectUtil.isEmpty(baseinfoclass)) {
                    baseinfo = (com.obsato.data.dto.SectInfoDTO) baseinfoclass[0];
                }
                st_sect_name = baseinfo.getSt_name_frst();
                sect_name.setText(st_sect_name);
                st_sect_addr = baseinfo.getSt_addr_frst();
                sect_addr.setText(st_sect_addr);
                st_csp_name = baseinfo.getCsp_name();
                csp_name.setText(st_csp_name);
                sect_mng_name.setText(baseinfo.getCsm_name());
                sect_mng_name_phone.setText(baseinfo.getCsm_phone());
                sect_kind.setText(CodesItem.getValue(CodesItem.SECT_KIND, baseinfo.getSt_kind()));
                // The first slot's sign type is kept in qm_status; btnAddOk uses it to decide
                // whether a new signature is required.
                qm_status = baseinfo.getSigntype();
                map_qm.put("1", !ObjectUtil.isEmpty(baseinfo.getSigntype()) ? baseinfo.getSigntype() : "");
                map_qm.put("2", !ObjectUtil.isEmpty(baseinfo.getHoc_signtype()) ? baseinfo.getHoc_signtype() : "");
                map_qm.put("3", !ObjectUtil.isEmpty(baseinfo.getCom_signtype()) ? baseinfo.getCom_signtype() : "");

                Object[] quota_item = list.get(1);
                if (quota_item.length > 0) {
                    checkquotalist = new ArrayList<Check_quota>();
                    // Every map is keyed by chk_quota_seq, and isInput maps position i to that key
                    // in the same order as checkquotalist, so adapter positions line up with the
                    // maps.
                    for (int i = 0; i < quota_item.length; i++) {
                        list_quo.add(((Check_quota) quota_item[i]).getChk_quota_seq());
                        isInput.put(i, ((Check_quota) quota_item[i]).getChk_quota_seq());
                        map_quota.put(((Check_quota) quota_item[i]).getChk_quota_seq(), ((Check_quota) quota_item[i]).getQuota_name());
                        hmChkquotaseqdiscription.put(((Check_quota) quota_item[i]).getChk_quota_seq(), ((Check_quota) quota_item[i]).getCheck_description());
                        // Without a supervision_id every item starts as CodesItem.Shi; an existing
                        // one takes the server's is_rectification value.
                        if (ObjectUtil.isEmpty(supervision_id)) {
                            hmisRectification.put(((Check_quota) quota_item[i]).getChk_quota_seq(), CodesItem.Shi);
                        } else {
                            hmisRectification.put(((Check_quota) quota_item[i]).getChk_quota_seq(), ((Check_quota) quota_item[i]).getIs_rectification());
                        }
                        String flag = ((Check_quota) quota_item[i]).getIs_flag();
                        hmisFlag.put(((Check_quota) quota_item[i]).getChk_quota_seq(), ObjectUtil.isEmpty(flag) ? CodesItem.Shi : flag);
                        checkquotalist.add(((Check_quota) quota_item[i]));
                    }
                    cqadapter = new CheckQuotaAdapter(checkquotalist);
                    listView.setAdapter(cqadapter);
                } else {
                    // With no items the list is hidden, and cqadapter and checkquotalist stay
                    // null; checkquotalist is still passed to the dao by the save and end tasks.
                    listView.setVisibility(View.GONE);
                }
                Object[] lv3quota = list.get(2);
                lv3quotalist = new ArrayList<String>();
                if (lv3quota.length > 0) {
                    for (int i = 0; i < lv3quota.length; i++) {
                        // Names longer than 30 characters are cut to the first 30 plus "...", so a
                        // 45-character name becomes 33 characters.
                        if (((Check_quota) lv3quota[i]).getQuota_name().length() > 30) {
                            lv3quotalist.add(((Check_quota) lv3quota[i]).getQuota_name().substring(0, 30) + "...");
                        } else {
                            lv3quotalist.add(((Check_quota) lv3quota[i]).getQuota_name());
                        }
                    }
                }
                // The spinner is bound only after map_qm is seeded, and the spinner reports its
                // initial selection, so position 0's label, image and radio are set once loading
                // ends.
                sp_spinner.setAdapter(qmapter);
                sp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        qmUnitSelected = qmapter.getItem(position).toString();
                        // The key is position + 1 as text, so position 1 reads map_qm key "2".
                        String temp = map_qm.get((position + 1) + "".trim());
                        // The previous unit's image is cleared first, so a slot with no stored
                        // signature shows nothing.
                        user_imageView.setImageBitmap(null);
                        try {
                            // Each position relabels rg_qm and shows its own stored signature,
                            // re-encoded from ISO-8859-1 back to the original bytes.
                            if (position == 0) {
                                rg_qm.setText("小区经理签名");
                                if (!ObjectUtil.isEmpty(st_csp_img)) {
                                    user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(st_csp_img.getBytes("ISO-8859-1"), 0, st_csp_img.getBytes("ISO-8859-1").length));
                                }
                            } else if (position == 1) {
                                rg_qm.setText("业委会签名");
                                if (!ObjectUtil.isEmpty(st_hoc_img)) {
                                    user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(st_hoc_img.getBytes("ISO-8859-1"), 0, st_hoc_img.getBytes("ISO-8859-1").length));
                                }
                            } else if (position == 2) {
                                rg_qm.setText("居委会签名");
                                if (!ObjectUtil.isEmpty(st_com_img)) {
                                    user_imageView.setImageBitmap(BitmapFactory.decodeByteArray(st_com_img.getBytes("ISO-8859-1"), 0, st_com_img.getBytes("ISO-8859-1").length));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after qmUnitSelected is updated, so if the radio changes, the
                        // listener writes back under the newly selected unit's key.
                        checkedRadioButton(temp);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    @SuppressLint("InflateParams")
    public class CheckQuotaAdapter extends BaseAdapter {
        public List<Check_quota> checkquotaList = new ArrayList<Check_quota>();

        public CheckQuotaAdapter() {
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

        /**
         * Appends to the backing list only; nothing here asks the list to redraw.
         */
        public void addCheckItem(Check_quota newItem) {
            checkquotaList.add(newItem);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated once and reused; the ViewHolder kept in the view's tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.common_quota_temple, null);
                holder = new ViewHolder();
                holder.tvQuotaName = (TextView) convertView.findViewById(R.id.textView_view);
                holder.cb_quota = (CheckBox) convertView.findViewById(R.id.quota_yu);
                holder.cb_quota.setTag(position);
                holder.cb_recti = (CheckBox) convertView.findViewById(R.id.rectiv_is);
                holder.cb_recti.setTag(position);
                holder.tvCheckDescription = (EditText) convertView.findViewById(R.id.edittext);
                holder.tvCheckDescription.setTag(position);
                holder.ll_quota = (LinearLayout) convertView.findViewById(R.id.ll_quota);
                holder.ll_descript = (LinearLayout) convertView.findViewById(R.id.ll_et);
                holder.btn_photo = (Button) convertView.findViewById(R.id.btn_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Tags are reset on each bind because a reused view may have shown another position.
            // This has to happen before setText below, since setText runs watchers already
            // attached to that EditText, and they find their key from the tag.
            holder.tvCheckDescription.setTag(position);
            holder.cb_quota.setTag(position);
            holder.cb_recti.setTag(position);
            holder.tvQuotaName.setText(checkquotaList.get(position).getQuota_name());

            final String key = checkquotaList.get(position).getChk_quota_seq();
            holder.tvCheckDescription.setText(hmChkquotaseqdiscription.get(key));
            // Only CodesItem.Fou unchecks the item and disables its rectification box; any other
            // value, null included, shows it as checked.
            if (CodesItem.Fou.equals(hmisFlag.get(key))) {
                holder.cb_quota.setChecked(false);
                holder.cb_recti.setEnabled(false);
            } else {
                holder.cb_quota.setChecked(true);
                holder.cb_recti.setEnabled(true);
            }
            holder.ll_quota.setBackgroundResource(R.color.Blue);
            //是否落实选项中
            if (CodesItem.Shi.equals(hmisRectification.get(key))) {
                holder.cb_recti.setChecked(true);
                holder.ll_descript.setVisibility(View.GONE);
            } else {
                holder.cb_recti.setChecked(false);
                holder.ll_descript.setVisibility(View.VISIBLE);
            }
            holder.tvCheckDescription.setTag(position);
            // setOnClickListener keeps one listener, so each bind replaces the one from the view's
            // earlier position.
            holder.cb_quota.setOnClickListener(new OnCheckedChange(holder.ll_quota, holder.ll_descript, holder.cb_recti));
            holder.cb_recti.setOnClickListener(new OnCheckedChange(holder.ll_quota, holder.ll_descript, holder.cb_recti));

            // The photo button is hidden unless the status is empty or one of four editable codes,
            // which include "检查中止".
            if (!ObjectUtil.isEmpty(check_status)
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止"))) {
                holder.btn_photo.setVisibility(View.INVISIBLE);
            }
            // Opens the same photo wall as btn_ln, scoped by site, task and supervision ids.
            holder.btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddSpecialCheckActivity.this, PhotoWallActivity.class);
                    intent.putExtra("sect_id", sect_id);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("supervision_id", supervision_id);
                    intent.putExtra("sect_name", sect_name.getText().toString());
                    startActivity(intent);
                }
            });


            // Each watcher looks up its key through the EditText's current tag when the text
            // changes.
            holder.tvCheckDescription.addTextChangedListener(new MyTextWatcher(holder));
            // Outside the four editable statuses, both checkboxes of the row are disabled.
            if (!ObjectUtil.isEmpty(check_status)
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器"))
                    && !check_status.equals(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止"))) {
                holder.cb_quota.setEnabled(false);
                holder.cb_recti.setEnabled(false);
                holder.ll_descript.setEnabled(false);
            }
            return convertView;
        }
    }

    // Click handler shared by both checkboxes of a row; the clicked box's id selects the branch,
    // and its tag (the row position) is turned into the chk_quota_seq key through isInput.
    private class OnCheckedChange implements android.view.View.OnClickListener {
        LinearLayout ll = null;
        LinearLayout le = null;
        CheckBox rectiv_is = null;

        private OnCheckedChange(LinearLayout ll, LinearLayout le, CheckBox rectiv_is) {
            this.ll = ll;
            this.le = le;
            this.rectiv_is = rectiv_is;
        }

        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            switch (cb.getId()) {
                case R.id.quota_yu:
                    // Checking the item only re-enables its rectification box and keeps that box's
                    // stored value.
                    if (cb.isChecked()) {
                        hmisFlag.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
                        rectiv_is.setEnabled(true);
                        ll.setBackgroundResource(R.color.Blue);
                    } else {
                        // Unchecking the item forces rectification to CodesItem.Shi, checks and
                        // disables that box and hides the description, so a missing item never
                        // asks for rectification text.
                        hmisFlag.put(isInput.get(cb.getTag()).toString(), CodesItem.Fou);
                        rectiv_is.setChecked(true);
                        hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
                        rectiv_is.setEnabled(false);
                        le.setVisibility(View.GONE);
                        ll.setBackgroundResource(R.color.Blue);
                        listView.invalidate();
                    }
                    break;
                case R.id.rectiv_is:
                    // The description field is shown only while rectification is unchecked.
                    if (cb.isChecked()) {
                        hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Shi);
                        le.setVisibility(View.GONE);
                    } else {
                        hmisRectification.put(isInput.get(cb.getTag()).toString(), CodesItem.Fou);
                        le.setVisibility(View.VISIBLE);
                    }
                    listView.invalidate();
                    break;
            }
        }

    }

    // Holds one row's widgets so getView can refill a reused view without looking them up again.
    class ViewHolder {
        /**
         * 内容标题
         */
        TextView tvQuotaName;
        /**
         * 指标有无
         */
        CheckBox cb_quota;
        /**
         * 是否落实
         */
        CheckBox cb_recti;
        /**
         * 检查情况说明
         */
        EditText tvCheckDescription;
        Button btn_photo;
        LinearLayout ll_quota;
        LinearLayout ll_descript;
    }

    /**
     * 保存数据异步内部类
     */
    public class SaveCheckDataProcessTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // A new check has no supervision_id; one is fetched from the server first. If that
            // reply is an error, the error text is returned without uploading, and onPostExecute
            // handles it as a failed request.
            String strJson = "";
            if (ObjectUtil.isEmpty(supervision_id)) {
                strJson = NetworkUtil.getPrimaryKey();
                if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
                    return strJson;
                } else {
                    // Stored on the activity, so later saves, the end task and the
                    // EditSpecialActivity hand-off reuse this id.
                    supervision_id = strJson;
                }
            }


            // Multipart form: the maps go as their toString() text, and the three signatures as
            // their ISO-8859-1 strings.
            HttpClient http = new HttpClient(Configuration.WSDL_URL + "/sectspecialexamination/saveCheckSDO.do");
            try {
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
                http.addFormPart("check_baseinfo", (cb_basedate.isChecked()) ? et_basedate.getText().toString() : "");
                http.addFormPart("et_all_description", et_all_description.getText().toString());
                http.addFormPart("status", status);
                http.addFormPart("map_qm", map_qm.toString());
                http.addFormPart("st_csp_img", st_csp_img);
                http.addFormPart("st_hoc_img", st_hoc_img);
                http.addFormPart("st_com_img", st_com_img);
                if (cb_zg.isChecked()) {
                    http.addFormPart("is_publish", CodesItem.Shi);
                } else {
                    http.addFormPart("is_publish", CodesItem.Fou);
                }
                // Each photo path is loaded as a bitmap and re-encoded as JPEG at quality 100.
                // Parts are named userfile1, userfile2 and so on, counting only bitmaps that
                // loaded. For "/pics/a1.png" the file name is "a1.jpg".
                int indexFile = 0;
                for (String url : lstUrls) {
                    Bitmap bitmap = CommonUtil.getBitmapByUrl(url);
                    int start = url.lastIndexOf("/");
                    int end = url.lastIndexOf(".");
                    String fileName = url.substring(start + 1, end);
                    if (bitmap != null) {
                        indexFile++;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        http.addFilePart("userfile" + indexFile, fileName + ".jpg", baos.toByteArray());
                    }
                }
                // The multipart body has to be closed before the response is read.
                http.finishMultipart();
                strJson = http.getResponse();
            } catch (Exception e) {
                // Any failure becomes message text and is returned like a response, so
                // onPostExecute runs the same error checks on it.
                strJson = CommonUtil.getMessage(e);
            }
            return strJson;
        }

        /**处理
         * doInBackground()返回的是一个strJson对象
         */
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            String error = CommonUtil.isDataError(strJson);
            // The local save runs whatever the server result was; it also receives the server
            // error, and the dao's returned string decides local success.
            String temp = dao.saveSpecialCheck(error, rs_temp_id, team_id, supervision_id, sect_id, csp_name.getText().toString(), task_id, task_name, st_csp_img, st_hoc_img, st_com_img, status, (tv_endtime.getText().toString()), et_all_description.getText().toString(), user, map_qm, checkquotalist, hmisFlag, hmisRectification, hmChkquotaseqdiscription, cb_zg, sect_name.getText().toString(), sect_addr.getText().toString(), sect_mng_name.getText().toString(), sect_mng_name_phone.getText().toString(), baseinfo.getHpb_id(), baseinfo.getSt_kind(), (cb_basedate.isChecked()) ? et_basedate.getText().toString() : "");
            String tampError = CommonUtil.isDataError(temp);
            if (dialog != null) {
                dialog.dismiss();
            }
            // Local success with a non-empty result: a server error only asks for a later upload,
            // while a clean result updates check_status and offers the hand-off to
            // EditSpecialActivity.
            if (ObjectUtil.isEmpty(tampError) && !ObjectUtil.isEmpty(temp)) {
                //判断Rs_temp_id是否为空，空——Dao获取
                if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
                    rs_temp_id = dao.rs_temp_id;
                }

                if (!ObjectUtil.isEmpty(error)) {
                    // The exact network-unavailable text from the error check gets the short
                    // message; other errors are appended.
                    if (StringUtil.equals(error, "网络不可用，请使用wifi/3g/4g网络！")) {
                        alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
                    } else {
                        alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！" + error);
                    }
                } else {
                    //数据变动后，整改状态为查询Sqlite获得
                    check_status = temp;
                    String mng = "";
                    if (ObjectUtil.isEmpty(status)) {
                        mng = "本地数据存储成功并已提交服务器！";
                    } else {
                        mng = "本地数据存储成功并已提交服务器，本次检查已完成！";
                    }
                    if (!isFinishing()) {
                        new AlertDialog.Builder(AddSpecialCheckActivity.this).setCancelable(false).setTitle("提示").setMessage(mng).setPositiveButton("确定", onclick).show();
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
                    // The local save failed but the server accepted the data; check_status takes
                    // the dao's error text, and the hand-off dialog still appears.
                    check_status = tampError;
                    String mng = "";
                    if (ObjectUtil.isEmpty(status)) {
                        mng = "本地数据存储失败，已提交服务器！";
                    } else {
                        mng = "本地数据存储失败，已提交服务器，本次检查已完成！";
                    }
                    if (!isFinishing()) {
                        new AlertDialog.Builder(AddSpecialCheckActivity.this).setCancelable(false).setTitle("提示").setMessage(mng).setPositiveButton("确定", onclick).show();
                    }
                }
            }
            // Whatever the outcome, a still-empty rs_temp_id takes the dao's value.
            if (ObjectUtil.isEmpty(rs_temp_id)) {
                rs_temp_id = dao.rs_temp_id;
            }
        }
    }

    // Ending uses the same supervision_id setup, then posts the user's fields, the item flags, the
    // ids and both texts; no signatures or photos are sent.
    public class EndCheckDataProcessTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String strJson = "";
            if (ObjectUtil.isEmpty(supervision_id)) {
                strJson = NetworkUtil.getPrimaryKey();
                if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
                    return strJson;
                } else {
                    supervision_id = strJson;
                }
            }
            HashMap<String, String> hmParam = new HashMap<String, String>();
            hmParam = ObjectUtil.ObjToMap(user);
            hmParam.put("hmisFlag", hmisFlag.toString());
            hmParam.put("task_id", task_id);
            hmParam.put("supervision_id", supervision_id);
            hmParam.put("sect_id", sect_id);
            hmParam.put("team_id", team_id);
            hmParam.put("check_baseinfo", (cb_basedate.isChecked()) ? et_basedate.getText().toString() : "");
            hmParam.put("et_all_description", et_all_description.getText().toString());
            strJson = NetworkUtil.post("/sectspecialexamination/endCheckSDO.do", hmParam);
            return strJson;
        }

        /**处理
         * doInBackground()返回的是一个strJson对象
         */
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            String error = CommonUtil.isDataError(strJson);
            // As with saving, the local record is written through the dao whatever the server
            // answered, with the server error passed along.
            String temp = dao.endSpecialCheck(error, rs_temp_id, user, supervision_id, sect_id, team_id, task_id, sect_name.getText().toString(), sect_addr.getText().toString(), csp_name.getText().toString(), sect_mng_name.getText().toString(), sect_mng_name_phone.getText().toString(), check_status, checkquotalist, et_all_description.getText().toString(), baseinfo.getHpb_id(), baseinfo.getSt_kind(), (cb_basedate.isChecked()) ? et_basedate.getText().toString() : "");
            if (dialog != null) {
                dialog.dismiss();
            }
            String tempError = CommonUtil.isDataError(temp);
            // The local write succeeded: a server error keeps the user on this screen, while
            // success updates check_status and offers the hand-off.
            if (ObjectUtil.isEmpty(tempError) && !ObjectUtil.isEmpty(temp)) {
                if (ObjectUtil.isEmpty(rs_temp_id) && !ObjectUtil.isEmpty(dao.rs_temp_id)) {
                    rs_temp_id = dao.rs_temp_id;
                }
                if (!ObjectUtil.isEmpty(error)) {
                    alertDialog("网络连接失败，本地数据存储成功，请稍后提交服务器！");
                } else {
                    check_status = temp;
                    new AlertDialog.Builder(AddSpecialCheckActivity.this).setCancelable(false).setTitle("提示").setMessage("提交成功，本次检查已中止！").setPositiveButton("确定", onclick).create().show();
                }
            } else {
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
                    // The local write failed but the server accepted the end; check_status takes
                    // the dao's error text before the hand-off dialog appears.
                    check_status = tempError;
                    new AlertDialog.Builder(AddSpecialCheckActivity.this).setCancelable(false).setTitle("提示").setMessage("本次检查已中止，本地数据存储失败，提交服务器成功！").setPositiveButton("确定", onclick).create().show();
                }
            }
        }
    }

    // One watcher per bound row holder; it keeps the row's description in hmChkquotaseqdiscription
    // and limits it to 250 characters.
    class MyTextWatcher implements TextWatcher {
        private CharSequence temp;

        private int editStart;

        private int editEnd;
        private ViewHolder mHolder;

        public MyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Kept so afterTextChanged can test its length against the 250 limit.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mHolder.tvCheckDescription.getSelectionStart();
            editEnd = mHolder.tvCheckDescription.getSelectionEnd();
            // Non-empty text is saved under the row's key. Over the limit, the character just
            // before the cursor is removed; typing a 251st character at the end with the cursor at
            // 251 runs delete(250, 251). setText then runs this watcher again with the shorter
            // text, and the key is saved again.
            if (s != null && (!"".equals(s.toString()))) {
                String dictcode = isInput.get(mHolder.tvCheckDescription.getTag()).toString();
                hmChkquotaseqdiscription.put(dictcode, s.toString());
                if (temp.length() > 250) {
                    Toast.makeText(AddSpecialCheckActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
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

}
