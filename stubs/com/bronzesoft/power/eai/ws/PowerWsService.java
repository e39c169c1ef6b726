/*
 * Stand-in for the RDM/SRM platform's EAI web-service interface, which no registry serves.
 * Only the two operations that this library calls, so that its CXF proxies can be built.
 */
package com.bronzesoft.power.eai.ws;

import com.bronzesoft.power.eai.ws.exception.WsRemoteException;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface PowerWsService {

	String login(@WebParam(name = "user") String user, @WebParam(name = "password") String password);

	void backWorkflow(@WebParam(name = "token") String token,
			@WebParam(name = "workflowType") String workflowType,
			@WebParam(name = "objectId") String objectId,
			@WebParam(name = "nodeId") String nodeId) throws WsRemoteException;
}
