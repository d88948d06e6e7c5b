/*
 * Native message callbacks keyed by the sender's service ID, which the dispatcher implements.
 */
package com.brivalor.kklinx;

interface KKLinxMessageDelegate {
    
    void receivedServiceStateChange(String serviceID);

    void incomingPlayQueueChanged(String senderServiceID, KKLinxSong[] playQueue);
    
}
