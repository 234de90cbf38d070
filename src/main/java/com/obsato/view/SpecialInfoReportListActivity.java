/*
 * Lists special information reports, filling the list from a background task that builds ten
 * sample rows on its first run. The task's LoadData runs off the UI thread and leaves a grown copy
 * in lstLoaded; onPostExecute then swaps that list in with a new adapter and closes the progress
 * dialog. Scrolling to idle starts another load until dataLoadFlag is cleared, after which a
 * single end-of-data toast is shown and scrolling is ignored. currentPage, dataLoadFlag and
 * lstLoaded are shared between the background and UI threads.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseListActivity;
import com.obsato.data.SpecialInfoClass;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialInfoReportListActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	Button btnSelection;

	TextView tvTitle;

	/**
	 * The first load fills the list with 10 rows. A later load adds none and ends loading.
	 */
	int currentPage = 1;
	/**
	 * Counts end-of-data toasts; once it reaches 1, onScrollStateChanged does nothing more.
	 */
	int tiptimescount = 0;
	int index = 1;
	/**
	 * Cleared by LoadData when no more rows come; read on the UI thread to choose between loading
	 * and the end toast.
	 */
	boolean dataLoadFlag = true;

	List<SpecialInfoClass> lstSpecialInfo = new ArrayList<SpecialInfoClass>();
	/**
	 * Hand-off list from LoadData to onPostExecute; it starts as the shown list, so a load that
	 * builds nothing leaves the list unchanged.
	 */
	List<SpecialInfoClass> lstLoaded = lstSpecialInfo;

	/**
	 * Empty adapter shown until the first task finishes.
	 */
	SpecialInfoAdapter adapter = new SpecialInfoAdapter();
	DataProcessTask dpt = null;

	ProgressDialog dialog;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialinforeport);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();

		// The same dialog is shown again for later loads and dismissed in onPostExecute.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		dpt.execute("");
		// onPostExecute uses listView, but it is posted to the UI thread and cannot run before
		// onCreate returns, so listView is set first.
		listView = getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		btnSelection = (Button) findViewById(R.id.btn_selection);
		btnSelection.setBackgroundResource(R.drawable.add_logo);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("专项信息上报");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Trace: after the first load, an idle scroll starts a task whose LoadData sees
		// currentPage 2 and clears dataLoadFlag; the next scroll event finds the flag false, shows
		// "加载完毕" once and raises tiptimescount to 1.
		if (tiptimescount < 1) {
			if (scrollState == SCROLL_STATE_IDLE && dataLoadFlag == true) {
				if (dialog != null) {
					dialog.show();
				}
				// 开始数据加载
				dpt = new DataProcessTask();
				dpt.execute();
				// The new rows arrive later through the adapter built in onPostExecute, not
				// through this call.
				adapter.notifyDataSetChanged();
				Toast.makeText(SpecialInfoReportListActivity.this, "正在加载新数据.",
						Toast.LENGTH_SHORT).show();
			} else if (dataLoadFlag == false) {
				tiptimescount++;
				Toast.makeText(SpecialInfoReportListActivity.this, "加载完毕", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	private String LoadData() {
		String strJson = "123";
		// The ten rows are the whole list, so a later load adds none and ends loading.
		if (currentPage++ != 1) {
			// The post-increment compares the old value: the first call sees 1 and leaves
			// currentPage at 2, so this branch runs from the second call on.
			dataLoadFlag = false;
			return strJson;
		}
		try {
			// A copy is grown, so the list the UI adapter reads is not changed off the UI thread.
			List<SpecialInfoClass> lstNew = new ArrayList<SpecialInfoClass>(lstSpecialInfo);
			for (int i = 0; i < 10; i++) {
				SpecialInfoClass sic = new SpecialInfoClass();
				sic.setSpecialInfoId("specialinfoid" + i);
				sic.setTitle("天星物业公司" + i);
				sic.setContent("“中央社”消息，死亡人数依序为高雄县392人、台南县28 人、屏东县23人、南投 县7人、嘉义县7人、彰化县3人、云林县1人；其中，高雄县部分，包括甲仙乡小林村死亡318人、失联24人、六龟乡新开部落死亡26人、那玛夏乡死亡20 人。仍淹水的地区为屏东县佳冬乡塭丰村、林边乡光林村，淹水高纬5厘米到10厘米，已出动52部大型吸泥机清理。");
				lstNew.add(sic);
			}
			// This runs on the background thread. It builds a grown copy of the list, and
			// onPostExecute swaps it in with a new adapter.
			lstLoaded = lstNew;
		} catch (Exception e) {
			// On failure lstLoaded keeps its previous list, and onPostExecute re-shows it.
			e.printStackTrace();
		}
		return strJson;
	}

	private class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return LoadData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The adapter is replaced and attached on the UI thread, after LoadData has built the list.
			lstSpecialInfo = lstLoaded;
			// The adapter holds this list by reference rather than copying it.
			adapter = new SpecialInfoAdapter(lstSpecialInfo);
			listView.setAdapter(adapter);
			if (dialog != null) {
				dialog.dismiss();
			}
		}

	}

	public class SpecialInfoAdapter extends BaseAdapter {

		List<SpecialInfoClass> listSpecialInfo = new ArrayList<SpecialInfoClass>();

		public SpecialInfoAdapter() {

		}

		public SpecialInfoAdapter(List<SpecialInfoClass> lstUi) {
			listSpecialInfo = lstUi;
		}

		@Override
		public int getCount() {
			return listSpecialInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return listSpecialInfo.get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row view already carries its ViewHolder in its tag, so findViewById runs
			// only for newly inflated rows.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.specialinforeport_template, null);
				viewHolder = new ViewHolder();

				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tvContent = (TextView) convertView
						.findViewById(R.id.tv_content);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String strTitle = listSpecialInfo.get(position).getTitle();
			String strContent = listSpecialInfo.get(position).getContent();

			// An empty title leaves whatever text the row view already holds.
			if (!ObjectUtil.isEmpty(strTitle)) {
				viewHolder.tvTitle.setText(strTitle);
			}

			if (!ObjectUtil.isEmpty(strContent)) {

			}
			// Content is set in every case, including empty or null.
			viewHolder.tvContent.setText(strContent);

			return convertView;
		}
	}

	/**
	 * Holds one row view's two TextViews, stored in the view's tag.
	 */
	class ViewHolder {
		TextView tvTitle;
		TextView tvContent;
	}

}
