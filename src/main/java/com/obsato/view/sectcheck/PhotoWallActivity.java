/*
 * Shows, as a grid, the photos stored for the current user, sect and task, and lets the user pick
 * some for the task or delete them. A DataLoadTask reads the matching Photos rows on a background
 * thread into lstImageClass, then builds a new PhotoWallAdapter on the UI thread. The adapter's
 * hmSelected map, keyed by file path, holds the selection: long presses toggle it, and the save
 * and delete buttons read it. Saving stores the chosen paths, joined with "@", in
 * Configuration.MAP_SELECTFILES under task_id followed by sect_id, then closes the screen.
 * Deleting removes the chosen rows and reloads the grid.
 */
package com.obsato.view.sectcheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.data.ImageClass;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallActivity extends BaseActivity {
	GridView mPhotoWall;
	Button btnDel;
	Button btnAdd;
	Button btnSave;
	RelativeLayout rlBack;
	Button btnSelection;
	Button btnBack;
	TextView tvTitle;
	User user;
	String supervision_id;
	String task_id;
	String sect_id;
	String sect_name;
	String TAG = "PhotoWallActivity";

	private PhotoWallAdapter adapter;
	/**
	 * loadImages fills this list and each new adapter receives it; loadImages clears it first so a
	 * reload does not duplicate rows.
	 */
	List<ImageClass> lstImageClass = new ArrayList<ImageClass>();
	DataLoadTask dlt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photowall);
		Configuration.LIST_ACTIVITY.add(this);
		user = this.getUser_2();
		Intent intent = getIntent();
		sect_id = intent.getStringExtra("sect_id");
		task_id = intent.getStringExtra("task_id");
		sect_name = intent.getStringExtra("sect_name");
		InitView();
		dlt = new DataLoadTask();
		// doInBackground ignores the "0" argument.
		dlt.execute("0");

		// 长按
		mPhotoWall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row's tag is the adapter's ViewHolder, so the check box can be flipped in
				// place. hmSelected is changed alongside it, because save and delete read the map,
				// not the check boxes.
				PhotoWallAdapter.ViewHolder hold = (PhotoWallAdapter.ViewHolder) view.getTag();
				String url = adapter.lstImages.get(position).getUrl();
				if (hold.cbCheck.isChecked()) {
					adapter.hmSelected.put(url, false);
					hold.cbCheck.setChecked(false);

				} else {
					adapter.hmSelected.put(url, true);
					hold.cbCheck.setChecked(true);
				}
				// Returning true reports the long press as handled.
				return true;
			}
		});
		// 点击
		mPhotoWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping opens the photo with its path and note; this grid stays open underneath.
				Intent intent = new Intent(PhotoWallActivity.this,
						PhotoShowActivity.class);
				intent.putExtra("url", adapter.lstImages.get(position).getUrl());
				intent.putExtra("note", adapter.lstImages.get(position).getTxt());

				startActivity(intent);
			}
		});

	}

	private void InitView() {
		mPhotoWall = (GridView) findViewById(R.id.photo_wall);
		btnBack = (Button) findViewById(R.id.btn_back);

		btnBack.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.back_logo));
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Configuration.LIST_ACTIVITY.remove(PhotoWallActivity.this);
				PhotoWallActivity.this.finish();
			}

		});
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Configuration.LIST_ACTIVITY.remove(PhotoWallActivity.this);
				PhotoWallActivity.this.finish();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("照片库");
		// 新增
		btnAdd = (Button) findViewById(R.id.btn_add);

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The add screen gets the same three ids, and this screen finishes. A later visit
				// starts a new instance whose onCreate reloads from the database.
				Intent intentadd = new Intent(PhotoWallActivity.this,
						NewPhotoActivity.class);
				intentadd.putExtra("sect_id", sect_id);
				intentadd.putExtra("task_id", task_id);
				intentadd.putExtra("sect_name", sect_name);
				startActivity(intentadd);
				Configuration.LIST_ACTIVITY.remove(PhotoWallActivity.this);
				PhotoWallActivity.this.finish();

			}

		});

		// 保存
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String filesPath = "";
				for (String item : adapter.hmSelected.keySet()) {
					if (adapter.hmSelected.get(item)) {
						filesPath += item + "@";
					}
				}
				Log.d("Tag", "filesPath=" + filesPath);
				if (filesPath.contains("@")) {
					// The key is the two id strings joined: task "12" with sect "3" gives "123".
					Configuration.MAP_SELECTFILES.put("" + task_id + sect_id,filesPath);
					Configuration.LIST_ACTIVITY.remove(PhotoWallActivity.this);
					PhotoWallActivity.this.finish();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(PhotoWallActivity.this);
					builder.setMessage("您没有选中任何图片？");
					builder.setTitle("提示");
					builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,int which) {
									// Confirming with nothing chosen stores an empty string under
									// the same key, which replaces any earlier selection, and then
									// closes the screen.
									Configuration.MAP_SELECTFILES.put("" + task_id + sect_id,"");
									dialog.dismiss();
									Configuration.LIST_ACTIVITY.remove(PhotoWallActivity.this);
									PhotoWallActivity.this.finish();
								}
							});
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// Cancel only dismisses the dialog, so the user stays on
										// the grid to choose.
										dialog.dismiss();
									
									}
								});
					builder.create().show();

				}

			
			}

		});
		btnDel = (Button) findViewById(R.id.btn_del);
		btnDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The selected paths are gathered on the UI thread; after the delete, a background
				// reload rebuilds the grid from the rows that remain.
				List<String> lstDelUrls = new ArrayList<String>();
				for (String item : adapter.hmSelected.keySet()) {
					if (adapter.hmSelected.get(item)) {
						lstDelUrls.add(item);
					}
				}
				CommonUtil.delFileInDb(PhotoWallActivity.this,lstDelUrls, "Photos");
				Toast.makeText(PhotoWallActivity.this, "删除成功!",
						Toast.LENGTH_SHORT).show();
				// A new task object is needed because an AsyncTask instance can execute only once.
				// The reload replaces the adapter with one built from the remaining rows.
				dlt = new DataLoadTask();
				dlt.execute("0");

			}

		});
	}

	/**
	 * Reads Photos rows matching the user, sect and task ids, which are bound as query arguments.
	 * Each row's AttachmentPath becomes the url and its Note becomes the txt. Returns "0" on
	 * success or "-1" if reading the cursor throws. onPostExecute builds the adapter either way,
	 * so after a failure it shows the rows read before it.
	 */
	private String loadImages() {
		String strJson = "0";
		lstImageClass.clear();
		BaseDao<ImageClass> db = new BaseDao<ImageClass>(this);
		Cursor c = db.rawQuery("select * from Photos where user_id=? and sect_id=? and task_id=?",
				new String[] { String.valueOf(user.getUser_id()), String.valueOf(sect_id), String.valueOf(task_id) });
		try {
			while (c.moveToNext()) {
				String AttachmentPath = c.getString(c.getColumnIndex("AttachmentPath"));
				String Note = c.getString(c.getColumnIndex("Note"));

				ImageClass ic = new ImageClass();
				ic.setUrl(AttachmentPath);
				ic.setTxt(Note);
				lstImageClass.add(ic);
			}

		} catch (Exception ex) {
			strJson = "-1";
		} finally {
			if (db != null)
				db.close();
		}
		return strJson;
	}

	// 内部类实现异步加载数据
	class DataLoadTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return loadImages();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The adapter is rebuilt on the UI thread after each load, and setting it on the grid
			// is what shows the new list.
			adapter = new PhotoWallAdapter(PhotoWallActivity.this, 0, lstImageClass, mPhotoWall, task_id, sect_id);
			mPhotoWall.setAdapter(adapter);
		}
	}

}
