/*
 * Shows a fixed detail screen with the shared bottom actions, a back button and a title, and adds
 * itself to Configuration.LIST_ACTIVITY. Its DataProcessTask returns an empty string and its
 * onPostExecute does nothing beyond the base call.
 */
package com.obsato.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.util.Configuration;

public class FloodReportActivity extends BaseActivity {
	Button btnSelection;
	TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置内容显示
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floodreport);
		// 放入Activity队列
		Configuration.LIST_ACTIVITY.add(this);

		InitView();
	}

	private void InitView() {
		
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("积水情况详情");
		btnSelection = (Button) findViewById(R.id.btn_selection);
	}

	// 异步方式加载数据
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
}
