package app.reminder

/**
 * How a reminder's action is shown: as a button or as a link.
 */
enum class ButtonType {
	BUTTON,
	LINK
}
