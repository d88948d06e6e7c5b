package com.brivalor.fanclub

import com.brivalor.artistclub.prompt.ArtistClubPromptViewModel
import com.brivalor.fanclub.viewmodel.CommentViewModel
import com.brivalor.fanclub.viewmodel.PostDetailViewModel
import i6.ReportType
import org.koin.androidx.viewmodel.ext.android.viewModel
import v4.Author

internal class FanClubPostDetailActivity : FanClubWebViewActivity() {

    /**
     * Koin's viewModel() delegates resolve lazily on first access and are scoped to this activity.
     */
    private val postDetailViewModel: PostDetailViewModel by viewModel()

    private val commentViewModel: CommentViewModel by viewModel()

    private val artistClubPromptViewModel: ArtistClubPromptViewModel by viewModel()

    /**
     * Each handler keeps a reference to the activity and reads its view models only when invoked.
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
            FanClubReportDialogFragment.newInstance(activity.postDetailViewModel.getClubId(), commentId, ReportType.COMMENT)
                .show(activity.supportFragmentManager, "FanClubReportDialogFragment")
        }
    }

    private class BlockMemberHandler(
        private val activity: FanClubPostDetailActivity,
    ) : (Author) -> Unit {
        override fun invoke(author: Author) {
            // The confirm listener is bound to the same author shown in the dialog, so confirming
            // blocks exactly that member.
            FanClubBlockMemberDialogFragment.newInstance(activity.postDetailViewModel.getClubId(), author)
                .setOnConfirmListener(MemberActionRunner(activity, author))
                .show(activity.supportFragmentManager, "FanClubBlockMemberDialogFragment")
        }
    }

    private class SubmitPostAction(
        private val activity: FanClubPostDetailActivity,
        private val body: String,
    ) : () -> Unit {
        override fun invoke() {
            // Post detail is read when the action runs, not when it is built. Only the body is
            // fixed at construction.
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
