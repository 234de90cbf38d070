/*
 * Builds a list adapter that previews Check_quota items as rows, each with a numbered title and,
 * when there is one, an indented remark line. The first complaintCount entries are labeled as
 * complaint sheets (投诉单) and the rest as indicators (指标). addCheckItem appends more items.
 */
package com.obsato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsato.data.Check_quota;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 考核指标，投诉单预览adapter
 *
 */
public class CheckPreviewAdapter extends BaseAdapter {
	
	private List<Check_quota> list_cq = new ArrayList<Check_quota>();
	private Context context = null;
	private int complaintCount ;//投诉单数量
	
	public CheckPreviewAdapter() {
		
	}

	public CheckPreviewAdapter(List<Check_quota> list,int count,Context c) {
		complaintCount = count;
		// Stores the caller's list itself, not a copy, so addCheckItem also appends to the
		// caller's list.
		this.list_cq = list;
		this.context = c;
	}

	@Override
	public int getCount() {
		
		return list_cq.size();
	}

	@Override
	public Object getItem(int position) {
	
		return list_cq.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	public void addCheckItem(Check_quota cq){
		list_cq.add(cq);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_textview_two, null);
		}
		TextView tv_one = (TextView) convertView.findViewById(R.id.tv_one);
		TextView tv_two = (TextView) convertView.findViewById(R.id.tv_two);

		// Positions start at zero and labels start at one. With complaintCount 2, positions 0 and
		// 1 read "1.投诉单" and "2.投诉单", and position 2 reads "3.指标".
		if ((position+1)<=complaintCount) {
			tv_one.setText("\u3000\u3000"+(position+1)+"."+"投诉单："
					+ list_cq.get(position).getQuota_name() );
		}else{
			tv_one.setText("\u3000\u3000"+(position+1)+"."+"指标："
					+ list_cq.get(position).getQuota_name() );
		}

		// Visibility is set in both branches because convertView may be a recycled row that last
		// had its remark shown or hidden.
		if (!ObjectUtil.isEmpty(list_cq.get(position)
				.getCheck_description())) {
			tv_two.setText("\u3000\u3000\u3000备注："
					+ list_cq.get(position).getCheck_description());
			tv_two.setVisibility(View.VISIBLE);
		} else {
			tv_two.setVisibility(View.GONE);
		}

		return convertView;

	}

}
