/*
 * Shows one rectification task, lets the user enter feedback for each complaint and each check
 * indicator, and then saves or submits the task. onCreate reads supervision_id and check_status
 * from the intent and wires the views. It then starts DataRectificationsProcessTask, which fetches
 * the task off the UI thread, fills the row lists and id maps, and binds the header and both
 * ListViews. Each row's EditText writes its text into comp_map or quota_map, keyed by complaint
 * log id or indicator sequence. SaveDatak posts both maps with the overall feedback, while
 * submitTask posts only the supervision id, and both move to ImportRectificationActivity after a
 * success dialog.
 */
package com.obsato.view.sectcheck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.BaseInfoClass;
import com.obsato.data.Check_quota;
import com.obsato.data.Complaints_ingle;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.ScrollListViewUtil;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Summary:    整改单详情
 */
@SuppressLint("UseSparseArrays")
public class AddImportRectificationActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is added, so this
		// has to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addimportrectification);
		// Registers this activity in the shared Configuration.LIST_ACTIVITY list.
		Configuration.LIST_ACTIVITY.add(this);
		// This must run first because it assigns submit, query and supervision_id, which the
		// listeners and the load task below depend on.
		InitHeadView();
		InitRectificationView();
		rectificationslist = (ListView) findViewById(R.id.rectificationslist);
		ScrollListViewUtil.setListViewHeightBasedOnChildren(rectificationslist);
		rectificationslist.setOnScrollListener(this);
		// The complaint headers are set after the indicator headers, so the shared tvTitleOne to
		// tvTitleThree fields end up pointing at the complaint table's header views.
		InitComplaintsView();
		complaintslist = (ListView) findViewById(R.id.complaintslist);
		
        ScrollListViewUtil.setListViewHeightBasedOnChildren(complaintslist);
		complaintslist.setOnScrollListener(this);

		// The progress dialog is kept in the shared dialog field, and each of the three tasks
		// dismisses it in onPostExecute if it is non-null.
		dialog = ProgressDialog.show(this, "请等待...",
				"正在加载数据，请稍候...", true);
		drpt = new DataRectificationsProcessTask();
		drpt.execute();
		query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnAddOk();
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Submitting asks for confirmation first, and only the positive button starts
				// submitTask.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						AddImportRectificationActivity.this);
				builder.setMessage("确定提交审核吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								submitdrpt = new submitTask();
								submitdrpt.execute();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
	}

	/**
	 * Both scroll callbacks are empty, so registering this activity on the two lists has no
	 * visible effect.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
	
	private void InitHeadView() {
        InitBottomAction();
		btnBack();

		user = getUser_2();
		submit = (Button) findViewById(R.id.btn_submit);
		query = (Button) findViewById(R.id.btn_queren);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("整改任务单详情");
		tlayout = (LinearLayout) findViewById(R.id.tv_newwaterfull_car_garage);
		task_name = (TextView) findViewById(R.id.task_name);
		st_name_frst = (TextView) findViewById(R.id.st_name_frst);
		sectAddr = (TextView) findViewById(R.id.sectAddr);
		tenement = (TextView) findViewById(R.id.tenement);
		inspection = (TextView) findViewById(R.id.inspection);
		endTime = (TextView) findViewById(R.id.endTime);
		whole = (TextView) findViewById(R.id.whole);
		
		intent = getIntent();
		supervision_id = intent.getStringExtra("supervision_id");
		check_status = intent.getStringExtra("check_status");
		
		corrective_back = (EditText) findViewById(R.id.corrective_back);
		
		// Status "2" hides submit and leaves only save, "3" keeps both buttons, and "4" hides
		// both; the adapters also disable row editing for "4".
		if("2".equals(check_status)){
			submit.setVisibility(View.GONE);
		}else if("3".equals(check_status)){
			
		}else if("4".equals(check_status)){
			query.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
		}
	}
	
	private void InitComplaintsView() {
		tl_tsd = (TextView) findViewById(R.id.tl_tsd).findViewById(R.id.tv_titleone_title1);
		tl_tsd.setText("投诉单信息");
		tvTitleOne = (TextView) findViewById(R.id.il_title1).findViewById(R.id.tv_titleone);
		tvTitleOne.setText("投诉单编号");
		tvTitleTwo = (TextView) findViewById(R.id.il_title1).findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("备注");
		tvTitleThree = (TextView) findViewById(R.id.il_title1).findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("反馈");
	}
	
	private void InitRectificationView() {
		// The header text comes from an included layout, so the id lookup first finds the include
		// and then the title view inside it.
		tl_zg = (TextView) findViewById(R.id.tl_zg).findViewById(R.id.tv_titleone_title1);
		tl_zg.setText("指标信息");
		tvTitleOne = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titleone);
		tvTitleOne.setText("检查描述");
		tvTitleTwo = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titletwo);
		tvTitleTwo.setText("备注");
		tvTitleThree = (TextView) findViewById(R.id.il_title2).findViewById(R.id.tv_titlethree);
		tvTitleThree.setText("反馈");
	}

	/**
	 * 加载整改单数据；返回 "1" 表示有投诉单，"0" 表示没有，其他为错误信息
	 */
	private String LoadDataRectifications() {
		// Returns "0" when there are no complaints. An exception is printed, and the method
		// returns an error message.
		String strJsonPage = "0";
		try {
			HashMap<String, String> hmParam = new HashMap<String, String>();
			hmParam.put("supervision_id",supervision_id);
			String strJson = NetworkUtil.post("/secorrect/addCheckSDO.do", hmParam);
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				return error;
			}
			// The response is expected to hold at least three arrays in the order base info, check
			// quotas, complaints. If there are fewer, list.get throws and the catch turns that
			// into the load-failure message.
			Class[] pclass={ BaseInfoClass.class,Check_quota.class,Complaints_ingle.class};
			List<Object[]> list = ObjectUtil.jsonArryToObj(strJson, pclass);
			Object[] baseinfo = list.get(0);
			Object[] check_quota = list.get(1);
			Object[] complaints_ingle = list.get(2);
			
			// Only the first base-info element is used, and it replaces the default empty
			// BaseInfoClass.
			bi = (BaseInfoClass) baseinfo[0];
			int i;
			// Each complaint is linked by its row index through comp_map_id, and its feedback is
			// seeded with the loaded description. For example, if the second complaint has log id
			// 42, the maps hold 1 → 42 and 42 → that description.
			if(complaints_ingle.length > 0){
				for (i = 0 ; i <complaints_ingle.length ; i++) {
					Complaints_ingle ci = (Complaints_ingle) complaints_ingle[i];
					list_ingle.add(ci);
					comp_map_id.put(i, ci.getLog_id());
					comp_map.put(ci.getLog_id(), ci.getRectification_description());	
				}	
				cadapter = new ComplaintsAdapter(list_ingle);
				strJsonPage = "1";
			}
			
			// Indicators are always built, even when there are no complaints, and each one is
			// indexed the same way by chk_quota_seq in quota_map_id and quota_map.
			for (i = 0 ; i < check_quota.length ; i++) {
				Check_quota cq = (Check_quota) check_quota[i];
				list_check_quota.add(cq);
				quota_map_id.put(i, cq.getChk_quota_seq());
				quota_map.put(cq.getChk_quota_seq(), cq.getRectification_description());
			}
			radapter = new RectificationsAdapter(list_check_quota);
		} catch (Exception e) {
			e.printStackTrace();
			strJsonPage = "加载数据失败，请稍后重试！";
		}
		return strJsonPage;
	}

	public void btnAddOk() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				AddImportRectificationActivity.this);
		builder.setMessage("确定保存吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						savedrpt = new SaveDatak();
						savedrpt.execute();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	public class DataRectificationsProcessTask extends
			AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// This runs on a worker thread, and the lists, maps and bi it fills are read only in
			// onPostExecute, which AsyncTask runs afterwards on the UI thread.
			String strJson = LoadDataRectifications();
			return strJson;
		}

		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Only "0" and "1" count as success; any other string is a server error or the failure
			// message and is shown in a dialog.
			if ("0".equals(strJson) || "1".equals(strJson)) {
				task_name.setText(bi.getTask_name());
				st_name_frst.setText(bi.getSt_name_frst());
				sectAddr.setText(bi.getSt_addr_frst());
				tenement.setText(bi.getCsp_name());
				inspection.setText(bi.getHo_name());
				endTime.setText(DateUtil.formatFromDB(bi.getRectification_date()));
				whole.setText(bi.getAll_description());
				corrective_back.setText(bi.getCorrective_back());
				// With no complaints, tlayout (which holds the complaint section) is hidden
				// instead of showing an empty list.
				if("1".equals(strJson)){
					cadapter = new ComplaintsAdapter(list_ingle);
					complaintslist.setAdapter(cadapter);
				}else{
					tlayout.setVisibility(View.GONE);
				}
				rectificationslist.setAdapter(radapter);
			} else {
				alertDialog(strJson);
			}
		}
	}

	public class ComplaintsAdapter extends BaseAdapter {
		public List<Complaints_ingle> Complaintslist = new ArrayList<Complaints_ingle>();

		public ComplaintsAdapter() {

		}

		public ComplaintsAdapter(List<Complaints_ingle> lstUi) {
			Complaintslist = lstUi;
		}

		@Override
		public int getCount() {
			return Complaintslist.size();
		}

		@Override
		public Object getItem(int position) {
			return Complaintslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addComplaintsItem(Complaints_ingle newItem) {
			Complaintslist.add(newItem);
		}

		/**
		 * Each inflated view gets one watcher for its lifetime. The EditText's tag holds the row
		 * the view currently shows, so a recycled view writes to the right complaint.
		 */
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder2 holder = null;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.list_three_template,
						null);

				holder = new ViewHolder2();
				holder.desc2 = (TextView) view.findViewById(R.id.tv_itemone);
				holder.claim2 = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.retroaction2 = (EditText) view.findViewById(R.id.et_three);
				// The tag is the only link from the watcher back to a row, so it must be updated
				// on every bind, as the else branch does.
				holder.retroaction2.setTag(Integer.valueOf(position));
				
				// Status "4" makes complaint feedback read-only; the check runs only when a view
				// is inflated, because reused views keep their enabled state.
				if("4".equals(check_status)){
					holder.retroaction2.setEnabled(false);
				}else{
					holder.retroaction2.setEnabled(true);
				}
				
				class MyTextWatcher1 implements TextWatcher {
			            private ViewHolder2 mHolder;

			            public MyTextWatcher1(ViewHolder2 holder) {
			                
			            	mHolder = holder;
			            }
			            @Override  
			            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
			            } 
			            @Override
			            public void onTextChanged(CharSequence s, int start, int before, int count) {

			            }

			            @Override
			            public void afterTextChanged(Editable s) {

			                // Clearing a field stores an empty value for that id in comp_map.
			                if (s != null && !"".equals(s.toString())) {
			                	// The row index is turned into the complaint's log id through
			                	// comp_map_id, and the text is stored under that id for SaveDatak.
			                	int p = ((Integer) (mHolder.retroaction2.getTag())).intValue();
			                	String comp_id = comp_map_id.get(p).toString();
			                	comp_map.put(comp_id, s.toString());
			                } else {
			                	String cleared = comp_map_id.get(mHolder.retroaction2.getTag()).toString();
			                	// An erased text is cleared; binding a row without one leaves it as loaded.
			                	if (!ObjectUtil.isEmpty(comp_map.get(cleared))) {
			                		comp_map.put(cleared, "");
			                	}
			                }

			            }

			        }

				
				holder.retroaction2.addTextChangedListener(new MyTextWatcher1(
						holder));
				view.setTag(holder);
			} else {
				holder = (ViewHolder2) view.getTag();
				// The tag is reset before setText below, because setText fires afterTextChanged
				// and would otherwise write this row's text under the old row.
				holder.retroaction2.setTag(Integer.valueOf(position));
			}
			String desc = Complaintslist.get(position).getAdvisorynum();
			String claim = Complaintslist.get(position).getCheck_description();
			String comp_id = comp_map_id.get(position).toString();
			
			String retroaction = comp_map.get(comp_id);
			
			// A stored value that is the literal text "null" is shown as an empty field.
			if("null".equals(retroaction)){
				retroaction = "";
			}
			
			holder.desc2.setText(desc);
			holder.claim2.setText(claim);
			holder.retroaction2.setText(retroaction);
			return view;
		}
	}

	public class RectificationsAdapter extends BaseAdapter {
		public List<Check_quota> check_quota = new ArrayList<Check_quota>();

		public RectificationsAdapter() {
		}

		public RectificationsAdapter(List<Check_quota> lstUi) {
			check_quota = lstUi;
		}

		@Override
		public int getCount() {
			return check_quota.size();
		}

		@Override
		public Object getItem(int position) {
			return check_quota.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addComplaintsItem(Check_quota newItem) {
			check_quota.add(newItem);
		}

		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder holder = null;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.list_three_template,
						null);

				holder = new ViewHolder();
				holder.desc = (TextView) view.findViewById(R.id.tv_itemone);
				holder.claim = (TextView) view.findViewById(R.id.tv_itemtwo);
				holder.retroaction = (EditText) view.findViewById(R.id.et_three);
				holder.retroaction.setTag(Integer.valueOf(position));
				
				// Status "4" also disables the overall corrective_back box, but only when an
				// indicator row is inflated.
				if("4".equals(check_status)){
					holder.retroaction.setEnabled(false);
					corrective_back.setEnabled(false);
				}else{
					holder.retroaction.setEnabled(true);
				}
				
				class MyTextWatcher implements TextWatcher {
			            private ViewHolder mHolder;
			            public MyTextWatcher(ViewHolder holder) {
			                
			            	mHolder = holder;
			            }
			            @Override  
			            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
			            } 
			            @Override
			            public void onTextChanged(CharSequence s, int start, int before, int count) {

			            }
			            @Override
			            public void afterTextChanged(Editable s) {

			                // Clearing a field stores an empty value in quota_map.
			                if (s != null && !"".equals(s.toString())) {
			                	
			                	// The row index maps to chk_quota_seq through quota_map_id, so
			                	// typed text lands under the indicator's sequence key in
			                	// quota_map.
			                	int p = ((Integer) (mHolder.retroaction.getTag())).intValue();
			                	
			                	String quota_id = quota_map_id.get(p).toString();
			                	
			                	quota_map.put(quota_id, s.toString());
			                } else {
			                	String cleared = quota_map_id.get(mHolder.retroaction.getTag()).toString();
			                	// An erased text is cleared; binding a row without one leaves it as loaded.
			                	if (!ObjectUtil.isEmpty(quota_map.get(cleared))) {
			                		quota_map.put(cleared, "");
			                	}
			                }

			            }

			        }

				
				holder.retroaction.addTextChangedListener(new MyTextWatcher(
						holder));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				// As in the complaint adapter, the row tag must be set before setText fires the
				// watcher for this bind.
				holder.retroaction.setTag(Integer.valueOf(position));
			}
			String desc = check_quota.get(position).getQuota_name();
			String claim = check_quota.get(position).getCheck_description();
			String quota_id = quota_map_id.get(position).toString();
			
			String retroaction = quota_map.get(quota_id);
			
			if("null".equals(retroaction)){
				retroaction = "";
			}
			
			holder.desc.setText(desc);
			holder.claim.setText(claim);
			holder.retroaction.setText(retroaction);

			return view;
		}
	}
	
	public class SaveDatak extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {

			String strJson = "0";
			try {
				
				HashMap<String, String> hmParam = new HashMap<String, String>();
				
				// The user's fields form the base parameters; the put calls below overwrite any
				// entries of the same name.
				hmParam = ObjectUtil.ObjToMap(user);
				
				// Both maps are sent in HashMap.toString form, for example {42=fixed, 57=};
				// entries cleared in the UI are included with empty values.
				hmParam.put("comp_map", comp_map.toString());
				hmParam.put("quota_map", quota_map.toString());
				hmParam.put("supervision_id", supervision_id);
				hmParam.put("corrective_back", corrective_back.getText().toString());
				
				// If the post throws, strJson stays "0", and that value is handed on to
				// CommonUtil.isDataError.
				strJson = NetworkUtil.post("/secorrect/saveCheckSDO.do", hmParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return strJson;
		}

		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}

			// A non-empty result from CommonUtil.isDataError is treated as failure and shown in a
			// message; otherwise the success dialog opens the task list.
			String error = CommonUtil.isDataError(strJson);

			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						startActivity(new Intent(
								AddImportRectificationActivity.this,
								ImportRectificationActivity.class));
					}
				};
				alertDialog("检查录入成功，请确认！",onclick);
			}
		}
	}
	
	public class submitTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = "0";
			try {
				HashMap<String, String> hmParam = new HashMap<String, String>();
				// Submitting sends only the user's fields and supervision_id, not the edited maps,
				// so unsaved edits are not part of this request.
				hmParam = ObjectUtil.ObjToMap(user);
				hmParam.put("supervision_id", supervision_id);
				strJson = NetworkUtil.post("/secorrect/submitSDO.do", hmParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return strJson;
		}

		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);
			if (dialog != null) {
				dialog.dismiss();
			}
			String error = CommonUtil.isDataError(strJson);
			if (!ObjectUtil.isEmpty(error)) {
				ShowMsg(error);
			} else {
				DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						startActivity(new Intent(
								AddImportRectificationActivity.this,
								ImportRectificationActivity.class));
					}
				};
				alertDialog("提交成功，请确认！",onclick);
			}
		}
	}
	
	/**
	 * The three fields hold the indicator name, its check description and the editable feedback
	 * EditText; the field is typed as TextView.
	 */
	class ViewHolder {
		TextView desc;
		TextView claim;
		TextView retroaction;
	}
	
	class ViewHolder2 {
		TextView desc2;
		TextView claim2;
		TextView retroaction2;
	}

	Button  submit ,query;
	TextView tvTitle, tvTitleOne, tvTitleTwo, tvTitleThree, tvTitleFour,
			tvTitleFive, tvTitleSix;
	TextView tl_tsd, tl_zg;
	TextView task_name, st_name_frst, sectAddr, tenement, inspection, endTime,
			whole;
	EditText corrective_back;
	LinearLayout tlayout;

	/**
	 * Both values come from the launching intent; supervision_id keys every request, and
	 * check_status controls which buttons are shown and whether rows can be edited.
	 */
	String supervision_id ,check_status;
	
	List<Complaints_ingle> list_ingle = new ArrayList<Complaints_ingle>();
	List<Check_quota> list_check_quota = new ArrayList<Check_quota>();

	/**
	 * bi starts as an empty object so that it is never null, and a successful load replaces it.
	 */
	BaseInfoClass bi = new BaseInfoClass();

	/**
	 * These placeholders are replaced when loading finishes; each is attached to its ListView only
	 * in DataRectificationsProcessTask.onPostExecute.
	 */
	ComplaintsAdapter cadapter = new ComplaintsAdapter();
	RectificationsAdapter radapter = new RectificationsAdapter();
	// 列表
	ListView complaintslist, rectificationslist;
	DataRectificationsProcessTask drpt;
	submitTask submitdrpt;
	SaveDatak savedrpt;
	ProgressDialog dialog;
	User user;
	Intent intent;
	
	/**
	 * Maps a complaint's row index to its log id, so the adapters can go from a list position to
	 * the key used in comp_map.
	 */
	HashMap<Integer, String> comp_map_id = new HashMap<Integer, String>();
	/**
	 * Maps each complaint log id to its current feedback text; it starts with the loaded
	 * description and the row watchers update it.
	 */
	HashMap<String,String> comp_map = new HashMap<String, String>();
	
	/**
	 * Maps an indicator's row index to its chk_quota_seq, the key used in quota_map.
	 */
	HashMap<Integer, String> quota_map_id = new HashMap<Integer, String>();
	/**
	 * Maps each indicator sequence to its current feedback text; SaveDatak sends it as quota_map.
	 */
	HashMap<String,String> quota_map= new HashMap<String, String>();
	
}
