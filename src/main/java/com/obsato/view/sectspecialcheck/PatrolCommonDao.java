/*
 * Keeps the local SQLite records of site checks in step with user actions and with the server. The
 * records are result_sum rows, their child rows in result_quota_items and result_complaints_items,
 * and the sect site rows they join to. Downloaded checks come in through saveSpecialHad, which
 * posts to the server, merges the returned Result_sum records into result_sum and fetches any sect
 * rows not held locally. Saved and ended checks go out through the save and end methods, which
 * write the result_sum row first, then its quota and complaint rows, then the sect row if it is
 * absent. Each public query or write method runs inside beginTransaction/commit and calls rollback
 * on any exception, so a failed child insert also undoes its parent row. The rs_temp_id,
 * dataLoadFlag and currentPage fields hand results back to the caller: the local key of the last
 * written check, and the paging state of the list query.
 */
package com.obsato.view.sectspecialcheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.obsato.code.CodesItem;
import com.obsato.data.BaseInfoClass;
import com.obsato.data.Check_quota;
import com.obsato.data.Complaints_ingle;
import com.obsato.data.Result_sum;
import com.obsato.data.SectDataClass;
import com.obsato.data.Supervision_sum;
import com.obsato.data.User;
import com.obsato.data.dto.QuotaInfoDTO;
import com.obsato.data.dto.SectInfoDTO;
import com.obsato.data.dto.Supervision_sumDTO;
import com.obsato.util.BaseDao;
import com.obsato.util.CommonUtil;
import com.obsato.util.DateUtil;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseDao, whose beginTransaction, commit, rollback, rawQuery, insert, update and delete
 * calls are used throughout. The DefaultLocale suppression covers the toLowerCase calls that turn
 * column names into setter names without a locale argument.
 */
@SuppressLint("DefaultLocale")
public class PatrolCommonDao extends BaseDao {

	// 临时存储Rs_temp_id
	public String rs_temp_id = "";

	// 是否全部加载完毕
	public boolean dataLoadFlag = true;
	/**
	 * Holds the next page to request. specialHadLoadHere sets it to the page it just read plus
	 * one, so reading page 1 leaves 2 here. It works with dataLoadFlag, which that method sets
	 * true only when a full page of 20 rows came back.
	 */
	public int currentPage = 1;

	public PatrolCommonDao(Context context) {
		super(context);
	}


	/**
	 * 已下载检查任务加载，删除待提交&检查中止待提交服务器，重新获取
	 * **/
	public void saveSpecialHad(User user, String task_id, Context context) {
		// The whole merge runs in one transaction, including both network round trips. Any
		// exception, including a null or empty server reply, rolls back the local writes made so
		// far and is only logged, so the caller gets no signal of failure.
		try {

			beginTransaction();

			StringBuffer sql = new StringBuffer();
			// Collects the locally held checks of this task that already have a supervision_id and
			// still carry one of the three unsent statuses. Their ids are sent to the server, and
			// they are used below to choose between update and insert.
			sql.append("SELECT supervision_id,check_status FROM result_sum WHERE task_id = ?");
			sql.append(" AND supervision_id IS NOT NULL");
			sql.append(" AND check_status IN ('");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器")).append("')");

			Cursor c = rawQuery(sql.toString(), new String[] { task_id });

			String value_sup;
			String value_ct;
			// 存储supervision_id
			List<String> list_sup = new ArrayList<String>();
			// 存储check_status
			List<String> list_ct = new ArrayList<String>();

			// list_sup and list_ct are filled in step, so position j of each list holds the id and
			// the status of the same local row.
			while (c.moveToNext()) {
				// supervision_id
				value_sup = c
						.getString(c.getColumnIndex("SUPERVISION_ID"));
				value_ct = c.getString(c.getColumnIndex("CHECK_STATUS"));
				list_sup.add(value_sup);
				list_ct.add(value_ct);
			}

			// Asks the server for this task's Result_sum records, passing the local ids. A null or
			// zero-length array counts as failure and rolls the transaction back.
			Object[] objs = specialHadLoadWeb(user, task_id, list_sup);

			if (objs == null || objs.length < 1) {
				throw new Exception();
			}
			// 跳出循环标记
			boolean stuts = true;
			// 本地不存在的工地ID，逗号分隔
			String sect_id_arr = "";
			// 标记循环内处理的数据
			ContentValues values;

			// stuts is reset to true for each downloaded record. It is cleared only when a local
			// row with the same supervision_id is found.
			for (int i = 0; i < objs.length; i++) {
				Result_sum rs = (Result_sum) objs[i];
				stuts = true;

				// Copies the downloaded signature images from the fields ending in o into the
				// plain image fields. RsToValue writes only the plain image fields as blobs and
				// skips the ones ending in o.
				rs.setRs_sign_img(rs.getRs_sign_imgo());
				rs.setCom_sign_img(rs.getCom_sign_imgo());
				rs.setHoc_sign_img(rs.getHoc_sign_imgo());

				values = new ContentValues();
				values = RsToValue(rs);

				// Matches the downloaded record to a local row by supervision_id. On a match, the
				// local row is rewritten only when the server status is not 录入中 and differs from
				// the local status. For example, local 待提交服务器 and server 已结案 causes an update,
				// while a server status of 录入中 never overwrites a local row. Either way the match
				// stops the record from being inserted a second time.
				for (int j = 0; j < list_sup.size(); j++) {
					// supervision_id如果相等
					if (!StringUtil.equals(rs.getSupervision_id(), list_sup.get(j))) {
						continue;
					} else {
						if (!StringUtil.equals(rs.getCheck_status(),
								CodesItem.getCode(CodesItem.SectCheckStatus, "录入中"))&&!StringUtil.equals(rs.getCheck_status(), list_ct.get(j))) {
							values = new ContentValues();
							values = RsToValue(rs);
							update("result_sum", values, "supervision_id=?",
									new String[] { list_sup.get(j) });
						}
						stuts = false;
						break;
					}
				}

				// No local row had this supervision_id, so the record becomes a new result_sum row
				// built from the values prepared above.
				if (stuts) {
					insert("result_sum", values);
				}

				// Checks whether the record's site already exists in sect. A null sect_id counts
				// as missing. Ids of missing sites are gathered for one batch request after the
				// loop.
				String rs_sect_id = ((Result_sum) objs[i]).getSect_id();
				boolean sectExist = false;
				if (rs_sect_id != null) {
					Cursor cSect = rawQuery("select * from sect where sect_id=?", new String[] { rs_sect_id });
					if (cSect != null) {
						sectExist = cSect.getCount() > 0;
						cSect.close();
					}
				}

				if (!sectExist) {
					// The comma is omitted only for the record at the last index of objs. For
					// example, three records whose sites are all missing give "a,b,c".
					if (i != objs.length - 1) {
						sect_id_arr += ((Result_sum) objs[i]).getSect_id()
								+ ",";
					} else {
						sect_id_arr += ((Result_sum) objs[i]).getSect_id();
					}
				}
			}

			// Posts the gathered site ids and stores each returned SectDataClass in sect, tagged
			// with the user's id. A reply that CommonUtil.isDataError flags as an error is skipped
			// without rolling back the result_sum changes, which are still committed.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sect_id_s", sect_id_arr);

			// 获取SectDataClass对象
			String strJson = NetworkUtil.post("/baseinfo/getSectListSDO.do", map);

			String error = CommonUtil.isDataError(strJson);
			if (ObjectUtil.isEmpty(error)) {
				if (!ObjectUtil.isEmpty(strJson)) {
					Object[] obj = ObjectUtil.jsonToObj(strJson,
							SectDataClass.class);
					for (int j = 0; j < obj.length; j++) {
						insert("sect", (SectDataClass) obj[j],
								user.getUser_id());
					}
				}
			}

			c.close();
			// The commit comes only after both server round trips, so the transaction stays open
			// during the network I/O.
			commit();
		} catch (Exception e) {
			Log.d("bug", e.toString());
			rollback();

		}
	}

