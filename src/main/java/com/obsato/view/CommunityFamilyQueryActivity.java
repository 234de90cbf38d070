/*
 * Shows the maintenance-fund account of the logged-in user's household. onCreate loads the user,
 * binds the views, shows a progress dialog and starts DataProcessTask with no parameters. In one
 * transaction, doInBackground syncs the owneracctinfo row for the user's hou_fund account from the
 * server and reads it back into the shared edc field. It returns an empty string on success or a
 * message to show. onPostExecute dismisses the dialog, alerts on a message or a null edc, and
 * otherwise fills the views.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.base.LoadData;
import com.obsato.code.CodesItem;
import com.obsato.data.OwnerAcctInfo;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 维修基金信息查询界面
 */
public class CommunityFamilyQueryActivity extends BaseActivity {
	// 获取控件
	// 标题
	TextView tvTitle;
	// 重新查询按钮
	Button btnSelection;
	// 维修资金账号
	TextView tvAccountNumber;
	// 行业代码
	TextView tvInsdustryCode;
	// 建筑面积
	TextView tvBuidingArea;
	// 是否有电梯
	TextView tvIsHaveElevator;
	// 建筑类型
	TextView tvBuidingType;
	// 建筑属性
	TextView tvBuidingProperty;
	// 建造单位已缴(元)
	TextView tvBuildersPay;
	// 购买单位已缴(元)
	TextView tvBuyersPay;
	// 维修资金总余额(元)
	TextView tvTotalRemainMoney;
	// 利息
	TextView tvInterest;
	// 当年汇缴(元)
	TextView tvIncreaseMoney;
	// 续筹(元)
	TextView tvContinueMoney;
	// 缴存提取按钮
	Button btnPayAndGet;
	// 进度条
	ProgressDialog dialog;
	DataProcessTask dpt = null;

	User user = null;

