/*
 * Calls PatrolCommonDao directly to check the check_status that each save or stop writes to
 * result_sum, and how saveSpecialHad merges server records with local drafts. Every save goes
 * through the helper save, which fills the long argument list with fixed values: group G80, task
 * T01 and the quota 101. Only the status, the error text, the publish checkbox and the record ids
 * change between calls.
 */
package com.obsato.view.sectspecialcheck;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.CheckBox;

import com.obsato.TestSupport;
import com.obsato.data.Check_quota;
import com.obsato.data.User;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local result store: which status a save or stop gives, and how the server's results merge into the local ones. */
@RunWith(RobolectricTestRunner.class)
public class PatrolCommonDaoTest {
	/**
	 * The application context, shared by the dao and the CheckBox built in save.
	 */
	Context ctx = RuntimeEnvironment.getApplication();
	PatrolCommonDao dao;
	User user = new User();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		// A new dao for each case, created after TestSupport.setUp() so that it uses the store
		// that setUp prepares.
		dao = new PatrolCommonDao(ctx);
		user.setUser_id("8001");
	}

	/** A local save of the check (area, description) with the form's status and the server's error text. */
	String save(String rs, String id, String sect, String desc, String status, String error, boolean publish) {
		// The checkbox's checked state is how the publish flag reaches saveSpecialCheck.
		CheckBox zg = new CheckBox(ctx);
		zg.setChecked(publish);
		Check_quota q = new Check_quota();
		q.setChk_quota_seq("101");
		HashMap<String, String> m = new HashMap<String, String>();
		// The same empty map is passed in all four map positions.
		return dao.saveSpecialCheck(error, rs, "G80", id, sect, "", "T01", "消防安全专项检查", "", "", "", status, "", desc, user,
				m, Arrays.asList(q), m, m, m, zg, "", "", "", "", "", "", "");
	}

	@Test
	public void saveAndStopGiveTheStatusRulesOrder() {
		// The first save, with an empty rs, creates the record. dao.rs_temp_id then holds its id,
		// and every later call passes that id to update the same record.
		String[] got = { save("", "X1", "S001", "", "", "", true), "", "", "", "", "" };
		String rs = dao.rs_temp_id;
		// The mapping found: a plain save gives 1. fbzg with error text gives 8, and fbzg without
		// error gives 2 when published and 5 when not. A stop with 5 and no error gives 6, and a
		// stop with 6 and error text gives 7.
		got[1] = save(rs, "X1", "S001", "", "fbzg", "网络不可用", true);
		got[2] = save(rs, "X1", "S001", "", "fbzg", "", true);
		got[3] = save(rs, "X1", "S001", "", "fbzg", "", false);
		got[4] = dao.endSpecialCheck("", rs, user, "X1", "S001", "G80", "T01", "", "", "", "", "", "5", null, "", "", "", "");
		got[5] = dao.endSpecialCheck("网络不可用", rs, user, "X1", "S001", "G80", "T01", "", "", "", "", "", "6", null, "", "", "", "");
		assertEquals("[1, 8, 2, 5, 6, 7]", Arrays.toString(got));
		// local returns the single value 7, so the updates left one result_sum row.
		assertEquals("7", SpecialCheckTest.local("select check_status from result_sum"));
	}

	@Test
	public void theRecordListMergesTheServersResultsIntoTheLocalOnes() {
		// The two local drafts: SP001 is a plain draft with status 1, and SP002 is an fbzg save
		// with error text, so status 8.
		save("", "SP001", "S001", "本地草稿", "", "", true);
		save("", "SP002", "S002", "本地待提交", "fbzg", "网络不可用", true);
		// The merge leaves 25 records for T01. SP001 keeps its local status and description, while
		// SP002 takes the server's status 6 and description. SP003 arrives from the server with
		// status 5, and its stored signature bytes begin FFD8FF. The sect table is filled with 25
		// areas at the same time.
		dao.saveSpecialHad(user, "T01", ctx);
		assertEquals("25", SpecialCheckTest.local("select count(*) from result_sum where task_id='T01'"));
		assertEquals("SP001,1,本地草稿|SP002,6,检查情况2|SP003,5,检查情况3", SpecialCheckTest.local("select supervision_id,check_status,"
				+ "all_description from result_sum where supervision_id in ('SP001','SP002','SP003') order by supervision_id"));
		assertEquals("FFD8FF", SpecialCheckTest.local("select hex(rs_sign_img) from result_sum where supervision_id='SP003'"));
		assertEquals("25,锦绣苑23", SpecialCheckTest.local("select count(*),max(case when sect_id='S023' then st_name_frst end) from sect"));
	}
}
