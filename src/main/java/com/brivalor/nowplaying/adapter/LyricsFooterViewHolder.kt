/*
 * Binds the footer row. The contributor credit comes from an HTML string resource whose links are
 * rewritten into UrlClickableSpan, and the report button calls listener.onReset. The credit is
 * hidden, with its text cleared, unless both nickname and msno are non-empty.
 */
package com.brivalor.nowplaying.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.brivalor.kt.extensions.toSpanned
import com.brivalor.service.ResourceIds
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.protocol.KKProtocol
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsFooterBinding

class LyricsFooterViewHolder(private val binding: ListviewItemLyricsFooterBinding, private val listener: PlaybackListener) : BaseLyricsViewHolder(binding.root) {
    class UrlClickableSpan(private val span: URLSpan) : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = span.url
            if (url.startsWith("brivalor://")) {
                KKProtocol(KKApp.currentActivity).setAutoExecute(true).execute(url)
            }
        }

        /**
         * Links are drawn white and underlined whatever the theme.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.WHITE
            ds.isUnderlineText = true
        }
    }

    fun bindContributor(nickname: String, msno: String) {
        with(binding.labelLyricsNick) {
            if (nickname.isNotEmpty() && msno.isNotEmpty()) {
                // The resource takes msno first, then nickname.
                val contributor = context.getString(ResourceIds.StringIds.contributor, msno, nickname)
                val html = contributor.toSpanned()
                val spans = html.getSpans(0, html.length, URLSpan::class.java)
                val buffer = SpannableStringBuilder(html)
                // Removes every span from the parsed text, so the original URLSpans are not kept.
                // Each one is re-added below as a wrapper over the same range.
                buffer.clearSpans()
                for (span in spans) {
                    buffer.setSpan(UrlClickableSpan(span), html.getSpanStart(span), html.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                text = buffer
                applyTextStyle(this)
                // Without this movement method, the clickable spans receive no taps.
                movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }

        binding.buttonLyricsReport.run {
            setOnClickListener {
                listener.onReset()
            }
        }
    }
}
