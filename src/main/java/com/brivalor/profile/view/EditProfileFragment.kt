package com.brivalor.profile.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.ProfileEditPresenter
import com.brivalor.profile.adapter.ProfileThemeAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.fragment.base.BaseFragment
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentEditProfileBinding
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The own profile's edit page: nickname, intro, photo, theme color and the fan badge's and favorite
 * artists' visibility; done sends the changes.
 */
class EditProfileFragment : BaseFragment(), ProfileView {
    private val user: UserInfo by inject()
    private val profileController: PlaybackController by inject()
    private var binding: FragmentEditProfileBinding? = null
    private var presenter: ProfileEditPresenter? = null
    private var themeAdapter: ProfileThemeAdapter? = null
    private var themeColor: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEditProfileBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = ProfileEditPresenter(Uri.fromFile(File(requireContext().cacheDir, "profile_photo.jpg")), user, profileController)
        this.presenter = presenter
        val binding = binding ?: return
        binding.toolbar.inflateMenu(R.menu.menu_item_done)
        binding.toolbar.menu.findItem(R.id.take_picture_menu).isVisible = false
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_done -> submit()
                R.id.gallery_menu -> pickPhoto()
            }
            true
        }
        binding.buttonUpdatePhoto.setOnClickListener { pickPhoto() }
        binding.buttonClearNickname.setOnClickListener { binding.textNickname.text.clear() }
        binding.buttonClearAboutMe.setOnClickListener { binding.textAboutMe.text.clear() }
        profileController.playItem.userInfo.let {
            binding.textNickname.setText(it.nickname)
            binding.textAboutMe.setText(it.intro)
            showAvatar(Uri.parse(it.photoInfo.getUrl(180) ?: ""))
        }
        binding.textNickname.doAfterTextChanged { setSubmitEnabled(true) }
        binding.textAboutMe.doAfterTextChanged { setSubmitEnabled(true) }
        binding.switchBadgeStatus.setOnClickListener { presenter.sendFanBadgeEvent(binding.switchBadgeStatus.isChecked) }
        binding.switchFavoriteArtistStatus.setOnClickListener { presenter.sendFavoriteArtistEvent(binding.switchFavoriteArtistStatus.isChecked) }
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        themeAdapter = ProfileThemeAdapter(emptyList(), presenter)
        binding.viewRecycler.adapter = themeAdapter
        presenter.attachView(this)
    }

    private fun submit() {
        val binding = binding ?: return
        presenter?.sendSubmitEvent()
        presenter?.showLoading()
        presenter?.saveProfile(
            binding.textNickname.text.toString().trim(),
            binding.textAboutMe.text.toString(),
            themeColor,
            binding.switchBadgeStatus.isChecked,
            binding.switchFavoriteArtistStatus.isChecked
        )
    }

    private fun pickPhoto() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            presenter?.onImageSelected(data?.data)
        }
    }

    override fun onDestroyView() {
        presenter?.detachView()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    override fun setAvatarVisible(enabled: Boolean) {
        binding?.viewIcon?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setBlocked(enabled: Boolean) {}

    override fun setOnline(enabled: Boolean) {}

    override fun setPrivate(enabled: Boolean) {}

    override fun showEmptyState() {}

    override fun setVisible(enabled: Boolean) {
        binding?.layoutEditProfile?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        binding?.loadingMask?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingMask?.visibility = View.GONE
    }

    override fun showContent() {
        hideLoading()
        binding?.viewMessage?.hide()
    }

    override fun showHeader() {
        binding?.viewHeader?.visibility = View.VISIBLE
    }

    override fun hideHeader() {
        binding?.viewHeader?.visibility = View.GONE
    }

    override fun showError() {
        hideLoading()
        binding?.viewMessage?.apply {
            setEmptySingleTextView(getString(R.string.special_status_error_content))
            show()
        }
    }

    override fun showSaveError() {
        hideLoading()
        binding?.viewMessage?.apply {
            setEmptySingleTextView(getString(ResourceIds.StringIds.alert_mybox_invalid_update))
            show()
        }
    }

    override fun showNicknameError() {
        hideLoading()
        binding?.textNickname?.error = getString(ResourceIds.StringIds.alert_mybox_empty_nickname)
    }

    override fun setFollowButton(enabled: Boolean, following: Boolean) {}

    override fun showFollowers() {}

    override fun setFollowState(enabled: Boolean, following: Boolean) {}

    override fun showBanner() {}

    override fun showAvatar(uri: Uri) {
        val icon = binding?.viewIcon ?: return
        GlideImageLoader.factory.forContext(requireContext()).loadUrl(uri.toString()).builder
            .setPlaceholderResource(requireContext(), R.drawable.ic_profile_default_avatar_circle)
            .dontAnimate(requireContext())
            .loadInto(icon)
    }

    override fun showImage(uri: Uri) {
        showAvatar(uri)
    }

    override fun setBadgeCount(index: Int) {}

    override fun showBadges(artist: List<Int>) {}

    override fun resetView() {
        val binding = binding ?: return
        profileController.playItem.userInfo.let {
            binding.textNickname.setText(it.nickname)
            binding.textAboutMe.setText(it.intro)
        }
        themeColor = null
        binding.textNickname.error = null
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.toolbar?.menu?.findItem(R.id.menu_done)?.isEnabled = enabled
    }

    override fun setColorPickerVisible(visible: Boolean) {
        binding?.layoutColorThemes?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.viewRecycler?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setColors(colors: List<Int>) {
        themeAdapter?.updateItemList(colors)
        themeAdapter?.notifyDataSetChanged()
    }

    override fun setColor(color: Int) {
        if (color != profileController.playItem.userInfo.themeColor) {
            themeColor = color
            setSubmitEnabled(true)
        } else {
            themeColor = null
        }
        binding?.viewHeader?.setBackgroundColor(color)
        themeAdapter?.selectedTheme = color
        themeAdapter?.notifyDataSetChanged()
    }

    override fun setBadge(badge: Boolean) {
        binding?.switchBadgeStatus?.isChecked = badge
    }

    override fun setFavoriteArtistEnabled(enabled: Boolean) {
        binding?.layoutFavoriteArtistStatus?.visibility = if (enabled) View.VISIBLE else View.GONE
        binding?.switchFavoriteArtistStatus?.isEnabled = enabled
    }

    override fun setExplicit(explicit: Boolean) {
        binding?.switchFavoriteArtistStatus?.isChecked = explicit
    }

    override fun setBadgeState(badge: Boolean, favoriteArtist: Boolean) {
        setToggles(badge, favoriteArtist)
    }

    override fun setToggles(badge: Boolean, favoriteArtist: Boolean) {
        setBadge(badge)
        setExplicit(favoriteArtist)
    }

    companion object {
        private const val REQUEST_PICK_PHOTO = 1
    }
}
