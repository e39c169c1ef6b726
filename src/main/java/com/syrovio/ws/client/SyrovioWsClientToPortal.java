/*
 * Declares an empty client class with no fields or methods.
 */
package com.syrovio.ws.client;

public class SyrovioWsClientToPortal {

}
