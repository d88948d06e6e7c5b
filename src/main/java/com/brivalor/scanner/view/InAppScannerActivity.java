/*
 * Full-screen QR scanner that acts as the presenter's view. onCreate builds a camera view with a
 * custom viewfinder that only decodes QR codes. onResume and onPause attach and detach the
 * presenter, which starts and stops the camera. Camera hits go to decodeImagePath with code 0. A
 * gallery pick goes through decodeImageUri, then onImageResult, and then decodeImagePath with code
 * 1. onQrResult opens device-auth URLs in a browser and shows other URLs in a chooser. After an
 * error dialog or toast, the preview resumes after 2000 ms. The overlay is rebuilt from the
 * viewfinder's framing rect every time it draws.
 */
package com.brivalor.scanner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brivalor.library.utils.CameraHelper;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.scanner.presenter.ScannerPresenter;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.activity.ScreenNameActivity;
import com.brivalor.ui.util.DimensionUtils;
import com.brivalor.ui.util.KKUrlDecorator;
import com.brivalor.ui.util.WebBrowserUtil;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class InAppScannerActivity extends ScreenNameActivity implements ScannerPresenter.ScannerView {

    /**
     * This request code is matched in onActivityResult to recognise the gallery pick.
     */
    private final static int REQUEST_PICK_IMAGE = 0;
    /**
     * Request code for results from a gallery image. Camera results use DEFAULT_REQUEST_CODE
     * instead. onQrResult does not branch on either.
     */
    private final static int VALUE_ONE = 1;
    /**
     * Also used as the child index in initScannerView. Index 0 places the camera view beneath the
     * root's other children.
     */
    private static final int DEFAULT_REQUEST_CODE = 0;
    private ScannerPresenter presenter;
    private ZXingScannerView scannerView;
    private ScannerViewFinder viewFinder;
    private RelativeLayout overlayLayout;

    /**
     * Resolved from Koin when the activity object is constructed. It is used only by
     * KKUrlDecorator in onQrResult.
     */
    private final PlaybackService controller = KoinJavaComponent.get(PlaybackService.class);

    /**
     * The viewfinder calls this on each draw and on registration, so the overlay follows the
     * framing rect.
     */
    private final ScannerViewFinder.FramingRectListener finderRectListener = this::showOverlay;
    private final ZXingScannerView.ResultHandler resultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {
            KKDebug.verbose("Scan QRCode: " + result.getText());
            // Camera hits always use code 0.
            presenter.decodeImagePath(result.getText(), DEFAULT_REQUEST_CODE);
        }
    };

    private void initScannerView(View view) {
        final RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.view_root);
        overlayLayout = (RelativeLayout) view.findViewById(R.id.layout_overlay);
        // The library calls createViewFinderView to build its finder. Overriding it injects
        // ScannerViewFinder and registers the overlay listener, which also fills the viewFinder
        // field.
        scannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                viewFinder = new ScannerViewFinder(context);
                viewFinder.setListener(finderRectListener);
                return viewFinder;
            }
        };
        rootView.addView(scannerView, DEFAULT_REQUEST_CODE);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onGalleryChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            compoundButton.setTextColor(getResources().getColor(com.brivalor.service.R.color.brivalor_gray90));
            // Checking the gallery button darkens its text and opens the system image picker. The
            // result returns to onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        } else {
            compoundButton.setTextColor(Color.WHITE);
        }
    }

    private void onScanChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            compoundButton.setTextColor(getResources().getColor(com.brivalor.service.R.color.brivalor_gray90));
        } else {
            compoundButton.setTextColor(Color.WHITE);
        }
    }

    private void setScanFormats() {
        List<BarcodeFormat> barcodeFormatList = new ArrayList<>();
        // Restricting decoding to QR_CODE means other barcode types never reach resultHandler.
        barcodeFormatList.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(barcodeFormatList);
    }

    private void startCamera() {
        scannerView.setResultHandler(resultHandler);
        scannerView.startCamera(CameraHelper.findCameraId());

        // A failure to turn off the flash is logged and does not stop scanning.
        try {
            scannerView.setFlash(false);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

        scannerView.setAutoFocus(true);
    }

    private void stopCamera() {
        scannerView.stopCamera();
    }

    /**
     * This runs on every viewfinder draw, so it clears and re-inflates the overlay each time. A
     * null rect is skipped. For example, with framingRect.top 400, text size 48 and margin 32, the
     * top mask starts at 320. The bottom mask starts at framingRect.bottom.
     */
    private void showOverlay(Rect framingRect) {
        if (framingRect == null) {
            return;
        }

        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View closeMaskView = View.inflate(this, R.layout.layout_qrcode_scanner_overlay_close, null);
        // The close control is inset 12 dp from the top and end edges.
        closeLayoutParams.topMargin = DimensionUtils.dpToPxInt(12);
        closeLayoutParams.setMarginEnd(DimensionUtils.dpToPxInt(12));

        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View topMaskCropped = View.inflate(this, R.layout.layout_qrcode_scanner_overlay_top, null);
        int textSize = getResources().getDimensionPixelSize(R.dimen.qrcode_scanner_text_size);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.qrcode_scanner_finder_margin_top);
        topLayoutParams.topMargin = framingRect.top - textSize - topMargin;

        View bottomMaskCropped = View.inflate(this, R.layout.layout_qrcode_scanner_overlay_bottom, null);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomLayoutParams.topMargin = framingRect.bottom;


        // Clearing first stops the masks from stacking up across repeated draws.
        overlayLayout.removeAllViews();
        overlayLayout.addView(closeMaskView, closeLayoutParams);
        overlayLayout.addView(topMaskCropped, topLayoutParams);
        overlayLayout.addView(bottomMaskCropped, bottomLayoutParams);
        // Listeners are bound again after each rebuild because the buttons are newly inflated
        // views.
        ImageView closeView = (ImageView) overlayLayout.findViewById(R.id.view_close);
        closeView.setOnClickListener(view -> InAppScannerActivity.this.onCloseClicked(view));
        RadioButton galleryButton = (RadioButton) overlayLayout.findViewById(R.id.button_gallery);
        galleryButton.setOnCheckedChangeListener((compoundButton, isChecked) -> InAppScannerActivity.this.onGalleryChecked(compoundButton, isChecked));
        RadioButton scanButton = (RadioButton) overlayLayout.findViewById(R.id.button_scan);
        scanButton.setOnCheckedChangeListener((compoundButton, isChecked) -> InAppScannerActivity.this.onScanChecked(compoundButton, isChecked));
    }

    @Override
    public void startScanning() {
        startCamera();
    }

    @Override
    public void stopScanning() {
        stopCamera();
    }

    @Override
    public void onQrResult(String url, boolean isDeviceAuth, int requestCode) {
        // Device-auth URLs open directly in a browser. Other URLs are decorated with the playback
        // controller, then offered in an app chooser titled with the URI string.
        if (isDeviceAuth) {
            WebBrowserUtil.INSTANCE.browse(this, url);
        } else {
            Uri uri = Uri.parse(new KKUrlDecorator(this, controller).decorate(url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(Intent.createChooser(intent, uri.toString()));
        }
    }

    @Override
    public void onImageResult(String path) {
        // The gallery decode result re-enters URL handling with code 1.
        presenter.decodeImagePath(path, VALUE_ONE);
    }

    @Override
    public void onPermissionDenied() {
        showAlertDialog(DialogFactory.instance.createNetworkConnectionLostDialog(null));
        // Scanning goes on after a pause, so that the same code is not read again at once.
        scannerView.postDelayed(() -> scannerView.resumeCameraPreview(resultHandler), 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful pick that returned data starts a URI decode. Cancelled picks are
        // ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && intent != null) {
            Uri selectedImage = intent.getData();
            presenter.decodeImageUri(selectedImage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_in_app_scanner, null);
        initScannerView(view);
        setScanFormats();
        setContentView(view);
        // The presenter gets the application context, which it passes to the URI decode task. The
        // view is attached later, in onResume.
        presenter = new ScannerPresenter(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops the camera and silences late task callbacks while the activity is
        // paused.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching restarts the camera on every resume, including the return from the gallery
        // picker.
        presenter.attachView(this);
    }

    @Override
    public void onQrNotDetected() {
        Toast.makeText(this, com.brivalor.service.R.string.unable_detect_qrcode, Toast.LENGTH_SHORT).show();
        // Same 2000 ms delay as onPermissionDenied before the camera preview accepts results
        // again.
        scannerView.postDelayed(() -> scannerView.resumeCameraPreview(resultHandler), 2000);
    }
}
