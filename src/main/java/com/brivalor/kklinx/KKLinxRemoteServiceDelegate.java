package com.brivalor.kklinx;

/**
 * Provide other feedbacks of the service to the delegate.
 */
public interface KKLinxRemoteServiceDelegate {

    /**
     * Called after calling KKLinxRemoteService::authServiceWithSessionID() method
     * to notify the result of the authentication.
     *
     * @param remoteService
     *            The service the result applies to
     * @param isAuthenticated
     *            Whether the service has been authenticated
     * @param ipcError
     *            The result code of the reply
     */
    void linxRemoteServiceDidAuthenticatedWithSessionID(KKLinxRemoteService remoteService, boolean isAuthenticated, int ipcError);

    /**
     * Notify the delegate that the service lost its authentication.
     *
     * @param remoteService To whom it applies
     */
    void linxRemoteServiceDidLoseAuthentication(KKLinxRemoteService remoteService);

}
