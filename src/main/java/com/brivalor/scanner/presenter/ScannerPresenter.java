/*
 * Mediates between a scanner screen and two background decode tasks. attachView stores the view
 * and starts scanning. detachView stops scanning, swaps in a do-nothing view, and cancels the URI
 * task. Decoded URL text goes through a ScannerUrlHandleTask, whose listener sends the view
 * onQrResult, onQrNotDetected or onPermissionDenied. A picked image URI goes through a
 * QrCodeImageDecodeTask, whose result goes to onImageResult. The view field is null until
 * attachView, so decode calls need an attached view first.
 */
package com.brivalor.scanner.presenter;

import android.content.Context;
import android.net.Uri;

import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.library.utils.KKDebug;

import qrcode.QrCodeImageDecodeTask;
import qrcode.ScannerUrlHandleTask;

public class ScannerPresenter {

    /**
     * These are the callbacks the presenter drives: start and stop on attach and detach, and one
     * outcome callback per decode.
     */
    public interface ScannerView {
        void startScanning();

        void stopScanning();

        void onQrResult(String url, boolean isDeviceAuth, int requestCode);

        void onImageResult(String result);

        void onQrNotDetected();

        void onPermissionDenied();
    }

    private Context context;
    private ScannerView view;

    /**
     * Only one task of each kind is tracked. A new request of the same kind cancels the previous
     * one.
     */
    private ScannerUrlHandleTask imageDecoder;
    private QrCodeImageDecodeTask uriDecoder;

    public ScannerPresenter(Context context) {
        this.context = context;
    }

    /**
     * Raw text from an image decode is handed straight to the view. The activity passes it back
     * into decodeImagePath.
     */
    private final QrCodeImageDecodeTask.ResultListener scanResultListener = new QrCodeImageDecodeTask.ResultListener() {
        @Override
        public void onResult(String result) {
            KKDebug.verbose("Scan from Image: " + result);
            view.onImageResult(result);
        }
    };

    /**
     * Carries the caller's request code through the asynchronous URL task so it comes back
     * unchanged in onQrResult.
     */
    class DecodeResultHandler implements ScannerUrlHandleTask.UrlResultListener {
        private int requestCode;

        public DecodeResultHandler(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onResult(String url) {
            // A null or empty URL means nothing usable. When offline it is reported as
            // onPermissionDenied, otherwise as onQrNotDetected.
            if (url == null || "".equals(url)) {
                if (!NetworkStateManager.INSTANCE.isNetworkAvailable()) {
                    view.onPermissionDenied();
                } else {
                    view.onQrNotDetected();
                }

            } else {
                view.onQrResult(url, ScannerUrlHandleTask.isDeviceAuthUrl(url), requestCode);
            }
        }
    }

    public void attachView(ScannerView view) {
        this.view = view;
        this.view.startScanning();
    }

    public void detachView() {
        view.stopScanning();
        // A do-nothing view replaces the real one, so tasks that finish after detach call harmless
        // no-ops instead of a paused screen.
        view = new ScannerView() {
            @Override
            public void startScanning() {

            }

            @Override
            public void stopScanning() {

            }

            @Override
            public void onQrResult(String url, boolean isDeviceAuth, int requestCode) {

            }

            @Override
            public void onImageResult(String result) {

            }

            @Override
            public void onQrNotDetected() {

            }

            @Override
            public void onPermissionDenied() {

            }
        };
        stopImageScan();
    }

    private void stopImageScan() {
        if (uriDecoder != null) {
            uriDecoder.cancel();
        }
    }

    public void decodeImagePath(String path, int requestCode) {
        // When offline, this reports onPermissionDenied and starts no task. Any earlier URL task
        // is left running.
        if (!NetworkStateManager.INSTANCE.isNetworkAvailable()) {
            view.onPermissionDenied();
            return;
        }

        if (imageDecoder != null) {
            imageDecoder.cancel();
        }

        imageDecoder = new ScannerUrlHandleTask();
        imageDecoder.setResultListener(new DecodeResultHandler(requestCode));
        imageDecoder.execute(path);
    }

    /**
     * Cancels any running URI decode before starting a new one. The result arrives through
     * scanResultListener.
     */
    public void decodeImageUri(Uri uri) {
        stopImageScan();
        uriDecoder = new QrCodeImageDecodeTask(context);
        uriDecoder.setResultListener(scanResultListener);
        uriDecoder.execute(uri);
    }
}
