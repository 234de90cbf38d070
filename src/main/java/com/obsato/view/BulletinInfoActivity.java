/*
 * Shows the current user's notices in a pull-to-refresh list, loaded by a background task from the
 * local NOTICE_INFO table and, when needed, from the server. onCreate starts a load with flag "0",
 * which shows local rows if there are any and otherwise fetches the list and stores it. A
 * pull-to-refresh starts a load with flag "1", which deletes local rows whose ids the server no
 * longer returns, fetches the list again and merges it with the local rows. LoadData runs off the
 * UI thread and replaces the shared adapter field, and onPostExecute then binds that adapter to
 * the list and reports the result. Tapping a row opens the detail screen with that notice's id and
 * org id.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Notice_info;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 公告动态信息
 */

public class BulletinInfoActivity extends BaseListActivity implements
		AbsListView.OnScrollListener{
	
	RefreshableView refreshableView;
    TextView tvTitle;
    Button btnSelection;
    ProgressDialog dialog;
    User user;
    int tiptimescount = 0;
	int index = 1;
	/**
	 * Set to false when a server response holds an empty array.
	 */
	boolean dataLoadFlag = true;
	DataProcessTask dpt = null;
	/**
	 * Holds the last list parsed from the server; the adapter shows whichever list it was built
	 * with.
	 */
	List<Notice_info> listNews = new ArrayList<Notice_info>();;
	/**
	 * Starts empty so the list can be bound in onCreate; LoadData may replace this field, which is
	 * why onPostExecute binds it again.
	 */
	NewsAdapter adapter = new NewsAdapter();;
	String deptType = null;
	String deptCode= null;
	ListView listView;
	String flag= null;
	/**
	 * Number of notices in the last refresh response, shown in the toast after a refresh.
	 */
	int rowUpdate=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulletininfo);
		Configuration.LIST_ACTIVITY.add(this);
		// The user must be non-null here because its dept fields are read at once and its id is
		// used in every query.
		user = getUser_2();
		deptType = user.getDeptType();
		deptCode = user.getDeptCode();
		InitView();
		// Shown only for the first load; onPostExecute dismisses it.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		// Flag "0" selects the first-load path in LoadData, which goes to the network only when no
		// local rows exist.
		flag="0";
		dpt.execute(new String[] {deptCode,deptType,flag});		
		listView = getListView();
		// Binds the empty adapter first; onPostExecute binds the loaded one later.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							Intent intentD = new Intent(BulletinInfoActivity.this,BulletinInfoDetailActivity.class);										
							// Reads from the adapter's own list, so the position matches the rows
							// shown.
							intentD.putExtra("noticeid", adapter.listNews.get(position).getNotice_id());
							intentD.putExtra("org_id", adapter.listNews.get(position).getOrg_id());
							startActivity(intentD);			
			}
		});				
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("公告动态信息");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		refreshableView=(RefreshableView) findViewById(R.id.refreshable_view);

		// Starts a flag "1" load; the task is asynchronous, so finishRefreshing runs after the
		// 1500 ms sleep whether or not the load has finished.
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					dpt = new DataProcessTask();
					dpt.execute(new String[] {deptCode,deptType,"1"});
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				refreshableView.finishRefreshing();
			}
		}, 0);
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


	/**
	 * Returns "0" after a first load, "1" after a refresh, the server's error text, or "系统异常" on
	 * an exception; onPostExecute treats only "0" and "1" as success.
	 */
	private String LoadData(String dept_code,String dept_type,String flag) {
		BaseDao<Notice_info> db = new BaseDao<Notice_info>(this);
		String strJsonPage = "0";	
		HashMap<String, String> hmParam;
		List<String> noid=new ArrayList<String>(); 
		try {
			StringBuffer sql = new StringBuffer();
			// sqlEscapeString wraps the user id in quotes, so it is compared as a string literal.
			sql.append("select * from  NOTICE_INFO where user_id = ")
					.append(DatabaseUtils.sqlEscapeString(String.valueOf(user.getUser_id())));
			// Newest first, so that the rows at index 100 and above are the oldest ones.
			sql.append(" order by release_date desc ,release_time desc");
			List<Notice_info> notice_info = db
					.queryList(Notice_info.class, sql.toString(), null, null);
			
			// noid keeps the same order as notice_info, so index j in one matches index j in the
			// other.
			for(int i=0;i<notice_info.size();i++)
			{
				noid.add(notice_info.get(i).getNotice_id());
			}
			
			// 本地只保留最新的100条公告
			if(notice_info.size()>100)
			{
				StringBuffer sqldel=new StringBuffer();
				sqldel.append("delete from NOTICE_INFO where notice_id in(");
				// With 130 rows, j runs from 100 to 129, giving 30 quoted ids; only the last id is
				// written without a trailing comma.
				for(int j=100;j<notice_info.size();j++)
				{
					if(j==notice_info.size()-1)
					{				
					   sqldel.append(DatabaseUtils.sqlEscapeString(String.valueOf(noid.get(j))));
					}else
					{
					   sqldel.append(DatabaseUtils.sqlEscapeString(String.valueOf(noid.get(j)))).append(",");
					}
				}
				sqldel.append(")");
				db.execute(sqldel.toString());
			}
			
			if("0".equals(flag))
			{
				// Local rows exist, so they are shown without a network call.
				if (notice_info.size() > 0) {
					// 执行具体的数据装载任务
					
					adapter = new NewsAdapter(notice_info);
				} else {
					// 初始化网络参数
					hmParam = new HashMap<String, String>();
					hmParam = ObjectUtil.ObjToMap(user);
					// The ids are sent as the text of List.toString, for example "[a, b]".
					hmParam.put("noticeId", noid.toString());
					// 设置访问路径
					String url = "/notice/getNoticeListSDO.do";
					// 开启事务
					db.beginTransaction();
					// 获取数据
					String strJson = NetworkUtil.post(url, hmParam);
					// Non-empty error text goes back as the result and is shown in a dialog.
					String error = CommonUtil.isDataError(strJson);
					if (!ObjectUtil.isEmpty(error))
						return error;

					// 解析数据并入库
					Object[] obj = ObjectUtil.jsonToObj(strJson,
							Notice_info.class);
					// 加入可进入组件的数据
					for (int j = 0; j < obj.length; j++) {
						// Each returned notice is stored under the current user's id so that the
						// user_id queries find it.
						db.insert("NOTICE_INFO", obj[j],
								user.getUser_id());
					}
					Gson gson = new Gson();
					// 判断返回数据是否是空,一个空列表的length(如果数组里没有内容就返回2)为2，如果有内容则至少为3
					String data = JSON.parseArray(strJson).toJSONString();
					// For "[]", indexOf("]") is 1 and indexOf("[") is 0, so the difference is 1
					// and the list counts as empty.
					if (data.indexOf("]") - data.indexOf("[") > 1) {
						// Gson parses the same JSON text again to get typed objects for the
						// adapter.
						listNews = gson.fromJson(strJson,
								new TypeToken<List<Notice_info>>() {
								}.getType());
						adapter = new NewsAdapter(listNews);
					} else {
						dataLoadFlag = false;
					}
	
					// 提交事务
					db.commit();
				}
				
			}
			else
			{
				// 初始化网络参数
				hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("noticeId", noid.toString());

				// 设置访问路径
				String url = "/notice/getNoticeIdSDO.do";
				// 开启事务
				db.beginTransaction();
				// The first refresh request returns the notice ids the server still holds.
				String strJsonid = NetworkUtil.post(url, hmParam);
				String errorid = CommonUtil.isDataError(strJsonid);
				if (!ObjectUtil.isEmpty(errorid))
				{
					return errorid;
				}	
				else
				{
					Object[] objo = ObjectUtil.jsonToObj(strJsonid,
							Notice_info.class);
					String[] idlist=new String[objo.length];
					for(int i=0;i<objo.length;i++)
					{
						idlist[i]=((Notice_info)objo[i]).getNotice_id();
					}
					// 删除服务端已不存在的公告
					StringBuffer sqli=new StringBuffer();
					// With server ids a and b, this becomes "delete from NOTICE_INFO where
					// notice_id not in('a','b')".
					sqli.append("delete from NOTICE_INFO where notice_id not in(");
					for(int i=0;i<idlist.length;i++)
					{
						if(i==idlist.length-1)
						{				
							sqli.append(DatabaseUtils.sqlEscapeString(String.valueOf(idlist[i])));
						}else
						{
							sqli.append(DatabaseUtils.sqlEscapeString(String.valueOf(idlist[i]))).append(",");
						}
					}
					sqli.append(")");
					db.execute(sqli.toString());
					// 执行具体的数据装载任务
					StringBuffer sqln = new StringBuffer();
					sqln.append("select * from  NOTICE_INFO where user_id = ")
							.append(DatabaseUtils.sqlEscapeString(String.valueOf(user.getUser_id())));
					sqln.append(" order by release_date desc ,release_time desc");
					// Reads the user's remaining local rows, newest first, after the delete.
					List<Notice_info> notice_infoo = db
							.queryList(Notice_info.class, sql.toString(), null, null);
					
					// 设置访问路径
					String url1 = "/notice/getNoticeListSDO.do";
					// 获取数据
					String strJson = NetworkUtil.post(url1, hmParam);
					String error = CommonUtil.isDataError(strJson);
					if (!ObjectUtil.isEmpty(error))
					{
						return error;
					}else 
					{
						// 解析数据并入库
						Object[] obj = ObjectUtil.jsonToObj(strJson,
								Notice_info.class);
						// Counts every object in the response, and this count is shown in the
						// toast.
						rowUpdate=obj.length;
						// 加入可进入组件的数据
						for (int j = 0; j < obj.length; j++) {
							db.insert("NOTICE_INFO", obj[j],
									user.getUser_id());
						}					

						Gson gson = new Gson();
						// 判断返回数据是否是空,一个空列表的length(如果数组里没有内容就返回2)为2，如果有内容则至少为3
						String data = JSON.parseArray(strJson).toJSONString();
						if (data.indexOf("]") - data.indexOf("[") > 1) {
							listNews = gson.fromJson(strJson,
									new TypeToken<List<Notice_info>>() {
									}.getType());
							// The adapter owns the Gson list, so the local rows appended below
							// come after the server rows.
							adapter = new NewsAdapter(listNews);

							for (Notice_info eic : notice_infoo) {
								adapter.addNoticeinfoItem(eic);
							}
						} else {
							dataLoadFlag = false;
						}
						// Set whenever the refresh gets no error, even when the server list is
						// empty.
						strJsonPage = "1";
						// 提交事务
						db.commit();
					}		
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
			// 事务回滚
			db.rollback();
			// Any exception in the queries, the network calls or the parsing ends here after the
			// rollback.
			return "系统异常";
		} finally {
			// Runs on every exit, including the early returns of error text.
			db.close();
		}
		return strJsonPage;
	}	

	/**
	 * Keeps the list it is given, not a copy, so addNoticeinfoItem changes the caller's list.
	 */
	public class NewsAdapter extends BaseAdapter {

		List<Notice_info> listNews = new ArrayList<Notice_info>();;

		public NewsAdapter() {	
		}

		public NewsAdapter(List<Notice_info> lstUi) {
			listNews = lstUi;
		}

		@Override
		public int getCount() {
			return listNews.size();
		}

		@Override
		public Object getItem(int position) {
			return listNews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the item id because notices have no numeric key here.
			return position;
		}
		
		public void addNoticeinfoItem(Notice_info newItem) {
			listNews.add(newItem);
	       }

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// A new row view is inflated only when there is none to reuse; the ViewHolder in the
			// tag saves the findViewById lookups.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.news_template, null);
				holder = new ViewHolder();
				holder.tvNewsType = (TextView) view.findViewById(R.id.tv_newstype);
				holder.tvNewLogo = (TextView) view.findViewById(R.id.tv_newslogo);
				holder.tvNewTitle = (TextView) view.findViewById(R.id.tv_newstitle);
				holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
				holder.tvPublishTime = (TextView) view
						.findViewById(R.id.tv_publishtime);
				holder.tvPublishUserName = (TextView) view
						.findViewById(R.id.tv_publishusername);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();				
			}
			String newtitle = listNews.get(position).getNotice_name();
		    String content = listNews.get(position).getNotice_content();
		    // Joins the formatted date and time with a space, for example "date time".
		    String publishtime = new StringBuilder().append(DateUtil.formatFromDB(listNews.get(position).getRelease_date())).append(" ").append(DateUtil.formatTimeFromDB(listNews.get(position).getRelease_time())).toString();
			String publishusername = listNews.get(position).getRole_name();
			String newstype = listNews.get(position).getNotice_type();	
			// A type equal to the code for "普通消息" shows label value "1", and any other type shows
			// "2"; both branches set the same logo.
			if(newstype.equals(CodesItem.getCode(CodesItem.NoticeType, "普通消息"))){
				holder.tvNewLogo.setBackgroundResource(R.drawable.generalnews_logo);
				holder.tvNewsType.setText(CodesItem.getValue(CodesItem.NoticeType, "1"));
			}else{
				holder.tvNewLogo.setBackgroundResource(R.drawable.generalnews_logo);
				holder.tvNewsType.setText(CodesItem.getValue(CodesItem.NoticeType, "2"));
			}
			holder.tvNewTitle.setText(newtitle);
			holder.tvContent.setText(content);
			holder.tvPublishTime.setText(publishtime);
			holder.tvPublishUserName.setText(publishusername);		
			return view;
		}
	}
	
	// 访问网络使用异步
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		// 可变长的输入参数，与AsyncTask.exucute()对应
		protected String doInBackground(String... params) {
			// 准备参数
			String dept_code = params[0];
			String dept_type = params[1];
			String flag = params[2];
			// params are deptCode, deptType and flag, in the order execute was called with.
			String strJson = LoadData(dept_code,dept_type,flag);
			return strJson;
		}

		// 这里的result参数就是上面doInBackground执行后的返回值
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is null only if onCreate has not set it; after the first load it is
			// dismissed again, with no effect.
			if (dialog != null) {
				dialog.dismiss();
			}
			// 根据返回数据加载页面
			adapter.notifyDataSetChanged();
			// Binding again is needed because LoadData may have replaced the adapter instance.
			listView.setAdapter(adapter);
			// "1" shows the update count in a toast, "0" shows nothing, and any other text is an
			// error shown in a dialog.
			if ("0".equals(result) || "1".equals(result)) {		
				if("1".equals(result)){
					 ShowMsg("更新了"+rowUpdate+"条数据");
				}
			} else {
				alertDialog(result);
			}
		}
	}
	
	/**
	 * Caches one row's text views, stored in that row view's tag.
	 */
	public class ViewHolder {
		TextView tvNewsType;
		TextView tvNewLogo;
		TextView tvNewTitle;
		TextView tvContent;
		TextView tvPublishUserName;
		TextView tvPublishTime;
	}
}
