package com.lanretix.android.ast.ASTaCore.internal;

import android.app.PendingIntent;

import com.lanretix.android.ast.ASTaCore.aSTCore;
import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

import org.json.JSONObject;

/**
 * The au ID web API. Each request method sends one request; with a callback it first reports the
 * check code to onChecked and then the result to onSuccess, and without one it returns the result.
 * A failure the server reports is thrown as an ErrorResponseException.
 */
abstract class aSTWebAPI {

    interface ProcessCallback<T> {
        /** Returns whether the request may go on; code 0 passes the check. */
        boolean onChecked(int code);

        void onSuccess(T result);
    }

    interface AuTokenOneTimeAuthListenerAPI {
        void done(aSTCoreResult result);
    }

    interface AuIDTokenOneTimeAuthListenerAPI {
        void done(aSTCoreResult result);
    }

    interface AuIDTokenReissueListenerAPI {
        void done(aSTCoreResult result);
    }

    interface JudgeAuNetworkCallback {
        void onResult(aSTCoreResult result, String reason);
    }

    static class Result {
        String ver;
    }

    static class StringResult {
        String output;
    }

    static class CpAuthTokenResult {
        String token;
        String secret;
        boolean useCacheData;
    }

    static class CaptchaResult {
        String id;
        String url;
        int width;
        int height;
    }

    static class BarcodeResult {
        String width;
        String height;
        String base64Img;
    }

    static class InvitationResult {
        String type;
        String hash;
    }

    static class ErrorResponseException extends RuntimeException {
        private final int errorCode;
        /** The server's error body. */
        final JSONObject response;

        ErrorResponseException(int errorCode, JSONObject response) {
            this.errorCode = errorCode;
            this.response = response;
        }

        int getErrorCode() {
            return errorCode;
        }
    }

    /*
     * The one-time authentication and network checks below go to the au ID servers, whose
     * addresses are not part of this build, so none of them succeeds.
     */

    static void auTokenOneTimeAuthAPI(aSTHttpsClient client, String ref, AuTokenOneTimeAuthListenerAPI listener) {
        listener.done(aSTCoreResult.INTERNAL_ERROR);
    }

    static void auIDOneClickLoginAPI(aSTHttpsClient client, String ref, int procType, AuIDTokenOneTimeAuthListenerAPI listener) {
        listener.done(aSTCoreResult.INTERNAL_ERROR);
    }

    static void auIDToken_resolverAPI(aSTHttpsClient client, String ref, AuIDTokenReissueListenerAPI listener) {
        listener.done(aSTCoreResult.INTERNAL_ERROR);
    }

    /** Without the au network check the connection never counts as an au mobile network. */
    static void judgeAuNetwork(aSTHttpsClient client, JudgeAuNetworkCallback callback) {
        callback.onResult(aSTCoreResult.MOBILE_NETWORK_NOT_FOUND, null);
    }

    abstract StringResult auIDLogin(aSTHttpsClient client, String auID, String authToken, String referenceNo, String captchaID, int otpType, ProcessCallback<StringResult> callback);

    abstract Result auIDTokenOneTimeAuth(aSTHttpsClient client, String oneTimeToken, String referenceNo, String captchaID, int otpType, ProcessCallback<Result> callback);

    abstract Result auIDTokenReissue(aSTHttpsClient client, String auID, String aliasOneTimeToken, String aliasReferenceNo, ProcessCallback<Result> callback);

    abstract Result auTokenOneTimeAuth(aSTHttpsClient client, String oneTimeToken, String referenceNo, String aliasOneTimeToken, String aliasReferenceNo, ProcessCallback<Result> callback);

    abstract Result authCsPw(aSTHttpsClient client, String otp, String authToken, ProcessCallback<Result> callback);

    abstract Result authCsPwByNetwork(aSTHttpsClient client, String otp, ProcessCallback<Result> callback);

    abstract StringResult checkIdExist(aSTHttpsClient client, String auID, ProcessCallback<StringResult> callback);

    abstract Result custEmailDeliveryConfirmAndChangeAliasId(aSTHttpsClient client, String referenceNo, ProcessCallback<Result> callback);

