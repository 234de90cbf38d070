/*
 * Builds the four-check rectification menu as a grid of three cells, each pairing an icon, a label
 * and a target activity stored at the same index in three parallel lists. InitView runs
 * getFunction first because GridViewAdapter copies the icon and label lists into arrays when it is
 * created. The click listener finds the target in functionUrl by the tapped position. onCreate
 * also registers the activity in Configuration.LIST_ACTIVITY and sets up the base class's bottom
 * bar and back button.
 */
package com.obsato.view.sectcheck;

import android.content.Context;
import android.content.Intent;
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
import com.obsato.view.R;
import com.obsato.view.sectfourthcheck.CheckThemeActivity;
import com.obsato.view.sectspecialcheck.SpecialThemeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 四查整改
 *
 */
public class SectRectificationActivity extends BaseActivity {
	Button btnBack;
	RelativeLayout rlBack;
	TextView tvTitle;
	Button btnSelection;
	User user = null;// 保存用户对象
	GridView gvServiceItems;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sectcheck);
		// 存入Configuration 总堆栈中
		Configuration.LIST_ACTIVITY.add(this);
		// 获得保存的用户对象
		user = getUser_2();
		InitView();
		btnBack();

	}

	private void InitView() {
		// 初始化菜单信息
		getFunction();
		InitBottomAction();
		// title
		Button btnBack = (Button) findViewById(R.id.btn_back);
		// The back button shows the login_in drawable only when the stored user id is non-empty.
		if (!"".equals(getUser_2().getUser_id())) {
			btnBack.setBackgroundResource(R.drawable.login_in);
		}
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("四查整改");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		// gridview
		gvServiceItems = (GridView) findViewById(R.id.gv_serviceitems);
		gvServiceItems.setAdapter(new GridViewAdapter(this));
		gvServiceItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The loop acts only when j reaches position, so the entry used is
				// functionUrl.get(position); nothing happens for a position past the end of the
				// list.
				for (int j = 0; j < functionUrl.size(); j++) {
					if (j == position) {
						Map<String, Object> map = functionUrl.get(position);
						Object url = map.get("url");
						if (url != null) {
							// The url entry holds a Class, used as the explicit target. Any other
							// key would be forwarded as a String extra, though the three entries
							// here hold only url.
							Intent intent = new Intent(SectRectificationActivity.this,
									(Class<?>) map.get("url"));
							Object[] obj = map.keySet().toArray();
							for (int i = 0; i < obj.length; i++) {
								String key = (String) obj[i];
								if (!"url".equals(key)) {
									intent.putExtra(key, (String) map.get(key));
								}
							}
							startActivity(intent);
						} else {
							// An entry without a url needs a SYSTEMCONSTRUCTION value; its text is
							// shown in a dialog and no screen opens.
							alertDialog(map.get("SYSTEMCONSTRUCTION")
									.toString());

						}
						break;
					}

				}
			}
		});
	}



	class GridViewAdapter extends BaseAdapter {
		/**
		 * These arrays are taken when the adapter is constructed, so getCount reports three only
		 * because getFunction has already run.
		 */
		private Integer[] imgs = imgsList.toArray(new Integer[imgsList
				.size()]);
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

		/**
		 * Each call inflates maingrid afresh and returns its relaGrid layout, filled from the
		 * arrays at the same index. Position 2 gives icon_five and 重点督查, and a tap opens
		 * ImportRectificationActivity.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View convertView1 = View.inflate(context, R.layout.maingrid, null);
			RelativeLayout rl = (RelativeLayout) convertView1
					.findViewById(R.id.relaGrid);
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);
			image.setImageResource(imgs[position]);
			text.setText(mtestvalus[position]);
			return rl;
		}

	}

	private List<Integer> imgsList = new ArrayList<Integer>();
	private List<String> mtestvalusList = new ArrayList<String>();
	private List<Map<String, Object>> functionUrl = new ArrayList<Map<String, Object>>();

	/**
	 * Each call appends three entries, so calling it again would double the grid once a new
	 * adapter is built.
	 */
	public void getFunction() {

		imgsList.add(R.drawable.icon_two);
		mtestvalusList.add("专项检查");
		Map<String, Object> mapTwo = new HashMap<String, Object>();
		mapTwo.put("url", SpecialThemeActivity.class);
		functionUrl.add(mapTwo);
		
		imgsList.add(R.drawable.icon_one);
		mtestvalusList.add("小区四查");
		Map<String, Object> mapFour = new HashMap<String, Object>();
		mapFour.put("url", CheckThemeActivity.class);
		functionUrl.add(mapFour);

		imgsList.add(R.drawable.icon_five);
		mtestvalusList.add("重点督查");
		Map<String, Object> mapFive = new HashMap<String, Object>();
		mapFive.put("url", ImportRectificationActivity.class);
		functionUrl.add(mapFive);

	}

}
