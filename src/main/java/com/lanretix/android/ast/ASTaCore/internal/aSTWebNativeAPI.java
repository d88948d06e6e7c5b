/*
 * Routes each web API operation declared by aSTWebAPI into native code. Every override forwards
 * its arguments, unchanged and in the same order, to a private native counterpart and returns that
 * counterpart's result object as it is. Any request work and any use of the callback therefore
 * happen on the native side. The class keeps no fields of its own, so state reaches native code
 * only through the aSTHttpsClient, the argument objects and the ProcessCallback given on each
 * call. The shared library that implements the native methods must be loaded in the process before
 * the first call.
 */
package com.lanretix.android.ast.ASTaCore.internal;

import android.app.PendingIntent;

import com.lanretix.android.ast.ASTaCore.aSTCore;

/**
 * The class is package-private, so only code in this package can name it. Each override replaces
 * the aSTWebAPI method with the same signature, so a call made on an aSTWebAPI reference that
 * points at this object lands here. The overrides carry no access modifier, so the matching
 * aSTWebAPI methods must be package-private too, because Java forbids an override from narrowing
 * access.
 */
class aSTWebNativeAPI extends aSTWebAPI {
    @Override
    StringResult auIDLogin(final aSTHttpsClient client, final String auID, final String authToken, final String referenceNo, final String captchaID, final int otpType, final ProcessCallback<StringResult> callback) {
        // Arguments cross JNI by position only. The native declaration's own parameter names play
        // no part in binding, so what native code receives in each slot is decided by the argument
        // order written in this call.
        return auIDLoginNative(client, auID, authToken, referenceNo, captchaID, otpType, callback);
    }

    @Override
    Result auIDTokenOneTimeAuth(
            final aSTHttpsClient client,
            final String oneTimeToken,
            final String referenceNo,
            final String captchaID,
            final int otpType,
            final ProcessCallback<Result> callback) {
        // No argument is checked here. A null String or a null callback reaches native code as a
        // null reference, and handling it is left entirely to the native implementation. The
        // primitive otpType cannot be null and is passed by value as a jint.
        return auIDTokenOneTimeAuthNative(client, oneTimeToken, referenceNo, captchaID, otpType, callback);
    }

    @Override
    Result auIDTokenReissue(
            final aSTHttpsClient client,
            final String auID,
            final String aliasOneTimeToken,
            final String aliasReferenceNo,
            final ProcessCallback<Result> callback) {
        // The returned Result comes straight from native code. Whatever the native side hands
        // back, including null, reaches the caller with no wrapping or check in Java.
        return auIDTokenReissueNative(client, auID, aliasOneTimeToken, aliasReferenceNo, callback);
    }

    @Override
    Result auTokenOneTimeAuth(
            final aSTHttpsClient client,
            final String oneTimeToken,
            final String referenceNo,
            final String aliasOneTimeToken,
            final String aliasReferenceNo,
            final ProcessCallback<Result> callback) {
        // The four token strings go to native code in the order oneTimeToken, referenceNo,
        // aliasOneTimeToken, aliasReferenceNo. That order, not the names, is what the native
        // method sees.
        return auTokenOneTimeAuthNative(client, oneTimeToken, referenceNo, aliasOneTimeToken, aliasReferenceNo, callback);
    }

    @Override
    Result authCsPw(aSTHttpsClient client, String otp, String authToken, ProcessCallback<Result> callback) {
        // Unlike some forwarders above, these parameters are not final. That modifier only affects
        // this Java body and changes nothing about what the native call receives.
        return authCsPwNative(client, otp, authToken, callback);
    }

    @Override
    Result authCsPwByNetwork(aSTHttpsClient client, String otp, ProcessCallback<Result> callback) {
        return authCsPwByNetworkNative(client, otp, callback);
    }

    @Override
    StringResult checkIdExist(aSTHttpsClient client, String auID, ProcessCallback<StringResult> callback) {
        return checkIdExistNative(client, auID, callback);
    }

