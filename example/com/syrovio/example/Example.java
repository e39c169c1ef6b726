/*
 * Runs one call against each of the RDM, SRM, SAP and CRM client wrappers and one CheckUser check,
 * and prints each answer. The vendor number comes from the first argument. Each client is built
 * where it is used.
 */
package com.syrovio.example;

import com.syrovio.model.PoInfo;
import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.ws.client.SyrovioWsClientToCRM;
import com.syrovio.ws.client.SyrovioWsClientToRdm;
import com.syrovio.ws.client.SyrovioWsClientToSAPV2;
import com.syrovio.ws.client.SyrovioWsClientToSrm;

import java.util.HashMap;
import java.util.Map;

import zalrozo.CheckUser;

/**
 * 示例：在服务（或stubs/中的替身主机）运行时调用几个接口并打印结果<br>
 * 参数：供应商编号，缺省为0000100001
 */
public class Example {

	public static void main(String[] args) {
		String vendor = args.length > 0 ? args[0] : "0000100001";

		SyrovioWsClientToRdm rdm = new SyrovioWsClientToRdm();
		// Java evaluates the concatenation left to right, so the first getKeyCode result is
		// printed first. The tests expect repeated calls on one key to advance by the size, for
		// example 1 and then 11 for size 10.
		System.out.println("key code: " + rdm.getKeyCode("PO-2013", 10) + ", then " + rdm.getKeyCode("PO-2013", 10));

		PoInfo po = new PoInfo();
		po.setObjectId("PO-2013-0001");
		po.setSupplierCode(vendor);
		po.setStatusId("10");
		print("createPoToSrm", new SyrovioWsClientToSrm().createPoToSrm(po));

		print("getVendorDetail " + vendor, new SyrovioWsClientToSAPV2().getVendorDetail(vendor));

		Map<String, Object> contract = new HashMap<String, Object>();
		contract.put("customer", "Acme Parts Ltd");
		contract.put("amount", 150000);
		print("updateOrCreateBaseSalesContractData", new SyrovioWsClientToCRM().updateOrCreateBaseSalesContractData("HT-2013-001", contract));

		System.out.println("checkUser: " + CheckUser.checkUser("SN-0001", "123456"));
		// System.exit stops the JVM even if client libraries have left non-daemon threads running.
		System.exit(0);
	}

	/**
	 * A null field prints as the text null, because string concatenation converts it.
	 */
	private static void print(String call, SyrovioWSReturnModel model) {
		System.out.println(call + ": result=" + model.getResult() + " message=" + model.getMessage() + " input=" + model.getInput()
				+ " data=" + model.getData());
	}
}
