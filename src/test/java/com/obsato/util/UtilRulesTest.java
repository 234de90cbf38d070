/*
 * Pins down conversion and formatting rules of ObjectUtil, StringUtil, DateUtil and
 * BtnEndAndOkUtil with fixed inputs and expected outputs, with no Android runtime and no server.
 */
package com.obsato.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsato.data.Notice_info;
import com.obsato.data.SectDataClass;
import com.obsato.data.User;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class UtilRulesTest {

	@Test
	public void objToMapUsesUpperFirstKeysAndLeavesOutNulls() {
		User user = new User();
		user.setUser_id("9301");
		user.setDeptType("93");
		HashMap<String, String> map = ObjectUtil.ObjToMap(user);
		// Keys are field names with the first letter raised, so user_id becomes User_id; a field
		// left null, such as hou_fund, is absent under either spelling.
		assertEquals("9301", map.get("User_id"));
		assertEquals("93", map.get("DeptType"));
		assertFalse(map.containsKey("Hou_fund"));
		assertFalse(map.containsKey("hou_fund"));
	}

	@Test
	public void jsonToObjMapsArraysAndSingleObjectsByFieldName() {
		Object[] rows = ObjectUtil.jsonToObj("[{\"sect_id\":\"S1\",\"st_name_frst\":\"甲\"},{\"sect_id\":\"S2\"}]",
				SectDataClass.class);
		assertEquals(2, rows.length);
		assertEquals("甲", ((SectDataClass) rows[0]).getSt_name_frst());
		assertEquals("S2", ((SectDataClass) rows[1]).getSect_id());
		// A single JSON object becomes a one-element array, and both an empty array and an
		// "error^" answer give an empty array rather than null.
		assertEquals(1, ObjectUtil.jsonToObj("{\"sect_id\":\"S3\"}", SectDataClass.class).length);
		assertEquals(0, ObjectUtil.jsonToObj("[]", SectDataClass.class).length);
		assertEquals(0, ObjectUtil.jsonToObj("error^x", SectDataClass.class).length);
	}

	@Test
	public void jsonArryToObjParsesEachGroupAsItsClassAndFillsMissingGroups() {
		List<Object[]> groups = ObjectUtil.jsonArryToObj(
				"[[{\"sect_id\":\"S1\"}],[{\"notice_id\":\"N1\"},{\"notice_id\":\"N2\"}]]",
				new Class[] { SectDataClass.class, Notice_info.class, Notice_info.class });
		// The class array decides the number of groups: three classes for two JSON groups give
		// three entries, and the last one is empty.
		assertEquals(3, groups.size());
		assertEquals("S1", ((SectDataClass) groups.get(0)[0]).getSect_id());
		assertEquals("N2", ((Notice_info) groups.get(1)[1]).getNotice_id());
		assertEquals(0, groups.get(2).length);
	}

	@Test
	public void stringToByteReadsPipeSeparatedBytes() {
		// Each "|"-ended piece becomes one signed byte, and an empty string gives null instead of
		// an empty array.
		assertArrayEquals(new byte[] { -5, 0, 127 }, ObjectUtil.StringToByte("-5|0|127|"));
		assertNull(ObjectUtil.StringToByte(""));
	}

	@Test
	public void splitIsLiteralAndDropsTheTrailingEmptyPiece() {
		// The separator is taken literally, so "." is no regex wildcard. Only the trailing empty
		// piece is dropped, while "a##b" keeps its empty middle piece.
		assertArrayEquals(new String[] { "1", "2" }, StringUtil.split("1|2|", "|"));
		assertArrayEquals(new String[] { "a.b", "c" }, StringUtil.split("a.b#c", "#"));
		assertArrayEquals(new String[] { "a", "", "b" }, StringUtil.split("a##b", "#"));
		assertEquals("User_id", StringUtil.upperFirstWord("user_id"));
	}

	@Test
	public void dateFormatsAndMargins() {
		assertTrue(DateUtil.getSysDate().matches("\\d{8}"));
		assertTrue(DateUtil.getSysTime().matches("\\d{6}"));
		assertEquals("2026-03-01", DateUtil.formatFromDB("20260301"));
		assertEquals("2026-03-01", DateUtil.formatFromDB("2026-03-01"));
		assertEquals("", DateUtil.formatFromDB(null));
		assertEquals("08:05:09", DateUtil.formatTimeFromDB("080509"));
		assertEquals("20260301", DateUtil.format2DB("2026-03-01"));
		assertEquals("2026年03月01日", DateUtil.getCNDate("20260301"));
		// dateMargin counts whole days from the first date to the second, across the month end.
		assertEquals(2, DateUtil.dateMargin("20260227", "20260301"));
		// getSecsDiff subtracts the second timestamp from the first, so a one-hour gap gives 3600.
		assertEquals(3600, DateUtil.getSecsDiff("20260301100000", "20260301090000"));
	}

	@Test
	public void yuQiAndMapTextRules() {
		// A first date before the third argument counts as overdue; the same date does not.
		assertTrue(BtnEndAndOkUtil.isYuQi("20260301", null, "20260302"));
		assertFalse(BtnEndAndOkUtil.isYuQi("20260302", null, "20260302"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("q1", "有");
		map.put("q2", "无");
		// StringToHashMap reads back the "{k=v, ...}" text that HashMap.toString writes.
		assertEquals(map, BtnEndAndOkUtil.StringToHashMap(map.toString()));
	}
}