    @Override
    Result custEmailDeliveryConfirmAndChangeAliasId(aSTHttpsClient client, String referenceNo, ProcessCallback<Result> callback) {
        return custEmailDeliveryConfirmAndChangeAliasIdNative(client, referenceNo, callback);
    }

    @Override
    Result custEmailSendReserve(aSTHttpsClient client, String auID, ProcessCallback<Result> callback) {
        return custEmailSendReserveNative(client, auID, callback);
    }

    @Override
    Result getAstAuIdTokenFromRemoteSettingTicket(aSTHttpsClient client, ProcessCallback<Result> callback) {
        return getAstAuIdTokenFromRemoteSettingTicketNative(client, callback);
    }

    @Override
    StringResult getAuIDTokenFromAuToken(aSTHttpsClient client, ProcessCallback<StringResult> callback) {
        return getAuIDTokenFromAuTokenNative(client, callback);
    }

    @Override
    StringResult getAuTokenFromSmsAuthTicket(aSTHttpsClient client, String authTicket, String authCode, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<StringResult> callback) {
        return getAuTokenFromSmsAuthTicketNative(client, authTicket, authCode, cmailOnlyUpdated, isBonding, callback);
    }

    @Override
    BarcodeResult getBarcodeImg(aSTHttpsClient client, ProcessCallback<BarcodeResult> callback) {
        // This forwarder returns a BarcodeResult rather than a plain Result. The object built by
        // native code must be a BarcodeResult or a subclass of it for the caller's use of the
        // returned value to be type-correct, and the Java compiler cannot check that.
        return getBarcodeImgNative(client, callback);
    }

    @Override
    CpAuthTokenResult getCPAuOneToken(aSTHttpsClient client, boolean isCPRegister, String accountId, String authToken, ProcessCallback<CpAuthTokenResult> callback) {
        // The boolean isCPRegister reaches native code as a jboolean, followed by the accountId
        // and authToken strings in that order.
        return getCPAuOneTokenNative(client, isCPRegister, accountId, authToken, callback);
    }

    @Override
    Result getMdnByIP(aSTHttpsClient client, ProcessCallback<Result> callback) {
        return getMdnByIPNative(client, callback);
    }

    @Override
    StringResult getRemoteSettingTicket(aSTHttpsClient client, String auID, ProcessCallback<StringResult> callback) {
        return getRemoteSettingTicketNative(client, auID, callback);
    }

    @Override
    Result getRulesAcptStat(aSTHttpsClient client, String auToken, boolean isBonding, ProcessCallback<Result> callback) {
        return getRulesAcptStatNative(client, auToken, isBonding, callback);
    }

    @Override
    Result getSmsAuthTicket(aSTHttpsClient client, String auToken, String auID, String otp, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<Result> callback) {
        return getSmsAuthTicketNative(client, auToken, auID, otp, cmailOnlyUpdated, isBonding, callback);
    }

    @Override
    Result getSmsAuthTicketNoCMail(aSTHttpsClient client, String auID, ProcessCallback<Result> callback) {
        return getSmsAuthTicketNoCMailNative(client, auID, callback);
    }

    @Override
    StringResult getSmsAuthTicketNoCMailNoSMS(aSTHttpsClient client, ProcessCallback<StringResult> callback) {
        return getSmsAuthTicketNoCMailNoSMSNative(client, callback);
    }

    @Override
    StringResult getTFAAuthUrl(aSTHttpsClient client, String auID, boolean isBonding, ProcessCallback<StringResult> callback) {
        return getTFAAuthUrlNative(client, auID, isBonding, callback);
    }

    @Override
    StringResult getUserMDN(aSTHttpsClient client, ProcessCallback<StringResult> callback) {
        return getUserMDNNative(client, callback);
    }

