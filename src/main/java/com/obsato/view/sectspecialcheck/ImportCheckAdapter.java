/*
 * Supplies Supervision_sumDTO rows to a list view, each drawn from the common_four_template layout
 * as four text columns: name, formatted inspection date, check status and an HPB value, the last
 * two translated through CodesItem lookups. The rows live in one list that callers fill with the
 * constructor, addCheckItem or refresh and empty with clear; only refresh notifies the view.
 * Inflating rows needs the Activity passed to the two-argument constructor.
 */
package com.obsato.view.sectspecialcheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsato.code.CodesItem;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.DateUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are inflated with a null parent, which lint flags; this annotation silences that warning.
 */
@SuppressLint("InflateParams")
public class ImportCheckAdapter extends BaseAdapter {
    // 专检对象集合
    public List<Supervision_sumDTO> checklist = new ArrayList<>();

    /**
     * Used only to get the layout inflater in getView; the no-argument constructor leaves it null.
     */
    public Activity activity;

    /**
     * 构造方法
     */
    public ImportCheckAdapter() {
    }

    /**
     * 构造方法
     *
     * @param lstUi   集合
     * @param context 所在上下文
     */
    public ImportCheckAdapter(List<Supervision_sumDTO> lstUi, Activity context) {
        // Keeps the caller's list itself, not a copy, so later additions through this adapter also
        // change that list.
        this.checklist = lstUi;
        this.activity = context;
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

    /**
     * 清空集合
     */
    public void clear() {
        // Clearing does not call notifyDataSetChanged, so the caller must refresh the view
        // afterwards.
        if (checklist != null && checklist.size() > 0) {
            checklist.clear();
        }
    }

    /**
     * 重新加载
     */
    public void refresh(List<Supervision_sumDTO> list) {
        this.checklist = list;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvAddr;
        TextView tvStatus;
        TextView tvHpb;
    }

    @Override
    public View getView(int position, View view, ViewGroup listView) {
        ViewHolder holder;
        if (checklist == null || checklist.size() <= 0) {
            return view;
        }

        if (view == null) {
            // 加载common_four_template.xml的UI
            view = activity.getLayoutInflater().inflate(R.layout.common_four_template, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_itemone);
            holder.tvAddr = (TextView) view.findViewById(R.id.tv_itemtwo);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_itemthree);
            holder.tvHpb = (TextView) view.findViewById(R.id.tv_itemfour);
            view.setTag(holder); // 给当前用户控件UI绑定ViewHolder对象
        } else {
            holder = (ViewHolder) view.getTag(); // 获取
        }

        String tn = checklist.get(position).getSt_name_frst();
        // The inspection date is passed through DateUtil.formatFromDB before display rather than
        // shown as stored.
        String ta = DateUtil.formatFromDB(checklist.get(position).getInspection_date());
        String ts = checklist.get(position).getCheck_status();
        holder.tvName.setText(tn);
        holder.tvAddr.setText(ta);
        holder.tvStatus.setText(CodesItem.getValue(CodesItem.SectCheckStatus, ts));
        holder.tvHpb.setText(CodesItem.getValue(CodesItem.HPB_ID, checklist.get(position).getHpb_id()));
        return view;
    }

}
