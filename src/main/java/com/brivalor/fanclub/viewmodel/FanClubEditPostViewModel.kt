package com.brivalor.fanclub.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.repository.remote.api.FanClubApi
import com.brivalor.repository.remote.util.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import v4.ClubMembership
import v4.ClubRole
import java.io.ByteArrayOutputStream

/**
 * A new fan club post: its text, an optional cropped image and, for the club's artist while the
 * club's plan is on, whether only core fans see it. Uploading sends it to the club; leaving with a
 * draft asks first. The club refuses a post with a banned word (a ValidationError of subtype
 * BannedWord).
 */
class FanClubEditPostViewModel(
    private val context: Context,
    private val api: FanClubApi,
) : ViewModel() {

    enum class Error { BannedWord, ApiError }

    private var bitmap: Bitmap? = null
    private var coreFanOnly = false

    private val bitmaps = MutableSharedFlow<Bitmap?>(extraBufferCapacity = 1)
    val bitmapFlow: SharedFlow<Bitmap?> = bitmaps.asSharedFlow()

    private val imagePreview = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val imagePreviewFlow: SharedFlow<Boolean> = imagePreview.asSharedFlow()

    private val convertError = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val convertErrorFlow: SharedFlow<Unit> = convertError.asSharedFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading.asStateFlow()

    private val coreFanOnlyVisible = MutableStateFlow(false)
    val coreFanOnlyFlow: StateFlow<Boolean> = coreFanOnlyVisible.asStateFlow()

    private val imageSource = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val imageSourceFlow: SharedFlow<Unit> = imageSource.asSharedFlow()

    private val exit = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exitFlow: SharedFlow<Unit> = exit.asSharedFlow()

    private val errors = MutableSharedFlow<Error>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<Error> = errors.asSharedFlow()

    private val finish = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val finishFlow: SharedFlow<Boolean> = finish.asSharedFlow()

    /**
     * Only the club's artist may keep a post to core fans, and only while the club's plan is on.
     */
    fun load(membership: ClubMembership?, isPlanActive: Boolean) {
        coreFanOnlyVisible.value = membership?.role == ClubRole.IDOL && isPlanActive
    }

    /**
     * Keeps bitmap as the post's image; true when there is one to show.
     */
    fun setBitmap(bitmap: Bitmap?): Boolean {
        this.bitmap = bitmap
        return bitmap != null
    }

    fun hasImage(): Boolean = bitmap != null

    fun onImageClick() {
        imageSource.tryEmit(Unit)
    }

    fun onCloseImage() {
        imagePreview.tryEmit(false)
        bitmaps.tryEmit(null)
    }

    fun setCoreFanOnly(isCoreFanOnly: Boolean) {
        coreFanOnly = isCoreFanOnly
    }

    fun onImageCropped(uri: Uri) {
        viewModelScope.launch {
            val decoded = withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
            if (decoded == null) {
                convertError.emit(Unit)
            } else {
                bitmaps.emit(decoded)
                imagePreview.emit(true)
            }
        }
    }

    /**
     * Uploads the post to the club.
     */
    fun selectLabel(clubId: String, content: String) {
        if (loading.value) return
        viewModelScope.launch {
            loading.value = true
            try {
                val image = bitmap?.let { jpeg(it) }?.let {
                    MultipartBody.Part.createFormData("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), it))
                }
                api.createPost(clubId, text(content), text(coreFanOnly.toString()), image).first()
                finish.emit(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errors.emit(if (e is ApiException && e.subType == CommentViewModel.BANNED_WORD) Error.BannedWord else Error.ApiError)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Leaving: a draft (text or image) is confirmed first, an empty page just closes.
     */
    fun submit(content: String) {
        if (content.isEmpty() && bitmap == null) {
            finish.tryEmit(false)
        } else {
            exit.tryEmit(Unit)
        }
    }

    private fun text(value: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value)

    private suspend fun jpeg(bitmap: Bitmap): ByteArray = withContext(Dispatchers.IO) {
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
    }

    companion object {
        private const val JPEG_QUALITY = 90
    }
}
