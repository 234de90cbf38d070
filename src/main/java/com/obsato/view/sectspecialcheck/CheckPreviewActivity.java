/*
 * Shows a read-only preview of a rectification notice built from Intent extras. onCreate binds the
 * views into the Control holder, and InitData then fills in the community fields, today's date and
 * the overall description. InitData also converts the JSON list extras and map extras and composes
 * the numbered item text, after which Init applies ScrollListViewUtil to the scroll view. The back
 * button, the back area and the back key each clear SELECTFILES in the OPERATIONS preferences, and
 * the two buttons also remove the activity from Configuration.LIST_ACTIVITY.
 */
package com.obsato.view.sectspecialcheck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsato.base.BaseActivity;
import com.obsato.code.CodesItem;
import com.obsato.util.BtnEndAndOkUtil;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.ScrollListViewUtil;
import com.obsato.view.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPreviewActivity extends BaseActivity {
	Control ct=new Control();//预览控制层
	/**
	 * Keyed by indicator id; an indicator is listed when its value equals CodesItem.Fou.
	 */
	Map<String,String> map_rectification = new HashMap<String,String>();
	Map<String,String> map_quota = new HashMap<String,String>();	// 指标
    Map<String,String> map_check_quota = new HashMap<String,String>();//指标备注
    Map<String,String> map_description = new HashMap<String,String>();//投诉单备注
    Map<String,String> map_check = new HashMap<String,String>();// 投诉单
    /**
     * Keyed by trimmed complaint id; a complaint is listed only when its value equals
     * CodesItem.Shi.
     */
    Map<String, String> map_back = new HashMap<String, String>();// 是否属实
    List<String> list_quo = new ArrayList<String>();// 指标
    List<String> list_rec = new ArrayList<String>();// 投诉单
    StringBuffer st=null;// 拼接属实的投诉单和结果为否的指标
    int index = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_preview);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();	//初始化
		InitData();	//加载初始数据
		Init();
	}
	private void InitView() {
		ct.btnBack=(Button) findViewById(R.id.btn_back);
		ct.btnBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_logo));
		ct.btnBack.setOnClickListener(new View.OnClickListener(){	//用于点击返回制定界面
			@Override
			public void onClick(View arg0) {
				// Clears the stored photo selection, then removes this activity from the shared
				// list before finishing so the list does not keep a finished activity.
				SharedPreferences settings = getSharedPreferences("OPERATIONS",0);
        		settings.edit().putString("SELECTFILES","").commit();//当没有上传选择的照片删除
				Configuration.LIST_ACTIVITY.remove(CheckPreviewActivity.this);
				finish();
			}
		});
		ct.rlBack=(RelativeLayout) findViewById(R.id.rl_back);
		ct.rlBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				SharedPreferences settings = getSharedPreferences("OPERATIONS",0);
        		settings.edit().putString("SELECTFILES","").commit();//当没有上传选择的照片删除
				Configuration.LIST_ACTIVITY.remove(CheckPreviewActivity.this);
				finish();
			}
		});
		ct.tv_title=(TextView) findViewById(R.id.tv_title);
		ct.tv_sect_name=(TextView) findViewById(R.id.tv_sect_name);
		ct.tv_sect_addr=(TextView) findViewById(R.id.tv_sect_addr);
		ct.tv_csp_name=(TextView) findViewById(R.id.tv_csp_name);
		ct.tv_check_date=(TextView) findViewById(R.id.tv_check_date);
		ct.tv_date=(TextView) findViewById(R.id.tv_date);
		ct.sv_scroll=(ScrollView) findViewById(R.id.sv_scroll);
		ct.tv_alldes=(TextView) findViewById(R.id.tv_alldis);
		ct.tv_mytv=(TextView) findViewById(R.id.tv_mytv);
		ct.tv_alldiss=(TextView) findViewById(R.id.tv_alldiss);
	}
	
	//加载初始数据
	@SuppressLint("SimpleDateFormat")
	private void InitData(){
		Intent intent=getIntent();
		ct.tv_title.setText("整改单预览");
		ct.tv_sect_name.setText(intent.getStringExtra("sect_name"));
		ct.tv_sect_addr.setText(intent.getStringExtra("sect_addr"));
		ct.tv_csp_name.setText(intent.getStringExtra("csp_name"));
		// Today's date, not a date from the extras, fills both date fields.
		String date=new SimpleDateFormat("yyyyMMdd").format(new Date());
		// 中文日期格式
		date=DateUtil.getCNDate(date);
		ct.tv_check_date.setText(date);
		// 检查日期
		ct.tv_date.setText(date);
		// Two full-width spaces indent the paragraph; when the extra is empty, both the paragraph
		// and its label view are hidden.
		ct.tv_alldes.setText("　　"+intent.getStringExtra("all_description"));
		if(ObjectUtil.isEmpty(intent.getStringExtra("all_description"))){
			ct.tv_alldes.setVisibility(View.GONE);
			ct.tv_alldiss.setVisibility(View.GONE);
		}
		// 先对指标集合进行类型转换
		String strJson="";
		Gson gson=new Gson();
		JSONArray jsonArray;
		String data="";
		jsonArray=new JSONArray();
		strJson=intent.getStringExtra("list_quo");
		// An absent or empty extra leaves list_quo as its initial empty list; the bracket-distance
		// test also skips an empty "[]" array.
		if(!ObjectUtil.isEmpty(strJson)){
			data = JSON.parseArray(strJson).toJSONString();
			if ((data.indexOf("]")-data.indexOf("["))>1) {
				list_quo=gson.fromJson(strJson , new TypeToken<List<String>>() {}.getType());
			}
		}
		map_rectification=BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_rectification"));
		// 指标备注
		map_check_quota = BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_check_quota"));
		// 指标
		map_quota = BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_quota"));
		// 再对投诉单集合进行类型转换
		strJson="";
		gson=new Gson();
		jsonArray=new JSONArray();
		data="";
		strJson=intent.getStringExtra("list_rec");
		// Same conversion as for list_quo; without this extra, list_rec stays empty and no
		// complaints are listed.
		if(!ObjectUtil.isEmpty(strJson)){
			data = JSON.parseArray(strJson).toJSONString();
			if ((data.indexOf("]")-data.indexOf("["))>1) {
				list_rec=gson.fromJson(strJson , new TypeToken<List<String>>() {}.getType());
			}
		}
		// 投诉单
		map_check=BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_check"));
		// 投诉单备注
		map_description=BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_description"));
		// 是否属实
		map_back=BtnEndAndOkUtil.StringToHashMap(intent.getStringExtra("map_back"));
		
		// 拼接属实的投诉单和结果为否的指标
		st =new StringBuffer();
		// One counter runs through both loops, so indicator items continue the complaint
		// numbering: two confirmed complaints become 1 and 2, and the first failed indicator
		// becomes 3.
		int index = 0;
		if(null!=list_rec && list_rec.size()>0){
			for (int i = 0; i < list_rec.size(); i++) {
				// Complaint ids are trimmed before the map lookups; indicator ids below are used
				// as given.
				String rec = list_rec.get(i).trim();
				String back = map_back.get(rec);
				// 判断投诉单是否属实
				if(!ObjectUtil.isEmpty(back) && back.equals(CodesItem.Shi)){
					// A newline is added only before the second and later entries, since the
					// buffer is still empty before the first.
					if(null!=st && !"".equals(st) && st.length()>0){
						st.append("\n");
					}
					// Each entry is indented and numbered, and its remark follows on a new line
					// only when one exists.
					st.append("　　"+(index+1)+".投诉单："+map_check.get(rec));
					// 判断投诉单的备注
					if(!ObjectUtil.isEmpty(map_description.get(rec))){
						st.append("\n　　"+"备注："+map_description.get(rec));
					}
					index++;
				}
			}
		}
		if(null!=list_quo  && list_quo.size()>0){
			for (int i = 0; i < list_quo.size(); i++) {
				String quo = list_quo.get(i);
				String rectification = map_rectification.get(quo);
				// 判断指标结果是否为否
				if(!ObjectUtil.isEmpty(rectification) && rectification.equals(CodesItem.Fou)){
					if(null!=st && !"".equals(st) && st.length()>0){
						st.append("\n");
					}
					st.append("　　"+(index+1)+".指标："+map_quota.get(quo));
					// 判断指标的备注
					if(!ObjectUtil.isEmpty(map_check_quota.get(quo))){
						st.append("\n　　"+"备注："+map_check_quota.get(quo));
					}
					index++;
				}
			}
		}
		ct.tv_mytv.setText(st);
	}
	

	// 返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the stored selection is cleared here; returning the super result keeps the normal
		// back-key handling that finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = getSharedPreferences("OPERATIONS",0);
    		settings.edit().putString("SELECTFILES","").commit();//当没有上传选择的照片删除
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 滚动条置顶
	private void Init(){
		ScrollListViewUtil.setScrollViewReturn(ct.sv_scroll);
	}
	
	//参数控制
	class Control{
		Button btnBack;	//返回按钮
		RelativeLayout rlBack;
		TextView tv_title,	//标题头
				tv_sect_name,
				tv_sect_addr,
				tv_csp_name,
				tv_check_date,
				tv_date,
				tv_alldes,
				tv_mytv,
				tv_alldiss; 
		ScrollView sv_scroll;
	}
}
