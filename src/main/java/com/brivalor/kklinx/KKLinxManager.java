package com.brivalor.kklinx;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The core class of KKLinx SDK. 
 * Use this class to connect to KK Linx and discover remote services in a network.
 */
public final class KKLinxManager extends KKLinxJniDelegate
{
	private Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Created eagerly when the class loads, so the native init, callback registration and
	 * dispatcher setup all run on first use of KKLinxManager.
	 */
	private static KKLinxManager sharedInstance = new KKLinxManager();
	
    private NsdManager mNsdManager;
    
	/**
	 * An ID is meant to live in only one of these maps. Removed services move to the lost map so
	 * that a later Added event for the same ID reuses the same object.
	 */
	private Map<String, KKLinxRemoteService> mapServiceIDWithService = new HashMap<String, KKLinxRemoteService>();
    private Map<String, KKLinxRemoteService> mapLostServiceIDWithService = new HashMap<String, KKLinxRemoteService>();
	
	/**
	 * This list is replaced, not modified, on each service change, so a reference held by a caller
	 * won't see later changes.
	 */
	private ArrayList<KKLinxRemoteService> cachedRemoteService = new ArrayList<KKLinxRemoteService>();

	/**
	 * null means there is no active service.
	 */
	private String activeServiceID = null;
	
	private KKLinxManagerDelegate delegate = null;
    private KKLinxManagerMqttConnectionDelegate mqttConnectionDelegate = null;
	
	static public KKLinxManager sharedManager() {
		return sharedInstance;
	}

	private KKLinxManager() {
		// Native init runs before any other native call in this constructor.
		init();
		// For example, a MANUFACTURER of "samsung" and a PRODUCT of "a52" give the name "samsung
		// a52".
		setLocalServiceName(Build.MANUFACTURER + " " + Build.PRODUCT);
		// Registers this object to receive the native callbacks declared in KKLinxJniDelegate.
		setKKLinxJniDelegate(this);
		KKLinxMessageDispatcher.sharedDispatcher();// need this to trigger the constructor of KKLinxMessageDispatcher to set the related callbacks
	}

	/**
	 * Connects to the KK Linx server.
	 * @param context used to get the cache directory for the CA certificate file.
	 * @param encryptedUserID the encrypted user ID
	 * @param localServiceID the service ID of the local device.
	 * @return The error code defined in {@link com.brivalor.kklinx.KKLinxError}
	 */
	public int connectWithContextAndEncryptedUserIDAndKKID(Context context, String encryptedUserID, String localServiceID)
	{
	    setEncryptedUserID(encryptedUserID);
	    setLocalServiceID(localServiceID);
	    // For example, a cache dir of "/data/app/cache" gives the path
	    // "/data/app/cache/kklinx_ca.crt".
	    return connectWithCertificateOutputFilepath(context.getCacheDir().getAbsolutePath() + "/kklinx_ca.crt");
	}
	
	/**
	 * Disconnect all connections to the remote services and KK Linx server.
	 * @return The error code defined in {@link com.brivalor.kklinx.KKLinxError}
	 */
    public int disconnect()
    {
        // reset the connection of the services
        for (KKLinxRemoteService remoteService : mapServiceIDWithService.values()) {
            // Lost services are reset as well, because a later Added event can bring them back
            // into use.
            remoteService.handleUnderlyingServiceReset();
        }
        for (KKLinxRemoteService remoteService : mapLostServiceIDWithService.values()) {
            remoteService.handleUnderlyingServiceReset();
        }
        
        // The services are reset first, then the native connection is closed.
        return disconnectImpl();
    }
	
	/**
	 * Trigger KK Linx to start scanning for remote services.
	 * @param context
	 * @return The error code defined in {@link com.brivalor.kklinx.KKLinxError}
	 */
	public int startScanWithContext(Context context)
	{
	    mNsdManager = (NsdManager)context.getSystemService(Context.NSD_SERVICE);
	    return startScan();
	}
	
