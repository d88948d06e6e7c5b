/*
 * Runs the chat room screen of a live broadcast: it shows the channel's shared message list, a top
 * panel with the host's latest status, a reply banner and a photo upload entry, and sends message
 * context-menu actions (reply, copy, block, delete) to a ChatRoomPresenter. The presenter is built
 * in onCreate and supplies state such as whether the user is listening, loading or allowed to
 * post. Listeners on KKApp.channelController and LanriVexLiveController are added in onResume and
 * removed in onPause, and their callbacks retitle the toolbar, swap the input buttons, show
 * network status and enable the photo button. Photo picking runs through the photo button's
 * context menu and onActivityResult, and the Uri from createTempPhotoUri survives recreation
 * through the saved state bundle. A fixed-window view model drives a banner whose reported height
 * shifts the list and top panel margins.
 */
package com.brivalor.lanrivex.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.kt.extensions.isActive
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.DateFormatter
import com.brivalor.lanrivex.customUI.LiveDjDialog
import com.brivalor.lanrivex.model.FollowActionManager
import com.brivalor.lanrivex.presenter.ChatRoomPresenter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.controller.UploadPhotoController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.ChatListController
import com.brivalor.ui.controller.ItemListView
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.AudioTipPopup
import com.brivalor.ui.fragment.ChatRoomActionDialog
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.adapter.ViewAttachListener
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.LanriVexStatusViews
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.crop.CropUtils
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentChatRoomBinding
import com.tortenia.brivalor.android.databinding.LayoutChatRoomReplyInfoBinding
import com.tortenia.brivalor.android.databinding.LayoutChatRoomTopInfoBinding
import app.playback.events.PlaybackListener
import app.playback.listener.AppEventAdapter
import app.playback.listener.PlayerStatusAdapter
import app.analytics3.AbnormalReport
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * The fragment is handed to the presenter as its view in initPresenter and detached from it in
 * onDestroy.
 */
@Suppress("MagicNumber", "TooManyFunctions", "LargeClass")
class ChatRoomFragment : BaseFragment(), PlaybackListener {

    // Static
    companion object {
        /**
         * Argument key read in onResume; when it is true, onResume sets it back to false and
         * clicks the audio DJ button once, so a later resume does not click again.
         */
        const val ARG_SHOW_REPLY_INPUT = "0"

        /**
         * Creates the fragment with no arguments, so ARG_SHOW_REPLY_INPUT reads as false unless
         * arguments are set on it afterwards.
         */
        @JvmStatic
        fun newInstance() = ChatRoomFragment()
    }

    // Constant
    @Suppress("PropertyName")
    private object MenuIds {
        /**
         * Item ids for the message context menu built in onCreateContextMenu; each item's group id
         * holds the adapter position of the message, which onContextItemSelected uses to look the
         * message up again.
         */
        const val MENU_REPLY = 1
        const val MENU_COPY = 2
        const val MENU_BLOCK = 3
        const val MENU_DELETE = 4
    }

    // ViewBinding
    private var binding by autoCleared<FragmentChatRoomBinding>()
    /**
     * Both sub-bindings point into included layouts of binding and are assigned in onCreateView,
     * so they are only usable while the view exists.
     */
    private var replyInfoBinding by autoCleared<LayoutChatRoomReplyInfoBinding>()
    private var topInfoBinding by autoCleared<LayoutChatRoomTopInfoBinding>()

    /**
     * Created in onCreate, so anything that touches it earlier, getScreenName included, would
     * throw.
     */
    private lateinit var presenter: ChatRoomPresenter
    private val fixedWindowViewModel by viewModel<FixedWindowViewModel>()

