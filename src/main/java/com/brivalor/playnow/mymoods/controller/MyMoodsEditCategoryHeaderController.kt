/*
 * Drives a header layout for editing a mood category: a name field with a character limit, an add
 * row, an action bar and an empty state. Views are wired in initViews when the observed lifecycle
 * delivers ON_CREATE. On ON_DESTROY, the listener and lifecycle are dropped. Each edit passes
 * through textWatcher, which trims the text to maxLength, toggles the limit label and reports the
 * text to Listener. Most setters return the controller so calls can be chained after
 * attachLifecycle.
 */
package com.brivalor.playnow.mymoods.controller

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.databinding.HeaderMyMoodsEditCategoryLayoutBinding

class MyMoodsEditCategoryHeaderController(
    private val bindingHeaderView: HeaderMyMoodsEditCategoryLayoutBinding
) : LifecycleEventObserver {
    interface Listener {
        fun onTextChange(text: String)
        /**
         * The default body lets implementers handle only text changes.
         */
        fun onAddClick() {}
    }

    private var listener: Listener? = null
    private var lifecycle: Lifecycle? = null
    private var title =""
    private var subtitle: String?= null
    /**
     * With Integer.MAX_VALUE, the field is effectively unlimited and the limit label stays hidden
     * until setMaxLength is called.
     */
    private var maxLength: Int = Integer.MAX_VALUE

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(item: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(item: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Cut the input back to maxLength characters
            while (editable != null && editable.length > maxLength) {
                // With maxLength 5, typing or pasting into "abcdefg" leaves "abcde".
                editable.subSequence(0, maxLength).apply {
                    editable.clear()
                    editable.append(this)
                }
            }
            // A null editable is reported as an empty string.
            val text = editable?.toString().orEmpty()
            updateLimitLabel(text)
            listener?.onTextChange(text)
        }
    }

    private fun updateLimitLabel(text: String) = with(bindingHeaderView) {
        // The label appears once the limit is reached, not only when it is exceeded; with
        // maxLength 20, 19 characters hide it and 20 show it.
        limitLabel.visibility = if (text.length >= maxLength) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initViews() = with(bindingHeaderView) {
        limitLabel.visibility = View.GONE
        editCategoryName.addTextChangedListener(textWatcher)
        editCategoryName.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // The Next action hides the soft keyboard and consumes the event; any other action
                // returns false so default handling proceeds.
                EditorInfo.IME_ACTION_NEXT -> {
                    (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(editCategoryName.windowToken, 0)
                    true
                }
                else -> false
            }
        }
        // The add row stays hidden until show() makes it visible.
        addItemLayout.visibility = View.GONE
        addItemLayout.setOnClickListener {
            listener?.onAddClick()
        }

        // This also sets the root height to WRAP_CONTENT, so the root must already have layout
        // params when ON_CREATE arrives.
        setEmptyVisible(false)
        actionLayout.root.tag = "layoutAction"
    }

    fun attachLifecycle(lifecycle: Lifecycle): MyMoodsEditCategoryHeaderController {
        this.lifecycle = lifecycle
        // The controller receives events only after this registration, and initViews runs only
        // through the ON_CREATE it observes.
        lifecycle.addObserver(this)
        return this
    }

    fun getActionView(): View = bindingHeaderView.actionLayout.root

    fun getRootView(): View = bindingHeaderView.root

    fun hideCategory(): MyMoodsEditCategoryHeaderController = apply {
        bindingHeaderView.categoryLayout.visibility = View.GONE
    }

    fun setActionText(text: String): MyMoodsEditCategoryHeaderController = apply {
        bindingHeaderView.actionLayout.labelActionTitle.text = text
    }

    /**
     * The title and subtitle are stored so that setAddEnabled can later switch the add label
     * between them.
     */
    fun show(text: String, subtitle: String? = null): MyMoodsEditCategoryHeaderController = apply {
        title = text
        this.subtitle = subtitle
        bindingHeaderView.addItemLayout.apply {
            visibility = View.VISIBLE
            isEnabled = true
        }
        bindingHeaderView.addTitleLabel.text = text
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                initViews()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Clearing the listener means text changes after destroy are reported to no one.
                listener = null
                lifecycle?.removeObserver(this)
                lifecycle = null
            }
            else -> {
                // do nothing
            }
        }
    }

    fun setInputText(text: String): MyMoodsEditCategoryHeaderController {
        // Skipping identical text avoids setText, which would fire textWatcher and report an
        // unchanged value to the listener.
        if (bindingHeaderView.editCategoryName.text.toString() == text) return this
        bindingHeaderView.editCategoryName.setText(text)
        updateLimitLabel(text)
        return this
    }

    fun setInputHint(text: String): MyMoodsEditCategoryHeaderController {
        bindingHeaderView.editCategoryName.hint = text
        return this
    }

    fun setHelperText(text: String): MyMoodsEditCategoryHeaderController {
        bindingHeaderView.categoryTitleLabel.text = text
        return this
    }

    fun setTitles(title: String, subtitle: String): MyMoodsEditCategoryHeaderController {
        bindingHeaderView.emptyTitleLabel.text = title
        bindingHeaderView.emptySubtitleLabel.text = subtitle
        return this
    }

    fun setListener(listener: Listener?): MyMoodsEditCategoryHeaderController {
        this.listener = listener
        return this
    }

    /**
     * Existing text longer than the new limit is not shortened here; only the label is rechecked,
     * and trimming waits for the next edit.
     */
    fun setMaxLength(length: Int): MyMoodsEditCategoryHeaderController = apply {
        this.maxLength = length
        // The limit label reads its text from a format string resource filled with maxLength.
        bindingHeaderView.limitLabel.text = String.format(
            getRootView().context.getString(ResourceIds.StringIds.play_now_my_moods_max_characters),
            maxLength
        )
        updateLimitLabel(bindingHeaderView.editCategoryName.text.toString())
    }

    fun setActionDescription(text: String) = with(bindingHeaderView) {
        actionLayout.labelSelectedCount.text = text
    }

    fun setAddEnabled(enabled: Boolean) {
        bindingHeaderView.addItemLayout.isEnabled = enabled
        // When enabled, the label shows the title from show(); when disabled, it shows the
        // subtitle, or the title if no subtitle was given.
        bindingHeaderView.addTitleLabel.text = if (enabled) {
            title
        } else {
            subtitle ?: title
        }
    }

    fun setEmptyVisible(visible: Boolean): MyMoodsEditCategoryHeaderController = apply {
        bindingHeaderView.emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE

        // Showing the empty state stretches the header to its parent's full height, and hiding it
        // shrinks the header back to wrap its content.
        bindingHeaderView.root.layoutParams.height = if (visible) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
