/*
 * Shows a grid of disaster-report categories that depends on the logged-in user's department type,
 * and opens the matching report screen when a tile is tapped. onCreate loads the user before
 * InitView, because both the adapter constructor and the click listener read user.getDeptType().
 * For type "81" the grid has four tiles. Any other type gets a fifth emergency tile in front, so
 * every shared tile sits one position later and the click switch follows that offset.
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
import com.obsato.base.SysConstant;
import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.view.disaster.typhoon.TyphoonSectreportActivity;

public class DisasterBaseActivity extends BaseActivity{
	
	TextView tvTitle;
	Button btnSelection;
	GridView gvdisasterbaseitems;
	
	User user=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//隐藏标题   
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
		// The no-title window feature is requested above before setContentView, because window
		// features must be set before any content is added.
		setContentView(R.layout.activity_disaster);
		Configuration.LIST_ACTIVITY.add(this);
		// user must be assigned before InitView runs, since GridViewAdapter and the item click
		// listener both call user.getDeptType().
		user=getUser_2();
		//初始化页面
		InitView();
	}
	
	private void InitView(){
		//IND:10 设置界面底部公用按钮.
		InitBottomAction();		
		//IND:11 设置界面顶部公用按钮.
		btnBack();
		//IND:12 设置界面顶部页面标题.
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("灾情上报选择");
		
		btnSelection = (Button)findViewById(R.id.btn_selection);
		gvdisasterbaseitems = (GridView)findViewById(R.id.gv_dangeritems);		
		// The adapter reads the department type once in its constructor, so the tile set stays
		// fixed for the life of this activity.
		gvdisasterbaseitems.setAdapter(new GridViewAdapter(this));	
		//IND:24 设置LIST的点击事件。
		gvdisasterbaseitems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions here must match the array order in GridViewAdapter; for "81", 0 is
				// cold weather, 1 typhoon, 2 heat and 3 haze.
				if("81".equals(user.getDeptType())){
					switch(position){
					
					case 0:
						Intent intent = new Intent(DisasterBaseActivity.this,DisasterSpecialActivity.class);
						//IND:22 跳转到指定页面。
						startActivity(intent);
						break;
					
					case 1:
						Intent intentb = new Intent(DisasterBaseActivity.this,TyphoonSectreportActivity.class);
						//IND:22 跳转到指定页面。
						startActivity(intentb);
						break;
					case 2:
						// Heat and haze tiles only show a notice dialog and open no screen.
						alertDialog("系统正在建设中... ...");
						break;
					case 3:
						alertDialog("系统正在建设中... ...");
						break;
					}
				}
				else{
					// For other department types the emergency tile is at 0, so cold weather moves
					// to 1 and typhoon to 2, e.g. tapping position 2 opens
					// TyphoonSectreportActivity.
					switch(position){
					case 0:
						//IND:21C 绑定需要传递的参数到下一页面
						Intent intentc = new Intent(DisasterBaseActivity.this,SectListActivity.class);
						// The next screen receives SysConstant.ZaiQingShangBaoJinji under the key
						// SysConstant.sysCode.
						intentc.putExtra(SysConstant.sysCode, SysConstant.ZaiQingShangBaoJinji);
						//IND:22 跳转到指定页面。
						startActivity(intentc);
						break;
					
					case 1:
						Intent intent = new Intent(DisasterBaseActivity.this,DisasterSpecialActivity.class);
						//IND:22 跳转到指定页面。
						startActivity(intent);
						break;
					case 2:
						Intent intentb = new Intent(DisasterBaseActivity.this,TyphoonSectreportActivity.class);
						//IND:22 跳转到指定页面。
						startActivity(intentb);
						break;
					case 3:
						alertDialog("系统正在建设中... ...");
						break;
					case 4:
						alertDialog("系统正在建设中... ...");
						break;
					}
				}
				
			}
		});	
	}
	
	/**
	 * Builds the tile arrays once from the user's department type; imgs and mtestvalus are
	 * parallel by index.
	 */
	class GridViewAdapter extends BaseAdapter {
		private Context context;
		private String[] mtestvalus;
		private Integer[] imgs;
		GridViewAdapter(Context context) {
			this.context = context;
			if("81".equals(user.getDeptType())){
				Integer[] mImgs = { 
						R.drawable.freeze_danger,
						R.drawable.treefall_danger,
						R.drawable.fire_danger,
						R.drawable.snow_danger
				};
				String[] mValus = { "低温寒潮天气", "台风暴雨上报", "高温天气上报", "雾霾天气上报" };
				imgs = mImgs;
				mtestvalus = mValus;
			}else{
				Integer[] mImgs = { 
						R.drawable.hurtpeople_danger,
						R.drawable.freeze_danger,
						R.drawable.treefall_danger,
						R.drawable.fire_danger,
						R.drawable.snow_danger
				};
				String[] mValus = { "紧急情况上报","低温寒潮天气", "台风暴雨上报", "高温天气上报", "雾霾天气上报" };
				imgs = mImgs;
				mtestvalus = mValus;
			}
		}
		@Override
		public int getCount() {
			// imgs and mtestvalus always have equal lengths (4 or 5), so counting imgs also covers
			// the labels.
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
			// A new tile layout is inflated on every call and contentView is not reused.
			RelativeLayout rl = (RelativeLayout) View.inflate(context,
					R.layout.maingrid, null).findViewById(R.id.relaGrid);
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);		
			image.setImageResource(imgs[position]);		
			text.setText(mtestvalus[position]);
			return rl;
		}

	}
	//开启异步任务
	public class DataProcessTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected String doInBackground(String... params) {			
			// This task does no loading and just yields an empty string.
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		
	}
}
