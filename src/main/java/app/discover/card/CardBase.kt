/*
 * Holds the fields every discover card shares. It copies the content type, the headline and the
 * extras tracking value from the entity, and it turns click_cover and share actions into UriAction
 * fields. Subclasses call applyActions from their own init blocks. As a CriteriaTransformer, each
 * card writes its content type into behaviour criteria.
 */
package app.discover.card

import app.behavior.BehaviorCriteria
import app.behavior.CriteriaTransformer
import com.brivalor.service.`object`.UriAction
import discover.entity.ActionInfo
import discover.entity.BaseEntity
import java.io.Serializable

abstract class CardBase(
    baseEntity: BaseEntity
) : Serializable, CriteriaTransformer {
    var clickCoverUriInfo: UriAction = UriAction()
    var share: UriAction = UriAction()
    var thumbnailUrl: String = ""
    var link: String = ""
    var contentType = ""
    var headline = ""

    init {
        contentType = baseEntity.contentType
        headline = baseEntity.headline
        // When extras is null, thumbnailUrl stays empty.
        baseEntity.extras?.let { thumbnailUrl = it.tracking }
    }

    open fun isPlayable(): Boolean = false

    override fun apply(criteria: BehaviorCriteria): BehaviorCriteria {
        return criteria.setContentType(contentType)
    }

    /**
     * Only the first action of each type is used. With a null list, or with no matching type, that
     * UriAction keeps its defaults. A matching action with a null uriInfo sets all three of its
     * fields to null.
     */
    fun applyActions(actions: List<ActionInfo>?) {
        actions?.let {
            it.firstOrNull { it.type == "click_cover" }?.let {
                clickCoverUriInfo.uri = it.uriInfo?.uri
                clickCoverUriInfo.uriType = it.uriInfo?.uriType
                clickCoverUriInfo.uriTarget = it.uriInfo?.uriTarget
            }
        }

        actions?.let {
            it.firstOrNull { it.type == "share" }?.let {
                share.uri = it.uriInfo?.uri
                share.uriType = it.uriInfo?.uriType
                share.uriTarget = it.uriInfo?.uriTarget
            }
        }
    }
}
