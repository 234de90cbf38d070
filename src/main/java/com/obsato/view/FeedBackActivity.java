/*
 * Collects a feedback text, a contact phone and a contact name, rejects any empty one, asks for
 * confirmation, then posts them together with the user's fields from a background task. onClick
 * copies the three inputs into fields, and DataProcessTask later reads those fields on its thread.
 * On a usable response a dialog reports success, and its button removes the activity from
 * Configuration.LIST_ACTIVITY and finishes it. Otherwise the error text is shown as a message.
 */
package com.obsato.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	EditText contentidea, contactstel, contactsname;
	Button btnSelection, btn_addwaterfull;
	ProgressDialog dialog;
	DataProcessTask dpt = null;
	String contentIdea_val = "", contactsTel_val = "",
			contactsName_val = "";
	TextView tvTitle;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置内容显示
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// 放入Activity队列
		Configuration.LIST_ACTIVITY.add(this);

		user = getUser_2();

		InitView();
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("意见反馈");
		contentidea = (EditText) findViewById(R.id.contentidea);
		contactstel = (EditText) findViewById(R.id.contactstel);
		contactsname = (EditText) findViewById(R.id.contactsname);
		btnSelection = (Button) findViewById(R.id.btn_selection);
		btn_addwaterfull = (Button) findViewById(R.id.btn_addwaterfull);
		// Only this button has a listener, so onClick does not check which view was clicked.
		btn_addwaterfull.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Read on every click before validation; the confirm button later sends these same field
		// values.
		contentIdea_val = contentidea.getText().toString();
		contactsTel_val = contactstel.getText().toString();
		contactsName_val = contactsname.getText().toString();

		AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackActivity.this);

		// Checked in order content, phone, name; only the first missing one is reported.
		if (ObjectUtil.isEmpty(contentIdea_val)) {
			alertDialog("反馈内容必须填写!");
		} else if (ObjectUtil.isEmpty(contactsTel_val)) {
			alertDialog("联系方式必须填写!");
		} else if (ObjectUtil.isEmpty(contactsName_val)) {
			alertDialog("联系人必须填写!");
		} else {
			// 设置对话框内容
			builder.setMessage("确定要反馈意见？");
			// 设置Title的内容
			builder.setTitle("提示");
			// 设置一个PositiveButton
			builder.setPositiveButton("确认",

			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {

					// 加载动画
					dialog = ProgressDialog.show(FeedBackActivity.this,
							"请等待...", "正在加载数据，请稍候...", true);
					DataProcessTask dptr = new DataProcessTask();
					dptr.execute();

				}
			});

			// 设置一个NegativeButton
			builder.setNegativeButton("取消",

			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This parameter hides the progress-dialog field, so only the confirmation box
					// is dismissed.
					dialog.dismiss();
				}
			});
			// 创建并显示提示框
			builder.create().show();
		}

	}

	// 异步方式保存数据
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			// 构造参数列表
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			Log.d("tt", contentIdea_val);
			hmParam.put("ContentIdea", contentIdea_val);
			hmParam.put("ContactsTel", contactsTel_val);
			hmParam.put("ContactsName", contactsName_val);
			// 构造url
			String strUrl = "/feedback/saveFeedSDO.do";
			// 执行POST方法
			String strJson = NetworkUtil.post(strUrl, hmParam);
			return strJson;
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			// 关闭滚动
			if (dialog != null)
				dialog.dismiss();

			// 判断网络数据是否异常
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else{
				alertDialog("意见反馈成功，请确认！", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Removed from the shared list before finishing so the list no longer
						// holds this finished screen.
						Configuration.LIST_ACTIVITY.remove(FeedBackActivity.this);
						FeedBackActivity.this.finish();
					}
				});
			}
		}
	}
}
