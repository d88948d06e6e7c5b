/*
 * Declares a fixed set of remote service constants with no fields or behavior. Ordinals follow
 * declaration order, so inserting or reordering constants shifts them.
 */
package com.brivalor.repository.remote.util;

public enum ApiService {
    LOGIN,
    DS,
    PS,
    TDLS,
    CPL,
    BS,
    WS,
    IMG,
    IO,
    MEMBER,
    CS,
    SSL,
    ANALYTICS,
    LANRIVEX,
    ACCOUNT,
    QRCODE,
    SPONSOR,
    PODCAST,
    BADGE,
    KKID,
    ID_BROKER,
    TICKET,
    YOURS,
    RECOMMEND,
    ADS,
    LOGGER,
    GPT_PLAYLIST,
    OPEN_API,
    DS_PLAYLIST,
    DS_RECOMMENDED,
    DS_COMMON_OPTIONS,
    KFC,
    KFC_WEB
}
