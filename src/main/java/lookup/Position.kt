/*
 * Serializable line and column pair; EMPTY holds -1 for both.
 */
package lookup

import java.io.Serializable

data class Position(val line: Int, val column: Int): Serializable {
    companion object {
        val EMPTY: Position = Position(-1, -1)
    }
}
