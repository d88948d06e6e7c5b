/*
 * Defines the shared settings of a dialog and a fluent builder that collects them before the
 * dialog is built. Each builder setter stores one or a few values and returns the builder as its
 * own subclass type, so calls chain without casts at the call site. A concrete builder's build
 * supplies the dialog object, and apply copies every builder field onto it. The builder and the
 * dialog declare the same fields with the same defaults, so a setting never touched on the builder
 * ends up with the dialog's default.
 */
package com.brivalor.library.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

/**
 * Covers the `this as T` casts in the builder, which the compiler cannot check against the generic
 * bound.
 */
@Suppress("UNCHECKED_CAST")
abstract class DialogObjectBase<T : DialogObjectBase.Builder<T>>(val dialogType: Int) {
    /**
     * Null is the default, so an unset title resource stays apart from any real Int id; the same
     * holds for iconResId.
     */
    var titleResId: Int? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var theme: Int = 0
    var cancelable: Boolean = false
    var autoDismiss: Boolean = true
    var listener: DialogManager.CancelCallback? = null
    var callback: DialogManager.DismissCallback? = null
    var negativeText: CharSequence? = null
    var canceledOnTouchOutside: Boolean = true
    var negativeButton: DialogManager.ClickCallback? = null
    var positiveText: CharSequence? = null
    var positiveButton: DialogManager.ClickCallback? = null
    var neutralText: CharSequence? = null
    var neutralButton: DialogManager.ClickCallback? = null
    var items: Array<CharSequence>? = null
    /**
     * Index into items, 0 by default; no code here checks it against the length of items.
     */
    var checkedItem: Int = 0
    var itemsCallback: DialogManager.ClickCallback? = null
    var customView: View? = null
    var icon: Drawable? = null
    var fullscreen: Boolean = false
    var iconResId: Int? = null
    /**
     * The fragment is stored by class name as a String, not as a Class, and defaults to the name
     * of KKDialogFragment.
     */
    var fragmentClassName: String = KKDialogFragment::class.java.name
    /**
     * Both sizes default to the layout WRAP_CONTENT constant, not to a pixel size.
     */
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var priority: Priority = Priority.NORMAL

    // Copies every setting collected by the builder into this dialog object.
    open fun apply(builder: Builder<T>) {
        title = builder.title
        message = builder.message
        theme = builder.theme
        cancelable = builder.cancelable
        autoDismiss = builder.autoDismiss
        listener = builder.listener
        callback = builder.callback
        negativeText = builder.negativeText
        canceledOnTouchOutside = builder.canceledOnTouchOutside
        negativeButton = builder.negativeButton
        positiveText = builder.positiveText
        positiveButton = builder.positiveButton
        neutralText = builder.neutralText
        neutralButton = builder.neutralButton
        items = builder.items
        checkedItem = builder.checkedItem
        itemsCallback = builder.itemsCallback
        customView = builder.customView
        icon = builder.icon
        fragmentClassName = builder.fragmentClassName
        fullscreen = builder.fullscreen
        width = builder.width
        height = builder.height
        iconResId = builder.iconResId
        priority = builder.priority
        titleResId = builder.titleResId
    }

    /**
     * Dialog priority level value
     * [HIGH], [NORMAL], [LOW]
     */
    enum class Priority(val value: Int) {
        HIGH(1),
        NORMAL(0),
        LOW(-1)
    }

