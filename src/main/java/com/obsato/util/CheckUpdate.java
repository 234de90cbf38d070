/*
 * Checks a server for a newer app version and offers to download and install it. The constructor
 * starts DataProcessTask, which fetches the version JSON in the background and then, on the main
 * thread, compares its verCode with the installed one. A higher value opens the update dialog;
 * otherwise the up-to-date dialog appears only when flag is 1. Choosing update builds pBar and
 * downloads the package on a plain thread to external storage, with the handler sizing and showing
 * the bar. On success the installer is launched; on failure the prompt reopens. Declining exits
 * the whole app.
 */
package com.obsato.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.obsato.base.SysApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class CheckUpdate {
	private Context mContext;
	private Activity mActivity;
	private String contextInfo;
	private int newVerCode = 0;
	private String newVerName = "";

	public ProgressDialog pBar;
	public boolean isHaveUpdate = false;

	/**
	 * Bound to the thread that builds CheckUpdate, so its messages and posted runnables touch pBar
	 * there. A message carries the download length, which becomes the bar maximum.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pBar.setMax((Integer) msg.obj);
			pBar.show();
			pBar.setProgress(0);
		}
	};

	DataProcessTask dpt;

	/**
	 * c must be an Activity, since it is cast and later used to start and finish activities. flag
	 * travels with the task result and decides whether an up-to-date result is announced.
	 */
	public CheckUpdate(Context c, int flag) {
		mContext = c;
		mActivity = (Activity) c;
		dpt = new DataProcessTask();
		dpt.execute(String.valueOf(flag));
	}

	/**
	 * Returns "1" when the version file was fetched and parsed, and "0" on any failure. An empty
	 * array still returns "1" with newVerCode left at 0, so no update is offered. If the first
	 * object lacks any of the three keys, it returns "0" with newVerCode set to -1.
	 */
	private String getServerVerCode() {
		String code = "0";
		try {
			String verjson = NetworkUtil.getContent(Configuration.UPDATE_SERVER
					+ "mfmsver.json");
			JSONArray array = new JSONArray(verjson);
			if (array.length() > 0) {
				JSONObject obj = array.getJSONObject(0);
				try {
					newVerCode = Integer.parseInt(obj.getString("verCode"));
					newVerName = obj.getString("verName");
					contextInfo = obj.getString("context");
				} catch (Exception e) {
					newVerCode = -1;
					newVerName = "";
					return code;
				}
			}
			code = "1";
		} catch (Exception e) {
			code = "0";
			e.printStackTrace();
		}
		return code;
	}

	private void notNewVersionShow() {
		CommonUtil.getVerCode(mContext);
		String verName = CommonUtil.getVerName(mContext);

		StringBuffer sb = new StringBuffer();
		sb.append("当前版本为最新，版本号为：");
		sb.append(verName + "。");
		Dialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage(sb.toString())
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	private void doNewVersionUpdate() {
		CommonUtil.getVerCode(mContext);
		String verName = CommonUtil.getVerName(mContext);

		StringBuffer sb = new StringBuffer();
		sb.append("当前版本号为:").append(verName);
		sb.append("\r\r发现新版本:" + newVerName);

		// contextInfo is split on # and each piece is shown on its own line under the version
		// text.
		if (!ObjectUtil.isEmpty(contextInfo)) {
			String[] context = StringUtil.split(contextInfo, "#");
			for (int i = 0; i < context.length; i++) {
				sb.append("\n" + context[i]);
			}
		}
		sb.append("\n是否更新?");

		// Not cancelable, so the user must either update or exit the app.
		Dialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage(sb.toString())
				.setCancelable(false)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						pBar = new ProgressDialog(mContext);
						pBar.setTitle("正在下载");
						pBar.setMessage("请稍候...");
						pBar.setCancelable(false);
						pBar.setCanceledOnTouchOutside(false);
						pBar.setIndeterminate(false);
						pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pBar.setProgressNumberFormat("%1d kb/%2d kb");

						downFile(Configuration.UPDATE_SERVER + "HZMB.apk");
					}
				})
				.setNegativeButton("退出程序",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								SysApplication.getInstance().exit();

								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mActivity.startActivity(intent);
								if (null != mActivity && !mActivity.isFinishing()) {
									mActivity.finish();
								}
								System.exit(0);
							}
						}).create();
		dialog.show();
	}

	/**
	 * pBar must be built before this call; it is shown at once and then filled from the download
	 * thread.
	 */
	void downFile(final String url) {
		pBar.show();
		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"HZMB.apk");
						fileOutputStream = new FileOutputStream(file);

						// The content length is passed through the handler so the bar's maximum is
						// set and shown on the handler's thread.
						Message mMessage = handler.obtainMessage();
						mMessage.what = 0;
						mMessage.obj = (int) length;
						handler.sendMessage(mMessage);

						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							pBar.setProgress(count);
						}
					}
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				}

			}
		}.start();
	}

	/**
	 * Posted to the handler so the dialog closes and the installer starts on its thread, not on
	 * the download thread.
	 */
	void down() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				pBar.cancel();
				update();
			}
		});
	}

	/**
	 * Reopens the update prompt so the user can retry or exit.
	 */
	private void downFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				pBar.dismiss();
				doNewVersionUpdate();
			}
		});
	}

	/**
	 * Opens the package at the same external-storage path downFile wrote to, typed as a package
	 * archive, so the system installer handles it.
	 */
	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "HZMB.apk")),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * The result joins flag and the fetch status with $. For example, "1$1" is a check with flag 1
	 * that reached the server; onPostExecute splits the two apart again.
	 */
	class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String flag = params[0];
			String result = flag + "$" + getServerVerCode();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String[] listRets = result.split("\\$");
			String key = listRets[0];
			// Status "0" shows nothing. With status "1", a server verCode of 12 against an
			// installed 11 opens the update dialog. Equal or lower codes show the up-to-date
			// dialog only when flag was "1".
			if (listRets[1].equals("1")) {
				int vercode = CommonUtil.getVerCode(mContext);
				if (newVerCode > vercode) {
					doNewVersionUpdate();
				} else if (key.equals("1")) {
					notNewVersionShow();
				}
			}
		}
	}
}
