/*
 * Lets the user publish a new notice or edit an existing one, as chosen by the "fabuoredit" intent
 * extra. With "0" a background task first reads the notice from the local NOTICE_INFO table,
 * matching both the current user and the notice id, and fills the form. The publish button checks
 * the title, content and type, asks for confirmation, and then runs the create task when the flag
 * is "1" and the edit task for any other value. Both write tasks open a local transaction, call
 * the server, and commit only when the reply is not an error. The click handler stores the form
 * values in fields, and the tasks read those fields; a shared progress dialog field is dismissed
 * in each onPostExecute.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.Notice_info;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;

public class ReleaseNoticeActivity extends BaseActivity {
	
	TextView tvTitle;
	
	
	/**公告id*/
	String noticeid;
	/**标题*/
	String noticename;
	/**内容*/
	String noticecontent;
	/**类型*/
	String noticetype;
	
	//用户对象
	User user;
	
	/**
	 * Load task started in onCreate only in edit mode; it is kept here but never cancelled.
	 */
	DataProcessTask dpt=null;
	Notice_info noticeinfo=new Notice_info();
	
	ProgressDialog dialog;
	
	/**
	 * Filled by LoadData on the background thread and read in DataProcessTask.onPostExecute once
	 * loading has finished.
	 */
	private Notice_info   notice_info=new Notice_info();
	
	/**
	 * "0" means edit an existing notice and "1" means publish a new one; it also selects which
	 * task the confirm button runs.
	 */
	String flag;
	
	/**
	 * Id of the replacement record that the edit task inserts; it is sent to the server as
	 * "new_id".
	 */
	String new_id=null;
	String deptcode;
	String depttype;
	
	/************画面元素******************************/
	/**公告标题*/
	EditText no_gonggaobiaoti;       
	/**公告内容*/
	EditText no_gonggaoneirong;    
	/**普通消息*/
	RadioButton no_common;  
	/**紧急消息*/
	RadioButton no_serious;
	 /**发布按钮     */
    Button btn_addwaterfull ;   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releasenotice);
		
		// 添加到Activity列表里
		com.obsato.util.Configuration.LIST_ACTIVITY.add(this);
		
		Intent intent = getIntent();
		flag=intent.getStringExtra("fabuoredit");	
		// The notice id and department code are read only in edit mode, so noticeid stays null for
		// a new notice.
		if("0".equals(flag)){
			noticeid=intent.getStringExtra("noticeid");
			deptcode=intent.getStringExtra("deptcode");
		}
		user=this.getUser_2();
		
		InitView();
		
		// In edit mode the progress dialog stays up until DataProcessTask.onPostExecute dismisses
		// it.
		if("0".equals(flag)){
			//加载要修改的公告数据
			dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
			dpt=new DataProcessTask();
			String[] strArray = { noticeid };
			dpt.execute(strArray);
		}
		
		
		
	}
	
	
	private void InitView(){
		InitBottomAction();
		btnBack();
		tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText("公告发布");
		
		 no_gonggaobiaoti = (EditText) findViewById(R.id.no_gonggaobiaoti);       
		 no_gonggaoneirong= (EditText) findViewById(R.id.no_gonggaoneirong);    
		 no_common        = (RadioButton) findViewById(R.id.no_common);   
		 no_serious          = (RadioButton) findViewById(R.id.no_serious);   
		 btn_addwaterfull                  = (Button) findViewById(R.id.btn_addwaterfull);

	     
	     
	     // 发布按钮动作
	     btn_addwaterfull.setOnClickListener(new Button.OnClickListener() {
	         @Override
	         public void onClick(View v) {
 	        	 
 	        	AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseNoticeActivity.this); 
	        	// The form is copied into fields here, because the background tasks read these
	        	// fields and not the widgets.
	        	noticename=no_gonggaobiaoti.getText().toString();
	        	noticecontent=no_gonggaoneirong.getText().toString();
					// If neither button is checked, noticetype keeps its earlier value, but the
					// check below rejects that case before anything is sent.
					if(no_common.isChecked()){
					    	noticetype=CodesItem.getCode(CodesItem.NoticeType,"普通消息");
					    }else if(no_serious.isChecked()){
					    	noticetype=CodesItem.getCode(CodesItem.NoticeType,"紧急消息");
					    }
				if (ObjectUtil.isEmpty(noticename)) {
						alertDialog("公告名称必须填写!");
					} else if (ObjectUtil.isEmpty(noticecontent)) {
						alertDialog("公告内容必须填写!");
					} else if (!no_serious.isChecked()&&!no_common.isChecked()) {
						alertDialog("请选择公告类型!");
					} else {
						builder.setMessage("确定要发布该公告？");  
						builder.setTitle("提示");  
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
					                public void onClick(DialogInterface arg0, int arg1) {  
					                	// "1" creates a new notice; any other value, including a
					                	// missing extra, replaces the notice loaded for editing.
					                	if("1".equals(flag)){
					                		dialog = ProgressDialog.show(ReleaseNoticeActivity.this, "请等待...", "正在加载数据，请稍候...", true);
					                		DataProcessTaskQuRen dptr=new DataProcessTaskQuRen();
						                	String[] strArray = { noticename,noticecontent,noticetype };
						                	dptr.execute(strArray);
									    }else{
									    	
									    	dialog = ProgressDialog.show(ReleaseNoticeActivity.this, "请等待...", "正在加载数据，请稍候...", true);
									    	DataProcessTaskEdit dptr=new DataProcessTaskEdit();
						                	String[] strArray = { noticeid,noticename,noticecontent,noticetype };
						                	dptr.execute(strArray);
									        
									    } 
					                }  
					            });  
							        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
							          
							            public void onClick(DialogInterface dialog, int which) {  
							            
							                dialog.dismiss();  
							            }  
							        });  
							        builder.create().show();  
							    
							        				
					 }	
	         }
	     });
	     
	    
	}
	
	/**
	 * SQL字符串值中的单引号转义
	 */
	private static String escapeSql(Object value) {
		// A null value stays null and is not quoted.
		if (value == null) {
			return null;
		}
		// Doubles each single quote so it stays inside the quoted SQL literal, e.g. O'Brien
		// becomes O''Brien.
		return value.toString().replace("'", "''");
	}
	
	/**
	 * Returns an empty string on success and "系统异常" on any exception; the caller treats an empty
	 * result as success and reads the loaded row from notice_info.
	 */
	private String LoadData(String noticeid) {
		BaseDao<Notice_info> db = new BaseDao<Notice_info>(this);
		try {
			StringBuffer sql = new StringBuffer();
			//取得公告信息
    		sql.append("select * from  NOTICE_INFO where user_id = ")
    				.append("'").append(escapeSql(user.getUser_id())).append("'");
    		sql.append(" and notice_id = ").append("'").append(escapeSql(noticeid)).append("'");
    		notice_info=db.queryEntity(Notice_info.class, sql.toString());	
		} catch (Exception e) {
			e.printStackTrace();
			return "系统异常";
		} finally {
			// Runs on both paths, so the database is closed even when the query throws.
			db.close();
		}
		return "";
	}
	
	/**
	 * 执行请求及 访问
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		
		protected String doInBackground(String... params) {
			//异步数据请求
			String noticeid = params[0];
			//调用数据处理
			String strJson = LoadData(noticeid);
			return strJson;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			//请求完成
			/// 关闭数据
    		if (dialog!=null){
    			dialog.dismiss(); //关闭ProgressDialog
    		}
    		
    		// The type is compared with the code for "普通消息"; any other stored type, including
    		// null, checks the urgent button.
    		if( ObjectUtil.isEmpty(result)){
    			if(CodesItem.getCode(CodesItem.NoticeType,"普通消息" ).equals(notice_info.getNotice_type())){
    		    	 no_common.setChecked(true);
    		     }else{
    		    	 no_serious.setChecked(true); 
    		     }
    			no_gonggaoneirong.setText(notice_info.getNotice_content()); 
    	    	no_gonggaobiaoti.setText(notice_info.getNotice_name());
    		}else {
				//请求错误
				alertDialog(result);
		    }
		}
	}

	

		/**
		 * 执行请求及 访问
		 */
		public class DataProcessTaskEdit extends AsyncTask<String, Integer, String> {
			@Override
			protected String doInBackground(String... param) {
				String strJson = null;
				
					// The request holds the user's fields plus the old notice id, title, content
					// and type.
					HashMap<String, String> hmParam = new HashMap<String, String>();
					hmParam = ObjectUtil.ObjToMap(user);
					hmParam.put("noticeid", noticeid);
					hmParam.put("noticename",noticename );
					hmParam.put("noticecontent",noticecontent );
					hmParam.put("noticetype",noticetype );
					
					BaseDao<Notice_info> db = new BaseDao<Notice_info>(ReleaseNoticeActivity.this);
					try {
						StringBuffer sql = new StringBuffer();
						//删除原公告后重新插入
						db.beginTransaction();
						
						sql.append("delete from  NOTICE_INFO where  notice_id ='").append(escapeSql(noticeid)).append("'");
						   db.execute(sql.toString());  
						   
						   // getKey returns either a new id or an error text; a non-empty
						   // isDataError result means the error text becomes the task result.
						   new_id = NetworkUtil.getKey();
							String error1 = CommonUtil.isDataError(new_id);
							if(!ObjectUtil.isEmpty(error1)){
								strJson = new_id;
				    		}else{
				    		   Notice_info notice_info=new Notice_info();
				    		   notice_info.setDept_type(user.getDeptType());
				    		   notice_info.setNotice_content(noticecontent);
				    		   notice_info.setNotice_id(new_id);
				    		   notice_info.setNotice_name( noticename);
				    		   notice_info.setNotice_type(noticetype );
				    		   notice_info.setOperid_name(user.getCurrUserName());
				    		   notice_info.setOrg_id(user.getDeptCode());
				    		   notice_info.setRelease_date(DateUtil.getSysDate());
				    		   notice_info.setRelease_time(DateUtil.getSysTime());
				    		   notice_info.setRole_name(user.getRoleName());
				    		   notice_info.setTe_operid(user.getUser_id());   
				    		   
				    		   // The local row is inserted before the server call; the error check
				    		   // below undoes it if the post fails.
				    		   db.insert("NOTICE_INFO", notice_info, user.getUser_id());

				    		hmParam.put("new_id", new_id);		   	
							// The server receives the old id as "noticeid" and the replacement id
							// as "new_id".
							strJson = NetworkUtil.post("/notice/saveNoticeSDO.do", hmParam);
							
				    		}
					       // Also covers a failed getKey, because strJson then holds its error
					       // text, so the delete is rolled back as well.
					       if(!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))){
					    	   db.rollback();
					    	   return strJson;
					       }
					       // Commit is reached only when the server reply carries no error.
					       db.commit();
					    } catch (Exception ex) { 
					       db.rollback();
					       ex.printStackTrace();
					       return "系统异常";
						} finally {
								db.close();
							}
					return strJson;
			}
			
			@Override
			protected void onPostExecute(String strJson) {
				super.onPostExecute(strJson);
				// 请求完成
				// 关闭数据
				if (dialog != null) {
					dialog.dismiss(); // 关闭ProgressDialog
				}
				
				// 判断是否异常
				String error = CommonUtil.isDataError(strJson);				
				//判断是否有错，有错显示提示
				if (!ObjectUtil.isEmpty(error)) {
					// An error keeps the user on this screen with the entered values intact.
					ShowMsg(error);				
				} else { 
	    			// Confirming opens the notice list, removes this activity from the shared
	    			// list, and finishes it.
	    			DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener(){
	    				@Override
	    				public void onClick(DialogInterface arg0, int arg1) {
	    					Intent intent = new Intent();
	    					intent.setClass(ReleaseNoticeActivity.this, BulletinInfoActivity.class);//跳转到公告列表
	    					startActivity(intent);	
	    					Configuration.LIST_ACTIVITY.remove(ReleaseNoticeActivity.this);		
	    						finish();
	    					
	    									
	    				}
	    			};
	    			
	    				alertDialog("公告修改成功，请确认！", onclick);
	    	          
	    		}	    			    
			}
		}
  
		/**
		 * 执行请求及 访问
		 */
		public class DataProcessTaskQuRen extends AsyncTask<String, Integer, String> {
			@Override
			protected String doInBackground(String... param) {
				// Creation asks the server to save the notice first, then fetches the stored
				// notice back by its id and copies it into the local table.
				BaseDao<Notice_info> db = new BaseDao<Notice_info>(ReleaseNoticeActivity.this);
				try {	
					String strJson = null;
					
					HashMap<String, String> hmParam = new HashMap<String, String>();
					hmParam = ObjectUtil.ObjToMap(user);
					hmParam.put("noticename",noticename );
					hmParam.put("noticecontent",noticecontent );
					hmParam.put("noticetype",noticetype );
					
					db.beginTransaction();
					   String id = NetworkUtil.getKey();       
						String erroro = CommonUtil.isDataError(id);
						if(!ObjectUtil.isEmpty(erroro)){
							// A failed key request turns into an error result, and the commit
							// below then writes nothing.
							strJson = id;
			    		}else{	
						   hmParam.put("noticeid", id);
			    		   
						strJson = NetworkUtil.post("/notice/saveNoticeSDO.do", hmParam);
						String error = CommonUtil.isDataError(strJson);
						// Only a successful save is followed by the fetch, so a server rejection
						// leaves the local table untouched.
						if(ObjectUtil.isEmpty(error)){
							 HashMap<String, String> hmParamnew=new HashMap<String, String>();
							 hmParamnew = ObjectUtil.ObjToMap(user);
							 hmParamnew.put("noticeId", id);
							 String url="/notice/getNoticeInfoSDO.do";
							 String strJsonnew=NetworkUtil.post(url, hmParamnew);
							 String errornew=CommonUtil.isDataError(strJsonnew);
							if(!ObjectUtil.isEmpty(errornew)){
								db.rollback();
								return strJsonnew;
							}
							// The reply may convert to several objects, and each one is inserted
							// under the current user id.
							Object[] obj=ObjectUtil.jsonToObj(strJsonnew, Notice_info.class);
							for (int j = 0; j< obj.length; j++){
								 db.insert("NOTICE_INFO", obj[j], user.getUser_id());							 
							}
							// "1" is the success marker that onPostExecute checks before showing
							// the confirmation.
							strJson="1";
						}			    	
			    	}
					// Also reached when the save returned an error; in that case no local rows
					// were written and the error text is returned.
					db.commit();
					return strJson;
								} catch (Exception ex) {
									ex.printStackTrace();
									db.rollback();
									return "系统异常";
								} finally {
									db.close();
								}	
			}
			
			@Override
			protected void onPostExecute(String strJson) {
				super.onPostExecute(strJson);
				// 请求完成
				// 关闭数据
				if (dialog != null) {
					dialog.dismiss(); // 关闭ProgressDialog
				}
				
				// 判断是否异常
				String error = CommonUtil.isDataError(strJson);				
				//判断是否有错，有错显示提示
				if (!ObjectUtil.isEmpty(error)) {
					ShowMsg(error);				
				} else { 
					if("1".equals(strJson)){
		    			DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener(){
		    				@Override
		    				public void onClick(DialogInterface arg0, int arg1) {
		    					// Unlike an edit, a new notice just closes this screen without
		    					// opening the notice list.
		    					Configuration.LIST_ACTIVITY.remove(ReleaseNoticeActivity.this);		
		    						finish();
		    					
		    									
		    				}
		    			};
		    			
		    				alertDialog("发布公告成功，请确认！", onclick);
		    	          }
		    		}	    			    
			}
		
	 }
}
