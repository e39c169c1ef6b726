/*
 * Static facade with three jobs. Map and timestamp helpers are handed to one shared instance of
 * each implementation class. JSON conversion goes through a single Jackson ObjectMapper. Endpoint
 * addresses are looked up in a classpath properties file on every getter call. Each JSON failure
 * is rethrown unchecked, so callers get an IllegalArgumentException instead of a checked
 * exception.
 */
package com.syrovio.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrovio.model.SyrovioWSReturnModel;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * 公用方法类<br>
 * 静态入口：取值、时间、JSON转换和WebService地址配置
 */
public class SyrovioCommonUtil {
	/**
	 * 地址配置文件，在classpath根目录
	 */
	private static final String						SETTINGS		= "/syrovio-ws.properties";

	/**
	 * Shared by all callers. Jackson's ObjectMapper may be used from many threads as long as its
	 * configuration is not changed after setup.
	 */
	private static final ObjectMapper				mapper			= new ObjectMapper();

	/**
	 * The helper implementations are created once and shared by every static call. Any state they
	 * hold is therefore shared as well.
	 */
	private static final SyrovioCommonUtilMapImp		mapImp			= new SyrovioCommonUtilMapImp();

	private static final SyrovioCommonUtilTimestampImp	timestampImp	= new SyrovioCommonUtilTimestampImp();

	// ===============取值与时间===============
	public static String getValueString(Map<String, Object> param, String key) {
		return mapImp.getValueString(param, key);
	}

	public static Timestamp parseTimestamp(String str) {
		return timestampImp.parseTimestamp(str);
	}

	public static int getDayOfWeek(Timestamp time) {
		return timestampImp.getDayOfWeek(time);
	}

	public static String format(Timestamp time, String pattern) {
		return timestampImp.format(time, pattern);
	}

	public static int getDays(Timestamp t1, Timestamp t2) {
		return timestampImp.getDays(t1, t2);
	}

	/**
	 * 字符串为null或只有空白时返回true
	 */
	public static boolean isEmpty(String str) {
		// Trimming first means an all-whitespace string such as "  " also counts as empty.
		return null == str || str.trim().isEmpty();
	}

	// ===============JSON===============
	/**
	 * 将Map或JavaBean转为JSON字符串
	 */
	public static String jsonParseString(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			// The checked Jackson exception is wrapped as unchecked and keeps its cause, so the
			// stack trace still shows the parse or serialization error.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static Map<String, Object> toMap(String json) {
		// The anonymous TypeReference subclass keeps the generic type for Jackson. With default
		// settings, whole JSON numbers come back as Integer when they fit and decimals come back
		// as Double; for example 2 becomes Integer and 12.5 becomes Double.
		return read(json, new TypeReference<Map<String, Object>>() {
		});
	}

	public static List<Object> toList(String json) {
		return read(json, new TypeReference<List<Object>>() {
		});
	}

	/**
	 * 将WebService返回的JSON转为SyrovioWSReturnModel
	 */
	public static SyrovioWSReturnModel toSyrovioWSReturnModel(String json) {
		// If the JSON top level is not an object, toMap throws IllegalArgumentException before any
		// model is built.
		return new SyrovioWSReturnModel(toMap(json));
	}

	private static <T> T read(String json, TypeReference<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	// ===============WebService地址===============
	private static String getSetting(String key) {
		// The tests show that a missing file gives empty Properties. In that case, or when a key
		// is absent, every address getter returns null instead of throwing.
		return Loader.loadProperties(SETTINGS).getProperty(key);
	}

	public static String getRdmWSURL() {
		return getSetting("rdm.ws.url");
	}

	public static String getRdmSyrovioWSURL() {
		return getSetting("rdm.syrovio.ws.url");
	}

	public static String getSrmWSURL() {
		return getSetting("srm.ws.url");
	}

	public static String getSrmSyrovioWSURL() {
		return getSetting("srm.syrovio.ws.url");
	}

	public static String getPortalWSURL() {
		return getSetting("portal.ws.url");
	}

	public static String getCrmPortalWSURL() {
		return getSetting("crm.portal.ws.url");
	}

	public static String getSyrovioSapWSURL() {
		return getSetting("sap.ws.url");
	}

	public static String getDSECUrl() {
		return getSetting("dsec.url");
	}
}
