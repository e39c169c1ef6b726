/*
 * Runs SyrovioWsClientToSAPV2 against StandInHost. The host answers each SAP call and returns,
 * under input, the data it received, grouped into attr, structure and table. Depending on the
 * call, answers arrive as a list of rows, as one flat map, or as raw sections. Numbers the host
 * does not know give a failed result with a fixed message.
 */
package com.syrovio.ws.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrovio.model.SyrovioWSReturnModel;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInHost;

class SapClientTest {

	/**
	 * The tests expect found answers for this purchase order number and this vendor number, and
	 * "not found" answers for others such as "1".
	 */
	private static final String				PO		= "4500000001";

	private static final String				VENDOR	= "0000100001";

	private final SyrovioWsClientToSAPV2	sap		= new SyrovioWsClientToSAPV2();

	@BeforeAll
	static void startHost() throws IOException {
		StandInHost.start();
	}

	/**
	 * These unchecked casts throw ClassCastException when an answer has a different shape, which
	 * fails the test.
	 */
	private static Map<?, ?> map(Object o) {
		return (Map<?, ?>) o;
	}

	/**
	 * Used for calls whose data is a list of row maps.
	 */
	private static List<?> rows(SyrovioWSReturnModel model) {
		return (List<?>) model.getData();
	}

	/** the call's data as the SAP system received it: section, then name */
	private static Object sent(SyrovioWSReturnModel model, String section, String name) {
		return map(map(model.getInput()).get(section)).get(name);
	}

	private static void answered(SyrovioWSReturnModel model, String result, String message) {
		assertEquals(result, model.getResult());
		assertEquals(message, model.getMessage());
	}

	@Test
	void purchaseOrderQueries() {
		SyrovioWSReturnModel bargain = sap.getPoBargain(PO);
		assertTrue(bargain.isSuccess());
		assertEquals("bargain of PO 4500000001", bargain.getMessage());
		// Row values arrive as plain text fields such as TDLINE.
		assertEquals("won by 0000100001 at 12.50", map(rows(bargain).get(0)).get("TDLINE"));
		assertEquals("MAT-1001", map(rows(sap.getPoModule(PO)).get(0)).get("MATNR"));
		SyrovioWSReturnModel detail = sap.getPoDetail(PO);
		assertEquals("PO 4500000001 found", detail.getMessage());
		assertEquals(2, rows(detail).size());
		// This call is made twice, once for its flat input key IM_EBELN and once for its sectioned
		// data, which keeps tables such as I_BOM.
		assertEquals(PO, map(sap.getAllPoDetail(PO).getInput()).get("IM_EBELN"));
		assertTrue(map(map(sap.getAllPoDetail(PO).getData()).get("table")).containsKey("I_BOM"));
		// JSON numbers come back as Integer, so a quantity like 80 is compared with an int.
		assertEquals(80, map(rows(sap.getMdfPoDetail(PO)).get(0)).get("MENGE_NEW"));
		assertTrue(sap.getAllModfPoDetail(PO).isSuccess());
		// The two-argument overload adds the item number as IM_EBELP, and the one-argument
		// overload omits it.
		SyrovioWSReturnModel params = sap.getPoAuditingParams(PO, "00010");
		assertTrue(params.isSuccess());
		assertEquals("00010", map(params.getInput()).get("IM_EBELP"));
		assertEquals("reference elements of PO 4500000001", sap.getPoAuditingParams(PO).getMessage());
		// The invoice count comes as a raw attr section, with EX_COUNT as a number.
		assertEquals(3, map(map(sap.getPoInvocieCount(VENDOR).getData()).get("attr")).get("EX_COUNT"));
	}