    @Override
    StringResult getiAliasAuID(aSTHttpsClient client, aSTCore.auIDAttributeInfo authAttrInfo, boolean isIDConnectLite, ProcessCallback<StringResult> callback) {
        // authAttrInfo is a nested aSTCore type passed as an object reference. If native code
        // looks up its fields or methods by name through JNI, the Java compiler does not check
        // those lookups, so renaming members of aSTCore.auIDAttributeInfo would fail only at run
        // time.
        return getiAliasAuIDNative(client, authAttrInfo, isIDConnectLite, callback);
    }

    @Override
    Result getiAstAuOneTokenOIDC(
            aSTHttpsClient client,
            String oneTimeToken,
            String referenceToken,
            String aliasName,
            String deliveryType,
            ProcessCallback<Result> callback) {
        return getiAstAuOneTokenOIDCNative(client, oneTimeToken, referenceToken, aliasName, deliveryType, callback);
    }

    @Override
    CaptchaResult getiCaptchaIDImgUrl(aSTHttpsClient client, int imageSize, ProcessCallback<CaptchaResult> callback) {
        // No range check is made on imageSize here. Zero, negative or very large values are passed
        // to native code exactly as given.
        return getiCaptchaIDImgUrlNative(client, imageSize, callback);
    }

    @Override
    StringResult judgeAuNetwork(aSTHttpsClient client, ProcessCallback<StringResult> callback) {
        return judgeAuNetworkNative(client, callback);
    }

    @Override
    Result linkIdToCntrct(aSTHttpsClient client, boolean isIDOpen, ProcessCallback<Result> callback) {
        return linkIdToCntrctNative(client, isIDOpen, callback);
    }

    @Override
    Result registerAuIDAttrib(aSTHttpsClient client, aSTCore.auIDSecretInfo authSecretInfo, ProcessCallback<Result> callback) {
        // authSecretInfo is passed by reference, like the attribute object in getiAliasAuID.
        // Native code receives the same instance the caller holds, not a copy made in Java.
        return registerAuIDAttribNative(client, authSecretInfo, callback);
    }

    @Override
    Result registerAuIDFromAuToken(aSTHttpsClient client, String auToken, String auID, ProcessCallback<Result> callback) {
        return registerAuIDFromAuTokenNative(client, auToken, auID, callback);
    }

    @Override
    Result sendSms(aSTHttpsClient client, String phoneNumber, ProcessCallback<Result> callback) {
        return sendSmsNative(client, phoneNumber, callback);
    }

    @Override
    Result sendSmsAuthTicket(String phoneNumber, PendingIntent sentIntent, PendingIntent deliveriedIntent, ProcessCallback<Result> callback) {
        // This is the only forwarder with no aSTHttpsClient. The phone number and both
        // PendingIntent objects go to native code as references, and a null for either intent is
        // not rejected on the Java side.
        return sendSmsAuthTicketNative(phoneNumber, sentIntent, deliveriedIntent, callback);
    }

    @Override
    Result updateCsPwd(aSTHttpsClient client, String authToken, boolean isIDPMigration, ProcessCallback<Result> callback) {
        return updateCsPwdNative(client, authToken, isIDPMigration, callback);
    }

    @Override
    Result userLoginByNetwork(aSTHttpsClient client, String auToken, boolean includePendingKDDI, ProcessCallback<Result> callback) {
        // includePendingKDDI reaches native code as the second-to-last argument, after the auToken
        // string.
        return userLoginByNetworkNative(client, auToken, includePendingKDDI, callback);
    }

    @Override
    StringResult wowGetIdAttribute(aSTHttpsClient client, boolean isIDConnectLite, ProcessCallback<StringResult> callback) {
        return wowGetIdAttributeNative(client, isIDConnectLite, callback);
    }

    @Override
    Result wowIdAuthResult(aSTHttpsClient client, String auToken, String key, String reissueAuToken, ProcessCallback<Result> callback) {
        return wowIdAuthResultNative(client, auToken, key, reissueAuToken, callback);
    }

