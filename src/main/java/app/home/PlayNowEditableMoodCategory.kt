/*
 * Constructor requires id, title, isSwitch and checkEnabled; the rest default, switchEnabled to
 * true.
 */
package app.home

data class PlayNowEditableMoodCategory(
    val id: Int,
    val title: String,
    val subTitle: String = "",
    var switchEnabled: Boolean = true,
    var isSwitch: Boolean,
    val checkEnabled: Boolean,
    var isChecked: Boolean = false,
)
