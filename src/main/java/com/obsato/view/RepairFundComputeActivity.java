/*
 * Works out housing repair fund amounts from a floor area, a base price per square metre and
 * whether the building has an elevator. The compute button shows a progress dialog and starts a
 * task whose background step does nothing. All parsing and arithmetic then run on the UI thread in
 * onPostExecute, which writes the developer share, the buyer share and their total into three
 * fields. The reset button clears every input and result field.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.util.Configuration;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.math.BigDecimal;

public class RepairFundComputeActivity extends BaseActivity implements View.OnClickListener{
	
	TextView tvTitle;
	
	/**
	 * These three fields show results; they are written only by onPostExecute and cleared by
	 * reset.
	 */
	EditText txtBuilderProviderMoney;   //开发商应交金额
	EditText txtBuyersProviderMoney;    //购房者应交金额
	EditText txtTotalProviderMoney;     //应交总额
	
	EditText txtBuidingArea;            //建筑面积
	EditText txtBaseAreaMoney;          //每平方米 基地价 
	
	RadioGroup rgIsHave;
	RadioButton rbHave;
	RadioButton rbNotHave;
	
	Button btnCompute;
	Button btnSelection;
	Button btnReset;
	
	ProgressDialog dialog;
	
	DataProcessTask dpt=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairfundcompute);
		
		// 添加到Activity列表里
		Configuration.LIST_ACTIVITY.add(this);
		
		InitView();
		
		
		
	}
	
	private void InitView(){
		InitBottomAction();
		btnBack();
		tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText("维修资金测算");
		
		//应交金额部分
		txtBuilderProviderMoney=(EditText)findViewById(R.id.txt_builderprovidermoney);
		txtBuyersProviderMoney=(EditText)findViewById(R.id.txt_buyersprovidermoney);
		txtTotalProviderMoney=(EditText)findViewById(R.id.txt_totalprovidermoney);
		//测算条件
		txtBuidingArea=(EditText)findViewById(R.id.txt_buidingarea);
		txtBaseAreaMoney=(EditText)findViewById(R.id.txt_baseareamoney);
		
		rgIsHave     =(RadioGroup)findViewById(R.id.rg_ishave);
		rbHave       =(RadioButton)findViewById(R.id.rb_have);
		rbNotHave    =(RadioButton)findViewById(R.id.rb_nothave);
		
		//按钮
		btnCompute   =(Button)findViewById(R.id.btn_compute);
		btnCompute.setOnClickListener(this);
		
		btnReset     =(Button)findViewById(R.id.btn_reset);
		btnReset.setOnClickListener(this);
		
		//单选框变更监听（无处理）
		rgIsHave.setOnCheckedChangeListener ( new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reset:
			//重置界面
			txtBuilderProviderMoney.setText("");
			txtBuyersProviderMoney.setText("");
			txtTotalProviderMoney.setText("");
			txtBaseAreaMoney.setText("");
			txtBuidingArea.setText("");
			break;
		case R.id.btn_compute:			
			//维修基金测算
			dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...", true);
			dpt=new DataProcessTask();
			// No arguments are passed because the background step reads nothing; the inputs are
			// read later on the UI thread.
			String[] strArray = {};
			dpt.execute(strArray);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 执行请求及 访问
	 */
	public class DataProcessTask extends AsyncTask<String, Integer, String> {
		
		protected String doInBackground(String... strings) {
			
			// Always returns an empty string, so onPostExecute runs right away and never looks at
			// the result.
			String str="";
			
			return str;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			//请求完成
			/// 关闭数据
    		if (dialog!=null){
    			// The dialog is dismissed before validation, so it also closes when the area is
    			// missing or invalid.
    			dialog.dismiss(); //关闭ProgressDialog
    		}
    		
    		BigDecimal builderProviderMoney=ObjectUtil.getZeroBigDecimal();
    		BigDecimal buyersProviderMoney=ObjectUtil.getZeroBigDecimal();
    		
    		String txtAreaStr=txtBuidingArea.getText().toString();
    		
    		// Area is required; when it is empty no result fields change.
    		if(ObjectUtil.isEmpty(txtAreaStr)) {
    			alertDialog("建筑面积不能为空!");
    		}else {
    			try {
    			BigDecimal buildingarea=new BigDecimal(txtAreaStr);
    			BigDecimal baseRateldt;
        		BigDecimal baseRatehou;
        		
        		//分别设置开发商、购房者比例
        		//有电梯
        		if(rbHave.isChecked()) {
        			baseRateldt=new BigDecimal("0.04");
        			baseRatehou=new BigDecimal("0.03");
        		}else {
        			baseRateldt=new BigDecimal("0.03");
        			baseRatehou=new BigDecimal("0.02");
        		}
        		String baseMoneyStr=txtBaseAreaMoney.getText().toString();
        		
        		BigDecimal baseMoneyldt=ObjectUtil.getZeroBigDecimal();
        		BigDecimal baseMoneyhou=ObjectUtil.getZeroBigDecimal();
        		
        		BigDecimal totalMoney=ObjectUtil.getZeroBigDecimal();
        		
        		
        		//若每平米填写了就用填写值
        		if(!ObjectUtil.isEmpty(baseMoneyStr)) {
        			BigDecimal baseMoney=new BigDecimal(baseMoneyStr);
        			//计算开发商部分
        			baseMoneyldt=baseMoney.multiply(baseRateldt).multiply(buildingarea);
        			//计算购房者部分
        			baseMoneyhou=baseMoney.multiply(baseRatehou).multiply(buildingarea);
        			//计算总额
        			totalMoney=baseMoneyldt.add(baseMoneyhou);
        		}else {
        			//无填写则用默认基价
        			BigDecimal baseMoney=new BigDecimal("1198.00");
        			//计算开发商部分
        			baseMoneyldt=baseMoney.multiply(baseRateldt).multiply(buildingarea);
        			//计算购房者部分
        			baseMoneyhou=baseMoney.multiply(baseRatehou).multiply(buildingarea);
        			//计算总额
        			totalMoney=baseMoneyldt.add(baseMoneyhou);			
        		}
        		//结果放回到界面上
        		txtBuilderProviderMoney.setText(StringUtil.format2Decimal(baseMoneyldt.toString()));
        		txtBuyersProviderMoney.setText(StringUtil.format2Decimal(baseMoneyhou.toString()));
        		txtTotalProviderMoney.setText(StringUtil.format2Decimal(totalMoney.toString()));
    			} catch (NumberFormatException e) {
    				alertDialog("建筑面积或每平方米基地价格式不正确!");
    			}
		}
	
	}
}
}
