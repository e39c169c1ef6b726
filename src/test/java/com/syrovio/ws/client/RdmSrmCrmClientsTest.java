/*
 * Runs the RDM, SRM and CRM client wrappers against StandInHost, which is started once for the
 * class. The host answers each operation by echoing the parameters it received under input. It
 * refuses an empty required parameter with "<name> is empty" and a failed result. Host state, such
 * as key counters and stored attachments, lasts across test methods, so each test uses its own key
 * names and object ids.
 */
package com.syrovio.ws.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrovio.model.PoInfo;
import com.syrovio.model.SupplierModel;
import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.Util.FileObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInHost;
import zalrozo.CheckUser;

class RdmSrmCrmClientsTest {

	/**
	 * JUnit builds a new test instance for each method by default, so each test gets fresh
	 * wrappers while the host keeps its state.
	 */
	private final SyrovioWsClientToRdm	rdm	= new SyrovioWsClientToRdm();

	private final SyrovioWsClientToSrm	srm	= new SyrovioWsClientToSrm();

	private final SyrovioWsClientToCRM	crm	= new SyrovioWsClientToCRM();

	@BeforeAll
	static void startHost() throws IOException {
		StandInHost.start();
	}

	/**
	 * Asserts an "S" answer to the operation that echoes the given parameter.
	 */
	private static void echoed(SyrovioWSReturnModel model, String operation, String param, Object value) {
		// Passing the message as the failure text means a failed call reports the host's own
		// explanation.
		assertTrue(model.isSuccess(), model.getMessage());
		assertEquals(operation, model.getMessage());
		// The echoed value is compared with equals, so its type must match as well: the int type
		// at the payment call must come back as Integer 2.
		assertEquals(value, ((Map<?, ?>) model.getInput()).get(param));
	}

	private static void refused(SyrovioWSReturnModel model, String param) {
		assertFalse(model.isSuccess());
		assertEquals(param + " is empty", model.getMessage());
	}

	@Test
	void keyCodesGrowBySize() {
		// The first call on a new key returns 1, and each later call moves on by the size: 1 then
		// 6 for size 5, and 1 then 3 for size 2. An empty key gives 0.
		assertEquals(1, rdm.getKeyCode("RDM-KEY", 5));
		assertEquals(6, rdm.getKeyCode("RDM-KEY", 5));
		assertEquals(1, srm.getKeyCode("SRM-KEY", 2));
		assertEquals(3, srm.getKeyCode("SRM-KEY", 2));
		assertEquals(1, crm.getKeyCode("CRM-KEY", 10));
		assertEquals(11, crm.getKeyCode("CRM-KEY", 10));
		assertEquals(0, rdm.getKeyCode("", 5));
	}

	@Test
	void handleExceptionIsRecorded() {
		// The wrappers return true when the host records the exception. An empty first argument or
		// an empty user gives false.
		assertTrue(rdm.handleException("SRM", "O-1", "WF01", "{}", "u1"));
		assertTrue(crm.handleException("CRM", "O-1", "WF01", "{}", "u1"));
		assertFalse(rdm.handleException("", "O-1", "WF01", "{}", "u1"));
		assertFalse(crm.handleException("CRM", "O-1", "WF01", "{}", ""));
	}

	@Test
	void documentsAreSavedUpdatedAndMoved() {
		Map<String, Object> params = Collections.singletonMap("TITLE", "cable");
		// RDM and SRM take the same arguments for saving. An empty second argument makes the call
		// return false instead of throwing.
		assertTrue(rdm.saveOrUpdateEntityToRdm("WF01", "S1", params, "c1", "o1", "O-1"));
		assertTrue(srm.saveOrUpdateEntityToSrm("WF01", "S1", params, "c1", "o1", "O-1"));
		assertTrue(rdm.updateEntityDataToRdm("O-1", "WF01", params));
		assertTrue(srm.updateEntityDataToSrm("O-1", "WF01", params));
		assertTrue(rdm.updateEntityPhaseToRdm("O-1", "WF01", "review"));
		assertFalse(rdm.saveOrUpdateEntityToRdm("WF01", "", params, "c1", "o1", "O-1"));
		assertFalse(srm.updateEntityDataToSrm("", "WF01", params));
		assertFalse(rdm.updateEntityPhaseToRdm("O-1", "WF01", ""));
	}

