/*
 * Shows a titled screen with the shared bottom actions and back button, and registers itself in
 * the activity list so that logout can finish it.
 */
package com.obsato.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.util.Configuration;

public class MyFavoriteActivity extends BaseActivity {

    Button btnSelection;
    TextView tvTitle;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavorite);
		// Registration lets the logout loop in MainActivity find and finish this screen.
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
	}

	private void InitView() {
		InitBottomAction();
        btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的最爱");
        btnSelection = (Button) findViewById(R.id.btn_selection);
	}

	/**
	 * Its background step returns an empty string, and onPostExecute does nothing beyond the base
	 * call.
	 */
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
