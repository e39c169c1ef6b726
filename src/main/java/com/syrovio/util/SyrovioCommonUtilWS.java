package com.syrovio.util;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.syrovio.ws.interfaces.SyrovioRdmWebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * 
 * 获取WS客户端<br>
 */
public class SyrovioCommonUtilWS {
	private static PowerWsService rdmWS = null;
	private static SyrovioRdmWebService	rdmSyrovioWS	= null;

	private static PowerWsService srmWS		= null;
	private static SyrovioRdmWebService	srmSyrovioWS	= null;

	/**
	 * 类加载时初始化所有WS客户端
	 */
	static {
		// All four clients are created once, when the class loads, using the URLs SyrovioCommonUtil
		// returns at that moment. An exception here fails class initialisation, and every later
		// use of the class then throws NoClassDefFoundError.
		initWS();
	}

	private static void initWS() {
		initRdmWS();
		initRdmSyrovioWS();

		initSrmWS();
		initSrmSyrovioWS();
	}

	private static void initRdmWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
		factoryBean.setServiceClass(PowerWsService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getRdmWSURL());
		rdmWS = (PowerWsService) factoryBean.create();
	}

	private static void initRdmSyrovioWS() {
		JaxWsProxyFactoryBean factoryBean = new JaxWsProxyFactoryBean();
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
		// The SRM client uses the same SyrovioRdmWebService interface as the RDM one; only the
		// address differs.
		factoryBean.setServiceClass(SyrovioRdmWebService.class);
		factoryBean.setAddress(SyrovioCommonUtil.getSrmSyrovioWSURL());
		srmSyrovioWS = (SyrovioRdmWebService) factoryBean.create();
	}

	/**
	 * These instance getters return the shared static clients, so every instance sees the same
	 * four proxies.
	 */
	public PowerWsService getRdmWs() {
		return rdmWS;
	}

	public SyrovioRdmWebService getRdmSyrovioWs() {
		return rdmSyrovioWS;
	}

	public PowerWsService getSrmWs() {
		return srmWS;
	}

	public SyrovioRdmWebService getSrmSyrovioWs() {
		return srmSyrovioWS;
	}

}