	@Test
	void mailIsSent() {
		// RDM has two sendMail forms: one with an attachment list, and a six-argument form like
		// SRM's and CRM's. An empty sender or recipient gives false.
		assertTrue(rdm.sendMail("u1", "u2", "title", "content", Collections.<FileObject> emptyList()));
		assertTrue(srm.sendMail("u1", "u2", "WF01", "O-1", "title", "remark"));
		assertTrue(crm.sendMail("u1", "u2", "WF01", "O-1", "title", "remark"));
		assertTrue(rdm.sendEmailToUser("a@b.c", "subject", "content"));
		assertTrue(srm.sendEmailToUser("a@b.c", "subject", "content"));
		assertTrue(crm.sendEmailToUser("a@b.c", "subject", "content"));
		assertFalse(rdm.sendMail("", "u2", "WF01", "O-1", "title", "remark"));
		assertFalse(rdm.sendEmailToUser("", "subject", "content"));
	}

	@Test
	void workflowsGoBackAfterLogin() {
		assertTrue(rdm.backWorkflowToRdm("WF01", "O-1", "N1"));
		// The CRM wrapper also sends workflows back to RDM, through the same operation name.
		assertTrue(crm.backWorkflowToRdm("WF01", "O-1", "N1"));
		assertTrue(srm.backWorkflowToSrm("WF01", "O-1", "N1"));
		assertFalse(rdm.backWorkflowToRdm("WF01", "", "N1"));
		assertFalse(srm.backWorkflowToSrm("WF01", "", "N1"));
	}

	@Test
	void baseInfoIsExchanged() {
		// baseInfoExchange returns the raw JSON text, so the test parses it with toMap. An SRM
		// refusal also arrives as JSON, with the message "srcvalue is empty".
		Map<String, Object> rdmAnswer = SyrovioCommonUtil.toMap(rdm.baseInfoExchangeToRdm("WF01", "V1", "BASE", "WF02"));
		assertEquals("V1", ((Map<?, ?>) rdmAnswer.get("input")).get("srcvalue"));
		Map<String, Object> srmAnswer = SyrovioCommonUtil.toMap(srm.baseInfoExchangeToSrm("WF01", "", "BASE", "WF02"));
		assertEquals("srcvalue is empty", srmAnswer.get("message"));
	}

	@Test
	void filesAreTransferredListedAndDeleted(@TempDir Path dir) throws IOException {
		FileObject file = new FileObject();
		// A real file is written under the JUnit temporary directory, and its path becomes the
		// FileObject's path.
		file.setFilePatch(Files.writeString(dir.resolve("offer.txt"), "price 12.50").toString());
		FileObject atRdm = rdm.transferRepositoryToRdm(file);
		FileObject atSrm = srm.transferRepositoryToSrm(file);
		// Each transfer returns a new path whose content equals the source, so the file is copied,
		// not moved or renamed in place.
		assertEquals("price 12.50", Files.readString(Paths.get(atRdm.getFilePatch())));
		assertEquals("price 12.50", Files.readString(Paths.get(atSrm.getFilePatch())));
		assertNotEquals(file.getFilePatch(), atRdm.getFilePatch());

		// RDM's list is checked at its last entry and SRM's at its first. An empty object id gives
		// an empty list, not a failure.
		List<FileObject> listed = rdm.getAttachments("O-1", "WF01");
		assertEquals(atRdm.getFilePatch(), listed.get(listed.size() - 1).getFilePatch());
		assertEquals(atSrm.getFilePatch(), srm.getAttachments("O-1", "WF01").get(0).getFilePatch());
		assertTrue(crm.getAttachments("", "WF01").isEmpty());
		// The id list is sent as one comma-separated string, and the host sees it unsplit.
		echoed(srm.deleteAttachments("A1,A2", "O-1"), "deleteAttachments", "ids", "A1,A2");
	}

	@Test
	void dataAndDocumentsAreRead() {
		// The host echoes the SQL and its bind values back as a single row, with the values
		// gathered into a list such as ["O-1"]. Empty SQL gives an empty list.
		List<Map<String, Object>> rows = rdm.getDataDataFromRdm("select * from t where id = ?", "O-1");
		assertEquals("select * from t where id = ?", rows.get(0).get("sql"));
		assertEquals(List.of("O-1"), rows.get(0).get("objs"));
		assertEquals(1, srm.getDataDataFromSrm("select 1").size());
		assertEquals(1, crm.getDataDataFromRdm("select 1").size());
		assertTrue(rdm.getDataDataFromRdm("").isEmpty());

		Map<String, Object> entity = rdm.getEntityDataFromRdm("O-1", "WF01");
		assertEquals("O-1", ((Map<?, ?>) entity.get("input")).get("objectId"));
		// The message names the host operation that answered, so SRM and CRM entity reads can be
		// told apart.
		assertEquals("getEntityDataFromSrmRest", srm.getEntityDataFromSrm("O-2", "WF01").get("message"));
		assertEquals("getEntityDataFromRdmRest", crm.getEntityDataFromRdm("O-3", "WF01").get("message"));
		// An empty object id gives a map with result "E", not an exception.
		assertEquals("E", rdm.getEntityDataFromRdm("", "WF01").get("result"));
	}

