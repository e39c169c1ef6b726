/*
 * Checks that every proxy from SyrovioWsClient and SyrovioCommonUtilWS points at the address read
 * from the settings file. It also checks that CXFClientUtil.configTimeout sets the HTTP conduit
 * timeouts.
 */
package com.syrovio.ws.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.util.SyrovioCommonUtilWS;
import com.syrovio.ws.Util.CXFClientUtil;

import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.junit.jupiter.api.Test;

class ClientProxiesTest {

	private static String address(Object proxy) {
		// CXF's ClientProxy.getClient reaches the client behind a JAX-WS proxy; the address is
		// read from its endpoint information.
		return ClientProxy.getClient(proxy).getEndpoint().getEndpointInfo().getAddress();
	}

	@Test
	void proxiesAreBuiltFromTheSettings() {
		SyrovioWsClient client = new SyrovioWsClient();
		assertEquals(SyrovioCommonUtil.getRdmWSURL(), address(client.getRdmWs()));
		assertEquals(SyrovioCommonUtil.getRdmSyrovioWSURL(), address(client.getRdmSyrovioWs()));
		assertEquals(SyrovioCommonUtil.getSrmWSURL(), address(client.getSrmWs()));
		assertEquals(SyrovioCommonUtil.getSrmSyrovioWSURL(), address(client.getSrmSyrovioWs()));
		assertEquals(SyrovioCommonUtil.getPortalWSURL(), address(client.getPortalWs()));
		assertEquals(SyrovioCommonUtil.getCrmPortalWSURL(), address(client.getCrmPortalWs()));
		assertEquals(SyrovioCommonUtil.getSyrovioSapWSURL(), address(client.getSapWs()));

		SyrovioCommonUtilWS util = new SyrovioCommonUtilWS();
		assertEquals(SyrovioCommonUtil.getRdmWSURL(), address(util.getRdmWs()));
		assertEquals(SyrovioCommonUtil.getRdmSyrovioWSURL(), address(util.getRdmSyrovioWs()));
		assertEquals(SyrovioCommonUtil.getSrmWSURL(), address(util.getSrmWs()));
		assertEquals(SyrovioCommonUtil.getSrmSyrovioWSURL(), address(util.getSrmSyrovioWs()));

		CXFClientUtil.configTimeout(util.getRdmWs());
		// The conduit comes from a second getRdmWs() call, so these assertions also rely on that
		// call returning a proxy that carries the timeouts just set, 3000 ms to connect and 5000
		// ms to receive.
		HTTPConduit conduit = (HTTPConduit) ClientProxy.getClient(util.getRdmWs()).getConduit();
		assertEquals(3000, conduit.getClient().getConnectionTimeout());
		assertEquals(5000, conduit.getClient().getReceiveTimeout());
	}
}
