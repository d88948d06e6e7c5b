/*
 * Joins ApiMockingManager segments with slashes, so segments a and b give a/b.
 */
package app.pathutil

fun ApiMockingManager.joinSegments(): String = segments.joinToString("/")
