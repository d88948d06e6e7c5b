package listener

/**
 * Told by PlayerResumeController when a stored playlist is resumed.
 */
interface PlayerResumeListener {
    fun onResumePlay()
}