    // UI controller
    private var contextMenuParent: View? = null
    /**
     * Built in setupPopupMenu; playerCallback later replaces its title with the playing track or
     * the live title.
     */
    private var popupMenu: ToolbarBuilder? = null
    /**
     * Last LiveDjDialog created by showLiveDjDialog; dismissed when the live controller reports a
     * stall or a channel is joined.
     */
    private var liveDjDialog: LiveDjDialog? = null
    /**
     * File Uri from createTempPhotoUri, saved under the "data" key and used as the fallback image
     * source for request code 3 in onActivityResult.
     */
    private var tempPhotoUri: Uri? = null
    /**
     * Action dialog shown by onStateChanged; onPause dismisses it.
     */
    private var actionDialog: ChatRoomActionDialog? = null
    /**
     * Set in setupMessageList, so it is null during the earlier setup steps in onViewCreated.
     */
    private var messageAdapter: ItemListView? = null
    /**
     * Fetched in onAttach; every keyboard call uses a safe call, so a null manager skips them.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Kept so onPermissionChanged can remove the previous watcher before adding a new one, leaving
     * one watcher however often permission is granted.
     */
    private var messageTextWatcher: TextWatcher? = null
    /**
     * Main-looper handler for refreshRunnable; onPause removes pending runs.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The current user is injected lazily; its expireTime is compared with message roomId values
     * to decide which menu items appear.
     */
    private val currentUser by inject<UserInfo>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Created on first access with requireContext; its callback hides tipsGroup when the popup
     * goes away.
     */
    private val tipsDialog by lazy { AudioTipPopup(requireContext()) { binding.tipsGroup.visibility = View.GONE } }

    /**
     * Runs after a delay, so the isAdded check keeps it from scrolling a list whose fragment has
     * already left its activity.
     */
    private val refreshRunnable = Runnable {
        if (isAdded) {
            messageAdapter?.scrollToTop()
        }
    }

    /**
     * Global layout listener that shows the mic tips once the layout has been laid out.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Fires on every layout pass until showTips removes it; the 200 ms post lets the anchor
        // settle before the popup is placed.
        if (isActive) {
            binding.micTipsView.postDelayed({ showTips() }, 200)
        }
    }

    /**
     * Removes the layout listener before showing so later layout passes do not post more show
     * attempts; the isShowing check keeps one popup at a time.
     */
    private fun showTips() {
        if (!tipsDialog.isShowing && isAdded) {
            binding.micTipsView.viewTreeObserver
                .removeOnGlobalLayoutListener(globalLayoutListener)
            tipsDialog.showAnchored(binding.micTipsView)
        }
    }

    private fun initPresenter() {
        // The presenter gets a new FollowActionManager, a Koin-resolved dependency, the shared
        // channel controller and the injected user.
        presenter = ChatRoomPresenter(
            FollowActionManager(),
            get(),
            KKApp.channelController,
            currentUser
        )
        presenter.setView(this)
    }

