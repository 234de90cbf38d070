/*
 * Fetches one page of sections from a server and loads it into the adapter. doInBackground builds
 * a form from the user's fields plus five positional string params and posts it. onPostExecute
 * runs on the UI thread and either shows an error dialog, or parses the JSON array and replaces
 * the adapter contents on page 1 or appends on later pages. currentPage and dataLoadFlag are
 * public so the caller can read the next page number and whether more data remains. The progress
 * dialog is dismissed on both paths.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.SysConstant;
import com.obsato.data.SectDataClass;
import com.obsato.data.User;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DisasterSectTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private ProgressDialog dialog;
    private DisasterSectAdapter adapter;
    private User user;
    /**
     * Taken from the constructor and advanced by one after every non-error response, even an empty
     * one.
     */
    public int currentPage = 1;
    /**
     * Set to false once a page comes back empty or with fewer than 20 rows.
     */
    public boolean dataLoadFlag = true;
    private int pageSize = 20;

    public DisasterSectTask(Context context, ProgressDialog dialog, DisasterSectAdapter adapter, User user, int currentPage, boolean dataLoadFlag) {
        this.context = context;
        this.dialog = dialog;
        this.adapter = adapter;
        this.user = user;
        this.currentPage = currentPage;
        this.dataLoadFlag = dataLoadFlag;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least five entries in this order: name, address, url, special id,
        // system code; fewer throws ArrayIndexOutOfBoundsException.
        String sect_name = params[0];
        String sect_addr = params[1];
        String url = params[2];
        String special_id = params[3];
        String sys = params[4];

        // The puts below overwrite any user field of the same key in this map.
        Map<String, String> map_data = ObjectUtil.ObjToMap(user);
        map_data.put("sect_name", sect_name);
        map_data.put("sect_addr", sect_addr);
        map_data.put("currentPage", String.valueOf(currentPage));
        map_data.put("pageSize", String.valueOf(pageSize));
        map_data.put("special_id", special_id);
        map_data.put(SysConstant.sysCode, sys);

        String strJson = NetworkUtil.post(url, map_data);
        return strJson;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A non-empty error string is shown in a one-button dialog; the adapter and currentPage
        // are left unchanged.
        String error = CommonUtil.isDataError(result);
        if (!ObjectUtil.isEmpty(error)) {
            BuilderUtil.btnOneBuilder(context, error);
        } else {
            List<SectDataClass> list = new ArrayList<>();
            JSONArray jsonArray = JSON.parseArray(result);
            Gson gson = new Gson();
            String data = jsonArray.toJSONString();
            // Parses only when the first "]" is more than one character past the first "["; for
            // "[]" the difference is 1-0=1, so it is skipped. For "[{}]" the difference is 3-0=3,
            // so Gson parses the raw result.
            if (data.indexOf("]") - data.indexOf("[") > 1) {
                list = gson.fromJson(result, new TypeToken<List<SectDataClass>>() {
                }.getType());
            }
            if (null == list || list.size() <= 0) {
                dataLoadFlag = false;
                // An empty first page clears the rows from a previous search.
                if (1 == currentPage) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (1 != currentPage) {
                    for (SectDataClass dto : list) {
                        adapter.addItem(dto);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // clear empties the old list object, then refresh swaps in the new list and
                    // notifies.
                    adapter.clear();
                    adapter.refresh(list);
                }
                // 20 matches pageSize: 13 rows marks the last page, but exactly 20 keeps loading,
                // and the following empty page then clears the flag.
                if (list.size() < 20) {
                    dataLoadFlag = false;
                }
            }
            currentPage++;
        }
        // Dismissed on both the error and success paths.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
