/*
 * Uploads a batch of TrackProgress entries as one encrypted, checksummed text body and, on
 * success, returns the timeMillis of the last entry. startWithUser must run first, because it
 * stamps startTime, which feeds checksum, postData, sid2 and sidHash. addParams encrypts postData
 * and sends it Base64-encoded under "tdls", and addExtraParams adds sid2. parseEntity checks the
 * status code, then compares MD5(sid2) with the returned checksum. Each of these getters rebuilds
 * buildDataString from the current list, so the list must stay unchanged between sending and
 * parsing or the hash check fails.
 */
package com.brivalor.api.implementation.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.crypto.Base64Utils
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.TrackProgress
import com.brivalor.service.util.DeviceInfo2

class MeteringApi(private val meteringDataList: ArrayList<TrackProgress> = arrayListOf()) : ApiRequest<MeteringApi, Long>() {
    companion object {
        const val CODE_INVALID_INPUT = -1
        const val CODE_INVALID_IP = -2
        const val CODE_INVALID_SID = -3
        const val CODE_UNKNOWN_ERROR = -4
        const val CODE_EVENT_NOT_FOUND = -5

        // salt appended to the checksum input
        private const val CHECKSUM_SALT = "<checksum-salt>"
    }

    /**
     * Stays 0 until startWithUser sets it, and parseEntity later rehashes with the same value.
     */
    private var startTime: Long = 0
    /**
     * Recomputed on every access as MD5 of "startTime&data&salt".
     */
    private val checksum: String
        get() = CryptoUtils.md5Hash(startTime.toString() + "&" + buildDataString() + "&" + CHECKSUM_SALT)

    /**
     * Body layout: "checksum&startTime&data", with data being the multi-line string from
     * buildDataString.
     */
    private val postData: String
        get() = checksum + "&" + startTime + "&" + buildDataString()

    /**
     * Takes the six characters at indices 10 to 15 of MD5(postData). The local val shadows the
     * property but reads it first.
     */
    private val sid2: String
        get() {
            val postData = CryptoUtils.md5Hash(postData)
            return postData.substring(10, 16)
        }

    /**
     * The value the reply's checksum field must equal for the upload to count as successful.
     */
    private val sidHash: String
        get() = CryptoUtils.md5Hash(sid2)

    /**
     * Writes one line per entry with eight comma-separated fields: trackId, timeMillis,
     * playedTime, playStatus, deviceInfo, deviceCode, trackLength and privateKeyValue, each line
     * ending in "\n". An empty list gives "".
     */
    fun buildDataString(): String {
        // deviceCode and deviceInfo come from the same call, so both columns carry the same text.
        val deviceCode = DeviceInfo2.getDeviceInfo()
        val deviceInfo = DeviceInfo2.getDeviceInfo()
        val dataBuilder = StringBuilder()

        for (data in meteringDataList) {
            dataBuilder.append(data.trackId).append(",").append(data.timeMillis).append(",").append(data.playedTime).append(",").append(data.playStatus).append(",")
                    .append(deviceInfo).append(",").append(deviceCode).append(",").append(data.trackLength).append(",").append(privateKeyValue).append("\n")
        }

        // Logs on every call, which also happens on each access to checksum, postData and sid2.
        KKDebug.error("sending " + meteringDataList.size + " metering data")
        return dataBuilder.toString()
    }

    override fun getRequestPath(): String {
        return requestUrl + "/metering_raw.php"
    }

    override fun getEncryptionMode(): Int {
        return 1
    }

    @Throws(ApiRequest.ApiException::class)
    override fun parseEntity(gson: Gson?, json: String?): Long {
        val resultEntity = gson?.fromJson(json, ResultEntity::class.java) as ResultEntity

        // Status -3, -2 and -1 map to their own codes, and any other value except 1 maps to
        // CODE_EVENT_NOT_FOUND: for example status 0 gives -5.
        if (resultEntity.status == -3) {
            throw ApiRequest.ApiException(CODE_INVALID_SID, "")
        }

        if (resultEntity.status == -2) {
            throw ApiRequest.ApiException(CODE_INVALID_IP, "")
        }

        if (resultEntity.status == -1) {
            throw ApiRequest.ApiException(CODE_INVALID_INPUT, "")
        }

        if (resultEntity.status != 1) {
            throw ApiRequest.ApiException(CODE_EVENT_NOT_FOUND, "")
        }

        // A checksum mismatch throws CODE_UNKNOWN_ERROR. Otherwise the result is the last entry's
        // timeMillis, or 0 for an empty list.
        if (sidHash != resultEntity.checksum) {
            throw ApiRequest.ApiException(CODE_UNKNOWN_ERROR, "")
        }

        // success

        return meteringDataList.lastOrNull()?.timeMillis ?: 0
    }

    override fun startWithUser(user: Any?): MeteringApi {
        // should not send 0 data
        if (meteringDataList.isEmpty()) {
            // With no entries, success is reported with 0 and no request is started.
            notifySuccess(0L)
            return this
        }

        // Set before the base request starts, so that the body and sid2 built during the request
        // use this time.
        startTime = System.currentTimeMillis()
        return super.startWithUser(user)
    }

    override fun getDomainType(): String {
        return "tdls"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        paramMap["sid2"] = sid2
    }

    /**
     * postData is read once into a local, encrypted with the cipher from Crypto, and
     * Base64-encoded.
     */
    override fun addParams(parameterMap: MutableMap<String, String>) {
        val postData = postData
        val cipher = Crypto.getCipher()
        val encryptPostData = cipher.doFinal(postData.toByteArray())
        val encryptPostDataBase64 = Base64Utils.encodeToString(encryptPostData)
        parameterMap["tdls"] = encryptPostDataBase64
    }

    override fun getApiVersion(): Int {
        return 1
    }

    private data class ResultEntity(@SerializedName("status") var status: Int,
                                    @SerializedName("checksum") var checksum: String)
}
