/*
 * Sets fixed connect and receive timeouts on a CXF client proxy by giving its HTTP conduit a new
 * client policy; the argument must be a proxy that ClientProxy.getClient accepts.
 */
package com.syrovio.ws.Util;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

public class CXFClientUtil{

    /**
     * Both timeouts are in milliseconds, as HTTPClientPolicy counts them, so this allows three
     * seconds to connect and five seconds to wait for a reply.
     */
    public final static int CXF_CLIENT_CONNECT_TIMEOUT = 3000;
     
    public final static int CXF_CLIENT_RECEIVE_TIMEOUT = 5000;
     
    public static void configTimeout(Object service){
        Client proxy = ClientProxy.getClient(service); 
        HTTPConduit conduit = (HTTPConduit) proxy.getConduit();  
        HTTPClientPolicy policy = new HTTPClientPolicy();
         
        //设置连接时间  
        policy.setConnectionTimeout(CXF_CLIENT_CONNECT_TIMEOUT);  
        policy.setReceiveTimeout(CXF_CLIENT_RECEIVE_TIMEOUT);  
         
        // The new policy replaces whatever client policy the conduit held before.
        conduit.setClient(policy);  
    }
     
}
