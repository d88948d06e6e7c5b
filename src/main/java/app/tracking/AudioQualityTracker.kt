/*
 * Records click and view events for the audio quality screen through EventLogController, each
 * built with a fixed screen name and version 1.1.
 */
package app.tracking

import app.audio2.AudioQuality
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object AudioQualityTracker {
	/**
	 * The quality's label becomes the source type, and the action goes through the builder
	 * constructor rather than setAction.
	 */
	fun logAudioQualityClick(audioQuality: AudioQuality) {
		EventLogController.recordEvent(
			EventLogBuilder("Click")
				.setScreenName("Audio quality")
				.setSourceType(audioQuality.label)
				.setObjectType("subscription")
				.setVersion("1.1")
				.build()
		)
	}

	fun logAudioQualityView(viewSource: String) {
		EventLogController.recordEvent(
			EventLogBuilder("View")
				.setScreenName("Audio quality")
				.setSourceType(viewSource)
				.setVersion("1.1")
				.build()
		)
	}
}
