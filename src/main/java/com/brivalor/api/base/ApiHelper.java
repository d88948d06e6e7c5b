/*
 * Declares an empty final class with no members.
 */
package com.brivalor.api.base;

public final class ApiHelper {
}