    /**
     * Wires the photo overlay and list touch handling, then builds the message adapter over the
     * channel controller's shared message list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupMessageList() {
        binding.photoView.setOnClickListener { hidePhoto(it) }
        // Any touch on the list hides the keyboard; hideKeyboardOnTouch returns false so scrolling
        // and clicks still work.
        binding.recyclerView.setOnTouchListener { _, _ -> hideKeyboardOnTouch() }
        messageAdapter = ChatListController().apply {
            createAdapter(
                KKApp.channelController.messages,
                0,
                object : ViewAttachListener {
                    override fun onViewAttached(view: View?) {
                        // Each attached row registers for a context menu, so a long press reaches
                        // onCreateContextMenu with that row's view.
                        view?.let { registerForContextMenu(it) }
                    }

                    override fun onViewDetached(view: View?) {
                        // Shows the full-size photo view and loads the URL stored in the view's
                        // tag under its own id; a missing or non-string tag becomes an empty URL
                        // and the placeholder shows.
                        binding.photoView.visibility = View.VISIBLE
                        GlideImageLoader
                            .forContext(binding.photoView.context)
                            .loadUrl((view?.getTag(view.id) as? String).orEmpty())
                            .builder
                            .setPlaceholderResource(
                                requireContext(),
                                com.brivalor.service.R.drawable.bg_default_image_big
                            )
                            .loadInto(binding.photoView)
                    }
                }
            )
            // Binds the adapter to the list and uses emptyView while there are no messages.
            bind(binding.recyclerView, binding.emptyView)
        }
    }

    private fun hideKeyboardOnTouch(): Boolean {
        inputMethodManager?.hideSoftInputFromWindow(binding.messageEditText.windowToken, 0)
        // False leaves the touch unconsumed so the list still receives it.
        return false
    }

    private fun hidePhoto(view: View) {
        // Tapping the enlarged photo hides it again.
        binding.photoView.visibility = View.GONE
    }

    private fun setupMessageInput() {
        binding.messageEditText.clearFocus()
        // The send button reads text from the edit field and calls onReplyDismissed through its
        // callback.
        binding.sendButton.bind(
            binding.messageEditText,
            { onReplyDismissed() },
            true
        )
        // Lets the presenter push its current state to the view before the empty text is set.
        presenter.updateView()
        binding.emptyView.setEmptyConversionView(getString(com.brivalor.service.R.string.no_conversation))
        // The audio button listener is set only if the presenter reports listening when the view
        // is created.
        if (presenter.isListening()) {
            binding.audioDjButton.setOnClickListener { showLiveDjDialog(it) }
        }
    }

    private fun onReplyDismissed() {
        // The callback can run after the fragment is detached, so the banner is only touched while
        // added.
        if (isAdded) {
            replyInfoBinding.root.visibility = View.GONE
        }
    }

    private fun showLiveDjDialog(view: View) {
        // The dialog is stored in liveDjDialog even if it was not shown because the fragment was
        // not added.
        val dialog = LiveDjDialog().also { dialog ->
            if (isAdded) {
                dialog.show(parentFragmentManager, "live_dj_dialog")
            }
        }
        liveDjDialog = dialog
        // Hides the keyboard so it does not stay over the dialog.
        inputMethodManager?.hideSoftInputFromWindow(binding.messageEditText.windowToken, 0)
    }

    /**
     * Posts the refresh runnable after a delay.
     */
    private fun scheduleTips() {
        handler.apply {
            // Removing first keeps a single pending run; calling again within 500 ms restarts the
            // delay.
            removeCallbacks(refreshRunnable)
            postDelayed(refreshRunnable, 500)
        }
    }

