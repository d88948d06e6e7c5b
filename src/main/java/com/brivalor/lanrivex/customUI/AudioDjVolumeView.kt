package com.brivalor.lanrivex.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The volume indicator of the audio DJ control bar.
 */
class AudioDjVolumeView(context: Context, attrs: AttributeSet?) : View(context, attrs)