	/**
	 * Replaced in the background with the queryEntity result, which can be null; onPostExecute
	 * checks for that before reading any field.
	 */
	private OwnerAcctInfo edc = new OwnerAcctInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communityfamilyquery);

		Configuration.LIST_ACTIVITY.add(this);

		// Loaded before the task starts, because doInBackground reads the user's hou_fund and
		// user_id.
		user = getUser_2();

		// 初始化界面控件
		InitView();

		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);

		// Runs with no arguments; doInBackground does not read params.
		DataProcessTask dpt = new DataProcessTask();
		dpt.execute();

	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		// 在doInBackground后执行  
	    @Override  
	    protected void onPostExecute(String result) {  
	    	 super.onPostExecute(result);  
	    	// 关闭进度条
			if (dialog != null) {
				dialog.dismiss();
			}

			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
				return;
			}

			// A null edc means no local row matched the account, so no field is read.
			if (edc == null) {
				alertDialog("加载数据失败，请重新尝试！");
				return;
			}
			
			// 加载界面数据
			tvAccountNumber.setText(edc.getOa_hou_fund()); // 维修资金账号
			tvInsdustryCode.setText(edc.getOa_hou_code()); // 行业代码
			tvBuidingArea.setText(edc.getOa_area()+" 平方米"); // 建筑面积
			tvIsHaveElevator.setText(CodesItem.getValue(CodesItem.LiftFlag, edc.getOa_lift_flag())); // 是否有电梯
			tvBuidingType.setText(CodesItem.getValue(CodesItem.HouseUseType, edc.getOa_hou_kind()));
			tvBuidingProperty.setText(CodesItem.getValue(CodesItem.StKind, edc.getOa_hou_type()));
			tvBuildersPay.setText(StringUtil.format2Decimal(edc.getOa_tot_dev_pay())+" 元"); // 建造单位已缴(元)
			tvBuyersPay.setText(StringUtil.format2Decimal(edc.getOa_tot_own_pay())+" 元"); // 购买单位已缴(元)
			// The total is oa_bal plus oa_incr_amt, parsed as doubles, so both must be numeric
			// strings: 1000.5 + 200 passes 1200.5 to format2Decimal. The bracket shows oa_bal on
			// its own.
			tvTotalRemainMoney.setText(StringUtil.format2Decimal(
					Double.valueOf(edc.getOa_bal())+Double.valueOf(edc.getOa_incr_amt())
					)+" 元(含活期余额:"+ StringUtil.format2Decimal(
								edc.getOa_bal())+" 元)"); // 维修资金总余额(元)
			tvInterest.setText(StringUtil.format2Decimal(edc.getOa_interest())+" 元"); // 利息
			tvIncreaseMoney.setText(StringUtil.format2Decimal(
					edc.getOa_incr_amt())+" 元"); // 当年汇缴(元)
			tvContinueMoney.setText(StringUtil.format2Decimal(
					edc.getOa_tot_ra()) + " 元"); // 续筹(元)
	    }  

		@Override
		protected String doInBackground(String... params) {
			String str = "";

			BaseDao<OwnerAcctInfo> db = null;
			try {
				db = new BaseDao<OwnerAcctInfo>(CommunityFamilyQueryActivity.this);
				db.beginTransaction();

				Map<String, String> hmParam = new HashMap<String, String>();
				hmParam = ObjectUtil.ObjToMap(user);

				// Returns before any request when the user has no account; the finally block still
				// closes db.
				if (ObjectUtil.isEmpty(user.getHou_fund())) {
					str = "不存在维修资金帐号";
					return str;
				}

				// The same clause drives both the sync and the local read; account F01 gives "
				// where oa_hou_fund = 'F01'".
				String where = " where oa_hou_fund = '" + user.getHou_fund()+"'";
				String url = "/owneracct/getohouAcctInfoSDO.do";

				// Even when str comes back non-empty, the local row is still read and committed;
				// onPostExecute then shows str instead of the fields.
				str = LoadData.LoadDataToInfo(user.getUser_id(),
						"owneracctinfo", where, hmParam,
						OwnerAcctInfo.class, url, db);

				StringBuffer sql = new StringBuffer();
				sql.append("select * from owneracctinfo ").append(where);

				edc = db.queryEntity(OwnerAcctInfo.class, sql.toString());

				db.commit();
			} catch (Exception e) {
				e.printStackTrace();
				db.rollback();
				return "系统异常";
			} finally {
				db.close();
			}

			return str;
		}

	}

	/**
	 * 初始化界面控件
	 */
	private void InitView() {

		// 初始化底部
		InitBottomAction();
		// 左上方的返回键
		btnBack();

		// 获取控件
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("分户维修资金信息");

		// 重新查询按钮
		btnSelection = (Button) findViewById(R.id.btn_selection);

		tvAccountNumber = (TextView) findViewById(R.id.tv_accountnumber);

		tvInsdustryCode = (TextView) findViewById(R.id.tv_insdustrycode);

		tvBuidingArea = (TextView) findViewById(R.id.tv_buidingarea);

		tvIsHaveElevator = (TextView) findViewById(R.id.tv_ishaveelevator);

		tvBuidingType = (TextView) findViewById(R.id.tv_buidingtype);
		
		tvBuidingProperty = (TextView) findViewById(R.id.tv_buidingproperty);
		
		tvBuildersPay = (TextView) findViewById(R.id.tv_builderspay);
		
		tvBuyersPay = (TextView) findViewById(R.id.tv_buysspay);

		tvTotalRemainMoney = (TextView) findViewById(R.id.tv_totalremainmoney);

		tvInterest = (TextView) findViewById(R.id.tv_interest);

		tvIncreaseMoney = (TextView) findViewById(R.id.tv_increasemoney);

		tvContinueMoney = (TextView) findViewById(R.id.tv_continuemoney);

		// 跳转到缴存提取界面
		btnPayAndGet = (Button) findViewById(R.id.btn_payandget);
		// Opens FlowFundsQueryActivity with no extras.
		btnPayAndGet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommunityFamilyQueryActivity.this,
						FlowFundsQueryActivity.class);
				startActivity(intent);
			}
		});

	}

}