    @Override
    InvitationResult wowIdEmailAuthentication(aSTHttpsClient client, int proceedType, String auToken, String reissueAuToken, String mailAddress, ProcessCallback<InvitationResult> callback) {
        return wowIdEmailAuthenticationNative(client, proceedType, auToken, reissueAuToken, mailAddress, callback);
    }

    @Override
    Result wowSetIdAttribute(aSTHttpsClient client, int idType, int genderType, String birthDay, String auToken, boolean isFLGUser, ProcessCallback<Result> callback) {
        // The two ints, the birthDay string, auToken and the boolean flag are forwarded in
        // declared order. birthDay is passed as a raw String with no format check in Java, so any
        // validation of it happens natively if at all.
        return wowSetIdAttributeNative(client, idType, genderType, birthDay, auToken, isFLGUser, callback);
    }

    /**
     * Each private native method has no Java body and is resolved in a loaded shared library.
     * Calling one before that library is in the process throws UnsatisfiedLinkError. Being
     * private, these methods are reached only through the overrides above and cannot be overridden
     * by a subclass.
     */
    private native
    StringResult auIDLoginNative(aSTHttpsClient client, String token, String referenceNo, String authToken, String captchaID, int otpType, ProcessCallback<StringResult> callback);

    /**
     * Under standard JNI naming, each native symbol is built from the package, this class name and
     * the method name. Renaming or moving any of those breaks the link at the first call unless
     * the library binds the methods explicitly with RegisterNatives.
     */
    private native
    Result auIDTokenOneTimeAuthNative(aSTHttpsClient client, String oneTimeToken, String referenceNo, String captchaID, int otpType, ProcessCallback<Result> callback);

    private native
    Result auIDTokenReissueNative(aSTHttpsClient client, String auID, String aliasOneTimeToken, String aliasReferenceNo, ProcessCallback<Result> callback);

    private native
    Result auTokenOneTimeAuthNative(aSTHttpsClient client, String oneTimeToken, String referenceNo, String aliasOneTimeToken, String aliasReferenceNo, ProcessCallback<Result> callback);

    private native
    Result authCsPwByNetworkNative(aSTHttpsClient client, String cliPhoneBrandType, ProcessCallback<Result> callback);

    private native
    Result authCsPwNative(aSTHttpsClient client, String apiSessionToken, String customerSupportPassword, ProcessCallback<Result> callback);

    private native
    StringResult checkIdExistNative(aSTHttpsClient client, String auID, ProcessCallback<StringResult> callback);

    private native
    Result custEmailDeliveryConfirmAndChangeAliasIdNative(aSTHttpsClient client, String aliasId, ProcessCallback<Result> callback);

    private native
    Result custEmailSendReserveNative(aSTHttpsClient client, String secretKey, ProcessCallback<Result> callback);

    private native
    Result getAstAuIdTokenFromRemoteSettingTicketNative(aSTHttpsClient client, ProcessCallback<Result> callback);

