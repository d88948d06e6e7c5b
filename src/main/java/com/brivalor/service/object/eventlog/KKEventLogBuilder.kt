/*
 * Builds one event log through chained calls: each setter writes its argument into a single shared
 * KKEventLog under a fixed text key and returns the builder typed as the concrete subclass, so a
 * chain keeps that subclass's own methods available. setAction replaces the event name instead of
 * writing a key, and markClick combines it with setOrder. The only state is the eventLog field,
 * created once per builder, so calls accumulate into the same object in whatever order they are
 * made. build returns eventLog.copy(), while getEventLog hands out the field itself.
 */
package com.brivalor.service.`object`.eventlog

abstract class KKEventLogBuilder<SubClass : KKEventLogBuilder<SubClass>> @JvmOverloads constructor(eventName: String = "") {

    @JvmField
    protected val eventLog = KKEventLog(eventName)

    @Suppress("UNCHECKED_CAST")
    fun setPlaylistId(playlistId: String?): SubClass {
        // Null is passed through to putValue unchanged; how a null value is stored is left to
        // KKEventLog.
        eventLog.putValue("playlist id", playlistId)
        // This unchecked cast is only correct when SubClass is the runtime class of this builder.
        // That holds if the subclass declared itself as its own type argument.
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setPlaylistName(playlistName: String?): SubClass {
        eventLog.putValue("playlist name", playlistName)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setPlaylistType(playlistType: String?): SubClass {
        eventLog.putValue("playlist type", playlistType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setScreenName(screenName: String?): SubClass {
        eventLog.putValue("screen name", screenName)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSectionName(sectionName: String?): SubClass {
        eventLog.putValue("section name", sectionName)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSectionTime(sectionTime: String?): SubClass {
        eventLog.putValue("section time", sectionTime)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSeekerPosition(seekerPosition: Long): SubClass {
        // A Long parameter cannot be null, so this key always receives a number, unlike the
        // nullable String setters.
        eventLog.putValue("seeker position", seekerPosition)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setShareId(shareId: String?): SubClass {
        eventLog.putValue("share id", shareId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setShareSection(shareSection: String?): SubClass {
        eventLog.putValue("share section", shareSection)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setShareType(shareType: String?): SubClass {
        eventLog.putValue("share type", shareType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSongId(songId: Any?): SubClass {
        // Any? lets the caller pass the id as a number or a string; the value is stored as given.
        eventLog.putValue("song id", songId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSourceId(sourceId: Any?): SubClass {
        eventLog.putValue("source id", sourceId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSourcePlaylistType(sourcePlaylistType: String?): SubClass {
        eventLog.putValue("source playlist type", sourcePlaylistType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSourceType(sourceType: String?): SubClass {
        eventLog.putValue("source type", sourceType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSwitchTo(switchTo: String?): SubClass {
        eventLog.putValue("switch to", switchTo)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSystemTab(systemTab: String?): SubClass {
        eventLog.putValue("system tab", systemTab)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setTabName(tabName: String?): SubClass {
        eventLog.putValue("tab name", tabName)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setTagName(tagName: String?): SubClass {
        eventLog.putValue("tag name", tagName)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setTracking(tracking: String?): SubClass {
        eventLog.putValue("tracking", tracking)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setType(type: String?): SubClass {
        eventLog.putValue("type", type)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setUserId(userId: Any?): SubClass {
        eventLog.putValue("user id", userId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setVersion(version: String?): SubClass {
        eventLog.putValue("version", version)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setVideoId(videoId: Long): SubClass {
        // The video id is taken as a non-null Long, while album, artist and genre ids are Strings
        // and song or user ids are Any?.
        eventLog.putValue("video id", videoId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setVideoSource(videoSource: String?): SubClass {
        eventLog.putValue("video source", videoSource)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setVideoTitle(videoTitle: String?): SubClass {
        eventLog.putValue("video title", videoTitle)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setAbtestGroup(abtestGroup: String?): SubClass {
        eventLog.putValue("abtest group", abtestGroup)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setAlbumId(albumId: String?): SubClass {
        eventLog.putValue("album id", albumId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setArticleId(articleId: String?): SubClass {
        eventLog.putValue("article id", articleId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setArtistId(artistId: String?): SubClass {
        eventLog.putValue("artist id", artistId)
        return this as SubClass
    }

    fun build(): KKEventLog {
        // Unlike getEventLog, this returns the result of copy() rather than the field the setters
        // keep writing to.
        return eventLog.copy()
    }

    @Suppress("UNCHECKED_CAST")
    fun setChannelId(channelId: Any?): SubClass {
        // The channel id is accepted as Any?, like the song, source, user, collection and object
        // ids.
        eventLog.putValue("channel id", channelId)
        return this as SubClass
    }

    // Sets the event name to "Click" and records the clicked position.
    fun markClick(order: Int): SubClass {
        // setAction's return value is dropped because it is this, the same builder that setOrder
        // returns. For example, markClick(3) sets eventName to "Click" and writes 3 under "order".
        setAction("Click")
        return setOrder(order)
    }

    @Suppress("UNCHECKED_CAST")
    fun setCollectionId(collectionId: Any?): SubClass {
        eventLog.putValue("collection id", collectionId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setCollectionType(collectionType: String?): SubClass {
        eventLog.putValue("collection type", collectionType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setContentType(contentType: String?): SubClass {
        eventLog.putValue("content type", contentType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setContentTypeId(contentTypeId: String?): SubClass {
        eventLog.putValue("content type id", contentTypeId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setDjStatus(djStatus: String?): SubClass {
        eventLog.putValue("dj status", djStatus)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setAction(action: String?): SubClass {
        // The event name lives in eventName, not under a key. A null action becomes "", so
        // eventName is never null, and any name given to the constructor is replaced.
        eventLog.eventName = action ?: ""
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setFormatTypeId(formatTypeId: String?): SubClass {
        eventLog.putValue("format type id", formatTypeId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setGenreId(genreId: String?): SubClass {
        eventLog.putValue("genre id", genreId)
        return this as SubClass
    }

    fun getEventLog(): KKEventLog {
        // The caller receives the live instance, so later setter calls on this builder still
        // change what it sees.
        return eventLog
    }

    @Suppress("UNCHECKED_CAST")
    fun setLeadTo(leadTo: String?): SubClass {
        eventLog.putValue("lead to", leadTo)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setLocalPlaylistId(localPlaylistId: Int): SubClass {
        // The local playlist id is a non-null Int and uses its own key, separate from the String
        // "playlist id" written by setPlaylistId.
        eventLog.putValue("local playlist id", localPlaylistId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setMessage(message: String?): SubClass {
        eventLog.putValue("message", message)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setMoodId(moodId: String?): SubClass {
        eventLog.putValue("mood id", moodId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setSongCount(songCount: Int): SubClass {
        // The stored key is "n songs", which differs from the method name, so a search for "song
        // count" in the logged data will not find it.
        eventLog.putValue("n songs", songCount)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setObjectId(objectId: Any?): SubClass {
        eventLog.putValue("object id", objectId)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setObjectName(name: String): SubClass {
        // The parameter is a non-null String, so Kotlin callers cannot pass null here, unlike most
        // setters.
        eventLog.putValue("object name", name)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setObjectOrder(order: String): SubClass {
        // The value is stored as a String under "object order", a different key from the Int
        // stored under "order" by setOrder and markClick.
        eventLog.putValue("object order", order)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setObjectType(objectType: String?): SubClass {
        // The object type is nullable and, like the other setters, does not check the value it
        // stores.
        eventLog.putValue("object type", objectType)
        return this as SubClass
    }

    @Suppress("UNCHECKED_CAST")
    fun setOrder(order: Int): SubClass {
        // markClick reaches this setter too, so calling both writes "order" twice; the later
        // call's value is the one passed last to putValue.
        eventLog.putValue("order", order)
        return this as SubClass
    }
}
