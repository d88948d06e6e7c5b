/*
 * Sets a TextView's text so that each line break is followed by a spacer line of computed height,
 * drawn as a transparent image. Text without newlines is set unchanged.
 */
package com.brivalor.nowplaying.customUI

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortenia.brivalor.android.AppResources

fun TextView.applyLineBreakSpans(
    paragraphText: String,
    lineSpaceInPx: Int,
    lineSpaceTruncateOffset: Int
) {
    if (!paragraphText.contains("\n")) {
        text = paragraphText
        return
    }

    val stubString = "\n\r"
    // Each \n becomes \n\r, and the image span replaces the \r after every break; "a\nb" becomes
    // "a\n\rb", with the stub at index 1 and the span over index 2 to 3.
    val outputString = paragraphText.replace("\n", stubString)
    val indexList = mutableListOf<Int>()
    var indexOf = outputString.indexOf(stubString)
    indexList.add(indexOf)
    while (indexOf != -1) {
        // Searching from index + 2 skips the two-character stub just found.
        indexOf = outputString.indexOf(stubString, indexOf + 2)
        if (indexOf != -1) {
            indexList.add(indexOf)
        }
    }

    val spannableString = SpannableString(outputString)
    ContextCompat.getDrawable(context, AppResources.Drawable2.view_transparent_rect)?.let { drawable ->
        val scale = context.resources.displayMetrics.density
        // Example: lineHeight 60, offset 2, density 3 and lineSpaceInPx 10 give (60 - 6) / 1.2 + 8
        // * 3 = 45 + 24 = 69px.
        val emptyLineHeight = ((lineHeight - lineSpaceTruncateOffset * scale) / 1.2 + (lineSpaceInPx - lineSpaceTruncateOffset) * scale).toInt()
        drawable.setBounds(0, 0, 1, emptyLineHeight)

        // A 1px wide transparent image after each line break sets the height of the inserted line
        indexList.forEach { index ->
            spannableString.setSpan(
                ImageSpan(drawable), index + 1, index + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = spannableString
    }
}
