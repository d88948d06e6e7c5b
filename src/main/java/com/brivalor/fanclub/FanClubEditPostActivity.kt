/*
 * Hosts a screen for writing a fan club post from text and an optional cropped photo, and reports
 * back to the caller through an activity result. The caller starts it with launch, passing a club
 * id, a membership and a plan flag. onCreate inflates the binding, applies insets, wires the
 * views, then subscribes to the view model's flows before calling load. Image input goes from
 * gallery or camera to the cropper and then to the view model. The view model drives preview,
 * loading, errors, dialogs and finishing through those flows. The single imageUri file is both the
 * camera fallback source and the crop destination, so setupViews must run before any picker can
 * open.
 */
package com.brivalor.fanclub

import android.annotation.SuppressLint
import com.brivalor.library.dialog.DialogObjectBase
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.transition.TransitionManager
import com.brivalor.fanclub.viewmodel.FanClubEditPostViewModel
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.kt.extensions.hideKeyboard
import com.brivalor.kt.extensions.isKeyboardVisible
import com.brivalor.kt.extensions.setOnApplyWindowInsetsCompat
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.kt.extensions.showToast
import com.brivalor.library.dialog.DialogEvents
import com.brivalor.library.utils.KKDebug
import com.brivalor.playnow.mymoods.controller.BRIVALORToolbarController
import com.brivalor.service.R
import com.brivalor.service.util.LoadingDialogs
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.BaseActivity
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.`object`.KKAlertBuilder
import com.brivalor.ui.util.crop.CropUtils
import com.tortenia.brivalor.android.databinding.ActivityFanClubEditPostBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import v4.ClubMembership
import java.io.File

class FanClubEditPostActivity : BaseActivity() {
    companion object {
        private const val TAG = "FanClubEditPostActivity"

        private const val KEY_CLUB_ID = "key_club_id"

        private const val KEY_CLUB_MEMBERSHIP = "key_club_membership"

        private const val KEY_IS_PLAN_ACTIVE = "key_is_plan_active"

        /**
         * Public so the caller can read the boolean that the finish flow puts on the RESULT_OK
         * intent.
         */
        const val KEY_IS_REFRESH = "key_is_refresh"

        private const val PHOTO_FILE_NAME = "fan_club_edit_post_photo.jpg"

        /**
         * Passed as both the maximum width and the maximum height to the cropper in cropImage.
         */
        private const val CROP_SIZE = 10000

        /**
         * Each code is put into the upload error description by showUploadError. This one is used
         * when cropImage gets a null source or destination.
         */
        private const val ERROR_CODE_MISSING_SOURCE = "0200101"

        /**
         * Used when the crop activity returns OK but CropUtils.getOutput gives null.
         */
        private const val ERROR_CODE_CROP_RESULT_NULL = "0200102"

        /**
         * Used whenever the view model's convertErrorFlow emits.
         */
        private const val ERROR_CODE_BITMAP_CONVERT = "0200103"

        /**
         * Builds the intent with the three extras that the lazy properties below read, and starts
         * it through the caller's launcher. The caller then gets RESULT_OK with KEY_IS_REFRESH, or
         * RESULT_CANCELED from the exit dialog.
         */
        fun launch(
            context: Context,
            clubId: String,
            membership: ClubMembership,
            isPlanActive: Boolean,
            launcher: ActivityResultLauncher<Intent>
        ) {
            launcher.launch(
                Intent(context, FanClubEditPostActivity::class.java).apply {
                    putExtra(KEY_CLUB_ID, clubId)
                    putExtra(KEY_CLUB_MEMBERSHIP, membership)
                    putExtra(KEY_IS_PLAN_ACTIVE, isPlanActive)
                }
            )
        }
    }

    private val clubId: String by lazy {
        // The !! throws on first access if the extra was not supplied, so the activity has to be
        // started with a club id, as launch does.
        intent.getStringExtra(KEY_CLUB_ID)!!
    }

