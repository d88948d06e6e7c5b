/*
 * Decides off the main thread whether requiresPreload holds for this device, and hands the result
 * to a callback. preload replaces the singleton's PreloadFreeInfo with a fresh object and runs an
 * AsyncTask that matches Build.MANUFACTURER and Build.MODEL against fixed rules. onPostExecute
 * then delivers the filled object on the main thread. isPreloaded turns true as soon as preload is
 * called, before the task has finished.
 */
package com.brivalor.service.controller;

import android.os.AsyncTask;
import android.os.Build;

public class PreloadFreeManager {
    public interface PreloadCallback {
        void onPreloadInfoReady(PreloadFreeInfo info);
    }

    private PreloadFreeInfo preloadInfo;

    /**
     * Static, so it holds no reference to the manager; it writes into the same PreloadFreeInfo
     * object that the manager holds.
     */
    private static class PreloadTask extends AsyncTask<Void, Void, Void> {
        private final PreloadCallback listener;
        private final PreloadFreeInfo info;

        PreloadTask(final PreloadCallback callback, final PreloadFreeInfo info) {
            this.listener = callback;
            this.info = info;
        }

        @Override
        protected Void doInBackground(final Void... voids) {
            final String[] models = { // ninetology
                    "i8450",
                    "i8400",
                    "i9570",
                    "i9502",
                    "i9431",
                    "i9480",
                    "i8401",
                    "i8500",
                    "i9503",
                    "i9503-HL"
            };

            // Rules: any asus manufacturer ignoring case; a Ninetology device whose model matches
            // the list ignoring case; or a manufacturer starting with TS356 together with a model
            // starting with evb356, both case-sensitive. Example: a manufacturer of ASUS matches
            // the first rule because equalsIgnoreCase ignores case.
            if (Build.MANUFACTURER.equalsIgnoreCase("asus")) {
                info.requiresPreload = true;
            } else if (Build.MANUFACTURER.equalsIgnoreCase("Ninetology")) {
                for (int i = 0; i < models.length; ++i) {
                    if (Build.MODEL.equalsIgnoreCase(models[i])) {
                        info.requiresPreload = true;
                        break;
                    }
                }
            } else if (Build.MANUFACTURER.startsWith("TS356") && Build.MODEL.startsWith("evb356")) {
                info.requiresPreload = true;
            }

            // Manufacturer and model are filled only for a match; otherwise they stay null, and
            // extra is never set here.
            if (info.requiresPreload) {
                info.manufacturer = Build.MANUFACTURER;
                info.model = Build.MODEL;
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            // A null callback is allowed: the check still runs, and its result stays in the
            // manager's info.
            if (listener != null) {
                listener.onPreloadInfoReady(info);
            }
        }
    }

    public static class PreloadFreeInfo {
        /**
         * Package-private, so code outside this package cannot read it; it starts false, and only
         * the task sets it.
         */
        boolean requiresPreload = false;

        public String manufacturer;

        public String model;

        public String extra;
    }

    private static PreloadFreeManager instance;

    private PreloadFreeManager() {}

    private void runPreloadTask(final PreloadCallback callback) {
        new PreloadTask(callback, preloadInfo).execute();
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static PreloadFreeManager getInstance() {
        if (instance == null) {
            instance = new PreloadFreeManager();
        }

        return instance;
    }

    public void preload(final PreloadCallback callback) {
        // Each call starts a new task on a new info object; an earlier task still writes to its
        // own object, which has now been replaced.
        preloadInfo = new PreloadFreeInfo();
        runPreloadTask(callback);
    }

    public boolean isPreloaded() {
        return preloadInfo != null;
    }
}
