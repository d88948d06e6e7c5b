/*
 * Forwards topic load and update requests to TopicChannelManager and routes its four callbacks to
 * an attached ErrorListener. Successful updates and loads pass the topic's name, and failures pass
 * the error code. Callbacks that arrive after detachView are dropped because the view is null.
 */
package com.brivalor.lanrivex.presenter

import app.playback.events.ErrorListener
import com.brivalor.lanrivex.model.TopicChannelManager
import com.brivalor.lanrivex.model.`object`.IdName

class TopicPresenter(private val manager: TopicChannelManager) : TopicChannelManager.TopicChannelListener {
    private var view: ErrorListener? = null

    init {
        manager.setListener(this)
    }

    /**
     * An update result goes to onMessage, while a load result goes to onTitleChanged.
     */
    override fun onTopicChannelUpdated(topicInfo: IdName) {
        view?.onMessage(topicInfo.name)
    }

    override fun onTopicChannelUpdateFailed(errorCode: Int) {
        view?.onProgress(errorCode)
    }

    override fun onTopicChannelLoaded(topicInfo: IdName) {
        view?.onTitleChanged(topicInfo.name)
    }

    override fun onTopicChannelLoadFailed(errorCode: Int) {
        view?.onCountUpdated(errorCode)
    }

    fun setView(view: ErrorListener) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadTopics(topicId: Long) {
        manager.loadTopicChannel(topicId)
    }

    fun selectTopic(topicId: Long, topic: String) {
        manager.updateTopicChannel(topicId, topic)
    }
}
