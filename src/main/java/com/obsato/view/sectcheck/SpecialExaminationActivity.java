/*
 * Shows a three-column list of special-inspection task sheets (name, end date, status), filled by
 * an AsyncTask. onCreate attaches an empty adapter and starts DataProcessTask. Its doInBackground
 * runs LoadData, which builds fifteen sample Supervision_sumDTO rows and replaces the adapter
 * field. onPostExecute then binds that new adapter on the UI thread when the result code is "0".
 * Tapping any row opens AddSpecialExaminationActivity.
 */
package com.obsato.view.sectcheck;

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
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.Configuration;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项检查任务单列表
 *
 */
public class SpecialExaminationActivity extends BaseListActivity implements
        AbsListView.OnScrollListener {
    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    TextView tvTitle;

    DataProcessTask dpt;
    ListView listView;
    ProgressDialog dialog;
    int currentPage = 1;// 当前页码
    int tiptimescount = 0;
    boolean dataLoadFlag = true;
    User user;
    List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
    /**
     * Starts empty and is attached in onCreate. LoadData swaps this field for a new instance on
     * the background thread, so the ListView keeps showing the old one until onPostExecute rebinds
     * it.
     */
    SpecialExaminationAdapter adapter = new SpecialExaminationAdapter();

    String sect_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_importrectification);
        // 存入Configuration 总堆栈中
        Configuration.LIST_ACTIVITY.add(this);
        // 获得保存的用户对象
        user = getUser_2();

        InitView();
        // An AsyncTask runs only once, so reloading needs a new DataProcessTask. Starting it
        // before listView is assigned works because onPostExecute is posted to the main thread and
        // cannot run until onCreate has returned.
        dpt = new DataProcessTask();
        dpt.execute();
        // 获得ListView
        listView = getListView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                    long id) {
                // No extras are added, so the opened screen cannot tell which row was tapped.
                Intent intent = new Intent(SpecialExaminationActivity.this,
                        AddSpecialExaminationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void InitView() {
        // title
        tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
        tvTitleOne.setText("任务单名称");
        tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
        tvTitleTwo.setText("结束时间");
        tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
        tvTitleThree.setText("状态");
        InitBottomAction();
        btnBack();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("专项检查任务单列表");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private String LoadData() {
        // The returned string is a result code for onPostExecute, where "0" means rebind the
        // adapter. It stays "0" even when building the list throws, in which case the adapter
        // field is left unchanged.
        String strJsonPage = "0";
        try {
            List<Supervision_sumDTO> list = new ArrayList<Supervision_sumDTO>();
            // Builds fifteen rows, with i running from 0 to 14. Row i has i appended to its task
            // name and check status text, and its id fields are set to i as a string.
            for (int i = 0; i < 15; i++) {
                Supervision_sumDTO scd = new Supervision_sumDTO();
                scd.setTask_name("专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称,专项检查名称"
                        + i);
                scd.setSect_id(i + "");
                scd.setStatus(i + "");
                scd.setTask_id(i + "");
                scd.setRec_desc(i + "");
                scd.setCheck_descript(i + "");
                scd.setSupervision_id(i + "");
                scd.setCheck_check_status("正在处理之中" + i);
                scd.setStart_date("2014-9-" + i + "10:30:30:30:0" + i);
                scd.setEnd_date("2014-10-" + i + "10:30:30:30:0" + i);
                list.add(scd);
            }
            adapter = new SpecialExaminationAdapter(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJsonPage;
    }

    /**
     * Caches the three TextViews of a row so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tvTaskName;
        TextView tvEndDate;
        TextView tvStatus;
    }

    public class SpecialExaminationAdapter extends BaseAdapter {

        public SpecialExaminationAdapter() {
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to it show after
         * notifyDataSetChanged.
         */
        public SpecialExaminationAdapter(List<Supervision_sumDTO> lstUi) {
            this.list = lstUi;
        }

        /**
         * Java runs this initializer before any constructor body, so the list-taking constructor
         * replaces it while the no-argument constructor keeps this empty list.
         */
        public List<Supervision_sumDTO> list = new ArrayList<Supervision_sumDTO>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only appends to the list; the caller must call notifyDataSetChanged for the ListView to
         * show the new row.
         */
        public void addCheckItem(Supervision_sumDTO newItem) {
            this.list.add(newItem);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // A row is inflated and its holder created only when there is no view to recycle;
            // otherwise the holder is read back from the view's tag.
            if (view == null) {
                view = getLayoutInflater().inflate(
                        R.layout.common_three_template_fixation, null);
                holder = new ViewHolder();
                holder.tvTaskName = (TextView) view
                        .findViewById(R.id.tv_itemone);
                holder.tvEndDate = (TextView) view.findViewById(R.id.tv_itemtwo);
                holder.tvStatus = (TextView) view
                        .findViewById(R.id.tv_itemthree);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String tn = list.get(position).getTask_name();
            String ed = list.get(position).getEnd_date();
            // The third column shows check_check_status, not the status field.
            String s = list.get(position).getCheck_check_status();
            holder.tvTaskName.setText(tn);
            holder.tvEndDate.setText(ed);
            holder.tvStatus.setText(s);
            return view;
        }

    }

    // 数据加载异步

    public class DataProcessTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            String strJson = LoadData();
            return strJson;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses a progress dialog only if one has been assigned to the field.
            if (dialog != null) {
                dialog.dismiss();
            }
            // "0" rebinds because the adapter field now points to the new instance built in
            // LoadData. "1" only refreshes the adapter already attached. Any other result is
            // treated as a message and shown in a dialog.
            if ("0".equals(result) || "1".equals(result)) {
                if (result.equals("0")) {
                    listView.setAdapter(adapter);
                    return;
                }
                adapter.notifyDataSetChanged();
            } else {
                // 弹出提示框
                alertDialog(result);
            }

        }
    }
}
