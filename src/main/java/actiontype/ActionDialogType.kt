package actiontype

/**
 * What a fan club action menu is for.
 */
enum class ActionDialogType {
    Post
}
