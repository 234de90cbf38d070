/*
 * Deletes a focus check through PatrolCommonDao off the main thread, then reports the outcome. A
 * non-empty message from CommonUtil.isDataError is shown as it is. Otherwise a confirmation
 * appears whose button unregisters the hosting activity and finishes it.
 */
package com.obsato.view.sectcheck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

public class DeleteFocusCheckTask extends AsyncTask<String, Integer, String> {

	private Context mContext;
	private ProgressDialog mDialog;
	private PatrolCommonDao mDao;
	private Activity mActivity;
	
	DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			//回退前，移除Activity 
			Configuration.LIST_ACTIVITY.remove(mActivity);
			// The activity is removed from Configuration.LIST_ACTIVITY first, so the list does not
			// keep the finished activity.
			mActivity.finish();
		}
	};
	
	/**
	 * context must be an Activity, because the cast throws ClassCastException otherwise.
	 */
	public DeleteFocusCheckTask(Context context, ProgressDialog dialog, PatrolCommonDao dao) {
		this.mDao = dao;
		this.mContext = context;
		this.mActivity = (Activity)mContext;
		this.mDialog  = dialog;
	}
	
	@Override
	protected String doInBackground(String... uri) {
		// Needs at least three arguments, passed to deleteFocusCheck in this order. Fewer throw
		// ArrayIndexOutOfBoundsException.
		return mDao.deleteFocusCheck(uri[0], uri[1], uri[2]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		String mError = CommonUtil.isDataError(result);
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (!ObjectUtil.isEmpty(mError)) {
			BuilderUtil.btnOneBuilder(this.mContext, mError);
		}else{
			BuilderUtil.btnOneOclIrrevocableBuilder(mContext, "提示", "本地数据已成功删除！", "确定", onClick);
		}
	}
}
