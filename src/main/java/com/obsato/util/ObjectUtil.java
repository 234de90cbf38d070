/*
 * Links the app's data classes and text. isEmpty treats null and empty strings, arrays,
 * collections and maps alike. ObjToMap uses reflection to read a bean's scalar fields into a
 * string map. jsonToObj and jsonArryToObj parse JSON through one shared Gson and never throw,
 * giving empty arrays for anything they cannot map.
 */
package com.obsato.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object helpers: emptiness, a bean's fields as a map, JSON to the data classes and back.
 */
public class ObjectUtil {

	private static final Gson gson = new Gson();

	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).length() == 0;
		}
		if (obj instanceof Object[]) {
			return ((Object[]) obj).length == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Any other type counts as non-empty, including a string of spaces and a primitive array
		// of length 0.
		return false;
	}

	/**
	 * Field values keyed by the field name with its first letter upper-cased; null and non-scalar
	 * fields are left out.
	 */
	public static HashMap<String, String> ObjToMap(Object obj) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (obj == null) {
			return map;
		}
		for (Field f : obj.getClass().getDeclaredFields()) {
			Class<?> type = f.getType();
			// Only fields declared on the object's own class are read, not inherited ones;
			// statics, synthetic fields and anything that is not a string, primitive, number,
			// Boolean or Character are skipped.
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()
					|| !(type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
							|| type == Boolean.class || type == Character.class)) {
				continue;
			}
			try {
				f.setAccessible(true);
				Object value = f.get(obj);
				if (value != null) {
					// Keys get an upper-case first letter, so the field report_id becomes the key
					// Report_id and desc becomes Desc.
					map.put(StringUtil.upperFirstWord(f.getName()), value.toString());
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return map;
	}

	public static String BenToJson(Object obj) {
		return gson.toJson(obj);
	}

	/** A JSON array (or a single object) mapped by field name; never null. */
	public static Object[] jsonToObj(String json, Class<?> cls) {
		try {
			// A malformed document, or one whose values do not fit cls, gives an empty array, as
			// does a JSON null, a bare number or a bare string.
			return toObjects(JsonParser.parseString(json), cls);
		} catch (RuntimeException e) {
			return new Object[0];
		}
	}

	/** A JSON array of arrays: group i mapped to classes[i]; a missing group gives an empty array. */
	public static List<Object[]> jsonArryToObj(String json, Class<?>[] classes) {
		List<Object[]> list = new ArrayList<Object[]>();
		JsonArray groups = null;
		try {
			JsonElement root = JsonParser.parseString(json);
			// When the root is not an array, every requested group comes back empty, so the list
			// always holds one entry for each class.
			groups = root.isJsonArray() ? root.getAsJsonArray() : null;
		} catch (RuntimeException e) {
			groups = null;
		}
		for (int i = 0; i < classes.length; i++) {
			Object[] objs = new Object[0];
			if (groups != null && i < groups.size()) {
				try {
					objs = toObjects(groups.get(i), classes[i]);
				} catch (RuntimeException e) {
					objs = new Object[0];
				}
			}
			list.add(objs);
		}
		return list;
	}

	private static Object[] toObjects(JsonElement el, Class<?> cls) {
		if (el == null || el.isJsonNull() || el.isJsonPrimitive()) {
			return new Object[0];
		}
		if (el.isJsonObject()) {
			return new Object[] { gson.fromJson(el, cls) };
		}
		JsonArray arr = el.getAsJsonArray();
		Object[] objs = new Object[arr.size()];
		for (int i = 0; i < objs.length; i++) {
			objs[i] = gson.fromJson(arr.get(i), cls);
		}
		return objs;
	}

	/** Bytes written as "b|b|…"; null or "" gives null. */
	public static byte[] StringToByte(String str) {
		if (isEmpty(str)) {
			return null;
		}
		String[] parts = StringUtil.split(str, "|");
		byte[] bytes = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Each piece must be a decimal from -128 to 127, e.g. "1|-2|3" gives {1, -2, 3};
			// anything else throws NumberFormatException.
			bytes[i] = Byte.valueOf(parts[i].trim());
		}
		return bytes;
	}

	public static BigDecimal getZeroBigDecimal() {
		return BigDecimal.ZERO;
	}
}
