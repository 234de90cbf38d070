/*
 * Shows a list of supervision records in an activity, with one row per item holding three text
 * fields. ComplaintsAdapter keeps the records in a list and fills reused row views through a
 * ViewHolder stored in each row's tag. The activity also receives list scroll callbacks but does
 * nothing with them.
 */
package com.obsato.view.sectcheck;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class AddImportCheckActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {
	ComplaintsAdapter adapter = new ComplaintsAdapter();
	TextView tvTitle;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	ListView listView;
	User user;
	ProgressDialog dialog;

	/**
	 * Count and items come straight from Complaintslist, and each item's id is simply its
	 * position.
	 */
	public class ComplaintsAdapter extends BaseAdapter {
		public List<Supervision_sumDTO> Complaintslist = new ArrayList<Supervision_sumDTO>();

		public ComplaintsAdapter() {

		}

		/**
		 * Uses the given list itself as the backing list, so addComplaintsItem appends to the
		 * caller's list.
		 */
		public ComplaintsAdapter(List<Supervision_sumDTO> lstUi) {
			this.Complaintslist = lstUi;
		}

		@Override
		public int getCount() {
			return Complaintslist.size();
		}

		@Override
		public Object getItem(int position) {
			return Complaintslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Only changes the data; a ListView shows the new row after notifyDataSetChanged is called
		 * on this adapter.
		 */
		public void addComplaintsItem(Supervision_sumDTO newItem) {
			Complaintslist.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// A new row is inflated only when the ListView has none to reuse; its text views are
			// looked up once and kept in the tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.bill_template, null);

				holder = new ViewHolder();
				holder.billId = ((TextView) convertView
						.findViewById(R.id.tv_itemone));

				holder.billDescript = ((TextView) convertView
						.findViewById(R.id.tv_itemtwo));
				holder.checkInfo = ((TextView) convertView
						.findViewById(R.id.et_three));

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each row shows the task id, the record description and the check description of the
			// item at this position.
			String billid = Complaintslist.get(position).getTask_id();
			String billdesc = Complaintslist.get(position).getRec_desc();
			String billdescript = Complaintslist.get(position)
					.getCheck_descript();

			holder.billId.setText(billid);
			holder.billDescript.setText(billdesc);
			holder.checkInfo.setText(billdescript);
			return convertView;
		}

	}

	class ViewHolder {
		TextView billId;
		TextView billDescript;
		TextView checkInfo;
	}

	/**
	 * Both scroll callbacks are empty, so scrolling has no effect beyond the ListView's own
	 * behaviour.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
