/*
 * Shows the special-inspection list screen with a three-column header and a ListView backed by
 * SectSpecialCheckAdapter. onCreate reads the sysCode extra and shows a progress dialog. Tapping a
 * row reveals btnOne and btnTwo, whose labels depend on that item's chk_flow_status. Both buttons
 * reset the shared paging state (currentPage, tiptimescount, dataLoadFlag) and show a loading
 * dialog again. onScrollStateChanged reads the same state to decide whether to show a loading
 * dialog or a one-time "加载完毕" message.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseListActivity;
import com.obsato.base.SysConstant;
import com.obsato.data.SectCheck;
import com.obsato.data.User;
import com.obsato.util.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description { 专项检查 }
 */
public class AddSpecialCorrectActivity extends BaseListActivity implements AbsListView.OnScrollListener{
	String TAG = "SectListActivity";
		
	/** 列表界面 开始 */
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;	
	TextView tvTitleFour;
	
	TextView tvTitle;
	Button btnBack;
	Button btnSelection;
	Button btnOne;
	Button btnTwo;
	Button btnThree;
	Button btnFour;
	Button btnFive;
	
	/**
	 * Paging state shared by the button handlers and the scroll listener; the buttons reset these
	 * values to 1, 0 and true.
	 */
	int currentPage = 1;
	/**
	 * Counts how often "加载完毕" has been shown; once it reaches 1, onScrollStateChanged does nothing
	 * further until a button resets it.
	 */
	int tiptimescount = 0;
	int index = 1;
	boolean dataLoadFlag = true;
	/**
	 * Created with its empty-list constructor, so the list stays empty until addSectItem is
	 * called.
	 */
	SectSpecialCheckAdapter adapter = new SectSpecialCheckAdapter();
	String sysCode = "";
	User user = null;
	ProgressDialog dialog;
	
	/** 中间 */
	TextView txtChecktopic;
	TextView checkTopic;
	String check_topic;

	TextView txtStarttime;
	TextView starttime;
	String start_date;

	TextView txtEndtime;
	TextView endtime;
	String end_date;
	/** 结束 */

	Button btn_query;
	ListView listView;
	/** 启动本页面的Intent */
	Intent intent;

	List<SectCheck> SectCheckList = new ArrayList<SectCheck>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 去掉Activity上面的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addspecialcorrect);
		
		//加入活动列表
		Configuration.LIST_ACTIVITY.add(this);		
		user = this.getUser_2();
		InitView();
		
		intent = this.getIntent();
		sysCode = intent.getStringExtra(SysConstant.sysCode);
		// Shown with an indeterminate bar; the field keeps the reference that onScrollStateChanged
		// checks for null.
		dialog = ProgressDialog.show(AddSpecialCorrectActivity.this, "请等待...", "正在加载数据，请稍候...", true);
		listView = getListView();		
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);		
		
		// 定义ListView 的item 的单击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {       

            	// Status "4" labels the buttons as enter/view rectification, and "5" as
            	// view/withdraw submission. The string comparison is written constant-first, so a
            	// null status simply falls to the else branch.
            	if("4".equals(adapter.listChecks.get(position).getChk_flow_status())){
            		btnOne.setVisibility(View.VISIBLE);
            		btnTwo.setVisibility(View.VISIBLE);
            		btnOne.setText("录入整改情况");
            		btnTwo.setText("查看整改情况");
            	}else if("5".equals(adapter.listChecks.get(position).getChk_flow_status())){
            		btnOne.setVisibility(View.VISIBLE);
            		btnTwo.setVisibility(View.VISIBLE);
            		btnOne.setText("查看整改情况");
            		btnTwo.setText("撤销提交审核");
            	}else{
            		// Only btnOne is set here; btnTwo keeps whatever visibility an earlier tap
            		// gave it.
            		btnOne.setVisibility(View.VISIBLE);
            		btnOne.setText("查看整改情况");
            	}
        	}
		});
		btnOne.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Restarting from page 1 with the tip counter cleared lets the "加载完毕" message
				// appear again on a later scroll.
				currentPage = 1;
				tiptimescount = 0;
				dataLoadFlag = true;
				dialog = ProgressDialog.show(AddSpecialCorrectActivity.this, "请等待...", "正在加载数据，请稍候...", true);
			}
		});
		btnTwo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				currentPage = 1;
				tiptimescount = 0;
				dataLoadFlag = true;
				dialog = ProgressDialog.show(AddSpecialCorrectActivity.this, "请等待...", "正在加载数据，请稍候...", true);
			}
		});
	}

	/**
	 * 初始化所有控件
	 */
	private void InitView() {
		// “检查主题” “整改截至日期” “处理状态”
		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("检查主题");
		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("整改截至日期");
		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("处理状态");
		
        InitBottomAction();

		btnBack();
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("专项检查");
		
		// The view is an EditText; because EditText extends TextView, the cast result fits this
		// TextView field.
		checkTopic = (EditText) findViewById(R.id.txt_checktopic);
		
		btnOne = (Button) findViewById(R.id.btn_one);
		btnTwo = (Button) findViewById(R.id.btn_two);		
		
		// Both action buttons stay hidden until a list item is tapped.
		btnOne.setVisibility(View.GONE);
		btnTwo.setVisibility(View.GONE);
	}
	
	/** 滚动事件 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	// 滚动状态变化
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Example: with tiptimescount 0 and dataLoadFlag false, an idle scroll shows the message
		// and sets the counter to 1. Every later scroll is then ignored.
		if (tiptimescount < 1) {
			// 未滚动且数据处于加载中
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				// A new dialog is shown only when one already exists, and the new reference
				// replaces the field.
				if (dialog != null) {
					dialog = ProgressDialog.show(AddSpecialCorrectActivity.this, "请等待...", "正在加载数据，请稍候...", true);
				}

				// 未滚动且加载完毕
			} else if (!dataLoadFlag) {
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}

	}
	
	// 数据适配器（Adapter）：将布局与数据融合的类
	public class SectSpecialCheckAdapter extends BaseAdapter {
		/**
		 * Public so the item-click listener can read each row's flow status by position.
		 */
		public List<SectCheck> listChecks = new ArrayList<SectCheck>();

		public SectSpecialCheckAdapter() {

		}

		public SectSpecialCheckAdapter(List<SectCheck> lstUi) {

			// Keeps the caller's list reference itself rather than a copy, so later changes to
			// that list show up here.
			this.listChecks = lstUi;
		}

		@Override
		public int getCount() {

			return listChecks.size();
		}

		@Override
		public Object getItem(int position) {

			return listChecks.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row position doubles as the id.
			return position;
		}
		public void addSectItem(SectCheck newItem) {
			listChecks.add(newItem);
		}		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			
			// A new row is inflated only when there is no recycled view; its TextViews are cached
			// in a ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.common_three_title, null);
				holder = new ViewHolder();
				holder.tvTopic = (TextView) convertView.findViewById(R.id.tv_titleone);
				holder.tvStartDate = (TextView) convertView.findViewById(R.id.tv_titletwo);
				holder.tvEndDate = (TextView) convertView.findViewById(R.id.tv_titlethree);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Every row gets the same three texts, whatever its position or listChecks contents.
			holder.tvTopic.setText("专项检查");
			holder.tvStartDate.setText("2014-3-3");
			holder.tvEndDate.setText("整改中");
			
			return convertView;
		}
	}
	
	/**
	 * tvStatus is declared but never assigned in getView.
	 */
	class ViewHolder {
		TextView tvTopic;
		TextView tvStartDate;
		TextView tvEndDate;
		TextView tvStatus;
	}
}
