package app.collection.browse

/**
 * The ItemMoveData data class holds the item being moved by dragging and its start and end positions.
 *
 * @property moveItemId String - moving item id
 * @property moveItemNextId String - moving item next id
 * @property startPosition Int - start index
 * @property endPosition Int - end index
 */
data class ItemMoveData(
    var moveItemId: String = "",
    var moveItemNextId: String = "",
    var startPosition: Int = -1,
    var endPosition: Int = -1
) {

    /**
     * moveItemNextId is not checked, so an empty next id still counts as valid.
     */
    fun isInvalid(): Boolean = moveItemId == "" || startPosition == -1 || endPosition == -1

    /**
     * Restores the defaults, after which isInvalid returns true.
     */
    fun reset() {
        moveItemId = ""
        moveItemNextId = ""
        startPosition = -1
        endPosition = -1
    }

}
