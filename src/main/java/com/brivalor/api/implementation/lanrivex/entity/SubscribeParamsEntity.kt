/*
 * Type and id pair nested as subscribe_params in both upcoming entities.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName

data class SubscribeParamsEntity(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: Long
)
