/*
 * Shows one residential community's details in read-only fields. onCreate binds the views, reads
 * the current user and the "sectId" extra, shows a blocking progress dialog and starts
 * DataProcessTask. In the background, users whose department type is "01" first sync SECT rows
 * from the server inside a transaction and read them back; everyone else gets a local query by
 * user id and sect id. The loader stores the row in sectInfo and returns an error text, or "" on
 * success. onPostExecute closes the dialog and either shows that text or fills every field from
 * sectInfo.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.base.LoadData;
import com.obsato.code.CodesItem;
import com.obsato.data.SectDataClass;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 小区基本信息详情
 */
public class CommunityBaseInfoDetailActivity extends BaseActivity {
	// 获取控件
	// 标题
	TextView tvTitle;
	// 重新查询按钮
	Button btnSelection; 
	// 小区名称
	TextView tvCommunityName; 
	// 物业公司名称
	TextView tvPropertyCompanyName;
	// 小区地址
	TextView tvCommunityAddr; 
	// 小区分类
	TextView tvCommunityType; 
	// 房屋现状
	TextView tvHouseStatus;
	// 小区代码
	TextView tvCommunityCode;
	// 产权类型
	TextView tvHouseType;
	// 开发建筑面积
	TextView tvBuildArea;
	// 占地面积
	TextView tvOccupyArea;
	// 建筑栋数
	TextView tvBuildingNum;
	// 总户数
	TextView tvFamilyNumber;
	// 维修资金是否召开小区业主大会
	TextView tvIscommunityMeeting;

	// 进度条
	ProgressDialog dialog;

