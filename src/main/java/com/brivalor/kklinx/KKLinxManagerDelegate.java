/*
 * KKLinxManager asks this for the local service state and posts active-service and found-service
 * changes to it on the main looper.
 */
package com.brivalor.kklinx;

public interface KKLinxManagerDelegate {

	public KKLinxServiceState getLocalServiceState();
	
	public void activeServiceChanged(KKLinxManager sharedManager, String serviceName, String serviceID, boolean isLocalServiceActive);
	public void foundServicesChanged(KKLinxManager kkLinxManager, KKLinxManagerServicesChangeType type, String serviceName, String serviceID);
}
