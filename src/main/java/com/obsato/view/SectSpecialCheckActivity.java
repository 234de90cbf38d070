/*
 * Shows a paged list of special checks fetched from the server, 20 rows per request, filtered by
 * topic and by start and end dates. onCreate starts the first load with null filters. The query
 * button and each of the five bottom buttons reset paging and reload page one, and an idle scroll
 * asks for the next page while more data may exist. Each load runs in a DataProcessTask whose
 * background step calls LoadData, which updates currentPage, dataLoadFlag, adapter and
 * SectCheckList; onPostExecute then installs the new adapter or appends the page's rows on the UI
 * thread. Picked dates wait in strStartTime and strEndTime until the query button copies them into
 * the filters.
 */
package com.obsato.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.code.CodesItem;
import com.obsato.data.SectCheck;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectSpecialCheckActivity extends BaseListActivity implements AbsListView.OnScrollListener {

    String TAG = "SectListActivity";

    Button btnSelection;

    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    TextView tvTitleFour;
    TextView tvTitle;
    TextView txtChecktopic;
    TextView txtStarttime;
    TextView txtEndtime;
    Button btn_query;
    TextView checkTopic;
    TextView starttime;
    TextView endtime;

    ProgressDialog dialog;

    ListView listView;

    /**
     * Number of the next page to request. LoadData sends it and increments it after every parsed
     * response, so the first load asks for page 1 and the next scroll load for page 2.
     */
    int currentPage = 1;

    /**
     * Counts how often the "加载完毕" tip has been shown; onScrollStateChanged does nothing once it
     * reaches 1, until a reload sets it back to 0.
     */
    int tiptimescount = 0;

    int index = 1;

    // 默认为可加载
    boolean dataLoadFlag = true;

    /**
     * Most recently started task; every load creates a new instance because an AsyncTask can be
     * executed only once.
     */
    SectSpecialCheckActivity.DataProcessTask dpt = null;

    /**
     * Starts empty; a page-one load in LoadData replaces the whole object, and onPostExecute then
     * puts the new object on the list view, so item clicks read rows from the adapter currently
     * shown.
     */
    SectSpecialCheckAdapter adapter = new SectSpecialCheckAdapter();

    Intent intent;
    String sysCode = "";
    /**
     * Together with start_date and end_date these are the filters sent with every load; they stay
     * null until the query button first sets them, and paging loads reuse whatever they last held.
     */
    String check_topic;
    String start_date;
    String end_date;

    Button btnOne;
    Button btnTwo;
    Button btnThree;
    Button btnFour;
    Button btnFive;

    /**
     * 当前用户
     */
    User user = null;

    Calendar c = null;
    private static final int START_DATE_DIALOG = 0;
    private static final int END_DATE_DIALOG = 1;
    /**
     * The R strings keep the last date picked, while the plain strings are cleared each time a
     * picker is opened and refilled only when a date is set; the query button reads the plain
     * ones.
     */
    String strRStartTime = "", strStartTime = "";
    String strREndTime = "", strEndTime = "";
    /**
     * Rows of the latest non-empty response only; for later pages onPostExecute appends them to
     * the adapter one by one.
     */
    List<SectCheck> SectCheckList = new ArrayList<SectCheck>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectspecialcheck);
        Configuration.LIST_ACTIVITY.add(this);
        user = getUser_2();
        // Must run before the listeners below are attached, since it looks up btn_query, the
        // bottom buttons and the date fields.
        InitView();
        intent = this.getIntent();
        sysCode = intent.getStringExtra(SysConstant.sysCode);
        // Kept in the field so onPostExecute can dismiss it and a scroll load can show the same
        // dialog again.
        dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
        dpt = new SectSpecialCheckActivity.DataProcessTask();

        // The filters are still null here, so the first page is requested without topic or dates.
        dpt.execute(new String[]{start_date, end_date, check_topic});

        listView = getListView();
        btn_query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts over from page one with the typed topic and the picked dates, which the
                // paging calls send too.
                check_topic = checkTopic.getText().toString();
                start_date = strStartTime;
                end_date = strEndTime;
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
        listView.setAdapter(adapter);
        // Paging is driven only by scroll-state changes, handled in onScrollStateChanged.
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Which extra buttons appear depends on the row's flow status code, "1" or "2".
                if ("1".equals(adapter.listChecks.get(position).getChk_flow_status())) {
                    btnOne.setText("新增专项检查");
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.VISIBLE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnTwo.setText("发布");
                    btnThree.setText("删除");
                    btnFour.setText("编辑");
                    btnFive.setText("查看");

                } else if ("2".equals(adapter.listChecks.get(position).getChk_flow_status())) {
                    btnOne.setText("新增专项检查");
                    btnTwo.setVisibility(View.VISIBLE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnTwo.setText("撤销发布");
                    btnThree.setText("查看");
                } else {
                    btnOne.setText("新增专项检查");
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("查看");
                }

            }
        });

        // Every bottom button does the same thing: reset paging and reload page one with the saved
        // topic and dates, which the paging calls send too.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
        btnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
        btnFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                tiptimescount = 0;
                dataLoadFlag = true;
                dialog = ProgressDialog.show(SectSpecialCheckActivity.this, "请等待...", "正在加载数据，请稍候...", true);
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
            }
        });
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // This local dialog shadows the ProgressDialog field, so building a picker never replaces
        // the progress dialog that onPostExecute dismisses.
        Dialog dialog = null;
        switch (id) {
            // Through showDialog each id's dialog is built once and then reused, so the picker
            // starts at the current date of its first opening.
            case START_DATE_DIALOG:
                c = Calendar.getInstance();
                dialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int dayOfMonth) {
                                // Builds a zero-padded year-month-day string; DatePicker months
                                // start at 0, hence month + 1, so month 0 and day 3 give "-01-03"
                                // after the year.
                                strRStartTime = String.format("%1$04d", year)
                                        + "-"
                                        + String.format("%1$02d", month + 1)
                                        + "-"
                                        + String.format("%1$02d", dayOfMonth);
                                // Only strStartTime reaches the query; the label shows the same
                                // text to the user.
                                strStartTime = strRStartTime;
                                starttime.setText(strRStartTime);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                break;
            case END_DATE_DIALOG:
                c = Calendar.getInstance();
                dialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int dayOfMonth) {
                                // Same formatting as the start date, month + 1 included.
                                strREndTime = String.format("%1$04d", year)
                                        + "-"
                                        + String.format("%1$02d", month + 1)
                                        + "-"
                                        + String.format("%1$02d", dayOfMonth);
                                // Only strEndTime reaches the query; the label just shows the
                                // picked value.
                                strEndTime = strREndTime;
                                endtime.setText(strREndTime);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dialog;
    }

    /**
     * @Description: 初始化视图
     */
    private void InitView() {

        tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
        tvTitleOne.setText("检查主题");
        tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
        tvTitleTwo.setText("开始日期");
        tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
        tvTitleThree.setText("结束日期");
        tvTitleFour = (TextView) findViewById(R.id.tv_titlefour);
        tvTitleFour.setText("状态");

        // A.初始化底部按钮事件
        InitBottomAction();
        // B.初始化顶部按钮事件
        btnBack();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("专项检查");

        // The topic field is an EditText held as a TextView; only its text is read, by the query
        // button.
        checkTopic = (EditText) findViewById(R.id.txt_checktopic);
        //查询条件
        starttime = (TextView) findViewById(R.id.txt_starttime);
        starttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cleared before opening, so a picker dismissed without setting a date leaves the
                // start filter empty for the next query; onDateSet refills it.
                strStartTime = "";
                showDialog(START_DATE_DIALOG);
            }
        });
        endtime = (TextView) findViewById(R.id.txt_endtime);
        endtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same rule as the start date: dismissing the picker leaves the end filter empty.
                strEndTime = "";
                showDialog(END_DATE_DIALOG);
            }
        });
        //查询条件结束
        btnOne = (Button) findViewById(R.id.btn_one);
        btnTwo = (Button) findViewById(R.id.btn_two);
        btnThree = (Button) findViewById(R.id.btn_three);
        btnFour = (Button) findViewById(R.id.btn_four);
        btnFive = (Button) findViewById(R.id.btn_five);


        // Only the add button shows until a row is clicked, which reveals the others by the row's
        // status.
        btnOne.setText("新增专项检查");
        btnTwo.setVisibility(View.GONE);
        btnThree.setVisibility(View.GONE);
        btnFour.setVisibility(View.GONE);
        btnFive.setVisibility(View.GONE);
        btn_query = (Button) findViewById(R.id.btn_query);


    }

    /**
     * Left empty because paging depends only on the scroll state, not on item positions.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // After the "加载完毕" tip has appeared once, scroll events are ignored until a reload resets
        // tiptimescount.
        if (tiptimescount < 1) {
            // Loads the next page whenever scrolling stops, wherever the list is positioned, as
            // long as no empty later page has been seen.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
                if (dialog != null) {
                    // Reuses the last progress dialog, which onPostExecute dismisses when the page
                    // arrives.
                    dialog.show();
                }
                dpt = new SectSpecialCheckActivity.DataProcessTask();
                dpt.execute(new String[]{start_date, end_date, check_topic});
                ShowMsg("正在加载新数据.");
            } else if (dataLoadFlag == false) {
                tiptimescount++;
                ShowMsg("加载完毕");
            }
        }

    }

    /**
     * Runs on the background thread. It returns "0" when the adapter object was replaced, and "1"
     * when a later page's rows are left in SectCheckList. A non-empty result from isDataError is
     * returned as it is. An exception yields a load failure message, with currentPage unchanged.
     */
    private String LoadData(String startdate, String enddate, String checktopic) {
        // Stays "0" unless a later page has rows or the load fails.
        String strjson = "0";
        try {
            Map<String, String> hmParam = new HashMap<String, String>();
            // The map built from the user's fields replaces the empty map, and the filters and
            // paging values below are added to it.
            hmParam = ObjectUtil.ObjToMap(user);
            hmParam.put("startdate", startdate);
            hmParam.put("enddate", enddate);
            hmParam.put("checktopic", checktopic);
            hmParam.put("currentPage", String.valueOf(this.currentPage));
            hmParam.put("pageSize", String.valueOf("20"));// 每页20条

            String url = "/sectspecialcheck/getSpecialCheckListSDO.do";

            String strJson = NetworkUtil.post(url, hmParam);

            String error = CommonUtil.isDataError(strJson);

            if (!ObjectUtil.isEmpty(error)) {
                return error;
            }

            Gson gson = new Gson();

            // fastjson is used only to test whether the array is empty; Gson below builds the
            // SectCheck objects from the same text.
            JSONArray jsonArray = JSON.parseArray(strJson);

            String data = jsonArray.toJSONString();

            // Compares the positions of the first "[" and the first "]" in the re-serialized
            // array: "[]" gives 1 - 0 = 1 and counts as empty, while any element widens the gap
            // past 1.
            if (data.indexOf("]") - data.indexOf("[") > 1) {
                SectCheckList = gson.fromJson(strJson,
                        new TypeToken<List<SectCheck>>() {
                        }.getType());

                // onPostExecute appends later pages to the current adapter. Page one gets a fresh
                // adapter, which onPostExecute then installs.
                if (currentPage != 1) {
                    strjson = "1";
                } else {
                    adapter = new SectSpecialCheckAdapter(SectCheckList);
                }
            } else {
                // Page one with no rows still gets a new empty adapter, so an empty query result
                // clears the rows of the previous search.
                if (currentPage == 1) {
                    adapter = new SectSpecialCheckAdapter();
                } else {
                    // An empty later page stops further scroll loads; the result stays "0", so
                    // onPostExecute changes nothing.
                    dataLoadFlag = false;
                }
            }
            // Runs for empty pages too, so after the last page currentPage is one past the last
            // page requested.
            currentPage++;

        } catch (Exception e) {
            e.printStackTrace();
            // Not "0" or "1", so onPostExecute shows this text through alertDialog.
            strjson = "数据加载失败，请稍后重试";
        }
        return strjson;
    }

    public class DataProcessTask extends
            AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // A task started without parameters loads unfiltered.
            String startDate = params.length > 0 ? params[0] : null;
            String endDate = params.length > 1 ? params[1] : null;
            String checkTopic = params.length > 2 ? params[2] : null;
            // LoadData runs off the UI thread and changes shared fields that onPostExecute reads
            // afterwards.
            String result = LoadData(startDate, endDate, checkTopic);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed before the result is handled so the dialog also closes when an error
            // message comes back.
            if (dialog != null) {
                dialog.dismiss();
            }
            if ("0".equals(result) || "1".equals(result)) {
                if (result.equals("0")) {
                    // "0" from an empty later page arrives with the same adapter object, so the
                    // list is left as it is.
                    if (listView.getAdapter() != adapter) {
                        listView.setAdapter(adapter);
                    }
                } else {
                    // SectCheckList holds only the page just parsed, so earlier rows are not added
                    // twice.
                    for (SectCheck eic : SectCheckList) {
                        adapter.addSectItem(eic);
                    }
                    // Without this the list would not redraw the appended rows.
                    adapter.notifyDataSetChanged();
                }
            } else {
                alertDialog(result);
            }

        }
    }

    /**
     * @ClassName: SectSpecialCheckAdapter
     * @Description: 适配器
     */
    public class SectSpecialCheckAdapter extends BaseAdapter {

        public SectSpecialCheckAdapter() {

        }

        /**
         * Keeps the given list itself as the backing store; addSectItem later appends to that same
         * list.
         */
        public SectSpecialCheckAdapter(List<SectCheck> lstUi) {
            listChecks = lstUi;
        }

        public List<SectCheck> listChecks = new ArrayList<SectCheck>();

        public int getCount() {
            return listChecks.size();
        }

        public Object getItem(int position) {
            return listChecks.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        public void addSectItem(SectCheck newItem) {
            listChecks.add(newItem);
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder;

            // Recycled row views are reused, and the holder stored in the tag means the four
            // lookups happen once per row view.
            if (view == null
                    ) {
                // 初始化View
                view = getLayoutInflater()
                        .inflate(R.layout.common_four_title, null);
                // 初始化ViewHolder对象
                holder = new ViewHolder();
                holder.tvTopic = (TextView) view.findViewById(R.id.tv_titleone);
                holder.tvStartDate = (TextView) view.findViewById(R.id.tv_titletwo);
                holder.tvEndDate = (TextView) view.findViewById(R.id.tv_titlethree);
                holder.tvStatus = (TextView) view.findViewById(R.id.tv_titlefour);

                view.setTag(holder);
            } else {
                // 如果view不为null，则获取其持有的ViewHolder对象
                holder = (ViewHolder) view.getTag();
            }

            final String cTopic = listChecks.get(position).getChk_topic();
            String cStartDate = listChecks.get(position).getChk_begin_date();
            String cEndDate = listChecks.get(position).getChk_end_date();
            // The shown status is looked up in CodesItem from the raw flow status code; item
            // clicks compare the raw code instead.
            final String cStatus = CodesItem.getValue(CodesItem.QuotaUseStatus, listChecks.get(position).getChk_flow_status());

            holder.tvTopic.setText(cTopic);
            holder.tvStartDate.setText(cStartDate);
            holder.tvEndDate.setText(cEndDate);
            holder.tvStatus.setText(cStatus);


            return view;
        }

    }

    /**
     * Caches the four text views of one row so getView does not look them up again.
     */
    class ViewHolder {
        TextView tvTopic;
        TextView tvStartDate;
        TextView tvEndDate;
        TextView tvStatus;
    }

}
