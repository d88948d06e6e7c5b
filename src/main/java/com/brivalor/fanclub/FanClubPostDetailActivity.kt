/*
 * Shows one fan club post with its comments, a comment input bar and a restriction screen. The
 * activity is opened with a post id, and optionally the full post; both become
 * PostDetailViewModel's parameters. That view model provides the list, status, loading,
 * restriction, refresh and scroll flows, while CommentViewModel handles sending comments. onCreate
 * inflates the binding and builds the toolbar, insets, refresh and list before collecting flows,
 * because the collectors use the lateinit toolbarController, adapter and loadingDialog. Adapter
 * callbacks, toolbar clicks and dialog handlers all call back into the two view models. The
 * keyboard inset decides when the comment bar shows.
 */
package com.brivalor.fanclub

import actiontype.ActionDialogType
import com.brivalor.library.dialog.DialogObjectBase
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brandongogetap.stickyheaders.StickyHeaderListener
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brivalor.artistclub.prompt.ArtistClubPromptController
import com.brivalor.artistclub.prompt.ArtistClubPromptViewModel
import com.brivalor.fanclub.adapter.FanClubPostAdapter
import com.brivalor.fanclub.viewmodel.CommentViewModel
import com.brivalor.fanclub.viewmodel.PostDetailViewModel
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.kt.extensions.hideKeyboard
import com.brivalor.kt.extensions.hideKeyboardThen
import com.brivalor.kt.extensions.setOnApplyWindowInsetsCompat
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.kt.extensions.showToast
import com.brivalor.library.dialog.DialogEvents
import com.brivalor.library.utils.KKDebug
import com.brivalor.playnow.mymoods.controller.BRIVALORToolbarController
import com.brivalor.service.R as ServiceR
import com.brivalor.service.util.LoadingDialogs
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.BaseActivity
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.ActivityFanClubPostDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import params.CommentParams
import report.ReportType
import com.brivalor.ui.util.ShareUtils
import v4.CommentsInfo
import v4.FanClubPostInfo
import v4.ClubRole
import v4.Author

class FanClubPostDetailActivity : BaseActivity() {

