/*
 * Describes one reminder with an optional image and action button, and maps raw type strings to
 * ButtonType and TemplateType.
 */
package app.reminder

data class ReminderInfo(
	val id: Int,
	val message: String,
	val description: String,
	val templateType: TemplateType,
	val imgUrl: String?,
	val actionButton: ActionButtonInfo?,
	val infoType: Int
) {
	
	companion object {
		
		fun parseButtonType(buttonType: String): ButtonType {
			// The match is exact and case-sensitive: "native" gives BUTTON, and any other string,
			// even "Native" or an empty one, gives LINK.
			return if (buttonType == "native") {
				ButtonType.BUTTON
			} else {
				ButtonType.LINK
			}
		}
		
		fun parseTemplateType(templateType: String): TemplateType {
			// Any string that matches neither value falls back to TEXT.
			return when (templateType) {
				TemplateType.IMAGE.value -> TemplateType.IMAGE
				TemplateType.BANNER.value -> TemplateType.BANNER
				else -> TemplateType.TEXT
			}
		}
		
	}
	
}