	// 检查任务加载，删除待提交&检查中止待提交服务器，重新获取
	private Object[] specialHadLoadWeb(User user, String task_id,
			List<String> list_here) {

		// Builds the request from the user's fields through ObjToMap, then adds task_id and
		// User_id. The local ids are sent as list_here in List.toString form, for example "[12,
		// 15]". They are left out when ObjectUtil.isEmpty reports the list as empty.
		HashMap<String, String> map = ObjectUtil.ObjToMap(user);
		map.put("task_id", task_id);
		map.put("User_id", user.getUser_id());
		if (!ObjectUtil.isEmpty(list_here)) {
			map.put("list_here", list_here.toString());
		}

		// 获取Result_sum对象
		String strJson = NetworkUtil.post("/sectspecialexamination/getOldResultSumSDO.do", map);

		Object[] obj = null;// 服务器要返回对象值

		// Returns null both for a reply flagged as an error and for an empty reply. saveSpecialHad
		// treats either case as failure.
		if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {
			return obj;
		}
		if (!ObjectUtil.isEmpty(strJson)) {

			obj = ObjectUtil.jsonToObj(strJson, Result_sum.class);
		}
		return obj;
	}

	/**
	 * @param sect_name
	 *            检查对象
	 * @param sect_addr
	 *            检查对象地址
	 * @param task_id
	 *            检查任务ID
	 * @param currentPage
	 *            当前页面
	 * **/
	// 已下载特殊任务列表加载
	public List<Supervision_sumDTO> specialHadLoadHere(String sect_name,
			String sect_addr, String task_id, int currentPage, Activity activity, ImportCheckAdapter adapter) {
		// Pages through this task's checks joined with their sites, newest first, 20 rows per
		// page. The optional name and address terms narrow the result by substring.
		StringBuffer sql = new StringBuffer();
		int pageSize = 20;
		List<Supervision_sumDTO> listSCD = new ArrayList<Supervision_sumDTO>();
		try {
			beginTransaction();


			// Because of the inner join, a result_sum row whose sect row is missing does not
			// appear in the list.
			sql.append("SELECT s.sect_id,s.st_name_frst,s.st_addr_frst,s.csp_name, s.hpb_id, s.st_kind");
			sql.append(" ,rs.rs_temp_id,rs.supervision_id,rs.check_status,rs.inspection_date");
			sql.append(" FROM sect s JOIN result_sum rs ON rs.sect_id = s.sect_id");
			sql.append(" WHERE rs.task_id = ?");
			// Six statuses are listed: the three unsent ones (录入中, 检查中止待提交服务器, 待提交服务器) plus 发布整改,
			// 检查中止 and 已结案.
			sql.append(" AND rs.check_status in ('").append(CodesItem.getCode(CodesItem.SectCheckStatus, "录入中")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "发布整改")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "已结案")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器")).append("','");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器")).append("')");

			List<String> args = new ArrayList<String>();
			args.add(task_id);

			// 搜索框模糊查询
			if (!ObjectUtil.isEmpty(sect_name)) {
				sql.append(" AND s.st_name_frst like ?");
				args.add("%" + sect_name + "%");
			}
			if (!ObjectUtil.isEmpty(sect_addr)) {
				sql.append(" AND s.st_addr_frst like ?");
				args.add("%" + sect_addr + "%");
			}

			// Rows are sorted by creation date, then creation time, newest first. The offset is 20
			// × (page − 1): page 3 skips 40 rows and returns rows 41 to 60. Page 0 would give a
			// negative offset.
			sql.append(" ORDER BY rs.create_date DESC, rs.crate_time DESC");
			sql.append(" LIMIT ?,?");
			int offset = pageSize * (currentPage - 1);
			args.add(String.valueOf(offset));
			args.add(String.valueOf(pageSize));
			Cursor cursor = rawQuery(sql.toString(),
					args.toArray(new String[0]));

			// The DTO conversion runs inside the try block. A row it cannot map ends the
			// conversion but does not end this method, so the rows converted so far are still
			// returned.
			listSCD = CurToList(cursor);

			// A full page means more rows may follow; a short or empty page clears dataLoadFlag so
			// the list stops asking. With exactly 20 matching rows, page 1 sets the flag and page
			// 2 comes back empty.
			if (!ObjectUtil.isEmpty(listSCD) && listSCD.size() >= pageSize) {
				dataLoadFlag = true;// 可以加载下一页
			} else {
				dataLoadFlag = false;
			}
			// currentPage moves forward only when the query succeeded. On an exception it keeps
			// its old value, and the method returns the list built before the failure, which is
			// empty if the query itself failed.
			this.currentPage = currentPage + 1;
			cursor.close();
			commit();
		} catch (Exception e) {
			Log.d("bug", e.toString());
			rollback();
		}

		return listSCD;
	}

	// 游标配置Supervision_sumDTO实体
	private List<Supervision_sumDTO> CurToList(Cursor c) {
		// Maps each row onto a Supervision_sumDTO by reflection. The setter name is "set" plus
		// StringUtil.upperFirstWord of the lower-cased column name, and the setter must take a
		// String.
		List<Supervision_sumDTO> list = new ArrayList<Supervision_sumDTO>();

		try {

			while (c.moveToNext()) {
				Supervision_sumDTO ssd = new Supervision_sumDTO();

				String[] names = c.getColumnNames();// 返回一个字符串数组。表明一个表的所有字段名称。
				String temp = "";
				// rs_temp_id is read as an int and turned into text, for example 7 becomes "7".
				// Every other column is read as a string. A column with no matching setter throws;
				// that row is dropped, the loop ends, and the earlier rows are returned.
				for (String name : names) {
					if (StringUtil.equalsIgnoreCase("RS_TEMP_ID", name)) {
						temp = String.valueOf(c.getInt(c.getColumnIndex(name)));
					} else {
						temp = c.getString(c.getColumnIndex(name));
					}
					String filename = StringUtil
							.upperFirstWord(name.toLowerCase());
					Method m = ssd.getClass().getMethod("set" + filename,
							String.class);
					m.invoke(ssd, temp);
				}
				list.add(ssd);
			}
			return list;
		} catch (Exception e) {
			Log.d("---bug---", e.toString());
		}
		return list;
	}

	// 将result_sum转化成ContentValues
	private ContentValues RsToValue(Result_sum rs) {
		// Turns every declared field of Result_sum into a column of the same name by calling its
		// getter. The three signature image fields are copied as byte arrays, and the three fields
		// ending in o are never written. Every other field is cast to String.
		ContentValues values = new ContentValues();
		Field[] field = rs.getClass().getDeclaredFields();
		for (int i = 0; i < field.length; i++) {
			String fileName = field[i].getName(); // 获取字段名称
			String name = StringUtil.upperFirstWord(fileName);

			try {
				if (StringUtil.equalsIgnoreCase(fileName, "rs_sign_img")
						|| StringUtil.equalsIgnoreCase(fileName, "hoc_sign_img")
						|| StringUtil.equalsIgnoreCase(fileName, "com_sign_img")) {
					// 图片类型
					Method m = rs.getClass().getMethod("get" + name);
					byte[] temp = (byte[]) m.invoke(rs);

					// Null or empty values are left out of the ContentValues. An update built from
					// this map therefore keeps the column's old value instead of clearing it.
					if (temp != null && temp.length > 0) {
						values.put(fileName, temp);
					}

				}else if(StringUtil.equalsIgnoreCase(fileName, "rs_sign_imgo")
						|| StringUtil.equalsIgnoreCase(fileName, "hoc_sign_imgo")
						|| StringUtil.equalsIgnoreCase(fileName, "com_sign_imgo")) {
					// 图片字符串字段，不保存

				} else {

					// 非图片类型
					Method m = rs.getClass().getMethod("get" + name);
					String temp = (String) m.invoke(rs);

					if (!ObjectUtil.isEmpty(temp)) {
						values.put(fileName, temp);
					}
				}
			} catch (Exception e) {
				// A field without a getter, or with a getter of another type, only logs and is
				// skipped. The remaining fields are still converted.
				Log.d("error", e.toString());
			}

		}
		return values;
	}



	// 结束检查
	public String endSpecialCheck(String error, String rs_temp_id, User user, String supervision_id, String sect_id, String team_id,
								  String task_id, String sect_name, String sect_addr, String csp_name, String csm_name, String csm_phone,
								  String check_status, List<Check_quota> checkquotalist, String all_description, String hpb_id, String st_kind, String baseInfo) {
		// Records a check as stopped. With an error message the status is 检查中止待提交服务器; otherwise it
		// is 检查中止. That status code is also the return value, and on failure it is returned with
		// error^ in front.
		StringBuffer sql = new StringBuffer();

		String strJson = "";
		try {
			beginTransaction();

			boolean status = true;

			// 查询此工地是否已存在
			if (!ObjectUtil.isEmpty(rs_temp_id)) {
				sql.append("SELECT * FROM result_sum WHERE rs_temp_id = ?");

				Cursor c = rawQuery(sql.toString(), new String[] { rs_temp_id });
				if (c != null && c.getCount() > 0) {
					status = false;
				}
				c.close();
			}

			// saveQuota and saveSect later clear and refill this same values object. It must
			// therefore be fully used by the result_sum write before those calls.
			ContentValues values = new ContentValues();
			values.put("oper_id", user.getUser_id());
			if (!ObjectUtil.isEmpty(supervision_id)) {
				values.put("supervision_id",supervision_id);
			}
			values.put("team_id", team_id);
			values.put("sect_id", sect_id);
			values.put("csp_name", csp_name);
			values.put("check_baseinfo", baseInfo);
			values.put("is_publish", CodesItem.Fou);
			values.put("inspection_date", DateUtil.getSysDate());
			values.put("all_description", all_description);
			values.put("task_id", task_id);
			values.put("in_way", CodesItem.getCode(CodesItem.peportDataSource, "手机APP<ShouJiApp>"));

			if (!ObjectUtil.isEmpty(error)) {
				strJson = CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器");
			} else {
				strJson = CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止");
			}
			values.put("check_status", strJson);

			// After the insert, the new row's key is looked up by the creation date and time just
			// written. If no row is found, rs_temp_id keeps the value that was passed in.
			if (status) { // 保存
				String create_date = DateUtil.getSysDate();
				String create_time = DateUtil.getSysTime();
				values.put("create_date", create_date);
				values.put("crate_time", create_time);
				long drc = insert("result_sum", values);

				if (drc == -1) {// 保存到result_sum工地信息表出错.
					throw new Exception();
				} else {
					sql.setLength(0);
					// 查询rs_temp_id
					sql.append("SELECT rs_temp_id FROM result_sum WHERE create_date = ").append(create_date);
					sql.append(" AND crate_time = ").append(create_time);
					Cursor cInsert = rawQuery(sql.toString(), null);

					if (cInsert != null && cInsert.getCount() > 0&&cInsert.moveToFirst()) {
						rs_temp_id = String.valueOf(cInsert.getInt(cInsert
								.getColumnIndex("RS_TEMP_ID")));
					}
					cInsert.close();
				}
			} else {
				// 更新提交数据
				long urc = update("result_sum", values, "rs_temp_id = ?", new String[] { rs_temp_id });
				if (urc != 1) {// 更新result_sum工地信息表出错.
					throw new Exception();
				}
			}

			// The field is set before the child rows are written. A later failure rolls back the
			// rows, but this method leaves the field set.
			this.rs_temp_id = rs_temp_id;

			// No flag, rectification or description maps are passed, so each quota row stores only
			// its sequence, name and supervision_id.
			saveQuota(checkquotalist, values, supervision_id, rs_temp_id, null,
					null, null);

			saveSect(values, sect_id, sect_name, sect_addr, csp_name, csm_name,
					csm_phone, hpb_id, st_kind);

			commit();
		} catch (Exception e) {
			Log.d("----------", e.toString());
			strJson = "error^" + strJson;
			// 进行编辑工地的信息保存,报错则无效数据.(事务回滚)
			rollback();
		}

		return strJson;
	}

	// 结束检查
	public String endImportCheck(String error, String rs_temp_id, User user, String supervision_id, String sect_id, String team_id,
								 String task_id, String sect_name, String sect_addr, String csp_name, String csm_name, String csm_phone,
								 String check_status, List<Check_quota> checkquotalist, List<Complaints_ingle> complaintslist,
								 String all_description, String hpb_id, String st_kind, String baseinfo) {
		// Follows the same stopping flow as endSpecialCheck, with two differences. The existing
		// row is found by team_id, sect_id and task_id, and its key replaces the rs_temp_id passed
		// in; complaint rows are saved too. strJson is never set to the status here, so success
		// returns an empty string and failure returns error^.
		StringBuffer sql = new StringBuffer();

		String strJson = "";
		try {
			beginTransaction();

			boolean status = true;

			// 查询此工地是否已存在
			sql.append("SELECT * FROM result_sum WHERE team_id = ?");
			sql.append(" AND sect_id = ?");
			sql.append(" AND task_id = ?");

			Cursor c = rawQuery(sql.toString(), new String[] { team_id, sect_id, task_id });
			// Only the first row matching the team, site and task is used, and its key is the one
			// updated later.
			if (c.moveToFirst()) {
				// 工地存在
				status = false;
				rs_temp_id = String.valueOf(c.getInt(c.getColumnIndex("RS_TEMP_ID")));
			}
			c.close();

			ContentValues values = new ContentValues();
			values.put("oper_id", user.getUser_id());
			if (!ObjectUtil.isEmpty(supervision_id)) {
				values.put("supervision_id", supervision_id);
			}
			values.put("team_id", team_id);
			values.put("sect_id", sect_id);
			values.put("csp_name", csp_name);
			values.put("check_baseinfo", baseinfo);
			values.put("is_publish", CodesItem.Fou);
			values.put("all_description", all_description);
			values.put("inspection_date", DateUtil.getSysDate());
			values.put("task_id", task_id);
			values.put("in_way", CodesItem.getCode(CodesItem.peportDataSource, "手机APP<ShouJiApp>"));

			if (!ObjectUtil.isEmpty(error)) {
				values.put("check_status", CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器"));
				CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止待提交服务器");
			} else {
				values.put("check_status", CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止"));
				CodesItem.getCode(CodesItem.SectCheckStatus, "检查中止");
			}

			if (status) { // 保存
				values.put("create_date", DateUtil.getSysDate());
				values.put("crate_time", DateUtil.getSysTime());
				long drc = insert("result_sum", values);

				if (drc == -1) {// 保存到result_sum工地信息表出错.
					throw new Exception();
				} else {
					sql.setLength(0);
					// 查询rs_temp_id
					sql.append("SELECT rs_temp_id FROM result_sum WHERE team_id = ?");
					sql.append(" AND sect_id = ?");
					sql.append(" AND task_id = ?");
					Cursor cInsert = rawQuery(sql.toString(), new String[] { team_id, sect_id, task_id });

					if (cInsert != null && cInsert.getCount() > 0 && cInsert.moveToFirst()) {
						rs_temp_id = String.valueOf(cInsert.getInt(cInsert
								.getColumnIndex("RS_TEMP_ID")));
					}
					cInsert.close();
				}
			} else {
				// 更新提交数据
				long urc = update("result_sum", values, "rs_temp_id = ?", new String[]{rs_temp_id});
				if (urc != 1) {// 更新result_sum工地信息表出错.
					throw new Exception();
				}
			}

			this.rs_temp_id = rs_temp_id;

			saveQuota(checkquotalist, values, supervision_id, rs_temp_id, null, null, null);
			// No is_back or description maps are passed, so each complaint row stores only log_id,
			// problem and supervision_id.
			saveComplaints(complaintslist, values, supervision_id, rs_temp_id, null, null);

			saveSect(values, sect_id, sect_name, sect_addr, csp_name, csm_name, csm_phone, hpb_id, st_kind);

			commit();
		} catch (Exception e) {
			Log.d("----------", e.toString());
			strJson = "error^" + strJson;
			// 进行编辑工地的信息保存,报错则无效数据.(事务回滚)
			rollback();
		}

		return strJson;
	}

	/**
	 * (采取保存与处理一体化)
	 * @param rs_temp_id : intent 传递
	 * @param team_id : 任务 下载时 获得
	 * @param supervision_id : 带过来的计划ID
	 * @param sect_id : 工地信息中申请获取
	 * @param task_id :编号 主键主体
	 * @param task_name :名称 主键主体
	 * @param csp_name :获取值
	 * @param csm_name :获得值查询
	 * @param st_csp_img :图片
	 * @param st_hoc_img :图片
	 * @param st_com_img :图片
	 * @param status :保存或者提交
	 * @param end_date :整改时间
	 * @param all_description :描述
	 * @param user :检查员
	 * @param map_qm : 签名类型
	 * @param checkquotalist : 指标多条
	 *
	 * 判断是否有记录，有 直接更新保存；无 插入
	 * **/
	// 保存检查
	public String saveSpecialCheck(String error, String rs_temp_id, String team_id, String supervision_id, String sect_id,
								   String csp_name, String task_id, String task_name, String st_csp_img, String st_hoc_img, String st_com_img,
								   String status, String end_date, String all_description, User user,
								   Map<String, String> map_qm, List<Check_quota> checkquotalist,
								   Map<String, String> hmisFlag, Map<String, String> hmisRectification, Map<String, String> hmChkquotaseqdiscription,
								   CheckBox cb_zg, String sect_name, String sect_addr, String csm_name, String csm_phone, String hpb_id, String st_kind, String baseinfo) {

		// Saves or submits a check. An empty status keeps it as a draft. Otherwise cb_zg decides
		// both is_publish and, through getCheckStatus, whether the check is sent for rectification
		// or closed. Returns the chosen status code; on failure it returns error^ plus that code
		// and clears the rs_temp_id field.
		String strJson = "";
		StringBuffer sql = new StringBuffer();

		try {
			beginTransaction();

			boolean add = true;

			// 查询此工地是否已存在
			if (!ObjectUtil.isEmpty(rs_temp_id)) {
				sql.append("SELECT * FROM result_sum WHERE rs_temp_id = ?");

				Cursor c = rawQuery(sql.toString(), new String[] { rs_temp_id });
				if (c != null && c.getCount() > 0) {
					add = false;
				}
				c.close();
			}

			ContentValues values = new ContentValues();
			values.put("oper_id", user.getUser_id());
			if (!ObjectUtil.isEmpty(supervision_id)) {
				values.put("supervision_id",supervision_id);
			}
			values.put("team_id", team_id);
			values.put("task_name", task_name);
			values.put("sect_id", sect_id);
			values.put("check_baseinfo", baseinfo);
			values.put("csp_name", csp_name);
			values.put("rectification_date",DateUtil.format2DB(end_date));
			values.put("all_description", all_description);
			if (cb_zg.isChecked()) {
				values.put("is_publish", CodesItem.Shi);
			} else {
				values.put("is_publish", CodesItem.Fou);
			}
			values.put("inspection_date", DateUtil.getSysDate());
			values.put("task_id", task_id);
			values.put("in_way", CodesItem.getCode(CodesItem.peportDataSource, "手机APP<ShouJiApp>"));
			// Signature strings are stored as blobs through ISO-8859-1, which maps each char from
			// 0 to 255 to one byte, so a string of n such chars becomes n bytes.
			if (!ObjectUtil.isEmpty(st_csp_img)) {
				values.put("rs_sign_img",st_csp_img.getBytes("ISO-8859-1"));
			}
			if (!ObjectUtil.isEmpty(st_hoc_img)) {
				values.put("hoc_sign_img",st_hoc_img.getBytes("ISO-8859-1"));
			}
			if (!ObjectUtil.isEmpty(st_com_img)) {
				values.put("com_sign_img",st_com_img.getBytes("ISO-8859-1"));
			}
			// Each signature-type value goes to the column of its signer. Empty values, and keys
			// matching none of the three codes, are skipped.
			if (map_qm != null) {
				Iterator<String> it_qm = map_qm.keySet().iterator();// key重复合并
				while (it_qm.hasNext()) {
					String key = it_qm.next();
					String value = map_qm.get(key);
					if (!ObjectUtil.isEmpty(value)) {
						if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "小区经理签名"))) {
							values.put("signtype", value);
						} else if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "业委会签名"))){
							values.put("hoc_signtype", value);
						}else if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "居委会签名"))){
							values.put("com_signtype", value);
						}
					}
				}
			}
			// The status is worked out before the insert or update, so the same code is stored in
			// the row and returned to the caller.
			strJson = getCheckStatus(status, error, cb_zg.isChecked());
			values.put("check_status", strJson);
			if (add) {
				// 保存数据
				String date = DateUtil.getSysDate();
				values.put("create_date", date);
				String time = DateUtil.getSysTime();
				values.put("crate_time", time);
				long drc = insert("result_sum", values);

				// The new row is read back by site, operator, task and the exact date and time
				// just written. Finding no row counts as failure.
				if (drc != -1) {
					sql.setLength(0);
					sql.append("SELECT * FROM result_sum WHERE sect_id = ? AND oper_id = ? AND task_id = ?");
					sql.append(" AND create_date = ? AND crate_time = ?");
					Cursor cursor = rawQuery(sql.toString(),
							new String[] { sect_id, user.getUser_id(), task_id, date, time });

					if (cursor != null && cursor.getCount() > 0) {
						// 获取主键rs_temp_id
						if (cursor.moveToFirst()) {
							rs_temp_id = String.valueOf((cursor.getInt(cursor.getColumnIndex("RS_TEMP_ID"))));
							this.rs_temp_id = rs_temp_id;
						}
					} else {
						throw new Exception();
					}
					cursor.close();
				} else {
					// 保存result_sum联系信息主表失败！
					throw new Exception();
				}
			} else {
				// 更新提交数据
				long urc = update("result_sum", values, "rs_temp_id = ?", new String[] { rs_temp_id });
				// Anything other than exactly one updated row counts as failure and rolls back.
				if (urc == 1) {
					this.rs_temp_id = rs_temp_id;
				} else {
					// 更新result_sum联系信息主表失败!
					throw new Exception();
				}
			}

			// When checkquotalist is non-empty, saveQuota deletes this check's old quota rows
			// before inserting the new ones, so a re-save replaces the rows rather than adding to
			// them.
			saveQuota(checkquotalist, values, supervision_id, rs_temp_id, hmisFlag, hmisRectification,
					hmChkquotaseqdiscription);

			saveSect(values, sect_id, sect_name, sect_addr, csp_name, csm_name, csm_phone, hpb_id, st_kind);

			commit();
		} catch (Exception e) {
			Log.d("------bug------", e.toString());
			strJson = "error^" + strJson;
			this.rs_temp_id = "";
			rollback();
		}

		return strJson;
	}

	/**
	 * (采取保存与处理一体化)
	 * @param rs_temp_id : intent 传递
	 * @param team_id : 任务 下载时 获得
	 * @param supervision_id : 带过来的计划ID
	 * @param sect_id : 工地信息中申请获取
	 * @param task_id :编号 主键主体
	 * @param task_name :名称 主键主体
	 * @param csp_name :获取值
	 * @param csm_name :获得值查询
	 * @param st_csp_img :图片
	 * @param st_hoc_img :图片
	 * @param st_com_img :图片
	 * @param status :保存或者提交
	 * @param end_date :整改时间
	 * @param all_description :描述
	 * @param user :检查员
	 * @param map_qm : 签名类型
	 * @param checkquotalist : 指标多条
	 *
	 * 判断是否有记录，有 直接更新保存；无 插入
	 * **/
	// 保存检查
	public String saveImportCheck(String error, String rs_temp_id, String team_id, String supervision_id, String sect_id,
			String csp_name, String task_id, String task_name, String st_csp_img, String st_hoc_img, String st_com_img,
			String status, String end_date, String all_description, User user,
			Map<String, String> map_qm, List<Check_quota> checkquotalist,
			Map<String, String> hmisFlag, Map<String, String> hmisRectification, Map<String, String> hmChkquotaseqdiscription,
			List<Complaints_ingle> complaintslist, Map<String, String> hmisback, Map<String, String> hmcheckdescription,
			CheckBox noYes, String sect_name, String sect_addr, String csm_name, String csm_phone, String hpb_id, String st_kind, String baseinfo) {

		// Follows the same flow as saveSpecialCheck, with three differences. The existing row is
		// found by team, site and task, and its key replaces the rs_temp_id passed in. Complaint
		// rows are saved as well. The rs_temp_id field is not cleared on failure.
		String strJson = "";
		StringBuffer sql = new StringBuffer();

		try {
			beginTransaction();

			boolean add = true;

			// 查询此工地是否已存在
			sql.append("SELECT * FROM result_sum WHERE team_id = ?");
			sql.append(" AND sect_id = ?");
			sql.append(" AND task_id = ?");

			Cursor c = rawQuery(sql.toString(), new String[] { team_id, sect_id, task_id });
			if (c != null && c.getCount() > 0) {
				add = false;
				if (c.moveToFirst()) {
					// 工地存在
					rs_temp_id = String.valueOf(c.getInt(c.getColumnIndex("RS_TEMP_ID")));
				}
			}
			c.close();

			ContentValues values = new ContentValues();
			values.put("oper_id", user.getUser_id());
			if (!ObjectUtil.isEmpty(supervision_id)) {
				values.put("supervision_id", supervision_id);
			}
			values.put("team_id", team_id);
			values.put("task_name", task_name);
			values.put("sect_id", sect_id);
			values.put("check_baseinfo", baseinfo);
			values.put("csp_name", csp_name);
			values.put("rectification_date",DateUtil.format2DB(end_date));
			values.put("all_description", all_description);
			if (noYes.isChecked()) {
				values.put("is_publish", CodesItem.Shi);
			} else {
				values.put("is_publish", CodesItem.Fou);
			}
			values.put("inspection_date", DateUtil.getSysDate());
			values.put("task_id", task_id);
			values.put("in_way", CodesItem.getCode(CodesItem.peportDataSource, "手机APP<ShouJiApp>"));
			if (!ObjectUtil.isEmpty(st_csp_img)) {
				values.put("rs_sign_img",st_csp_img.getBytes("ISO-8859-1"));
			}
			if (!ObjectUtil.isEmpty(st_hoc_img)) {
				values.put("hoc_sign_img",st_hoc_img.getBytes("ISO-8859-1"));
			}
			if (!ObjectUtil.isEmpty(st_com_img)) {
				values.put("com_sign_img",st_com_img.getBytes("ISO-8859-1"));
			}
			if (map_qm != null) {
				Iterator<String> it_qm = map_qm.keySet().iterator();// key重复合并
				while (it_qm.hasNext()) {
					String key = it_qm.next();
					String value = map_qm.get(key);
					if (!ObjectUtil.isEmpty(value)) {
						if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "小区经理签名"))) {
							values.put("signtype", value);
						} else if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "业委会签名"))){
							values.put("hoc_signtype", value);
						}else if (StringUtil.equals(key, CodesItem.getCode(CodesItem.qmUnit, "居委会签名"))){
							values.put("com_signtype", value);
						}
					}
				}
			}

			strJson = getCheckStatus(status, error, noYes.isChecked());
			values.put("check_status", strJson);

			if (add) {// 初始数据
				// 保存数据
				String date = DateUtil.getSysDate();
				values.put("create_date", date);
				String time = DateUtil.getSysTime();
				values.put("crate_time", time);
				long drc = insert("result_sum", values);

				if (drc != -1) {
					sql.setLength(0);
					sql.append("SELECT * FROM result_sum WHERE sect_id = ? AND oper_id = ? AND task_id = ?");
					sql.append(" AND create_date = ? AND crate_time = ?");
					Cursor cursor = rawQuery(
							sql.toString(),
							new String[] { sect_id, user.getUser_id(), task_id, date, time });

					if (cursor != null && cursor.getCount() > 0) {
						// 获取主键rs_temp_id
						if (cursor.moveToFirst()) {
							rs_temp_id = String.valueOf((cursor.getInt(cursor.getColumnIndex("RS_TEMP_ID"))));
							this.rs_temp_id = rs_temp_id;
						}
					} else {
						// 保存失败
						throw new Exception();
					}
					cursor.close();
				} else {
					// 保存result_sum联系信息主表失败！
					throw new Exception();
				}
			} else {// 更新数据
				// 更新提交数据
				long urc = update("result_sum", values, "rs_temp_id = ?", new String[] { rs_temp_id });
				if (urc == 1) {
					this.rs_temp_id = rs_temp_id;

					// On update, the old quota rows are deleted here whatever the new list holds.
					// Saving with an empty checkquotalist therefore leaves the check with no quota
					// rows, whereas saveQuota alone deletes them only when the list is non-empty.
					sql.setLength(0);
					sql.append("SELECT * FROM result_quota_items WHERE rs_temp_id = ?");
					Cursor cursor = rawQuery(sql.toString(), new String[] { rs_temp_id });

					if (cursor != null && cursor.getCount() > 0) {
						delete("result_quota_items", "rs_temp_id = ?",new String[]{rs_temp_id});
					}
					cursor.close();
				} else {
					// 更新result_sum联系信息主表失败!
					throw new Exception();
				}
			}

			saveQuota(checkquotalist, values, supervision_id, rs_temp_id, hmisFlag, hmisRectification,
					hmChkquotaseqdiscription);
			// When complaintslist is non-empty, its rows replace the stored complaint rows of this
			// check. The is_back and description values are looked up by log_id.
			saveComplaints(complaintslist, values, supervision_id, rs_temp_id, hmisback, hmcheckdescription);

			saveSect(values, sect_id, sect_name, sect_addr, csp_name, csm_name, csm_phone, hpb_id, st_kind);

			commit();
		} catch (Exception e) {
			Log.d("------bug------", e.toString());
			strJson = "error^" + strJson;
			rollback();
		}
		return strJson;
	}

	// 保存检查指标
	private void saveQuota(List<Check_quota> checkquotalist,
			ContentValues values, String supervision_id, String rs_temp_id,
			Map<String, String> hmisFlag, Map<String, String> hmisRectification, Map<String, String> hmChkquotaseqdiscription) throws Exception {

		// Replaces the quota rows of one check. When the list is non-empty and rs_temp_id is set,
		// the existing rows for that key are deleted, then one row is inserted per list entry. A
		// null or empty list changes nothing. Any failed insert throws, so the caller's
		// transaction rolls back.
		String key;

		if ((checkquotalist != null) && (checkquotalist.size() >= 1)) {
			if (!ObjectUtil.isEmpty(rs_temp_id)) {
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT * FROM result_quota_items WHERE rs_temp_id = ?");
				Cursor cursor = rawQuery(sql.toString(), new String[] { rs_temp_id });

				if (cursor != null && cursor.getCount() > 0) {
					delete("result_quota_items", "rs_temp_id = ?",new String[]{rs_temp_id});
				}
				cursor.close();
			}

			for (int i = 0; i < checkquotalist.size(); i++) {
				key = checkquotalist.get(i).getChk_quota_seq();

				// values belongs to the caller and still holds result_sum columns. Clearing it on
				// each pass keeps those columns out of the quota row.
				values.clear();
				values.put("rs_temp_id", rs_temp_id);
				values.put("chk_quota_seq", key);
				values.put("quota_name", checkquotalist.get(i).getQuota_name());

				// The three maps are looked up by chk_quota_seq and used only when all three are
				// given. A key missing from a map stores null in that column.
				if (hmisFlag != null && hmisRectification != null && hmChkquotaseqdiscription != null) {
					values.put("is_flag", hmisFlag.get(key));
					values.put("is_rectification", hmisRectification.get(key));
					values.put("check_description", hmChkquotaseqdiscription.get(key));
				}

				if (!ObjectUtil.isEmpty(supervision_id)) {
					values.put("supervision_id", supervision_id);
				}

				long drc = insert("result_quota_items", values);

				if (drc == -1) {// 保存到result_quota_items指标表出错.
					throw new Exception();
				}
			}
		}
	}

	// 保存投诉记录
	private void saveComplaints(List<Complaints_ingle> complaintslist,
			ContentValues values, String supervision_id, String rs_temp_id, Map<String, String> hmisback, Map<String, String> hmcheckdescription) throws Exception {

		// Replaces the complaint rows of one check in the same way as saveQuota, keyed by log_id.
		// Both maps must be given for is_back and check_description to be stored.
		String key;

		if ((complaintslist != null) && (complaintslist.size() >= 1)) {
			if (!ObjectUtil.isEmpty(rs_temp_id)) {
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT * FROM result_complaints_items WHERE rs_temp_id = ?");
				Cursor cRc = rawQuery(sql.toString(), new String[] { rs_temp_id });

				if (cRc != null && cRc.getCount() > 0) {
					delete("result_complaints_items", "rs_temp_id = ?", new String[] { rs_temp_id });
				}
				cRc.close();
			}

			for (int i = 0; i < complaintslist.size(); i++) {
				key = complaintslist.get(i).getLog_id();

				values.clear();
				values.put("rs_temp_id", rs_temp_id);
				values.put("log_id", key);
				values.put("problem", complaintslist.get(i).getProblem());

				if (hmisback != null && hmcheckdescription!= null) {
					values.put("is_back", hmisback.get(key));
					values.put("check_description", hmcheckdescription.get(key));
				}

				if (!ObjectUtil.isEmpty(supervision_id)) {
					values.put("supervision_id", supervision_id);
				}

				long drc = insert("result_complaints_items", values);

				if (drc == -1) {// 保存到result_complaints_items投诉表出错.
					throw new Exception();
				}
			}
		}
	}

	// 保存工地信息
	private void saveSect(ContentValues values, String sect_id, String sect_name,
						  String sect_addr, String csp_name, String csm_name, String csm_phone,
						  String hpb_id, String st_kind) throws Exception{

		// Adds the site only when no sect row has this id. An existing site is never updated, so
		// edited names or contacts reach sect only on the first save. The caller's values object
		// is cleared and refilled for the insert.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM sect WHERE sect_id = ?");
		Cursor cSect = rawQuery(sql.toString(), new String[] { sect_id });// 查询这个sect

		if (cSect == null || cSect.getCount() < 1) {
			// 新增一个工地。
			values.clear();
			values.put("sect_id", sect_id);
			values.put("st_name_frst", sect_name);
			values.put("st_addr_frst", sect_addr);
			values.put("csp_name", csp_name);
			values.put("st_kind", st_kind);
			values.put("csm_name", csm_name);
			values.put("csm_phone", csm_phone);
			values.put("hpb_id", hpb_id);
			long lSect = insert("sect", values);
			if (lSect == -1) {// 保存工地信息失败
				throw new Exception();
			}
		}
	}

	/**
	 * Chooses the status to store. An empty status gives 录入中. Otherwise an error message gives
	 * 待提交服务器; with no error, a checked box gives 发布整改 and an unchecked box gives 已结案. For example,
	 * status "1", an empty error and a checked box give 发布整改.
	 */
	private String getCheckStatus(String status, String error, boolean isChecked) {
		if (ObjectUtil.isEmpty(status)) {
			// 录入中
			return CodesItem.getCode(CodesItem.SectCheckStatus, "录入中");
		} else {
			if (!ObjectUtil.isEmpty(error)) {
				// 待提交服务器
				return CodesItem.getCode(CodesItem.SectCheckStatus, "待提交服务器");
			} else {
				if (isChecked) {
					// 发布整改
					return CodesItem.getCode(CodesItem.SectCheckStatus, "发布整改");
				} else {
					// 已结案
					return CodesItem.getCode(CodesItem.SectCheckStatus, "已结案");
				}
			}
		}
	}

	// 根据rs_temp_id获取修改页面数据
	public String getEditLoadHere(String rs_temp_id) {

		// Builds a JSON array of two lists for the edit screen: a one-element list with the site
		// and check header, then the quota rows. A missing header or an empty quota set counts as
		// failure, and the method returns an empty string.
		JSONArray json = new JSONArray();
		String strJson = "";

		try {
			beginTransaction();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT s.st_name_frst,s.st_addr_frst,s.csp_name,s.csm_name,s.csm_phone,s.hpb_id,s.st_kind,rs.task_name,rs.is_publish");
			sql.append(" ,rs.supervision_id,rs.rectification_date,rs.all_description,rs.signtype,rs.hoc_signtype,rs.com_signtype");
			sql.append(" ,rs.rs_sign_img,rs.hoc_sign_img,rs.com_sign_img, rs.check_baseinfo");
			sql.append(" FROM result_sum rs JOIN sect s ON s.sect_id = rs.sect_id");
			sql.append(" WHERE rs.rs_temp_id = ?");
			Cursor c = rawQuery(sql.toString(), new String[] { rs_temp_id });

			if (c == null || c.getCount() < 1) {
				throw new Exception();
			}
			// 封装到DTO对象
			if (c.moveToFirst()) {
				SectInfoDTO dto = new SectInfoDTO();
				String[] names = c.getColumnNames();
				String temp;
				byte[] bTemp;
				for (String name : names) {
					String fileName = StringUtil.upperFirstWord(name.toLowerCase());

					// Each blob becomes text made of its signed byte values, each followed by |.
					// For example, bytes 0x41 and 0xFF give "65|-1|". The text goes to the setter
					// with an o suffix, such as setRs_sign_imgo, and empty images are left unset.
					if (StringUtil.equalsIgnoreCase("rs_sign_img", name)
						|| StringUtil.equalsIgnoreCase("hoc_sign_img", name)
						|| StringUtil.equalsIgnoreCase("com_sign_img", name)) {
						// 图片类型
						bTemp = c.getBlob(c.getColumnIndex(name));

						if (bTemp != null && bTemp.length > 0) {
							StringBuffer sb = new StringBuffer();
							for (int i = 0; i < bTemp.length; i++) {
								sb.append(bTemp[i]).append("|");
							}
							Method m = dto.getClass().getMethod("set" + fileName + "o", String.class);
							m.invoke(dto, sb.toString());
						}
					} else {
						// 非图片类型
						Method m = dto.getClass().getMethod("set" + fileName, String.class);
						temp = c.getString(c.getColumnIndex(name));
						m.invoke(dto, temp);
					}
				}
				List<SectInfoDTO> list_dto = new ArrayList<SectInfoDTO>();
				list_dto.add(dto);
				// Each json.add nests a whole list, so the output has the shape
				// [[header],[quota,...]].
				json.add(list_dto);
			}

			sql.setLength(0);
			sql.append("SELECT chk_quota_seq,quota_name,is_flag,is_rectification,check_description");
			sql.append(" FROM result_quota_items WHERE rs_temp_id = ?");
			Cursor cursor = rawQuery(sql.toString(), new String[] { rs_temp_id });

			if (cursor != null && cursor.getCount() >= 1) {
				// 封装到DTO对象
				List<QuotaInfoDTO> list = new ArrayList<QuotaInfoDTO>();
				while (cursor.moveToNext()) {
					QuotaInfoDTO dto = new QuotaInfoDTO();
					String[] names = cursor.getColumnNames();
					for (String name : names) {
						String fileName = StringUtil.upperFirstWord(name.toLowerCase());
						Method m = dto.getClass().getMethod("set" + fileName, String.class);
						m.invoke(dto, cursor.getString(cursor.getColumnIndex(name)));
					}
					list.add(dto);
				}
				json.add(list);
			} else {
				throw new Exception();
			}

			cursor.close();
			c.close();
			strJson = json.toJSONString();
			commit();
			return strJson;
		} catch (Exception e) {
			Log.d("-----bug-----", e.toString());
			rollback();
		}
		return strJson;
	}

	/**
	 * 获取已保存（专项检查、进程检查、重点检查）页面数据
	 * @param task_id 计划Id
	 * @param sect_id 工地Id
	 * @param team_id 组Id
	 * @return JSONArray字符串
	 */
	// 根据task_id、sect_id、team_id，重点检查对象信息
	public String getFocusCheck(String task_id, String sect_id, String team_id, User user) {

		// Rebuilds a saved check from its task, site and team. The JSON array holds four lists in
		// this order: the result_sum header, the sect row, the quota rows, and the complaint rows,
		// the last of which may be empty. A missing header, site or quota set throws, and the
		// method returns an empty string.
		String strJson = "";
		JSONArray json = new JSONArray();
		StringBuffer sql = new StringBuffer();
		try {
			String rs_temp_id = "";
			beginTransaction();
			sql.append("SELECT task_name,is_publish,supervision_id,rectification_date,all_description,signtype");
			sql.append(",hoc_signtype,com_signtype,rs_sign_img,hoc_sign_img,com_sign_img,rs_temp_id,check_baseinfo");
			sql.append(" FROM result_sum WHERE task_id = ?");
			sql.append(" AND sect_id = ?");
			sql.append(" AND team_id = ?");

			Cursor cRs = rawQuery(sql.toString(), new String[] { task_id, sect_id, team_id });

			if (cRs == null || cRs.getCount() < 1) {
				// 未到保存，直接录入页面
				throw new Exception();
			}

			// 封装到DTO对象
			if (cRs.moveToFirst()) {
				Supervision_sum dto = new Supervision_sum();
				String[] names = cRs.getColumnNames();
				String sTemp;
				byte[] bTemp;

				for (String name : names) {
					String fileName = StringUtil.upperFirstWord(name.toLowerCase());
					if (StringUtil.equalsIgnoreCase("rs_sign_img", name)
							|| StringUtil.equalsIgnoreCase("hoc_sign_img", name)
							|| StringUtil.equalsIgnoreCase("com_sign_img", name)) {
						// 图片类型
						bTemp = cRs.getBlob(cRs.getColumnIndex(name));

						if (bTemp != null && bTemp.length > 0) {
							StringBuffer sb = new StringBuffer();
							for (int i = 0; i < bTemp.length; i++) {
								sb.append(bTemp[i]).append("|");
							}
							Method m = dto.getClass().getMethod("set" + fileName + "o", String.class);
							m.invoke(dto, sb.toString());
						}

					} else if (StringUtil.equalsIgnoreCase("rs_temp_id", name)) {
						rs_temp_id = String.valueOf(cRs.getInt(cRs.getColumnIndex(name)));
					} else {
						// 非图片类型
						Method m = dto.getClass().getMethod("set" + fileName, String.class);
						sTemp = cRs.getString(cRs.getColumnIndex(name));
						m.invoke(dto, sTemp);
					}
				}
				List<Supervision_sum> list_temp = new ArrayList<Supervision_sum>();
				list_temp.add(dto);
				json.add(list_temp);
			}
			cRs.close();

			sql.setLength(0);
			sql.append("SELECT st_name_frst,st_addr_frst,csp_name,csm_name,csm_phone,hpb_id,st_kind");
			sql.append(" FROM sect WHERE sect_id = ?");

			Cursor cSect = rawQuery(sql.toString(), new String[] { sect_id });

			if (cSect == null || cSect.getCount() < 1) {
				// 未到保存，直接录入页面
				throw new Exception();
			}
			if(cSect.moveToFirst()){
				BaseInfoClass info = new BaseInfoClass();
				String[] names = cSect.getColumnNames();

				for (String name : names) {
					String filename = StringUtil.upperFirstWord(name.toLowerCase());
					Method m = info.getClass().getMethod("set" + filename,String.class);
					m.invoke(info,cSect.getString(cSect.getColumnIndex(name)));
				}
				List<BaseInfoClass> list_temp = new ArrayList<BaseInfoClass>();
				list_temp.add(info);
				json.add(list_temp);
			}
			cSect.close();

			sql.setLength(0);
			sql.append("SELECT chk_quota_seq,quota_name,is_flag,is_rectification,check_description");
			sql.append(" FROM result_quota_items WHERE rs_temp_id = ?");

			Cursor cRq = rawQuery(sql.toString(), new String[] { rs_temp_id });

			// Quota rows are required; with none, the method fails. Complaint rows are optional
			// and give an empty list instead.
			if (cRq == null || cRq.getCount() < 1) {
				throw new Exception();
			}
			List<QuotaInfoDTO> list_temp = new ArrayList<QuotaInfoDTO>();

			while (cRq.moveToNext()) {
				QuotaInfoDTO dto = new QuotaInfoDTO();
				String[] names = cRq.getColumnNames();
				for (String name : names) {
					String fileName = StringUtil.upperFirstWord(name.toLowerCase());
					Method m = dto.getClass().getMethod("set" + fileName, String.class);
					m.invoke(dto, cRq.getString(cRq.getColumnIndex(name)));
				}
				list_temp.add(dto);
			}
			json.add(list_temp);
			cRq.close();

			sql.setLength(0);
			sql.append("SELECT log_id,problem,is_back,check_description");
			sql.append(" FROM result_complaints_items WHERE rs_temp_id = ?");

			Cursor cRc = rawQuery(sql.toString(), new String[] { rs_temp_id });
			List<Complaints_ingle> list_temp1 = new ArrayList<Complaints_ingle>();
			if (cRc != null && cRc.getCount() >= 1) {
				while (cRc.moveToNext()) {
					Complaints_ingle dto = new Complaints_ingle();
					String[] names = cRc.getColumnNames();
					for (String name : names) {
						String fileName = StringUtil.upperFirstWord(name.toLowerCase());
						Method m = dto.getClass().getMethod("set" + fileName, String.class);
						m.invoke(dto, cRc.getString(cRc.getColumnIndex(name)));
					}
					list_temp1.add(dto);
				}
				json.add(list_temp1);
			} else {
				json.add(list_temp1);
			}
			cRc.close();
			strJson = json.toJSONString();
			commit();
			return strJson;
		} catch (Exception e) {
			Log.d("-----bug-----", e.toString());
			rollback();
		}
		return strJson;
	}

	// 模糊查询（重点检查）所需删除
	public String deleteFocusCheck(String task_id, String sect_id,
			String team_id) {

		// Deletes the first check matching task, site and team, together with its complaint and
		// quota rows. Returns an empty string on success. On failure it returns the text from
		// CommonUtil.getMessage, built from the message set here if there is one, otherwise from
		// the exception.
		String strJson = "";

		try {
			beginTransaction();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM result_sum WHERE task_id = ?");
			sql.append(" AND sect_id = ?")
					.append(" AND team_id = ?");

			Cursor mCursor = rawQuery(sql.toString(), new String[] { task_id, sect_id, team_id });
			if (mCursor.moveToFirst()) {
				String rs_temp_id = mCursor.getString(mCursor
						.getColumnIndex("RS_TEMP_ID"));

				// The parent row is deleted first. The child deletes follow in the same
				// transaction and are rolled back with it if the method fails.
				delete("result_sum", "rs_temp_id = ?",
						new String[] { rs_temp_id });
				// If the found row has an empty key, the child cleanup is skipped and the method
				// fails, which also rolls back the parent delete above.
				if (!ObjectUtil.isEmpty(rs_temp_id)) {
					sql.setLength(0);
					sql.append("SELECT * FROM result_complaints_items WHERE rs_temp_id = ?");
					Cursor mCursor1 = rawQuery(sql.toString(), new String[] { rs_temp_id });
					if (mCursor1 != null && mCursor1.getCount() > 0) {
						delete("result_complaints_items", "rs_temp_id = ?",
								new String[] { rs_temp_id });
					}

					sql.setLength(0);
					sql.append("SELECT * FROM result_quota_items WHERE rs_temp_id = ?");
					mCursor1 = rawQuery(sql.toString(), new String[] { rs_temp_id });
					if (mCursor1 != null && mCursor1.getCount() > 0) {
						delete("result_quota_items", "rs_temp_id = ?",
								new String[] { rs_temp_id });
					}
					mCursor1.close();
				} else {
					strJson = "数据未保存在本地！";
					throw new Exception();
				}
			} else {
				strJson = "本地未查询到数据！";
				throw new Exception();
			}
			commit();
		} catch (Exception e) {
			if (ObjectUtil.isEmpty(strJson)) {
				strJson = CommonUtil.getMessage(e);
			} else {
				strJson = CommonUtil.getMessage(strJson);
			}
			Log.d("-----bug-----", e.toString());
			rollback();
		}
		return strJson;
	}

	// 删除本地检查信息
	public String deleteCheck(String rs_temp_id) {

		// Deletes one check by its local key, children first: complaint rows if there are any,
		// then quota rows, which must exist, then the result_sum row, which must exist. A missing
		// quota set or parent row fails the method and rolls back the complaint delete.
		String strJson = "";
		try {
			beginTransaction();

			if (!ObjectUtil.isEmpty(rs_temp_id)) {
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT * FROM result_complaints_items WHERE rs_temp_id = ?");
				Cursor mCursor = rawQuery(sql.toString(), new String[] { rs_temp_id });
				if (mCursor != null && mCursor.getCount() > 0) {
					delete("result_complaints_items", "rs_temp_id = ?",new String[] { rs_temp_id });
				}

				sql.setLength(0);
				sql.append("SELECT * FROM result_quota_items WHERE rs_temp_id = ?");
				mCursor = rawQuery(sql.toString(), new String[] { rs_temp_id });

				if (mCursor != null && mCursor.getCount() > 0) {
					delete("result_quota_items", "rs_temp_id = ?",new String[] { rs_temp_id });
				} else {
					strJson = "本地未查询到数据！";
					throw new Exception();
				}

				sql.setLength(0);
				sql.append("SELECT * FROM result_sum WHERE rs_temp_id = ?");
				mCursor = rawQuery(sql.toString(), new String[] { rs_temp_id });

				if (mCursor != null && mCursor.getCount() > 0) {
					delete("result_sum", "rs_temp_id = ?", new String[] { rs_temp_id });
				} else {
					strJson = "本地未查询到数据！";
					throw new Exception();
				}
				mCursor.close();
			} else {
				strJson = "数据未保存在本地！";
				throw new Exception();
			}
			commit();
		} catch (Exception e) {
			if (ObjectUtil.isEmpty(strJson)) {
				strJson = CommonUtil.getMessage(e);
			} else {
				strJson = CommonUtil.getMessage(strJson);
			}
			Log.d("-----bug-----", e.toString());
			rollback();
		}
		return strJson;
	}

	/**
	 * Removes every check whose status is not one of the three unsent ones. Their quota and
	 * complaint rows are deleted first, matched by supervision_id, so a row with an empty
	 * supervision_id loses only the parent row.
	 */
	public void deleteResultSum() {
		try {
			//设置为事务模式
			beginTransaction();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT supervision_id FROM result_sum ");
			sql.append(" WHERE check_status NOT IN (");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus,"录入中")).append(",");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus,"检查中止待提交服务器")).append(",");
			sql.append(CodesItem.getCode(CodesItem.SectCheckStatus,"待提交服务器")).append(")");
			Cursor c = rawQuery(sql.toString(), null);
			String supervision_id ;

			while(c.moveToNext()){
				supervision_id = c.getString(c.getColumnIndex("SUPERVISION_ID"));
				if(!ObjectUtil.isEmpty(supervision_id)){
					//删除指标条目
					delete("result_quota_items","supervision_id = ?",new String[]{supervision_id});
					//删除投诉条目
					delete("result_complaints_items","supervision_id = ?",new String[]{supervision_id});
				}
			}
			//删除检查记录
			String[] str = {CodesItem.getCode(CodesItem.SectCheckStatus,"录入中"),
							CodesItem.getCode(CodesItem.SectCheckStatus,"检查中止待提交服务器"),
							CodesItem.getCode(CodesItem.SectCheckStatus,"待提交服务器")};
			// The three status codes are bound as parameters, so this removes every result_sum row
			// whose status is none of them, including the rows whose children were deleted above.
			delete("result_sum","check_status NOT IN (?,?,?)",str);
			commit();
		} catch (Exception e) {
			Log.d("-----bug-----", e.toString());
			rollback();
		}
	}
}
