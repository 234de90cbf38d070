/*
 * Shows an inspection task's detail screen. onCreate fills the header views with fixed text,
 * titles the three columns of the rectification list, and starts an AsyncTask that builds fifteen
 * sample rows. The background step puts a new adapter into the shared radapter field.
 * onPostExecute then runs on the main thread and attaches that adapter to rectificationslist. Each
 * row shows a description, a requirement and an editable feedback field, and its child views are
 * cached in a ViewHolder on the row.
 */
package com.obsato.view.sectcheck;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.TestAddRectificationClass2;
import com.obsato.util.Configuration;
import com.obsato.util.ScrollListViewUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class AddRoutineInspectionActivity extends BaseActivity implements AbsListView.OnScrollListener{

	Button query;
	TextView tvTitle;  // 标题
	ListView complaintslist;
	ListView rectificationslist;
	RectificationsAdapter radapter = new RectificationsAdapter();
	
	DataRectificationsProcessTask drpt;
	ProgressDialog dialog;
	
	/** 页头索引textview**/
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	
	TextView tl_zg;
	
	
	TextView task_name;
	TextView st_name_frst;
	TextView sectAddr;
	TextView tenement;
	TextView inspection;
	TextView endTime;
	TextView whole;

	/**
	 * The title feature is requested before super.onCreate and setContentView because Android
	 * rejects window features once content has been added. Every findViewById below depends on the
	 * layout set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消导航栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addspecialexamination);
		
		// Registers this screen in the shared Configuration.LIST_ACTIVITY list.
		// DeleteFocusCheckTask removes an activity from this same list before finishing it.
		Configuration.LIST_ACTIVITY.add(AddRoutineInspectionActivity.this);
		// InitHeadView assigns query, so it must run before the click listener is set further
		// down, or that call throws a NullPointerException.
		InitHeadView();
		InitRectificationView();
		
		// Starting the task before rectificationslist is looked up works, because onPostExecute is
		// posted to the main thread and cannot run until onCreate has returned.
		drpt = new DataRectificationsProcessTask();
		drpt.execute();	
		
		//获取列表
		rectificationslist = (ListView)findViewById(R.id.rectificationslist);
		rectificationslist.setAdapter(radapter);
		// At this point radapter is still the empty default adapter, so the height is worked out
		// over zero rows. The fifteen loaded rows arrive later through onPostExecute.
		ScrollListViewUtil.setListViewHeightBasedOnChildren(rectificationslist);
		//设置滑动监听
		rectificationslist.setOnScrollListener(this);
		
		query.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		
	}
	


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//OnScrollListener.SCROLL_STATE_IDLE 是当屏幕停止滚动时为0；
		//OnScrollListener.SCROLL_STATE_TOUCH_SCROLL 是当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
		//OnScrollListener.SCROLL_STATE_FLING 由于用户的操作，屏幕产生惯性滑动时为2 
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	/**页头信息加载**/
	private void InitHeadView() {
		InitBottomAction();
		btnBack();
		query = (Button) findViewById(R.id.btn_queren);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区四查任务单详情");
		task_name = (TextView) findViewById(R.id.task_name);
		task_name.setText("垃圾处理任务单，垃圾处理任务单，垃圾处理任务单");
		st_name_frst = (TextView) findViewById(R.id.st_name_frst);
		st_name_frst.setText("怡馨园");
		sectAddr = (TextView) findViewById(R.id.sectAddr);
		sectAddr.setText("上海市浦东新区南京西路22号");
		tenement = (TextView) findViewById(R.id.tenement);
		tenement.setText("物业管理有限公司");
		inspection = (TextView) findViewById(R.id.inspection);
		inspection.setText("上海房管办");
		endTime = (TextView) findViewById(R.id.endTime);
		endTime.setText("2014-10-12");
		whole = (TextView) findViewById(R.id.whole);
		whole.setText("垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理,垃圾存放需要处理");
		// The lookup runs inside the tl_zg container, so the tv_titleone_title1 view under that
		// block is the one changed.
		tl_zg = (TextView) findViewById(R.id.tl_zg).findViewById(R.id.tv_titleone_title1);
		tl_zg.setText("小区四查整改信息");
		
	}
	
	/**整改信息头部加载**/
	private void InitRectificationView() {
		tvTitleOne = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titleone);
		tvTitleOne.setText("检查描述");
		tvTitleTwo = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("整改要求");
		tvTitleThree = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("整改反馈");
	} 
	
	/**整改内容加载**/
	private String LoadDataRectifications() {
		// Returns the code onPostExecute reads: "0" attaches radapter anew, "1" notifies it, and
		// anything else is shown as an error. Every path here returns "0", including after a
		// caught exception, in which case radapter is left as it was.
		String strJsonPage = "0";
		try {
			List<TestAddRectificationClass2> list = new ArrayList<TestAddRectificationClass2>();
			for (int i = 0; i < 15; i++) {
				TestAddRectificationClass2 scd = new TestAddRectificationClass2();
				// The loop index is appended to each text, so row 0 ends in 0 and row 14 ends in
				// 14.
				scd.setDesc("小区的卫生确实影响到了小区居民的日常生活，小区的卫生确实影响到了小区居民的日常生活，小区的卫生确实影响到了小区居民的日常生活"
						+ i);
				scd.setClaim("卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净,卫生需要立即处理干净"
						+ i);
				list.add(scd);
			}
			// This assigns a new adapter instead of filling the old one. The list keeps showing
			// the old, empty adapter until onPostExecute calls setAdapter.
			radapter = new RectificationsAdapter(list);
			return strJsonPage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strJsonPage;
	}
	
	/**整改异步线程**/
	public class DataRectificationsProcessTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... uri) {
			String strJson = LoadDataRectifications();
			return strJson;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (AddRoutineInspectionActivity.this.dialog != null) {
				AddRoutineInspectionActivity.this.dialog.dismiss();
			}
			if ("0".equals(result)||"1".equals(result)) { // 加载完成
				if (result.equals("0")) {
					//加载radapter数据
					rectificationslist.setAdapter(radapter);
				} else {
					radapter.notifyDataSetChanged();
				}
			} else { // 加载失败
				alertDialog(result);
			}
		}
		
	}
	
	/**整改适配器**/
	public class RectificationsAdapter extends BaseAdapter{
		/**
		 * The list constructor keeps the caller's list reference, so the adapter and the caller
		 * share one list.
		 */
		public List<TestAddRectificationClass2>rectificationsList = new ArrayList<TestAddRectificationClass2>();
		
		public RectificationsAdapter(){
			
		}
		
		public RectificationsAdapter(List<TestAddRectificationClass2>lstUi) {
			rectificationsList = lstUi;
		}
		
		@Override
		public int getCount() {
			return rectificationsList.size();
		}

		@Override
		public Object getItem(int position) {
			return rectificationsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Adds to the list without notifying, so call notifyDataSetChanged afterwards for the
		 * ListView to show the row.
		 */
		public void addComplaintsItem(TestAddRectificationClass2  newItem) {
			rectificationsList.add(newItem);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// A recycled row already carries its ViewHolder as its tag, so findViewById runs only
			// when a row is first inflated.
			if(view == null){
				view = getLayoutInflater().inflate(R.layout.list_three_template, null);
				holder = new ViewHolder();
				holder.desc = (TextView)view.findViewById(R.id.tv_itemone);
				holder.claim = (TextView)view.findViewById(R.id.tv_itemtwo);
				holder.retroaction = (EditText)view.findViewById(R.id.et_three);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
			
			String desc = rectificationsList.get(position).getDesc();
			String claim = rectificationsList.get(position).getClaim();
			String retroaction = rectificationsList.get(position).getRetroaction();
			
			holder.desc.setText(desc);
			holder.claim.setText(claim);
			holder.retroaction.setText(retroaction);
			
			return view;
		}		
	}
	
	
	//加载列表中每行布局项
	class ViewHolder{
		/**
		 * Holds the child views of one list_three_template row. et_three is an EditText, which
		 * fits a TextView field because EditText extends TextView.
		 */
		TextView desc;
		TextView claim;
		TextView retroaction;
	}
	
}
