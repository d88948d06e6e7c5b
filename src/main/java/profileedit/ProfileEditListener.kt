package profileedit

/**
 * Hears the profile edit screen's theme list: the color of the row the user picked.
 */
interface ProfileEditListener {
    fun onColorChanged(color: Int)
}
