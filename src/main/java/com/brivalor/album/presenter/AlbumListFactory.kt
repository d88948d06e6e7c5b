/*
 * Builds the album presenter for a type code, and every presenter shares one UserInfo resolved
 * through Koin.
 */
package com.brivalor.album.presenter

import com.brivalor.general.model.AlbumListModel
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.controller.CollectionController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlbumListFactory {
    companion object : KoinComponent {
        fun createPresenter(type: Int, collectionController: CollectionController): AlbumListPresenter {
            // TYPE_BASIC and any unknown code fall through to AlbumListPresenter2; only the
            // collection and user variants get a fresh AlbumListModel.
            return when (type) {
                PresenterType.TYPE_COLLECTION -> CollectionAlbumPresenter(AlbumListModel(), collectionController, user)
                PresenterType.TYPE_USER -> UserAlbumPresenter(AlbumListModel(), user)
                else -> AlbumListPresenter2(user)
            }
        }

        /**
         * The injection is lazy, so the lookup happens only when createPresenter first reads it.
         */
        private val user: UserInfo by inject()
    }

    object PresenterType {
        const val TYPE_BASIC = 0
        const val TYPE_COLLECTION = 1
        const val TYPE_USER = 2
    }
}
