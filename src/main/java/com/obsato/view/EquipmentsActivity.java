/*
 * Offers a search form for facility equipment. A spinner filled from a string-array resource picks
 * the kind, and a text field takes an address. On search, the selected label is converted to its
 * kind code through CodesItem. If a code is found, EquipmentsListActivity is started with that
 * code, the trimmed address, and the department id and level forwarded from this screen's own
 * Intent. Reset clears only the address field.
 */
package com.obsato.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;

/**
 * 设施设备查询
 */
public class EquipmentsActivity extends BaseActivity implements View.OnClickListener{

	TextView tvTitle;
	Button btnSelection;
	Spinner spEquipmentsName;
	Button btnSearch;
	Button btnReset;
	EditText txtEquipmentsAddr;
	RelativeLayout rlDimensionalCodeSearch;
	
	/**
	 * The listener sets this to the spinner label on selection, but onClick overwrites it with the
	 * kind code, so only the code ever leaves this screen.
	 */
	String equipmentname="";
	ArrayAdapter<CharSequence> equipmentsadapter = null;

	/**
	 * Both are read from the launching Intent and only passed on, unchanged, to the list screen.
	 */
	String sect_id_org = "";//部门ID
	String deptType="";//部门级别
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipments);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
		Intent intent = getIntent(); // 获取从上一页面传递过来的值
		sect_id_org = intent.getStringExtra("sect_id_org");
		deptType=intent.getStringExtra("deptType");
	}
	
	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvTitle.setText("设施设备查询");
		btnSelection = (Button) this.findViewById(R.id.btn_selection);
		spEquipmentsName = (Spinner) findViewById(R.id.sp_equipmentsname);
		
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);
		
		btnReset = (Button) findViewById(R.id.btn_reset);
		btnReset.setOnClickListener(this);
		txtEquipmentsAddr = (EditText) findViewById(R.id.txt_equipmentsaddr);
	
		
		// Entries come from R.array.equipmentsname. Each label must be one that CodesItem.getCode
		// resolves under RepairObject, or search stops at the toast.
		equipmentsadapter = ArrayAdapter.createFromResource(this, R.array.equipmentsname,
				R.layout.myspinner);
		equipmentsadapter.setDropDownViewResource(R.layout.spinner_template);
		spEquipmentsName.setAdapter(equipmentsadapter);
		spEquipmentsName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				equipmentname = equipmentsadapter.getItem(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Reads the spinner's current item directly, so the result does not depend on the
			// selection listener having fired.
			equipmentname = CodesItem.getCode(CodesItem.RepairObject,spEquipmentsName.getSelectedItem().toString());
			// The address is trimmed, and an empty address is still passed on as an empty filter
			// value.
			String straddress=txtEquipmentsAddr.getText().toString().trim();
			
			// Search is blocked only when the selected label yields no code.
			if (ObjectUtil.isEmpty(equipmentname)) {
				Toast.makeText(this, "设备名称必须选择!", Toast.LENGTH_SHORT).show();			
			}else{
				Intent it = new Intent(this, EquipmentsListActivity.class);
				// 传递需要的列表参数
				it.putExtra("EquipmentName", equipmentname);
				it.putExtra("EquipmentAddr", straddress);
				it.putExtra("sect_id_org", sect_id_org);	
				it.putExtra("deptType", deptType);	
				startActivity(it); // 进入显示页面
			}
			break;
	
		case R.id.btn_reset:
			// Only the address is cleared; the spinner keeps its current selection.
			txtEquipmentsAddr.setText("");
			break;
		default:
			break;
		}				
	}

	 public class DataProcessTask extends
		AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String strResponse = "";
			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
	
		}

	}

}
