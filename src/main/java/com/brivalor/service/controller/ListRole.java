/*
 * Enumerates five list roles; the enum declares no fields or behavior.
 */
package com.brivalor.service.controller;

public enum ListRole {

	MSNO,

	TRACK,

	OWNER,

	CREATOR,

	TOPUSER
}
