/*
 * Unit tests for the local helpers: property loading, typed map lookups, timestamp arithmetic, RDM
 * table names and SyrovioWSReturnModel. They call the implementation classes directly, without
 * SyrovioCommonUtil, and need no web service.
 */
package com.syrovio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrovio.model.SyrovioWSReturnModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LocalHelpersTest {

	private final SyrovioCommonUtilMapImp		maps	= new SyrovioCommonUtilMapImp();

	private final SyrovioCommonUtilTimestampImp	times	= new SyrovioCommonUtilTimestampImp();

	@Test
	void loadsPropertiesFromTheClasspath() {
		assertEquals("http://localhost:19080/portal", Loader.loadProperties("/syrovio-ws.properties").getProperty("portal.ws.url"));
		// A missing properties file yields empty Properties rather than an exception.
		assertTrue(Loader.loadProperties("/no-such.properties").isEmpty());
	}

	@Test
	void readsTypedValuesFromAMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("NAME", " Acme ");
		map.put("count", "42");
		map.put("price", "12.5");
		map.put("total", "9000000000");
		map.put("active", "true");
		map.put("created", "2013-06-03");
		// The lookup of "name" falls back to the stored key "NAME", and the value " Acme " is
		// trimmed to "Acme".
		assertEquals("Acme", maps.getValueString(map, "name"));
		assertEquals(42, maps.getValueInt(map, "count"));
		assertEquals(12.5, maps.getValueDouble(map, "price"));
		// 9000000000 is larger than Integer.MAX_VALUE, so only the long getter can return it
		// intact.
		assertEquals(9000000000L, maps.getValueLong(map, "total"));
		assertTrue(maps.getValueBoolean(map, "active"));
		// A date-only string gives midnight of that day, both as a Timestamp and as a full
		// date-time string.
		assertEquals(Timestamp.valueOf("2013-06-03 00:00:00"), maps.getValueTimestamp(map, "created"));
		assertEquals("2013-06-03 00:00:00", maps.getValueDateTimeString(map, "created"));
	}

	@Test
	void missingOrBadValuesGiveTheDefaults() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("COUNT", "7");
		map.put("price", "twelve");
		map.put("created", "June");
		// A missing key gives an empty string, not null.
		assertEquals("", maps.getValueString(map, "missing"));
		// only getValueString falls back to the upper-case key
		assertEquals(0, maps.getValueInt(map, "count"));
		// Text that cannot be parsed, such as "twelve", gives 0 from both the double and the long
		// getters; it does not throw.
		assertEquals(0, maps.getValueDouble(map, "price"));
		assertEquals(0, maps.getValueLong(map, "price"));
		assertFalse(maps.getValueBoolean(map, "missing"));
		// An unparseable date gives a null Timestamp but an empty date-time string. Only a null
		// key makes the string getter return null.
		assertNull(maps.getValueTimestamp(map, "created"));
		assertEquals("", maps.getValueDateTimeString(map, "created"));
		assertNull(maps.getValueDateTimeString(map, null));
	}

	@Test
	void dateAndTimeHelpers() {
		Timestamp wednesday = times.parseTimestamp("2013-06-05 08:05:09");
		assertEquals(Timestamp.valueOf("2013-06-05 08:05:09"), wednesday);
		assertEquals(Timestamp.valueOf("2013-06-03 00:00:00"), times.parseTimestamp(2013, 6, 3));
		assertEquals("13/06", times.format(wednesday, "yy/MM"));
		// The test expects Wednesday to map to 3.
		assertEquals(3, times.getDayOfWeek(wednesday));
		assertEquals("星期三", times.getDayOfWeekStr(wednesday));
		// The expected name is the prefix followed by the Sunday and Saturday of the date's week:
		// 2013-06-05 falls between 20130602 and 20130608.
		assertEquals("XA2013060220130608", times.getTimeCardRecordDTableName(wednesday));
		// Adding 7 days to 08:05:09 on June 5 gives midnight on June 12, so addDate drops the time
		// of day.
		assertEquals(Timestamp.valueOf("2013-06-12 00:00:00"), times.addDate(wednesday, 7));
		// The int form is yyyyMMdd, and getTimestampByDate turns it back into midnight of that
		// day.
		assertEquals(20130605, times.getIntDate(wednesday));
		assertEquals(Timestamp.valueOf("2012-12-03 00:00:00"), times.getTimestampByDate(20121203));
		assertEquals(2013, times.getYear(wednesday));
		assertEquals(6, times.getMonth(wednesday));
		assertEquals(5, times.getIntDay(wednesday));
		assertEquals(8, times.getHour(wednesday));
		assertEquals(5, times.getMinute(wednesday));
		assertEquals(9, times.getSecond(wednesday));
		assertEquals("2013-06-05", times.getDateStr(wednesday));
	}

	@Test
	void parsingPadsOnlyDatesAndWholeSeconds() {
		// A month or day without a leading zero gives null, and so does a day-first order. A
		// fractional second, such as .5, is kept.
		assertNull(times.parseTimestamp("2013-6-3"));
		assertNull(times.parseTimestamp("03/06/2013"));
		assertEquals(Timestamp.valueOf("2013-06-03 08:05:00.5"), times.parseTimestamp("2013-06-03 08:05:00.5"));
		// A null timestamp gives an empty day name and a date int of 0 rather than an exception.
		assertEquals("", times.getDayOfWeekStr(null));
		assertEquals(0, times.getIntDate(null));
	}

	@Test
	void getDaysCountsBothEndsWithASign() {
		Timestamp d3 = Timestamp.valueOf("2013-06-03 23:00:00");
		// Both end days are counted, so two times on the same day give 1 whatever their hours or
		// order. June 3 23:00 to June 4 00:30 gives 2, although only 1.5 hours pass.
		assertEquals(1, times.getDays(d3, Timestamp.valueOf("2013-06-03 01:00:00")));
		assertEquals(2, times.getDays(d3, Timestamp.valueOf("2013-06-04 00:30:00")));
		// Going backwards gives a negative count that still includes both ends: June 15 back to
		// June 12 covers four days, so the result is -4.
		assertEquals(-4, times.getDays(Timestamp.valueOf("2013-06-15 00:00:00"), Timestamp.valueOf("2013-06-12 00:00:00")));
		// A null end gives 0.
		assertEquals(0, times.getDays(null, d3));
	}

	@Test
	void dayNamesRunFromSunday() {
		String[] names = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		for (int i = 0; i < 7; i++) {
			// 2013-06-02 is a Sunday, so index i is the day i days later and names[i] must be its
			// name.
			Timestamp day = times.addDate(Timestamp.valueOf("2013-06-02 00:00:00"), i);
			assertEquals(names[i], times.getDayOfWeekStr(day));
		}
	}

	@Test
	void scratchMainPrintsItsThreeLines() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The print stream autoflushes, so all of main's output reaches the buffer before it is
		// read.
		System.setOut(new PrintStream(printed, true));
		try {
			SyrovioCommonUtilTimestampImp.main(new String[0]);
		} finally {
			// Restoring in finally keeps System.out intact for later tests even if main throws.
			System.setOut(out);
		}
		// Stripping \r lets the same expected text match on platforms whose line separator is
		// \r\n.
		assertEquals("1306\n2\n1309-\n", printed.toString().replace("\r", ""));
	}

	@Test
	void rdmWorkflowTypeGivesItsTables() {
		SyrovioCommonUtilRdmTable tables = new SyrovioCommonUtilRdmTable();
		// A workflow type maps to a main and an extension table joined by a colon. The lookup is
		// case-sensitive, so "tsk" and null both give null.
		assertEquals("t_Tsk_Tsk:t_Tsk_Ext", tables.getTable("TSK"));
		assertEquals("t_SPL_SPL:t_SPL_Ext", tables.getTable("SPL"));
		assertEquals("T_wf01_wf01:T_wf01_Ext", tables.getTable("wf01"));
		assertNull(tables.getTable("tsk"));
		assertNull(tables.getTable(null));
	}

	@Test
	void resultModelFromAMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("result", "S");
		map.put("message", "failed");
		map.put("exception", "timeout");
		map.put("data", "rows");
		SyrovioWSReturnModel model = new SyrovioWSReturnModel(map);
		// Success depends only on result "S", even though the message says "failed". The message
		// is message and exception joined with nothing between them, and a missing input stays
		// null.
		assertTrue(model.isSuccess());
		assertEquals("failedtimeout", model.getMessage());
		assertEquals("rows", model.getData());
		assertNull(model.getInput());
		model.setResult("W");
		assertFalse(model.isSuccess());
		// setSuccess(false) rewrites the result to "E".
		model.setSuccess(false);
		assertEquals("E", model.getResult());
		// A model built from a non-map object is not successful.
		assertFalse(new SyrovioWSReturnModel((Object) "rows").isSuccess());
	}
}