	/**
	 * Set the delegate object of KKLinxManager. It notifies the Application when KK Linx SDK has changes on the services.
	 * @param delegate delegate KKLinxManagerDelegate 
	 */
	public void setKKLinxManagerDelegate(KKLinxManagerDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Set the delegate object of KKLinxManagerMqtt.
	 * @param delegate the KKLinxManagerMqttConnectionDelegate to be set.
	 */
    public void setKKLinxManagerMqttConnectionDelegate(KKLinxManagerMqttConnectionDelegate delegate) {
        mqttConnectionDelegate= delegate;
    }
	
	/**
	 * Returns an ArrayList of the current services
	 * @return ArrayList
	 */
	public ArrayList<KKLinxRemoteService> getRemoteServices() {
        // Returns the snapshot itself rather than a copy.
        return cachedRemoteService;
	}
	
	/**
	 * Get KKLinxService by service ID.
	 * @param serviceID The string of service ID.
	 * @return The KKLinxService object corresponding to the given service ID.
	 */
	public KKLinxRemoteService getRemoteServiceWithServiceID(String serviceID) {
		// Returns null for unknown IDs, including removed services that are kept only in the lost
		// map.
		return mapServiceIDWithService.get(serviceID);
	}
	
	/**
	 * Get the active KKLinxService.
	 * @return The KKLinxRemoteService object.
	 */
	public KKLinxRemoteService getActiveRemoteService() {
	    // Returns null when no service is active or the active ID isn't in the found map.
	    return getRemoteServiceWithServiceID(activeServiceID);
	}
	
    /*
     * callback from KK Linx JNI.
     * indicates the status of the connection to the KK Linx MQTT broker
     * 
     * @param returnCode the return status, 0 on success
     */
    protected void didConnectToMqttWithReturnCode(final int returnCode) {
        if (mqttConnectionDelegate != null) {
            handler.post(new Runnable(){
                @Override
                public void run() {
                    // Any non-zero code is passed to the delegate unchanged.
                    if (returnCode == 0) {
                        mqttConnectionDelegate.didConnectToMqtt(KKLinxManager.this);
                    } else {
                        mqttConnectionDelegate.didFailToConnectToMqtt(KKLinxManager.this, returnCode);
                    }
                }
            });
        }
    }
    
    protected void didDisconnectFromMqttWithReturnCode(final int returnCode) {
        if (mqttConnectionDelegate != null) {
            handler.post(new Runnable(){
                @Override
                public void run() {
                    mqttConnectionDelegate.didDisconnectFromMqtt(KKLinxManager.this, returnCode);
                }
            });
        }
    }
    
	/*
	 * callback from KK Linx JNI
	 * serviceID may be null in the case that there is no active service  
	 */
	protected void activeServiceChanged(final String serviceName, final String serviceID, final boolean isLocalServiceActive) {
	    // Null-aware comparison. For example, null to "A" notifies, "A" to "A" doesn't, "A" to
	    // null notifies, and null to null doesn't.
	    boolean activeServiceDidChange = true;
        if (activeServiceID != null) {
            if (serviceID != null) {
                if (serviceID.equals(activeServiceID)) {
                    activeServiceDidChange = false;
                }
            }
        } else if (serviceID == activeServiceID) { // both are null
            activeServiceDidChange = false;
        }

	    // The stored ID is updated even when no notification is sent.
	    activeServiceID = serviceID;
	    if (activeServiceDidChange && delegate != null) {
    	    handler.post(new Runnable() {
    	        @Override
    	        public void run() {
    		        delegate.activeServiceChanged(KKLinxManager.this, serviceName, serviceID, isLocalServiceActive);
    	        }
    	    });
	    }
	}
	
	/* 
	 * callback from KK Linx JNI, 
	 * it's triggered when a service is added or removed.
	 */
	protected void foundServicesChanged(final KKLinxManagerServicesChangeType changeType, final String serviceName, final String serviceID) {
	    // The maps and the snapshot are changed only inside runnables posted to the main looper.
	    handler.post(new Runnable() {
            @Override
            public void run() {
                if (changeType == KKLinxManagerServicesChangeType.Added) {
                    if (mapServiceIDWithService.containsKey(serviceID) == false) {
                        if (mapLostServiceIDWithService.containsKey(serviceID) == true) {
                            // A re-added ID gets back its earlier object instead of a new native
                            // lookup.
                            mapServiceIDWithService.put(serviceID, mapLostServiceIDWithService.remove(serviceID));
                        } else {
                            // Only IDs never seen before reach the native lookup. A null result is
                            // logged and nothing is added.
                            KKLinxRemoteService kkLinxRemoteService = getRemoteServiceWithServiceIDImpl(serviceID);
                          
                            if (kkLinxRemoteService != null) {
                                // Keyed by the object's own serviceID rather than by the callback
                                // argument.
                                mapServiceIDWithService.put(kkLinxRemoteService.serviceID, kkLinxRemoteService);
                            } else {
                                if (isLoggingEnabled()) {
                                    Log.d("KKLinx Service", "SERVICE " + serviceName + " NOT FOUND. It shouldn't happen.");
                                }
                            }
                        }
                    } else {
                        if (isLoggingEnabled()) {
                            Log.d("KKLinx Service", "SERVICE ID DUPLICATED. It shouldn't happen.");
                        }
                    }
                } else { // ServiceChangeType == Removed
                    if (mapServiceIDWithService.containsKey(serviceID) == false) {
                        if (isLoggingEnabled()) {
                            Log.d("KKLinx Service", "REMOVING SERVICE ID NOT EXIST. It shouldn't happen.");
                        }
                    } 
                    
                    // The service is moved to the lost map so its object survives for a later
                    // re-add.
                    KKLinxRemoteService removedService = mapServiceIDWithService.remove(serviceID);
                    if (removedService != null) {
                        mapLostServiceIDWithService.put(serviceID, removedService);
                    }
                }
                
                // Rebuilt after every event, including duplicate and unknown ones.
                cachedRemoteService = new ArrayList<KKLinxRemoteService>(mapServiceIDWithService.values());
        
                if (delegate != null) {
                    // Called after the maps and snapshot are updated, so getRemoteServices already
                    // reflects this change.
                    delegate.foundServicesChanged(KKLinxManager.this, changeType, serviceName, serviceID);
                }
            }
	    });
    }
	/*
     * callback from KK Linx JNI when control of a remote service is lost
     */
	protected void serviceDidLoseControl(String serviceName, final String serviceID)
	{
		// The lookup runs on the main looper. Services that aren't in the found map are
		// ignored.
	    handler.post(new Runnable() {
            @Override
            public void run() {
                KKLinxRemoteService remoteService = getRemoteServiceWithServiceID(serviceID);
                if (remoteService != null) {
                    remoteService.handleServiceLostControl();
                }
            }
	    });
	}
    
    /*
     * callback from KK Linx JNI, return the state of the local service
     */
	protected KKLinxServiceState getLocalServiceState() {
	    // If no delegate is set, a default state is returned. Otherwise the delegate's value is
	    // returned as-is, even if it is null.
	    KKLinxServiceState state = new KKLinxServiceState();
	    if (delegate == null) {
	        return state;
	    } else {
    	    return delegate.getLocalServiceState();
	    }
    }

    // JNI part
    
    private native void init();

    private native void setKKLinxJniDelegate(KKLinxJniDelegate delegate);

    private native int connectWithCertificateOutputFilepath(String filePath);

    private native int disconnectImpl();
	
	public native boolean isLoggingEnabled();
	public native boolean setLoggingEnabled(boolean isLoggingEnabled);
	
	public native void setLocalServiceActive();
	public native boolean isLocalServiceActive();
	
	public native int getMdnsQueryInterval(); // get MDNS query interval
	public native void setMdnsQueryInterval(int interval); // set MDNS query interval
	
	private native int startScan(); // start service scan
	public native int stopScan(); // stop service scan
	
	private native void setLocalServiceName(String name);
	private native void setLocalServiceID(String serviceID);
	private native void setEncryptedUserID(String encryptedUserID);
	
	public native String getEncryptedUserID();
	public native String getLocalServiceName();
	public native String getLocalServiceID();
	
	private native boolean isUsingTestServer();
	private native boolean setUsingTestServer();
	private native KKLinxRemoteService getRemoteServiceWithServiceIDImpl(String serviceID);

	public native boolean isConnected(); // whether connected
	public native boolean isScanning(); // whether scanning for services
}
