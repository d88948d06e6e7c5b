/*
 * Holds a Gson-parsed result with a numeric status and errmsg, sid_status and its message,
 * relogin_status, a song id and version, and a list of named URIs. The private fields are read and
 * replaced through matching get and set Value methods, so an instance can change after it is
 * parsed.
 */
package api.entity

import com.google.gson.annotations.SerializedName

data class TicketResultEntity(

    @SerializedName("status")
    private var status: Int = 0,

    @SerializedName("errmsg")
    private var errorMsg: String? = "",

    @SerializedName("sid_status")
    private var sidStatus: Int = 0,

    @SerializedName("sid_status_msg")
    private var sidStatusMsg: String? = "",

    @SerializedName("relogin_status")
    private var reloginStatus: Int = 0,

    @SerializedName("song_id")
    private var songId: String,

    @SerializedName("song_version")
    private var songVersion: Int = 0,

    @SerializedName("uris")
    private var urlList: List<UrlListEntity>?

) {

    /**
     * Nullable because both the setter and the JSON can supply null for errmsg.
     */
    fun getErrorMsgValue(): String? {
        return errorMsg
    }

    fun getReloginStatusValue(): Int {
        return reloginStatus
    }

    fun getSidStatusValue(): Int {
        return sidStatus
    }

    fun getSidStatusMsgValue(): String? {
        return sidStatusMsg
    }

    fun getSongIdValue(): String {
        return songId
    }

    fun getSongVersionValue(): Int {
        return songVersion
    }

    fun getStatusValue(): Int {
        return status
    }

    /**
     * Null when uris is absent or null in the JSON. Each entry pairs a name with a url.
     */
    fun getUrlListValue(): List<UrlListEntity>? {
        return urlList
    }

    /**
     * Data class equality and hashCode include these constructor properties, so calling a setter
     * on an instance kept in a hash-based collection changes its hash.
     */
    fun setErrorMsgValue(errorMsg: String?) {
        this.errorMsg = errorMsg
    }

    fun setReloginStatusValue(reloginStatus: Int) {
        this.reloginStatus = reloginStatus
    }

    fun setSidStatusValue(sidStatus: Int) {
        this.sidStatus = sidStatus
    }

    fun setSidStatusMsgValue(sidStatusMsg: String?) {
        this.sidStatusMsg = sidStatusMsg
    }

    fun setSongIdValue(songId: String) {
        this.songId = songId
    }

    fun setSongVersionValue(songVersion: Int) {
        this.songVersion = songVersion
    }

    fun setStatusValue(status: Int) {
        this.status = status
    }

    fun setUrlListValue(urlList: List<UrlListEntity>?) {
        this.urlList = urlList
    }

    data class UrlListEntity(

        @SerializedName("name")
        var name: String,

        @SerializedName("url")
        var url: String

    ) {

        fun getNameValue(): String {
            return name
        }

        fun getUrlValue(): String {
            return url
        }
    }

}
