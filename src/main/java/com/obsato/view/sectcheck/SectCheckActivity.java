/*
 * Builds the community patrol menu as a grid of three cells, each pairing an icon, a label and a
 * target activity stored at the same index in three parallel lists. InitView must call getFunction
 * before creating GridViewAdapter, because the adapter copies the icon and label lists when it is
 * built. The click listener then finds the target in functionUrl by the tapped position. onCreate
 * also registers the activity in Configuration.LIST_ACTIVITY and wires the base class's bottom bar
 * and back button.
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
 * 小区巡查
 *
 */
public class SectCheckActivity extends BaseActivity {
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
		// A non-empty user id switches the back button to the login_in drawable; an empty id keeps
		// the layout's default background.
		if (!"".equals(getUser_2().getUser_id())) {
			btnBack.setBackgroundResource(R.drawable.login_in);
		}
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区巡查");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		// gridview
		gvServiceItems = (GridView) findViewById(R.id.gv_serviceitems);
		gvServiceItems.setAdapter(new GridViewAdapter(this));
		gvServiceItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Only the iteration where j equals position acts, so this reads
				// functionUrl.get(position) once; a position outside the list opens nothing.
				for (int j = 0; j < functionUrl.size(); j++) {
					if (j == position) {
						Map<String, Object> map = functionUrl.get(position);
						Object url = map.get("url");
						if (url != null) {
							// The url value is a Class object, so the intent opens that activity
							// directly. Every other key in the entry would be copied as a String
							// extra, but the current entries carry no other keys, so no extras are
							// sent.
							Intent intent = new Intent(SectCheckActivity.this,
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
							// An entry without a url must carry a SYSTEMCONSTRUCTION value, whose
							// text is shown in a dialog instead of opening a screen.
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
		 * Field initializers run when the adapter is constructed, so these arrays snapshot
		 * whatever getFunction has added by then; later additions to the lists do not reach the
		 * grid.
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

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is not reused. For example,
			// position 1 shows icon_one with the label 日常巡查.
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
	 * Each call appends, so it adds three more entries. Index 0 opens SpecialThemeActivity, 1
	 * opens CheckThemeActivity and 2 opens ImportCheckActivity.
	 */
	public void getFunction() {

		imgsList.add(R.drawable.icon_two);
		mtestvalusList.add("专项检查");
		Map<String, Object> mapTwo = new HashMap<String, Object>();
		mapTwo.put("url", SpecialThemeActivity.class);
		functionUrl.add(mapTwo);
		
		imgsList.add(R.drawable.icon_one);
		mtestvalusList.add("日常巡查");
		Map<String, Object> mapFour = new HashMap<String, Object>();
		mapFour.put("url", CheckThemeActivity.class);
		functionUrl.add(mapFour);

		imgsList.add(R.drawable.icon_five);
		mtestvalusList.add("重点督查");
		Map<String, Object> mapFive = new HashMap<String, Object>();
		mapFive.put("url", ImportCheckActivity.class);
		functionUrl.add(mapFive);

	}

}
