/*
 * Shows the details of one notice chosen on the list screen. onCreate reads the "noticeid" extra
 * and starts a background task, whose LoadData looks up the matching NOTICE_INFO row for the
 * current user. onPostExecute then fills the text views, or shows a dialog if LoadData returned
 * error text. The edit button is hidden at start; its handler asks for confirmation and then opens
 * ReleaseNoticeActivity for the loaded notice.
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
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Notice_info;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;

/*
 * 公告动态信息详情
 */
public class BulletinInfoDetailActivity extends BaseActivity {

	TextView tvTitle;
	Button btnSelection;
	Button btn_edit;
	TextView tvNewsType;
	TextView tvNewsLogo;
	TextView tvPublishUserName;
	TextView tvPublishTime;
	TextView tvContent;
	ProgressDialog dialog;
	User user;
	DataProcessTask dpt = null;
	/**
	 * Starts as an empty object and is replaced by the result of the query in LoadData; the edit
	 * handler and onPostExecute read it.
	 */
	private Notice_info notice_info = new Notice_info();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulletininfodetail);
		Configuration.LIST_ACTIVITY.add(this);
		// 获取个人信息
		user = getUser_2();
		// Only the notice id is read; it goes into the query as a quoted literal.
		String	noticeid=getIntent().getStringExtra("noticeid");
		btn_edit = (Button)findViewById(R.id.btn_edit);
			// Hidden before InitView attaches its listener, so the edit dialog can only open if
			// the button is made visible.
			btn_edit.setVisibility(View.GONE);
		InitView();
		// Dismissed in onPostExecute whether the load succeeds or fails.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		dpt.execute(new String[] {noticeid});
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("公告详情信息");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		btn_edit.setOnClickListener(new Button.OnClickListener(){
			 public void onClick(View view){  			
			        //定义对话框
			        AlertDialog.Builder builder=new AlertDialog.Builder(BulletinInfoDetailActivity.this);
			        //设置对话框内容
			        builder.setMessage("确定要修改该公告吗？");
			        //标题
			        builder.setTitle("提示");
			        // On confirm, opens the release screen for this notice; "0" is passed as
			        // fabuoredit and the user's dept code is passed under the key "depttype".
			        builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){
			        //确定对应的事件
			           public void onClick(DialogInterface arg0, int arg1){							   
			        	   						Intent intentD = new Intent(BulletinInfoDetailActivity.this,ReleaseNoticeActivity.class);										
												intentD.putExtra("noticeid", notice_info.getNotice_id());
												intentD.putExtra("depttype", user.getDeptCode());
												intentD.putExtra("fabuoredit", "0");
												startActivity(intentD);			
			        
			      }		
			  });
			 
			  builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			        public void onClick(DialogInterface dialog, int which){
			            //取消时对应的事件
			            dialog.dismiss();
			        }
			    });
			    builder.create().show();
			} 
		});
		tvNewsLogo = (TextView) findViewById(R.id.tv_newslogo);
		tvNewsType = (TextView) findViewById(R.id.tv_newstype);
		tvPublishTime = (TextView) findViewById(R.id.tv_publishtime);
		tvPublishUserName = (TextView) findViewById(R.id.tv_publishusername);
		tvContent = (TextView) findViewById(R.id.tv_content);
	}

	/**
	 * Returns an empty string on success and "系统异常" if the query throws; the DAO is closed in both
	 * cases.
	 */
	private String LoadData(String noticeid) {
		BaseDao<Notice_info> db = new BaseDao<Notice_info>(this);
		try {
			// 执行具体的数据装载任务
			StringBuffer sql = new StringBuffer();
			sql.append("select * from  NOTICE_INFO where user_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(user.getUser_id())));
			// Filtering on both the user id and the notice id limits the lookup to this user's
			// copy; a null id becomes the literal 'null'.
			sql.append(" and notice_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(noticeid)));
			notice_info = db.queryEntity(Notice_info.class, sql.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "系统异常";
		} finally {
			db.close();
		}
		return "";
	}

	// 访问网络使用异步
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		// 可变长的输入参数，与AsyncTask.exucute()对应
		protected String doInBackground(String... params) {
			// 准备参数
			String noticeid = params[0];
			String strJson = LoadData(noticeid);
			return strJson;
		}

		// 这里的result参数就是上面doInBackground执行后的返回值
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// 根据返回数据加载页面
			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
				
			} else {
				tvPublishUserName.setText(notice_info.getRole_name());
				tvPublishTime.setText(new StringBuilder().append(DateUtil.formatFromDB(notice_info.getRelease_date())).append(" ").append(DateUtil.formatTimeFromDB(notice_info.getRelease_time())).toString());
				// Turns the stored notice type code into its display text through CodesItem.
				tvNewsType.setText(CodesItem.getValue(CodesItem.NoticeType, notice_info.getNotice_type()));
				tvContent.setText(notice_info.getNotice_content());
			}
		}
	}
}
