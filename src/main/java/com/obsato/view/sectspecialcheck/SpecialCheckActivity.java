/*
 * Shows the paged list of residential areas for one check task, fetched from the server twenty
 * rows at a time. onCreate reads task_id, task_name and team_id from the launching Intent and
 * starts a DataProcessTask; the query button restarts from page one with the typed name and
 * address, and scrolls that come to rest load further pages while more data is expected. LoadData
 * runs in the background, posts the filters with currentPage and parses the JSON; onPostExecute
 * then attaches the new adapter or appends the page's rows. Tapping a row opens
 * AddSpecialCheckActivity with that row's ids.
 */
package com.obsato.view.sectspecialcheck;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小区列表
 *
 */
@SuppressLint("InflateParams")
public class SpecialCheckActivity extends BaseListActivity implements AbsListView.OnScrollListener {
    User user;
    ProgressDialog dialog; // 等待框
    ListView listView;
    DataProcessTask dpt = null; // 异步任务的对象
    EditText txt_name, txt_addr;
    Button query;
    String task_id, task_name, team_id;
    /**
     * currentPage is the next page to ask for and advances only after a page parses; tiptimescount
     * lets the end-of-data message show once per query.
     */
    int currentPage = 1, tiptimescount = 0;
    /**
     * Cleared when a page after the first comes back empty; while false, scrolling starts no
     * further loads.
     */
    boolean dataLoadFlag = true;
    // 专检对象集合
    List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
    // 整改通知标识
    String flag;
    /**
     * Both start null, so the first load passes null for name and address; the query button fills
     * them from the text fields.
     */
    String sect_name, sect_addr;
    ArrayAdapter<CharSequence> checkadapter = null;
    /**
     * Inside this class the name resolves to the nested ImportCheckAdapter below, not the
     * top-level class of the same name in this package.
     */
    ImportCheckAdapter adapter = null;
    TextView tvTitle, tvTitleOne, tvTitleTwo, tvTitleThree, tvTitleNameTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 取消Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置Content前设定
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sect_list_special);
        Configuration.LIST_ACTIVITY.add(this);
        user = getUser_2();

        // InitView must run before the task starts: it sets flag to "0" and finds the query button
        // used below.
        InitView();

        // 取得参数
        Intent intent = getIntent();
        task_id = intent.getStringExtra("task_id");//获取来自任务功能的参数
        task_name = intent.getStringExtra("task_name");
        team_id = intent.getStringExtra("team_id");
        // 等待框
        dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
        // 启动异步任务
        dpt = new DataProcessTask();
        // The first load uses flag "0" and null filters; the dialog created above is shown again
        // for each later load and dismissed in onPostExecute.
        dpt.execute(task_id, sect_name, sect_addr, flag);

        // 设置主窗口
        listView = getListView();
        // The adapter attached here may not exist yet; onPostExecute attaches the one LoadData
        // builds for page one.
        listView.setAdapter(adapter);// 设置适配器
        listView.setOnScrollListener(this);

        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpecialCheckActivity.this, AddSpecialCheckActivity.class);
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_name", task_name);
                intent.putExtra("team_id", team_id);
                intent.putExtra("sect_id", adapter.checklist.get(position).getSect_id());
                intent.putExtra("is_publish", adapter.checklist.get(position).getIs_publish());
                intent.putExtra("supervision_id", adapter.checklist.get(position).getSupervision_id());
                intent.putExtra("et_all_description", adapter.checklist.get(position).getAll_description());
                startActivity(intent);
            }
        });

        // 查询按钮
        query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 清空页数
                currentPage = 1;
                tiptimescount = 0;
                // Resetting these makes the next load build a fresh adapter for page one and
                // re-enables scroll loading and the end message.
                dataLoadFlag = true;

                sect_name = txt_name.getText().toString();
                sect_addr = txt_addr.getText().toString();
                flag = "1";
                // 等待框显示
                if (dialog != null) {
                    dialog.show();
                }

                // 启动异步任务
                dpt = new DataProcessTask();
                dpt.execute(task_id, sect_name, sect_addr, flag);
            }
        });
    }

    private void InitView() {
        InitBottomAction();
        btnBack();
        tvTitleOne = (TextView) this.findViewById(R.id.tv_titleone);
        tvTitleOne.setText("小区名称");
        tvTitleTwo = (TextView) this.findViewById(R.id.tv_titletwo);
        tvTitleTwo.setText("小区地址");
        tvTitleThree = (TextView) this.findViewById(R.id.tv_titlethree);
        tvTitleThree.setText("物业公司");
        TextView tvTitle4 = (TextView) this.findViewById(R.id.tv_titlefour);
        tvTitle4.setText("区县");
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("小区列表");
        txt_name = (EditText)findViewById(R.id.txt_name);
        query = (Button)findViewById(R.id.btn_query);
        txt_addr = (EditText) findViewById(R.id.txt_addr);
        // 专检状态下拉列表适配器
        this.checkadapter =  ArrayAdapter.createFromResource(this, R.array.checkstatus,R.layout.myspinner);
        checkadapter.setDropDownViewResource(R.layout.spinner_template);
        flag = "0";//初始加载整改通知单标识加载
    }

    /**
     * Required by the listener interface; loading reacts only to scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Example: page 3 comes back empty, so dataLoadFlag becomes false; the next scroll state
     * change raises tiptimescount to 1 and shows the message, after which this method does nothing
     * until a new query resets the counter.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 加载次数控制
        if (tiptimescount < 1) {
            // 当不滚动时
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
                // 等待框显示
                if (dialog != null) {
                    dialog.show();
                }
                // 启动异步任务
                dpt = new DataProcessTask();
                // Every change to the idle state starts a load, wherever the list was scrolled to,
                // as long as more data may exist.
                dpt.execute(task_id, sect_name, sect_addr, flag);
            } else {
                if (dataLoadFlag == false) {
                    tiptimescount++;
                    ShowMsg("加载完毕");
                }
            }
        }
    }

    /**
     * 加载小区列表数据
     *
     * @param task_id   任务id
     * @param sectName  小区名称
     * @param sectstatus 小区地址或小区状态
     * @param flag 是否存在整改通知标识
     * @return 结果标识
     */
    private String LoadData(String task_id, String sectName, String sectstatus, String flag) {
        // 返回结果标识
        String strJsonPage = "0";
        // Returns "0" after page 1 (new adapter), "1" after a later page was read, or the
        // server error text; an exception returns a load failure message.
        try {
            // The request starts from the current user converted by ObjectUtil.ObjToMap, then adds
            // the task, team, filter and paging keys.
            HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
            hmParam.put("task_id", task_id);
            hmParam.put("sect_name", sectName);
            hmParam.put("sect_addr", sectstatus);
            hmParam.put("flag", flag);
            hmParam.put("task_id", task_id);
            hmParam.put("team_id", team_id);
            hmParam.put("currentPage", String.valueOf(currentPage));// 当前页号
            hmParam.put("pageSize", "20");// 一页记录数
            String strJson = NetworkUtil.post("/sectspecialexamination/sectListSDO.do", hmParam);

            // 通过异常信息判断是否成功返回数据
            String error_info = CommonUtil.isDataError(strJson);
            // A non-empty error text is returned as the result before currentPage++, so the same
            // page is asked for next time; onPostExecute shows it in a dialog.
            if (!ObjectUtil.isEmpty(error_info)) {
                return error_info;
            }
            // 开始解析json
            Gson gson = new Gson();
            JSONArray jsonArray = JSON.parseArray(strJson);
            // An empty array serialises as "[]", where the first ']' sits one place after '[',
            // giving 1; any element widens the gap past 1, which is the has-data test below.
            String strResult = jsonArray.toJSONString();
            // 有数据
            if (strResult.indexOf("]") - strResult.indexOf("[") > 1) {
                listSCD = gson.fromJson(strJson, new TypeToken<List<Supervision_sumDTO>>() {}.getType());
                // Later pages are appended to the existing adapter's list by onPostExecute on
                // the UI thread.
                if (currentPage != 1) {
                    strJsonPage = "1";
                } else {
                    // 实例化适配器，并设置数据适配对象
                    adapter = new ImportCheckAdapter(listSCD);
                }
            } else { // 没有数据
                // 第一页，没有数据
                if (currentPage == 1) {
                    // An empty first page still gets an adapter, with an empty list, so the "0"
                    // branch of onPostExecute attaches a usable adapter.
                    adapter = new ImportCheckAdapter();
                } else {
                    // 中断下次加载开关，停止加载
                    dataLoadFlag = false;
                    // The empty list makes the append loop in onPostExecute add nothing while
                    // still taking the "1" path.
                    listSCD = new ArrayList<Supervision_sumDTO>();
                    strJsonPage = "1";
                }
            }
            // Reached only after a successful parse, including an empty page, so an empty last
            // page also moves the counter on.
            currentPage++;// 跳转下一页
        } catch (Exception e) {
            e.printStackTrace();
            // The exception text is not returned; any failure yields this fixed message, which
            // onPostExecute shows in a dialog.
            strJsonPage = "数据加载失败，请稍后重试";
        }
        return strJsonPage;
    }

    public class DataProcessTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String taskid = params[0];
            String sectname = params[1];
            String sectstatus = params[2];
            String flags = params[3];
            // LoadData runs on the worker thread and sets listSCD, adapter, currentPage and
            // dataLoadFlag, which onPostExecute reads afterwards on the UI thread.
            return LoadData(taskid, sectname, sectstatus, flags);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null) {
                // 等待框消失
                dialog.dismiss();
            }
            // 正常返回结果标识
            if ("0".equals(result) || "1".equals(result)) {
                // "0" means a new adapter must be attached; "1" means this page's rows are
                // appended to the one already attached.
                if (result.equals("0")) {
                    // 设置适配器
                    listView.setAdapter(adapter);
                } else {
                    // listSCD holds only the rows just read, so each page is added once.
                    for (Supervision_sumDTO eic : listSCD) {
                        adapter.addCheckItem(eic);
                    }
                    // 刷新列表
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any result other than "0" or "1" is a message, either the server's error text or
                // the load failure text.
                alertDialog(result);
            }
        }
    }

    /**
     * 导入专检的适配器
     */
    public class ImportCheckAdapter extends BaseAdapter {
        // 专检对象集合
        public List<Supervision_sumDTO> checklist = new ArrayList<>();

        /**
         * 构造方法
         */
        public ImportCheckAdapter() {
        }

        /**
         * 构造方法
         *
         * @param lstUi 集合
         */
        public ImportCheckAdapter(List<Supervision_sumDTO> lstUi) {
            checklist = lstUi;
        }

        // 适配器UI显示的个数，实际上是做为显示的基础数据
        @Override
        public int getCount() {
            return checklist.size();
        }

        @Override
        public Object getItem(int position) {
            return checklist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 添加一条到当前适配器的尾部
         *
         * @param newItem 对象
         */
        public void addCheckItem(Supervision_sumDTO newItem) {
            checklist.add(newItem);
        }

        // 复用convertView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // 加载common_four_template.xml的UI
                convertView = getLayoutInflater().inflate(R.layout.common_four_template, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_itemone);
                holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_itemtwo);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_itemthree);
                holder.tvHpb = (TextView) convertView.findViewById(R.id.tv_itemfour);
                // 给当前用户控件UI绑定ViewHolder对象
                convertView.setTag(holder);
            } else {
                // 获取
                holder = (ViewHolder) convertView.getTag();
            }

            // Unlike the top-level adapter, this one shows address and property company in columns
            // two and three, matching the headers set in InitView.
            String tn = checklist.get(position).getSt_name_frst();
            String ta = checklist.get(position).getSt_addr_frst();
            String ts = checklist.get(position).getCsp_name();
            holder.tvName.setText(tn);
            holder.tvAddr.setText(ta);
            holder.tvStatus.setText(ts);
            // The HPB code is translated to display text through CodesItem, as in the top-level
            // adapter.
            holder.tvHpb.setText(CodesItem.getValue(CodesItem.HPB_ID, checklist.get(position).getHpb_id()));
            return convertView;
        }
    }//ImportCheckAdapter

    class ViewHolder {
        TextView tvName;
        TextView tvAddr;
        TextView tvStatus;
        TextView tvHpb;
    }

}
