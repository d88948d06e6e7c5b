/*
 * Mutable holder of sync strings and growable Playlist and Album lists, all starting empty.
 */
package app.sync

import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist

class SyncRecord {
    var name = ""
    var url = ""
    var token = ""
    var entries = arrayListOf<Playlist>()
    var items = arrayListOf<Album>()
    var title = ""
}
