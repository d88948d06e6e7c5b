/*
 * Gson-mapped artist record with the same cover_url, name, available, id and url keys as the album
 * record; every field defaults to null, so absent keys stay null.
 */
package api.entity

import com.google.gson.annotations.SerializedName

data class Artist(@SerializedName("cover_url")
                        val coverUrl: String? = null,
                        @SerializedName("name")
                        val name: String? = null,
                        @SerializedName("available")
                        val available: Boolean? = null,
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("url")
                        val url: String? = null)
