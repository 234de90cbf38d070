/*
 * Binds a list of SectInfoDTO items to three-column rows showing the first station name, the csp
 * name and the creation date and time. The adapter keeps a reference to the caller's list, not a
 * copy. refresh swaps in a new list and notifies the view. addItem and clear change the current
 * list in place without notifying, so callers must call notifyDataSetChanged afterwards.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsato.data.dto.SectInfoDTO;
import com.obsato.util.DateUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称：SectHadListAdapter.java
 * 
 * 类名称：SectHadListAdapter
 * 
 * 文件描述：已上报断面列表Adapter
 *
 */
public class SectHadListAdapter extends BaseAdapter {
	// 断面检测信息
	private List<SectInfoDTO> list = new ArrayList<SectInfoDTO>();
	private Context context = null;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SectInfoDTO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 监测断面列表适配器
	 * 
	 * @param list
	 * @param context
	 */
	public SectHadListAdapter(List<SectInfoDTO> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * 刷新
	 * 
	 * @param list
	 */
	public void refresh(List<SectInfoDTO> list) {
		// Only the reference is replaced, so later addItem and clear calls act on the list passed
		// here.
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * 数据追加
	 * 
	 * @param ti
	 */
	public void addItem(SectInfoDTO ti) {
		this.list.add(ti);
	}

	/**
	 * 数据清空
	 */
	public void clear() {
		// This empties the shared list object itself, so whoever passed that list in also sees it
		// emptied.
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// When list is null or empty, nothing is bound and convertView is returned as received.
		if (list != null && list.size() > 0) {

			ControlView cv;
			// Recycled rows reuse the ControlView stored in their tag, so findViewById runs only
			// when a row is first inflated. context must be an Activity for the inflater cast.
			if (convertView == null) {
				cv = new ControlView();
				convertView = ((Activity) context).getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				cv.tv_sect_name = (TextView) convertView
						.findViewById(R.id.tv_itemone);
				cv.tv_csp_name = (TextView) convertView
						.findViewById(R.id.tv_itemtwo);
				cv.tv_oper = (TextView) convertView
						.findViewById(R.id.tv_itemthree);

				convertView.setTag(cv);
			} else {
				cv = (ControlView) convertView.getTag();
			}

			// 设定内容
			SectInfoDTO ti = getItem(position);
			cv.tv_sect_name.setText(ti.getSt_name_frst());
			cv.tv_csp_name.setText(ti.getCsp_name());
			// Date and time are formatted separately by DateUtil and joined with no separator.
			String create_time = DateUtil.getCNDate(ti.getTi_create_date())
					+ DateUtil.getCNTime(ti.getTi_create_time());
			cv.tv_oper.setText(create_time);
		}
		return convertView;
	}

	private class ControlView {
		public TextView tv_sect_name;
		public TextView tv_csp_name;
		public TextView tv_oper;
	}

}
