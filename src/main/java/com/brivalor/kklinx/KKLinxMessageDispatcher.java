/*
 * Singleton that registers itself with native code as both the message callback and the
 * authentication callback, then routes those callbacks to registered listeners. Service-state and
 * play-queue messages reach only the message delegates whose getReceiverServiceID equals the
 * sender ID. They run directly when already on the main looper and are posted there otherwise.
 * Authentication results are always posted to the main looper and go to every authentication
 * delegate. KKLinxManager's constructor calls sharedDispatcher so that this registration happens
 * when the manager is built.
 */
package com.brivalor.kklinx;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KKLinxMessageDispatcher implements KKLinxAuthenticationDelegate, KKLinxMessageDelegate
{
	/**
	 * Created when the class is first used, so the constructor's native registration runs on the
	 * first sharedDispatcher call.
	 */
	private static KKLinxMessageDispatcher sharedInstance = new KKLinxMessageDispatcher();
    /**
     * Bound to the main looper, so every posted delivery runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Guards messageDelegateList in add, remove, contains and both message dispatch methods.
	 */
	private final Object lock = new Object();
	
	private List<KKLinxMessageReceiverDelegate> messageDelegateList = new ArrayList<KKLinxMessageReceiverDelegate>();
	private List<KKLinxAuthenticationDelegate> authenticationDelegateList = new ArrayList<KKLinxAuthenticationDelegate>();
	
	/*
	 * return the sharedInstance
	 */
	static KKLinxMessageDispatcher sharedDispatcher()
	{
		return sharedInstance;
	}
	
	/*
	 * a private constructor to make sure it is a singleton
	 */
	private KKLinxMessageDispatcher()
	{
		// Hands this instance to native code as the target for message and authentication
		// callbacks.
		setKKLinxMessageCallback(this);
		setKKLinxAuthenticationCallback(this);
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// Clears the native callbacks so they no longer point at this instance once it is
		// collected.
		setKKLinxMessageCallback(null);
		setKKLinxAuthenticationCallback(null);
	}
	
	/* 
	 * add the message delegate
	 */
	void addMessageDelegate(KKLinxMessageReceiverDelegate delegate)
	{
		synchronized (lock) {
			// There is no duplicate check here. A delegate added twice receives each message
			// twice, and one remove drops only one of the copies.
			messageDelegateList.add(delegate);
		}
	}
	/*
	 * remove the message delegate
	 */
	void removeMessageDelegate(KKLinxMessageReceiverDelegate delegate)
	{
		synchronized (lock) {
			if (messageDelegateList.contains(delegate) == true) {
				messageDelegateList.remove(delegate);
			}
		}
	}
	
	
	/* 
	 * whether the delegate is still in the delegate list
	 */
	synchronized boolean containsMessageDelegate(KKLinxMessageReceiverDelegate delegate)
	{
		// Takes both this object's monitor and lock; the other methods take only lock.
		synchronized(lock) {
			return messageDelegateList.contains(delegate);
		}
	}
	
	/*
	 * add the authentication delegate to the array
	 */
	void addAuthenticationDelegate(KKLinxAuthenticationDelegate delegate)
	{
		// Skips a delegate that is already present, so each delegate is notified once per result.
		if (authenticationDelegateList.contains(delegate) == false) {
			authenticationDelegateList.add(delegate);
		}
	}
	
	/*
	 * remove the authentication delegate from the array
	 */
	void removeAuthenticationDelegate(KKLinxAuthenticationDelegate delegate)
	{
		if (authenticationDelegateList.contains(delegate) == true) {
			authenticationDelegateList.remove(delegate);
			
		}
	}
	
	/*
	 * called by KKLinx JNI when a service state changed
	 * Dispatch the message to the right delegate
	 * 
	 * @param serviceID The serviceID of the message sender.
	 */
	@Override
	public void receivedServiceStateChange(String serviceID)
	{
		synchronized(lock) {

		    // Iterates over a snapshot, so a delegate that adds or removes itself from its own
		    // callback does not disturb the loop. That callback can run on this same thread while
		    // lock is held.
		    Iterator<KKLinxMessageReceiverDelegate> iterator = new ArrayList<KKLinxMessageReceiverDelegate>(messageDelegateList).iterator();
		    while(iterator.hasNext())
		    {
		        KKLinxMessageReceiverDelegate delegate = iterator.next();
		        
		        String receiverServiceID = delegate.getReceiverServiceID();
                // Both IDs must be non-null and equal. For example, sender "A" reaches only
                // delegates that report "A", and a null sender reaches none.
                if (receiverServiceID != null && serviceID != null && receiverServiceID.equals(serviceID) == true) {
                    // On the main thread the delegate runs synchronously inside lock. From any
                    // other thread the call is posted and runs later, outside lock.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        delegate.receivedServiceStateChange();
                    } else {
                        InvokeDelegateRunnable runnable = new InvokeDelegateRunnable(delegate);
                        handler.post(runnable);
                    }
                }
		    }
		}
	}

    /*
     * called by KKLinx JNI when a service play queue changed
     * Dispatch the message to the right delegate
     * 
     * @param senderServiceID The serviceID of the message sender.
     */
    @Override
    public void incomingPlayQueueChanged(String senderServiceID, KKLinxSong[] playQueue)
    {
        synchronized (lock) {
            // Uses the same snapshot and ID matching as receivedServiceStateChange.
            Iterator<KKLinxMessageReceiverDelegate> iterator = new ArrayList<KKLinxMessageReceiverDelegate>(messageDelegateList).iterator();
            while(iterator.hasNext())
            {
                KKLinxMessageReceiverDelegate delegate = iterator.next();

                String receiverServiceID = delegate.getReceiverServiceID();
                if (receiverServiceID != null && senderServiceID != null && receiverServiceID.equals(senderServiceID) == true) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // The same playQueue array reference is passed to every matching delegate.
                        delegate.incomingPlayQueueChanged(playQueue);
                    } else {
                        ReportPlayQueueChangedRunnable runnable = new ReportPlayQueueChangedRunnable(delegate, playQueue);
                        handler.post(runnable);
                     }
                }
            }
        }
    }

    /*
     * callback from KKLinx JNI when authentication result is available
     * 
     * @param serviceID The serviceID of the authenticated service.
     */
    @Override
    public void didAuthServiceWithSessionID(String serviceID, boolean result, int errorCode)
    {
        // Always posted, even when called on the main thread, so authentication delegates run in a
        // later main-loop turn rather than inside this callback.
        ReportAuthServiceWithSessionIDRunnable runnable = new ReportAuthServiceWithSessionIDRunnable(serviceID, result, errorCode);
        handler.post(runnable);
    }

	/*
	 * authenticate the remote services with @sessionID
	 *
	 * @return the result is in KKLinxAuthenticationDelegate::didAuthServiceWithSessionID
	 */
	native int authServiceWithSessionID(KKLinxRemoteService remoteService, String sessionID, int waitTimeInSeconds);

	/**
	 * send signal to let waiting authServiceWithSessionID return immediately
	 */
	native int stopWaitUntilServiceAuthenticated(KKLinxRemoteService remoteService);
		
	// native func
	private native void setKKLinxMessageCallback(KKLinxMessageDelegate delegate);
	private native void setKKLinxAuthenticationCallback(KKLinxAuthenticationDelegate delegate);
	
	
	/**
	 * Carries one matched delegate, so the posted call reaches only that delegate.
	 */
	class InvokeDelegateRunnable implements Runnable {

	    KKLinxMessageReceiverDelegate delegate = null;
	    
	    InvokeDelegateRunnable(KKLinxMessageReceiverDelegate delegate) {
	        this.delegate = delegate;
	    }
	    
        @Override
        public void run() {
            this.delegate.receivedServiceStateChange();
        }
	}
	
    /**
     * Holds one authentication result until it runs on the main looper; serviceName receives the
     * service ID that was passed in.
     */
    class ReportAuthServiceWithSessionIDRunnable implements Runnable {
        String serviceName;
        Boolean result;
        int errorCode;
        ReportAuthServiceWithSessionIDRunnable(String serviceName, Boolean result, int errorCode) {
            this.serviceName = serviceName;
            this.result = result;
            this.errorCode = errorCode;
        }
        
        @Override
        public void run() {
            // Copies the list when it runs, so a delegate registered after the result arrived but
            // before delivery also receives it.
            Iterator<KKLinxAuthenticationDelegate> iterator = new ArrayList<KKLinxAuthenticationDelegate>(authenticationDelegateList).iterator();
            while (iterator.hasNext())
            {
                KKLinxAuthenticationDelegate delegate = iterator.next();
                delegate.didAuthServiceWithSessionID(this.serviceName, this.result, this.errorCode);
            }
        }  
    }
    
    /**
     * Keeps the queue reference from the native callback for delivery on the main looper.
     */
    class ReportPlayQueueChangedRunnable implements Runnable {
        KKLinxSong[] playQueue;
        KKLinxMessageReceiverDelegate delegate;
        
        ReportPlayQueueChangedRunnable(KKLinxMessageReceiverDelegate delegate, KKLinxSong[] playQueue) {
            this.playQueue = playQueue;
            this.delegate = delegate;
        }
        
        @Override
        public void run() {
            delegate.incomingPlayQueueChanged(playQueue);
        }
    }
}