	DataProcessTask dpt = null;
	String sect_id="";
	User user = null;
	/**
	 * The background loaders overwrite this, and onPostExecute reads it after they finish.
	 */
	private SectDataClass sectInfo = new SectDataClass();

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communitybaseinfodetail);
		
		// Adds this screen to the shared activity list held in Configuration.
		Configuration.LIST_ACTIVITY.add(this);
		
		// 初始化界面控件
		InitView();
		
		// The user must be loaded before the task starts: the execute call and both loaders
		// dereference it.
		user = getUser_2();
		
		Intent intent = getIntent();
		String sectId = intent.getStringExtra("sectId");

		// The dialog is indeterminate and blocks the screen until onPostExecute dismisses it.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		
		dpt = new DataProcessTask();
		// The argument order matters: doInBackground reads the sect id as params[0] and the user
		// id as params[1].
		dpt.execute(sectId, user.getUser_id());
		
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
		tvTitle.setText("小区基本信息详情");
		
		// 重新查询按钮
		btnSelection = (Button) findViewById(R.id.btn_selection);
		
		// 小区名称
		tvCommunityName = (TextView) findViewById(R.id.tv_communityname);
		
		// 物业公司名称
		tvPropertyCompanyName = (TextView) findViewById(R.id.tv_propertycompanyname);
		
		// 小区地址
		tvCommunityAddr = (TextView) findViewById(R.id.tv_communityaddr);
		
		// 小区分类
		tvCommunityType = (TextView) findViewById(R.id.tv_communitytype);
		
		// 房屋现状
		tvHouseStatus = (TextView) findViewById(R.id.tv_housestatus);
		
		// 小区代码
		tvCommunityCode = (TextView) findViewById(R.id.tv_communitycode);
		
		// 产权类型
		tvHouseType = (TextView) findViewById(R.id.tv_housetype);
		
		// 开发建筑面积
		tvBuildArea = (TextView) findViewById(R.id.tv_buildarea);
		
		// 占地面积
		tvOccupyArea = (TextView) findViewById(R.id.tv_occupyarea);
		
		// 建筑栋数
		tvBuildingNum = (TextView) findViewById(R.id.tv_buildingnum);
		
		// 总户数
		tvFamilyNumber = (TextView) findViewById(R.id.tv_familynumber);
		
		// 维修资金是否召开小区业主大会
		tvIscommunityMeeting = (TextView) findViewById(R.id.tv_iscommunitymeeting);
	}

	/**
	 * sqlEscapeString quotes each value and escapes embedded quotes. String.valueOf turns a null
	 * id into the literal text "null". This loader always returns "", so onPostExecute takes the
	 * success path.
	 */
	private String LoadData(String sectId,  String user_id) {
		BaseDao<SectDataClass> bd = new BaseDao<SectDataClass>(this);

		StringBuffer sql = new StringBuffer();
		sql.append("select * from SECT  where user_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(user_id)));
		sql.append(" and sect_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(sectId)));

		sectInfo = bd.queryEntity(SectDataClass.class, sql.toString());

		bd.close();
		
		return "";

	}
	/**
	 * Ignores the sect id: it matches rows by the user id with "web" appended, and returns "系统异常"
	 * after a rollback when anything throws.
	 */
	private String LoadDataYz() {
		BaseDao<SectDataClass> db = null;
		try {
			db = new BaseDao<SectDataClass>(this);
			db.beginTransaction();
			
			Map<String, String> hmParam = new HashMap<String, String>();
			// Replaces the empty map created above with the user's fields, which become the
			// request parameters.
			hmParam = ObjectUtil.ObjToMap(user);
			
			// For user id "u1" this gives where user_id = 'u1web'. The same key is passed to the
			// sync call and reused for the read-back.
			String where = " where user_id = '" + user.getUser_id() + "web'";
			String url = "/sectInfo/XiaoQuInfoSDO.do";
			LoadData.LoadDataToInfo(user.getUser_id()+"web", "sect", where, hmParam,
					SectDataClass.class, url, db);
			
			StringBuffer sql = new StringBuffer();
			sql.append("select * from SECT  ").append(where);
			// Reads inside the same transaction, before commit, so it sees the rows the sync just
			// wrote.
			sectInfo = db.queryEntity(SectDataClass.class, sql.toString());
			
			db.commit();
		} catch (Exception e) {
			e.printStackTrace();
			db.rollback();
			return "系统异常";
		} finally {
			db.close();
		}
		
		return "";
		
	}
	
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String strJson = "";

			// Department type "01" selects the server sync path.
			if ("01".equals(user.getDeptType())) {
				strJson = LoadDataYz();
			}else{
				String sectId = params[0];
				String user_id = params[1];
				strJson = LoadData(sectId, user_id);
			}

			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// 关闭进度条
			if (dialog != null) {
				dialog.dismiss();
			}

			// Any non-empty result is an error message shown to the user, and the fields are left
			// unfilled.
			if (!ObjectUtil.isEmpty(result)) {
				alertDialog(result);
				return;
			}else{
		
				tvCommunityName.setText(sectInfo.getSt_name_frst());
				
				// 物业公司名称
				tvPropertyCompanyName.setText(sectInfo.getCsp_name());
				
				// 小区地址
				tvCommunityAddr.setText(sectInfo.getSt_addr_frst());
				
				// 小区分类
				tvCommunityType.setText(CodesItem.getValue(CodesItem.SectType, sectInfo.getSect_type()));
				
				// 房屋现状
				tvHouseStatus.setText(CodesItem.getValue(CodesItem.HouCurrStat, sectInfo.getSect_curr_stat()));
				
				// 小区代码
				tvCommunityCode.setText(sectInfo.getSt_code());
				
				// 产权类型
				if (!"01".equals(user.getDeptType())) {
					// Property type is decoded with a different code table for department type
					// "01", matching the loader branch.
					tvHouseType.setText(CodesItem.getValue(CodesItem.StKind, sectInfo.getSt_kind()));
				}else{
					tvHouseType.setText(CodesItem.getValue(CodesItem.StKindwxzj, sectInfo.getSt_kind()));
				}
				
				// 开发建筑面积
				tvBuildArea.setText(StringUtil.format2Decimal(sectInfo.getSt_cnst_area()));
				
				// 占地面积
				tvOccupyArea.setText(StringUtil.format2Decimal(sectInfo.getSt_land_area()));
				
				// 建筑栋数
				tvBuildingNum.setText(sectInfo.getSt_tot_builds());
				
				// 总户数
				tvFamilyNumber.setText(sectInfo.getSt_tot_hous());
				
				// Shows "否" unless hoc_id is non-empty and not "0". For example, null or "0" gives
				// "否", while "12" gives "是".
				String ism = "否";
				if(!ObjectUtil.isEmpty(sectInfo.getHoc_id())) {
					if(!"0".equals(sectInfo.getHoc_id())) {
						ism = "是";
					}
				}
				// 是否召开小区业主大会
				tvIscommunityMeeting.setText(ism);
				
			}
			
		}

	}
	

}
