/*
 * Shows a fixed grid of eleven community-incident categories, each with an icon and a label.
 * Tapping the second tile opens FloodReportListActivity. onCreate hides the title, sets the
 * layout, registers the activity in Configuration.LIST_ACTIVITY and calls InitView, which sets up
 * the shared top and bottom actions and the grid.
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
import com.obsato.util.Configuration;

public class DisasterReportActivity extends BaseActivity{
	TextView tvTitle;
	Button btnSelection;
	GridView gvDangerItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//隐藏标题   
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disasterreport);
		Configuration.LIST_ACTIVITY.add(this);
		//初始化界面
		InitView();	
		
	}
	private void InitView(){
		//IND:10 设置界面底部公用按钮.
		InitBottomAction();		
		//IND:11 设置界面顶部公用按钮.
		btnBack();
		//IND:12 设置界面顶部页面标题.
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("小区重大事件报送");
		
		btnSelection = (Button)findViewById(R.id.btn_selection);
		gvDangerItems = (GridView)findViewById(R.id.gv_dangeritems);		
		gvDangerItems.setAdapter(new GridViewAdapter(this));	
		//IND:24 设置LIST的点击事件。
		gvDangerItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only position 1 opens a screen; taps on any other tile match no case and do
				// nothing.
				switch(position){
				
				case 1:
					Intent intent = new Intent(DisasterReportActivity.this,FloodReportListActivity.class);
					//IND:22 跳转到指定页面。
					startActivity(intent);
					break;

				}
			}
		});	
	}
	
	class GridViewAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Labels are parallel by index to imgs; both hold eleven entries, and getCount uses
		 * imgs.length.
		 */
		private String[] mtestvalus = { "高空坠物", "小区进水", 
				                        "小区积雪", "小区冰冻", 
				                        "大范围断水", "大范围断电", 
				                        "树木倒伏", "房屋险情", 
				                        "人员伤亡","火灾",
				                        "电梯故障"  };	
		private Integer[] imgs = { R.drawable.fall_danger, R.drawable.waterfull_danger, 
				                   R.drawable.snow_danger, R.drawable.freeze_danger, 
				                   R.drawable.watercut_danger, R.drawable.electricitycut_danger, 
				                   R.drawable.treefall_danger, R.drawable.houses_danger, 
				                   R.drawable.hurtpeople_danger, R.drawable.fire_danger,
				                   R.drawable.elevatorfault_danger };
		GridViewAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			return imgs.length;
		}
		@Override
		public Object getItem(int position) {
			// The item is the drawable resource id of the tile.
			return imgs[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			// Each call inflates a new layout without reusing contentView, so a color set below
			// never carries over to another position.
			RelativeLayout rl = (RelativeLayout) View.inflate(context,
					R.layout.maingrid, null).findViewById(R.id.relaGrid);
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);		
			image.setImageResource(imgs[position]);		
			text.setText(mtestvalus[position]);
			// 绑定不同的颜色
			if (position == 0 || position == 1||
				position == 5 || position == 6) {
				text.setTextColor(context.getResources().getColor(R.color.title_color));
			}
		 
			return rl;

		}

	}
	public class DataProcessTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// This task does no work and yields an empty string.
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}		
	}
	
	
}
