/*
 * Wraps link spans in displayed text as KKUrlSpan. Each setText call first lets the base view
 * store the text, then copies it, swaps the URLSpan ranges on the copy and stores the copy in its
 * place.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class KKUrlTextView(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    // Swaps every plain URLSpan in the current text for a KKUrlSpan with the same range and flags.
    private fun replaceUrlSpans(type: BufferType?) {
        val text = getText()

        // Text that is not Spannable has no spans to swap, so it stays as the base view stored it.
        if (text is Spannable) {
            val oldSpans = text.getSpans(0, text.length, URLSpan::class.java)
            val builder = SpannableStringBuilder(text)
            for (span in oldSpans) {
                builder.removeSpan(span)
                builder.setSpan(
                    KKUrlSpan(context, span.url),
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    text.getSpanFlags(span)
                )
            }
            // Calls super.setText directly so this override is not re-entered, which would loop.
            super.setText(builder, type)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        replaceUrlSpans(type)
    }
}
