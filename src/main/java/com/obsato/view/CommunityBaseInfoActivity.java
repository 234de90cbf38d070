/*
 * Shows a menu of three rows that open the community detail, community home and property company
 * screens. onCreate reads the user from getUser_2 and reads sectId, cspId and hocId from the
 * starting intent. On a click, a user whose dept type is "01" opens the target screen with no
 * extras. Any other user gets the matching id passed along; for the company and home rows, an
 * empty or "0" id shows an alert and opens nothing.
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
import com.obsato.util.ObjectUtil;

public class CommunityBaseInfoActivity extends BaseActivity implements View.OnClickListener{
        
    /**
     * Set in onCreate before any click can arrive; onClick reads its dept type on every click.
     */
    User user;
    
    /**
     * The three ids come from intent extras and are null when the starting intent omits them.
     */
    String sectId;
    String cspId;//物业公司编号
    String hocId;//业主大会编号
    
    TextView tvTitle;
    RelativeLayout rlCommunityBaseInfo;
    RelativeLayout rlCommunityHomeInfo;
    RelativeLayout rlPropertyCompanyInfo;
    Button btnSelection;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_communitybaseinfo);    
            
            Configuration.LIST_ACTIVITY.add(this);
            user = getUser_2();
            Intent intent = getIntent();
        sectId = intent.getStringExtra("sectId");
            cspId = intent.getStringExtra("cspId");
            hocId = intent.getStringExtra("hocId");
            
            InitView();
    }
    
    
    /**
     * Registers this activity as the click listener of all three rows, so onClick tells them apart
     * by view id.
     */
    private void InitView(){

        InitBottomAction();
        btnBack();
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("小区基本信息");
        btnSelection  = (Button)findViewById(R.id.btn_selection);
        
        rlCommunityBaseInfo = (RelativeLayout)findViewById(R.id.rl_combaseinfo);
        rlCommunityBaseInfo.setOnClickListener(this);
        
        rlCommunityHomeInfo = (RelativeLayout)findViewById(R.id.rl_communityhomeinfo);
        rlCommunityHomeInfo.setOnClickListener(this);      
        
        rlPropertyCompanyInfo = (RelativeLayout)findViewById(R.id.rl_propertycompanyinfo);
        rlPropertyCompanyInfo.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        
        // Putting the constant first keeps a null dept type from throwing; such a user takes the
        // else branch.
        if ("01".equals(user.getDeptType())) {
            
            switch (v.getId()) {
            
            case R.id.rl_combaseinfo:
                Intent intent0 = new Intent(CommunityBaseInfoActivity.this,
                        CommunityBaseInfoDetailActivity.class);
                startActivity(intent0);
                break;
                
            case R.id.rl_propertycompanyinfo:
                Intent intent00 = new Intent(CommunityBaseInfoActivity.this,
                        PropertyCompanyInfoActivity.class);
                startActivity(intent00);
                break;
           
            case R.id.rl_communityhomeinfo:
                Intent intent2 = new Intent(CommunityBaseInfoActivity.this,
                        CommunityHomeActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
            }
            
            
        } else {
            
            switch (v.getId()) {

            case R.id.rl_combaseinfo:
                Intent intent = new Intent(CommunityBaseInfoActivity.this,
                        CommunityBaseInfoDetailActivity.class);
                // sectId is passed even when it is null, because this row does no empty check.
                intent.putExtra("sectId", sectId);
                startActivity(intent);
                break;

            case R.id.rl_propertycompanyinfo:
                Intent intent0 = new Intent(CommunityBaseInfoActivity.this,
                        PropertyCompanyInfoActivity.class);
                // For example, a cspId of "0" shows the alert, and intent0 is built but never
                // started.
                if (ObjectUtil.isEmpty(cspId) || "0".equals(cspId)) {
                    alertDialog("该小区没有物业公司信息！");
                } else {
                    intent0.putExtra("cspId", cspId);
                    startActivity(intent0);
                }
                break;
                
            case R.id.rl_communityhomeinfo:
                Intent intent1 = new Intent(CommunityBaseInfoActivity.this,
                        CommunityHomeActivity.class);
                // Same rule as the company row: an empty or "0" hocId shows the alert instead of
                // opening the screen.
                if (ObjectUtil.isEmpty(hocId) || "0".equals(hocId)) {
                    alertDialog("该小区为成立业主大会信息！");
                } else {
                    intent1.putExtra("hocId", hocId);
                    startActivity(intent1);
                }                
                break;

            default:
                break;
            }

        }

    }
}
