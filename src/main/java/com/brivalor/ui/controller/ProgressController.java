package com.brivalor.ui.controller;

/**
 * Held by the password screens while a request is in progress; they only create it.
 */
public class ProgressController {
}
