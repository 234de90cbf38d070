/*
 * Shows a grid of five report entries and opens a report screen according to the tapped cell's
 * position. GridViewAdapter builds each cell from two parallel arrays, an icon id and a label, and
 * the click handler's switch uses the same positions. The first two cells open
 * ReportCallChotBillActivity with different "codeKey" extras. The last cell picks one of two
 * screens by the logged-in user's department type, so user must be loaded before any tap.
 */
package com.obsato.view;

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

/**
 * 报表查询
 */
public class ReportBaseActivity extends BaseActivity {

	TextView tvTitle;
	Button btnSelection;
	GridView gvdangeritems;
	
	User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this call
		// comes before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_base);
		Configuration.LIST_ACTIVITY.add(this);
		
		//获取user对象
		user = getUser_2();

		// InitView runs after user is assigned, because the handler for position 4 calls
		// user.getDeptType().
		InitView();
	}

	/**
	 * 初始化View
	 */
	private void InitView() {
		InitBottomAction();
		btnBack();

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("报表查询");
		btnSelection = (Button) findViewById(R.id.btn_selection);

		gvdangeritems = (GridView) findViewById(R.id.gv_dangeritems);
		gvdangeritems.setAdapter(new GridViewAdapter(this));
		gvdangeritems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 4 are the adapter's array indexes, so reordering imgs or
				// mtestvalus means changing these cases to match.
				switch (position) {
				case 0:
					Intent intent = new Intent(ReportBaseActivity.this, ReportCallChotBillActivity.class);
					// ReportCallChotBillActivity reads this key in InitView: "sect" selects the
					// community ranking endpoint, and any other value, including "csp", selects
					// the company one.
					intent.putExtra("codeKey", "sect");
					startActivity(intent);
					break;
				case 1:
					Intent intent2 = new Intent(ReportBaseActivity.this, ReportCallChotBillActivity.class);
					intent2.putExtra("codeKey", "csp");
					startActivity(intent2);
					break;

				case 2:
					Intent intent3 = new Intent(ReportBaseActivity.this, ReportDisasterInfoActivity.class);
					startActivity(intent3);
					break;
				case 3:
					alertDialog("系统正在建设中... ...");
					break;
				case 4:
					// 维修资金开户银行统计
					if ("80".equals(user.getDeptType()))
					{
						// 部门类型为80时跳转到QueryHpbHocActivity
						Intent intent5 = new Intent(ReportBaseActivity.this, QueryHpbHocActivity.class);
						startActivity(intent5);
					}
					else
					{
						// 其他部门跳转到统计画面
						Intent intent5 = new Intent(ReportBaseActivity.this, QueryHocBankActivity.class);
						startActivity(intent5);
					}
					
					break;
				}
			}
		});
	}

	class GridViewAdapter extends BaseAdapter {
		/**
		 * Its length sets getCount, so mtestvalus must have at least as many entries or getView
		 * goes out of bounds.
		 */
		private Integer[] imgs = {
				R.drawable.hurtpeople_danger,
				R.drawable.freeze_danger,
				R.drawable.treefall_danger,
				R.drawable.fire_danger,
				R.drawable.snow_danger
				};

		private String[] mtestvalus = {
				"小区上报记录",
				"物业信息投诉记录",
				"灾情上报记录", 
				"维修资金月报表", 
				"维修资金开户银行统计表" };

		private Context context;

		GridViewAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the drawable resource id, not the label.
			return imgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			// Inflates a new cell on every call and ignores the recycled view passed in.
			RelativeLayout rl = (RelativeLayout) View.inflate(context, R.layout.maingrid, null).findViewById(R.id.relaGrid);

			ImageView img = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);

			img.setImageResource(imgs[position]);
			text.setText(mtestvalus[position]);
			return rl;
		}

	}
}
