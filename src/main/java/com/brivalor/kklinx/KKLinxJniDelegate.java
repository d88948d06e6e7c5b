package com.brivalor.kklinx;

/**
 * Callbacks from native code. KKLinxManager posts most of them to the main looper, but
 * getLocalServiceState must return a value, so it is answered on the calling thread.
 */
abstract class KKLinxJniDelegate {
 
    /**
     * Called when the active service changes.
     */
    abstract void activeServiceChanged(String serviceName, String serviceID, boolean isLocalServiceActive);
    
    /**
     * Called when a service is added to or removed from the services array.
     * @param type Add service or remove service
     * @param serviceName
     * @param serviceID
     */
    abstract void foundServicesChanged(KKLinxManagerServicesChangeType type, String serviceName, String serviceID);
   
    /**
     * Called with the result of connecting to the MQTT.
     */
    abstract void didConnectToMqttWithReturnCode(int returnCode);

    /**
     * Called when KK Linx got disconnected from the MQTT.
     */
    abstract void didDisconnectFromMqttWithReturnCode(int returnCode);
    
    /**
     * Called when control of a remote service is lost.
     */
    abstract void serviceDidLoseControl(String serviceName, String serviceID);

    /**
     * Called when KK Linx SDK needs the status of the local service.
     */
	abstract KKLinxServiceState getLocalServiceState();
}
