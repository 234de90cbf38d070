/*
 * Lets a user publish a new notice or edit an existing one, and mirrors the result into the local
 * NOTICE_INFO table. The launching intent's "fabuoredit" extra picks the mode. With "0", onCreate
 * starts DataProcessTask to fill the form from the local row. When the user confirms, "1" runs
 * DataProcessTaskQuRen and any other value runs DataProcessTaskEdit. Both submit tasks post a
 * chain of server requests, stop at the first response that CommonUtil.isDataError flags, and
 * store the fetched notice locally. Activity fields carry the form values, the progress dialog and
 * the new notice id between the UI thread and the tasks.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Notice_info;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class testActivity extends BaseActivity {
	EditText no_gonggaobiaoti;
	EditText no_gonggaoneirong;
	RadioButton no_common;
	RadioButton no_serious;
	ProgressDialog dialog;
	TextView tvTitle;
	Button btn_addwaterfull;
	/**
	 * Read from the intent only in edit mode; used by the update requests and passed on to the
	 * detail screen after a successful edit.
	 */
	String noticeid;
	String noticename;
	String noticecontent;
	String noticetype;
	String depttype;
	/**
	 * Server-issued id set by DataProcessTaskEdit and sent to the detail screen;
	 * DataProcessTaskQuRen keeps its id in a local variable instead.
	 */
	String id;
	User user;
	String flag;
	DataProcessTask dpt = null;//异步任务对象
	Notice_info noticeinfo = new Notice_info();
	/**
	 * Filled by LoadData on the background thread and read by DataProcessTask.onPostExecute to
	 * populate the form.
	 */
	private Notice_info notice_info = new Notice_info();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content to the
		// window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releasenotice);
		// Registers this screen in the shared activity list; both success paths remove it again
		// before calling finish.
		Configuration.LIST_ACTIVITY.add(this);
		Intent intent=getIntent();
		flag=intent.getStringExtra("fabuoredit");
		if ("0".equals(flag)) {
			noticeid=intent.getStringExtra("noticeid");
			depttype=intent.getStringExtra("depttype")	;					
		}
		// user must be set before the load task starts, because LoadData filters rows by its id.
		user = getUser_2();
		InitView();
		if ("0".equals(flag)) {		
			// The indeterminate dialog stays up until the task's onPostExecute dismisses it.
			dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...",true);
			dpt = new DataProcessTask();// 创建异步任务对象并执行，并通过execute传递参数
			dpt.execute(new String[] { noticeid });
		}
	}
	
	private void InitView(){
		this.InitBottomAction();
		this.btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("公告发布");
		no_gonggaobiaoti = (EditText)findViewById(R.id.no_gonggaobiaoti);
		no_gonggaoneirong = (EditText)findViewById(R.id.no_gonggaoneirong);
		no_common = (RadioButton)findViewById(R.id.no_common);
		no_serious = (RadioButton)findViewById(R.id.no_serious);
		btn_addwaterfull = (Button) findViewById(R.id.btn_addwaterfull);
		btn_addwaterfull.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(testActivity.this);       		
        		noticename = no_gonggaobiaoti.getText().toString();
        		noticecontent = no_gonggaoneirong.getText().toString();
				// If neither button is checked, noticetype keeps its previous value, but the third
				// check below blocks submission in that case.
				if (no_common.isChecked()) {
					noticetype = CodesItem.getCode(CodesItem.NoticeType,"普通消息");
				}else if (no_serious.isChecked()) {
					noticetype = CodesItem.getCode(CodesItem.NoticeType,"紧急消息");
				}
				// Checks run in the order title, content, type, and only the first failure is
				// reported; for example, an empty title with empty content shows only the title
				// toast.
				if (ObjectUtil.isEmpty(noticename)) {
					Toast.makeText(testActivity.this, "公告名称必须填写!",Toast.LENGTH_SHORT).show();
				}else if(ObjectUtil.isEmpty(noticecontent)){
					Toast.makeText(testActivity.this, "公告内容必须填写!",Toast.LENGTH_SHORT).show();
				}else if(!no_serious.isChecked()&&!no_common.isChecked()){
					Toast.makeText(testActivity.this, "请选择公告类型!",Toast.LENGTH_SHORT).show();
				}else{
	    	      builder.setMessage("确定要发布该公告？");
	    	      builder.setTitle("提示");
	    	      builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
	    	        @Override
	    	        public void onClick(DialogInterface arg0, int arg1) {	    	        	
	    	        	// "1" means a new notice; any other flag, "0" included, submits the form
	    	        	// as an edit of noticeid.
	    	        	if ("1".equals(flag)) {	    	        	
							dialog = ProgressDialog.show(testActivity.this, "请等待...", "正在加载数据，请稍候...",true);
							DataProcessTaskQuRen dptr = new DataProcessTaskQuRen();// 创建异步任务对象并执行，并通过execute传递参数
							dptr.execute(new String[] { noticename,noticecontent,noticetype });
	    	        	}else{
	    	        		dialog = ProgressDialog.show(testActivity.this, "请等待...", "正在加载数据，请稍候...",true);
	    	        		DataProcessTaskEdit dptr = new DataProcessTaskEdit();// 创建异步任务对象并执行，并通过execute传递参数
							dptr.execute(new String[] { noticeid,noticename,noticecontent,noticetype });
	    	        	}
	    	        }
	    	      });
	    	      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    	        @Override
	    	        public void onClick(DialogInterface dialog, int which){
	    	          dialog.dismiss();
	    	        }
	    	      });
	    	      builder.create().show();		
			}
		}
	});		
}
	
	/**
	 * Returns an empty string on success and a fixed error message on any exception, so the caller
	 * detects success by emptiness; the row itself lands in notice_info. Both values go through
	 * sqlEscapeString, which quotes them, so only this user's row with that notice id is matched.
	 */
	private String LoadData(String noticeid) {
		BaseDao<Notice_info> db = new BaseDao<Notice_info>(testActivity.this);		
		try {			
			StringBuffer sql = new StringBuffer();			
			sql.append("select * from " + " NOTICE_INFO").append(
					" where user_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(user.getUser_id())));				
			sql.append(" and notice_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(noticeid)));
			notice_info = db.queryEntity(Notice_info.class, sql.toString());
		} catch (Exception e) {
			e.printStackTrace();

			return "系统异常";
		} finally {
			// Runs on both paths, including after the early return from the catch block.
			db.close();
		}
		return "";
	}
	
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		// 主要完成后台耗时操作，不能更新UI界面
		// 传递过来的参数是String[]类型，多个参数均可使用，分别通过String[0],String[1]来接收
		protected String doInBackground(String... params) {
			String noticeid = params[0];
			String strJson = LoadData(noticeid);
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			// 处理完成后执行，在doInBackground方法执行后立即执行，在UI线程运行
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			// A non-empty result is the error text from LoadData, shown instead of filling the
			// form.
			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
			} else {
				// Any stored type other than the common-message code, including null, checks the
				// serious button.
				if (CodesItem.getCode(CodesItem.NoticeType,"普通消息").equals(notice_info.getNotice_type())) {
					no_common.setChecked(true);
					}else{
						no_serious.setChecked(true);
					}
				no_gonggaoneirong.setText(notice_info.getNotice_content());
				no_gonggaobiaoti.setText(notice_info.getNotice_name());
				
			}
		}
	}
	
	public class DataProcessTaskEdit extends AsyncTask<String, Integer, String> {
		@Override
		// 主要完成后台耗时操作，不能更新UI界面
		// 传递过来的参数是String[]类型，多个参数均可使用，分别通过String[0],String[1]来接收
		protected String doInBackground(String... param) {
			// Ignores param and reads the fields set by the click handler. Server steps: get a new
			// id, delete the old notice, add the notice under the new id, and fetch it back. Only
			// then is the local table updated.
			String strJson = null;
			Map<String, String> hmParam;
			Map<String, String> hmResult = new HashMap<String, String>();
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("noticeid", noticeid);
			hmParam.put("noticename", noticename);
			hmParam.put("noticecontent", noticecontent);
			hmParam.put("noticetype", noticetype);
			BaseDao<Notice_info> db = new BaseDao<Notice_info>(testActivity.this);
			try {
				StringBuffer sql = new StringBuffer();
				// This delete is built here and runs inside the transaction below, just before
				// the fetched notices are stored.
				sql.append("delete from").append(" NOTICE_INFO").append(" where ")					
						.append(" notice_id =").append(DatabaseUtils.sqlEscapeString(String.valueOf(noticeid)));
				db.beginTransaction();
				// Kept in the field rather than a local variable because onPostExecute passes it
				// to the detail screen.
				id = NetworkUtil.post("/notice/getNoticeIdSDO.do", hmParam);
				String erroro = CommonUtil.isDataError(id);
				// Each error branch commits and returns before any local write, so the transaction
				// closes with the local table unchanged.
				if (!ObjectUtil.isEmpty(erroro)) {
					ShowMsg(erroro);
					db.commit();
					return strJson;
				}
				strJson = NetworkUtil.post("/notice/deleteNoticeSDO.do", hmParam);
				String error = CommonUtil.isDataError(strJson);
				if (!ObjectUtil.isEmpty(error)) {
					ShowMsg(error);
					db.commit();
					return strJson;
				}
				// A separate map, so the add and fetch calls carry the new id while the delete
				// above used the old noticeid.
				Map<String, String> hmParamn = ObjectUtil.ObjToMap(user);
				hmParamn.put("noticeid", id);
				hmParamn.put("noticename", noticename);
				hmParamn.put("noticecontent", noticecontent);
				hmParamn.put("noticetype", noticetype);
				strJson = NetworkUtil.post("/notice/addNoticeSDO.do", hmParamn);
				error = CommonUtil.isDataError(strJson);
				if (!ObjectUtil.isEmpty(error)) {
					ShowMsg(error);
					db.commit();
					return strJson;
				}
				strJson = NetworkUtil.post("/notice/getNoticeInfoSDO.do", hmParamn);
				error = CommonUtil.isDataError(strJson);
				if (!ObjectUtil.isEmpty(error)) {
					ShowMsg(error);
					db.commit();
					return strJson;
				}
				// The local delete runs only here, after all four server calls succeeded, so a
				// failure at any step leaves the old local row in place.
				Object obj[] = ObjectUtil.jsonToObj(
						strJson, Notice_info.class);
				db.execute(sql.toString());
				// Each parsed notice is stored under the current user's id, the same id LoadData
				// filters on.
				for (int j = 0; j<obj.length; j++) {
					db.insert("NOTICE_INFO",obj[j],user.getUser_id());
				}
				db.commit();
			} catch (Exception e) {
				e.printStackTrace();
				return "系统异常";
			} finally {
				db.close();
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (null != dialog) {
				dialog.dismiss();
			}
			// Success is judged from whatever response doInBackground returned: the last fetch on
			// success, or the failing response or fixed error text otherwise.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) { 
						// Opens the detail screen for the newly issued id, then drops this screen
						// from the shared list and finishes it.
						Intent intent = new Intent(testActivity.this, BulletinInfoDetailActivity.class);
						intent.putExtra("noticeid", id);
						intent.putExtra("depttype", depttype);
						startActivity(intent);
						Configuration.LIST_ACTIVITY.remove(testActivity.this);
						finish();
					}
				};
				alertDialog("公告修改成功，请确认！", onclick);
			}
		}
	}
	
	public class DataProcessTaskQuRen extends AsyncTask<String, Integer, String> {
		@Override
		// 主要完成后台耗时操作，不能更新UI界面
		// 传递过来的参数是String[]类型，多个参数均可使用，分别通过String[0],String[1]来接收
		protected String doInBackground(String... param) {
			// Asks the server for a new id, saves the notice under it, fetches it back, and
			// inserts the fetched rows locally inside one transaction.
			String strJson = null;
			String error;
			BaseDao<Notice_info> db = new BaseDao<Notice_info>(testActivity.this);
			try {
				Map<String, String> hmParam;
				Map<String, String> hmResult = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("noticename", noticename);
				hmParam.put("noticecontent", noticecontent);
				hmParam.put("noticetype", noticetype);
				db.beginTransaction();
				// This local id shadows the field of the same name, so publishing leaves the field
				// unchanged.
				String id = NetworkUtil.post("/notice/getNoticeIdSDO.do", hmParam);
				String erroro = CommonUtil.isDataError(id);
				if (!ObjectUtil.isEmpty(erroro)) {
					ShowMsg(erroro);
					return strJson;
				}
				hmParam.put("noticeid", id);
				strJson = NetworkUtil.post("/notice/saveNoticeSDO.do", hmParam);
				error = CommonUtil.isDataError(strJson);
				if (!ObjectUtil.isEmpty(error)) {
					ShowMsg(error);
					return strJson;
				}
				Map<String, String> hmParamnew = null;
				String url = null;
				url = "/notice/getNoticeInfoSDO.do";
				hmParamnew = new HashMap<String, String>();
				hmParamnew = ObjectUtil.ObjToMap(user);			
				// This request sends the key "noticeId", unlike the "noticeid" key used by the
				// save call above.
				hmParamnew.put("noticeId", id);	
				String strJsonnew = null;
				strJsonnew = NetworkUtil.post(url, hmParamnew);
				String errornew = CommonUtil.isDataError(strJsonnew);
				// Returns the fetch error without calling ShowMsg here; onPostExecute runs
				// isDataError on it and shows the message.
				if (!ObjectUtil.isEmpty(errornew)) {
					return strJsonnew;
				}
				Object obj[] = ObjectUtil.jsonToObj(
						strJsonnew, Notice_info.class);
				for (int j = 0; j < obj.length; j++) {
					db.insert("NOTICE_INFO",obj[j],user.getUser_id());
				}
				db.commit();
			}catch (Exception e) {
				e.printStackTrace();
				db.rollback();
				return "系统异常";
			}finally {
				db.close();
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (null != dialog) {
				dialog.dismiss();
			}
			// On success strJson is the save response, not the fetched JSON, so the success dialog
			// depends on that response passing isDataError.
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Returns to the previous screen instead of opening the detail view as the
						// edit path does.
						Configuration.LIST_ACTIVITY.remove(testActivity.this);
						finish();
					}
				};
				alertDialog("发布公告成功，请确认！",
						onclick);

			}
		}
	}
	
	
}
