/*
 * Builds a grid of function tiles whose entries depend on the user's dept type, and opens the one
 * tapped. getFunction fills three parallel lists (icons, labels and one map per tile) before
 * GridViewAdapter is constructed, because the adapter copies the icon and label lists into arrays
 * when it is created. A tap looks up the map at the same position. A "url" entry names the
 * activity class to start, and every other entry is passed along as a string extra; a tile without
 * one shows its SYSTEMCONSTRUCTION message in a dialog.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectCheckActivity extends BaseActivity {
	TextView tvTitle;
	Button btnBack,btnSelection;	
	GridView gvServiceItems;
	RelativeLayout rlBack;
	User user = null;

	
	/**
	 * imgsList, mtestvalusList and functionUrl are parallel, so index i of each describes the same
	 * tile and entries must be added to all three together.
	 */
	private List<Integer> imgsList = new ArrayList<Integer>();
	private List<String> mtestvalusList = new ArrayList<String>();
	private List<Map<String, Object>> functionUrl = new ArrayList<Map<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sectcheck);
		Configuration.LIST_ACTIVITY.add(this);
		user = getUser_2();
		
		InitView();
			
	}
	
	private void InitView() {
		// Must run before the adapter is created below, since the adapter takes its snapshot of
		// the lists in its field initialisers.
		getFunction();
		InitBottomAction();
		Button btnBack = (Button)findViewById(R.id.btn_back);
		// Switches the back button's drawable when the user id is not the empty string.
		if(!"".equals(getUser_2().getUser_id())){
				btnBack.setBackgroundResource(R.drawable.login_in);
		}
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("四查整改");
		btnSelection = (Button)findViewById(R.id.btn_selection);
		gvServiceItems = (GridView) findViewById( R.id.gv_serviceitems);
		gvServiceItems.setAdapter(new GridViewAdapter(this));
		
		gvServiceItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The loop acts only when i equals the tapped position, so a position at or beyond
				// functionUrl's size does nothing.
				for(int i = 0;i<functionUrl.size();i++){
				if(i!=position)
					continue;
			
				Map<String, Object> map = functionUrl.get(position);
				Object url = map.get("url");
				if(url!=null){
					Intent serIntent= new Intent(SectCheckActivity.this, (Class<?>) map.get("url"));
					// Every key except "url" becomes an intent extra, and its value is cast to
					// String, so those map entries must hold strings.
					Object[] key= map.keySet().toArray();
					for(int k=0;k<key.length;k++){
						String keyV=(String)key[k];
						if(!"url".equals(keyV))	
							serIntent.putExtra(keyV,(String) map.get(keyV));
					}
					startActivity(serIntent);
					
				}else{
					alertDialog(map.get("SYSTEMCONSTRUCTION").toString());
				}break;	
				}
			}
		});
	}

	public void getFunction(){
		
		Map<String, Object> map = null;
		String deptType = user.getDeptType();		
		
		// Dept type "83" gets one tile. Any other type, including null, gets two, and the second
		// one opens SpecialCheckSelectActivity.
		if(("83").equals(deptType)){
			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("小区四查");
			map= new HashMap<String, Object>();
			map.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(map);

			
			
		}else{
			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("小区四查");
			map= new HashMap<String, Object>();
			map.put("SYSTEMCONSTRUCTION", "系统正在建设中... ...");
			functionUrl.add(map);
			
			
			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("专项检查");
			map= new HashMap<String, Object>();
			map.put("url", SpecialCheckSelectActivity.class);
			functionUrl.add(map);
		}
	}
	
	class GridViewAdapter extends BaseAdapter{

		/**
		 * Snapshot taken when the adapter is built, so later changes to the lists are not seen.
		 */
		private Integer[] imgs = imgsList.toArray(new Integer[imgsList.size()]);
		private String[] mtestvalus = mtestvalusList.toArray(new String[mtestvalusList.size()]);
		private Context context;	
		
		GridViewAdapter(Context context)
		{
			this.context = context;
		}
			
		@Override
		public int getCount() {
			// The tile count comes from the icon array; for example, it is 2 for a user whose dept
			// type is not "83".
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return  imgs[position];
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new maingrid layout and returns its relaGrid child, filled with
			// the icon and label at this position.
			View rtView = View.inflate(context, R.layout.maingrid, null);
			RelativeLayout rl=(RelativeLayout)rtView.findViewById( R.id.relaGrid);
			ImageView image=(ImageView) rl.findViewById( R.id.chooseImage);
			TextView text=(TextView) rl.findViewById( R.id.chooseText);
			image.setImageResource( imgs[position]);
			text.setText(mtestvalus[position]);
			return rl;
		}
		
	}
}
