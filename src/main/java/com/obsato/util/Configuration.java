/*
 * Central static holder for the app's shared settings: update-server and namespace addresses,
 * update file names, database name, version and schema folder, the local images folder on external
 * storage, date patterns, user-facing messages and string keys. It also holds mutable state shared
 * by every caller, namely a map of selected file names and a list of activities. It offers one
 * helper that scales the screen size to 80 percent.
 */
package com.obsato.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Configuration {

	//系统更新
	public static int oldVersion = -1;
	
	public static String WSDL_URL  =  "http://www.service.example/wyweb/phonesrv";
  
	/**
	 * Computed once when the class loads, so assigning a new WSDL_URL later does not change this
	 * value.
	 */
	public static final String UPDATE_SERVER  = WSDL_URL+"/apkVerCode/";
	public static String NAME_SPACE = "http://www.shzhsoft.com";
	
	public static final String UPDATE_APKNAME = "HZMB.apk";
	public static final String UPDATE_VER = "mfmsver.json";
	public static final String UPDATE_SAVENAME = "HZMB.apk";

	//数据库
	public static final String DatabaseFile = "mfms.db";
	public static final int DatabaseVersion = 7;//DB版本号
	public static final String DBSchemaPath = "schema";//数据库sql位置

	//多媒体文件路径
	public static final String localImagesPath  =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/hzmb/Images/";//本地图片地址

	
	/**
	 * SimpleDateFormat-style patterns where HH is the 24-hour clock; the short form drops seconds.
	 */
	public static final String DATEFORMAT = "yyyy-MM-dd";
	public static final String DATETIMEFORMAT =  "yyyy-MM-dd HH:mm:ss";
	public static final String DATETIMESHORTFORMAT =  "yyyy-MM-dd HH:mm";
	public static final String NETWORKUNCONNECT = "您的网络不好，请稍后重试";
	public static final String SYSTEMCONSTRUCTION = "系统正在建设中... ...";
	public static final String SYS_INTERNET_ERROR = "网络不可用，请使用wifi/3g/4g网络！";

	public static final String ERRORLOGO = "error^";

	/**
	 * Several keys are not final, so any code can reassign them at runtime.
	 */
	public static String USERINFO = "USERINFO";
	public static String USERCODE = "USERCODE";
	public static String USERNAME = "USERNAME";
	public static String DEPTNAME = "DEPTNAME";
	public static String TOKEN = "TOKEN";
	public static final String LONGITUDE = "LONGITUDE";//经度
	public static final String LATITUDE = "LATITUDE";//纬度
	public static final String LOCATIONINFO = "LOCATIONINFO";
	public static String AOTO = "AOTO";
	public static String ANDROID_TIME = "ANDROID_TIME";
	public static final String PROVINCE = "PROVINCE";
	public static final String CITY = "CITY";
	public static final String DISTRICT = "DISTRICT";
	public static final String CITYID = "CITYID";

	//当前工程全局变量
	public static final String OPERATIONS = "OPERATIONS";

	//保存当前选择的文件名称（供多处使用）
	public static final String SELECTFILES="SELECTFILES";
	/**
	 * Only the reference is final; any caller can add or remove entries, and HashMap has no
	 * synchronization of its own.
	 */
	public static final Map<String, String> MAP_SELECTFILES=new HashMap<String, String>();
	
	/**
	 * Ten items per page.
	 */
	public static final int PAGE_COUNT = 10;//每页显示条数
	public static int sysDateUpdateDays = 3;//更新系统时间间隔天数
	
	/**
	 * A static list keeps each added Activity reachable until it is removed.
	 */
	public static List<Activity> LIST_ACTIVITY = new ArrayList<Activity>();
	
	/**
	 * 获取屏幕宽和高的80%
	 */
	public static int[] getDestMaxWAndMaxH(Context context) {
		int[] xy = new int[2];
		// The context is cast to Activity below, so passing any other Context throws
		// ClassCastException.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int destScreenWidth = displayMetrics.widthPixels;
		int destScreenHeight = displayMetrics.heightPixels;
		// The cast truncates, so a 1080x1920 screen gives 864 and 1536, and a width of 1079 gives
		// 863.2, stored as 863.
		int destMaxWidth = (int) (destScreenWidth*0.8);
		int destMaxHeight = (int) (destScreenHeight*0.8);
		xy[0] = destMaxWidth; 
		xy[1] = destMaxHeight;  
		// Both values are logged at error level.
		Log.e("maxWAndMaxH[0]", xy[0]+"");
		Log.e("maxWAndMaxH[1]", xy[1]+"");
		return xy;
	}
	
}