	@Test
	void unknownPurchaseOrderIsNotFound() {
		// All six calls run while the array is being built, before the loop checks them.
		for (SyrovioWSReturnModel model : new SyrovioWSReturnModel[] { sap.getPoBargain("1"), sap.getPoModule("1"), sap.getPoDetail("1"),
				sap.getAllPoDetail("1"), sap.getMdfPoDetail("1"), sap.getAllModfPoDetail("1") }) {
			assertFalse(model.isSuccess());
			assertEquals("PO not found", model.getMessage());
		}
		assertEquals("PO not found", sap.getPoAuditingParams("1").getMessage());
	}

	@Test
	void purchaseOrderLocks() {
		answered(sap.lockPo(PO), "S", "PO locked");
		// A lock level goes into the attr section as IM_LOCKLEVEL, and the answer is the same as
		// for the call without a level.
		SyrovioWSReturnModel level = sap.lockPo(PO, "3");
		answered(level, "S", "PO locked");
		assertEquals("3", sent(level, "attr", "IM_LOCKLEVEL"));
		answered(sap.unlockPo(PO), "S", "PO unlocked");
		answered(sap.clearMdyPoTable(PO), "S", "change table cleared");
		answered(sap.modifyPoEnable(PO), "S", "PO may be changed");
	}

	@Test
	void onlyLockLevelsZeroToThreeAreSent() {
		// "0" is sent, while "4" and null are left out of attr altogether rather than sent empty.
		assertEquals("0", sent(sap.lockPo(PO, "0"), "attr", "IM_LOCKLEVEL"));
		assertFalse(map(map(sap.lockPo(PO, "4").getInput()).get("attr")).containsKey("IM_LOCKLEVEL"));
		assertFalse(map(map(sap.lockPo(PO, null).getInput()).get("attr")).containsKey("IM_LOCKLEVEL"));
	}

	@Test
	void vendors() {
		// Vendor detail comes back as one flat map, not as sections.
		SyrovioWSReturnModel vendor = sap.getVendorDetail(VENDOR);
		assertEquals("S", vendor.getResult());
		assertEquals("Acme Parts Ltd", map(vendor.getData()).get("NAME"));
		assertEquals("1000", map(vendor.getData()).get("COMP_CODE"));
		// The vendor map is sent as the ZVENDOR structure.
		SyrovioWSReturnModel created = sap.createVendor(Collections.singletonMap("NAME1", "Delta"));
		answered(created, "S", "vendor created");
		assertEquals("Delta", map(sent(created, "structure", "ZVENDOR")).get("NAME1"));
		// Both update calls take two maps, one with the new values and one with per-field markers.
		answered(sap.updateVendor(Collections.singletonMap("NAME1", "Delta"), Collections.singletonMap("NAME1", "X")), "S", "vendor changed");
		answered(sap.updateVendorBankInfo(Collections.singletonMap("BANKN", "62220001"), Collections.singletonMap("BANKN", "X")), "S",
				"bank data changed");
		SyrovioWSReturnModel outsourcing = sap.searchOutsourcingCode("0000200001");
		answered(outsourcing, "S", "subcontractor found");
		assertEquals("Delta Outsourcing Co", map(rows(outsourcing).get(0)).get("NAME1"));

		// An unknown vendor or outsourcing code gives result "E" with its own message.
		answered(sap.getVendorDetail("9999999999"), "E", "Vendor not found");
		answered(sap.searchOutsourcingCode("1"), "E", "outsourcing code not found");
	}

	@Test
	void vendorStructuresFlattenWithTheFirstNonEmptyValue() {
		Map<?, ?> vendor = map(sap.getVendorDetail(VENDOR).getData());
		// GENERALDETAIL has an empty TELEPHONE, COMPANYDETAIL fills it; RETURN's empty TYPE means "S"
		assertEquals("0512-6000000", vendor.get("TELEPHONE"));
		// These empty values stay in the flat map, since nothing after them is non-empty.
		assertEquals("", vendor.get("TYPE"));
		assertEquals("", vendor.get("MESSAGE"));
	}

