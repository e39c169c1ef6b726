/*
 * Sends a function module name and its grouped input to the SAP web service as JSON, and turns the
 * JSON answer into a SyrovioWSReturnModel.
 */
package com.syrovio.joc;

import com.syrovio.model.SyrovioWSReturnModel;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.client.SyrovioWsClient;
import com.syrovio.ws.sap.server.SyrovioSapWsService;

import java.util.Map;

/**
 * 通过SAP WebService执行函数模块<br>
 * 输入按SyrovioWSReturnModel的attr、structure、table分组，以JSON发送；返回的JSON转为SyrovioWSReturnModel，
 * 其data同样按这三组存放。调用异常不在此捕获，交给调用方处理。
 */
public class ExecuteSapBapi {

	public SyrovioWSReturnModel executeSapBapi(String bapiName, Map<String, Map<String, Object>> input) {
		// A new SyrovioWsClient is created on every call.
		SyrovioSapWsService ws = new SyrovioWsClient().getSapWs();
		String json = ws.executeSapBapi(bapiName, SyrovioCommonUtil.jsonParseString(input), null, null);
		return SyrovioCommonUtil.toSyrovioWSReturnModel(json);
	}
}
