/*
 * Receives MQTT connection outcomes from KKLinxManager on the main looper; a failure carries a
 * nonzero return code.
 */
package com.brivalor.kklinx;

public interface KKLinxManagerMqttConnectionDelegate {
    public void didConnectToMqtt(KKLinxManager kkLinxManager);
    public void didFailToConnectToMqtt(KKLinxManager kkLinxManager, int returnCode);
    public void didDisconnectFromMqtt(KKLinxManager kkLinxManager, int returnCode);
}
