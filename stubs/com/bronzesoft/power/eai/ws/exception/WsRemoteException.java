/*
 * Stand-in for the EAI platform's remote-call fault, which no registry serves.
 */
package com.bronzesoft.power.eai.ws.exception;

public class WsRemoteException extends Exception {

	private static final long serialVersionUID = 1L;

	public WsRemoteException(String message) {
		super(message);
	}
}
