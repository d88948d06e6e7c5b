package com.brivalor.fanclub.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.artistclub.prompt.ArtistClubPromptRepository
import com.brivalor.domain.usecase.ArtistClubPrompt
import com.brivalor.fanclub.ClubMembershipRepository
import com.brivalor.fanclub.adapter.FanClubPostItem
import com.brivalor.repository.remote.api.FanClubApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import v4.ClubRole
import v4.CommentsInfo
import v4.FanClubPostInfo

/**
 * One fan club post and its comments, read page by page from the club API, and what the user does
 * to them: like a comment, comment, delete, block a writer. A member below the role the post asks
 * for (not in the club; a fan on a core fans' post) sees the restriction instead.
 */
class PostDetailViewModel(
    postInfo: FanClubPostInfo?,
    private val postId: String,
    private val api: FanClubApi,
    private val memberships: ClubMembershipRepository,
    private val prompts: ArtistClubPromptRepository,
) : ViewModel() {

    enum class Status { Normal, Error, Empty }

    private var post: FanClubPostInfo? = postInfo
    private val comments = mutableListOf<CommentsInfo>()
    private val draftIds = mutableSetOf<String>()
    private var hasMore = false
    private var commentsFailed = false
    private var role = ClubRole.PASSER
    private var loadJob: Job? = null
    private var moreJob: Job? = null
    private var membershipJob: Job? = null

    private val posts = MutableStateFlow<List<FanClubPostItem>>(emptyList())
    private val loading = MutableStateFlow(false)
    private val restriction = MutableStateFlow(false)
    private val loadingDialog = MutableStateFlow(false)
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    private val refresh = MutableStateFlow(false)
    private val status = MutableStateFlow(Status.Normal)
    private val scroll = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val finish = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        loadPosts()
    }

    fun postsFlow(): StateFlow<List<FanClubPostItem>> = posts.asStateFlow()

    fun loadingFlow(): StateFlow<Boolean> = loading.asStateFlow()

    fun restrictionFlow(): StateFlow<Boolean> = restriction.asStateFlow()

    fun loadingDialogFlow(): StateFlow<Boolean> = loadingDialog.asStateFlow()

    fun errorFlow(): Flow<Throwable> = errors.asSharedFlow()

    /**
     * True once the post has loaded.
     */
    fun refreshFlow(): StateFlow<Boolean> = refresh.asStateFlow()

    fun statusFlow(): StateFlow<Status> = status.asStateFlow()

    fun scrollFlow(): Flow<Int> = scroll.asSharedFlow()

    fun finishFlow(): Flow<Unit> = finish.asSharedFlow()

    fun role(): ClubRole = role

    /**
     * The club of the post: the artist's.
     */
    fun clubId(): String = post?.artist?.id.orEmpty()

    fun getPostDetail(): FanClubPostInfo = post ?: FanClubPostInfo(postId = postId)

    /**
     * The post, the user's membership of its club and the first page of comments, all anew.
     */
    fun loadPosts() {
        loadJob?.cancel()
        moreJob?.cancel()
        loadJob = viewModelScope.launch {
            loading.value = true
            refresh.value = false
            try {
                val loaded = api.fetchPost(postId).first().data
                if (loaded == null) {
                    status.value = Status.Empty
                    return@launch
                }
                post = loaded
                role = memberships.refresh(loaded.artist.id).first().role
                status.value = Status.Normal
                restriction.value = isRestricted(loaded)
                comments.clear()
                draftIds.clear()
                hasMore = false
                commentsFailed = false
                if (!restriction.value) {
                    loadComments()
                }
                refresh.value = true
                publish()
                watchMembership(loaded.artist.id)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                status.value = Status.Error
            } finally {
                loading.value = false
            }
        }
    }

    fun loadMore() {
        if (!hasMore || moreJob?.isActive == true || loadJob?.isActive == true) return
        moreJob = viewModelScope.launch {
            loadComments()
            publish()
        }
    }

    /**
     * The comments again, after they failed or came back empty.
     */
    fun retry() {
        loadPosts()
    }

    fun toggleLike(commentId: String) {
        val index = comments.indexOfFirst { it.commentId == commentId }
        if (index < 0) return
        val comment = comments[index]
        runAction(dialog = false) {
            if (comment.isLiked) api.unlikeComment(commentId).first() else api.likeComment(commentId).first()
            val now = comments.indexOfFirst { it.commentId == commentId }
            if (now >= 0) {
                comments[now] = comment.copy(
                    isLiked = !comment.isLiked,
                    likeCount = comment.likeCount + if (comment.isLiked) -1 else 1
                )
                publish()
            }
        }
    }

    fun deletePost(postId: String) {
        runAction {
            api.deletePost(postId).first()
            finish.emit(Unit)
        }
    }

    fun deleteComment(commentId: String) {
        runAction {
            api.deleteComment(commentId).first()
            comments.removeAll { it.commentId == commentId }
            post = post?.let { it.copy(commentCount = maxOf(0, it.commentCount - 1)) }
            publish()
        }
    }

    /**
     * Blocks the writer in the post's club; the post is read again without what they wrote.
     */
    fun blockAuthor(authorId: String) {
        runAction {
            api.blockMember(clubId(), FanClubApi.MemberBody(authorId)).first()
            loadPosts()
        }
    }

    /**
     * A comment the user has just sent goes at the end of the list, which scrolls to it.
     */
    fun addDraft(newComment: CommentsInfo) {
        comments.add(newComment)
        draftIds.add(newComment.commentId)
        post = post?.let { it.copy(commentCount = it.commentCount + 1) }
        publish()
        scroll.tryEmit(posts.value.indexOfLast { it is FanClubPostItem.Comment })
    }

    /**
     * The restriction's button asks the club for the role the post needs (joining the club, or a
     * fan's step up to core fan).
     */
    fun onRestrictionClicked() {
        prompts.request(ArtistClubPrompt.Show(clubId(), SOURCE_POST_DETAIL))
    }

    /**
     * Back on screen, the membership is read again: the club's pages may have changed it.
     */
    fun onResume() {
        if (!refresh.value) return
        viewModelScope.launch {
            try {
                memberships.refresh(clubId()).first()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
        }
    }

    /**
     * A new role in the post's club (joined, a step up, the club's pages) reads the post again
     * under it.
     */
    private fun watchMembership(clubId: String) {
        if (membershipJob != null) return
        membershipJob = viewModelScope.launch {
            memberships.membershipChanges(clubId).collect {
                // A load under way reads the membership itself.
                if (loadJob?.isActive != true && it.role != role) loadPosts()
            }
        }
    }

    private fun isRestricted(post: FanClubPostInfo): Boolean =
        role == ClubRole.PASSER || (post.coreFanOnly && role == ClubRole.FAN)

    private suspend fun loadComments() {
        try {
            val offset = comments.count { it.commentId !in draftIds }
            val page = api.fetchComments(postId, offset, PAGE_SIZE).first()
            comments.addAll(page.data.orEmpty().filter { !draftIds.remove(it.commentId) })
            hasMore = page.hasMore
            commentsFailed = false
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            commentsFailed = true
        }
    }

    private fun runAction(dialog: Boolean = true, action: suspend () -> Unit) {
        viewModelScope.launch {
            if (dialog) loadingDialog.value = true
            try {
                action()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errors.emit(e)
            } finally {
                if (dialog) loadingDialog.value = false
            }
        }
    }

    private fun publish() {
        val current = post ?: return
        val items = mutableListOf<FanClubPostItem>(FanClubPostItem.Post(current))
        if (!restriction.value) {
            items.add(FanClubPostItem.CommentHeader(current.commentCount))
            comments.mapTo(items) { FanClubPostItem.Comment(it) }
            when {
                commentsFailed -> items.add(FanClubPostItem.Error)
                comments.isEmpty() -> items.add(FanClubPostItem.Empty)
                hasMore -> items.add(FanClubPostItem.LoadMore)
            }
        }
        posts.value = items
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val SOURCE_POST_DETAIL = "fan club post"
    }
}
