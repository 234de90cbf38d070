/*
 * Shows a fixed table of service outlets, each with district, address, postcode and phone, in a
 * four-column list. onCreate shows a progress dialog and starts DataProcessTask; its background
 * step, LoadData, fills lstBusinessNet with hard-coded records and swaps the adapter field for a
 * new adapter over that list. onPostExecute then runs on the UI thread: it dismisses the dialog,
 * attaches the new adapter and clears dataLoadFlag. After that, the first scroll-state change
 * shows a single "加载完毕" toast, counted by tiptimescount.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseListActivity;
import com.obsato.data.BusinessNetClass;
import com.obsato.util.Configuration;

import java.util.ArrayList;
import java.util.List;

public class BusinessNetListActivity extends BaseListActivity implements
		AbsListView.OnScrollListener{
    
    /**
     * Column header labels, given their text in InitView in the same order as the item columns in
     * getView.
     */
    TextView tvTitleOne;
    TextView tvTitleTwo;
    TextView tvTitleThree;
    TextView tvTitleFour;
    ListView listView;
    Button btnSelection;

    /**
     * Progress dialog shown in onCreate and dismissed by onPostExecute; onScrollStateChanged can
     * replace it with a new one.
     */
    ProgressDialog dialog;
    int currentPage = 1;

    /**
     * Number of "load finished" toasts shown so far; onScrollStateChanged acts only while it is 0,
     * so at most one toast appears.
     */
    int tiptimescount = 0;
    int index = 1;

    /**
     * True until onPostExecute runs, then false; onScrollStateChanged reads it to choose between
     * the dialog and the toast.
     */
    boolean dataLoadFlag = true;

    DataProcessTask dpt = null;

    /**
     * Filled only by LoadData, which appends without clearing, so a second call would add every
     * record twice.
     */
    List<BusinessNetClass> lstBusinessNet = new ArrayList<BusinessNetClass>();

    /**
     * Starts empty so the list view has an adapter while loading; LoadData replaces this field
     * with one that wraps lstBusinessNet.
     */
    BusinessNetAdapter adapter = new BusinessNetAdapter();

    TextView tvTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessnetlist);
        
		Configuration.LIST_ACTIVITY.add(this);
		
        InitView();
        
        // The final true makes the dialog indeterminate, because the load reports no progress.
        dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
        dpt = new DataProcessTask();
        // The empty-string argument is ignored, since doInBackground calls LoadData without using
        // params.
        dpt.execute("");

        // Assigned after the task starts, but onPostExecute is posted to the main thread and
        // cannot run until onCreate returns, so listView is set by then.
        listView = (ListView) getListView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
	}
	
    /**
     * Sets the four column headers first, then the base class's bottom actions and back button,
     * then the page title.
     */
    private void InitView(){

	    tvTitleOne = (TextView) findViewById(R.id.tv_titleone);
	    tvTitleOne.setText("区县");
	    
	    tvTitleTwo = (TextView) findViewById(R.id.tv_titletwo);
	    tvTitleTwo.setText("网点地址");
	    
	    tvTitleThree = (TextView) findViewById(R.id.tv_titlethree);
	    tvTitleThree.setText("邮政编码");
	    
	    tvTitleFour = (TextView) findViewById(R.id.tv_titlefour);
	    tvTitleFour.setText("电话");
	    
        InitBottomAction();
        btnBack();
        
	    tvTitle = (TextView)findViewById(R.id.tv_title);
	    tvTitle.setText("业务网点");
	    
	    btnSelection = (Button)findViewById(R.id.btn_selection);
	    	        

    }


	/**
	 * Runs on the background thread from doInBackground. It appends 18 fixed records in the order
	 * district, address, postcode, phone and then builds the adapter that onPostExecute attaches.
	 * Its return value becomes the task result, but onPostExecute does not read it.
	 */
	private String LoadData() {

	    String strJson = "123";

		try {

		    /************************************** */
			/* 数据格式：区县，网点地址，邮政编码，电话 */
			/**************************************** */

			BusinessNetClass bnc1 = new BusinessNetClass();
		    bnc1.setDistrictName("松江区");
		    bnc1.setAddress("示例路1号101室");
		    bnc1.setPostcode("201600");
		    bnc1.setPhoneNumber("55500001");
		    lstBusinessNet.add(bnc1);
			
		    BusinessNetClass bnc2 = new BusinessNetClass();
		    bnc2.setDistrictName("浦东新区");
		    bnc2.setAddress("示例路2号102室");
		    bnc2.setPostcode("201315");
		    bnc2.setPhoneNumber("55500002");		    
		    lstBusinessNet.add(bnc2);
		    
		    BusinessNetClass bnc3 = new BusinessNetClass();
		    bnc3.setDistrictName("黄浦区");
		    bnc3.setAddress("示例路3号103室");
		    bnc3.setPostcode("200001");
		    bnc3.setPhoneNumber("55500003-100");		    
		    lstBusinessNet.add(bnc3);
		    
		    BusinessNetClass bnc4 = new BusinessNetClass();
		    bnc4.setDistrictName("长宁区");
		    bnc4.setAddress("示例路4号");
		    bnc4.setPostcode("200050");
		    bnc4.setPhoneNumber("55500004");		    
		    lstBusinessNet.add(bnc4);
		    
		    BusinessNetClass bnc5 = new BusinessNetClass();
		    bnc5.setDistrictName("虹口区");
		    bnc5.setAddress("示例路5号105室");
		    bnc5.setPostcode("200083");
		    bnc5.setPhoneNumber("55500005*100");		    
		    lstBusinessNet.add(bnc5);
		    
		    BusinessNetClass bnc6 = new BusinessNetClass();
		    bnc6.setDistrictName("奉贤区");
		    bnc6.setAddress("示例路6号106室");
		    bnc6.setPostcode("201400");
		    bnc6.setPhoneNumber("55500006");		    
		    lstBusinessNet.add(bnc6);
		    
		    BusinessNetClass bnc7 = new BusinessNetClass();
		    bnc7.setDistrictName("徐汇区");
		    bnc7.setAddress("示例路7号107室");
		    bnc7.setPostcode("200031");
		    bnc7.setPhoneNumber("55500007-100");
		    lstBusinessNet.add(bnc7);
		    
		    BusinessNetClass bnc8 = new BusinessNetClass();
		    bnc8.setDistrictName("普陀区");
		    bnc8.setAddress("示例路8号108室");
		    bnc8.setPostcode("200063");
		    bnc8.setPhoneNumber("55500008*100");
		    lstBusinessNet.add(bnc8);

		    BusinessNetClass bnc9 = new BusinessNetClass();
		    bnc9.setDistrictName("宝山区");
		    bnc9.setAddress("示例路9号10楼");
		    bnc9.setPostcode("201900");
		    bnc9.setPhoneNumber("55500009");		    
		    lstBusinessNet.add(bnc9);
		    
		    BusinessNetClass bnc10 = new BusinessNetClass();
		    bnc10.setDistrictName("静安区");
		    bnc10.setAddress("示例路10号110室");
		    bnc10.setPostcode("200040");
		    bnc10.setPhoneNumber("5550010*100");		    
		    lstBusinessNet.add(bnc10);		    

		    BusinessNetClass bnc11 = new BusinessNetClass();
		    bnc11.setDistrictName("青浦区");
		    bnc11.setAddress("示例路11号111室");
		    bnc11.setPostcode("201700");
		    bnc11.setPhoneNumber("55500011");		    
		    lstBusinessNet.add(bnc11);		    

		    BusinessNetClass bnc12 = new BusinessNetClass();
		    bnc12.setDistrictName("嘉定区");
		    bnc12.setAddress("示例路12号112室");
		    bnc12.setPostcode("201800");
		    bnc12.setPhoneNumber("55500012");		    
		    lstBusinessNet.add(bnc12);		     
		    
		    BusinessNetClass bnc13 = new BusinessNetClass();
		    bnc13.setDistrictName("金山区");
		    bnc13.setAddress("示例路13号113室");
		    bnc13.setPostcode("201500");
		    bnc13.setPhoneNumber("55500013");		    
		    lstBusinessNet.add(bnc13);		     

		    BusinessNetClass bnc14 = new BusinessNetClass();
		    bnc14.setDistrictName("崇明县");
		    bnc14.setAddress("示例路14号114室");
		    bnc14.setPostcode("202150");
		    bnc14.setPhoneNumber("5550014");		    
		    lstBusinessNet.add(bnc14);
		    
		    BusinessNetClass bnc15 = new BusinessNetClass();
		    bnc15.setDistrictName("闵行区");
		    bnc15.setAddress("示例路15号115室 ");
		    bnc15.setPostcode("201100");
		    bnc15.setPhoneNumber("55500015");		    
		    lstBusinessNet.add(bnc15);
		    
		    BusinessNetClass bnc16 = new BusinessNetClass();
		    bnc16.setDistrictName("卢湾区");
		    bnc16.setAddress("示例路16号");
		    bnc16.setPostcode("200020");
		    bnc16.setPhoneNumber("55500016");		    
		    lstBusinessNet.add(bnc16);

		    BusinessNetClass bnc17 = new BusinessNetClass();
		    bnc17.setDistrictName("杨浦区 ");
		    bnc17.setAddress("示例路17号");
		    bnc17.setPostcode("200093");
		    bnc17.setPhoneNumber("55500017");		    
		    lstBusinessNet.add(bnc17);		     

		    BusinessNetClass bnc18 = new BusinessNetClass();
		    bnc18.setDistrictName("市物业中心");
		    bnc18.setAddress("示例路18号18楼");
		    bnc18.setPostcode("200003");
		    bnc18.setPhoneNumber("555018");		    
		    lstBusinessNet.add(bnc18);	
		    
		    // The adapter stores this same list object, so getView reads the records added above.
		    adapter = new BusinessNetAdapter(lstBusinessNet);

		    
		} catch (Exception e1) {
			// If anything above throws, the records already added stay in the list; if the throw
			// comes before the adapter is built, the adapter field still holds the empty one.
			e1.printStackTrace();
		}

		return strJson;
	}
    
	/**
	 * Left empty because the listener only reacts to scroll-state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	/**
	 * Does anything only while tiptimescount is 0. If scrolling stops while data is still loading
	 * and a dialog exists, it shows another progress dialog. Once loading has finished, the next
	 * state change of any kind raises the count to 1 and shows the toast, so every later call does
	 * nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (tiptimescount < 1) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& dataLoadFlag == true) {
				// check if the flag is true that mean more data need to be
				// loaded
				if (dialog != null) {
					// The new dialog replaces the reference in dialog, and onPostExecute dismisses
					// whichever one the field holds when it runs.
					dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...",
							true);
				}
			} else if (dataLoadFlag == false) {
				tiptimescount += 1;
				Toast.makeText(this, "加载完毕",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	
    
	/**
	 * Serves rows from listBusinessNet. The no-argument constructor starts with an empty list; the
	 * other keeps a reference to the caller's list.
	 */
	class BusinessNetAdapter extends BaseAdapter {

		List<BusinessNetClass> listBusinessNet = new ArrayList<BusinessNetClass>();

		public BusinessNetAdapter() {
			super();
		}

		public BusinessNetAdapter(List<BusinessNetClass> lstUi) {
			listBusinessNet = lstUi;
		}

		@Override
		public int getCount() {
			return listBusinessNet.size();
		}

		@Override
		public Object getItem(int position) {
			return listBusinessNet.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, so ids change if rows are inserted or removed.
			return position;
		}

		/**
		 * Appends without calling notifyDataSetChanged, so the caller must notify for the list to
		 * redraw.
		 */
		public void addNewItem(BusinessNetClass newItem) {
			listBusinessNet.add(newItem);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row when one is given; only a new row is inflated, and it gets a
			// ViewHolder stored as its tag.
			View v = convertView;
			ViewHolder holder;
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.common_four_template,
						null);
				holder = new ViewHolder();
				holder.tvDistrictName = (TextView) v
						.findViewById(R.id.tv_itemone);
				holder.tvAddress = (TextView) v.findViewById(R.id.tv_itemtwo);
				holder.tvPostcode = (TextView) v
						.findViewById(R.id.tv_itemthree);
				holder.tvPhoneNumber = (TextView) v.findViewById(R.id.tv_itemfour);
				v.setTag(holder);
			} else {
				// A recycled row already carries the holder set when it was inflated, so no
				// findViewById lookups are needed here.
				holder = (ViewHolder) v.getTag();
			}
			
			String name = listBusinessNet.get(position).getDistrictName();
			String addr = listBusinessNet.get(position).getAddress();
			String poscode = listBusinessNet.get(position).getPostcode();
			String phoneNumber = listBusinessNet.get(position).getPhoneNumber();
			
			holder.tvDistrictName.setText(name);
			holder.tvAddress.setText(addr);
			holder.tvPostcode.setText(poscode);
			holder.tvPhoneNumber.setText(phoneNumber);

			return v;

		}

	}

	/**
	 * Caches one row's four cells so getView can reuse them when the row is recycled.
	 */
	class ViewHolder {
		TextView tvDistrictName;
		TextView tvAddress;
		TextView tvPostcode;
		TextView tvPhoneNumber;
	}



    /**
     * Moves LoadData off the UI thread and then attaches its result on the UI thread.
     */
    class DataProcessTask extends
        AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return LoadData();

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            if (dialog != null) {
                dialog.dismiss();
            }
            // Attaching again is needed because LoadData replaced the adapter field, while the
            // list view still holds the empty adapter from onCreate.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Marks loading as done, so the next scroll-state change shows the toast instead of a
            // dialog.
            dataLoadFlag = false;
        }
    }

	
}
