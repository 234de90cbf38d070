/*
 * Supplies the rows of the special-disaster list. Each row shows the name, the release date plus
 * time, and the latest report date plus time in a three-column template. Row views are reused
 * through a tag holder. Data is either swapped wholesale with refresh, which notifies the list, or
 * extended with addItem, which does not.
 */
package com.obsato.view.report.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsato.data.Special_format;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class DisasterListAdapter extends BaseAdapter {
	
	public List<Special_format> list_special = new ArrayList<Special_format>();
	private Context context;
	/**
	 * Reassigned on each getView call; it only ever points at the holder of the row being bound.
	 */
	private ControlView cv;
	
	public DisasterListAdapter() {
	}
	
	/**
	 * Keeps the caller's list by reference, so later changes to that list show up here.
	 */
	public DisasterListAdapter(List<Special_format> list_special, Context context) {
		this.list_special = list_special;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		return list_special.size();
	}

	@Override
	public Special_format getItem(int position) {
		
		return list_special.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id; rows have no stable identity.
		return position;
	}
	
	/**
	 * 添加一条记录到数据项列表中
	 * @param newItem
	 */
	public void addItem(Special_format newItem){
		// Does not notify the list; callers must call notifyDataSetChanged after adding.
		this.list_special.add(newItem);
	}
	
	public void refresh(List<Special_format> list) {
		// Replaces the reference, so later addItem calls append to the list passed here.
		this.list_special = list;
		notifyDataSetChanged();
	}
	

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		//如果存在数据则进行数据处理分发
		if(list_special!=null && list_special.size()>0){
			if (view == null) {
				view = ((Activity) context).getLayoutInflater().inflate(R.layout.common_three_template, null);
					cv = new ControlView();
					cv.tv_special_name = (TextView) view.findViewById(R.id.tv_itemone);
				    cv.tv_release_date = (TextView) view.findViewById(R.id.tv_itemtwo);
				    cv.tv_end_date = (TextView)view.findViewById(R.id.tv_itemthree);
					// Storing the holder on the view lets recycled rows skip the findViewById
					// lookups.
					view.setTag(cv);
			}else {
				cv = (ControlView) view.getTag();
			}
			String special_name = list_special.get(position).getSpecial_name();
			String release_date = DateUtil.formatFromDB(list_special.get(position).getRelease_date())+" "+DateUtil.formatTimeFromDB(list_special.get(position).getRelease_time());
			// The end time is appended without formatting, unlike the release time; "时" (hour) is
			// added only when the combined text is not empty.
			String end_date = StringUtil.getString(DateUtil.formatFromDB(list_special.get(position).getEnd_date())+" "+list_special.get(position).getEnd_time());
			if(!ObjectUtil.isEmpty(end_date)){
				end_date += "时";
			}
			cv.tv_special_name.setText(special_name);
			cv.tv_release_date.setText(release_date);
			cv.tv_end_date.setText(end_date);
		}
		return view;
	}
	
	private class ControlView{//控件类
		TextView tv_special_name; //专项灾情名称
		TextView tv_release_date; //发布时间
		TextView tv_end_date; //最晚上报时间
	}

}
