/*
 * Loads and updates a channel's topic through two request objects, each built on first use and
 * then reused, with responses routed to one listener. The factory methods are open so subclasses
 * can supply other requests. Their callbacks read the listener field when a response arrives, so a
 * listener set after a request starts still receives it.
 */
package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.lanrivex.ChannelDetailRequest
import com.brivalor.api.implementation.lanrivex.ChannelRequest2
import com.brivalor.lanrivex.model.`object`.IdName

open class TopicChannelManager {

	interface TopicChannelListener {
		fun onTopicChannelUpdated(channel: IdName)
		fun onTopicChannelUpdateFailed(code: Int)
		fun onTopicChannelLoaded(channel: IdName)
		fun onTopicChannelLoadFailed(code: Int)
	}

	private var listener: TopicChannelListener? = null

	private var topicChannelApi: ChannelDetailRequest? = null
	private var updateTopicChannelApi: ChannelRequest2? = null

	open fun createTopicChannelApi(): ChannelDetailRequest {
		return ChannelDetailRequest()
			.setSuccessListener { response ->
				listener?.onTopicChannelLoaded(response)
			}.setErrorListener { code, _ ->
				listener?.onTopicChannelLoadFailed(code)
			}
	}

	open fun createUpdateTopicChannelApi(): ChannelRequest2 {
		return ChannelRequest2()
			.setSuccessListener { response ->
				listener?.onTopicChannelUpdated(response)
			}.setErrorListener { code, _ ->
				listener?.onTopicChannelUpdateFailed(code)
			}
	}

	fun loadTopicChannel(channelId: Long) {
		// Any in-flight load is cancelled before the same request object is reused with the new
		// channel id.
		topicChannelApi?.cancelRequest()
		if (topicChannelApi == null) {
			topicChannelApi = createTopicChannelApi()
		}
		topicChannelApi?.run {
			setChannelId(channelId)
			start()
		}
	}

	fun updateTopicChannel(channelId: Long, topic: String) {
		// Same cancel-then-reuse order as loading, with the topic set before start.
		updateTopicChannelApi?.cancelRequest()
		if (updateTopicChannelApi == null) {
			updateTopicChannelApi = createUpdateTopicChannelApi()
		}
		updateTopicChannelApi?.run {
			setChannelId(channelId)
			setTopic(topic)
			start()
		}
	}

	fun setListener(listener: TopicChannelListener) {
		this.listener = listener
	}

}
