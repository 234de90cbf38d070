/*
 * Shows a four-column list of fund-use rows (project name, setup time, withdrawn amount, project
 * amount) and fills it through a background task. onCreate shows a progress dialog and starts
 * DataProcessTask, whose doInBackground calls LoadData to build a new list into lstLoaded;
 * onPostExecute, back on the UI thread, dismisses the dialog, makes that list current and binds a
 * fresh FundsUseAdapter. When scrolling comes to rest, another load starts while dataLoadFlag is
 * true; once a load clears the flag, the next scroll-state change shows a single finished toast,
 * counted by tiptimescount.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseListActivity;
import com.obsato.data.FundUseClass;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金使用情况列表
 */
public class FundsUseQueryActivity extends BaseListActivity implements
        OnScrollListener {
    /**
     * 查询条件按钮
     */
    Button btnSelection;
    /**
     * 标题栏
     */
    TextView tvTitleOne, tvTitleTwo, tvTitleThree, tvTitleFour, tvTitle;
    /**
     * 维修次数,费用金额
     */
    TextView tvRepaiTimes, tvExpensesMoney;
    ProgressDialog dialog;
    ListView listView;
    /**
     * Number of the next load; LoadData reads and increments it on each call and builds rows only
     * when it reads 1.
     */
    int currentPage = 1;
    /**
     * Counts finished toasts; once it reaches 1, onScrollStateChanged does nothing more.
     */
    int tiptimescount = 0;
    int index = 1;
    /**
     * Stays true until a load after the first one; while true, an idle scroll starts another load.
     */
    boolean dataLoadFlag = true;

    List<FundUseClass> lstFundUse = new ArrayList<FundUseClass>();
    /**
     * Starts as the very list object lstFundUse holds, so a load that builds nothing leaves the
     * shown rows as they are.
     */
    List<FundUseClass> lstLoaded = lstFundUse;

    /**
     * Each load needs a new task, since an AsyncTask instance can be executed only once.
     */
    DataProcessTask dpt = null;

    FundsUseAdapter adapter = new FundsUseAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundsusequery);
        Configuration.LIST_ACTIVITY.add(this);
        InitView();
        // Kept in a field so later loads can show it again and onPostExecute can dismiss it.
        dialog = ProgressDialog.show(FundsUseQueryActivity.this, "请等待...",
                "正在加载数据，请稍候...", true);
        dpt = new DataProcessTask();
        // onPostExecute runs on the UI thread only after onCreate returns, so listView below is
        // set by the time it is used.
        dpt.execute("");

        listView = getListView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    private void InitView() {
        tvTitleOne = ((TextView) findViewById(R.id.tv_titleone));
        tvTitleOne.setText("工程名称");
        tvTitleTwo = ((TextView) findViewById(R.id.tv_titletwo));
        tvTitleTwo.setText("建立时间");
        tvTitleThree = ((TextView) findViewById(R.id.tv_titlethree));
        tvTitleThree.setText("支取金额");
        tvTitleFour = ((TextView) findViewById(R.id.tv_titlefour));
        tvTitleFour.setText("工程金额");
        InitBottomAction();
        btnBack();
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText("资金使用情况");
        btnSelection = ((Button) findViewById(R.id.btn_selection));
        tvRepaiTimes = ((TextView) findViewById(R.id.tv_repaitimes));
        tvExpensesMoney = ((TextView) findViewById(R.id.tv_expensesmoney));
    }

    public class DataProcessTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String strJson = LoadData();
            return strJson;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null) {
                dialog.dismiss();
            }
            // On a load that built nothing, lstLoaded is still the current list, so the same rows
            // are bound again.
            lstFundUse = lstLoaded;
            adapter = new FundsUseAdapter(lstFundUse);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // After the finished toast has appeared once, every later scroll event is ignored.
        if (tiptimescount < 1) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && dataLoadFlag) {
                if (dialog != null) {
                    dialog.show();
                }
                dpt = new DataProcessTask();
                dpt.execute(new String[] {});
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "正在加载新数据.", Toast.LENGTH_SHORT).show();
            } else {
                // Also reached on non-idle states, so the toast can appear on the first state
                // change after loading has ended.
                if (dataLoadFlag == false) {
                    tiptimescount++;
                    Toast.makeText(this, "加载完毕", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private String LoadData() {
        String strJson = "123";
        // The ten rows are the whole list, so a later load adds none and ends loading.
        if (currentPage++ != 1) {
            dataLoadFlag = false;
            return strJson;
        }
        try {
            // Appends to a copy, so the list the adapter shows is not changed from the background
            // thread; from an empty start this yields 10 rows.
            List<FundUseClass> lstNew = new ArrayList<FundUseClass>(lstFundUse);
            for (int i = 0; i < 10; i++) {
                FundUseClass fuc = new FundUseClass();
                fuc.setProjectId("维修工程" + i);
                fuc.setProjectName("4号维修电梯" + i);
                fuc.setSetUpTime("2010/1/1");
                fuc.setExpendsMoney("300");
                fuc.setProjectMoney("300");
                lstNew.add(fuc);
            }
            lstLoaded = lstNew;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    private class FundsUseAdapter extends BaseAdapter {
        List<FundUseClass> listFundUse = new ArrayList<FundUseClass>();

        public FundsUseAdapter() {
        }

        /**
         * Keeps the given list itself, so getCount and getView read whatever list the activity
         * passed.
         */
        public FundsUseAdapter(List<FundUseClass> lstUi) {
            listFundUse = lstUi;
        }

        @Override
        public int getCount() {
            return listFundUse.size();
        }

        @Override
        public Object getItem(int position) {
            return listFundUse.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View view = convertView;
            // Inflates and looks up the four cells only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (view == null) {
                view = getLayoutInflater().inflate(
                        R.layout.common_four_template, null);
                holder = new ViewHolder();
                holder.tvProjectName = ((TextView) view
                        .findViewById(R.id.tv_itemone));
                holder.tvSetUpTime = ((TextView) view
                        .findViewById(R.id.tv_itemtwo));
                holder.tvExpendsMoney = ((TextView) view
                        .findViewById(R.id.tv_itemthree));
                holder.tvProjectMoney = ((TextView) view
                        .findViewById(R.id.tv_itemfour));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String strProjectName = listFundUse.get(position).getProjectName();
            String strSetUpTime = listFundUse.get(position).getSetUpTime();
            String strExpendsMoney = listFundUse.get(position)
                    .getExpendsMoney();
            String strProjectMoney = listFundUse.get(position)
                    .getProjectMoney();
            // An empty value skips setText, so a recycled row keeps the text it last showed in
            // that cell.
            if (!ObjectUtil.isEmpty(strProjectName)) {
                holder.tvProjectName.setText(strProjectName);
            }
            if (!ObjectUtil.isEmpty(strSetUpTime)) {

            }
            // The setup time is set whether or not it is empty.
            holder.tvSetUpTime.setText(strSetUpTime);
            if (!ObjectUtil.isEmpty(strExpendsMoney)) {
                holder.tvExpendsMoney.setText(strExpendsMoney);
            }
            if (!ObjectUtil.isEmpty(strProjectMoney)) {
                holder.tvProjectMoney.setText(strProjectMoney);
            }
            return view;
        }
    }

    /**
     * Holds one row's four cells so getView finds them once per inflated view.
     */
    class ViewHolder {
        TextView tvProjectName, tvSetUpTime, tvExpendsMoney, tvProjectMoney;
    }

}
