/*
 * Lets the user type a topic title, either to edit an existing topic (when the update extra is
 * true) or to start a new broadcast. onCreate builds everything in a fixed order: the menu helper
 * before the toolbar that takes it as a callback, and the toolbar before the title input, because
 * the toolbar step reads the mode flag that the input step depends on. On the first resume with an
 * empty field, the presenter is asked for the current topic while a loading overlay is shown. The
 * listener callbacks then fill the field, show errors, or store the chosen topic in the playback
 * controller and close the screen.
 */
package com.brivalor.lanrivex.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.brivalor.PresenterFactory
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.lanrivex.presenter.TopicPresenter
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.activity.ScreenNameActivity
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.CenteredToast
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import app.playback.events.ErrorListener
import app.eventlog.builders.LanriVexEventLogBuilder
import org.koin.android.ext.android.inject
import java.util.Locale

class EditTopicActivity : ScreenNameActivity(), ErrorListener {
    companion object {
        /**
         * Zero serves two roles: the minimum title length in setTitleText and the flags argument
         * for the soft-keyboard show and hide calls.
         */
        const val INITIAL_VALUE = 0

        const val EXTRA_IS_UPDATE_TOPIC = "is_update_topic"

        const val EXTRA_MIXPANEL_SCREEN_NAME = "mixpanel_screen_name"

        const val EXTRA_TOPIC = "topic"
    }

    /**
     * Created only if still null, so repeated initPresenter calls keep one instance; it is
     * detached in onDestroy.
     */
    private var presenter: TopicPresenter? = null

    private var inputMethodManager: InputMethodManager? = null

    private var menuHelper: ThemeDecorator? = null

    /**
     * Set in initToolbar, which runs before initTitleInput and the watcher that read it.
     */
    private var isUpdateTopic: Boolean = false

    private lateinit var loadingLayout: View

    private lateinit var editTopicTitle: EditText

    private lateinit var labelTopicTitleSize: TextView

    private lateinit var toolbarController: ToolbarBuilder

    private val userInfo by inject<UserInfo>()

    private val controller by inject<PlaybackController>()

    /**
     * Lets onResume load the topic on the first resume only.
     */
    private var isFirstResume: Boolean = true

    private var screenName: String = ""

    private fun initInputMethodManager() {
        inputMethodManager = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    }

    private fun initLoadingLayout() {
        loadingLayout = findViewById(AppResources.Id.layout_loading)
    }

    private fun initPresenter() {
        if (presenter == null) {
            presenter = PresenterFactory.createLanriVexPresenter()
        }
        presenter?.setView(this)
    }

    private fun initToolbar() {
        // getStringExtra returns null when the extra is absent, and Kotlin's toString on null
        // gives the text "null".
        screenName = intent.getStringExtra(EXTRA_MIXPANEL_SCREEN_NAME).toString()
        isUpdateTopic = intent.getBooleanExtra(EXTRA_IS_UPDATE_TOPIC, false)
        toolbarController = ToolbarBuilder.create(findViewById<Toolbar>(AppResources.Id.toolbar))
                .setElevationResource(AppResources.DimenIds.elevation_layer1)
                .setCallback(menuHelper)
                .setNavigationIcon(AppResources.Drawable.selector_ic_close_24_gray, { view ->
                    trackCancel()
                    // The cancel event is recorded before the screen closes, and only in
                    // new-broadcast mode.
                    finish()
                })
                .inflateMenu(AppResources.MenuIds.activity_topic, { item ->
                    val title = editTopicTitle.text.toString().trim()
                    if (item.itemId == AppResources.Id.menu_broadcasting) {
                        // The broadcast item stays disabled after a tap; onProgress is the only
                        // place that turns it back on.
                        item.isEnabled = false
                        trackBroadcastTopic(title)
                    }
                    // Only send the topic when it differs from the current one
                    if (title != controller.sessionId) {
                        presenter?.selectTopic(userInfo.expireTime, title)
                    } else {
                        onMessage(title)
                    }
                    false
                })

        // Editing shows the save action, a new broadcast shows the broadcast action
        val menuItemId = if (!isUpdateTopic) {
            AppResources.Id.menu_save
        } else {
            AppResources.Id.menu_broadcasting
        }

        // The hidden item is the one for the other mode: menu_save when broadcasting and
        // menu_broadcasting when editing.
        toolbarController.findMenuItem(menuItemId).isVisible = false
    }

