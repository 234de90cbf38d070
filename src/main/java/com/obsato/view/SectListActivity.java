/*
 * Shows a paged, searchable list of residential sections and opens a follow-up screen for the
 * tapped row, chosen by the sysCode extra. onCreate starts a DataProcessTask for page 1. The
 * search button restarts paging with the typed name and address, and each idle scroll starts a
 * task for the next page. The task fetches rows off the UI thread, from the server or from a local
 * database depending on the user's dept type. The loaders share currentPage, dataLoadFlag, adapter
 * and SectDataClasssssj with onPostExecute, which binds or appends the rows.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.obsato.base.LoadData;
import com.obsato.base.SysConstant;
import com.obsato.data.SectDataClass;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.view.disaster.typhoon.TyphoonEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectListActivity extends BaseListActivity implements OnScrollListener {
	String TAG = "SectListActivity";
	TextView tvTitle;
	TextView tvTitleOne;
	TextView tvTitleTwo;
	TextView tvTitleThree;
	TextView txt_name;
	TextView txt_addr;
	Button btn_query;
	Button btnBack;
	Button btnSelection;
	ProgressDialog dialog;
	String sectName;// 小区名称
	String sectaddr;// 小区地址
	/**
	 * Advanced by the loaders after every fetch that does not throw, so it names the page the next
	 * task will request; only a search resets it to 1.
	 */
	int currentPage = 1;// 加载哪一页
	/**
	 * Reaches 1 after the end notice is shown once, after which onScrollStateChanged ignores all
	 * scroll events until a search resets it.
	 */
	int tiptimescount = 0;// 记录提示信息次数
	int index = 1;
	/**
	 * A loader sets this to false only when a page after the first comes back empty.
	 */
	boolean dataLoadFlag = true;// 控制载入开关，控制数据载入,初始为true为载入，为false为不再载入
	DataProcessTask dpt = null;// 载入数据线程
	ListView listView;
	SectAdapter adapter = new SectAdapter();
	/**
	 * Set from the launch intent; a value matching none of the five SysConstant codes makes row
	 * taps do nothing.
	 */
	String sysCode = "";
	Intent intent;
	User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sect_list);
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();

		InitView();

		intent = getIntent();
		sysCode = intent.getStringExtra(SysConstant.sysCode);
		// 显示 ProgressDialog
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		// The first task passes a null name and address because no search has been typed yet.
		dpt = new DataProcessTask();
		// 开始加载数据
		dpt.execute(new String[] { sectName, sectaddr });

		listView = this.getListView();
		/* 搜索按钮监听 */
		btn_query.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets paging so the new search starts at page 1, can load further pages again
				// and may show the end notice once more.
				currentPage = 1;
				tiptimescount = 0;
				dataLoadFlag = true;

				sectName = txt_name.getText().toString();
				sectaddr = txt_addr.getText().toString();
				// Replaces the stored dialog, so later scroll loads re-show this one.
				dialog = ProgressDialog.show(SectListActivity.this, "请等待...", "正在加载数据，请稍候...", true);
				dpt = new DataProcessTask();
				// 开始加载数据
				dpt.execute(new String[] { sectName, sectaddr });
			}
		});

		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		// 列表Item选择事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every branch reads the row from adapter.listSects by the tapped position; the
				// extra keys differ by target, camelCase sectId for the disaster list and
				// base-info screens, other names elsewhere.
				if (SysConstant.ZaiQingShangBaoJinji.equals(sysCode)) {
					Intent intentD = new Intent(SectListActivity.this, DisasterListActivity.class);
					intentD.putExtra("sectId", adapter.listSects.get(position).getSect_id());
					intentD.putExtra("sectName", adapter.listSects.get(position).getSt_name_frst());
					startActivity(intentD);
				} // 当显示为灾情上报->专项上报寒潮
				else if (SysConstant.ZaiQingShangBaoZhuanXiangHanChao.equals(sysCode)) {
					Intent intentD = new Intent(SectListActivity.this, DisasterSpecialInfoActivity.class);
					// Forwards extras that the launching screen passed in, read from the intent
					// stored in onCreate.
					String special_id = intent.getStringExtra("special_id");
					String endTime = intent.getStringExtra("endTime");
					String special_name = intent.getStringExtra("special_name");
					String frequency_time = intent.getStringExtra("frequency_time");
					String frequency_count = intent.getStringExtra("frequency_count");

					intentD.putExtra("special_id", special_id);
					intentD.putExtra("endTime", endTime);
					intentD.putExtra("special_name", special_name);
					intentD.putExtra("frequency_time", frequency_time);
					intentD.putExtra("frequency_count", frequency_count);

					intentD.putExtra("sect_id", adapter.listSects.get(position).getSect_id());
					intentD.putExtra("sect_name", adapter.listSects.get(position).getSt_name_frst());
					intentD.putExtra("sect_addr", adapter.listSects.get(position).getSt_addr_frst());
					startActivity(intentD);
				} else if (SysConstant.ZaiQingShangBaoTaiFeng.equals(sysCode)) {
					Intent intentD = new Intent(SectListActivity.this, TyphoonEditActivity.class);
					String special_id = intent.getStringExtra("special_id");
					String special_name = intent.getStringExtra("special_name");
					String frequency_time = intent.getStringExtra("frequency_time");
					String frequency_count = intent.getStringExtra("frequency_count");

					String end_date = intent.getStringExtra("end_date");
					String end_time = intent.getStringExtra("end_time");

					intentD.putExtra("special_id", special_id);
					intentD.putExtra("end_date", end_date);
					intentD.putExtra("end_time", end_time);
					intentD.putExtra("special_name", special_name);
					intentD.putExtra("frequency_time", frequency_time);
					intentD.putExtra("frequency_count", frequency_count);

					// This target reads snake_case keys (sect_id, sect_name, sect_addr).
					intentD.putExtra("sect_id", adapter.listSects.get(position).getSect_id());
					intentD.putExtra("sect_name", adapter.listSects.get(position).getSt_name_frst());
					intentD.putExtra("sect_addr", adapter.listSects.get(position).getSt_addr_frst());
					startActivity(intentD);
				} else if (SysConstant.XiaoQuJiBenXinXi.equals(sysCode)) {
					Intent intentD = new Intent(SectListActivity.this, CommunityBaseInfoActivity.class);
					intentD.putExtra("sectId", adapter.listSects.get(position).getSect_id());
					intentD.putExtra("cspId", adapter.listSects.get(position).getCsp_id());
					intentD.putExtra("hocId", adapter.listSects.get(position).getHoc_id());
					startActivity(intentD);
				} else if (SysConstant.SheShiSheBeiChaXun.equals(sysCode)) {
					Intent intentD = new Intent(SectListActivity.this, EquipmentsActivity.class);
					intentD.putExtra("sect_id_org", adapter.listSects.get(position).getSect_id());
					// The equipment screen also gets the dept type of the user loaded in onCreate.
					intentD.putExtra("deptType", user.getDeptType());
					startActivity(intentD);
				}
			}

		});
	}

	/**
	 * Sets the three column headers and looks up the search views; it must run before onCreate
	 * attaches the search listener, since btn_query is null until then.
	 */
	private void InitView() {

		tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");

		tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("小区地址");

		tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("区县");

		InitBottomAction();

		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区列表");

		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_addr = (TextView) findViewById(R.id.txt_addr);
		btn_query = (Button) findViewById(R.id.btn_query);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once the end notice has been shown, every scroll event is ignored until a new search.
		if (tiptimescount < 1) {
			// 停止滚动且仍可载入时加载下一页
			if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE) && dataLoadFlag) {
				// Reuses the last dialog created in onCreate or by the search button.
				if (dialog != null) {
					dialog.show();
				}
				// A fresh task is needed each time because an AsyncTask instance can be executed
				// only once.
				dpt = new DataProcessTask();
				// 开始加载数据
				dpt.execute(new String[] { sectName, sectaddr });
				this.ShowMsg("正在加载新数据.");
			} else if (!dataLoadFlag) {
				tiptimescount++;
				this.ShowMsg("加载完毕");
			}
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String sectName = params[0];
			String sectAddr = params[1];
			String strJson;
			// Dept types "80" and "81" load from the server; every other type queries the local
			// SECT table.
			if("80".equals(user.getDeptType()) || "81".equals(user.getDeptType()))
			{
				strJson = LoadDataSQ(sectName, sectAddr);
			}
			else
			{
				strJson = LoadData(sectName, sectAddr);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// "0" means page 1 may have replaced the adapter, so the list is rebound if it changed;
			// "1" means a later page's rows are appended here; anything else is an error text.
			if (result.equals("0")) {
				if (listView.getAdapter() != adapter) {
					listView.setAdapter(adapter);
				}
			} else if (result.equals("1")) {
				// Reads the shared field the loader filled just before returning "1".
				for (SectDataClass eic : SectDataClasssssj) {
					adapter.addSectItem(eic);
				}
				((SectAdapter) adapter).notifyDataSetChanged();
			} else {
				ShowMsg(result);
			}
			if (dialog != null) {
				dialog.dismiss();
			}
		}

	}

	/**
	 * Holds the rows of the latest page after page 1; written by the loader in the background and
	 * read by onPostExecute of the same task.
	 */
	List<SectDataClass> SectDataClasssssj = new ArrayList<SectDataClass>();

	/**
	 * Fetches one 20-row page from the server. It returns "1" only when a later page's rows were
	 * left in SectDataClasssssj for onPostExecute to append, an error text when it failed, and
	 * otherwise "0".
	 */
	private String LoadDataSQ(String sectName, String sectaddr) {
		// Stays "0" for page 1 and for an empty page; an exception skips currentPage++, so the
		// next task asks for the same page again.
		String strjson = "0";
		try {
		
			Map<String, String> hmParam = new HashMap<String, String>();
			// The new HashMap is replaced by the user's fields as a map, to which the filters and
			// paging values are added.
			hmParam = ObjectUtil.ObjToMap(user);
			hmParam.put("st_name_frst", sectName);
			hmParam.put("st_addr_frst", sectaddr);
			hmParam.put("currentPage", String.valueOf(currentPage));
			hmParam.put("pageSize", String.valueOf("20"));
			String url = "/baseinfo/getSectSDO.do";
			String strJson = LoadData.LoadDataSSJ(this, user, "sect", hmParam, SectDataClass.class, url);

			Gson gson = new Gson();

			JSONArray jsonArray = JSON.parseArray(strJson);
			String ssj = jsonArray.toJSONString();
			// Treats the array as non-empty when its first "]" lies more than one character after
			// its first "["; for "[]" the gap is 1 - 0 = 1, so it counts as empty.
			if (ssj.indexOf("]") - ssj.indexOf("[") > 1) {
				SectDataClasssssj =
						gson.fromJson(strJson, new TypeToken<List<SectDataClass>>() {}.getType());
				if (currentPage != 1) {
					strjson = "1";
				} else {
					// A hit on page 1 replaces the adapter so a new search drops the earlier rows;
					// onPostExecute then rebinds the list.
					adapter = new SectAdapter(SectDataClasssssj);
				}

			} else {
				if (currentPage == 1) {
					// An empty first page installs an empty adapter, which clears the list;
					// dataLoadFlag is left true here.
					adapter = new SectAdapter();
				} else {
					// Only an empty later page stops further loading.
					dataLoadFlag = false;
				}
			}
			currentPage++;
		} catch (Exception e) {
			e.printStackTrace();
			strjson = "数据加载失败，请稍后重试";
		}

		return strjson;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so a term like O'Neil becomes O''Neil and stays inside the
		// quoted SQL literal; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Local-database counterpart of LoadDataSQ with the same return codes and state changes, but
	 * 15 rows per page and rows limited to the current user's user_id.
	 */
	private String LoadData(String sectName, String sectaddr) {
		String strjson = "0";
		try {
			BaseDao<SectDataClass> bd = new BaseDao<SectDataClass>(this);
			StringBuffer sql = new StringBuffer();
			sql.append("select * from SECT  where user_id = '").append(user.getUser_id()).append("'");
			if (!ObjectUtil.isEmpty(sectName))
				sql.append(" and st_name_frst like " + "'%").append(escapeSql(sectName)).append("%'");
			if (!ObjectUtil.isEmpty(sectaddr))
				sql.append(" and st_addr_frst like " + "'%").append(escapeSql(sectaddr)).append("%'");

			// Passes the page number and a page size of 15 so BaseDao returns only that slice.
			List<SectDataClass> list = bd.queryList(SectDataClass.class, sql.toString(), currentPage, 15);
			bd.close();
			if (list.size() > 0) {
				if (currentPage != 1) {
					// Unlike LoadDataSQ, the queried list itself is stored for onPostExecute to
					// append.
					SectDataClasssssj = list;
					strjson = "1";
				} else {
					adapter = new SectAdapter(list);
				}

			} else {
				if (currentPage == 1) {
					adapter = new SectAdapter();
				} else {
					dataLoadFlag = false;
				}
			}
			currentPage++;
		} catch (Exception e) {
			e.printStackTrace();
			strjson = "数据加载失败，请稍后重试";
		}
		return strjson;
	}

	/**
	 * Backs the ListView; listSects is public because the click listener reads rows from it by
	 * position.
	 */
	public class SectAdapter extends BaseAdapter {

		public List<SectDataClass> listSects = new ArrayList<SectDataClass>();

		public SectAdapter() {
		}

		public SectAdapter(List<SectDataClass> lstUi) {
			// Keeps the given list itself, so later addSectItem calls grow that same list.
			listSects = lstUi;
		}

		@Override
		public int getCount() {
			return listSects.size();
		}

		@Override
		public Object getItem(int position) {
			return listSects.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id because rows carry no stable id here.
			return position;
		}

		// 追加一条数据
		public void addSectItem(SectDataClass newItem) {
			listSects.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			if (view == null) {
				// Inflates only when no recycled row is given, and stores the three TextViews in a
				// ViewHolder tag so recycled rows skip findViewById.
				view = getLayoutInflater().inflate(R.layout.common_three_template, null);
				holder = new ViewHolder();
				holder.tvSectName = (TextView) view.findViewById(R.id.tv_itemone);
				holder.tvSectAddr = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.tvHpbName = (TextView) view.findViewById(R.id.tv_itemthree);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String sectName = listSects.get(position).getSt_name_frst();
			String sectAddr = listSects.get(position).getSt_addr_frst();
			String hpbName = listSects.get(position).getHp_name();

			holder.tvSectName.setText(sectName);
			holder.tvSectAddr.setText(sectAddr);
			// The third column, headed "区县" in InitView, shows hp_name.
			holder.tvHpbName.setText(hpbName);
			return view;
		}
	}

	/**
	 * Per-row cache of the three column views, kept as the row view's tag.
	 */
	class ViewHolder {
		TextView tvSectName;
		TextView tvSectAddr;
		TextView tvHpbName;
	}

}