	@Test
	void materialsAndPrices() {
		SyrovioWSReturnModel price = sap.getMaterialPrice("MAT-1001", "Z1");
		assertTrue(price.isSuccess());
		// Prices arrive as Double values, such as 12.5.
		assertEquals(12.5, map(rows(price).get(0)).get("NETPR"));
		SyrovioWSReturnModel unfrozen = sap.getUnfreezePriceData("MAT-1001", VENDOR, "Z1", "1000");
		assertEquals("unfrozen price found", unfrozen.getMessage());
		// The unfrozen price is a flat map with EX_NETPR, not rows.
		assertEquals(12.5, map(unfrozen.getData()).get("EX_NETPR"));
		SyrovioWSReturnModel material = sap.getMaterialZmmDetail("MAT-1001");
		assertTrue(material.isSuccess());
		assertEquals("Copper cable 2m", map(material.getData()).get("DESCRIPTION"));
		// Price changes are sent as a list of row maps, one per material.
		SyrovioWSReturnModel changed = sap.updateMaterialPrice(List.of(Collections.singletonMap("MATNR", "MAT-1001")));
		answered(changed, "S", "price changed");
		SyrovioWSReturnModel agreement = sap.getSapAgreement(VENDOR, "1000");
		assertTrue(agreement.isSuccess());
		// The agreement answer is a flat map in which the rate is a Double and the SAP return code
		// is a field of its own.
		assertEquals(0.3, map(agreement.getData()).get("ZRATE"));
		assertEquals("S", map(agreement.getData()).get("ZRETURN"));

		SyrovioWSReturnModel noPrice = sap.getMaterialPrice("MAT-9", "Z1");
		assertFalse(noPrice.isSuccess());
		assertEquals("no price for this material", noPrice.getMessage());
		// When no price is found, data is null as well as the result being a failure.
		assertNull(noPrice.getData());
		assertEquals("no unfrozen price", sap.getUnfreezePriceData("MAT-9", VENDOR, "Z1", "1000").getMessage());
		assertEquals("Material not found", sap.getMaterialZmmDetail("MAT-9").getMessage());
		SyrovioWSReturnModel noAgreement = sap.getSapAgreement("1", "1000");
		assertFalse(noAgreement.isSuccess());
		assertEquals("agreement not found", noAgreement.getMessage());
	}

	@Test
	void materialStructuresFlattenWithMatdataLast() {
		Map<?, ?> material = map(sap.getMaterialZmmDetail("MAT-1001").getData());
		// The prefixed keys keep each structure's own value, so CLIENTDATA_UNIT stays empty while
		// the bare UNIT holds PC.
		assertEquals("X", material.get("MATDATA_RETURN_TYPE"));
		assertEquals("S", material.get("RETURN_TYPE"));
		assertEquals("", material.get("CLIENTDATA_UNIT"));
		assertEquals("PC", material.get("UNIT"));
		assertEquals("CABLE", material.get("MATL_GROUP"));
	}

