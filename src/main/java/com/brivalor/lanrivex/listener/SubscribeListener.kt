package com.brivalor.lanrivex.listener

import android.view.View
import com.brivalor.domain.repository.ProgramRepository
import com.brivalor.service.`object`.ContentRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Click listener of a subscribe button: each click flips the subscription of the content and
 * reports the new state.
 */
abstract class SubscribeListener : View.OnClickListener {
    abstract fun getContentRef(): ContentRef

    abstract fun onSubscribeChanged(subscribed: Boolean)

    override fun onClick(v: View?) {
        val ref = getContentRef()
        ref.enabled = !ref.enabled
        onSubscribeChanged(ref.enabled)
        val repository = KoinJavaComponent.get<ProgramRepository>(ProgramRepository::class.java)
        val request = if (ref.enabled) repository.observeLike(ref.id, ref.type) else repository.observeFavorite(ref.id, ref.type)
        val subscribed = ref.enabled
        GlobalScope.launch(Dispatchers.IO) {
            request.catch {
                withContext(Dispatchers.Main) {
                    if (ref.enabled == subscribed) {
                        ref.enabled = !subscribed
                        onSubscribeChanged(ref.enabled)
                    }
                }
            }.collect { }
        }
    }
}
