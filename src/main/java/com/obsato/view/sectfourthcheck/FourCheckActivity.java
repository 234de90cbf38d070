/*
 * Shows a paged list of residential communities for one inspection task and opens
 * AddFourCheckActivity for the tapped row. onCreate reads the task and team extras and starts a
 * DataProcessTask. Its background step, LoadData, posts the filters and current page to the server
 * and parses the reply, and onPostExecute then attaches or extends the ImportCheckAdapter. The
 * paging fields, listSCD, the adapter and the progress dialog are shared by the task, the scroll
 * listener and the query button. The query button resets paging to page 1 before it loads.
 */
package com.obsato.view.sectfourthcheck;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseListActivity;
import com.obsato.code.CodesItem;
import com.obsato.data.User;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class FourCheckActivity extends BaseListActivity implements AbsListView.OnScrollListener{
	ProgressDialog dialog = null;
	DataProcessTask dpt=null;
	/**
	 * 1-based page sent to the server; LoadData raises it after every parsed reply, empty or not,
	 * and the query button resets it to 1.
	 */
	int currentPage=1;//当前页数
	/**
	 * Counts how often the end-of-data notice was shown; once it reaches 1 the scroll listener
	 * does nothing until a query resets it.
	 */
	int tiptimescount=0;//提示计数
	/**
	 * Set false by LoadData when a page after the first comes back empty, which stops further
	 * scroll loads.
	 */
	boolean dataLoadFlag=true;//取得的数据是否为空标记
	private EditText txt_addr,txt_name,et_csp;//小区地址、小区名称、物业公司
	TextView tvTitleOne,tvTitleTwo,tvTitleThree,tvTitle,tvTitleNameTwo;
	Button query;
	ListView listView;
	String task_id;		//获取任务ID
	String task_name;	//获取任务名称
	String team_id;		//获取检查组ID
	String end_date;	//任务有效期
	User user;
	/**
	 * Rows of the latest parsed page. On page 1 the adapter is built around this very list; later
	 * pages replace the field with a new list, so their rows are copied into the adapter's list
	 * without being duplicated.
	 */
	List<Supervision_sumDTO> listSCD =new ArrayList<Supervision_sumDTO>();
	ArrayAdapter<CharSequence> checkadapter = null;
	/**
	 * Created by LoadData when page 1 arrives, and attached to the list view by onPostExecute.
	 */
	ImportCheckAdapter adapter = null;
	/**
	 * Filters sent with each request; sect_name and sect_addr stay null until the query button
	 * sets them, and flag stays "0" from InitView until a query sets it to "1".
	 */
	String sect_name,sect_addr,flag,csp_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sect_list_special_four_check);;
		Configuration.LIST_ACTIVITY.add(this);
		user=this.getUser_2();
		InitView();
		//取得Intent中的数据
		Intent intent = getIntent(); 
		task_id=intent.getStringExtra("task_id");
		task_name=intent.getStringExtra("task_name");
		team_id=intent.getStringExtra("team_id");
		end_date=intent.getStringExtra("end_date");
		dialog = ProgressDialog.show(this, "请等待...","正在加载数据，请稍候...", true); //进度条
		dpt=new DataProcessTask();
		// The first load uses the initial filters: null name and address, flag "0" and whatever
		// the company field holds.
		dpt.execute(task_id,sect_name,sect_addr,flag,et_csp.getText().toString());//访问数据库得到可选数据List
		listView=this.getListView();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		//小区列表项响应事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intent = new Intent(FourCheckActivity.this, AddFourCheckActivity.class) ;
				intent.putExtra("task_id", task_id);		//发送当前任务ID
				intent.putExtra("task_name", task_name);	//发送当前任务名称
				intent.putExtra("team_id", team_id);		//发送当前检查组ID
				// The row is read from the adapter's own list, which holds every page loaded so
				// far, so positions match the displayed rows.
				intent.putExtra("sect_id", adapter.checklist.get(position).getSect_id());//当前小区ID
				startActivity(intent) ;
			}
		});
		//查询小区事件
		query.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				// Paging state is reset before the request so LoadData treats the reply as page 1
				// and replaces the adapter instead of appending.
				currentPage=1;//当前页数
				tiptimescount=0;//提示计数
				dataLoadFlag=true;//取得的数据是否为空标记
				sect_name=txt_name.getText().toString();
				sect_addr=txt_addr.getText().toString();
				csp_name=et_csp.getText().toString();
				flag="1";
				dialog = ProgressDialog.show(FourCheckActivity.this, "请等待...","正在加载数据，请稍候...", true); //进度条
				dpt=new DataProcessTask();
				dpt.execute(task_id,sect_name,sect_addr,flag,csp_name);//访问数据库得到可选数据List
			}
		});
	}
	//初始化层
	private void InitView() {
        InitBottomAction();
        super.btnBack();
        //修饰层标题
		tvTitleOne=(TextView) findViewById(R.id.tv_titleone);
		tvTitleOne.setText("小区名称");
		tvTitleTwo=(TextView) findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("小区地址");
		tvTitleThree=(TextView) findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("物业公司");
		TextView tv_titlefour=(TextView) findViewById(R.id.tv_titlefour);
		tv_titlefour.setText("区县");
		tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText("小区列表");
		//查询条件
		txt_name=(EditText) findViewById(R.id.txt_name);//小区名称
		et_csp=(EditText) findViewById(R.id.et_csp);//物业公司
		query=(Button) findViewById(R.id.btn_query);//查询
		txt_addr=(EditText) findViewById(R.id.txt_addr);//小区地址
		LinearLayout layout_titleone = (LinearLayout) findViewById(R.id.layout_titleone);
		layout_titleone.setVisibility(View.GONE);
        Button bt_add = (Button) findViewById(R.id.btn_add);
        bt_add.setVisibility(View.GONE);
        checkadapter = ArrayAdapter.createFromResource(this, R.array.checkstatus, R.layout.myspinner);
        checkadapter.setDropDownViewResource(R.layout.spinner_template);
        //初始状态为可选项
		flag="0";
	}
	//滚动条监听
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// Loads run only until the end-of-data notice has been shown once; after that, scrolling
		// triggers nothing until a new query.
		if(tiptimescount<1){
			// Each time scrolling stops while more data may exist, the next page is requested, and
			// the existing dialog object is shown again.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && dataLoadFlag) {
				if (null!=dialog) {
					dialog.show();
				}
				dpt=new DataProcessTask();
				dpt.execute(task_id,sect_name,sect_addr,flag,et_csp.getText().toString());//访问数据库得到可选数据List
			} else if(dataLoadFlag==false){
				tiptimescount++;
				ShowMsg("加载完毕");
			}
		}
	}

	public class DataProcessTask extends
		AsyncTask<String, Integer, String> {
	/**
	 * Runs off the UI thread. The parameters are, in order, task id, name, address, flag and
	 * property company; the third is named a status here, but LoadData sends it as sect_addr.
	 */
	protected String doInBackground(String... params) {
		String taskid = params[0];
		String sectname = params[1];
		String sectstatus = params[2];
		String flags = params[3];
		String csp=params[4];
		String strJson = LoadData(taskid,sectname,sectstatus,flags,csp);
		return strJson;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// 关闭进度条
		if (null != dialog) {
			dialog.dismiss();
		}
		// "0" means page 1 was rebuilt as a new adapter, so it is attached if not already shown.
		// "0" also comes back for an empty later page. "1" means a later
		// page was fetched into listSCD, and its rows are appended here. Anything else is an
		// error message and is shown in a dialog.
		if ("0".equals(result) || "1".equals(result)) {
			if(result.equals("0")){
				if (listView.getAdapter() != adapter) {
					listView.setAdapter(adapter);
				}
			}else{
				for (Supervision_sumDTO eic : listSCD) {
					adapter.addCheckItem(eic);
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			// Here result is either the error text from CommonUtil.isDataError or the load failure
			// message from LoadData.
			alertDialog(result);
		}
	}
}

//检查项适配器
public class ImportCheckAdapter extends BaseAdapter {
	/**
	 * The one-argument constructor adopts the caller's list itself, so items added through
	 * addCheckItem go into that same list.
	 */
	public List<Supervision_sumDTO> checklist = new ArrayList<Supervision_sumDTO>();

	public ImportCheckAdapter(){
		
	}
	
	public ImportCheckAdapter(List<Supervision_sumDTO> lstUi){
		checklist = lstUi ;		
	}
	
	@Override
	public int getCount() {
		return  checklist.size() ;
	}
	
	@Override
	public Object getItem(int position) {
		return checklist.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addCheckItem(Supervision_sumDTO newItem) {
		checklist.add(newItem) ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View myview=convertView;
		// A recycled row view is reused with its cached ViewHolder; common_four_template is
		// inflated only for new rows.
		if(null==convertView){
			myview = getLayoutInflater().inflate(R.layout.common_four_template, null);
			holder = new ViewHolder();
			holder.tvName=(TextView) myview.findViewById(R.id.tv_itemone);
			holder.tvAddr=(TextView) myview.findViewById(R.id.tv_itemtwo);
			holder.tvStatus=(TextView) myview.findViewById(R.id.tv_itemthree);
			holder.tv_hpb = (TextView) myview.findViewById(R.id.tv_itemfour);
			myview.setTag(holder);
		}else{
			holder=(ViewHolder) myview.getTag();
		}
		String tn=checklist.get(position).getSt_name_frst();//小区名称
		String ta=checklist.get(position).getSt_addr_frst();//小区地址
		String ts=checklist.get(position).getCsp_name();//物业公司
		holder.tvName.setText(tn);
		holder.tvAddr.setText(ta);
		holder.tvStatus.setText(ts);
		// The fourth column shows the district text looked up from the row's hpb_id under
		// CodesItem.HPB_ID.
		holder.tv_hpb.setText(CodesItem.getValue(CodesItem.HPB_ID,checklist.get(position).getHpb_id()));
		return myview;
	}
	
}
//临时缓存类
class ViewHolder{
	/**
	 * Caches the four column TextViews of one row; the holder is attached to the row view with
	 * setTag.
	 */
	TextView tvName,tvStatus,tvAddr,tv_hpb;
}
	//数据获取
	private String LoadData(String task_id,String sectName,String sectstatus,String flag,String csp_name){
		// Returns "0" by default, "1" only for a non-empty later page, and otherwise an error
		// message. Runs on the background thread and updates listSCD, adapter, currentPage and
		// dataLoadFlag as side effects.
		String strJsonPage="0";
		try {
			// The request parameters start from the user object's fields as a map; the filters and
			// paging values are then added.
			HashMap<String, String> hmParam=ObjectUtil.ObjToMap(user);
			hmParam.put("task_id", task_id);		//任务ID
			hmParam.put("sect_name", sectName);		//小区名称
			hmParam.put("sect_addr", sectstatus);	//小区地址
			hmParam.put("flag", flag);				//标记
			hmParam.put("task_id", task_id);		//任务ID
			hmParam.put("team_id", team_id);		//检查组ID
			hmParam.put("csp_name",csp_name);		//物业公司
			hmParam.put("currentPage", String.valueOf(currentPage));	//页码
			hmParam.put("pageSize", "20");	//每页数量
			String strJson = NetworkUtil.post("/sectspecialroutine/sectListSDO.do", hmParam);
			String mError = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(mError)) {
				return mError;
			} else {
				Gson gson = new Gson();
				JSONArray jsonArray = JSON.parseArray(strJson);
				String data = jsonArray.toJSONString();
				// Empty-array test on the re-serialized text: for "[]" the first ']' sits one
				// place after '[', giving 1, so only an array with content passes.
				if ((data.indexOf("]")-data.indexOf("["))>1) {
					listSCD=gson.fromJson(strJson, new TypeToken<List<Supervision_sumDTO>>(){}.getType());
					// A later page keeps the existing adapter and reports "1" so onPostExecute
					// appends listSCD; page 1 gets a fresh adapter wrapping listSCD.
					if(currentPage!=1){
						strJsonPage="1";
					}else{
						adapter=new ImportCheckAdapter(listSCD);
					}
				}else{
					// An empty page 1 gives an empty adapter, which clears the list; an empty
					// later page only marks the end of data and returns "0".
					if(currentPage==1){
						adapter=new ImportCheckAdapter();
					}else{
						dataLoadFlag=false;
					}
				}
				// Raised even for an empty page; after an empty later page, dataLoadFlag stops any
				// further request.
				currentPage++;
			}
		} catch (Exception e) {
			// On an exception the method returns a load failure message.
			e.printStackTrace();
			strJsonPage="数据加载失败，请稍后重试";
		}
		return strJsonPage;
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here so a dialog that is still showing is not left attached to the destroyed
		// activity's window.
		if (null != dialog) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
