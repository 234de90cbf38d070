/*
 * Fetches one page of special-disaster notices in the background and loads them into the list
 * adapter. doInBackground posts currentPage and a page size of 20 to the given URL. onPostExecute
 * runs on the UI thread: it hides the dialog, then either shows the error or parses the JSON
 * array. Page 1 replaces the adapter data; later pages are appended. An empty body clears
 * dataLoadFlag, and any non-error result advances currentPage so the caller can schedule the next
 * page.
 */
package com.obsato.view.report.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.data.Special_format;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "UseValueOf", "ShowToast" })
public class ReportDisasterSpecialTask extends AsyncTask<String, Integer, String>{

	// Stays empty when the response array has no elements, so an empty page 1 clears the list.
	private List<Special_format> list_special = new ArrayList<Special_format>();
	
	public int currentPage = 1;
	public boolean dataLoadFlag = true;
	
	private DisasterListAdapter adapter;
	private Context context;
	private ProgressDialog dialog;
	
	
	public ReportDisasterSpecialTask(Context context, DisasterListAdapter adapter,ProgressDialog dialog, int currentPage,
			boolean dataLoadFlag) {
		super();
		this.context = context;
		this.dialog = dialog;
		this.currentPage = currentPage;
		this.adapter = adapter;
		this.dataLoadFlag = dataLoadFlag;
	}
	

	@Override
	protected String doInBackground(String... params) {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("currentPage", String.valueOf(currentPage));
		map.put("pageSize", String.valueOf("20"));
		String url = params[0];
		String strJson = NetworkUtil.post(url, map);
		return strJson;
	}
	
	@Override
	protected void onPostExecute(String strJson) {
		super.onPostExecute(strJson);
		String error = CommonUtil.isDataError(strJson);
		if(dialog!=null){
			// hide, not dismiss, because the activity shows the same dialog again for later pages.
			dialog.hide();
		}
		if(!ObjectUtil.isEmpty(error)){
			// Skips the error dialog when the activity is closing, since a dialog cannot be
			// attached to a finishing window.
			if(!((Activity)context).isFinishing()){
				BuilderUtil.btnOneBuilder(context, error);
			}
		} else{
			if (!ObjectUtil.isEmpty(strJson)) {

				JSONArray jsonArray = JSON.parseArray(strJson);
				Gson gson = new Gson();
				String data = jsonArray.toJSONString();
				// Checks that the array has content: "[]" gives 1-0=1 and is skipped, while any
				// element pushes the "]" further out than 1.
				if(data.indexOf("]")-data.indexOf("[") > 1){
					list_special =gson.fromJson(strJson,new TypeToken<List<Special_format>>() {}.getType());
				}
				
				if (currentPage == 1) {
					adapter.refresh(list_special);
				} else {
					for(Special_format sf : list_special){
						adapter.addItem(sf);
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				// An empty body means no more pages; the "all loaded" toast appears only past the
				// first page.
				dataLoadFlag = false;
				if (currentPage != 1)
					Toast.makeText(context, "数据加载完毕", Toast.LENGTH_SHORT).show();
			}
			// Runs on every non-error result, including an empty one; for example, after page 3
			// the caller's next request would use 4.
			currentPage ++ ;
		}
	}
	
	
}
