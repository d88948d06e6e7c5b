package com.brivalor.kt.extensions

import android.content.Context
import android.text.Spanned
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.gson.Gson

val Context.appContext: Context
    get() = applicationContext

fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun toJson(value: Any?): String = Gson().toJson(value)
