/*
 * Posts the user's fields plus a section id and section report id to a given URL in the
 * background, then reports the result in a dialog on the UI thread. Callers pass three strings to
 * execute in this order: sect_id, sect_report_id, url. Error text from CommonUtil.isDataError
 * takes precedence; otherwise only a body equal to OK opens the success dialog, whose button runs
 * the caller's click listener, and any other body shows nothing.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.obsato.data.User;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class QuerenTyphoonTask extends AsyncTask<String, Integer, String> {
    private User user= null;
    private Context context = null;
    private String sect_id = null;
    private DialogInterface.OnClickListener onClick = null;
    private ProgressDialog dialog = null;

    public QuerenTyphoonTask(User user, Context context, DialogInterface.OnClickListener onClick, ProgressDialog dialog){
        this.user = user;
        this.context = context;
        this.onClick = onClick;
        this.dialog = dialog;
    }

    @Override
    protected void onPostExecute(String strJson) {
        super.onPostExecute(strJson);
        // The progress dialog is optional; a null one is skipped.
        if(dialog != null) {
            dialog.dismiss();
        }
        String error = CommonUtil.isDataError(strJson);
        if(!ObjectUtil.isEmpty(error)){
            BuilderUtil.getBtnOneBuilder(context,"提示", error,"确定").create().show();
        }else{
            if(StringUtil.equals(strJson, "OK")){
                BuilderUtil.btnOneOclIrrevocableBuilder(context,"提示","数据保存成功！","确定", onClick);
            }
        }

    }

    @Override
    protected String doInBackground(String... params) {
        Map<String, String> map = new HashMap<String, String>();
        map = ObjectUtil.ObjToMap(user);
        // Fewer than three arguments throw ArrayIndexOutOfBoundsException here.
        sect_id = params[0];
        String sect_report_id = params[1];
        String url = params[2];
        map.put("sect_id",sect_id);
        map.put("sect_report_id", sect_report_id);
        String postJson = NetworkUtil.post(url, map);
        return postJson;
    }
}
