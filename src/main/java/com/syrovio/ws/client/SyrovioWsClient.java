/*
 * Builds one CXF JAX-WS proxy for each of seven remote services when the class is first loaded,
 * and keeps them in static fields shared by all instances. Each proxy's endpoint address is read
 * from SyrovioCommonUtil at that moment. Each getter logs the address its URL getter gives at call
 * time, then returns the shared proxy. An instance holds only a logger, so creating many clients
 * creates no further proxies.
 */
package com.syrovio.ws.client;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.interfaces.SyrovioCrmPortalWebService;
import com.syrovio.ws.interfaces.SyrovioPortalWebService;
import com.syrovio.ws.interfaces.SyrovioRdmWebService;
import com.syrovio.ws.sap.server.SyrovioSapWsService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.log4j.Logger;

/**
 * 调用WebService的基本客户端类，初始化时会创建全部的远程接口
 */
public class SyrovioWsClient {

	private Logger logger = Logger.getLogger(SyrovioWsClient.class);

	/**use static**/
	private static PowerWsService rdmWS = null;

	private static SyrovioRdmWebService rdmSyrovioWS = null;

	private static PowerWsService srmWS = null;

	private static SyrovioRdmWebService srmSyrovioWS = null;
	
	private static SyrovioPortalWebService portalWS = null;
	
	private static SyrovioCrmPortalWebService crmportalWS = null;

	private static SyrovioSapWsService sapWs = null;

	static {
		// This runs once when the class initializes. If any URL lookup or proxy creation throws
		// here, initialization fails and every later use of the class fails with it.
		initWS();
	}

	/**
	 * The steps do not depend on one another; each init method writes only its own field.
	 */
	private static void initWS() {
		initRdmWS();
		initRdmSyrovioWS();
		initSrmWS();
		initSrmSyrovioWS();
		initPortalWS();
		initCrmPortalWS();
		initSapWs();
	}

	private static void initRdmWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(PowerWsService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getRdmWSURL());
		// create() returns a dynamic proxy that implements the service interface; the remote
		// endpoint is contacted only when one of its methods is invoked.
		rdmWS = (PowerWsService) factoryBean.create();
	}

	private static void initRdmSyrovioWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		// The SRM Syrovio proxy also uses SyrovioRdmWebService, with its own address.
		factoryBean.setServiceClass(SyrovioRdmWebService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getRdmSyrovioWSURL());
		rdmSyrovioWS = (SyrovioRdmWebService) factoryBean.create();
	}

	private static void initSrmWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(PowerWsService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getSrmWSURL());
		srmWS = (PowerWsService) factoryBean.create();
	}

	private static void initSrmSyrovioWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(SyrovioRdmWebService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getSrmSyrovioWSURL());
		// This reuses the SyrovioRdmWebService interface, so this proxy and rdmSyrovioWS offer the
		// same operations at different addresses.
		srmSyrovioWS = (SyrovioRdmWebService) factoryBean.create();
	}
	private static void initPortalWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(SyrovioPortalWebService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getPortalWSURL());
		portalWS = (SyrovioPortalWebService) factoryBean.create();
	}

	private static void initCrmPortalWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(SyrovioCrmPortalWebService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getCrmPortalWSURL());
		crmportalWS = (SyrovioCrmPortalWebService) factoryBean.create();
	}

	private static void initSapWs() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(SyrovioSapWsService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getSyrovioSapWSURL());
		sapWs= (SyrovioSapWsService) factoryBean.create();
	}



	public  PowerWsService getRdmWs() {
		// Every getter logs with the same label, so only the logged URL tells the services apart.
		// The URL is fetched again at call time, while the proxy keeps the address it was built
		// with.
		logger.info("RDM ws"+SyrovioCommonUtil.getRdmWSURL());
		return rdmWS;
	}

	/**
	 * 获取rdm的远程接口
	 *
	 * @return ws
	 */
	public SyrovioRdmWebService getRdmSyrovioWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getRdmSyrovioWSURL());
		return rdmSyrovioWS;
	}

	public PowerWsService getSrmWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getSrmWSURL());
		return srmWS;
	}

	public  SyrovioRdmWebService getSrmSyrovioWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getSrmSyrovioWSURL());
		return srmSyrovioWS;
	}
	
	public  SyrovioPortalWebService getPortalWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getPortalWSURL());
		return portalWS;
	}

	public  SyrovioCrmPortalWebService getCrmPortalWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getCrmPortalWSURL());
		return crmportalWS;
	}

	public SyrovioSapWsService getSapWs() {
		logger.info("RDM ws"+SyrovioCommonUtil.getSyrovioSapWSURL());
		return sapWs;
	}
}
