/*
 * Hosts one mood-editing fragment chosen from the launching intent and closes when that fragment
 * reports completion through a fragment result. The intent's type picks MyMoodsEditFragment or
 * MyMoodsEditCategoryContentFragment, and id and name are forwarded to it. After each resume, the
 * activity attaches a listener to the shared KKApp.dialogQueue that shows, reads and dismisses
 * alertDialog, and it detaches that listener in onPause.
 */
package com.brivalor.playnow.mymoods

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.ScreenNameActivity
import com.brivalor.ui.fragment.base.BaseFragment
import com.tortenia.brivalor.android.databinding.ActivityFragmentContentBinding

class MyMoodsEditActivity : ScreenNameActivity() {
    enum class MyMoodsEditType {
        TYPE_MOODS,
        TYPE_MOOD
    }

    companion object {
        const val EXTRA_INPUT_TYPE = "input_type"
        const val EXTRA_INPUT_ID = "input_id"
        const val EXTRA_INPUT_NAME = "input_name"

        const val EVENT_CREATE_FINISHED = "CreateFinished"
        const val KEY_FINISHED = "finished"
    }

    private lateinit var binding: ActivityFragmentContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentContentBinding.inflate(layoutInflater)

        // A missing or non-enum extra falls back to TYPE_MOODS; id defaults to -1 and name to an
        // empty string.
        val type: MyMoodsEditType =
            intent.getSerializableExtra(EXTRA_INPUT_TYPE) as? MyMoodsEditType
                ?: MyMoodsEditType.TYPE_MOODS
        val id: Int = intent.getIntExtra(EXTRA_INPUT_ID, -1)
        val name: String = intent.getStringExtra(EXTRA_INPUT_NAME) ?: ""

        val fragment: BaseFragment = createFragment(type, id, name)

        setContentView(binding.root)

        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(binding.subFragment.id, fragment)
        fragmentTransaction.commit()

        // The listener is tied to this activity's lifecycle. The activity finishes only when the
        // result bundle holds KEY_FINISHED as true, and a bundle without that key reads as false.
        fragmentManager.setFragmentResultListener(EVENT_CREATE_FINISHED, this) { _, bundle ->
            if (bundle.getBoolean(KEY_FINISHED)) {
                finish()
            }
        }
    }

    override fun onPause() {
        KKApp.dialogQueue.detach()
        super.onPause()
    }

    /**
     * Attaching here and detaching in onPause limits the dialog listener to the span in which the
     * activity is resumed.
     */
    override fun onPostResume() {
        registerDialogListener()
        super.onPostResume()
    }

    private fun registerDialogListener() {
        KKApp.dialogQueue.attach(object : DialogManager.DialogListener {
            override fun onShow(dialogObject: DialogObjectBase<*>) {
                showAlertDialog(dialogObject)
            }

            override fun onHide() {
                alertDialog?.dismiss()
            }

            override fun getDialog(): AlertDialog? {
                return alertDialog.dialog as? AlertDialog
            }

            override fun onEmpty() {
                alertDialog?.dismiss()
            }
        })
    }

    private fun createFragment(type: MyMoodsEditType, id: Int = -1, name: String = ""): BaseFragment {
        // The when covers both enum values: TYPE_MOODS gets only the id, and TYPE_MOOD also gets
        // the name.
        return when (type) {
            MyMoodsEditType.TYPE_MOODS -> MyMoodsEditFragment.newInstance(id)
            MyMoodsEditType.TYPE_MOOD -> MyMoodsEditCategoryContentFragment.newInstance(id, name)
        }
    }
}