	@Test
	void workflowRelays() {
		echoed(rdm.rdmWFChange("SRM", "http://rdm/wf", "WF01", "O-1", "u1", "127.0.0.1"), "rdmWFChange", "objectId", "O-1");
		echoed(crm.rdmWFChange("CRM", "http://rdm/wf", "WF01", "O-2", "u1", "127.0.0.1"), "rdmWFChange", "objectId", "O-2");
		// The params map travels as the JSON text {"K":"V"}, not as a map, so the echo is compared
		// with a string.
		echoed(rdm.updateWfParamForRdm("WF01", "O-1", Collections.singletonMap("K", "V")), "updateWfParamForRdm", "params", "{\"K\":\"V\"}");
		echoed(crm.updateWfParamForRdm("WF01", "O-1", Collections.singletonMap("K", "V")), "updateWfParamForRdm", "params", "{\"K\":\"V\"}");
		echoed(rdm.addRowToRdmTObjOpRec("O-1", "WF01", "N1", "T1", "ok", "u1"), "addRowToRdmTObjOpRec", "remark", "ok");
		echoed(crm.addRowToRdmTObjOpRec("O-1", "WF01", "N1", "T1", "ok", "u1"), "addRowToRdmTObjOpRec", "nodeId", "N1");
		echoed(srm.addRowToSrmTObjOpRec("O-1", "WF01", "N2", "T1", "ok", "u1"), "addRowToSrmTObjOpRec", "nodeId", "N2");
		assertTrue(rdm.updateWfDataToRdm("update t set a = ?", "O-1", Collections.singletonMap("a", 1)));
		assertTrue(crm.updateWfDataToRdm("update t set a = ?", "O-1", Collections.singletonMap("a", 1)));
		assertTrue(rdm.setPoLoceTimeStamp("O-1", "2013-06-03 08:00:00"));
		// The first argument is checked under the name "sys" and the last under "creatorid".
		refused(rdm.rdmWFChange("", "http://rdm/wf", "WF01", "O-1", "u1", "127.0.0.1"), "sys");
		refused(srm.addRowToSrmTObjOpRec("O-1", "WF01", "N2", "T1", "ok", ""), "creatorid");
		assertFalse(rdm.setPoLoceTimeStamp("O-1", ""));
	}

	@Test
	void purchaseOrders() {
		PoInfo po = new PoInfo();
		po.setObjectId("PO-1");
		po.setSupplierCode("0000100001");
		po.setStatusId("10");
		SyrovioWSReturnModel created = srm.createPoToSrm(po);
		// The whole PoInfo is compared as one JSON string, so a field change, a new property or a
		// changed field order fails this assertion.
		echoed(created, "createPoToSrm", "po", "{\"objectId\":\"PO-1\",\"supplierCode\":\"0000100001\",\"statusId\":\"10\"}");
		// The wrapper's method name differs from the host operation setPoRejectAble, and the
		// fourth argument arrives as "param".
		echoed(srm.setSrmPoRejectAble("PO-1", "0000100001", "10", "Y"), "setPoRejectAble", "param", "Y");
		echoed(rdm.rejectPoBySrm("PO-1", "0000100001", "20", "late"), "rejectPoBySrm", "statusId", "20");
		echoed(rdm.passPoBySrm("PO-1", "0000100001", "30", "ok"), "passPoBySrm", "statusId", "30");
		echoed(srm.generatePoDetailsToSrm("PO-2"), "generatePoDetailsToSrm", "objectId", "PO-2");
		echoed(srm.bringNegativePoDetailsToSrm("PO-3"), "bringNegativePoDetailsToSrm", "objectId", "PO-3");
		echoed(srm.clearPoDetailsFromSrm("PO-4"), "clearPoDetailsFromSrm", "objectId", "PO-4");
		refused(rdm.rejectPoBySrm("", "0000100001", "20", "late"), "objectId");
		refused(srm.clearPoDetailsFromSrm(""), "objectId");
	}

	@Test
	void supplierUserIsCreated() {
		SupplierModel supplier = new SupplierModel();
		supplier.setSupplierCode("0000100001");
		echoed(srm.createSupplierUserToSrm(supplier), "createSupplierUserToSrm", "supplierModel", "{\"supplierCode\":\"0000100001\"}");
	}

