/*
 * Bundles a button title, its kind and the URI action.
 */
package app.reminder

import com.brivalor.service.`object`.UriAction

data class ActionButtonInfo(
	val title: String,
	val buttonType: ButtonType,
	val uriInfo: UriAction
)
