package com.syrovio.ws.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrovio.model.SupplierModel;
import com.syrovio.model.SyrovioWSReturnModel;

import java.io.IOException;
import java.util.Collections;

import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.Test;

import standin.StandInHost;
import zalrozo.CheckUser;

class ServerDownTest {

	/**
	 * A failed send must give result "E", success false and this exact message.
	 */
	private static void failed(SyrovioWSReturnModel model) {
		assertEquals("E", model.getResult());
		assertFalse(model.isSuccess());
		assertEquals("Could not send Message.", model.getMessage());
	}

	@Test
	void callsToAServerThatIsDownFailCleanly() throws IOException {
		StandInHost.start();
		StandInHost.stop();
		try {
			SyrovioWsClientToRdm rdm = new SyrovioWsClientToRdm();
			SyrovioWsClientToSrm srm = new SyrovioWsClientToSrm();
			SyrovioWsClientToCRM crm = new SyrovioWsClientToCRM();
			failed(rdm.rdmWFChange("SRM", "http://rdm/wf", "WF01", "O-1", "u1", "127.0.0.1"));
			failed(srm.createSupplierUserToSrm(new SupplierModel()));
			failed(crm.updateSalesContractInvoicesForCRM("HT-1", "WF09"));
			assertEquals(0, rdm.getKeyCode("KEY", 1));
			assertFalse(crm.handleException("CRM", "O-1", "WF01", "{}", "u1"));
			assertFalse(srm.sendEmailToUser("a@b.c", "subject", "content"));
			assertFalse(rdm.updateWfDataToRdm("update t", "O-1", Collections.<String, Object> emptyMap()));
			assertTrue(srm.getAttachments("O-1", "WF01").isEmpty());
			assertThrows(WebServiceException.class, () -> rdm.backWorkflowToRdm("WF01", "O-1", "N1"));
			assertThrows(WebServiceException.class, () -> rdm.getEntityDataFromRdm("O-1", "WF01"));

			SyrovioWsClientToSAPV2 sap = new SyrovioWsClientToSAPV2();
			SyrovioWSReturnModel detail = sap.getPoDetail("4500000001");
			failed(detail);
			// Even on failure, the SAP result keeps the call's input map, so the order number must
			// still appear under IM_EBELN.
			assertEquals("4500000001", ((java.util.Map<?, ?>) detail.getInput()).get("IM_EBELN"));
			failed(sap.getAcceptanceOfStorage(null, null));
			assertThrows(WebServiceException.class, () -> sap.createSalesContract(Collections.<String, Object> emptyMap()));

			// With the token server down, the user check must answer 0.
			assertEquals(0, CheckUser.checkUser("SN-0001", "123456"));
		} finally {
			// Restarting publishes every endpoint again, because stop cleared the server list, so
			// later tests meet running servers.
			StandInHost.start();
		}
	}
}
