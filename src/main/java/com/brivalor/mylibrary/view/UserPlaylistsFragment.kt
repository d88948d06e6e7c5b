package com.brivalor.mylibrary.view

import android.os.Bundle
import app.music.info.UserInfo
import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The page of a user's playlists.
 */
class UserPlaylistsFragment : BaseFragment() {
    private var user: UserInfo? = null

    companion object {
        fun newInstance(user: UserInfo, isFollowing: Boolean): UserPlaylistsFragment = UserPlaylistsFragment().apply {
            this.user = user
            arguments = Bundle().apply { putBoolean("is_following", isFollowing) }
        }
    }
}
