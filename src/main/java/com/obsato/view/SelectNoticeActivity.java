/*
 * Shows the notice menu with two entries: one opens ReleaseNoticeActivity to publish a notice, the
 * other opens BulletinInfoActivity to view notices. The publish entry is hidden when the user's
 * department type is "01", and onClick tells the entries apart by view id.
 */
package com.obsato.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.User;
import com.obsato.util.Configuration;

public class SelectNoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 当前用户
     */
    User user;

    Button btnSelection;
    RelativeLayout no_fabu;
    RelativeLayout no_see;

    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectnotice);
        Configuration.LIST_ACTIVITY.add(this);

        // Must be loaded before InitView, which reads the user's department type.
        user = getUser_2();

        InitView();
    }

    /**
     * @Description: 初始化视图
     */
    private void InitView() {

        // A.初始化底部按钮事件
        InitBottomAction();
        // B.初始化顶部按钮事件
        btnBack();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("公告信息");

        btnSelection = (Button) findViewById(R.id.btn_selection);
        no_fabu = (RelativeLayout) findViewById(R.id.no_fabu);
        // Department type "01" hides the publish entry; any other value, null included, makes it
        // clickable.
        if(!"01".equals(user.getDeptType())){
            no_fabu.setOnClickListener(this);
        } else {
            no_fabu.setVisibility(View.GONE);
        }
        no_see = (RelativeLayout) findViewById(R.id.no_see);
        // The view entry is available to every user.
        no_see.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_fabu:
                Intent intent = new Intent(this, ReleaseNoticeActivity.class);
                // ReleaseNoticeActivity receives "1" under the key "fabuoredit".
                intent.putExtra("fabuoredit", "1");
                startActivity(intent);
                break;
            case R.id.no_see:
                Intent intent2 = new Intent(this, BulletinInfoActivity.class);
                startActivity(intent2);
                break;
        }
    }

    public class DataProcessTask extends
            AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
