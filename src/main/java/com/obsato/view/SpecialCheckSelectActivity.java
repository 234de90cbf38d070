/*
 * Shows a grid of special-inspection functions chosen by the signed-in user's department type, and
 * opens the matching screen or a notice when a cell is tapped. getFunction fills three parallel
 * lists (icon, label, action map), and GridViewAdapter copies them into arrays when it is built,
 * so the lists must be complete before the adapter is created. A cell's action map either holds a
 * "url" Class that is launched with the map's other entries as string extras, or a
 * "SYSTEMCONSTRUCTION" message shown in a dialog.
 */
package com.obsato.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.User;
import com.obsato.util.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialCheckSelectActivity extends BaseActivity {

	Button btnBack;
	Button btnSelection;
	RelativeLayout rlBack;
	TextView tvTitle;
	GridView gvServiceItems;
	User user = null;
	/**
	 * imgsList, mtestvalusList and functionUrl are parallel: index i in each describes the same
	 * grid cell, so getFunction always adds to all three together.
	 */
	private List<Integer> imgsList = new ArrayList<Integer>();
	private List<String> mtestvalusList = new ArrayList<String>();
	private List<Map<String, Object>> functionUrl = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialcheckselect);
		Configuration.LIST_ACTIVITY.add(this);
		// user must be set before InitView, because getFunction reads its department type.
		user = getUser_2();
		InitView();
	}

	private void InitView() {

		/**
		 * 获取业务功能
		 */
		getFunction();
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("专项检查");

		btnSelection = (Button) findViewById(R.id.btn_selection);

		gvServiceItems = (GridView) findViewById(R.id.gv_dangeritems);
		// The adapter snapshots the lists at construction, which is why getFunction runs at the
		// start of InitView.
		gvServiceItems.setAdapter(new GridViewAdapter(this));

		gvServiceItems
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The loop acts only when i equals position, so a position outside
						// functionUrl does nothing.
						for (int i = 0; i < functionUrl.size(); i++) {
							if (i != position) {
								continue;
							}
							Map<String, Object> menumap = functionUrl
									.get(position);
							Object sobject = menumap.get("url");
							if (sobject != null) {
								// The "url" value is cast to Class; every other key's value is
								// cast to String for the extras, so a non-String value there would
								// throw ClassCastException.
								Intent intent = new Intent(
										SpecialCheckSelectActivity.this,
										(Class<?>) menumap.get("url"));
								Object[] keys = menumap.keySet().toArray();
								for (int j = 0; j < keys.length; j++) {
									String key = (String) keys[j];
									if ("url".equals(key)) {
										continue;
									}
									intent.putExtra(key, (String) menumap
											.get(key));
								}
								startActivity(intent);
							} else {
								// Maps without "url" are placeholders; their message is shown
								// instead of starting a screen.
								alertDialog(menumap.get("SYSTEMCONSTRUCTION")
										.toString());
							}
							break;
						}
					}
				});
	}

	/**
	 * 获取功能按钮列表
	 */
	public void getFunction() {

		// Types "80"/"81" and "93" both get the same two placeholder cells; "104"/"94" get one
		// cell that opens AddSpecialCorrectActivity; any other type, including null, gets an empty
		// grid and a message.
		String userRoleType = user.getDeptType();
		if ("80".equals(userRoleType) || "81".equals(userRoleType)) {
			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("录入小区检查情况");
			Map<String, Object> maptwo = new HashMap<String, Object>();
			maptwo.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(maptwo);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("小区整改情况审核");

			Map<String, Object> map2 = new HashMap<String, Object>();
			map2.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(map2);
		} else if ("93".equals(userRoleType)) {
			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("录入小区检查情况");
			Map<String, Object> maptwo = new HashMap<String, Object>();
			maptwo.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(maptwo);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("小区整改情况审核");

			Map<String, Object> map2 = new HashMap<String, Object>();
			map2.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(map2);
		} else if ("104".equals(userRoleType) || "94".equals(userRoleType)) {
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("录入小区整改情况");
			Map<String, Object> mapone = new HashMap<String, Object>();
			mapone.put("url", AddSpecialCorrectActivity.class);
			functionUrl.add(mapone);
		} else {
			ShowMsg("该角色系统正在建设中... ...");
		}
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	class GridViewAdapter extends BaseAdapter {

		/**
		 * Copied once here, so later changes to the lists do not reach the grid.
		 */
		private Integer[] imgs = imgsList.toArray(new Integer[imgsList.size()]);
		private String[] mtestvalus = mtestvalusList
				.toArray(new String[mtestvalusList.size()]);
		private Context context;

		GridViewAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return imgs.length;
		}

		public Object getItem(int position) {
			return imgs[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View cover, ViewGroup parent) {
			// A new cell view is inflated on every call; the recycled view in cover is not reused.
			View relat = View.inflate(context, R.layout.maingrid, null);
			RelativeLayout relativeLayout = (RelativeLayout) relat
					.findViewById(R.id.relaGrid);
			ImageView imgGrid = (ImageView) relativeLayout
					.findViewById(R.id.chooseImage);
			TextView tv = (TextView) relativeLayout
					.findViewById(R.id.chooseText);
			imgGrid.setImageResource(imgs[position]);
			tv.setText(mtestvalus[position]);
			return relativeLayout;
		}
	}

}