    private val membership: ClubMembership? by lazy {
        // The typed getSerializableExtra overload exists from API 33. Older releases use the
        // untyped call with a safe cast, which yields null for a missing or mismatched value.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(KEY_CLUB_MEMBERSHIP, ClubMembership::class.java)
        } else {
            intent.getSerializableExtra(KEY_CLUB_MEMBERSHIP) as? ClubMembership
        }
    }

    private val isPlanActive: Boolean by lazy {
        // Defaults to false when the extra is absent.
        intent.getBooleanExtra(KEY_IS_PLAN_ACTIVE, false)
    }

    private val viewModel: FanClubEditPostViewModel by viewModel()

    /**
     * Assigned in initImageStorage during setupViews. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri

    private lateinit var binding: ActivityFanClubEditPostBinding

    private lateinit var toolbarController: BRIVALORToolbarController

    /**
     * Created in setupViews, before observeState registers the loadingFlow collector that shows
     * and dismisses it.
     */
    private lateinit var loadingDialog: AlertDialog

    /**
     * The label click passes the club id and current text to selectLabel. The navigation click
     * calls upload, the same path back takes when no keyboard is showing.
     */
    private val toolbarListener = object : BRIVALORToolbarController.ToolbarListener {
        override fun onLabelClick() {
            viewModel.selectLabel(clubId = clubId, content = binding.postText.text?.toString().orEmpty())
        }

        override fun onNavigationClick() {
            upload()
        }
    }

    /**
     * All three launchers are created as property initialisers, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickImageResult(result)
    }

    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onTakePictureResult(it)
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCropResult(it)
    }

    /**
     * Does not call super, so back never closes the screen directly; it goes through handleBack
     * instead.
     */
    override fun onBackPressed() {
        handleBack()
    }

    private fun observeState() {
        // setBitmap decides whether the bitmap is shown. refreshUploadButton runs on every
        // emission, whether or not the bitmap was applied.
        viewModel.bitmapFlow.launchAndCollectRepeatOnLifecycle(this) { bitmap ->
            if (viewModel.setBitmap(bitmap)) {
                binding.viewImage.setImageBitmap(bitmap)
            }
            refreshUploadButton()
        }

        viewModel.imagePreviewFlow.launchAndCollectRepeatOnLifecycle(this) { isPreview ->
            updatePreviewImage(isPreview)
        }

        viewModel.convertErrorFlow.launchAndCollectRepeatOnLifecycle(this) {
            showUploadError(ERROR_CODE_BITMAP_CONVERT)
            KKDebug.warning(TAG, "Convert to bitmap failed.")
        }

        viewModel.loadingFlow.launchAndCollectRepeatOnLifecycle(this) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.coreFanOnlyFlow.launchAndCollectRepeatOnLifecycle(this) { isVisible ->
            binding.switchCoreFanOnly.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.labelCoreFanOnly.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.imageSourceFlow.launchAndCollectRepeatOnLifecycle(this) {
            showImageSourceDialog()
        }

        viewModel.exitFlow.launchAndCollectRepeatOnLifecycle(this) {
            showExitDialog()
        }

        // Only BannedWord produces a toast; every other Error value opens the unknown error
        // dialog.
        viewModel.errorFlow.launchAndCollectRepeatOnLifecycle(this) { error ->
            when (error) {
                FanClubEditPostViewModel.Error.BannedWord -> showToast(R.string.fan_club_edit_post_contains_banned_word)
                else -> showUnknownError()
            }
        }

        // Returns RESULT_OK with the emitted flag under KEY_IS_REFRESH, then closes the screen.
        viewModel.finishFlow.launchAndCollectRepeatOnLifecycle(this) { isRefresh ->
            setResult(RESULT_OK, Intent().apply {
                putExtra(KEY_IS_REFRESH, isRefresh)
            })
            finish()
        }
    }

    /**
     * Enabled when the text is non-empty or the view model holds an image. For example, empty text
     * with a cropped photo still enables upload.
     */
    private fun refreshUploadButton() {
        toolbarController.setLabelEnabled(
            binding.postText.text?.isNotEmpty() == true || viewModel.hasImage()
        )
    }

    /**
     * initImageStorage must run here, before any click can reach showImageSourceDialog, which
     * reads imageUri.
     */
    private fun setupViews() {
        initDialogHost()
        initImageStorage()

        binding.postText.requestFocus()
        binding.postText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The hint label is visible only while the text is null or empty.
                binding.labelHint.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
                refreshUploadButton()
            }
        })

        loadingDialog = LoadingDialogs.createLoadingDialog(this, layoutInflater)

        // The upload label starts disabled. refreshUploadButton enables it once there is text or
        // an image.
        toolbarController = BRIVALORToolbarController(this, binding.layoutAppbar)
            .observeLifecycle(lifecycle)
            .setTitle(getString(R.string.fan_club_edit_post_page_name))
            .setLabelText(getString(R.string.fan_club_edit_post_upload_button))
            .setLabelEnabled(false)
            .setListener(toolbarListener)

        // The preview image and the add-image view both hide the keyboard and open the same image
        // source flow.
        binding.viewImage.setOnThrottledClickListener {
            hideKeyboard(this)
            viewModel.onImageClick()
        }

        binding.viewAddImage.setOnThrottledClickListener {
            hideKeyboard(this)
            viewModel.onImageClick()
        }

        binding.viewClose.setOnThrottledClickListener {
            viewModel.onCloseImage()
        }

        binding.switchCoreFanOnly.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCoreFanOnly(isChecked)
        }

        setupTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Returns false so the touch is not consumed and other views still receive it. The
        // keyboard is hidden only when the finger lifts.
        binding.touchArea.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideKeyboard(this, binding.postText)
            }
            false
        }
    }

    private fun setupWindowInsets() {
        // Asking for systemBars and ime together gives the larger bottom inset of the two. For
        // example, the padding is 48 with only a nav bar of 48, and it becomes the keyboard height
        // once the keyboard opens. The top inset is passed to the toolbar as the status bar
        // height.
        binding.layoutRoot.setOnApplyWindowInsetsCompat(consumed = true, listener = { view, windowInsets, _ ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
            toolbarController.setStatusBarHeight(insets.top)
            windowInsets
        })
    }

    private fun initImageStorage() {
        // A fixed file name in the app-specific external files directory, so every camera shot and
        // crop uses this same path.
        imageUri = Uri.fromFile(File(getExternalFilesDir(null), PHOTO_FILE_NAME))
    }

    private fun upload() {
        viewModel.submit(binding.postText.text?.toString().orEmpty())
    }

    private fun initDialogHost() {
        // Registers a listener so dialogs raised through KKApp.dialogEvents are shown by
        // showKKDialog and dismissed through this activity's dialogFragment.
        KKApp.dialogEvents.addListener(object : DialogEvents.DialogEventListener {
            override fun onShowDialog(dialog: DialogObjectBase<*>) {
                showKKDialog(dialog)
            }

            override fun onCancelDialog() {
                dialogFragment?.dismiss()
            }

            override fun currentAlertDialog(): AlertDialog? = dialogFragment?.dialog as? AlertDialog

            override fun onDismissDialog() {
                dialogFragment?.dismiss()
            }

            override fun currentDialogFragment(): DialogFragment? = dialogFragment
        })
    }

    /**
     * With the keyboard open, back only hides it. Otherwise back submits the current text, just
     * like the navigation button.
     */
    private fun handleBack() {
        if (binding.root.isKeyboardVisible()) {
            hideKeyboard(this)
        } else {
            upload()
        }
    }

    private fun updatePreviewImage(isPreview: Boolean) {
        // Animates the image and its close button appearing or disappearing together.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.viewImage.visibility = if (isPreview) View.VISIBLE else View.GONE
        binding.viewClose.visibility = if (isPreview) View.VISIBLE else View.GONE
    }

    private fun showImageSourceDialog() {
        // Gallery and camera both return through their launchers to the handlers below, and each
        // handler ends in cropImage.
        ActionDialogFragment.create(
            context = this,
            titleId = R.string.fan_club_edit_post_upload_image,
            galleryListener = { CropUtils.pickImage(pickImageLauncher) },
            cameraListener = { CropUtils.takePicture(takePictureLauncher, imageUri) }
        ).show(supportFragmentManager, TAG)
    }

    private fun showUploadError(errorMessage: String) {
        // The error code fills the placeholder in the localised description string.
        val description = String.format(
            getString(R.string.fan_club_edit_post_upload_image_error_description),
            errorMessage
        )
        KKApp.showDialog(
            KKAlertBuilder(this)
                .setTitle(getString(R.string.fan_club_edit_post_upload_image_error_title))
                .setMessage(description)
                .setPositiveText(getString(R.string.upload_iab_receipts_confirm))
                .setListener(UploadErrorDialogListener())
                .build()
        )
    }

    private fun showUnknownError() {
        KKApp.showDialog(
            KKAlertBuilder(this)
                .setTitle(getString(R.string.auto_unknown_error))
                .setMessageRes(R.string.alert_unknown_server_error)
                .setPositiveText(getString(R.string.upload_iab_receipts_confirm))
                .setListener(ServerErrorDialogListener())
                .build()
        )
    }

    private fun showExitDialog() {
        KKApp.showDialog(
            KKAlertBuilder(this)
                .setTitle(getString(R.string.fan_club_edit_post_check_exit_title))
                .setMessage(getString(R.string.fan_club_edit_post_check_exit_description))
                .setPositiveText(getString(R.string.upload_iab_receipts_confirm))
                .setNegativeText(getString(R.string.cancel))
                .setListener(object : KKAlertBuilder.Listener {
                    // The shared KKApp handling runs first for every button. Only the positive
                    // button then returns RESULT_CANCELED and closes the screen.
                    override fun onButtonClick(which: Int) {
                        KKApp.onDialogButtonClick(which)
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            setResult(RESULT_CANCELED, null)
                            finish()
                        }
                    }

                    // The positive button and this callback discard the draft and close the
                    // screen. Every button also goes to the shared KKApp handling.
                    override fun onNeutralClick() {
                        setResult(RESULT_CANCELED, null)
                        finish()
                    }
                })
                .build()
        )
    }

    private fun onPickImageResult(result: ActivityResult) {
        // A cancelled or failed pick is only logged, and no error dialog is shown.
        if (result.resultCode != Activity.RESULT_OK) {
            KKDebug.warning(TAG, "Result code is not RESULT_OK for picking image")
            return
        }
        // A missing data URI is passed on as null, and cropImage then reports
        // ERROR_CODE_MISSING_SOURCE.
        val sourceUri = result.data?.data
        cropImage(sourceUri, imageUri)
    }

    private fun onTakePictureResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            KKDebug.warning(TAG, "Result code is not RESULT_OK for taking picture")
            return
        }
        // When the camera returns no URI, imageUri is used as the source. In that case the crop
        // reads from and writes to the same file.
        val source = if (result.data == null || result.data?.data == null) {
            imageUri
        } else {
            result.data?.data
        }
        cropImage(source, imageUri)
    }

    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            KKDebug.warning(TAG, "Result code is not RESULT_OK for crop image")
            return
        }
        // A cropped URI goes to the view model, which is expected to emit on bitmapFlow or, if
        // conversion fails, on convertErrorFlow.
        val croppedUri = CropUtils.getOutput(result.data)
        if (croppedUri != null) {
            viewModel.onImageCropped(croppedUri)
        } else {
            showUploadError(ERROR_CODE_CROP_RESULT_NULL)
            KKDebug.warning(TAG, "Crop image but uri is null")
        }
    }

    private fun cropImage(source: Uri?, destination: Uri?) {
        if (source == null || destination == null) {
            showUploadError(ERROR_CODE_MISSING_SOURCE)
            return
        }
        // Crops from the source into the destination within CROP_SIZE on each side. The result
        // comes back through cropLauncher to onCropResult.
        CropUtils.of(source, destination)
            .withMaxSize(CROP_SIZE, CROP_SIZE)
            .start(this, cropLauncher)
    }

    /**
     * The binding must exist before the insets and views are set up. setupViews must run before
     * observeState, because the collectors use loadingDialog and toolbarController, which
     * setupViews initialises. load is called only after every collector has been registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFanClubEditPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindowInsets()
        setupViews()
        observeState()
        viewModel.load(
            membership = membership,
            isPlanActive = isPlanActive
        )
    }
}
