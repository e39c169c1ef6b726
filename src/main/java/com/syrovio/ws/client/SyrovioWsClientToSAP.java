/*
 * Deprecated class that only holds a logger and its own base client, with no methods.
 */
package com.syrovio.ws.client;

import org.apache.log4j.Logger;

/**
 * SAP接口
 */
@Deprecated
public class SyrovioWsClientToSAP {

	private Logger logger = Logger.getLogger(SyrovioWsClientToSAP.class);
	
	private SyrovioWsClient baseClient=new SyrovioWsClient();
	
}
