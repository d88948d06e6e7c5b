/*
 * Holds a Gson-parsed response made of an ApiErrorBody status and a list of id and encrypt_id
 * pairs, with data read only through getter methods.
 */
package api.entity

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class EncryptApiEntity(

    @SerializedName("status")
    var status: ApiErrorBody? = null,

    @SerializedName("data")
    private val data: List<DataEntity>? = null
) {

    /**
     * Returns null when the JSON has no data key, so callers must handle null as well as an empty
     * list.
     */
    fun getDataEntries(): List<DataEntity>? {
        return data
    }

    fun getStatusValue(): ApiErrorBody? {
        return status
    }

    data class DataEntity(
        @SerializedName("id")
        var id: Long,

        @SerializedName("encrypt_id")
        private val encryptedId: String
    ) {
        fun getEncryptedIdValue(): String {
            return encryptedId
        }

        fun getIdValue(): Long {
            return id
        }
    }
}
