package com.brivalor.service.controller;

/**
 * Final class with no members, so it holds no state or behavior.
 */
public final class ControllerUtils {
}
