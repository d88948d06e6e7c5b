package app.reminder

/**
 * A reminder's layout, with the template type text the server sends for it.
 */
enum class TemplateType(val value: String) {
	TEXT("text"),
	IMAGE("image"),
	BANNER("banner")
}