    private native
    StringResult getAuIDTokenFromAuTokenNative(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    private native
    StringResult getAuTokenFromSmsAuthTicketNative(aSTHttpsClient client, String authTicket, String authCode, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<StringResult> callback);

    /**
     * The JNI descriptor for this method takes an aSTHttpsClient and a ProcessCallback and returns
     * a BarcodeResult. Changing the return type here changes that descriptor, and the native side
     * has to change to match.
     */
    private native
    BarcodeResult getBarcodeImgNative(aSTHttpsClient client, ProcessCallback<BarcodeResult> callback);

    private native
    CpAuthTokenResult getCPAuOneTokenNative(aSTHttpsClient client, boolean isCPRegister, String accountId, String authToken, ProcessCallback<CpAuthTokenResult> callback);

    private native
    Result getMdnByIPNative(aSTHttpsClient client, ProcessCallback<Result> callback);

    private native
    StringResult getRemoteSettingTicketNative(aSTHttpsClient client, String savedAuToken, ProcessCallback<StringResult> callback);

    private native
    Result getRulesAcptStatNative(aSTHttpsClient client, String authTicket, boolean isExitHistory, ProcessCallback<Result> callback);

    private native
    Result getSmsAuthTicketNative(aSTHttpsClient client, String auToken, String auID, String otp, boolean cmailOnlyUpdated, boolean isBonding, ProcessCallback<Result> callback);

    private native
    Result getSmsAuthTicketNoCMailNative(aSTHttpsClient client, String authTicket, ProcessCallback<Result> callback);

    private native
    StringResult getSmsAuthTicketNoCMailNoSMSNative(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    private native
    StringResult getTFAAuthUrlNative(aSTHttpsClient client, String auToken, boolean cmailOnlyAtLogin, ProcessCallback<StringResult> callback);

    private native
    StringResult getUserMDNNative(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    private native
    StringResult getiAliasAuIDNative(aSTHttpsClient client, aSTCore.auIDAttributeInfo authAttrInfo, boolean isIDConnectLite, ProcessCallback<StringResult> callback);

    /**
     * Only the parameter types form the JNI descriptor: an aSTHttpsClient, four Strings and a
     * ProcessCallback, returning Result. Neither the names nor the multi-line layout affect it.
     */
    private native
    Result getiAstAuOneTokenOIDCNative(
            aSTHttpsClient client,
            String oidcReferenceToken,
            String deliveryId,
            String aliasName,
            String aliasReferenceNo,
            ProcessCallback<Result> callback);

    private native
    CaptchaResult getiCaptchaIDImgUrlNative(aSTHttpsClient client, int imageSize, ProcessCallback<CaptchaResult> callback);

    private native
    StringResult judgeAuNetworkNative(aSTHttpsClient client, ProcessCallback<StringResult> callback);

    private native
    Result linkIdToCntrctNative(aSTHttpsClient client, boolean shouldUseTap, ProcessCallback<Result> callback);

    private native
    Result registerAuIDAttribNative(aSTHttpsClient client, aSTCore.auIDSecretInfo authSecretInfo, ProcessCallback<Result> callback);

    private native
    Result registerAuIDFromAuTokenNative(aSTHttpsClient client, String auToken, String auID, ProcessCallback<Result> callback);

    /**
     * This is the only native method whose descriptor has no leading aSTHttpsClient. Its first
     * argument is the phone number String, followed by the two PendingIntent references and the
     * callback.
     */
    private native
    Result sendSmsAuthTicketNative(String phoneNumber, PendingIntent sentIntent, PendingIntent deliveriedIntent, ProcessCallback<Result> callback);

    private native
    Result sendSmsNative(aSTHttpsClient client, String phoneNumber, ProcessCallback<Result> callback);

    private native
    Result updateCsPwdNative(aSTHttpsClient client, String authTicket, boolean isIDPMigration, ProcessCallback<Result> callback);

    private native
    Result userLoginByNetworkNative(aSTHttpsClient client, String apiSessionToken, boolean shouldUseKddiCloudId, ProcessCallback<Result> callback);

    private native
    StringResult wowGetIdAttributeNative(aSTHttpsClient client, boolean isIDConnectLite, ProcessCallback<StringResult> callback);

    private native
    Result wowIdAuthResultNative(aSTHttpsClient client, String key, String auToken, String code, ProcessCallback<Result> callback);

    private native
    InvitationResult wowIdEmailAuthenticationNative(aSTHttpsClient client, int idType, String name, String emailAddress, String auToken, ProcessCallback<InvitationResult> callback);

    /**
     * The native method receives two ints, two Strings and a boolean between the client and the
     * callback, in the same order as wowSetIdAttribute passes them.
     */
    private native
    Result wowSetIdAttributeNative(aSTHttpsClient client, int idType, int invitationNum, String auID, String authCode, boolean isIDConnectLite, ProcessCallback<Result> callback);
}
