/*
 * Queues dialog descriptions by priority and shows them one at a time through an attached
 * DialogListener, which does the actual display. The head of dialogs is the entry on screen or
 * next to show, and showing marks it as visible. Adding re-sorts the queue and may preempt a
 * lower-priority visible dialog, while a dismissal reported through onDialogDismissed pops the
 * head and shows the next. Detaching keeps the queue, and attaching again shows its head.
 */
package com.brivalor.library.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogManager<T : DialogObjectBase<*>> {

    private val dialogs = ArrayList<T>()
    private var listener: DialogListener? = null
    private var showing = false
    private var enabled = true

    /**
     * Its platform onCancel is a final no-op; subclasses put their handling in onCancelled, which
     * also receives a Context.
     */
    abstract class CancelCallback : DialogInterface.OnCancelListener {

        final override fun onCancel(dialog: DialogInterface?) {}
        abstract fun onCancelled(context: Context, dialog: DialogInterface?)
    }

    abstract class ClickCallback : DialogInterface.OnClickListener {

        final override fun onClick(dialog: DialogInterface?, which: Int) {}
        abstract fun onClicked(context: Context, dialog: DialogInterface?, which: Int)
    }

    abstract class DismissCallback : DialogInterface.OnDismissListener {

        final override fun onDismiss(dialog: DialogInterface?) {}
        abstract fun onDismissed(context: Context, dialog: DialogInterface?)
    }

    private fun setDialogs(dialogs: List<T>) {
        this.dialogs.clear()
        this.dialogs.addAll(dialogs)
    }

    /**
     * Without a listener nothing is shown and showing stays false, so a later attach picks up the
     * head.
     */
    private fun showDialog(dialog: T) {
        listener?.let {
            showing = true
            it.onShow(dialog)
        }
    }

    private fun showNextIfIdle() {
        if (dialogs.isEmpty())
            listener?.onEmpty()
        else if (!showing) {
            dialogs.firstOrNull()?.let { dialog ->
                showDialog(dialog)
            }
        }
    }

    private fun sortAndShow() {
        if (dialogs.isEmpty())
            listener?.onEmpty()
        else {
            // sortedWith is stable, so entries with equal priority keep their insertion order.
            val sortedDialogs = dialogs.sortedWith(DescendingComparator())
            dialogs.firstOrNull()?.let { currentDialog ->
                sortedDialogs.firstOrNull()?.let { nextDialog ->
                    if (!showing) {
                        setDialogs(sortedDialogs)
                        showDialog(nextDialog)
                    } else if (currentDialog.dialogType != nextDialog.dialogType) {
                        listener?.onHide()
                        setDialogs(sortedDialogs.filter { it.dialogType != currentDialog.dialogType })
                        showDialog(nextDialog)
                    } else {
                        setDialogs(sortedDialogs)
                    }
                }
            }
        }
    }

    @Synchronized
    fun removeDialog(type: Int) {
        // Only one entry per type can exist, since addDialog rejects duplicate types; a visible
        // head goes through onDialogDismissed so the next one shows, while a queued one is simply
        // removed.
        if (showing && dialogs.isNotEmpty() && dialogs[0].dialogType == type) {
            listener?.onHide()
            onDialogDismissed(type)
        } else {
            dialogs.forEach {
                if (it.dialogType == type) {
                    dialogs.remove(it)
                    return
                }
            }
        }
    }

    @Synchronized
    fun clear() {
        dialogs.clear()
    }

    @Synchronized
    fun onDialogDismissed(type: Int) {
        showing = false
        if (dialogs.isNotEmpty() && dialogs[0].dialogType == type) dialogs.removeAt(0)
        if (dialogs.isEmpty()) listener?.onEmpty() else showNextIfIdle()
    }

    fun getCurrentDialog(): AlertDialog? = listener?.getDialog()

    fun isShowingDialog(type: Int): Boolean =
        showing && dialogs.isNotEmpty() && dialogs[0].dialogType == type

    fun isEnabled(): Boolean = enabled

    fun isShowing(): Boolean = showing

    fun detach() {
        if (showing) {
            listener?.onHide()
            showing = false
        }
        listener = null
    }

    fun attach(listener: DialogListener?) {
        this.listener = listener
        showNextIfIdle()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    @Synchronized
    fun addDialog(dialog: T) {
        if (!enabled) return
        // This returns from addDialog, so a second dialog of a type already queued is ignored.
        dialogs.forEach { if (it.dialogType == dialog.dialogType) return }
        dialogs.add(dialog)
        sortAndShow()
    }

    class DescendingComparator<T : DialogObjectBase<*>> : Comparator<T> {
        /**
         * Higher priority.value comes first: values 1, 5, 3 sort to 5, 3, 1.
         */
        override fun compare(lhs: T, rhs: T): Int =
            rhs.priority.value.compareTo(lhs.priority.value)
    }

    interface DialogListener {
        fun onShow(dialog: DialogObjectBase<*>)
        fun onHide()
        fun getDialog(): AlertDialog?
        fun onEmpty()
    }
}