    private fun setupTipsLayout() {
        // The tips show only when the user-scoped preference asks for them and live is enabled.
        val needShowTips = PreferenceManager2.getUserScopedStoreS().shouldShowChatroomTip()

        if (needShowTips && LanriVexLiveController.isLiveEnabled()) {
            binding.tipsGroup.visibility = View.VISIBLE
            binding.maskView.setOnClickListener { dismissTips(it) }
            // Removing before adding keeps one copy of the listener, since onPermissionChanged can
            // call this more than once.
            binding.micTipsView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            binding.micTipsView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun setupInputMode(activity: Activity) {
        // ADJUST_RESIZE shrinks the window above the keyboard so the input stays visible;
        // onDestroy switches back to ADJUST_PAN.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // onAttach casts the context to Activity, so attaching to a context that is not an
        // Activity throws ClassCastException.
        inputMethodManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    }

    private fun setupPopupMenu() {
        // The first title depends on presenter.isLoading at creation; onTrackPlayed later replaces
        // it.
        popupMenu = ToolbarBuilder.create(binding.toolbar)
            .setElevationResource(R.dimen.elevation_layer1)
            .setCallback(ThemeDecorator(activity))
            .setTitleResource(
                if (presenter.isLoading()) {
                    com.brivalor.service.R.string.loading
                } else {
                    com.brivalor.service.R.string.broadcasting_live
                }
            )
            .setBackClickListener { goBack(it) }
            .inflateMenu(R.menu.activity_chatroom) { onPopupMenuItem(it) }
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onPopupMenuItem(item: MenuItem): Boolean {
        // Only the overflow item is handled, and it goes through presenter.runWhenLoggedIn; other
        // ids return false.
        if (item.itemId == R.id.menu_overflow) {
            presenter.runWhenLoggedIn()
            return true
        }
        return false
    }

    private fun refreshContent() {
        // Rebinds the host panel and unchecks the row at the adapter's selected index.
        bindDjInfo()
        messageAdapter?.let { it.setItemChecked(it.selectedIndex, false) }
    }

    private fun bindDjInfo() {
        val djMessage = KKApp.channelController.lanriVexSession
        // A positive elapsedMillis means there is a host message to show; 0 or less hides the
        // panel.
        if (djMessage.elapsedMillis > 0) {
            GlideImageLoader
                .forContext(topInfoBinding.viewDjIcon.context)
                .loadUrl(djMessage.hostUser.avatarUrl)
                .builder
                .setPlaceholderResource(
                    requireContext(),
                    R.drawable.ic_profile_default_avatar_circle
                )
                .asCircle()
                .loadInto(topInfoBinding.viewDjIcon)
            topInfoBinding.labelDjName.text = djMessage.hostName
            topInfoBinding.labelDjMessageTime.text =
                DateFormatter.formatSmart(context, djMessage.elapsedMillis)
            topInfoBinding.labelDjMessage.text = djMessage.statusText
            topInfoBinding.root.visibility = View.VISIBLE
            // Top padding of 100 dp keeps the first messages below the visible host panel; the
            // else branch sets it back to 0.
            binding.recyclerView.setPadding(0, DimensionUtils.dpToPxInt(100), 0, 0)
        } else {
            topInfoBinding.root.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupTopInfo() {
        // Starts with the presenter's title; bindDjInfo later overwrites this label with the host
        // name when a host message exists.
        topInfoBinding.labelDjName.text = presenter.getCurrentTitle()
        topInfoBinding.root.setOnClickListener { toggleTopInfoExpand(it) }
    }

    private fun toggleTopInfoExpand(view: View) {
        topInfoBinding.labelDjMessage.apply {
            // The presenter picks the new line limit from the current line count, so each click
            // can expand or collapse the message.
            maxLines = presenter.resolveLimit(topInfoBinding.labelDjMessage.lineCount)
        }
    }

    private fun setupReplyInfoListeners() {
        replyInfoBinding.closeButton.setOnClickListener { hideReplyInfo(it) }
    }

    private fun hideReplyInfo(view: View) {
        // Closing the banner also clears the send button's reply target, so the next message is
        // not sent as a reply.
        replyInfoBinding.root.visibility = View.GONE
        inputMethodManager?.hideSoftInputFromWindow(binding.messageEditText.windowToken, 0)
        binding.sendButton.clear()
    }

    private fun animateItem(view: View?, id: Long) {
        // Plays scale_small on the row and removes the message when it ends; if view is null the
        // animation never starts and the end callback does not run.
        AnimationUtils.loadAnimation(KKApp.appContext, R.anim.scale_small)
            .also {
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The blocked or deleted message leaves the list once it has shrunk.
                        messageAdapter?.let { adapter -> (0 until adapter.count).firstOrNull { adapter.getItem(it).sessionId == id }?.let(adapter::removeItemAt) }
                    }
                })
            }
            .also { view?.startAnimation(it) }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim and always uses the base class's default animation with
        // style 1.
        return createDefaultAnimation(1, enter)
    }

    override fun onCleared() {
        // Hides the photo button.
        binding.photoButton.visibility = View.GONE
    }

    override fun onStateChanged(isFollowingLiveDj: Boolean, isChatVisible: Boolean) {
        // Passes the inverse of isFollowingLiveDj and the chat visibility to the action dialog,
        // stores it for onPause and shows it.
        actionDialog = ChatRoomActionDialog(messageAdapter, !isFollowingLiveDj, isChatVisible)
            .also { it.show(parentFragmentManager, "chat_room_action_dialog") }
    }

    override fun interceptBackPress(): Boolean {
        // While the reply banner is visible, back closes it and clears the reply target instead of
        // leaving the screen.
        if (replyInfoBinding.root.visibility == View.VISIBLE) {
            replyInfoBinding.root.visibility = View.GONE
            binding.sendButton.clear()
            return true
        }
        return super.interceptBackPress()
    }

    /**
     * 根據輸入是否為空更新空狀態
     */
    private fun updateEmptyState(sequence: CharSequence) {
        if (sequence.isEmpty()) {
            // Empty input shows the audio button in place of the send button.
            showEmptyState()
        } else {
            showPlaceholder()
        }
    }

    private fun showEmptyState() {
        // The audio button replaces send only while chat is visible; otherwise neither visibility
        // is changed.
        if (presenter.isChatVisible) {
            binding.sendButton.visibility = View.GONE
            binding.audioDjButton.visibility = View.VISIBLE
        }
    }

    private fun showPlaceholder() {
        // With text present, send shows and the audio button hides.
        binding.sendButton.visibility = View.VISIBLE
        binding.audioDjButton.visibility = View.GONE
    }

    /**
     * 隱藏提示訊息
     */
    private fun dismissTips(view: View) {
        // The isShowing check means a click on the mask with no popup showing does nothing.
        if (tipsDialog.isShowing) {
            tipsDialog.dismiss()
        }
    }

    private fun setupFixedWindow() {
        // The view model observes the fragment lifecycle, while the collectors below follow the
        // view lifecycle.
        lifecycle.addObserver(fixedWindowViewModel)
        fixedWindowViewModel.isShowFixedWindowRightNow = true
        fixedWindowViewModel.stateEvents.launchAndCollectRepeatOnLifecycle(
            viewLifecycleOwner
        ) {
            // Each state event is applied to the banner layout.
            fixedWindowViewModel.onFixedWindowStateChanged(binding.fixBannerLayout, it)
        }
        fixedWindowViewModel.stateEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            // A second collector on the same flow requests the banner state for "Chatroom" on
            // every state event.
            fixedWindowViewModel.requestState(screenName = "Chatroom")
        }
        fixedWindowViewModel.heightEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            // A positive banner height sets a -8 dp top margin on the host panel and a 48 dp one
            // on the list; height 0 sets both back to 0.
            applyTopInfoMargin(isVisible = it > 0)
            applyRecyclerTopMargin(isVisible = it > 0)
        }
        // The banner layout is visible only when MembershipUtils.isActive is true.
        binding.fixBannerLayout.visibility = if (MembershipUtils.isActive) View.VISIBLE else View.GONE
    }

