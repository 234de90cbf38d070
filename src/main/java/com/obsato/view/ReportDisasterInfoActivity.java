/*
 * Report menu screen with two tappable rows, each opening a query screen. The special row opens
 * ReportDisasterSpecialActivity and passes the user's dept type. The emergency row opens
 * ReportDisasterActivity with no extras, so its special_id is null and it runs in emergency mode.
 */
package com.obsato.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.User;
import com.obsato.util.Configuration;
import com.obsato.view.report.disaster.ReportDisasterSpecialActivity;

public class ReportDisasterInfoActivity extends BaseActivity implements View.OnClickListener {
	
  User user = null;
  Button btnSelection;
  TextView tvTitle;
  RelativeLayout rlspecialdisaster,rlemergencydisaster;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	  this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_reportdisasterinfo);
      Configuration.LIST_ACTIVITY.add(this);
      // Needed before any click, since the special row reads the dept type from it.
      user = super.getUser_2();
      InitView();
  }
  
  private void InitView(){
	  InitBottomAction();
	  btnBack();
	  
	  tvTitle = (TextView)this.findViewById(R.id.tv_title);
	  tvTitle.setText("报表查询");
	  btnSelection = (Button)this.findViewById(R.id.btn_selection);
	  
	  rlspecialdisaster = (RelativeLayout) this.findViewById(R.id.rl_specialdisaster);
	  rlspecialdisaster.setOnClickListener(this);
	  rlemergencydisaster = (RelativeLayout) this.findViewById(R.id.rl_emergencydisaster);
	  rlemergencydisaster.setOnClickListener(this);
  }

@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.rl_specialdisaster:
		Intent intentReportSpecial = new Intent(this,ReportDisasterSpecialActivity.class);
		// Passed as the extra "depttype"; the emergency screen gets no extras and reads the user
		// itself.
		intentReportSpecial.putExtra("depttype", user.getDeptType());
		startActivity(intentReportSpecial);
		break;
	case R.id.rl_emergencydisaster:
		Intent intentReport = new Intent(this,ReportDisasterActivity.class);
		startActivity(intentReport);
		break;
	}
}
}
