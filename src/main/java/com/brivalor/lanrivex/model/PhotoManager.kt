/*
 * Loads a user's photo list and runs a per-photo call through the use case's flows, forwarding
 * outcomes to one optional listener. Each request launches a coroutine on the main scope and keeps
 * its Job, so a repeat request of the same kind is dropped while that Job is active.
 */
package com.brivalor.lanrivex.model

import com.brivalor.domain.usecase.PlayerStreamUseCase
import com.brivalor.service.`object`.PhotoUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import app.music.info.UserPhotoInfo
import app.media.Msno

class PhotoManager(private val photoUseCase: PlayerStreamUseCase) : CoroutineScope by MainScope() {

	interface PhotoManagerListener {
		fun onPhotoListLoaded(userPhotoInfo: UserPhotoInfo)
		fun onPhotoListLoadFailed()
		fun onPhotoDeleted(photo: PhotoUrl)
		fun onPhotoDeleteCompleted()
	}

	private var listener: PhotoManagerListener? = null
	private var photoListJob: Job? = null
	private var deletePhotoJob: Job? = null

	fun setListener(listener: PhotoManagerListener): PhotoManager {
		this.listener = listener
		return this
	}

	fun requestPhotoList(msno: Msno, cursor: String?) {
		// A call made during an active load is ignored, including its cursor, and gets no
		// callback.
		if (photoListJob?.isActive == true) {
			return
		}
		photoListJob = launch {
			photoUseCase.observeStream(msno, 100, cursor)
				.catch { listener?.onPhotoListLoadFailed() }
				.collect {
					listener?.onPhotoListLoaded(UserPhotoInfo(it.photos, it.next))
				}
		}
	}

	fun requestDeletePhoto(msno: Msno, photo: PhotoUrl) {
		if (deletePhotoJob?.isActive == true) {
			return
		}
		deletePhotoJob = launch {
			photoUseCase.reportPlayback(msno, photo.identifier)
				.catch {
				// A failing flow is reported as completion, not through a failure callback.
				listener?.onPhotoDeleteCompleted()
			}.collect {
				listener?.onPhotoDeleted(photo)
			}
		}
	}
}
