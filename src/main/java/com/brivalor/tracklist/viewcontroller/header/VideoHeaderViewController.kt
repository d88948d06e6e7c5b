/*
 * Controls a video header layout. Its setters push text, images, visibility and selection into the
 * current binding and keep each value in a field. rebindViews inflates a new binding, replays
 * those fields and wires the four clicks to every registered listener; both construction and
 * onConfigurationUpdated go through it. A one-shot global layout listener shows an arrow on the
 * description only after layout shows that its last line is ellipsized. attachView and detachView
 * move the current root in and out of the container.
 */
package com.brivalor.tracklist.viewcontroller.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.tracklist.viewcontroller.ViewController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.HeaderVideoBinding

class VideoHeaderViewController(rootViewGroup: ViewGroup) :
    ViewController<VideoHeaderViewController.VideoHeaderListener, ViewController.Callback>() {

    /**
     * All four callbacks have empty default bodies, so a listener overrides only the clicks it
     * needs.
     */
    interface VideoHeaderListener : ViewController.Listener {
        fun onDescriptionClick() {}
        fun onMoreClick() {}
        fun onActionClick() {}
        fun onSnapshotClick() {}
    }

    private val rootViewGroup: ViewGroup
    private var binding: HeaderVideoBinding
    private var actionVisible = false
    private var actionSelected = false
    private var infoVisible = false
    private val arrowResId = AppResources.Drawables.ic_arrow_next_18x32_white
    /**
     * Created once in init and reused by every setDescription call; it reads binding only when it
     * fires, so it acts on whichever layout is current.
     */
    private val descriptionLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Empty strings and -1 mean unset. The matching setters ignore those values, so a stored value
     * survives a later empty call, except for description, which setDescription clears.
     */
    private var snapshotUrl = ""
    private var actionIconResId = -1
    private var curatorUrl = ""
    private var title = ""
    private var actionText = ""
    private var description = ""
    private var date = ""
    fun attachView() {
        rootViewGroup.removeAllViewsInLayout()
        // The parent check keeps addView from throwing IllegalStateException if the root still has
        // a parent after the container is cleared.
        if (binding.root.parent == null) {
            rootViewGroup.addView(binding.root)
        }
    }

    fun detachView() {
        rootViewGroup.removeView(binding.root)
    }

    fun hideActionButton() {
        // The action's visibility is toggled on titleText, and the flag lets rebindViews restore
        // it on a new layout.
        actionVisible = false
        binding.titleText.visibility = View.GONE
    }

    fun hideInfo() {
        infoVisible = false
        binding.backgroundImage.visibility = View.GONE
    }

    fun clearDescriptionIcon() {
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setActionIcon(resId: Int) {
        if (resId != -1) {
            actionIconResId = resId
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        }
    }

    fun setActionSelected(selected: Boolean) {
        actionSelected = selected
        binding.titleText.isSelected = selected
    }

    fun setActionText(content: String) {
        actionText = content
        binding.titleText.text = content
    }

    fun setCuratorImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            curatorUrl = imageUrl
            GlideImageLoader.forContext(rootViewGroup.context)
                .load(imageUrl)
                .build()
                .asBitmap(rootViewGroup.context)
                .loadInto(binding.headerIcon)
        }
    }

    fun setTitle(name: String) {
        if (name.isNotEmpty()) {
            this.title = name
            binding.subtitleText.text = name
        }
    }

    fun setDate(date: String) {
        if (date.isNotEmpty()) {
            this.date = date
            binding.descriptionText.text = date
        }
    }

    fun setDescription(content: String) {
        // An empty description hides both subtitleText and shareButton, which is the state right
        // after construction. A non-empty one shows both and registers the layout listener, so the
        // arrow is decided once the text has been measured.
        if (content.isEmpty()) {
            this.description = ""
            binding.subtitleText.text = ""
            binding.subtitleText.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
        } else {
            this.description = content
            binding.subtitleText.text = content
            binding.subtitleText.visibility = View.VISIBLE
            binding.shareButton.visibility = View.VISIBLE
            binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(
                descriptionLayoutListener
            )
        }
    }

    fun setSnapshotImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            snapshotUrl = imageUrl
            GlideImageLoader.forContext(rootViewGroup.context)
                .load(snapshotUrl)
                .build()
                .cropSquare(rootViewGroup.context)
                .loadInto(binding.shareButton)
        }
    }

    fun showActionButton() {
        actionVisible = true
        binding.titleText.visibility = View.VISIBLE
    }

    fun showInfo() {
        infoVisible = true
        binding.backgroundImage.visibility = View.VISIBLE
    }

    fun showDescriptionIcon() {
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowResId, 0)
    }

    private fun isDescriptionEllipsized(view: TextView): Boolean {
        // Before the first layout, view.layout is null and the result is false. Only the last line
        // is checked: an ellipsis count of 4 there shows the arrow, and 0 clears it.
        val layout = view.layout
        return layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    override fun onConfigurationUpdated() {
        rebindViews()
    }

    private fun rebindViews() {
        rootViewGroup.removeAllViewsInLayout()
        // The old views are removed first because attachToRoot true adds the new root at once;
        // from here on the setters no longer touch the old binding.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(rootViewGroup.context),
            AppResources.Layouts.header_video,
            rootViewGroup,
            true
        )
        // The guards in these setters skip unset values, so on construction the date, curator
        // image, title and snapshot keep the layout's own defaults.
        setDate(date)
        setCuratorImage(curatorUrl)
        setTitle(title)
        setSnapshotImage(snapshotUrl)
        // Both flags start false, so a new controller shows neither backgroundImage nor titleText
        // until showInfo or showActionButton is called.
        if (infoVisible) {
            showInfo()
        } else {
            hideInfo()
        }
        // Selection, text and icon reach the new views whether or not the action is visible, so a
        // later showActionButton reveals them.
        if (actionVisible) {
            showActionButton()
        } else {
            hideActionButton()
        }
        setActionSelected(actionSelected)
        setActionText(actionText)
        setActionIcon(actionIconResId)
        // setTitle and setDescription both write subtitleText, so the description replayed here
        // overwrites the title's text; an empty description blanks the view and hides it.
        setDescription(description)
        // Handlers are attached to each new binding, and each click is passed to every registered
        // listener in turn.
        binding.titleText.setOnClickListener {
            for (listener in listeners) {
                listener.onActionClick()
            }
        }
        binding.headerContainer.setOnClickListener {
            for (listener in listeners) {
                listener.onMoreClick()
            }
        }
        binding.subtitleText.setOnClickListener {
            for (listener in listeners) {
                listener.onDescriptionClick()
            }
        }
        binding.shareButton.setOnClickListener {
            for (listener in listeners) {
                listener.onSnapshotClick()
            }
        }
    }

    init {
        // The listener is created before binding is first assigned, but it reads binding only when
        // a layout pass fires.
        descriptionLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // show the arrow only when the description is cut off
                if (isDescriptionEllipsized(binding.subtitleText)) {
                    showDescriptionIcon()
                } else {
                    clearDescriptionIcon()
                }
                // Removing itself after the first callback makes the check one-shot, so later
                // layouts don't re-evaluate the arrow until the description is set again.
                binding.subtitleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        this.rootViewGroup = rootViewGroup
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(rootViewGroup.context),
            AppResources.Layouts.header_video,
            rootViewGroup,
            true
        )
        // Inflates again, replacing the binding made just above, and applies the hidden defaults
        // and click handlers.
        rebindViews()
    }
}
