package com.brivalor.kklinx;

/**
 * Constants only; the private constructor blocks instantiation. The values must stay in step with
 * the error codes returned by the native calls, since those ints are read against these constants.
 */
public class KKLinxError {
    
    /**
     * The only negative code: the connection is still pending, which is neither success nor
     * failure.
     */
    public static final int KKLINX_ERR_CONN_PENDING                     = -1; // connection pending
    
	/**
	 * Zero means success. The MQTT connect callback in KKLinxManager also treats 0 as success and
	 * any other value as failure.
	 */
	public static final int KKLINX_ERR_SUCCESS                          = 0; // no errors 
 	public static final int KKLINX_ERR_NOMEM                            = 1; // out of memory
 	public static final int KKLINX_ERR_PROTOCOL                         = 2; // protocol error
 	public static final int KKLINX_ERR_INVAL                            = 3; // invalid input parameters
 	public static final int KKLINX_ERR_NO_CONN                          = 4; // no connection
 	public static final int KKLINX_ERR_CONN_REFUSED                     = 5; // connection refused
 	public static final int KKLINX_ERR_NOT_FOUND                        = 6; // not found
    public static final int KKLINX_ERR_CONN_LOST                        = 7; // connection lost
    public static final int KKLINX_ERR_TLS                              = 8; // TLS error
    public static final int KKLINX_ERR_PAYLOAD_SIZE                     = 9; // payload size not allowed
    public static final int KKLINX_ERR_NOT_SUPPORTED                    = 10; // not supported
    public static final int KKLINX_ERR_AUTH                             = 11; // authentication failed
    public static final int KKLINX_ERR_ACL_DENIED                       = 12; // ACL denied
    public static final int KKLINX_ERR_UNKNOWN                          = 13; // unknown error
    public static final int KKLINX_ERR_ERRNO                            = 14; // system error
    public static final int KKLINX_ERR_EAI                              = 15; // lookup error
    public static final int KKLINX_ERR_PROXY                            = 16; // proxy error
    public static final int KKLINX_ERR_OUTPUT_CERT                      = 17; // Output CA certificate to file failed
    public static final int KKLINX_ERR_ENCODE_FAILED                    = 18; // encode failed
    public static final int KKLINX_ERR_NO_USER_ID                       = 19; // Encrypted User ID was not set
    public static final int KKLINX_ERR_NO_SERVICE_ID                    = 20; // Service ID doesn't exist
    public static final int KKLINX_ERR_NOT_CONTROLLING_SERVICE          = 21; // Not controlling the service
    public static final int KKLINX_ERR_PARSE_TXT_RECORD_FAILED          = 22; // Parse service txt record failed

    /**
     * Codes run without gaps from -1 to 47. New codes go at the end so existing values keep their
     * meaning.
     */
    public static final int KKLINX_ERR_CURL_GET_DEVICE_ID_FAILED        = 23; // Get device ID response failed
    public static final int KKLINX_ERR_PARSE_DEVICE_ID_FAILED           = 24; // Parse KK Linx server response for device ID failed
    public static final int KKLINX_ERR_SERVICE_REMOVED_FROM_MDNS        = 25; // Service is removed from mDNS
    public static final int KKLINX_ERR_SERVICE_RESOLVE_FAILED           = 26; // Resolve service information failed
    public static final int KKLINX_ERR_SERVICE_GET_ADDRESS_FAILED       = 27; // Get address information for resolved service failed
    public static final int KKLINX_ERR_NO_LOCAL_DEVICE_ID               = 28; // KK Linx is not told local device ID
    public static final int KKLINX_ERR_NO_LOCAL_DEVICE_NAME             = 29; // KK Linx is not told local device name
    public static final int KKLINX_ERR_NOT_IMPLEMENTED                  = 30; // not implemented
    public static final int KKLINX_ERR_SERVICE_NOT_FOUND                = 31; // Service not found
    public static final int KKLINX_ERR_PARSE_USER_ID_FAILED             = 32; // Parse KK Linx server response for user ID failed
    public static final int KKLINX_ERR_SERVICE_MQTT_FAREWELL            = 33; // MQTT farewell message received
    public static final int KKLINX_ERR_SERVICE_IS_APP                   = 34; // Service is an app
    public static final int KKLINX_ERR_INVALID_CERT_FILE                = 35; // Invalid certificate file
    public static final int KKLINX_ERR_ALREADY_BROWSING                 = 36; // Already browsing services

    public static final int KKLINX_ERR_ALREADY_CONNECTED                = 37; // Already connected
    public static final int KKLINX_ERR_NULL_SESSION_ID                  = 38; // Session ID is null
    public static final int KKLINX_ERR_SERVICE_NOT_CONNECTABLE          = 39; // Service is not connectable
    public static final int KKLINX_ERR_SERVICE_MQTT_DISCONNECTED       = 40; // MQTT connection with service is disconnected
    public static final int KKLINX_ERR_FETCH_SERVICE_AUTH_URL_FAILED    = 41; // Fetch service authentication URL failed
    public static final int KKLINX_ERR_GET_AUTH_RESPONSE_FAILED         = 42; // Get authentication response failed
    public static final int KKLINX_ERR_WAIT_UNTIL_SERVICE_AUTH_TIMEOUT  = 43; // Wait until service authenticated timeout
    public static final int KKLINX_ERR_PLAY_QUEUE_LIMIT_EXCEEDED        = 44; // Play queue size exceeds limit
    public static final int KKLINX_ERR_SERVICE_IS_INACTIVE              = 45; // Service is inactive
    public static final int KKLINX_ERR_INVALID_SERVICE_PLAY_STATE       = 46; // Invalid service play state
    public static final int KKLINX_ERR_NULL_OR_EMPTY_SONG_ARRAY         = 47; // Empty or non-existent song array

    /**
     * Blocks instantiation; only the static constants are meant to be used.
     */
    private KKLinxError() {}
}
