/*
 * Connects a Toolbar's inflated menu to registered listeners and keeps a cast route button in step
 * with cast state. The constructor inflates the menu, sends item clicks to ToolbarListener
 * callbacks and, when casting is available, adds a load listener and styles the cast button. Load
 * start and end events and mode changes from the channel controller all lead to updateCastMenu.
 * onResume adds both listeners and onPause removes them; the init block also adds the cast
 * listener before any onResume.
 */
package com.brivalor.tracklist.viewcontroller.toolbar

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.CastController
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.CastButton
import com.brivalor.ui.customUI.cast.CastDialogFactory
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import app.playback.listener.AppEventAdapter
import app.playback.listener.LoadEventAdapter

@SuppressLint("RestrictedApi")
class MainToolbarViewController(val toolbar: Toolbar) : ViewController<MainToolbarViewController.ToolbarListener, ViewController.Callback>() {
    /**
     * Becomes the cast item's action view in setCastButtonTint, and updateCastMenu toggles its
     * enabled state.
     */
    private val mediaRouteButton: MediaRouteButton = CastButton(toolbar.context)

    private val playbackListener: AppEventAdapter = object : AppEventAdapter() {
        override fun onLanriVexModeChanged(mode: Int) {
            updateCastMenu()
        }
    }

    private val castListener: LoadEventAdapter = object : LoadEventAdapter() {
        override fun onLoadStart() {
            updateCastMenu()
        }

        override fun onLoadEnd() {
            updateCastMenu()
        }
    }

    /**
     * Each matched id notifies every registered listener and returns true; any other id returns
     * false, reporting the click as unhandled.
     */
    private val menuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == AppResources.Id.menu_cast_route) {
                listeners.forEach { it.onCastRouteClicked() }
            } else if (item.itemId == AppResources.Id.menu_overflow) {
                listeners.forEach { it.onOverflowClicked() }
            } else if (item.itemId == AppResources.Id.item_delete) {
                listeners.forEach { it.onDeleteClicked() }
            } else {
                return false
            }
            return true
        }
    }

    private val castMenuItem: MenuItem
    private val overflowMenuItem: MenuItem
    private val deleteMenuItem: MenuItem

    init {
        // Must come before the lookups below, because findItem on an empty menu returns null and
        // the non-null item fields would then fail.
        toolbar.inflateMenu(AppResources.MenuIds.activity_main)
        toolbar.setOnMenuItemClickListener(menuItemClickListener)

        // The cast item comes from the Cast framework's setup call rather than findItem.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(toolbar.context, toolbar.menu, AppResources.Id.menu_cast_route)
        overflowMenuItem = toolbar.menu.findItem(AppResources.Id.menu_overflow)
        deleteMenuItem = toolbar.menu.findItem(AppResources.Id.item_delete)

        // Styling the button also runs updateCastMenu, so the cast item's first visibility is set
        // here; otherwise the item keeps its inflated state until an event arrives.
        if (this.isCastAvailable) {
            CastController.addCastListener(castListener)
            setCastButtonTint(ThemeDecorator.resolveNavigationTintColor(toolbar.context))
        }
    }

    private val isCastAvailable: Boolean
        get() = CastController.isCastAvailable()

    private fun updateCastMenu() {
        // Visibility and enabled state follow shouldAutoCast, not isCastAvailable.
        val visible = CastController.shouldAutoCast()
        castMenuItem.isVisible = visible
        mediaRouteButton.isEnabled = visible
    }

    fun setCastButtonTint(color: Int) {

        KKDebug.warning("mediaCastMenuItem is not null.")
        // The drawable is loaded through a context wrapped in the MediaRouter theme.
        val themedContext = ContextThemeWrapper(toolbar.context, R.style.Theme_MediaRouter)
        val a = themedContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle, 0)
        val mediaRouteDrawable = ContextCompat.getDrawable(themedContext,
                AppResources.Drawables.ic_profile_cast_24_black)
        a.recycle()
        if (mediaRouteDrawable != null) {
            // Mutating first keeps the tint from spreading to other drawables loaded from the same
            // resource.
            mediaRouteDrawable.mutate()
            DrawableCompat.setTint(mediaRouteDrawable, color)
            // Both a tint and an SRC_ATOP color filter are applied with the same color.
            mediaRouteDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            mediaRouteButton.setRemoteIndicatorDrawable(mediaRouteDrawable)
        }

        mediaRouteButton.setDialogFactory(CastDialogFactory())
        // Each call replaces the cast item's action view with the same button instance.
        castMenuItem.actionView = mediaRouteButton
        if (this.isCastAvailable) {
            CastButtonFactory.setUpMediaRouteButton(toolbar.context, mediaRouteButton)
        }
        updateCastMenu()
    }

    fun setNavigationIcon(resId: Int) {
        toolbar.setNavigationIcon(resId)
        // The click listener is set again with each icon, and each click reaches every registered
        // listener.
        toolbar.setNavigationOnClickListener { listeners.forEach(ToolbarListener::onNavigationClicked) }
    }

    fun setOverflowVisible(visible: Boolean) {
        overflowMenuItem.isVisible = visible
    }

    fun setSubtitle(subtitle: String) {
        toolbar.subtitle = subtitle
    }

    fun setTitle(title: String) {
        // Set before the reflection below, so the title TextView exists when the field is read.
        toolbar.title = title
        //Set ToolBar Title with marquee
        try {
            // Reads Toolbar's private title view by reflection; if the field is missing or null,
            // the exception is logged and the plain title stays.
            val f = toolbar.javaClass.getDeclaredField("mTitleTextView")
            f.isAccessible = true
            val mTitleTextView = f.get(toolbar) as TextView
            mTitleTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
            mTitleTextView.isFocusable = true
            mTitleTextView.isFocusableInTouchMode = true
            mTitleTextView.requestFocus()
            mTitleTextView.setSingleLine()
            mTitleTextView.isSelected = true
            // A limit of -1 repeats the marquee without end.
            mTitleTextView.marqueeRepeatLimit = -1
        } catch (e: Exception) {
            KKDebug.warning("Set toolbar title to marquee failed.")
            KKDebug.debug("Exception = $e")
        }

    }

    fun setTitleColor(color: Int) {
        toolbar.setTitleTextColor(color)
    }

    fun setTitleTextAppearance(resId: Int) {
        toolbar.setTitleTextAppearance(toolbar.context, resId)
    }

    interface ToolbarListener : ViewController.Listener {
        /**
         * Empty defaults let a listener override only the callbacks it needs.
         */
        fun onNavigationClicked() {}
        fun onOverflowClicked() {}
        fun onCastRouteClicked() {}
        fun onDeleteClicked() {}
    }

    override fun onPause() {
        // Listeners are removed before the base pause, mirroring onResume, which adds them after
        // the base resume.
        KKApp.channelController.removeListener(playbackListener)
        CastController.removeCastListener(castListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KKApp.channelController.addListener(playbackListener)
        CastController.addCastListener(castListener)
    }
}
