package com.brivalor.kklinx;

/**
 * Only messages whose sender ID equals getReceiverServiceID are delivered. A null receiver ID gets
 * nothing.
 */
interface KKLinxMessageReceiverDelegate {
    
    /**
     * @return The ID of the service that we are listening to.
     */
    String getReceiverServiceID();
    
    void receivedServiceStateChange();

    void incomingPlayQueueChanged(KKLinxSong[] playQueue);
}