    /**
     * Self-bounded type: a subclass declares itself as T, for example `class B : Builder<B>`, so
     * each setter returns B. The `as T` casts stay valid only while that holds.
     */
    abstract class Builder<T : Builder<T>>(val dialogType: Int) {
        var titleResId: Int? = null
        var title: CharSequence? = null
        var message: CharSequence? = null
        var theme: Int = 0
        var autoDismiss: Boolean = true
        var listener: DialogManager.CancelCallback? = null
        var callback: DialogManager.DismissCallback? = null
        var cancelable: Boolean = false
        var negativeText: CharSequence? = null
        var canceledOnTouchOutside: Boolean = true
        var negativeButton: DialogManager.ClickCallback? = null
        var positiveText: CharSequence? = null
        var positiveButton: DialogManager.ClickCallback? = null
        var neutralText: CharSequence? = null
        var neutralButton: DialogManager.ClickCallback? = null
        var items: Array<CharSequence>? = null
        var checkedItem: Int = 0
        var itemsCallback: DialogManager.ClickCallback? = null
        var customView: View? = null
        var icon: Drawable? = null
        var fullscreen: Boolean = false
        var iconResId: Int? = null
        var fragmentClassName: String = KKDialogFragment::class.java.name
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var priority: Priority = Priority.NORMAL

        fun titleResId(id: Int?): T {
            this.titleResId = id
            return this as T
        }

        fun title(title: CharSequence?): T {
            this.title = title
            return this as T
        }

        fun message(message: CharSequence?): T {
            this.message = message
            return this as T
        }

        fun theme(theme: Int): T {
            this.theme = theme
            return this as T
        }

        /**
         * Internal, so only this module can change the fragment class. The class is reduced to its
         * name right away.
         */
        internal fun fragmentClass(type: Class<out KKDialogFragment<*>>): T {
            this.fragmentClassName = type.name
            return this as T
        }

        /**
         * Sets the same field as fragmentClass but skips the type bound, so any String is
         * accepted.
         */
        internal fun fragmentClassName(typeName: String): T {
            this.fragmentClassName = typeName
            return this as T
        }

        fun width(width: Int): T {
            this.width = width
            return this as T
        }

        fun height(height: Int): T {
            this.height = height
            return this as T
        }

        fun iconResId(i: Int?): T {
            this.iconResId = i
            return this as T
        }

        fun icon(icon: Drawable?): T {
            this.icon = icon
            return this as T
        }

        fun listener(listener: DialogManager.CancelCallback?): T {
            this.listener = listener
            return this as T
        }

        fun autoDismiss(autoDismiss: Boolean): T {
            this.autoDismiss = autoDismiss
            return this as T
        }

        fun cancelable(cancelable: Boolean): T {
            this.cancelable = cancelable
            return this as T
        }

        fun customView(view: View?): T {
            customView = view
            return this as T
        }

        fun callback(callback: DialogManager.DismissCallback?): T {
            this.callback = callback
            return this as T
        }

        /**
         * Text and callback are set together, so a later call replaces both, even when either
         * argument is null. negative and neutral behave the same way.
         */
        fun positive(text: CharSequence?, callback: DialogManager.ClickCallback?): T {
            positiveText = text
            positiveButton = callback
            return this as T
        }

        fun negative(text: CharSequence?, callback: DialogManager.ClickCallback?): T {
            negativeText = text
            negativeButton = callback
            return this as T
        }

        fun neutral(text: CharSequence?, callback: DialogManager.ClickCallback?): T {
            neutralText = text
            neutralButton = callback
            return this as T
        }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): T {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this as T
        }

        fun fullscreen(fullscreen: Boolean): T {
            this.fullscreen = fullscreen
            return this as T
        }

        /**
         * All three values are always set together, so passing null items still overwrites
         * checkedItem and itemsCallback.
         */
        fun items(
            items: Array<CharSequence>?,
            checkedItem: Int,
            callback: DialogManager.ClickCallback?,
        ): T {
            this.items = items
            this.checkedItem = checkedItem
            this.itemsCallback = callback
            return this as T
        }

        /**
         * Stores the level only. Nothing in this builder reads its value.
         */
        fun priority(priority: Priority): T {
            this.priority = priority
            return this as T
        }

        /**
         * Each concrete builder creates the matching dialog object. The apply method above is the
         * shown way to move the collected settings onto that object.
         */
        abstract fun build(): DialogObjectBase<T>
    }
}
