/*
 * Checks that BaseDao.insert writes each String field of a data object into the column named by
 * StringUtil.upperWord of that field, and stamps ANDROID_TIME with today's date. Each sample
 * object gets its fields filled through reflection, is inserted with user id "42" and is read back
 * by that id. Last, it checks that result_sum has the three named columns.
 */
package com.obsato.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.obsato.data.Csp;
import com.obsato.data.Hoc;
import com.obsato.data.M_repair_object;
import com.obsato.data.Notice_info;
import com.obsato.data.OwnerAcctInfo;
import com.obsato.data.SectDataClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void everyFieldBaseDaoWritesHasItsUpperCaseColumn() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		BaseDao<Object> dao = new BaseDao<Object>(context);
		Object[][] tables = { { "SECT", new SectDataClass() }, { "NOTICE_INFO", new Notice_info() },
				{ "owneracctinfo", new OwnerAcctInfo() }, { "hoc", new Hoc() }, { "csp", new Csp() },
				{ "M_REPAIR_OBJECT", new M_repair_object() } };
		for (Object[] table : tables) {
			Object row = table[1];
			for (Field f : row.getClass().getDeclaredFields()) {
				if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())
						&& !f.getName().equalsIgnoreCase("android_time")) {
					f.setAccessible(true);
					// Each value is the field's own name plus "-v", for example sect_id holds
					// "sect_id-v", so a value read from the wrong column fails the match.
					f.set(row, f.getName() + "-v");
				}
			}
			assertTrue(dao.insert((String) table[0], row, "42") > 0);
			Cursor c = dao.rawQuery("select * from " + table[0] + " where user_id = 42", null);
			assertTrue(c.moveToFirst());
			for (Field f : row.getClass().getDeclaredFields()) {
				if (f.getType() == String.class && !f.getName().equalsIgnoreCase("android_time")) {
					assertEquals(f.getName() + "-v", c.getString(c.getColumnIndex(StringUtil.upperWord(f.getName()))));
				}
			}
			// android_time was left unset above, so this value can only come from the insert
			// itself.
			assertEquals(DateUtil.getSysDate(), c.getString(c.getColumnIndex("ANDROID_TIME")));
			c.close();
		}
		Cursor rs = dao.rawQuery("select rs_temp_id, rs_sign_img, check_baseinfo from result_sum", null);
		// The select fails if any of the three columns is absent, so reaching this count already
		// shows that all three exist.
		assertEquals(3, rs.getColumnCount());
		rs.close();
		dao.close();
	}
}
