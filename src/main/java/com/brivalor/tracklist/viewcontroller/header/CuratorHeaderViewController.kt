/*
 * Inflates a curator header into a given container and sends title, badge, description,
 * search-focus and sort-button events to CuratorHeaderListener instances. Most setters store their
 * value in a field and then push it to the binding. This lets bindViews inflate the layout again
 * after an orientation change and replay the stored state. Empty strings, -1 resource ids and
 * albums whose id is -1 are skipped rather than applied. Whether the description is cut off is
 * checked after layout by a global layout listener that runs once and adds or removes a trailing
 * arrow.
 */
package com.brivalor.tracklist.viewcontroller.header

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.HeaderCuratorBinding

/**
 * The constructor calls bindViews, so headerView is inflated before any public method can run.
 */
class CuratorHeaderViewController(rootViewGroup: ViewGroup) :
    ViewController<CuratorHeaderViewController.CuratorHeaderListener, ViewController.Callback>() {

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    interface CuratorHeaderListener : ViewController.Listener {
        fun onDescriptionClick() {}
        fun onBadgeClick() {}
        fun onTitleClick() {}
        fun onSearchClick() {}
        fun onSearchFocus() {}
    }

    private val rootView = rootViewGroup
    private lateinit var headerView: HeaderCuratorBinding
    private val arrowIconRes: Int = AppResources.Drawable2.ic_arrow_next_18x32_white

    // Shows the arrow only when the description text is cut off, then stops listening
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (isEllipsized(headerView.descriptionLabel)) {
                showArrow()
            } else {
                clearArrow()
            }
            // The listener removes itself after one pass, and setDescription adds it again
            // whenever non-empty text is set.
            headerView.descriptionLabel.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * A value of -1 means no icon was set, and setIconResId ignores it.
     */
    private var iconResId: Int = -1
    private var alpha = 1.0f
    private var curatorImageUrl = ""
    private var curatorName = ""
    private var coverImageUrl = ""
    /**
     * Set only by loadCoverFromAlbum; bindViews replays it for both the cover and the blur.
     */
    private var album = Album()
    private var blurImageUrl = ""
    private var descriptionVisible = true
    private var title = ""
    private var description = ""

    private var visible = false

    private var subtitleVisible = false
    private var badgeVisible = false

    init {
        bindViews()
    }

    private fun dispatchTitleClick(v: View) {
        for (listener in listeners) {
            listener.onTitleClick()
        }
    }

    private fun dispatchBadgeClick(v: View) {
        for (listener in listeners) {
            listener.onBadgeClick()
        }
    }

    private fun dispatchDescriptionClick(v: View) {
        for (listener in listeners) {
            listener.onDescriptionClick()
        }
    }

    /**
     * Only gaining focus is reported; losing focus notifies no one.
     */
    private fun dispatchSearchFocus(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            for (listener in listeners) {
                listener.onSearchFocus()
            }
        }
    }

    private fun dispatchSearchClick(v: View) {
        for (listener in listeners) {
            listener.onSearchClick()
        }
    }

    private fun bindViews() {
        // Clears the container without requesting layout, then inflates with attachToRoot true, so
        // a rebuild replaces the previous header views.
        rootView.removeAllViewsInLayout()
        headerView = DataBindingUtil.inflate(LayoutInflater.from(rootView.context), AppResources.Layout2.header_curator, rootView, true)

        // Replays the stored state in order. The album cover load is issued after the URL cover
        // load into the same view, and the album blur after the URL blur.
        loadCuratorImage(curatorImageUrl)
        setCuratorName(curatorName)
        loadCoverImage(coverImageUrl)
        loadCoverFromAlbum(album)
        loadBlurImage(blurImageUrl)
        loadBlurFromAlbum(album)
        when {
            descriptionVisible -> showDescription()
            !descriptionVisible -> hideDescription()
        }
        when {
            badgeVisible -> showBadge()
            !badgeVisible -> hideBadge()
        }
        when {
            subtitleVisible -> showSubtitle()
            !subtitleVisible -> hideSubtitle()
        }
        setTitle(title)
        setIconResId(iconResId)
        // Runs after show/hideDescription, so an empty description hides the label even when
        // descriptionVisible is true.
        setDescription(description)
        setAlpha(alpha)

        // The hint colour goes on the SearchView's inner EditText, found by the appcompat id
        // search_src_text.
        tintSearchHint()

        headerView.headerTitle.setOnClickListener { dispatchTitleClick(it) }
        headerView.headerContainer.setOnClickListener { dispatchBadgeClick(it) }
        headerView.descriptionLabel.setOnClickListener { dispatchDescriptionClick(it) }
        // API 26 and later take an int focusable mode; older levels take only the boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            headerView.curatorAvatar.searchFilterView.focusable = View.NOT_FOCUSABLE
        } else {
            headerView.curatorAvatar.searchFilterView.isFocusable = false
        }
        // Keeps the search field expanded but drops its focus, so binding does not fire
        // dispatchSearchFocus.
        headerView.curatorAvatar.searchFilterView.isIconified = false
        headerView.curatorAvatar.searchFilterView.clearFocus()
        headerView.curatorAvatar.searchFilterView.setOnQueryTextFocusChangeListener { v, hasFocus -> dispatchSearchFocus(v, hasFocus) }
        headerView.curatorAvatar.buttonSort.setOnClickListener { dispatchSearchClick(it) }
    }

    private fun tintSearchHint() {
        val edit = headerView.curatorAvatar.searchFilterView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        edit.setHintTextColor(ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_gray40))
    }

    fun attach() {
        rootView.removeAllViewsInLayout()
        // Empties the container, then adds the header root only if it has no parent, for example
        // after detach.
        if (headerView.root.parent == null) {
            rootView.addView(headerView.root)
        }
    }

    fun detach() {
        rootView.removeView(headerView.root)
    }

    fun hideBadge() {
        badgeVisible = false
        headerView.headerContainer.visibility = View.GONE
    }

    fun hideDescription() {
        descriptionVisible = false

        headerView.infoLayout.visibility = View.GONE
        // In landscape the gravity is BOTTOM; otherwise it is CENTER, while showDescription uses
        // CENTER_VERTICAL.
        headerView.descriptionLabel.gravity =
            if (isLandscape) Gravity.BOTTOM else Gravity.CENTER
    }

    fun hideSubtitle() {
        subtitleVisible = false
        headerView.closeImage.visibility = View.GONE
    }

    fun clearArrow() {
        headerView.descriptionLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun loadBlurFromAlbum(album: Album) {
        // An id of -1 means no album. Unlike the cover load, this method does not store the album.
        if (album.id == -1) {
            return
        }

        GlideImageLoader.factory
            .forContext(rootView.context)
            .load(album, 160)
            .build()
            .blur(rootView.context, 30)
            .loadInto(headerView.shadowImage)
    }

    fun loadBlurImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            blurImageUrl = imageUrl
            GlideImageLoader.factory
                .forContext(rootView.context)
                .load(imageUrl)
                .build()
                .blur(rootView.context, 30)
                .loadInto(headerView.shadowImage)
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setIconResId(resId: Int) {
        // -1 is skipped, so this method cannot clear an icon that is already shown.
        if (resId != -1) {
            iconResId = resId
            headerView.headerTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        }
    }

    fun setTitle(content: String) {
        // Empty titles are ignored, so the previous title stays.
        if (content.isNotEmpty()) {
            this.title = content
            headerView.headerTitle.text = content
        }
    }

    fun loadCoverFromAlbum(album: Album) {
        if (album.id != -1) {
            this.album = album
            GlideImageLoader.factory
                .forContext(rootView.context)
                .load(album, 160)
                .build()
                .setPlaceholderResource(rootView.context, ResourceIds.Drawables.bg_default_image_big)
                .loadInto(headerView.coverImage)
        }
    }

    fun loadCoverImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            coverImageUrl = imageUrl
            GlideImageLoader.factory
                .forContext(rootView.context)
                .load(imageUrl)
                .build()
                .setPlaceholderResource(rootView.context, ResourceIds.Drawables.bg_default_image_big)
                .loadInto(headerView.coverImage)
        }
    }

    fun loadCuratorImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            curatorImageUrl = imageUrl
            GlideImageLoader.factory
                .forContext(rootView.context)
                .load(imageUrl)
                .build()
                .circleCrop(rootView.context)
                .loadInto(headerView.avatarImage)
        }
    }

    fun setCuratorName(name: String) {
        if (name.isNotEmpty()) {
            curatorName = name
            headerView.nameLabel.text = name
        }
    }

    fun setDescription(content: String) {
        val isEmpty = content.isEmpty()
        // Empty text clears the stored description and hides the label without adding the layout
        // listener.
        if (isEmpty) {
            description = ""
            headerView.descriptionLabel.text = description
            headerView.descriptionLabel.visibility = View.GONE
        } else if (!isEmpty) {
            description = content
            headerView.descriptionLabel.text = description
            headerView.descriptionLabel.visibility = View.VISIBLE
            // The listener runs after the next layout pass, when the label's text layout exists
            // for the ellipsis check.
            headerView.descriptionLabel.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        // Only the avatar image takes the alpha; the value is stored so a rebuild can reapply it.
        headerView.avatarImage.alpha = alpha
    }

    fun showBadge() {
        badgeVisible = true
        headerView.headerContainer.visibility = View.VISIBLE
    }

    fun showDescription() {
        descriptionVisible = true
        headerView.infoLayout.visibility = View.VISIBLE
        headerView.descriptionLabel.gravity =
            if (isLandscape) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
    }

    fun showSubtitle() {
        subtitleVisible = true
        headerView.closeImage.visibility = View.VISIBLE
    }

    private fun isEllipsized(tv: TextView): Boolean {
        // Before the first layout, tv.layout is null and the result is false. Only the last line's
        // ellipsis count is checked, so text cut off at maxLines counts as ellipsized.
        val layout = tv.layout
        return layout != null &&
                layout.lineCount > 0 &&
                layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    fun showArrow() {
        headerView.descriptionLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowIconRes, 0)
    }

    override fun onConfigurationUpdated() {
        // Inflates again and replays the stored state, so orientation-dependent gravity is worked
        // out anew.
        bindViews()
    }
}
