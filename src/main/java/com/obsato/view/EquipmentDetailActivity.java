/*
 * Shows the details of one repair object. onCreate reads the object id and its kind code from the
 * launching Intent, binds the views, shows a blocking progress dialog and starts DataProcessTask.
 * The task runs LoadData off the UI thread: LoadData picks the columns by kind, queries the
 * current user's row for that id and stores it in m_repair_object. onPostExecute then closes the
 * dialog and either alerts the error text or relabels and fills the shared rows for that kind,
 * hiding the rows it does not use. The user and the views must be ready before the task runs,
 * since both halves of the task depend on them.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.M_repair_object;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;

/**
 * 设备详情
 * ClassName: EquipmentDetailActivity
 */
public class EquipmentDetailActivity extends BaseActivity {

	/**
	 * Value views. Their meaning depends on the kind, because onPostExecute reuses each row for a
	 * different field; for pumps, for example, the model row shows the maintenance unit.
	 */
	TextView tvTitle;// 标题
	Button btnSelection;
	TextView tvEquipmentName;// 设备名称
	TextView tvEquipmentType;// 设备类型
	TextView tvEquipmentBrand;// 设备品牌
	TextView tvEquipmentModel;// 设备型号
	TextView tvEquipmentSetupDate;// 安装日期
	TextView tvEquipmentAddress;// 安装地址
	TextView tvEquipmentMaintenanceCompany;// 维保单位
	
	
	/**
	 * Label views paired with the value views above. onPostExecute rewrites their text for each
	 * kind.
	 */
	TextView tv_einstallsite;// 设备安装位置
	TextView tv_ename;// 设备名称
	TextView tv_etype;// 类型
	TextView tv_ebrand;// 品牌
	TextView tv_eversion;// 型号
	TextView tv_einstalldate;// 安装日期
	TextView tv_eenancecompany;// 维保公司
	
	
	/**
	 * Row containers. onPostExecute sets the rows a kind does not use to View.GONE.
	 */
	LinearLayout ll_eversion;
	LinearLayout ll_ebrand;
	LinearLayout ll_etype;
	LinearLayout ll_einstalldate;
	LinearLayout ll_einstallsite;
	LinearLayout ll_eenancecompany;
	
  
	/**
	 * Both come from the Intent extras. repair_object is compared with the same CodesItem codes in
	 * LoadData and in onPostExecute, so the branches of the two methods must stay in step.
	 */
	String mo_id;
	String repair_object;
	Button btnFundsUse;
	ProgressDialog  dialog;
	DataProcessTask dpt = null;// 异步加载设备详情数据
    boolean dataLoadFlag = true;
    User user = null;
    /**
     * Replaced by the query result in LoadData on the background thread. It is read in
     * onPostExecute, which runs only after doInBackground has returned.
     */
    private M_repair_object m_repair_object = new M_repair_object();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipmentdetail);
		
		Configuration.LIST_ACTIVITY.add(this);
		Intent intent = getIntent(); // 获取从上一页面传递过来的值
		mo_id = intent.getStringExtra("mo_id");
		repair_object = intent.getStringExtra("repair_object");
		// Fetched before the task starts because LoadData filters by this user's id. If user is
		// null, the dereference throws inside LoadData's try block and the screen shows the error
		// text.
		user=getUser_2();
		InitView();// 初始化界面
		
		// 加载资源
		dialog = ProgressDialog.show(this, "请等待...",
				"正在加载数据，请稍候...", true);
		// The order mo_id, repair_object matters: doInBackground reads them by position 0 and 1.
		dpt = new DataProcessTask();
		// 配置异步加载任务的参数和处理逻辑
		dpt.execute(new String[] { mo_id, repair_object });		
	}
	
	/**
	 * Binds every view field. onPostExecute writes into these fields directly, so this must run
	 * before the task is started.
	 */
	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvTitle.setText("设施设备详情");
		btnSelection = (Button) this.findViewById(R.id.btn_selection);
		tvEquipmentName = (TextView) findViewById(R.id.tv_equipmentname);
		tvEquipmentType = (TextView) findViewById(R.id.tv_equipmenttype);
		tvEquipmentBrand = (TextView) findViewById(R.id.tv_equipmentbrand);
		tvEquipmentModel = (TextView) findViewById(R.id.tv_equipmentmodel);
		tvEquipmentSetupDate = (TextView) findViewById(R.id.tv_equipmentsetupdate);
		tvEquipmentAddress = (TextView) findViewById(R.id.tv_equipmentaddress);
		tvEquipmentMaintenanceCompany = (TextView) findViewById(R.id.tv_equipmentmaintenancecompany);
		
		
		tv_ename=(TextView) findViewById(R.id.tv_ename);		
		tv_etype=(TextView) findViewById(R.id.tv_etype);
		tv_ebrand=(TextView) findViewById(R.id.tv_ebrand);
		tv_eversion=(TextView) findViewById(R.id.tv_eversion);
		tv_einstalldate=(TextView) findViewById(R.id.tv_einstalldate);
		tv_einstallsite=(TextView) findViewById(R.id.tv_einstallsite);
		tv_eenancecompany=(TextView) findViewById(R.id.tv_eenancecompany);
		
		ll_eversion=(LinearLayout) findViewById(R.id.ll_eversion);
		ll_etype=(LinearLayout) findViewById(R.id.ll_etype);
		ll_ebrand=(LinearLayout) findViewById(R.id.ll_ebrand);
		ll_einstalldate=(LinearLayout) findViewById(R.id.ll_einstalldate);
		ll_einstallsite=(LinearLayout) findViewById(R.id.ll_einstallsite);
		ll_eenancecompany=(LinearLayout) findViewById(R.id.ll_eenancecompany);
		
		}
	
	/**
	 * 初始化数据
	 * @return 错误消息，成功时为空字符串
	 */
	private  String LoadData(String mo_id, String repair_object){
		// The column list depends on the kind code. Each branch selects exactly the columns that
		// the matching branch in onPostExecute reads through getters, so a new displayed field
		// needs a change in both places.
		StringBuffer sql = new StringBuffer();
		BaseDao<M_repair_object> bd = new BaseDao<M_repair_object>(this);
		try {		
			if (CodesItem.getCode(CodesItem.RepairObject, "电梯")
					.equals(repair_object)) {
				sql.append("select dt_elevator_name,dt_install_date,dt_install_site,dt_type,version,brand,maintenance_unit");
			} else if (CodesItem.getCode(CodesItem.RepairObject, "生活用泵").equals(repair_object)
					|| CodesItem.getCode(CodesItem.RepairObject, "消防用泵").equals(repair_object)) {
				sql.append("select fe_pump_name,fe_install_date,fe_type,brand,fe_water_number,maintenance_unit");
			} else if (CodesItem.getCode(CodesItem.RepairObject, "监控探头").equals(repair_object)) {
				sql.append("select jk_name,jk_site,jk_initall_date,maintenance_unit");
			} else if (CodesItem.getCode(CodesItem.RepairObject, "防盗门").equals(repair_object)) {
				sql.append("select fdm_type,fdm_name,fdm_install_date,fdm_site,maintenance_unit");
			}  else if (CodesItem.getCode(CodesItem.RepairObject, "大门信息").equals(repair_object)) {
				sql.append("select dm_name,dm_site,dm_type,maintenance_unit");
			}  			
			// sqlEscapeString wraps each value in single quotes and doubles any quote inside it.
			// For example, ab'c becomes 'ab''c', so the value cannot end the literal early.
			sql.append(" from M_REPAIR_OBJECT where user_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(user.getUser_id())));
			sql.append(" and mo_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(mo_id)));
			// queryEntity maps the row into a new M_repair_object, which replaces the field.
			m_repair_object = bd.queryEntity(M_repair_object.class, sql.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "系统异常";
		} finally {
			// The DAO is closed on success and on failure alike.
			bd.close();
		}
		// An empty string means success; onPostExecute tests it with ObjectUtil.isEmpty.
		return "";
	}

	// 异步数据加载
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String mo_id = params[0];
			String repair_object = params[1];
			// Despite its name, this holds LoadData's status text, not JSON: empty on success,
			// otherwise the error message.
			String strJson=LoadData(mo_id,repair_object);
			return strJson;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// 加载框处理
			if (dialog != null) {
				// Closed before either outcome is handled, so the dialog goes away on success and
				// on error.
				dialog.dismiss();
			}	
				
			// A non-empty result means LoadData failed, so no values are written into the views.
			if(!ObjectUtil.isEmpty(result)){
				// 提示错误消息
				alertDialog(result);
			}else{
				//向页面填充值
				if (CodesItem.getCode(CodesItem.RepairObject, "电梯")
						.equals(repair_object)) {
					// Elevators keep every row, and each label matches the field shown beside it.
					tv_ename.setText("电梯名称");
					tv_etype.setText("类型");
					tv_ebrand.setText("品牌");
					tv_eversion.setText("型号");
					tv_einstalldate.setText("启用日期");
					tv_einstallsite.setText("安装位置");
					tv_eenancecompany.setText("维保单位(全称)");
					tvEquipmentName.setText(m_repair_object.getDt_elevator_name());
					// The code "01" shows a vertical elevator. Any other value, including null,
					// shows an escalator.
					if("01".equals(m_repair_object.getDt_type())){
						tvEquipmentType.setText("垂直电梯");
					}else{
						tvEquipmentType.setText("自动扶梯");
					}
					tvEquipmentBrand.setText(m_repair_object.getBrand());
					tvEquipmentModel.setText(m_repair_object.getVersion());
					tvEquipmentSetupDate.setText(DateUtil.formatFromDB(m_repair_object.getDt_install_date()));
					tvEquipmentAddress.setText(m_repair_object.getDt_install_site());
					tvEquipmentMaintenanceCompany.setText(m_repair_object.getMaintenance_unit());
				} else if (CodesItem.getCode(CodesItem.RepairObject, "生活用泵").equals(repair_object)
						|| CodesItem.getCode(CodesItem.RepairObject, "消防用泵").equals(repair_object)) {
					// Pumps hide the company row. The model row is relabelled to carry the
					// maintenance unit, and the address row carries the water supply house number.
					ll_eenancecompany.setVisibility(View.GONE);
					tv_ename.setText("水泵名称");
					tv_etype.setText("类型");
					tv_ebrand.setText("生产厂家");
					tv_einstalldate.setText("启用日期");
					tv_einstallsite.setText("供水门牌号");
					tv_eversion.setText("维保单位(全称)");
					tvEquipmentName.setText(m_repair_object.getFe_pump_name());
					// The stored type code is turned into display text through CodesItem.lifeType.
					tvEquipmentType.setText(CodesItem.getValue(CodesItem.lifeType, m_repair_object.getFe_type()));
					tvEquipmentBrand.setText(m_repair_object.getBrand());
					tvEquipmentSetupDate.setText(DateUtil.formatFromDB(m_repair_object.getFe_install_date()));
					tvEquipmentAddress.setText(m_repair_object.getFe_water_number());
					tvEquipmentModel.setText(m_repair_object.getMaintenance_unit());
				} else if (CodesItem.getCode(CodesItem.RepairObject, "监控探头").equals(repair_object)) {
					// Cameras keep only the name, type, brand and model rows. These are relabelled
					// to show name, start date, location and maintenance unit.
					ll_einstalldate.setVisibility(View.GONE);
					ll_einstallsite.setVisibility(View.GONE);
					ll_eenancecompany.setVisibility(View.GONE);
					tv_ename.setText("探头名称");
					tv_etype.setText("启用日期");
					tv_ebrand.setText("安装位置");
					tv_eversion.setText("维保单位(全称)");
					tvEquipmentName.setText(m_repair_object.getJk_name());
					tvEquipmentType.setText(DateUtil.formatFromDB(m_repair_object.getJk_initall_date()));
					tvEquipmentBrand.setText(m_repair_object.getJk_site());
					tvEquipmentModel.setText(m_repair_object.getMaintenance_unit());
				} else if (CodesItem.getCode(CodesItem.RepairObject, "防盗门").equals(repair_object)) {
					// Security doors hide the address and company rows. The brand row shows the
					// start date, the model row shows the location, and the setup-date row shows
					// the maintenance unit.
					ll_einstallsite.setVisibility(View.GONE);
					ll_eenancecompany.setVisibility(View.GONE);
					tv_ename.setText("防盗门名称");
					tv_etype.setText("类型");
					tv_ebrand.setText("启用日期");
					tv_eversion.setText("安装位置");
					tv_einstalldate.setText("维保单位(全称)");
					tvEquipmentName.setText(m_repair_object.getFdm_name());
					// The door type code is mapped through CodesItem.doorType; the date is
					// formatted with DateUtil.formatFromDB.
					tvEquipmentType.setText(CodesItem.getValue(CodesItem.doorType, m_repair_object.getFdm_type()));
					tvEquipmentBrand.setText(DateUtil.formatFromDB(m_repair_object.getFdm_install_date()));
					tvEquipmentModel.setText(m_repair_object.getFdm_site());
					tvEquipmentSetupDate.setText(m_repair_object.getMaintenance_unit());					
				} else if (CodesItem.getCode(CodesItem.RepairObject, "大门信息").equals(repair_object)) {
					// Gates reuse rows in the same way as cameras: name, type, location and
					// maintenance unit fill the first four rows.
					ll_einstalldate.setVisibility(View.GONE);
					ll_einstallsite.setVisibility(View.GONE);
					ll_eenancecompany.setVisibility(View.GONE);
					tv_ename.setText("大门名称");
					tv_etype.setText("类型");
					tv_ebrand.setText("安装位置");
					tv_eversion.setText("维保单位(全称)");
					tvEquipmentName.setText(m_repair_object.getDm_name());
					// dm_type can hold several comma-separated codes. Each code is mapped through
					// doorType and the results are rejoined, so x,y becomes the text for x, a
					// comma, then the text for y. When isEmpty reports the field empty, the row is
					// set to empty text.
					StringBuffer types = new StringBuffer();
					if (!ObjectUtil.isEmpty(m_repair_object.getDm_type())) {
						for (String t : m_repair_object.getDm_type().split(",")) {
							// The comma is added only once types already has text, so the result
							// never starts with a separator.
							types.append(types.length() > 0 ? "," : "").append(CodesItem.getValue(CodesItem.doorType, t));
						}
					}
					tvEquipmentType.setText(types.toString());
					tvEquipmentBrand.setText(m_repair_object.getDm_site());
					tvEquipmentModel.setText(m_repair_object.getMaintenance_unit());				
				}
				
			}				
		}
	}
	

}
