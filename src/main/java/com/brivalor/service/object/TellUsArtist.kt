/*
 * Serializable artist choice whose equality and hash use only id, so name, photo and isChecked are
 * ignored when comparing.
 */
package com.brivalor.service.`object`

import java.io.Serializable

data class TellUsArtist(
    val id: String,
    val artistName: String,
    val photo: Photo,
    var isChecked: Boolean
) : Serializable
{
    override fun equals(other: Any?): Boolean {
        return (other as? TellUsArtist)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
