/*
 * Shows the home screen as a grid of function tiles chosen by the logged-in user's department
 * type, and opens the activity stored for a tile when it is tapped. onCreate starts a background
 * task that clears a local patrol summary and, for some department types, loads estate data. It
 * then builds the grid: getFunction fills three parallel lists (icons, labels, target maps). The
 * adapter copies the first two, and the click listener reads the third by position, so getFunction
 * must run before the adapter is created. The screen also offers logout through a confirm dialog,
 * and exits only on a second back press made within a timed window.
 */
package com.obsato.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.base.LoadData;
import com.obsato.base.SysApplication;
import com.obsato.base.SysConstant;
import com.obsato.data.User;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CheckUpdate;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.view.sectcheck.ImportRectificationActivity;
import com.obsato.view.sectcheck.SectCheckActivity;
import com.obsato.view.sectspecialcheck.PatrolCommonDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主分页界面
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class MainActivity extends BaseActivity {
	RelativeLayout rlBack;
	Button btnBack, btnSelection;
	TextView tvTitle;
	GridView gvServiceItems;

	// Read from getUser_2 in onCreate before the task starts and before InitView runs; getFunction
	// and the task both read its deptType, so it must be set first.
	User user = null;

    // The three lists are parallel: index i in each one describes the same tile, so every branch
    // of getFunction adds to all three together.
    private List<Integer> imgsList = new ArrayList<Integer>();//图标
    private List<String> mtestvalusList = new ArrayList<String>();//功能条目名称
    private List<Map<String,Object>> functionUrl =new ArrayList<Map<String,Object>>();//功能对应的url

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Adds this activity to the shared list that the logout handler walks to finish every open
		// screen.
		Configuration.LIST_ACTIVITY.add(this);
		user = this.getUser_2();
		// The task runs alongside InitView; its result appears only as a dialog in onPostExecute.
		DataProcessTask dpt=new DataProcessTask();
		dpt.execute();
		InitView();
	}
	private void InitView() {
		// Must run before the adapter is built further down, because GridViewAdapter copies the
		// lists into arrays when it is constructed; entries added later would not appear.
		getFunction();
		InitBottomAction();
		Button btnBack = (Button) findViewById(R.id.btn_back);
		// Logout is wired up only when the user id is non-empty; otherwise the button keeps its
		// layout defaults and has no listener.
		if(!"".equals(this.getUser_2().getUser_id())){
			btnBack.setBackgroundResource(R.drawable.login_in);
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BuilderUtil.btnTwoBuilder(MainActivity.this,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {

										// Walks the registry from the newest entry down, removing
										// each one and finishing it unless it is already
										// finishing; counting down keeps the lower indexes valid
										// while entries are removed.
										int index = Configuration.LIST_ACTIVITY.size();
										if (index > 0) {
											Activity activity = new Activity();
											for (int i = index - 1; i >= 0;i--) {
												activity = Configuration.LIST_ACTIVITY.get(i);
												Configuration.LIST_ACTIVITY.remove(i);
												if (!activity.isFinishing()) {
													activity.finish();
												}
												// Index 0 is reached last, after all other entries
												// are finished. Saved login info is cleared unless
												// the user's AOTO value equals Configuration.AOTO,
												// and then the login screen is opened.
												if(i==0){

													if(!user.getAOTO().equals(Configuration.AOTO)){
														SharedPreferences preferences = getSharedPreferences(Configuration.USERINFO, 0);
														preferences.edit().clear().commit();
													}
													Intent intent = new Intent(MainActivity.this, LoginActivity.class);
													startActivity(intent);
													finish();
												}
											}
										}
									}
								}, "是否注销登录？");
						}
					});//0.退出登录
		}
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("上海市住宅小区服务平台");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		gvServiceItems = (GridView) findViewById(R.id.gv_serviceitems);
		gvServiceItems.setAdapter(new GridViewAdapter(this));
		gvServiceItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The loop acts only when j equals the tapped position i, so it amounts to using
				// functionUrl.get(i); a position beyond the list does nothing.
				for (int j=0; j<functionUrl.size();j++) {
					if(j!=i) {
						continue;
					}else {
						Map<String, Object> map=functionUrl.get(i);
						Object url=map.get("url");
						// A tile with a "url" key starts that class as an activity and copies
						// every other key as an extra, casting each value to String. For example,
						// the "01" equipment tile passes sect_id_org and deptType.
						if(url != null){
							Intent intent = new Intent(MainActivity.this,(Class)map.get("url"));
							Object[] key = map.keySet().toArray();
							for (int k = 0; k < key.length; k++) {
								String keyV=(String)(key[k]);
								if("url".equals(keyV)){
									continue;
								}
								intent.putExtra(keyV,(String)map.get(keyV) );
							}
							startActivity(intent);
						}else{
							// A tile without "url" shows its SYSTEMCONSTRUCTION text in a dialog,
							// so every tile map needs one of these two keys.
							alertDialog(map.get("SYSTEMCONSTRUCTION").toString());
						}
						break;
					}
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 升级检测
		new CheckUpdate(this, 0);
	}

	// Picks the tile set by an exact match of deptType against fixed codes. Each branch returns
	// after adding its tiles, so at most one set is added. An unmatched code, null included, only
	// shows a message and leaves the grid empty.
	public void getFunction(){
		String deptType=this.user.getDeptType();
		// This branch sends basic info and equipment to their own activities instead of
		// SectListActivity. Its last tile has no url, so tapping it shows the under-construction
		// text.
		if("01".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",CommunityBaseInfoActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",EquipmentsActivity.class);
			mapTwo.put("sect_id_org",user.getHou_fund());
			mapTwo.put("deptType",user.getDeptType());
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_three);
			mtestvalusList.add("维修资金信息");
			Map<String,Object> mapThree=new HashMap<>();
			mapThree.put("url", CommunityFamilyQueryActivity.class);
			functionUrl.add(mapThree);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_five);
			mtestvalusList.add("便民服务");
			Map<String,Object> mapFive=new HashMap<>();
			mapFive.put("url", ConvenienceServiceActivity.class);
			functionUrl.add(mapFive);

			imgsList.add(R.drawable.icon_six);
			mtestvalusList.add("灾情上报");
			Map<String,Object> mapSix=new HashMap<>();
			mapSix.put("SYSTEMCONSTRUCTION","系统正在建设中... ...");
			functionUrl.add(mapSix);
			return;
		}
		// From here on, basic info and equipment both open SectListActivity and differ only in the
		// sysCode extra they carry.
		if("83".equals(deptType) || "109".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",SectListActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",SectListActivity.class);
			mapTwo.put(SysConstant.sysCode,SysConstant.SheShiSheBeiChaXun);
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_six);
			mtestvalusList.add("灾情上报");
			Map<String,Object> mapSix=new HashMap<>();
			mapSix.put("url", DisasterBaseActivity.class);
			functionUrl.add(mapSix);
			return;
		}
		// Only this code gets the 巡查整改 tile, which opens ImportRectificationActivity.
		if("94".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",SectListActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",SectListActivity.class);
			mapTwo.put(SysConstant.sysCode,SysConstant.SheShiSheBeiChaXun);
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("巡查整改");
			Map<String,Object> mapSeven=new HashMap<>();
			mapSeven.put("url", ImportRectificationActivity.class);
			functionUrl.add(mapSeven);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_six);
			mtestvalusList.add("灾情上报");
			Map<String,Object> mapSix=new HashMap<>();
			mapSix.put("url", DisasterBaseActivity.class);
			functionUrl.add(mapSix);
			return;
		}
		// Codes "80" and "81" share the report and patrol tiles, and only "81" adds disaster
		// reporting. These two codes and "01" also skip data loading in DataProcessTask.
		if("80".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",SectListActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",SectListActivity.class);
			mapTwo.put(SysConstant.sysCode,SysConstant.SheShiSheBeiChaXun);
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_eight);
			mtestvalusList.add("报表查询统计");
			Map<String,Object> mapEight=new HashMap<>();
			mapEight.put("url", ReportBaseActivity.class);
			functionUrl.add(mapEight);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("小区巡查");
			Map<String,Object> mapSeven=new HashMap<>();
			mapSeven.put("url",SectCheckActivity.class);
			functionUrl.add(mapSeven);
			return;
		}
		if("81".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",SectListActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",SectListActivity.class);
			mapTwo.put(SysConstant.sysCode,SysConstant.SheShiSheBeiChaXun);
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_eight);
			mtestvalusList.add("报表查询统计");
			Map<String,Object> mapEight=new HashMap<>();
			mapEight.put("url", ReportBaseActivity.class);
			functionUrl.add(mapEight);

			imgsList.add(R.drawable.icon_six);
			mtestvalusList.add("灾情上报");
			Map<String,Object> mapSix=new HashMap<>();
			mapSix.put("url", DisasterBaseActivity.class);
			functionUrl.add(mapSix);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("小区巡查");
			Map<String,Object> mapSeven=new HashMap<>();
			mapSeven.put("url",SectCheckActivity.class);
			functionUrl.add(mapSeven);
			return;
		}
		// The same tiles as "81" but without the report tile.
		if("93".equals(deptType)){
			imgsList.add(R.drawable.icon_one);
			mtestvalusList.add("小区基本信息");
			Map<String,Object> mapSect=new HashMap<>();
			mapSect.put("url",SectListActivity.class);
			mapSect.put(SysConstant.sysCode,SysConstant.XiaoQuJiBenXinXi);
			functionUrl.add(mapSect);

			imgsList.add(R.drawable.icon_two);
			mtestvalusList.add("设施设备信息");
			Map<String,Object> mapTwo=new HashMap<>();
			mapTwo.put("url",SectListActivity.class);
			mapTwo.put(SysConstant.sysCode,SysConstant.SheShiSheBeiChaXun);
			functionUrl.add(mapTwo);

			imgsList.add(R.drawable.icon_four);
			mtestvalusList.add("公告信息");
			Map<String,Object> mapFour=new HashMap<>();
			mapFour.put("url", SelectNoticeActivity.class);
			functionUrl.add(mapFour);

			imgsList.add(R.drawable.icon_six);
			mtestvalusList.add("灾情上报");
			Map<String,Object> mapSix=new HashMap<>();
			mapSix.put("url", DisasterBaseActivity.class);
			functionUrl.add(mapSix);

			imgsList.add(R.drawable.icon_seven);
			mtestvalusList.add("小区巡查");
			Map<String,Object> mapSeven=new HashMap<>();
			mapSeven.put("url", SectCheckActivity.class);
			functionUrl.add(mapSeven);
			return;
		}
		ShowMsg("该角色系统正在建设中... ...");
	}

    /**
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeat back press goes to exit() and returns false without calling super,
        // so the default back behaviour never runs for it; other keys and held repeats use the
        // default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //退出程序
    public void exit() {
        // The first press sets isExit and posts a message that clears it 3000 ms later. A second
        // press inside that window shuts the app down through SysApplication, sends the user to
        // the home screen, finishes this activity and calls System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", 3000).show();
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            SysApplication.getInstance().exit();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            System.exit(0);
        }
    }
    // Shared between exit() and mHandler; the handler ignores the message contents, so any message
    // it receives resets the first-press state.
    private boolean isExit = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

	//同步部分数据到返回和本地库
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// The local patrol summary is deleted each time this screen is created, and the DAO is
			// closed before any loading starts.
			PatrolCommonDao mDao = new PatrolCommonDao(MainActivity.this);
			mDao.deleteResultSum();
			mDao.close();
			// These three department codes skip loading. Other codes get a message string from
			// LoadData.LoadDataSect, which is shown only when it is non-empty.
			if("01".equals(user.getDeptType()) || "80".equals(user.getDeptType()) || "81".equals(user.getDeptType())){
				return "";
			}else{
				return LoadData.LoadDataSect(MainActivity.this, user);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!ObjectUtil.isEmpty(result)){
				alertDialog(result);
			}
		}
	}

	class GridViewAdapter  extends BaseAdapter{
		/**
		 * Both arrays are copied once, when the adapter is created, so later changes to the lists
		 * do not reach the grid; they have equal length because the lists are filled in step.
		 */
		private Integer[] imgs = imgsList.toArray(new Integer[imgsList.size()]);
		private String[] mtestvalus =mtestvalusList.toArray(new String[mtestvalusList.size()]);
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
			return imgs[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new tile view is inflated on every call instead of reusing the passed view, and
			// the inner RelativeLayout is returned rather than the inflated root.
			view = View.inflate(context, R.layout.maingrid, null);
			RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.relaGrid);
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);
			image.setImageResource(imgs[position]);
			text.setText(mtestvalus[position]);
			return rl;
		}
	}

}
