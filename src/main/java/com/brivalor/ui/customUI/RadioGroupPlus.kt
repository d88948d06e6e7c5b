package com.brivalor.ui.customUI

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import java.util.concurrent.atomic.AtomicInteger

private val sharedIdGenerator = AtomicInteger(1)

/*
 * A variant of the Android RadioGroup that also handles radio buttons nested
 * inside child layouts, and marks a button's parent view as selected and
 * clicks it when the button's checked state changes.
 */
class RadioGroupPlus : LinearLayout {
    // holds the checked id; the selection is empty by default
    private var checkedId = View.NO_ID
    // notified when the checked radio button of this group changes
    private var checkedChangeListener: OnCheckedChangeListener? = null
    // when true, the radio buttons' checked state changes are ignored
    // to avoid infinite loops
    private var ignoringChanges = false
    // the hierarchy change listener
    private lateinit var passThroughListener: PassThroughHierarchyListener

    /**
     * A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this layout to set its own internal
     * hierarchy change listener without preventing the user to setup his.
     */
    private inner class PassThroughHierarchyListener : OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            /*
             * If the child is a RadioButton, sets its generated ID, if needed, and
             * sets this listener to listen to its checked state.
             */
            assignIdsAndListeners(child)
            // Covers direct children, while buttons nested in child layouts were handled by the
            // recursive call above.
            if (parent == this@RadioGroupPlus && child is RadioButton) {
                val id = child.getId()
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    child.setId(generateId())
                }
                child.setOnCheckedChangeListener(buttonCheckListener)
            }

            // The user's listener hears about a child only after ids and check listeners are in
            // place.
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@RadioGroupPlus && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }

            delegate?.onChildViewRemoved(parent, child)
        }

        /**
         * Utility method to recurse assigning IDs to RadioButtons.
         *
         * @param view
         * the view to start the recursive descent from.
         */
        private fun assignIdsAndListeners(view: View) {
            // assign id only for radio buttons
            if (view is RadioButton) {
                // generates an id if it's missing
                if (view.getId() == View.NO_ID) {
                    view.setId(generateId())
                }

                // listens the checked status change for radio buttons
                view.setOnCheckedChangeListener(buttonCheckListener)
            }

            // recursive call for all children if it have any
            if (view !is ViewGroup || view.getChildCount() == 0) {
                return
            }

            val parent = view as ViewGroup
            for (i in 0 until parent.getChildCount()) {
                assignIdsAndListeners(parent.getChildAt(i))
            }
        }

        /**
         * All groups share one counter, so ids are counted across every group instance.
         */
        private val idGenerator = sharedIdGenerator

        /**
         * Hands out ids from 1 up to 0x00FFFFFF and then wraps to 1, which keeps them below aapt
         * resource ids, whose top byte is nonzero. Example: at 0x00FFFFFF the call returns
         * 0x00FFFFFF and stores 1.
         */
        private fun generateId(): Int {
            val MAX_ID = 0x00FFFFFF

            while (true) {
                val result = idGenerator.get()
                var newValue = result + 1
                if (newValue > MAX_ID) {
                    newValue = 1
                }
                // Retries if another thread moved the counter between get and compareAndSet, so
                // two calls never return the same value before a wrap.
                if (idGenerator.compareAndSet(result, newValue)) {
                    return result
                }
            }
        }

        var delegate: OnHierarchyChangeListener? = null

    }


    interface OnCheckedChangeListener {
        /**
         * Called when the checked radio button has changed. When the selection is cleared, checkedId is [View.NO_ID].
         *
         * @param radioGroup the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedChanged2(radioGroup: RadioGroupPlus, @IdRes checkedId: Int)
    }

    private fun setCheckedId(@IdRes checkedId: Int) {
        this.checkedId = checkedId
        if (checkedChangeListener != null) {
            checkedChangeListener!!.onCheckedChanged2(this, this.checkedId)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is RadioButton) {
            if (child.isChecked) {
                // The flag keeps the unchecked previous button from running the group's selection
                // logic. The new button is recorded before super.addView attaches it.
                ignoringChanges = true
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false)
                }
                ignoringChanges = false
                setCheckedId(child.getId())
            }
        }

        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is GroupLayoutParams || p is RadioGroup.LayoutParams
    }

    /**
     * Accessibility services see this view as a RadioGroup.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return RadioGroup::class.java!!.getName()
    }

    // tracks children radio buttons checked state
    private var buttonCheckListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Only this constructor forces vertical. The XML constructor keeps whatever orientation the
     * attributes give.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        initListeners()
    }

    /**
     * <p>Sets up internal listeners.</p>
     */
    private fun initListeners() {
        buttonCheckListener = ButtonCheckedListener()
        passThroughListener = PassThroughHierarchyListener()
        // Calls the superclass directly because this class's own override only stores a delegate.
        super.setOnHierarchyChangeListener(passThroughListener)
    }

    private inner class ButtonCheckedListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            (buttonView.parent as? ViewGroup)?.let {
                it.isSelected = isChecked
                it.callOnClick()
            }
            // if the listener received unwanted events (during a layout pass, for example), ignore them
            if (ignoringChanges) {
                return
            }

            // Unchecking the previous button re-enters this listener, and the flag makes that
            // nested call stop after updating its parent.
            ignoringChanges = true
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false)
            }
            ignoringChanges = false
            setCheckedId(buttonView.getId())
        }
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking [.clearCheck].</p>
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see .clearCheck
     */
    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != View.NO_ID && id == checkedId) {
            return
        }

        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false)
        }

        if (id != View.NO_ID) {
            setButtonChecked(id, true)
        }

        setCheckedId(id)
    }

    /**
     * <p>Sets the checked state of the specified radio button.</p>
     *
     * @param id the identifier of the radio button to update
     */
    private fun setButtonChecked(id: Int, checked: Boolean) {
        // findViewById also searches nested layouts. An unknown id, or a view that is not a
        // RadioButton, is ignored.
        val radioButton = findViewById<View>(id)
        if (radioButton != null && radioButton is RadioButton) {
            (radioButton as RadioButton).setChecked(checked)
        }
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no radio button in this group is selected.</p>
     *
     * @see .check
     */
    fun clearCheck() {
        check(View.NO_ID)
    }

    /**
     * Register a callback to be invoked when the checked radio button changes in this group.
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    override fun generateLayoutParams(attrs: AttributeSet): GroupLayoutParams {
        return GroupLayoutParams(getContext(), attrs)
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return GroupLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            ignoringChanges = true
            setButtonChecked(checkedId, true)
            ignoringChanges = false
            setCheckedId(checkedId)
        }
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        // the user listener is delegated to our pass-through listener
        passThroughListener.delegate = listener
    }

    class GroupLayoutParams : LinearLayout.LayoutParams {
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(w: Int, h: Int) : super(w, h)

        constructor(w: Int, h: Int, initWeight: Float) : super(w, h, initWeight)

        constructor(p: ViewGroup.LayoutParams) : super(p)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        /**
         * <p>Fixes the child's width to android.widget.RadioGroup.LayoutParams.WRAP_CONTENT and the child's height to
         * android.widget.RadioGroup.LayoutParams.WRAP_CONTENT when not specified in the XML file.</p>
         *
         * @param a the styled attributes set
         * @param widthAttr the width attribute to fetch
         * @param heightAttr the height attribute to fetch
         */
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            // A missing width or height falls back to WRAP_CONTENT instead of failing inflation.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }


}
