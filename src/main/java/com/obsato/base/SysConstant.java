package com.obsato.base;

/**
 * Function-level codes. The fields are not final, so they are not compile-time constants and any
 * code can reassign them.
 */
public class SysConstant {

	//功能级别
	/**
	 * @category 系统级
	 */
	public static String sysCode = "sys"; 
	/**
	 * @category 在勤上报（紧急）
	 */
	public static String ZaiQingShangBaoJinji = "zqjj";
	/**
	 * @category 在勤上报（台风）
	 */
	public static String ZaiQingShangBaoTaiFeng = "zqtf";
	/**
	 * @category 在勤上报（专项）
	 */
	public static String ZaiQingShangBaoZhuanXiangHanChao = "zqsbzxhc";
	/**
	 * @category 小区基本信息
	 */
	public static String XiaoQuJiBenXinXi = "xqjbxx";
	/**
	 * @category 设施设备查询
	 */
	public static String SheShiSheBeiChaXun = "sssbcx";
	/**
	 * @category 查整改
	 */
	public static String SiChaZhengGai = "sczg";

}
