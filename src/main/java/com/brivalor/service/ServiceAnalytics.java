/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.brivalor.service;

public final class ServiceAnalytics {
}
