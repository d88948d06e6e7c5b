/*
 * An empty final class with no members, holding no code or state.
 */
package com.brivalor.api.implementation.tellus;

public final class TellUsHelper {
}
