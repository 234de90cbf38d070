/*
 * Shows a paged list of equipment records fetched by POST, filtered by the name, address,
 * sect_id_org and deptType passed in the launching intent, and caches each fetched row in the
 * local M_REPAIR_OBJECT table. onCreate starts the first DataProcessTask, and while dataLoadFlag
 * is true each time scrolling comes to rest another task fetches the next page. LoadData runs off
 * the UI thread. It either builds a new adapter for page 1 or leaves a later page in
 * lstEquipments, and onPostExecute then attaches that adapter or appends those rows on the UI
 * thread. Tapping a row opens EquipmentDetailActivity with that row's mo_id and repair_object.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.M_repair_object;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentsListActivity extends BaseListActivity implements
		AbsListView.OnScrollListener {

	ProgressDialog dialog;
	Button btnSelection;
	ListView listView;
	TextView tvTitleOne, tvTitleTwo, tvTitleThree,tvTitle;
	User user;
	/**
	 * Page number sent with the next request. LoadData raises it after every usable response, even
	 * an empty one, so only the very first fetch can replace the adapter.
	 */
	int currentPage = 1;
	/**
	 * Counts "finished" messages; once it reaches 1, onScrollStateChanged does nothing at all,
	 * including starting loads.
	 */
	int tiptimescount = 0;
	int index = 1;
	/**
	 * Cleared by LoadData when a page after the first comes back empty; while it is true, every
	 * idle scroll state starts another fetch.
	 */
	boolean dataLoadFlag = true;
	/**
	 * Rows of the latest page, assigned by LoadData on the background thread and read by
	 * onPostExecute when it appends.
	 */
	List<M_repair_object> lstEquipments = new ArrayList<M_repair_object>();
	DataProcessTask dpt = null;
	/**
	 * Attached in onCreate while still empty; LoadData may swap in a new instance, which
	 * onPostExecute attaches if it differs from the one shown.
	 */
	EquipmentsAdapter adapter = new EquipmentsAdapter();
	/**
	 * Also compared with RepairObject codes in getView to choose which date and type fields a row
	 * shows.
	 */
	String equipmentname = "";
	String equipmentaddr = "";
	String sect_id_org = "";
	String deptType = "";
	List<M_repair_object> mrepairobject = new ArrayList<M_repair_object>();
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置内容显示
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipmentslist);
		// 放入Activity队列
		Configuration.LIST_ACTIVITY.add(this);

		user = getUser_2();

		InitView();

		Intent intent = getIntent();
		equipmentname = intent.getStringExtra("EquipmentName");
		equipmentaddr = intent.getStringExtra("EquipmentAddr");
		sect_id_org = intent.getStringExtra("sect_id_org");
		deptType = intent.getStringExtra("deptType");

		// 初始加载数据
		dialog = ProgressDialog.show(EquipmentsListActivity.this, "请等待...",
				"正在加载数据，请稍候...", true);

		// Starting the task before the adapter is attached below is harmless, because
		// onPostExecute is posted to the UI thread and cannot run until onCreate returns.
		dpt = new DataProcessTask();
		dpt.execute(new String[] { equipmentname, equipmentaddr, sect_id_org,
				deptType });

		listView = getListView();
		listView.setAdapter(adapter);
		// 上拉Listview
		listView.setOnScrollListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Handle selection
				Intent intentD = new Intent(EquipmentsListActivity.this,
						EquipmentDetailActivity.class);

				// Reads from the adapter's own list, which is the list on screen, so the position
				// matches the tapped row.
				intentD.putExtra("mo_id",
						adapter.listEquipments.get(position).getMo_id());// mo_id
				// 现在传的是设备类型
				intentD.putExtra("repair_object", adapter.listEquipments
						.get(position).getRepair_object());

				EquipmentsListActivity.this.startActivity(intentD);
			}
		});
	}

	private void InitView() {

		tvTitleOne = ((TextView) findViewById(R.id.tv_titleone));
		tvTitleOne.setText("设备名称");

		tvTitleTwo = ((TextView) findViewById(R.id.tv_titletwo));
		tvTitleTwo.setText("设备类型");

		tvTitleThree = ((TextView) findViewById(R.id.tv_titlethree));
		tvTitleThree.setText("启用日期");

		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("设施设备列表");

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 数据加载完毕并提示一次后就不再提示
		if (tiptimescount < 1) {
			// 当不滚动且还有数据时
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag) {
				// Reuses the progress dialog from onCreate, which the previous task dismissed.
				if (dialog != null)
					dialog.show();
				// 加载数据操作
				dpt = new DataProcessTask();
				dpt.execute(new String[] { equipmentname, equipmentaddr,
						sect_id_org, deptType });
				ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				// After this the outer check fails, so "加载完毕" is shown once and no further loads
				// start.
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}
	}

	/**
	 * Runs on the background thread. It returns "0" when the adapter object was replaced or
	 * nothing was loaded, and "1" when a later page's rows were left in lstEquipments for
	 * onPostExecute to append. Otherwise it returns an error text.
	 */
	private String LoadData(String sEName, String sEAddr, String sect_id_org,
			String deptType) {

		// Stays "0" unless a later page has rows ("1") or the response or an exception yields an
		// error text.
		String strJsonPage = "0";
		BaseDao<M_repair_object> db = null;

		try {
			// 构造参数列表
			HashMap<String, String> map = new HashMap<String, String>();
			// Parameters start from the user's fields as a map, then add the filters and paging;
			// pageSize is fixed at 20 and currentPage counts from 1.
			HashMap<String, String> hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("equipmentname", sEName);
			hmParam.put("equipmentaddr", sEAddr);
			hmParam.put("sect_id_org", sect_id_org);
			hmParam.put("deptType", deptType);
			hmParam.put("currentPage", String.valueOf(currentPage));
			hmParam.put("pageSize", "20");
			// 构造url
			String url = "/equipment/getEquipmentListSDO.do";

			db = new BaseDao<M_repair_object>(this.context);

			// 执行POST或GET方法
			db.beginTransaction();
			String strJson = NetworkUtil.post(url, hmParam);
			// An empty error text means the response is usable; otherwise that text becomes the
			// result shown by onPostExecute.
			String error = CommonUtil.isDataError(strJson);
			if (ObjectUtil.isEmpty(error)) {

				Object[] obj = ObjectUtil.jsonToObj(strJson,
						M_repair_object.class);

				// Each fetched row replaces its cached copy: the row with the same user_id and
				// mo_id is deleted, then the object is inserted, so refetching a page does not
				// duplicate it.
				for (int j = 0; j < obj.length; j++) {
					String mo_id = ((M_repair_object) obj[j]).getMo_id();
					String delSQL;
					StringBuffer del = new StringBuffer();
					// 单引号转义，防止SQL注入
					del.append("delete from ").append("M_REPAIR_OBJECT")
							.append(" where user_id = '")
							.append(String.valueOf(user.getUser_id()).replace("'", "''")).append("'");
					// Doubling quotes keeps values inside the SQL literal; an id a'b becomes
					// 'a''b'.
					del.append(" and mo_id = '").append(String.valueOf(mo_id).replace("'", "''")).append("'");
					Log.d("sdfsdsdfsdf", "sdfdsf=" + del);
					delSQL = del.toString();

					db.execute(delSQL);
					db.insert("M_REPAIR_OBJECT", obj[j], user.getUser_id());
				}

				Gson gson = new Gson();
				String data = null;
				// 解析Json
				JSONArray jsonArray = JSON.parseArray(strJson);
				data = jsonArray.toJSONString();
				int indexOf = data.indexOf("]");
				int indexOf2 = data.indexOf("[");
				// 判断返回的数据是否为空
				if (indexOf - indexOf2 > 1) {
					Type type = new TypeToken<List<M_repair_object>>() {
					}.getType();

					// 获取服务器返回的数据
					lstEquipments = gson.fromJson(strJson, type);

					// 刷新listview数据
					if (currentPage != 1) {
						// 只需刷新已有列表
						strJsonPage = "1";
					} else
						adapter = new EquipmentsAdapter(lstEquipments);

				} else {
					// An empty first page shows an empty list; an empty later page marks the end
					// of data.
					if (currentPage == 1) {
						adapter = new EquipmentsAdapter();
					} else
						dataLoadFlag = false;

				}
				currentPage++;

				db.commit();
			} else
				strJsonPage = error;
		} catch (Exception e) {
			e.printStackTrace();
			db.rollback();
			strJsonPage = "系统异常";
		}

		return strJsonPage;
	}

	// 异步方式加载数据
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Parameter order is name, address, sect_id_org, deptType, as in both execute calls.
			String strEquipmentName = params[0];
			String strEquipmentAddr = params[1];
			String sect_id_org = params[2];
			String deptType = params[3];
			String strJson = LoadData(strEquipmentName, strEquipmentAddr,
					sect_id_org, deptType);
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (dialog != null)
				dialog.dismiss();

			// 列表更新
			if (result.equals("0")) {
				// "0" means LoadData may have built a new adapter object, so it is attached again
				// if it changed. "1" appends the later page here; anything else is an error text.
				if (listView.getAdapter() != adapter) {
					listView.setAdapter(adapter);
				}
			} else if (result.equals("1")) {
				// Appending then a single notifyDataSetChanged refreshes the list once per page.
				for (M_repair_object eic : lstEquipments) {
					adapter.addEquipmentsItem(eic);
				}
				adapter.notifyDataSetChanged();
			} else
				ShowMsg(result);

		}
	}

	public class EquipmentsAdapter extends BaseAdapter {
		/**
		 * Public so the item click listener can read the row at a tapped position.
		 */
		public List<M_repair_object> listEquipments = new ArrayList<M_repair_object>();

		@Override
		public int getCount() {
			return listEquipments.size();
		}

		@Override
		public Object getItem(int position) {
			return listEquipments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public EquipmentsAdapter() {
		}

		public EquipmentsAdapter(List<M_repair_object> lstUi) {
			// The given list is kept as is, so after page 1 the adapter shares it with
			// lstEquipments until the next fetch assigns lstEquipments a new list.
			this.listEquipments = lstUi;
		}

		public void addEquipmentsItem(M_repair_object newItem) {
			listEquipments.add(newItem);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the three TextViews only for a new row; recycled rows reuse the
			// holder from the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.common_three_template, null);
				holder = new ViewHolder();
				holder.tvEquipmentName = ((TextView) convertView
						.findViewById(R.id.tv_itemone));
				holder.tvType = ((TextView) convertView
						.findViewById(R.id.tv_itemtwo));
				holder.tvMadeCol = ((TextView) convertView
						.findViewById(R.id.tv_itemthree));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String strType = null;
			String strEquipmentName = null;
			String installSite = null;
			StringBuffer sb = new StringBuffer();

			strEquipmentName = listEquipments.get(position).getMo_name();

			// 根据项目名称显示不同的Item信息

			if (CodesItem.getCode(CodesItem.RepairObject, "电梯").equals(
					equipmentname)) {
				installSite = DateUtil.formatFromDB(listEquipments.get(
						position).getDt_install_date());
				strType = CodesItem.getValue(CodesItem.dtType, listEquipments
						.get(position).getDt_type());

			} else if (CodesItem.getCode(CodesItem.RepairObject, "生活用泵")
					.equals(equipmentname)
					|| CodesItem.getCode(CodesItem.RepairObject, "消防用泵")
							.equals(equipmentname)) {
				installSite = DateUtil.formatFromDB(listEquipments.get(
						position).getFe_install_date());
				// The row's fe_type picks one of two RepairObject labels; any other fe_type leaves
				// the type blank.
				if (CodesItem.getCode(CodesItem.lifeType, "生活泵").equals(
						listEquipments.get(position).getFe_type())) {
					strType = CodesItem.getValue(CodesItem.RepairObject, "04");
				} else if (CodesItem.getCode(CodesItem.lifeType, "消防用泵")
						.equals(listEquipments.get(position).getFe_type())) {
					strType = CodesItem.getValue(CodesItem.RepairObject, "05");
				}
			} else if (CodesItem.getCode(CodesItem.RepairObject, "监控探头")
					.equals(equipmentname)) {
				installSite = DateUtil.formatFromDB(listEquipments.get(
						position).getJk_initall_date());
				strType = CodesItem.getValue(CodesItem.RepairObject,
						listEquipments.get(position).getRepair_object());
			} else if (CodesItem.getCode(CodesItem.RepairObject, "防盗门")
					.equals(equipmentname)) {
				installSite = DateUtil.formatFromDB(listEquipments.get(
						position).getFdm_install_date());
				strType = CodesItem.getValue(CodesItem.doorType,
						listEquipments.get(position).getFdm_type());
			} else if (CodesItem.getCode(CodesItem.RepairObject, "大门信息")
					.equals(equipmentname)) {
				// These rows have no date; dm_type is a comma-separated list of door codes, each
				// looked up in doorType and rejoined, so "a,b" becomes label(a),label(b).
				installSite = null;
				String[] type = listEquipments.get(position).getDm_type()
						.split(",");
				for (int i = 0; i < type.length; i++) {
					strType = CodesItem.getValue(CodesItem.doorType, type[i]);
					if (i == type.length - 1) {
						sb.append(strType);
					} else {
						sb.append(strType).append(",");
					}
				}
			}

			holder.tvEquipmentName.setText(strEquipmentName);
			// sb is filled only in the door-list branch; other branches show their single strType.
			holder.tvType.setText(sb.length() > 0 ? sb.toString() : strType);
			holder.tvMadeCol.setText(installSite);
			return convertView;
		}
	}

	/**
	 * Holds a row's three TextViews on the view's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvEquipmentName;
		TextView tvType;
		TextView tvMadeCol;
	}
}