    companion object {
        private const val TAG = "FanClubPostDetailActivity"

        private const val KEY_POST_INFO = "key_post_info"

        private const val KEY_POST_ID = "key_post_id"

        /**
         * Only the id goes into the intent, so postInfo reads as null in the new activity. The
         * options bundle is passed to startActivity, or null when absent.
         */
        fun start(context: Context, postId: String, bundle: ActivityOptionsCompat? = null) {
            val intent = Intent(context, FanClubPostDetailActivity::class.java).apply {
                putExtra(KEY_POST_ID, postId)
            }
            context.startActivity(intent, bundle?.toBundle())
        }

        /**
         * Puts both the post and its id in the intent, so postInfo and postId are both filled.
         * Both values are read back with getSerializableExtra.
         */
        fun startWithPostInfo(context: Context, postInfo: FanClubPostInfo) {
            val intent = Intent(context, FanClubPostDetailActivity::class.java).apply {
                putExtra(KEY_POST_INFO, postInfo)
                putExtra(KEY_POST_ID, postInfo.postId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 畫面的 binding
     */
    private lateinit var binding: ActivityFanClubPostDetailBinding

    /**
     * 處理 toolbar 設定
     */
    private lateinit var toolbarController: BRIVALORToolbarController

    /**
     * loading 的對話框
     */
    private lateinit var loadingDialog: AlertDialog

    /**
     * 貼文內容的Adapter
     */
    private lateinit var adapter: FanClubPostAdapter

    /**
     * 從外部直接取得貼文資訊
     */
    private val postInfo: FanClubPostInfo? by lazy {
        // Android 13 and later use the typed getSerializableExtra. Older versions use the untyped
        // call with a safe cast. Either way, a missing or wrongly typed extra yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(KEY_POST_INFO, FanClubPostInfo::class.java)
        else
            intent.getSerializableExtra(KEY_POST_INFO) as? FanClubPostInfo
    }

    /**
     * 貼文 id，取不到時為空字串
     */
    private val postId: String by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(KEY_POST_ID, String::class.java)
        else
            intent.getSerializableExtra(KEY_POST_ID) as? String) ?: ""
    }

    /**
     * 負責 PostDetailActivity 的 Data Layer
     */
    private val postDetailViewModel: PostDetailViewModel by viewModel {
        // Both lazy intent values are first read here, when the view model is first requested, and
        // are passed in as its parameters.
        CommentParams.create(postInfo, postId)
    }

    /**
     * 負責留言送出的 Data Layer
     */
    private val commentViewModel: CommentViewModel by viewModel()

    /**
     * 負責社團提示的 Data Layer
     */
    private val artistClubPromptViewModel: ArtistClubPromptViewModel by viewModel()

    /**
     * 處理 [adapter] 事件
     */
    private val commentCallback = object : FanClubPostAdapter.Callback {
        override fun onHideKeyboard() {
            hideKeyboard()
        }

        override fun onImageClick(imageUrl: String, view: View) {
            FanClubPreviewImageActivity.openWithTransition(this@FanClubPostDetailActivity, imageUrl, view)
        }

        override fun onCommentLikeClick(commentId: String) {
            postDetailViewModel.toggleLike(commentId)
        }

        // The three handler objects each hold this activity and reach postDetailViewModel only
        // when the user picks that menu action.
        override fun onCommentMenuClick(commentsInfo: CommentsInfo) {
            ActionDialogFragment.newCommentActions(
                activity = this@FanClubPostDetailActivity,
                comment = commentsInfo,
                reportHandler = ReportCommentHandler(this@FanClubPostDetailActivity),
                blockHandler = BlockMemberHandler(this@FanClubPostDetailActivity),
                deleteHandler = DeleteCommentHandler(this@FanClubPostDetailActivity)
            ).show(supportFragmentManager, TAG)
        }

        override fun onLoadMore() {
            postDetailViewModel.loadMore()
        }

        // The adapter's error and empty retries both call retry. The error status view's button
        // calls loadPosts instead.
        override fun onErrorRetry() {
            postDetailViewModel.retry()
        }

        override fun onEmptyRetry() {
            postDetailViewModel.retry()
        }

        override fun currentRole(): ClubRole {
            return postDetailViewModel.role()
        }
    }

    /**
     * The sticky layout manager reports when an item becomes, or stops being, the pinned header.
     * applyItemLayout then switches that view's top padding and add-comment view to match.
     */
    private val stickyHeaderListener = object : StickyHeaderListener {
        override fun headerDetached(view: View?, position: Int) {
            applyItemLayout(view = view, isHeader = false)
        }

        override fun headerAttached(view: View?, position: Int) {
            applyItemLayout(view = view, isHeader = true)
        }
    }

    /**
     * 處理 toolbar 事件
     */
    private val toolbarListener = object : BRIVALORToolbarController.ToolbarListener {
        override fun onNavigationClick() {
            finish()
        }

        // showActionDialog returns without doing anything until the list has items and a refresh
        // has finished.
        override fun onLabelClick() {
            showActionDialog()
        }
    }

    private fun setupToolbar() {
        // The more label starts disabled. refreshFlow later enables it, and restrictionFlow hides
        // it while a restriction is shown.
        toolbarController = BRIVALORToolbarController(this, binding.layoutAppbar)
            .observeLifecycle(lifecycle)
            .setNavigationIcon(R.drawable.ic_back_toolbar)
            .setLabelDrawable(R.drawable.ic_more_24_primary_icon)
            .setLabelEnabled(false)
            .setListener(toolbarListener)
        // The insets callback calls toolbarController, so it is set up only after the controller
        // is assigned. setupRecyclerView creates the adapter that the layout manager and the
        // collectors use.
        setupWindowInsets()
        setupSwipeRefresh()
        setupRecyclerView()

        // Created once here. After that, loadingDialogFlow only shows or dismisses it.
        loadingDialog = LoadingDialogs.createLoadingDialog(this, layoutInflater)
    }

    /**
     * 設定 dialog 監聽事件
     */
    private fun setupDialogListener() {
        // Registers a listener on the app-wide KKApp.dialogEvents. Cancel and dismiss both close
        // the current dialog fragment, and show requests go to showKKDialog.
        KKApp.dialogEvents.addListener(object : DialogEvents.DialogEventListener {

            override fun currentDialogFragment(): DialogFragment? {
                return getDialogFragment()
            }

            override fun onCancelDialog() {
                getDialogFragment()?.dismiss()
            }

            override fun onDismissDialog() {
                getDialogFragment()?.dismiss()
            }

            override fun currentAlertDialog(): AlertDialog? {
                return getDialogFragment().dialog as? AlertDialog
            }

            override fun onShowDialog(dialog: DialogObjectBase<*>) {
                showKKDialog(dialog)
            }
        })
    }

    private fun setupClickListeners() {
        // Blank or whitespace-only input is ignored. Otherwise SubmitPostAction is given to
        // hideKeyboardThen as the callback, with the trimmed text.
        binding.layoutCommentBar.viewSendComment.setOnThrottledClickListener {
            val content = binding.layoutCommentBar.commentInput.text.toString().trim()
            if (content.isEmpty()) return@setOnThrottledClickListener
            hideKeyboardThen(SubmitPostAction(this@FanClubPostDetailActivity, content))
        }
        binding.buttonRestriction.setOnThrottledClickListener {
            postDetailViewModel.onRestrictionClicked()
        }
    }

    /**
     * 設定 [PostDetailViewModel.Status.Empty] 佈局
     */
    private fun showSpecialStatusMessage() {
        binding.viewSpecialStatusMessage
            .setStatus(SpecialStatus.empty)
            .setVisibility(View.VISIBLE)
    }

    /**
     * 設定 [PostDetailViewModel.Status.Error] 佈局
     */
    private fun showErrorStatus() {
        // The button here reloads with loadPosts, unlike the adapter retries, which call retry.
        binding.viewSpecialStatusMessage
            .setStatus(SpecialStatus.error)
            .setButtonClickListener { postDetailViewModel.loadPosts() }
            .setVisibility(View.VISIBLE)
    }

    private fun hideSpecialStatusMessage() {
        binding.viewSpecialStatusMessage.visibility = View.GONE
    }

    private fun setupSwipeRefresh() {
        binding.layoutSwipeRefresh.setColorSchemeResources(ServiceR.color.brivalor_stdblue_hc_60)
        binding.layoutSwipeRefresh.isEnabled = true
        // refreshPost stops this spinner right away, so loading progress after a pull shows only
        // through loadingFlow's progressLoading view.
        binding.layoutSwipeRefresh.setOnRefreshListener {
            refreshPost()
        }
    }

    private fun setupRecyclerView() {
        adapter = FanClubPostAdapter(commentCallback)
        binding.viewRecycler.adapter = adapter
        binding.viewRecycler.layoutManager = createLayoutManager()
    }

    private fun createLayoutManager() =
        StickyLayoutManager(this, adapter).apply {
            // Turns header elevation on and then sets it to 8. The listener lets the activity
            // restyle whichever item is pinned.
            elevateHeaders(true)
            elevateHeaders(8)
            setStickyHeaderListener(stickyHeaderListener)
        }

    private fun setupWindowInsets() {
        // Insets are consumed at the root and applied by hand. The top system bar inset goes to
        // the toolbar, the bottom one becomes the list's bottom padding, and the keyboard inset
        // drives the comment bar.
        binding.root.setOnApplyWindowInsetsCompat(consumed = true) { _, insets, _ ->
            val systemBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            toolbarController.setStatusBarHeight(systemBarInset.top)
            binding.viewRecycler.setPadding(
                binding.viewRecycler.paddingLeft,
                binding.viewRecycler.paddingTop,
                binding.viewRecycler.paddingRight,
                systemBarInset.bottom,
            )

            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            updateCommentBar(imeInset.bottom, systemBarInset.bottom)
            insets
        }
    }

    /**
     * Picks the comment bar's visibility from the keyboard height. With the keyboard up (imeHeight
     * > 0), the bar and its input container both show. With it down, the whole bar hides unless a
     * comment is still sending; then only the container hides, so the sending progress stays
     * visible. Bottom padding is the larger inset: a keyboard of 800 px and a nav bar of 48 px
     * gives 800, and no keyboard with a 48 px nav bar gives 48.
     */
    private fun updateCommentBar(imeHeight: Int, bottomNavHeight: Int) {
        if (imeHeight > 0) {
            binding.layoutCommentBar.root.visibility = View.VISIBLE
            binding.layoutCommentBar.layoutCommentContainer.visibility = View.VISIBLE
        } else {
            if (!commentViewModel.commentLoadingFlow().value)
                binding.layoutCommentBar.root.visibility = View.GONE
            else
                binding.layoutCommentBar.layoutCommentContainer.visibility = View.GONE
        }
        binding.layoutCommentBar.layoutCommentContainer.setPadding(
            binding.layoutCommentBar.layoutCommentContainer.paddingLeft,
            binding.layoutCommentBar.layoutCommentContainer.paddingTop,
            binding.layoutCommentBar.layoutCommentContainer.paddingRight,
            maxOf(imeHeight, bottomNavHeight),
        )
    }

    private fun collectFlows() {
        // Empty lists are never submitted, so the adapter keeps its last content. The empty state
        // comes from statusFlow instead.
        postDetailViewModel.postsFlow().launchAndCollectRepeatOnLifecycle(this) { posts ->
            if (posts.isEmpty()) return@launchAndCollectRepeatOnLifecycle
            adapter.submitList(posts)
        }

        postDetailViewModel.loadingFlow().launchAndCollectRepeatOnLifecycle(this) { isLoading ->
            binding.progressLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // A restriction replaces the list with the restriction layout, turns off pull to refresh,
        // hides the more label and sets the button text for the current role.
        postDetailViewModel.restrictionFlow().launchAndCollectRepeatOnLifecycle(this) { isShowRestriction ->
            binding.layoutRestriction.visibility = if (isShowRestriction) View.VISIBLE else View.GONE
            binding.layoutSwipeRefresh.visibility = if (isShowRestriction) View.GONE else View.VISIBLE
            binding.layoutSwipeRefresh.isEnabled = !isShowRestriction
            toolbarController.setLabelVisible(!isShowRestriction)
            if (isShowRestriction) refreshButtonText()
        }

        // Shows or dismisses the one dialog built in setupToolbar.
        postDetailViewModel.loadingDialogFlow().launchAndCollectRepeatOnLifecycle(this) { isLoading ->
            when (isLoading) {
                true -> loadingDialog.show()
                false -> loadingDialog.dismiss()
            }
        }

        postDetailViewModel.errorFlow().launchAndCollectRepeatOnLifecycle(this) {
            showToast(ServiceR.string.api_error_message)
        }

        postDetailViewModel.refreshFlow().launchAndCollectRepeatOnLifecycle(this) { isFinishRefresh ->
            // The list stays hidden under the restriction.
            binding.layoutSwipeRefresh.visibility = if (isFinishRefresh && !postDetailViewModel.restrictionFlow().value) View.VISIBLE else View.GONE
            // The more label stays disabled until a refresh finishes. showActionDialog checks the
            // same flag before opening.
            toolbarController.setLabelEnabled(isFinishRefresh)
        }

        postDetailViewModel.statusFlow().launchAndCollectRepeatOnLifecycle(this) { status ->
            when (status) {
                PostDetailViewModel.Status.Error -> showErrorStatus()
                PostDetailViewModel.Status.Empty -> showSpecialStatusMessage()
                else -> hideSpecialStatusMessage()
            }
        }

        // Puts the target position 5 px below the top of the list. If the layout manager is not a
        // LinearLayoutManager, the safe cast skips the scroll.
        postDetailViewModel.scrollFlow().launchAndCollectRepeatOnLifecycle(this) { position ->
            (binding.viewRecycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 5)
        }

        postDetailViewModel.finishFlow().launchAndCollectRepeatOnLifecycle(this) {
            finish()
        }

        // While a comment is sending, taps on the bar are ignored. When sending ends, the bar's
        // progress hides, a tap on the bar hides the keyboard again, and the whole bar is hidden.
        commentViewModel.commentLoadingFlow().launchAndCollectRepeatOnLifecycle(this) { isLoading ->
            binding.layoutCommentBar.progressLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            setCommentBarEnabled(isLoading.not())
            if (isLoading.not()) binding.layoutCommentBar.root.visibility = View.GONE
        }

        // After a comment is sent, the input is cleared and the new comment is added to the post
        // list through addDraft.
        commentViewModel.submitFlow().launchAndCollectRepeatOnLifecycle(this) { newComment ->
            binding.layoutCommentBar.commentInput.setText("")
            postDetailViewModel.addDraft(newComment)
        }

        // Banned words and API failures show a toast and close the keyboard. Any other error value
        // is only logged.
        commentViewModel.errorFlow().launchAndCollectRepeatOnLifecycle(this) { error ->
            when (error) {
                CommentViewModel.Error.BannedWord -> {
                    showToast(ServiceR.string.fan_club_edit_post_contains_banned_word)
                    hideKeyboard()
                }
                CommentViewModel.Error.ApiError -> {
                    showToast(ServiceR.string.api_error_message)
                    hideKeyboard()
                }
                else -> KKDebug.info(TAG, "Nothing Error")
            }
        }

        ArtistClubPromptController(this, artistClubPromptViewModel).attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set first, because every setup call below reads it.
        binding = ActivityFanClubPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupToolbar also builds the insets, refresh, list and loading dialog, so it has to run
        // before collectFlows, whose collectors use them.
        setupToolbar()
        setupDialogListener()
        setupClickListeners()
        collectFlows()
    }

    override fun onBackPressed() {
        // While the comment bar is visible, back closes it through the view model and hides the
        // keyboard instead of leaving the screen.
        if (binding.layoutCommentBar.root.visibility == View.VISIBLE) {
            commentViewModel.closeCommentBar()
            hideKeyboardThen()
            return
        }
        finish()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Called after each resume completes, including every return to this screen.
        postDetailViewModel.onResume()
    }

    /**
     * 依據目前使用者社團角色更新限制按鈕文字
     */
    private fun refreshButtonText() {
        binding.buttonRestriction.text = getString(
            if (postDetailViewModel.role() != ClubRole.FAN) {
                ServiceR.string.fan_club_post_detail_restriction_button_add_club
            } else
                ServiceR.string.fan_club_post_detail_restriction_button_to_fan_core
        )
        binding.labelRestrictionSubtitle.visibility = if (isNoneRole()) View.VISIBLE
        else View.GONE
    }

    /**
     * 點擊 toolbar 上的更多按鈕後，彈出操作選單
     */
    private fun showActionDialog() {
        // The actions need a loaded post, so nothing happens while the list is empty or while a
        // refresh has not finished.
        if (adapter.itemCount <= 0) return
        if (postDetailViewModel.refreshFlow().value.not()) return
        ActionDialogFragment.newPostActions(
            activity = this@FanClubPostDetailActivity,
            post = postDetailViewModel.getPostDetail(),
            type = ActionDialogType.Post,
            shareAction = ::shareClub,
            reportAction = { postId ->
                FanClubReportDialogFragment.newInstance(
                    clubId = postDetailViewModel.clubId(),
                    contentId = postId,
                    type = ReportType.POST
                ).show(supportFragmentManager, "FanClubReportDialogFragment")
            },
            blockAction = { author ->
                FanClubBlockMemberDialogFragment.newInstance(postDetailViewModel.clubId(), author)
                    .setOnConfirmListener(MemberActionRunner(this@FanClubPostDetailActivity, author))
                    .show(supportFragmentManager, "FanClubBlockMemberDialogFragment")
            },
            deleteAction = { postId ->
                postDetailViewModel.deletePost(postId)
            }
        ).show(supportFragmentManager, TAG)
    }

    private fun shareClub(clubId: String) {
        // Shares with the current postId, which is an empty string when the intent carried no id.
        // The activity is passed for both of the first two arguments.
        postId.let { ShareUtils.shareClub(this@FanClubPostDetailActivity, this@FanClubPostDetailActivity, clubId, it) }
    }

    private fun applyItemLayout(view: View?, isHeader: Boolean) {
        // The pinned header gets 4 dp of top padding and shows the add-comment view. A detached
        // item gets 20 dp and hides that view. For example, 20 dp at density 2.0 is 40 px. A null
        // view leaves all of this undone because of the safe calls.
        val paddingHorizontal = if (isHeader) 4 else 20
        val dimensionPixelSize = paddingHorizontal.dpToPx(resources).toInt()
        view?.setPadding(
            view.paddingLeft,
            dimensionPixelSize,
            view.paddingRight,
            view.paddingBottom
        )
        view?.findViewById<View>(R.id.view_add_comment)?.visibility =
            if (isHeader) View.VISIBLE else View.GONE
    }

    private fun refreshPost() {
        // Only the swipe spinner is stopped here. loadPosts drives the other loading indicators.
        binding.layoutSwipeRefresh.isRefreshing = false
        postDetailViewModel.loadPosts()
    }

    /**
     * Both keyboard helpers target the comment input, so the keyboard is closed for that field.
     */
    private fun hideKeyboardThen(onHidden: (() -> Unit)? = null) {
        hideKeyboardThen(this, binding.layoutCommentBar.commentInput, onHidden)
    }

    private fun hideKeyboard() {
        hideKeyboard(this, binding.layoutCommentBar.commentInput)
    }

    private fun setCommentBarEnabled(enabled: Boolean) {
        // Enabled means a tap on the bar hides the keyboard. Disabled removes the click listener
        // entirely.
        if (enabled) {
            binding.layoutCommentBar.root.setOnThrottledClickListener() {
                hideKeyboardThen()
            }
        } else {
            binding.layoutCommentBar.root.setOnClickListener(null)
        }
    }

    /**
     * Only PASSER counts as having no club role here.
     */
    private fun isNoneRole() = postDetailViewModel.role() == ClubRole.PASSER

    /**
     * Each handler class keeps the activity and reads its view model only when invoked, that is,
     * after the user confirms a choice in the action dialog.
     */
    private class DeleteCommentHandler(
        private val activity: FanClubPostDetailActivity,
    ) : (String) -> Unit {
        override fun invoke(commentId: String) {
            activity.postDetailViewModel.deleteComment(commentId)
        }
    }

    private class ReportCommentHandler(
        private val activity: FanClubPostDetailActivity,
    ) : (String) -> Unit {
        override fun invoke(commentId: String) {
            FanClubReportDialogFragment.newInstance(activity.postDetailViewModel.clubId(), commentId, ReportType.COMMENT)
                .show(activity.supportFragmentManager, "FanClubReportDialogFragment")
        }
    }

    private class BlockMemberHandler(
        private val activity: FanClubPostDetailActivity,
    ) : (Author) -> Unit {
        override fun invoke(author: Author) {
            FanClubBlockMemberDialogFragment.newInstance(activity.postDetailViewModel.clubId(), author)
                .setOnConfirmListener(MemberActionRunner(activity, author))
                .show(activity.supportFragmentManager, "FanClubBlockMemberDialogFragment")
        }
    }

    private class SubmitPostAction(
        private val activity: FanClubPostDetailActivity,
        private val body: String,
    ) : () -> Unit {
        override fun invoke() {
            // Reads the post detail at send time, when the keyboard hide callback runs, so the
            // artist id, artist name and post id match the post loaded at that moment.
            val postDetail = activity.postDetailViewModel.getPostDetail()
            activity.commentViewModel.submitComment(
                postDetail.artist.id,
                postDetail.artist.name,
                postDetail.postId,
                body,
            )
        }
    }

    // Blocks the given author once the block dialog is confirmed.
    private class MemberActionRunner(
        private val activity: FanClubPostDetailActivity,
        private val author: Author,
    ) : () -> Unit {
        override fun invoke() {
            activity.postDetailViewModel.blockAuthor(author.id)
        }
    }
}
