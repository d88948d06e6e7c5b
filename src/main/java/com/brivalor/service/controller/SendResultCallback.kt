/*
 * Shows a short toast saying whether a Cast media channel request succeeded or failed. It is meant
 * to be passed as the result callback of a RemoteMediaClient call, using the held context to
 * create each toast.
 */
package com.brivalor.service.controller

import android.content.Context
import android.widget.Toast
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.ResultCallback

internal class SendResultCallback(val context: Context) : ResultCallback<MediaChannelResult>{
    override fun onResult(result: MediaChannelResult) {
        if(result.status.isSuccess) {
            Toast.makeText(context, "Sent success", Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(context, "Sent failure", Toast.LENGTH_SHORT).show()
        }
    }

}
