/*
 * Deletes one check record through PatrolCommonDao.deleteCheck off the UI thread, passing the
 * first execute argument. onPostExecute dismisses the optional progress dialog and checks the
 * result with CommonUtil.isDataError. It then shows either that error or a success notice whose OK
 * button removes the activity from Configuration.LIST_ACTIVITY and finishes it.
 */
package com.obsato.view.sectspecialcheck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

public class DeleteCheckTask extends AsyncTask<String, Integer, String> {

	private Context mContext;
	private Activity mActivity;
	private ProgressDialog mDialog;
	private PatrolCommonDao mDao;

	public DeleteCheckTask(Context context, ProgressDialog dialog, PatrolCommonDao dao) {
		mDao = dao;
		mContext = context;
		// The context must be an Activity; anything else fails this cast when the task is
		// constructed.
		mActivity = (Activity) context;
		mDialog = dialog;
	}

	@Override
	protected String doInBackground(String... params) {
		return mDao.deleteCheck(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		String mError = CommonUtil.isDataError(result);
		// The dialog may be null, so it is dismissed only when one was supplied.
		if (null != mDialog) {
			mDialog.dismiss();
		}
		if (!ObjectUtil.isEmpty(mError)) {
			BuilderUtil.btnOneBuilder(mContext, mError);
		} else {
			BuilderUtil.btnOneOclIrrevocableBuilder(mContext, "提示", "本地数据已成功删除！", "确定", onClick);
		}
	}
	// 确定按钮点击监听
	DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface arg0, int which) {
			Configuration.LIST_ACTIVITY.remove(mActivity);
			mActivity.finish();
		}
	};
}
