/*
 * Shows the details of one property-service company. onCreate reads the "cspId" intent extra,
 * shows a blocking progress dialog and starts DataProcessTask, then binds the TextViews. Binding
 * after execute still works, because onPostExecute runs on the main thread only after onCreate
 * returns. The task picks one of two loaders by the user's department type; each one syncs the
 * local csp table through LoadData.LoadDataToInfo inside a transaction and reads the row back into
 * cspInfo. onPostExecute dismisses the dialog, alerts any returned text and fills the views unless
 * cspInfo is null.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.base.LoadData;
import com.obsato.code.CodesItem;
import com.obsato.data.Csp;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/*****************************************************************
 * 物业公司信息
 * 
 ******************************************************************/
public class PropertyCompanyInfoActivity extends BaseActivity {

	Button btnSelection;
	TextView tvTitle;

	TextView tvPropertyCompanyName;
	TextView tvPropertyCompanyRegArea;
	TextView tvPropertyCompanyAddr;
	TextView tvPropertyCompanyQualification;
	TextView tvPropertyCompanyPerson;
	TextView tvPropertyCompanyPhone;

	ProgressDialog dialog;
	// 异步加载数据类
	DataProcessTask dpt = null;
	User user = null; 
	/**
	 * Starts as an empty Csp and is overwritten by whichever loader runs; it is written on the
	 * background thread and read in onPostExecute.
	 */
	private Csp cspInfo = new Csp();

	/** 页面初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_propertycompanyinfo);
		Configuration.LIST_ACTIVITY.add(this);

		user = this.getUser_2();
		// When the extra is absent this is null, and String.valueOf in LoadData then writes the
		// text "null" into the where clause.
		String cspId = getIntent().getStringExtra("cspId");

		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...",
				true);
		dpt = new DataProcessTask();
		dpt.execute(cspId);

		InitView();
	}

	/** 界面控件初始化 */
	private void InitView() {
		InitBottomAction();
		// 设置返回按钮控件的检测
		btnBack();

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("物业公司信息");

		tvPropertyCompanyName = (TextView) findViewById(R.id.tv_propertycompanyname);
		tvPropertyCompanyRegArea = (TextView) findViewById(R.id.tv_propertycompanyregarea);
		tvPropertyCompanyAddr = (TextView) findViewById(R.id.tv_propertycompanyaddr);
		tvPropertyCompanyQualification = (TextView) findViewById(R.id.tv_propertycompanyqualification);
		tvPropertyCompanyPerson = (TextView) findViewById(R.id.tv_propertycompanyperson);
		tvPropertyCompanyPhone = (TextView) findViewById(R.id.tv_propertycompanyphone);
	}

	/**
	 * Returns the error text from the sync step, or "" on success or on an exception, which the
	 * task passes to onPostExecute.
	 */
	private String LoadData(String csp_id) {
		BaseDao<Csp> db = null;

		try {
			db = new BaseDao<Csp>(this);
			db.beginTransaction();
			StringBuffer sbWhere = new StringBuffer();
			// sqlEscapeString quotes the value and doubles inner quotes, so an id of 12 gives
			// where csp_id = '12'.
			sbWhere.append("where csp_id = ").append(
					DatabaseUtils.sqlEscapeString(String.valueOf(csp_id)));

			Map<String, String> hmConStr = new HashMap<String, String>();
			// The user's fields become the request parameters, with csp_id added so the server can
			// select the company.
			Map<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("csp_id", csp_id);
			String url = "/baseinfo/getCspSDO.do";

			String strError = "";
			strError = LoadData.LoadDataToInfo(user.getUser_id(), "csp",
					sbWhere.toString(), hmParam, Csp.class, url, db);

			// 加载出错时回滚并返回错误信息
			if (!ObjectUtil.isEmpty(strError)) {
				db.rollback();
				return strError;
			}

			StringBuffer sql = new StringBuffer();
			sql.append("select * from csp ").append(sbWhere);
			// Reads the row back inside the same transaction, so it sees what the sync just wrote.
			cspInfo = db.queryEntity(Csp.class, sql.toString());
			db.commit();

			return "";
		} catch (Exception err) {
			err.printStackTrace();
			db.rollback();
			return "";
		} finally {
			// Runs on every return path, including the early error returns.
			db.close();
		}
	}

	/**
	 * Looks the company up by the user rather than by cspId; a user id of u1 gives where USER_ID=
	 * 'u1web'.
	 */
	private String LoadDatayz() {

		BaseDao<Csp> db = null;
		try {
			db = new BaseDao<Csp>(this);
			db.beginTransaction();

			Map<String, String> hmConStr = new HashMap<String, String>();
			Map<String, String> hmParam = ObjectUtil.ObjToMap(user);
			String whereClause = "where USER_ID= "
					+ DatabaseUtils.sqlEscapeString(user.getUser_id() + "web");
			String url = "/sectInfo/getCSPInfoSDO.do";

			String strError = "";
			strError = LoadData.LoadDataToInfo(user.getUser_id() + "web", "csp",
					whereClause, hmParam, Csp.class, url, db);

			// 加载出错时回滚并返回错误信息
			if (!ObjectUtil.isEmpty(strError)) {
				db.rollback();
				return strError;
			}

			StringBuffer sql = new StringBuffer();
			sql.append("select * from csp ").append(whereClause);
			cspInfo = db.queryEntity(Csp.class, sql.toString());
			// Returns the message before commit; the finally block still closes the database.
			if (cspInfo == null) {
				return "没有物业公司信息";
			}
			db.commit();

			return "";
		} catch (Exception err) {
			err.printStackTrace();
			db.rollback();
			return "";
		} finally {
			db.close();
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... arg0) {
			String strJson = "";
			// Only the code "01" uses the user-based loader; any other value, including null, uses
			// the id passed to execute.
			if ("01".equals(user.getDeptType())) {
				strJson = LoadDatayz();
			} else {
				strJson = LoadData(arg0[0]);
			}
			
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			// The alert does not stop the method, so a non-null cspInfo is still shown after an
			// error message.
			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
			}

			if (cspInfo == null) {
				return;
			}

			tvPropertyCompanyName.setText(cspInfo.getCsp_name());
			tvPropertyCompanyRegArea.setText(cspInfo.getHp_name());
			tvPropertyCompanyAddr.setText(cspInfo.getCsp_addr());
			// The stored qualification code is turned into display text through the
			// CspQualifyLevel code table.
			tvPropertyCompanyQualification.setText(CodesItem.getValue(
					CodesItem.CspQualifyLevel,
					cspInfo.getCsp_ent_qualification()));
			tvPropertyCompanyPerson.setText(cspInfo.getCsp_contacter());
			tvPropertyCompanyPhone.setText(cspInfo.getCsp_tel());

		}
	}
}
