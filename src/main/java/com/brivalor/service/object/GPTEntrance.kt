/*
 * Immutable texts for an entrance prompt: title, message and button label.
 */
package com.brivalor.service.`object`

data class GPTEntrance(val title: String, val message: String, val button: String)