    private fun initTitleInput() {
        labelTopicTitleSize = findViewById<TextView>(AppResources.Id.label_topic_title_size)
        editTopicTitle = findViewById<EditText>(AppResources.Id.edit_topic_title).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                // Runs on every edit and on setText. "hello" shows "5/40" in the sub-text colour,
                // while 40 or more characters turn the counter red. The counter only reports the
                // length; this watcher does not shorten the text.
                override fun onTextChanged(filterText: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = filterText?.length ?: 0
                    labelTopicTitleSize.text =
                            String.format(
                                    Locale.getDefault(),
                                    "%d/40",
                                    length
                            )

                    labelTopicTitleSize.setTextColor(ContextCompat.getColor(this@EditTopicActivity,
                            if (length >= 40) {
                                ResourceIds.ColorRes.brivalor_red_hc_50
                            } else {
                                ResourceIds.ColorRes.sub_text
                            })
                    )

                    toolbarController.findMenuItem(
                            if (isUpdateTopic) {
                                AppResources.Id.menu_save
                            } else {
                                AppResources.Id.menu_broadcasting
                            }
                    ).isEnabled = !filterText?.toString()?.trim().isNullOrEmpty()
                }
            })
        }

        if (isUpdateTopic) {
            // The watcher is already attached, so this prefill also updates the counter and
            // enables the save item.
            setTitleText(intent.getStringExtra(EXTRA_TOPIC).toString())
        }
    }

    private fun initMenuHelper() {
        menuHelper = ThemeDecorator(this)
    }

    private fun loadTopic() {
        showLoading()
        presenter?.loadTopics(userInfo.expireTime)
    }

    private fun trackBroadcastTopic(title: String) {
        EventLogController.recordEvent(
                LanriVexEventLogBuilder(
                        "Broadcast topic"
                ).setAction("Broadcast")
                        .setSourceType("broadcast source")
                        .setSourceId(screenName)
                        .addTopicTerm(title)
                        .setVersion("1.1")
                        .build()
        )
    }

    private fun trackCancel() {
        if (!isUpdateTopic) {
            EventLogController.recordEvent(
                    EventLogBuilder(
                            "Cancel"
                    ).setScreenName("Broadcast topic")
                            .setSourceType("broadcast source")
                            .setSourceId(screenName)
                            .setVersion("1.1")
                            .build()
            )
        }
    }

    private fun setTitleText(text: String) {
        val length = text.length
        // Empty text leaves the field untouched. Otherwise the cursor moves to the end so typing
        // continues after the existing title.
        if (length > INITIAL_VALUE) {
            editTopicTitle.setText(text)
            Selection.setSelection(editTopicTitle.text, editTopicTitle.length())
        }
        // The keyboard is requested even when no text was set.
        inputMethodManager?.showSoftInput(editTopicTitle, INITIAL_VALUE)
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    /**
     * Treated as a failure. Edit mode only shows a toast, while broadcast mode re-enables the
     * broadcast item disabled on tap and shows an alert with a single confirm button.
     */
    override fun onProgress(progress: Int) {
        if (isUpdateTopic) {
            CenteredToast.showTextToast(this, getString(ResourceIds.StringIds.save_failed), 0)
        } else {
            toolbarController.findMenuItem(AppResources.Id.menu_broadcasting).isEnabled = true
            showAlertDialog(DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_lanrivex_fail_broadcasting)
                    .setTitle(getString(ResourceIds.StringIds.brivalor_reminder))
                    .setMessage(getString(ResourceIds.StringIds.lanrivex_fail_broadcasting))
                    .setPositiveButton(getString(ResourceIds.StringIds.confirm), null)
                    .build())
        }
    }

    override fun onMessage(topic: String) {
        // The chosen topic reaches the controller through setSongId before the screen closes.
        controller.setSongId(topic)
        if (!isUpdateTopic) {
            // Only a new broadcast reports RESULT_OK; an edit finishes with the default result.
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Delivers the loaded topic for the request in loadTopic, so the field is filled and the
     * overlay hidden.
     */
    override fun onTitleChanged(topic: String) {
        setTitleText(topic)
        hideLoading()
    }

    override fun onCountUpdated(total: Int) {
        // No text is set here; the keyboard is shown and the overlay hidden.
        inputMethodManager?.showSoftInput(editTopicTitle, INITIAL_VALUE)
        hideLoading()
    }

    override fun finish() {
        super.finish()
        // Every way out passes through here, so the keyboard is hidden and the slide-down exit
        // animation is applied after super.finish.
        inputMethodManager?.hideSoftInputFromWindow(editTopicTitle.windowToken, INITIAL_VALUE)
        overridePendingTransition(AppResources.anim.fade_in, AppResources.anim.bounce_activity_slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layout.activity_lanrivex_edit_topic)

        initInputMethodManager()
        initLoadingLayout()
        initPresenter()
        initMenuHelper()
        initToolbar()
        initTitleInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the activity from the presenter so later callbacks do not reach a destroyed
        // screen.
        presenter?.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Load the current topic once, unless a title was already filled in
        if (isFirstResume) {
            if (editTopicTitle.text.toString().isEmpty()) {
                loadTopic()
            }
        }
        // Cleared on every first resume, even when loading was skipped, so a topic prefilled in
        // edit mode is never reloaded.
        isFirstResume = false
    }
}
