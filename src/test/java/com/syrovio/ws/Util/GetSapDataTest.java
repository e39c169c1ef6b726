/*
 * Tests GetSapData, which reads the attr, structure and table sections from a result's data. Each
 * test result is made by answer(), which wraps the given data JSON in a successful model.
 */
package com.syrovio.ws.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.util.SyrovioCommonUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GetSapDataTest {

	private final GetSapData getData = new GetSapData();

	private static SyrovioWSReturnModel answer(String data) {
		return SyrovioCommonUtil.toSyrovioWSReturnModel("{\"result\":\"S\",\"data\":" + data + "}");
	}

	@Test
	void readsTheSectionsOfASapResult() {
		SyrovioWSReturnModel result = answer("{\"attr\":{\"EX_MSG\":\"S\"},"
				+ "\"structure\":{\"HEADER\":{\"EBELN\":\"4500000001\"},\"ITEM\":{\"EBELP\":\"00010\"}},"
				+ "\"table\":{\"ROWS\":[{\"N\":1},{\"N\":2}]}}");
		List<Map<String, Object>> rows = getData.getTable(result, "ROWS");
		// Jackson turns the JSON number 2 into an Integer, so it equals the boxed int 2.
		assertEquals(2, rows.get(1).get("N"));
		assertEquals("S", getData.getAttrs(result).get("EX_MSG"));
		assertEquals("4500000001", getData.getStructures(result, "HEADER").get("EBELN"));
		Map<String, Map<String, Object>> all = getData.getStructuresToMap(result);
		assertEquals(2, all.size());
		assertEquals("00010", all.get("ITEM").get("EBELP"));
	}

	@Test
	void missingSectionsAndNames() {
		// A structure set to null, an empty table section and a missing attr section all give
		// empty maps, except getTable for an absent name, which gives null.
		SyrovioWSReturnModel result = answer("{\"structure\":{\"HEADER\":null},\"table\":{}}");
		assertNull(getData.getTable(result, "ROWS"));
		assertTrue(getData.getAttrs(result).isEmpty());
		assertTrue(getData.getStructures(result, "HEADER").isEmpty());
		assertTrue(getData.getStructuresToMap(result).isEmpty());
		SyrovioWSReturnModel noSections = answer("{}");
		// With no sections at all, getTable throws NullPointerException while both structure
		// readers still return empty maps. A caller must check the data before using getTable.
		assertThrows(NullPointerException.class, () -> getData.getTable(noSections, "ROWS"));
		assertTrue(getData.getStructures(noSections, "HEADER").isEmpty());
		assertTrue(getData.getStructuresToMap(noSections).isEmpty());
	}
}