	@Test
	void goodsReceipt() {
		// The period is passed as two Timestamps. Null bounds are accepted and give the "no goods
		// receipt" answer, not an exception.
		SyrovioWSReturnModel storage = sap.getAcceptanceOfStorage(Timestamp.valueOf("2013-06-01 00:00:00"),
				Timestamp.valueOf("2013-06-30 00:00:00"));
		assertTrue(storage.isSuccess());
		assertEquals("2 receipts", storage.getMessage());
		assertEquals(2, rows(storage).size());
		SyrovioWSReturnModel none = sap.getAcceptanceOfStorage(null, null);
		assertFalse(none.isSuccess());
		assertEquals("no goods receipt in this period", none.getMessage());

		// The posting date June 3 is sent as PSTNG_DATE 20130603. The 15-character reference is
		// cut to its first 11 characters for REF_DOC_NO. The user goes into GR_GI_SLIP_NO.
		SyrovioWSReturnModel receipt = sap.receipt(Timestamp.valueOf("2013-06-03 00:00:00"), Timestamp.valueOf("2013-06-02 00:00:00"),
				"u1", "ABCDEFGHIJKLMNO", "memo", List.of(Collections.singletonMap("MATERIAL", "MAT-1001")));
		assertTrue(receipt.isSuccess());
		// The new material document number comes back in the attr section.
		assertEquals("5000000001", map(map(receipt.getData()).get("attr")).get("MATERIALDOCUMENT"));
		Map<?, ?> header = map(sent(receipt, "structure", "GOODSMVT_HEADER"));
		assertEquals("ABCDEFGHIJK", header.get("REF_DOC_NO"));
		assertEquals("20130603", header.get("PSTNG_DATE"));
		assertEquals("u1", header.get("GR_GI_SLIP_NO"));
		// An 11-character reference is sent unchanged, and an empty item list is accepted.
		SyrovioWSReturnModel shortSn = sap.receipt(Timestamp.valueOf("2013-06-03 00:00:00"), Timestamp.valueOf("2013-06-02 00:00:00"), "u1",
				"ABCDEFGHIJK", "memo", List.of());
		assertEquals("ABCDEFGHIJK", map(sent(shortSn, "structure", "GOODSMVT_HEADER")).get("REF_DOC_NO"));
	}

	@Test
	void purchaseRequisition() {
		SyrovioWSReturnModel pr = sap.getPrInfo("1000000001");
		answered(pr, "S", "requisition found");
		assertEquals("MAT-1001", map(rows(pr).get(0)).get("MATNR"));
		answered(sap.getPrInfo("1"), "E", "requisition not found");
	}

	@Test
	void salesContracts() {
		Map<String, Object> contract = Collections.singletonMap("VBELN", "0040000001");
		SyrovioWSReturnModel created = sap.createSalesContract(contract);
		answered(created, "S", "sales contract created");
		// The single contract map is sent as a one-row list in table HT.
		assertEquals(List.of(contract), sent(created, "table", "HT"));
		// The second argument may be null.
		SyrovioWSReturnModel archive = sap.getContractArchiveInfo("0040000001", null);
		answered(archive, "S", "archive found");
		assertEquals("archived", map(rows(archive).get(0)).get("ZGDZT"));
		answered(sap.salesContractArchive(contract), "S", "contract archived");
		answered(sap.salesContractReview(contract), "S", "contract reviewed");
		answered(sap.createOutsourcingContract(contract), "S", "outsourcing contract created");
		SyrovioWSReturnModel revenue = sap.getContractRevenueReview("0040000001", "2013", "06");
		// Revenue data stays in sections, and the HTTZ table rows carry ZSR as a number.
		assertEquals(150000, map(((List<?>) map(map(revenue.getData()).get("table")).get("HTTZ")).get(0)).get("ZSR"));
		answered(sap.createContractRevenueReview(contract), "S", "revenue review created");
		answered(sap.getSeparationResult("CF0001"), "S", "split found");
		// Both split queries answer for the same code with the same message.
		answered(sap.getSYBResult("CF0001"), "S", "split found");

		answered(sap.getContractArchiveInfo("1", "A"), "E", "contract not found");
		answered(sap.getSeparationResult("CF9"), "E", "split not found");
	}

	@Test
	void payments() {
		SyrovioWSReturnModel payment = sap.createPayment(Collections.singletonMap("VBELN", "0040000001"),
				List.of(Collections.singletonMap("SYB", "SYB01")));
		answered(payment, "S", "payment registered");
		// The header map's entries go into attr, while the item list goes unchanged into table
		// SYBBL.
		assertEquals("0040000001", sent(payment, "attr", "VBELN"));
		assertEquals(List.of(Collections.singletonMap("SYB", "SYB01")), sent(payment, "table", "SYBBL"));
		answered(sap.createPaymentEnsure(Collections.singletonMap("VBELN", "0040000001")), "S", "payment confirmed");
	}
}
