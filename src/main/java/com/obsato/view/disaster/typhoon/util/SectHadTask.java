/*
 * Loads one page of reported sections for a typhoon and feeds it into SectHadListAdapter.
 * doInBackground builds the request from the user, the typhoon's special ID, the name and address
 * filters typed in the activity's ControlView, the page number and a page size of 20, then posts
 * it. onPostExecute parses the JSON array into SectInfoDTO items. It replaces the adapter contents
 * for page 1 or appends for later pages, and updates the public currentPage and dataLoadFlag
 * fields.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.SysConstant;
import com.obsato.data.TyphoonInfo;
import com.obsato.data.User;
import com.obsato.data.dto.SectInfoDTO;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.disaster.typhoon.TyphoonHadActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件名称：SectHadTask.java
 * 
 * 类名称：SectHadTask
 * 
 * 文件描述：已上报断面列表
 *
 */
public class SectHadTask extends AsyncTask<String, Integer, String> {
	private TyphoonHadActivity.ControlView cv;
	// 条件（台风）
	private TyphoonInfo ti;
	public int currentPage = 1; // 当前页
	// 用户
	private User user;
	// 数据加载完成标志
	public boolean dataLoadFlag = true;
	// 监测断面信息
	private List<SectInfoDTO> list = new ArrayList<SectInfoDTO>();
	private Context context;
	private SectHadListAdapter adapter;
	// 显示进度条
	private ProgressDialog dialog;

	public SectHadTask(TyphoonHadActivity.ControlView cv, TyphoonInfo ti,
			User user, Context context, SectHadListAdapter adapter,
			ProgressDialog dialog, int currentPage, boolean dataLoadFlag) {
		this.cv = cv;
		this.ti = ti;
		this.user = user;
		this.context = context;
		this.adapter = adapter;
		this.dialog = dialog;
		this.currentPage = currentPage;
		this.dataLoadFlag = dataLoadFlag;
	}

	@Override
	protected String doInBackground(String... parm) {
		HashMap<String, String> map = new HashMap<String, String>();

		// parm must hold the URL first and the system code second.
		String url = parm[0];
		String sys = parm[1];

		// 用户
		map = ObjectUtil.ObjToMap(user);
		map.put("special_id", ti.getSpecial_id());
		map.put("sect_name", cv.et_sect_name.getText().toString());
		map.put("sect_addr", cv.et_sect_addr.getText().toString());
		map.put("currentPage", String.valueOf(currentPage));
		// This page size of 20 must match the threshold in onPostExecute that decides whether more
		// pages remain.
		map.put("pageSize", String.valueOf("20"));
		map.put(SysConstant.sysCode, sys);

		String strJson = NetworkUtil.post(url, map);

		return strJson;
	}

	@Override
	protected void onPostExecute(String strJson) {
		super.onPostExecute(strJson);

		String error = CommonUtil.isDataError(strJson);
		if (!ObjectUtil.isEmpty(error)) {
			// The error dialog is skipped when the activity is finishing. context must be an
			// Activity for this cast.
			if (!((Activity) context).isFinishing()) {
				// 显示提示
				BuilderUtil.btnOneBuilder(context, error);
			}
		} else {
			if (!ObjectUtil.isEmpty(strJson)) {
				JSONArray jsonArray = JSON.parseArray(strJson);
				Gson gson = new Gson();
				String data = jsonArray.toJSONString();
				// Gson parsing runs only when the re-serialized array has content between its
				// first brackets. For "[]" the indexes are 0 and 1, the difference is 1, and list
				// stays the empty initial value.
				if (data.indexOf("]") - data.indexOf("[") > 1) {
					list = gson.fromJson(strJson,
							new TypeToken<List<SectInfoDTO>>() {
							}.getType());
				}

				// A page shorter than 20 items, including an empty one, marks the data as fully
				// loaded. For example, 13 items set dataLoadFlag to false.
				if (list.size() < 20) {
					dataLoadFlag = false;
				}

				// 数据加载
				if (currentPage == 1) {
					// clear empties the adapter's old list before refresh swaps in this task's
					// list.
					adapter.clear();
					adapter.refresh(list);
				} else {
					// Later pages append to the adapter's current list and notify once after the
					// loop.
					for (SectInfoDTO temp : list) {
						adapter.addItem(temp);
					}
					adapter.notifyDataSetChanged();
				}

			} else {
				dataLoadFlag = false;
				if (currentPage == 1) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, "数据加载完毕", Toast.LENGTH_SHORT).show();
				}
			}
			// The page advances after any response without a detected error, even an empty one. On
			// error, currentPage and dataLoadFlag are left unchanged.
			currentPage += 1;
		}

		// The progress dialog is dismissed last, after the adapter has been updated.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
