/*
 * Shows a grid menu of five convenience services, each cell an icon with a label taken from
 * GridViewAdapter's parallel arrays. A tap is routed by grid position: the first two cells open
 * BusinessNetListActivity and RepairFundComputeActivity, and the other three show an
 * under-construction alert.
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

public class ConvenienceServiceActivity extends BaseActivity {
	Button btnSelection;
	TextView tvTitle;

	GridView gvServiceItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenienceservice);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("便民服务");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		gvServiceItems = (GridView) findViewById(R.id.gv_serviceitems);

		gvServiceItems.setAdapter(new GridViewAdapter(this));
		gvServiceItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of imgs and mtestvalus, so reordering those arrays
				// changes which screen each cell opens.
				switch (position) {
				case 0:
				{
					Intent intentbnl = new Intent(ConvenienceServiceActivity.this, BusinessNetListActivity.class);
					startActivity(intentbnl);
					break;
				}								
				case 1:
				{
					Intent intentrfc = new Intent(ConvenienceServiceActivity.this, RepairFundComputeActivity.class);
					startActivity(intentrfc);
					break;
				}
				case 2:
					alertDialog("系统正在建设中... ...");
					break;
				case 3:
					alertDialog("系统正在建设中... ...");
					break;
				case 4:
					alertDialog("系统正在建设中... ...");
					break;
				}
			}
		});
	}

	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Feeds the grid from two arrays that must keep the same length and order: getCount uses
	 * imgs.length while getView indexes both arrays by position, so a shorter mtestvalus would
	 * throw for the last cells.
	 */
	class GridViewAdapter extends BaseAdapter {

		private Context context;

        private Integer[] imgs = { R.drawable.cs_item_one_logo, R.drawable.cs_item_three_logo,
        		R.drawable.icon_complaint_report, R.drawable.icon_pay_cost, R.drawable.ioc_maintenance};

		private String[] mtestvalus = {"业务网点", "维修资金测算", "投诉报修", "物业缴费", "自助维修"};
		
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
		public View getView(int position, View arg1, ViewGroup arg2) {
			RelativeLayout view;

			// Inflates a fresh maingrid layout on every call without reusing arg1, and returns its
			// relaGrid child filled with that position's icon and label.
			view = (RelativeLayout) View.inflate(context, R.layout.maingrid,
					null).findViewById(R.id.relaGrid);

			ImageView image = (ImageView) view.findViewById(R.id.chooseImage);
			TextView text = (TextView) view.findViewById(R.id.chooseText);
			image.setImageResource(imgs[position]);
			text.setText(mtestvalus[position]);
			
			return view;
		}

	}
}
