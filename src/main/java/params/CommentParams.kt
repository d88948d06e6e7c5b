package params

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import v4.FanClubPostInfo

/**
 * The parameters a post's detail view model is made with: the post when the opener had it (else
 * null), and the post id.
 */
object CommentParams {
    fun create(postInfo: FanClubPostInfo?, postId: String): ParametersHolder = parametersOf(postInfo, postId)
}
