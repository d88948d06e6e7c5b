/*
 * Renders an episode's description, artist line and transcript notice, and turns timestamps in the
 * description into tappable links. bind copies the text into a SpannableString and, when
 * linkifying, adds one ClickableSpan per match that PodcastFactory.findTimestamps returns. A tap
 * passes the timestamp's text to the ErrorListener given at creation. It then sets the visibility
 * of the info and artist rows from the flags. LinkMovementMethod is set last so that the spans get
 * touch events.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ErrorListener
import com.tortenia.brivalor.android.R
import podcast.factory.PodcastFactory

class PodcastEpisodeInfoViewHolder private constructor(view: View, val listener: ErrorListener) : RecyclerView.ViewHolder(view) {
    private val descriptionLabel = view.findViewById<TextView>(R.id.label_description)
    private val artistLabel = view.findViewById<TextView>(R.id.label_artist)
    private val infoLabel = view.findViewById<TextView>(R.id.label_info)

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ErrorListener): PodcastEpisodeInfoViewHolder {
            val view = inflater.inflate(R.layout.layout_podcast_episode_info, parent, false)
            return PodcastEpisodeInfoViewHolder(view, listener)
        }
    }

    /**
     * Spans are built on a copy of description, so every match range from findTimestamps must index
     * into that same text.
     */
    fun bind(description: String, showArtist: Boolean, linkifyDescription: Boolean, artists: String, hasTranscript: Boolean) {
        val string = SpannableString(description)

        if (linkifyDescription) {
            PodcastFactory.findTimestamps(description).iterator().forEach {
                // Only capture group 1 of each match is made clickable; a match where that group
                // did not take part yields null and is skipped.
                val group = it.groups[1]

                if (group != null) {
                    // Span ends are exclusive, so a group covering 10..14 gets a span from 10 to
                    // 15.
                    string.setSpan(object : ClickableSpan() {
                        override fun onClick(item: View) {
                            // The matched text of the group, not the whole match, is what the
                            // listener receives.
                            listener.onError(group.value)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = true
                        }
                    }, group.range.first, group.range.last + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }

        // The info row stays visible if either the artist is shown or a transcript exists; it is
        // removed only when both are false.
        infoLabel.visibility = if (!showArtist && !hasTranscript) View.GONE else View.VISIBLE

        if (hasTranscript) {
            infoLabel.text = itemView.context.getText(com.brivalor.service.R.string.podcast_episode_has_transcript)
            infoLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, com.brivalor.service.R.drawable.ic_cc_20), null, null, null)
        }

        artistLabel.text = artists
        artistLabel.visibility = if (!showArtist) View.GONE else View.VISIBLE
        descriptionLabel.text = string
        // Without a movement method the ClickableSpans draw as links but never receive taps.
        descriptionLabel.movementMethod = LinkMovementMethod.getInstance()
    }
}
