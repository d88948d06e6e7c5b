/*
 * Sends edits to the current user's profile at /v1/me and returns the updated profile. Callers
 * chain withName, withDescription and withColor, and may also call setPhoto. addParams sends only
 * the values that differ from the user info held by the PlaybackController. A photo, if set,
 * becomes the raw body of a multipart request of type avatar. The response is parsed as
 * UserDataResponse and wrapped in ProfileInfo.
 */
package com.brivalor.api.implementation.follow

import android.net.Uri
import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.LanriVexRequest
import com.brivalor.api.implementation.lanrivex.entity.UserDataResponse
import com.brivalor.kt.extensions.toJpegBytes
import com.brivalor.lanrivex.model.`object`.ProfileInfo
import com.brivalor.service.controller.PlaybackController
import com.brivalor.ui.util.ColorHelper

class EditProfileApi(private val profileController: PlaybackController) :
    LanriVexRequest<EditProfileApi, ProfileInfo>() {

    private var name: String? = null
    private var description: String? = null
    private var color: Int? = null
    private var photoBytes: ByteArray? = null

    fun withName(name: String): EditProfileApi {
        this.name = name
        return this
    }

    fun withDescription(description: String): EditProfileApi {
        this.description = description
        return this
    }

    /**
     * Passing null clears a color set earlier, so addParams then sends no color at all.
     */
    fun withColor(color: Int?): EditProfileApi {
        this.color = color
        return this
    }

    /**
     * This returns nothing and so cannot be chained. The image is converted to JPEG bytes right
     * away, and getRawBody sends those bytes in place of the superclass body. Without a photo, the
     * superclass body goes out unchanged.
     */
    fun setPhoto(photoUri: Uri) {
        this.photoBytes = photoUri.toJpegBytes(2097152, false)
    }

    override fun getHttpMethod(): Int {
        return 1
    }

    override fun getRequestPath(): String {
        return "${getRequestUrl()}/v1/me"
    }

    override fun parseEntity(gson: Gson, result: String): ProfileInfo {
        val response = gson.fromJson(result, UserDataResponse::class.java)
        return ProfileInfo(response.data)
    }

    override fun getContentType(): String {
        return "multipart/form-data; boundary=---BOUNDARY"
    }

    override fun getRawBody(): ByteArray {
        return photoBytes ?: super.getRawBody()
    }

    override fun getRequestType(): String {
        return "avatar"
    }

    // Only sends the fields that differ from the current profile
    override fun addParams(parameterMap: MutableMap<String, String>) {
        // Fields are compared with playItem.userInfo. A field left null is never sent, and a value
        // equal to the current one is omitted, so an unchanged edit sends no params.
        profileController.playItem.userInfo.apply {
            this@EditProfileApi.name?.let { newName ->
                if (newName != this.nickname) {
                    parameterMap["name"] = newName
                }
            }
            this@EditProfileApi.description?.let { newDescription ->
                if (newDescription != this.intro) {
                    parameterMap["description"] = newDescription
                }
            }
            this@EditProfileApi.color?.let { newColor ->
                if (newColor != this.themeColor) {
                    // The color is compared as an Int against themeColor but sent as the string
                    // that ColorHelper.formatHexColor returns.
                    parameterMap["color"] = ColorHelper.formatHexColor(newColor)
                }
            }
        }
    }

    companion object {
        private const val TAG = "EditProfileApi"
    }
}
