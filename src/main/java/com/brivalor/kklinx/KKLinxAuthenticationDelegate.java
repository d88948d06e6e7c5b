/*
 * Receives a service's authentication outcome: its ID, a success flag and an error code.
 */
package com.brivalor.kklinx;

interface KKLinxAuthenticationDelegate {

	void didAuthServiceWithSessionID(String serviceID, boolean result, int errorCode);
}
