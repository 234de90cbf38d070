/*
 * Shows the fields of one hoc record after loading it on a background thread. onCreate shows a
 * progress dialog and starts DataProcessTask, whose doInBackground picks LoadDatayz or LoadData by
 * the user's dept type. Both loaders call LoadData.LoadDataToInfo inside a BaseDao transaction,
 * then read the hoc row from the local table into the shared hocInfo field. An empty return makes
 * onPostExecute dismiss the dialog and copy hocInfo into the text views; any other returned text
 * is shown with alertDialog instead.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.base.LoadData;
import com.obsato.data.Hoc;
import com.obsato.data.User;
import com.obsato.util.BaseDao;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CommunityHomeActivity extends BaseActivity {
	ProgressDialog dialog;
	Button btnSelection;
	TextView tvTitle;
	// 业委信息
	TextView tvCommunityMeetingName;
	TextView tvCommunityMeetingCode;
	TextView tvCommunityMettingAddr;
	TextView tvBakTime;
	TextView tvPhoneNumber;
	TextView tvChairmanName;
	TextView tvViceChairmanName;
	User user;
	DataProcessTask dpt = null;
    /**
     * Written by the loaders on the background thread and read by onPostExecute on the UI thread.
     */
    private Hoc hocInfo = new Hoc();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communityhome);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
		user = getUser_2();
		// Passed to the task as params[0], but only used when the user's dept type is not "01".
		String hocId = getIntent().getStringExtra("hocId");
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
		dpt = new DataProcessTask();
		dpt.execute(new String[] { hocId });
	}
	
	private void InitView() {
		
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("业委会信息");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		// 业委信息
		tvCommunityMeetingName = (TextView) findViewById(R.id.tv_communitymeetingname);
		tvCommunityMeetingCode = (TextView) findViewById(R.id.tv_communitymeetingcode);
		tvCommunityMettingAddr = (TextView) findViewById(R.id.tv_communitymettingaddr);
		tvBakTime = (TextView) findViewById(R.id.tv_baktime);
		tvPhoneNumber = (TextView) findViewById(R.id.tv_phonenumber);
		tvChairmanName = (TextView) findViewById(R.id.tv_chairmanname);
		tvViceChairmanName = (TextView) findViewById(R.id.tv_vicechairmanname);
	}
	
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strJson = "";
			String hocId = "";
			// Users whose dept type is "01" load by their own user id with a "web" suffix, so the
			// hocId extra is ignored for them.
			if ("01".equals(user.getDeptType())) {
				strJson = LoadDatayz();
			} else {
				hocId = params[0];
				strJson = LoadData(hocId);
			}
			return strJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			
            if (!ObjectUtil.isEmpty(result)) {
                alertDialog(result);
            } else {
            	tvCommunityMeetingName.setText(hocInfo.getHoc_name());
            	tvCommunityMeetingCode.setText(hocInfo.getHoc_code());
            	tvCommunityMettingAddr.setText(hocInfo.getHc_addr());
            	// For the "01" path this is always the placeholder "00000000" set in LoadDatayz,
            	// passed through DateUtil.formatFromDB like any other date.
            	tvBakTime.setText(DateUtil.formatFromDB(hocInfo.getElection_date()));
            	tvPhoneNumber.setText(hocInfo.getTel());
            	tvChairmanName.setText(hocInfo.getZr());
            	// Both vice-chairman fields share one view, separated by a space, each passed
            	// through StringUtil.getString first.
            	tvViceChairmanName.setText(StringUtil.getString(hocInfo.getYlfzr()) + " " + StringUtil.getString(hocInfo.getFzr()));
            }
		}
	}
	private String LoadData(String hocId) {
        BaseDao<Hoc> bd = null;

        try {
            bd = new BaseDao<Hoc>(this);
            // The transaction spans the LoadDataToInfo call and the local read, so a non-empty
            // result or an exception rolls back the transaction begun here.
            bd.beginTransaction();
            StringBuffer sb = new StringBuffer();

            sb.append("select * from hoc ");

            StringBuffer whereSb = new StringBuffer();

            // sqlEscapeString wraps the value in single quotes and doubles any inner quote, so
            // hocId abc gives where hoc_id = 'abc' and O'x gives 'O''x'; a null hocId becomes the
            // text null through String.valueOf.
            whereSb.append("where hoc_id = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(hocId)));

            Map<String, String> hm = new HashMap<String, String>();

            hm = ObjectUtil.ObjToMap(user);
            // LoadDataToInfo receives this map of user fields plus hoc_id along with the where
            // clause and webAddr.
            hm.put("hoc_id", hocId);

            String webAddr = "/baseinfo/getHocSDO.do";
            String strJson = LoadData.LoadDataToInfo(user.getUser_id(), "hoc",
                    whereSb.toString(), hm, Hoc.class, webAddr, bd);

            // A non-empty string from LoadDataToInfo is returned as the message to show, and the
            // local read is skipped.
            if (!ObjectUtil.isEmpty(strJson)) {
                bd.rollback();
            	
                return strJson;
            }
            // sb still holds only the select part, so appending whereSb yields select * from hoc
            // where hoc_id = '...'.
            hocInfo = bd.queryEntity(Hoc.class, sb.append(whereSb).toString());

            bd.commit();
            // Checked after commit, so a missing row still commits and then returns the not-found
            // message.
            if (hocInfo == null) {
                return "不存在业委会信息！";
            }
        } catch (Exception e) {

            e.printStackTrace();
            bd.rollback();

        } finally {
            bd.close();
        }

        return "";

    }
	private String LoadDatayz() {
        BaseDao<Hoc> bd = null;

        try {
            bd = new BaseDao<Hoc>(this);
            bd.beginTransaction();

            // For user id 42 this gives where user_id = '42web'; the same id plus web is passed to
            // LoadDataToInfo and reused for the local query below.
            String whereSql = " where user_id = '" + user.getUser_id() + "web'";

            Map<String, String> hm = new HashMap<String, String>();

            hm = ObjectUtil.ObjToMap(user);

            String webAddr = "/sectInfo/getHocSDO.do";
            String strJson = LoadData.LoadDataToInfo(user.getUser_id() + "web", "hoc",
            		whereSql.toString(), hm, Hoc.class, webAddr, bd);

            if (!ObjectUtil.isEmpty(strJson)) {
                bd.rollback();
            	
                return strJson;
            }
            StringBuffer sb = new StringBuffer();

            sb.append("select * from hoc ").append(whereSql);
            hocInfo = bd.queryEntity(Hoc.class, sb.toString());

            // Checked before commit, so the not-found return leaves the try without committing
            // while finally still closes bd.
            if (hocInfo == null) {
                return "不存在业委会信息！";
            } else {
            	hocInfo.setElection_date("00000000");
            }

            bd.commit();
        } catch (Exception e) {

            e.printStackTrace();
            bd.rollback();

        } finally {
            bd.close();
        }

        return "";

    }
}
