/*
 * Holds the application's fixed code tables. String constants give unit and role codes and report
 * states, and static maps turn a stored code into its display label. Each map is filled once, in a
 * static block, when the class first loads, and every caller then shares it. getValue reads a
 * label by its code, and getCode scans a map for a key whose label matches. Codes are plain
 * strings, so leading zeros count and the same string can mean different things in different
 * tables.
 */
package com.obsato.code;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CodesItem {
	public static final String DuChaZu = ""; //督查组
	public static final String ShiDuChaZu = "110"; //市督查组
	public static final String QuXianJu = "81"; //区县局
	public static final String KaiFaQiYe = "82"; //开发企业
	public static final String WuYeQiYe = "83"; //物业企业
	public static final String FangGuanBan = "93"; //房管办（房管分局）
	public static final String XiaoQuGuanLiChu = "94"; // 小区管理处
	public static final String YeWeiHui = "95"; // 业委会
	public static final String BaiYiHuiYuanDanWei = "96"; // 会员单位
	public static final String XiTongGuanLiYuan = "99"; //系统管理员
	public static final String XiaoQu = "104"; //小区
	public static final String GongChengZaoJianZiXunDanWei = "107"; // 工程造价咨询公司
	public static final String KuaiJiShiShiWuSuo = "108"; // 会计师事务所
	public static final String XiaoQuJingLi = "109"; // 小区经理
	public static final String QuDuChaZu = "111"; // 区督查组-系统管理
	public static final String PingFenGuanLiWeiYuanHui = "112"; //评分管理委员会
	public static final String JieDao = "113"; //街道
	public static final String ShiJu = "80"; //市局
	/**
	 * The same string is also a report-state code below, so a code only has meaning together with
	 * the group it is read against.
	 */
	public static final String YeZhu = "01"; //业主
	
	
	/**
	 * Report state codes: the first digit tells on-time (0) from overdue (1) reporting, and the
	 * second gives the step, so 03 and 13 are the same edit step.
	 */
	public static final String ZhengChangShangBao = "00"; //正常上报
	public static final String ZhengChangShangBaoFangBanQueRen = "01";//正常上报方案确认
	public static final String ZhengChangShangBaoFangBanXiuGai = "03"; //正常上报方案修改
	public static final String hengChangShangBaoFangBanXiuGaiBingQueRen = "04"; //正常上报方案修改并确认
	
	public static final String YuQiShangBao = "10"; //逾期上报
	public static final String YuQiShangBaoFangBanQueRen = "11";//逾期上报方案确认
	public static final String YuQiShangBaoFangBanXiuGai = "13"; //逾期上报方案修改
	public static final String YuQiShangBaoFangBanXiuGaiBingQueRen = "14"; //逾期上报方案修改并确认
	
	/**
	 * Keyed 0 to 7, while SECT_KIND uses 01 to 08 for the same labels. Convert through the label:
	 * getValue(SECT_KIND_SELECT, "0") gives 商品房, and getCode(SECT_KIND, 商品房) gives "01".
	 */
	public static Map<String, String> SECT_KIND_SELECT = new HashMap<String, String>();
		static{
			SECT_KIND_SELECT.put("0", "商品房");
			SECT_KIND_SELECT.put("1", "动迁房");
			SECT_KIND_SELECT.put("2", "经适房");
			SECT_KIND_SELECT.put("3", "售后房");
			SECT_KIND_SELECT.put("4", "直管公房");
			SECT_KIND_SELECT.put("5", "混合");
			SECT_KIND_SELECT.put("6", "系统公房");
			SECT_KIND_SELECT.put("7", "集体土地集资房");
		}

	/**
	 * The map is public and non-final, so a put or reassignment anywhere changes lookups for every
	 * caller.
	 */
	public static Map<String, String> SECT_KIND = new HashMap<String, String>();
	static {
		SECT_KIND.put("01", "商品房");
		SECT_KIND.put("02", "动迁房");
		SECT_KIND.put("03", "经适房");
		SECT_KIND.put("04", "售后房");
		SECT_KIND.put("05", "直管公房");
		SECT_KIND.put("06", "混合");
		SECT_KIND.put("07", "系统公房");
		SECT_KIND.put("08", "集体土地集资房");
	}
	/**
	 * Keys must match the full twelve-digit string exactly; a shorter or padded code misses, and
	 * getValue returns null.
	 */
	public static Map<String, String> HPB_ID = new HashMap<String, String>();
	static {
		HPB_ID.put("310101000000", "黄浦区");
		HPB_ID.put("310104000000", "徐汇区");
		HPB_ID.put("310105000000", "长宁区");
		HPB_ID.put("310106000000", "静安区");
		HPB_ID.put("310107000000", "普陀区");
		HPB_ID.put("310108000000", "闸北区");
		HPB_ID.put("310109000000", "虹口区");
		HPB_ID.put("310110000000", "杨浦区");
		HPB_ID.put("310112000000", "闵行区");
		HPB_ID.put("310113000000", "宝山区");
		HPB_ID.put("310114000000", "嘉定区");
		HPB_ID.put("310115000000", "浦东新区");
		HPB_ID.put("310116000000", "金山区");
		HPB_ID.put("310117000000", "松江区");
		HPB_ID.put("310118000000", "青浦区");
		HPB_ID.put("310120000000", "奉贤区");
		HPB_ID.put("310230000000", "崇明县");
	}
	/**
	 * Direct hash lookup. An unknown code gives null rather than an exception, and so does a null
	 * code, since HashMap allows null keys.
	 */
	public static String getValue(Map<String, String> m, String code) {
		return m.get(code);
	}
	/**
	 * Linear in the map's size. HashMap iteration order is unspecified, so when two keys share a
	 * label either may come back. Returns null when nothing matches, including a null value,
	 * because equals(null) is false.
	 */
	public static String getCode(Map<String, String> m, String value) {
		String key = null;
		for (Iterator it = m.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			// A null stored label would throw here; none of the maps in this class store one.
			if (((String) m.get(key)).equals(value)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * Unlike most maps, this one and DangerTypeMap hold a prompt entry next to the real codes, so
	 * getCode given the prompt text returns that entry's key.
	 */
	public static Map<String, String> DepthRangeMap = new HashMap();

	static {
		DepthRangeMap.put("", "--请选择--");
		DepthRangeMap.put("1", "10cm以下");
		DepthRangeMap.put("2", "11~30cm");
		DepthRangeMap.put("3", "31~50cm");
		DepthRangeMap.put("4", "51cm以上");
	}

	public static Map<String, String> DangerTypeMap = new HashMap();

	static {
		DangerTypeMap.put("", "--请选择--");
		DangerTypeMap.put("1", "房屋塌陷");
		DangerTypeMap.put("2", "墙体开裂");
		DangerTypeMap.put("3", "屋顶开裂");
	}

	public static Map<String, String> NoticeType = new HashMap();

	static {
		NoticeType.put("1", "普通消息");
		NoticeType.put("2", "紧急消息");
	}

	public static Map<String, String> SectType = new HashMap();

	static {
		SectType.put("1", "住宅");
		SectType.put("2", "非住宅");
	}

	public static Map<String, String> HouCurrStat = new HashMap();

	static {
		// Keys start at two digits, so "1" or "01" finds nothing here.
		HouCurrStat.put("10", "正常");
		HouCurrStat.put("11", "冗余");
		HouCurrStat.put("12", "已拆迁");
		HouCurrStat.put("13", "待拆迁");
		HouCurrStat.put("14", "其他");
	}

	public static Map<String, String> StKind = new HashMap();

	static {
		// Same keys and labels as SECT_KIND, so either map resolves the same codes.
		StKind.put("01", "商品房");
		StKind.put("02", "动迁房");
		StKind.put("03", "经适房");
		StKind.put("04", "售后房");
		StKind.put("05", "直管公房");
		StKind.put("06", "混合");
		StKind.put("07", "系统公房");
		StKind.put("08", "集体土地集资房");
	}

	/**
	 * Single-digit keys like SECT_KIND_SELECT, but counted from 1. So "1" is 商品房 here but 动迁房 in
	 * SECT_KIND_SELECT, and codes cannot move between the two tables unchanged.
	 */
	public static Map<String, String> StKindwxzj = new HashMap();

	static {
		StKindwxzj.put("1", "商品房");
		StKindwxzj.put("2", "动迁房");
		StKindwxzj.put("3", "经适房");
		StKindwxzj.put("4", "售后房");
		StKindwxzj.put("5", "直管公房");
		StKindwxzj.put("6", "混合");
		StKindwxzj.put("7", "系统公房");
		StKindwxzj.put("8", "集体土地集资房");
	}

	public static Map<String, String> CspQualifyLevel = new HashMap();

	static {
		CspQualifyLevel.put("1", "一级资质");
		CspQualifyLevel.put("2", "二级资质");
		CspQualifyLevel.put("3", "三级资质");
		CspQualifyLevel.put("4", "三级资质(暂定)");
		CspQualifyLevel.put("5", "无资质");
		CspQualifyLevel.put("9", "未录入");
	}

	public static Map<String, String> RepairObject = new HashMap();

	static {
		RepairObject.put("03", "电梯");
		RepairObject.put("04", "生活用泵");
		RepairObject.put("05", "消防用泵");
		RepairObject.put("07", "监控探头");
		RepairObject.put("08", "防盗门");
		RepairObject.put("10", "大门信息");
	}

	public static Map<String, String> lifeType = new HashMap();

	static {
		lifeType.put("01", "生活泵");
		lifeType.put("02", "消防用泵");
	}

	public static Map<String, String> doorType = new HashMap();

	static {
		doorType.put("01", "道闸");
		doorType.put("02", "电子栅门");
		doorType.put("03", "铁门");
		doorType.put("04", "电子门控");
		doorType.put("05", "密码门");
	}

	public static Map<String, String> dtType = new HashMap();

	static {
		dtType.put("01", "垂直电梯");
		dtType.put("02", "自动扶梯");
	}

	public static Map<String, String> perimeterAlarm = new HashMap();

	static {
		perimeterAlarm.put("01", "电子围栏");
		perimeterAlarm.put("02", "红外对射");
	}

	public static Map<String, String> peportDataSource = new HashMap();

	static {
		// Each label carries a bracketed ASCII form, so getCode must receive the whole string,
		// bracket part included.
		peportDataSource.put("1", "web系统<WebXiTong>");
		peportDataSource.put("2", "短信回复<DuanXinHuiFu>");
		peportDataSource.put("3", "手机APP<ShouJiApp>");
	}

	public static Map<String, String> LiftFlag = new HashMap();

	static {
		LiftFlag.put("0", "无");
		LiftFlag.put("1", "有");
	}

	public static Map<String, String> HouseUseType = new HashMap();

	static {
		HouseUseType.put("1", "一般住宅");
		HouseUseType.put("2", "公建配套");
		HouseUseType.put("3", "物业用房");
		HouseUseType.put("4", "单体别墅");
	}

	public static Map<String, String> QuotaUseStatus = new HashMap();

	static {
		QuotaUseStatus.put("1", "新增加");
		QuotaUseStatus.put("2", "已发布");
		QuotaUseStatus.put("3", "检查中");
		QuotaUseStatus.put("4", "整改中");
		QuotaUseStatus.put("5", "房办审核中");
		QuotaUseStatus.put("6", "区局审核中");
		QuotaUseStatus.put("7", "市局审核中");
		QuotaUseStatus.put("8", "已完成");
		QuotaUseStatus.put("9", "注销");
		
		// Entered last, but HashMap order ignores insertion order, so its position affects neither
		// lookups nor iteration.
		QuotaUseStatus.put("0", "物业企业审核中");
	}
	
	public static Map<String, String> CheckStatus = new HashMap();

	static {
		CheckStatus.put("1", "录入");
		CheckStatus.put("2", "发布");
		CheckStatus.put("3", "检查中");
		CheckStatus.put("4", "检查完成");
		CheckStatus.put("5", "中止");
		CheckStatus.put("6", "注销");
		CheckStatus.put("7", "未检查");
	}
	
	public static Map<String, String> SectCheckStatus = new HashMap();

	static {
		SectCheckStatus.put("1", "录入中");
		SectCheckStatus.put("2", "发布整改");
		SectCheckStatus.put("3", "整改中");
		SectCheckStatus.put("4", "提交审核");
		SectCheckStatus.put("5", "已结案");
		SectCheckStatus.put("6", "检查中止");
		SectCheckStatus.put("7", "检查中止待提交服务器");
		SectCheckStatus.put("8", "待提交服务器");
	}
	
	public static Map<String, String> zgCheckStatus = new HashMap();
	
	static {
		// "3" and "4" share one label, so getCode(zgCheckStatus, 已整改) can return either key.
		zgCheckStatus.put("2", "未整改");
		zgCheckStatus.put("3", "已整改");
		zgCheckStatus.put("4", "已整改");
	}

	// 签名状态
	public static Map<String, String> qmStatus = new HashMap();

	static {
		qmStatus.put("1", "签名");
		qmStatus.put("2", "代签");
		qmStatus.put("3", "拒签");
		qmStatus.put("4", "未签名");
	}
	
	// 签名主体
	public static Map<String, String> qmUnit = new HashMap();
	
	static{
		qmUnit.put("1", "小区经理签名");
		qmUnit.put("2", "业委会签名");
		qmUnit.put("3", "居委会签名");
	}
	
	
	
	
	// 上报系统
	public static String webSys = "webSys";
	/**
	 * Like Fou and Shi, these are non-final statics, so an assignment anywhere changes the value
	 * for all readers.
	 */
	public static String platSys = "platSys";
	
	// 否/是
	public static String Fou = "0";
	/**
	 * The same "0"/"1" strings key LiftFlag, so that map's labels read as the no/yes pair here.
	 */
	public static String Shi = "1";

}