    abstract Result custEmailSendReserve(aSTHttpsClient client, String auID, ProcessCallback<Result> callback);

    abstract Result getAstAuIdTokenFromRemoteSettingTicket(aSTHttpsClient client, ProcessCallback<Result> callback);

    abstract StringResult getAuIDTokenFromAuToken(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    abstract StringResult getAuTokenFromSmsAuthTicket(aSTHttpsClient client, String authTicket, String authCode, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<StringResult> callback);

    abstract BarcodeResult getBarcodeImg(aSTHttpsClient client, ProcessCallback<BarcodeResult> callback);

    abstract CpAuthTokenResult getCPAuOneToken(aSTHttpsClient client, boolean isCPRegister, String accountId, String authToken, ProcessCallback<CpAuthTokenResult> callback);

    abstract Result getMdnByIP(aSTHttpsClient client, ProcessCallback<Result> callback);

    abstract StringResult getRemoteSettingTicket(aSTHttpsClient client, String auID, ProcessCallback<StringResult> callback);

    abstract Result getRulesAcptStat(aSTHttpsClient client, String auToken, boolean isBonding, ProcessCallback<Result> callback);

    abstract Result getSmsAuthTicket(aSTHttpsClient client, String auToken, String auID, String otp, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<Result> callback);

    abstract Result getSmsAuthTicketNoCMail(aSTHttpsClient client, String auID, ProcessCallback<Result> callback);

    abstract StringResult getSmsAuthTicketNoCMailNoSMS(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    abstract StringResult getTFAAuthUrl(aSTHttpsClient client, String auID, boolean isBonding, ProcessCallback<StringResult> callback);

    abstract StringResult getUserMDN(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    abstract StringResult getiAliasAuID(aSTHttpsClient client, aSTCore.auIDAttributeInfo authAttrInfo, boolean isIDConnectLite, ProcessCallback<StringResult> callback);

    abstract Result getiAstAuOneTokenOIDC(aSTHttpsClient client, String oneTimeToken, String referenceToken, String aliasName, String deliveryType, ProcessCallback<Result> callback);

    abstract CaptchaResult getiCaptchaIDImgUrl(aSTHttpsClient client, int imageSize, ProcessCallback<CaptchaResult> callback);

    abstract StringResult judgeAuNetwork(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    abstract Result linkIdToCntrct(aSTHttpsClient client, boolean isIDOpen, ProcessCallback<Result> callback);

    abstract Result registerAuIDAttrib(aSTHttpsClient client, aSTCore.auIDSecretInfo authSecretInfo, ProcessCallback<Result> callback);

    abstract Result registerAuIDFromAuToken(aSTHttpsClient client, String auToken, String auID, ProcessCallback<Result> callback);

    abstract Result sendSms(aSTHttpsClient client, String phoneNumber, ProcessCallback<Result> callback);

    abstract Result sendSmsAuthTicket(String phoneNumber, PendingIntent sentIntent, PendingIntent deliveriedIntent, ProcessCallback<Result> callback);

    abstract Result updateCsPwd(aSTHttpsClient client, String authToken, boolean isIDPMigration, ProcessCallback<Result> callback);

    abstract Result userLoginByNetwork(aSTHttpsClient client, String auToken, boolean includePendingKDDI, ProcessCallback<Result> callback);

    abstract StringResult wowGetIdAttribute(aSTHttpsClient client, boolean isIDConnectLite, ProcessCallback<StringResult> callback);

    abstract Result wowIdAuthResult(aSTHttpsClient client, String auToken, String key, String reissueAuToken, ProcessCallback<Result> callback);

    abstract InvitationResult wowIdEmailAuthentication(aSTHttpsClient client, int proceedType, String auToken, String reissueAuToken, String mailAddress, ProcessCallback<InvitationResult> callback);

    abstract Result wowSetIdAttribute(aSTHttpsClient client, int idType, int genderType, String birthDay, String auToken, boolean isFLGUser, ProcessCallback<Result> callback);
}