	@Test
	void enquiryNegotiationAndPriceCheck() {
		// All thirteen arguments are positional strings, and the second is the title. The host
		// operation is named createSrmEnquiryFlowToSrm.
		echoed(srm.createSrmEnquiryFlow("E-1", "cable", "P", "CNY", "N", "V", "7", "req", "N", "S1", "o1", "c1", "A1"),
				"createSrmEnquiryFlowToSrm", "title", "cable");
		echoed(srm.createNegotiateToSrm("N-1", "cable", "P", "CNY", "N", "V", "7", "req", "N", "S1", "o1", "c1", "A1"),
				"createNegotiateToSrm", "objectId", "N-1");
		// Counts such as the supplier total are passed and echoed as strings ("3"), not numbers.
		echoed(rdm.srmSupplierReplyToRdm("E-1", "u1", "c1", "creator", "3", "R-1", "offer", "cost"), "srmSupplierReplyToRdm",
				"supplierTotalNum", "3");
		echoed(rdm.srmNegotiateReplyToRdm("N-1", "u1", "creator", "2", "R-1", "Y", "offer", "cost"), "srmNegotiateReplyToRdm",
				"isStep", "Y");
		echoed(rdm.jumpToOfferConfirmToRdm("R-1", "Y"), "jumpToOfferConfirmToRdm", "isAutoJump", "Y");
		echoed(rdm.handToOffereConfirmToRdm("R-2"), "handToOffereConfirmToRdm", "objectId", "R-2");
		// The eighteen positional arguments put the deadline date string in sixteenth place.
		echoed(rdm.createPriceCheckToRdm("PC-1", "cable", "P", "V", "D", "M", "T", "CNY", "H", "O", "A", "s1", "p1", "e", "o", "2013-06-30",
				"S1", "A1"), "createPriceCheckToRdm", "deadTime", "2013-06-30");
		refused(srm.createSrmEnquiryFlow("E-1", "", "P", "CNY", "N", "V", "7", "req", "N", "S1", "o1", "c1", "A1"), "title");
		refused(rdm.handToOffereConfirmToRdm(""), "objectId");
	}

	@Test
	void deliveryPlans() {
		echoed(srm.initDeliverGoodsGridData("D-1"), "initDeliverGoodsGridData", "objectId", "D-1");
		echoed(srm.cancelDeliverGoodsPlan("D-2"), "cancelDeliverGoodsPlan", "objectId", "D-2");
		// The delivery receipt is keyed by serial number under "sn", not by object id.
		echoed(srm.receiptDeliverGoodsPlan("SN-1"), "receiptDeliverGoodsPlan", "sn", "SN-1");
		echoed(srm.changeDeliverGoodsPlanStatusBySn("SN-2", "30"), "changeDeliverGoodsPlanStatusBySn", "statusId", "30");
		refused(srm.receiptDeliverGoodsPlan(""), "sn");
	}

	@Test
	void invoices() {
		// The invoice rows are passed as a JSON array string and reach the host unchanged.
		echoed(srm.updateInvoiceDetails("I-1", "INV-1", "[{\"a\":1}]"), "updateInvoiceDetails", "code", "INV-1");
		echoed(srm.rollBackInvoiceDetails("I-2", "[]"), "rollBackInvoiceDetails", "objectId", "I-2");
		echoed(srm.invociveConversionRecord("I-3", "[]"), "invociveConversionRecord", "tableData", "[]");
		refused(srm.updateInvoiceDetails("I-1", "", "[]"), "code");
	}

	@Test
	void crmSalesContracts() {
		// The contract map is serialized to {"amount":150000} before sending, and the host
		// operation name ends in ForCRM.
		echoed(crm.updateOrCreateBaseSalesContractData("HT-1", Collections.singletonMap("amount", 150000)),
				"updateOrCreateBaseSalesContractDataForCRM", "param", "{\"amount\":150000}");
		echoed(crm.updateSalesContractInvoicesForCRM("HT-1", "WF09"), "updateSalesContractInvoicesForCRM", "wfType", "WF09");
		// The int type argument is echoed back as Integer 2.
		echoed(crm.updateSalesContractPaymentForCRM(2, "WF09", Collections.singletonMap("paid", 1000)),
				"updateSalesContractPaymentForCRM", "type", 2);
		refused(crm.updateOrCreateBaseSalesContractData("", Collections.singletonMap("amount", 1)), "code");
	}

	@Test
	void tokenUserIsChecked() {
		// The same serial number gives 1 with a non-empty second argument and 0 with an empty one.
		assertEquals(1, CheckUser.checkUser("SN-0001", "123456"));
		assertEquals(0, CheckUser.checkUser("SN-0001", ""));
	}
}