    /**
     * Converts 48 or 0 dp to pixels with the current resources and truncates to Int.
     */
    private fun applyRecyclerTopMargin(isVisible: Boolean) {
        (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            (if (isVisible) 48 else 0).dpToPx(requireContext().resources).toInt()
    }

    /**
     * A negative margin pulls the host panel 8 dp up under the banner when it is shown.
     */
    private fun applyTopInfoMargin(isVisible: Boolean) {
        (topInfoBinding.layoutDjInfo.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            (if (isVisible) -8 else 0).dpToPx(requireContext().resources).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the temporary photo Uri before the presenter is built, so an image result after
        // recreation still has its fallback.
        if (savedInstanceState != null) {
            tempPhotoUri = savedInstanceState.getParcelable("data")
        }
        enableTransitionView()
        initPresenter()
    }

    override fun getScreenName(): String {
        // The reported screen name depends on whether the presenter reports listening.
        return if (presenter.isListening()) {
            "My Profile Chatroom"
        } else {
            "Profile Chatroom"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the window input mode and keeps the input method manager before any view exists.
        setupInputMode(context as Activity)
    }

    override fun onRefresh() {
        // The photo button opens a context menu built by this fragment, so onCreateContextMenu
        // takes the button_photo branch.
        binding.photoButton.setOnClickListener { openContextMenu(it) }
        binding.photoButton.setOnCreateContextMenuListener(this)
    }

    private fun openContextMenu(view: View) {
        view.showContextMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same "data" key that onCreate reads.
        outState.putParcelable("data", tempPhotoUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and input are set up before the list, so messageAdapter is still null during
        // setupMessageInput.
        setupPopupMenu()
        setupMessageInput()
        setupMessageList()
        setupTopInfo()
        setupReplyInfoListeners()
        // Scrolls the new list to the top after 500 ms, once it has been bound.
        scheduleTips()
        setupFixedWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sub-bindings come from the inflated root, so they are set in the same step.
        binding = FragmentChatRoomBinding.inflate(inflater, container, false)
        replyInfoBinding = binding.replyInfo
        topInfoBinding = binding.layoutTopInfo
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result is ignored for every request code, including the super call.
        if (resultCode == Activity.RESULT_CANCELED) return

        when (requestCode) {
            3 -> {
                // Uses the returned Uri when present and otherwise falls back to tempPhotoUri.
                val uri = if (data?.data != null) data.data else tempPhotoUri
                UploadPhotoController.startUpload(uri)
            }
            2 -> {
                // Uploads only when an Intent came back; its data Uri is passed on as it is.
                data?.let { UploadPhotoController.startUpload(it.data) }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true for every item, so no menu item reaches other handlers.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.gallery_menu) {
            CropUtils.pickImage(this)
        } else if (id == R.id.take_picture_menu) {
            CropUtils.takePicture(this, createTempPhotoUri())
        } else if (id == MenuIds.MENU_REPLY) {
            // Handle Reply
            val message = messageAdapter?.getItem(item.groupId) ?: LanriVexSession()
            with(replyInfoBinding) {
                replyTo.text =
                    String.format(getString(com.brivalor.service.R.string.reply_to), message.hostName)
                referMessage.text = message.statusText
                root.visibility = View.VISIBLE
            }
            // Tells the send button which roomId and host name the reply goes to, then opens the
            // keyboard on the input.
            binding.sendButton.setSender(message.roomId, message.hostName)
            inputMethodManager?.showSoftInput(binding.messageEditText, 0)
        } else if (id == MenuIds.MENU_COPY) {
            // Handle Copy
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val label = resources.getString(com.brivalor.service.R.string.copy)
            val message = messageAdapter?.getItem(item.groupId)
            // Copies the message's statusText under the localized copy label; a missing message
            // copies null text.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, message?.statusText))
        } else if (id == MenuIds.MENU_BLOCK) {
            // Handle Block
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_mybox_block_user)
                    .setTitle(KKApp.appContext.getString(com.brivalor.service.R.string.brivalor_reminder))
                    .setMessage(KKApp.appContext.getString(com.brivalor.service.R.string.alert_block_user))
                    .setPositiveButton(
                        KKApp.appContext.getString(com.brivalor.service.R.string.confirm),
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                                // The message is looked up again by position when confirm is
                                // pressed; roomId goes to loadRecentMessages and sessionId to
                                // loadMessages before the row shrinks away.
                                messageAdapter?.getItem(item.groupId)?.let { message ->
                                    presenter.loadRecentMessages(message.roomId)
                                    presenter.loadMessages(message.sessionId)
                                    animateItem(contextMenuParent, message.sessionId)
                                }
                            }
                        }
                    )
                    .build()
            )
        } else if (id == MenuIds.MENU_DELETE) {
            // Handle Delete
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_mybox_delete_message)
                    .setTitle(KKApp.appContext.getString(com.brivalor.service.R.string.brivalor_reminder))
                    .setMessage(KKApp.appContext.getString(com.brivalor.service.R.string.alert_delete_message))
                    .setPositiveButton(
                        KKApp.appContext.getString(com.brivalor.service.R.string.confirm),
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                                messageAdapter?.let { adapter ->
                                    val id = adapter.getItem(item.groupId).sessionId
                                    presenter.loadMessages(id)
                                    animateItem(contextMenuParent, id)
                                }
                            }
                        }
                    )
                    .setNegativeButton(KKApp.appContext.getString(com.brivalor.service.R.string.cancel), null)
                    .build()
            )
        }
        return true
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // Two sources reach this menu: the photo button and message rows registered in
        // setupMessageList.
        val id = view.id
        if (id == R.id.button_photo) {
            if (isAdded) {
                requireActivity().menuInflater.inflate(R.menu.fragment_edit_profile_photo, menu)
                menu.setHeaderTitle(com.brivalor.service.R.string.take_picture)
            }
        } else if (id == R.id.layout_message) {
            // Message rows carry their adapter position as an Int tag; a position at or past the
            // count adds no items.
            val position = view.tag as Int
            messageAdapter?.takeIf { position < it.count }?.apply {
                // The row's parent is kept for animateItem when block or delete is confirmed.
                contextMenuParent = view.parent as View
                menu.add(position, MenuIds.MENU_COPY, 1, com.brivalor.service.R.string.copy)
                val senderId = getItem(position).roomId
                // Reply and block appear only while listening and when the sender roomId differs
                // from currentUser.expireTime; for example, listening on another sender's row
                // gives reply, copy and block.
                if (presenter.isListening() && senderId != currentUser.expireTime) {
                    menu.add(position, MenuIds.MENU_REPLY, 0, com.brivalor.service.R.string.reply)
                    menu.add(position, MenuIds.MENU_BLOCK, 2, com.brivalor.service.R.string.i_dont_want_to_see)
                }
                // Delete is added last with order menu.size(), so with reply, copy and block
                // present it gets order 3.
                if (presenter.isListening() || senderId == currentUser.expireTime) {
                    menu.add(position, MenuIds.MENU_DELETE, menu.size(), com.brivalor.service.R.string.delete)
                }
            }
        }
    }

    override fun onStart() {
        // Asks MainActivity, when it is the host, to reload its tabs.
        super.onStart()
        (requireActivity() as? MainActivity)?.reloadTabs()
    }

    override fun onResume() {
        super.onResume()
        // Without a running service or a logged-in channel the screen leaves at once and returns
        // before any listener is added.
        if (!BRIVALORService.isRunningState() || !KKApp.channelController.isLoggedIn()) {
            requireActivity().onBackPressed()
            return
        }
        (requireActivity() as? MainActivity)?.hideNowPlayingAnimated()
        refreshContent()
        // Listeners, heartbeat and sync started here are stopped or removed in onPause.
        KKApp.channelController.addListener(playerCallback)
        KKApp.channelController.startHeartbeat()
        KKApp.channelController.syncLanriVex()
        LanriVexLiveController.addListener(liveCallback)
        // The photo button stays disabled while an upload is in progress.
        binding.photoButton.isEnabled = !UploadPhotoController.uploading
        presenter.refreshLive()

        val args = arguments
        // The flag is cleared before the click so the audio button is clicked only once per
        // argument.
        if (args != null && args.getBoolean(ARG_SHOW_REPLY_INPUT, false)) {
            args.putBoolean(ARG_SHOW_REPLY_INPUT, false)
            binding.audioDjButton.performClick()
        }

        fixedWindowViewModel.setPage(FixedWindowViewModel.Page.Home)
        // Sets the banner page and requests its state on every resume.
        fixedWindowViewModel.requestState("chatroom banner", "Chatroom")
    }

    override fun onPause() {
        // Cancels pending scrolls and stops channel work started in onResume.
        handler.removeCallbacks(refreshRunnable)
        KKApp.channelController.removeListener(playerCallback)
        KKApp.channelController.stopHeartbeat()
        LanriVexLiveController.removeListener(liveCallback)
        actionDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // Puts the window back to ADJUST_PAN, undoing setupInputMode.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as? MainActivity).let { activity ->
            activity?.showNowPlayingAnimated()
            // Shows now-playing again and clears tab selection only when the host is MainActivity.
            activity?.clearTabSelection()
        }

        /**
         * 關閉提示視窗
         */
        if (tipsDialog.isShowing) {
            // Closes the tips popup when the screen stops.
            tipsDialog.dismiss()
        }
    }

    private val liveCallback = object : PlayerStatusAdapter() {
        override fun onStalled() {
            // A stall closes the live DJ dialog.
            liveDjDialog?.dismiss()
        }

        override fun onStatusChanged(status: Int) {
            // Status 2 switches to the active red icon; other statuses leave the icon as it is.
            if (status == 2) {
                binding.audioDjButton.setImageResource(R.drawable.ic_audio_active_32_red)
            }
        }

        override fun onCancelled() {
            // Cancelling resets the gray audio icon.
            binding.audioDjButton.setImageResource(R.drawable.ic_audio_32_gray)
        }
    }

    private val playerCallback = object : AppEventAdapter() {
        override fun onTrackPlayed(track: Track?) {
            popupMenu?.apply {
                // 大於 0 代表主播正在播放歌曲，否則不顯示歌曲
                if (track != null && track.id > 0) {
                    // Shows the track name as title and artist as subtitle; a null track falls
                    // back to the live title.
                    setTitle(track.name).setSubtitle(track.artistName)
                } else {
                    setTitleResource(com.brivalor.service.R.string.broadcasting_live)
                }
            }
        }

        override fun onPermissionChanged(hasPermission: Boolean) {
            // Updates chat visibility first, since showEmptyState reads it.
            presenter.setChatVisible(hasPermission)
            if (hasPermission) {
                messageTextWatcher?.let { binding.messageEditText.removeTextChangedListener(it) }
                messageTextWatcher =
                    binding.messageEditText.doAfterTextChanged { updateEmptyState(it ?: "") }
                // Applies the current text right away instead of waiting for the next edit.
                updateEmptyState(binding.messageEditText.text)
                setupTipsLayout()
            }
        }

        override fun onMessageRead(size: Long) {
            // Rebinds the host panel whenever a message-read event arrives.
            refreshContent()
        }

        /**
         * Callback of channel controller for network error.
         *
         * @param issue The reported network issue.
         */
        override fun onIssueReported(issue: AbnormalReport.AbnormalType) {
            // Ignored unless resumed, so status views are not touched in the background.
            if (!isResumed) return
            // The issue source picks the label text and its kind picks the status visibility.
            LanriVexStatusViews.setNetworkAbnormalText(
                binding.networkStatus.labelNetworkStatus,
                issue.source
            )
            LanriVexStatusViews.setStatusVisibility(
                binding.networkStatus.root,
                issue.kind
            )
        }

        override fun onRefreshToken() {
            // Token refresh and network restore both enable the photo button by
            // presenter.isAllowed.
            binding.photoButton.isEnabled = presenter.isAllowed()
        }

        override fun onNetworkRestored() {
            binding.photoButton.isEnabled = presenter.isAllowed()
        }

        override fun onChannelJoined(channelId: String?) {
            // Joining a channel closes the DJ dialog and leaves the screen.
            liveDjDialog?.dismiss()
            requireActivity().onBackPressed()
        }

        override fun onMemberLoaded(userId: Long) {
            // Loading a member also leaves the screen.
            requireActivity().onBackPressed()
        }

        override fun onUnreadCountChanged(unreadCount: Int) {
            // Only an empty list schedules the 500 ms scroll to the top.
            messageAdapter?.takeIf { it.count == 0 }?.apply {
                handler.postDelayed(refreshRunnable, 500)
            }
            refreshContent()
        }
    }

    private fun createTempPhotoUri(): Uri {
        // Always uses the same temp.jpg in the cache root; an existing file is only marked for
        // deletion when the JVM exits, not removed now.
        return File(CacheUtils.getRootDir(), "temp.jpg")
            .also {
                if (it.exists()) {
                    it.deleteOnExit()
                }
            }
            .let { Uri.fromFile(it) }
            .also {
                // Stored so onSaveInstanceState and onActivityResult can reach the same Uri.
                tempPhotoUri = it
            }
    }
}
