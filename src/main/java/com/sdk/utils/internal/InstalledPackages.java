/*
 * Returns the names of installed packages, with system apps optionally left out, from a list
 * cached in one shared instance. The PackageManager is queried on first use and again once the
 * cache is older than ten minutes. Refreshes and reads use the same lock.
 */
package com.sdk.utils.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sdk.api.AdSdk;

import java.util.ArrayList;
import java.util.List;

public class InstalledPackages {

    /**
     * Created when the class loads, so AdSdk.getAppContext() must already return a context then,
     * or the constructor throws.
     */
    private static InstalledPackages INSTANCE = new InstalledPackages();
    private List<PackageInfo> installedPackages;
    private long lastRefreshTime;
    private Context context;
    private PackageManager packageManager;
    private Object lock;

    public InstalledPackages() {
        context = AdSdk.getAppContext();
        packageManager = context.getPackageManager();
        lock = new Object();
    }

    public synchronized static InstalledPackages getInstance() {
        return INSTANCE;
    }

    public List<String> getPackageNames(boolean includeSystemPackage) {
        try {
            try {
                synchronized (lock) {
                    // refresh the cached list at most every 10 minutes
                    if (installedPackages == null || (System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000)) {
                        installedPackages = packageManager.getInstalledPackages(0);
                        lastRefreshTime = System.currentTimeMillis();
                    }
                }
            } catch (Throwable t) {
                // keep the previously cached list
            }

            // If the refresh threw, this is the previous list; on a first failure it is still
            // null, which gives an empty result.
            List<PackageInfo> localInstalledPackages = installedPackages;
            synchronized (lock) {
                List<String> packageNames = new ArrayList<>();
                if (localInstalledPackages != null && localInstalledPackages.size() > 0) {
                    for (PackageInfo packageInfo : localInstalledPackages) {
                        // skip system and updated system apps
                        if (includeSystemPackage == false) {

                            // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP are bits in flags, and
                            // either one being set excludes the package.
                            if (0 != (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) ||
                                    0 != (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) {
                                continue;
                            }
                        }
                        packageNames.add(packageInfo.packageName);
                    }
                }
                return packageNames;
            }
        } catch (Throwable t) {
            // Any failure outside the refresh, such as a package without applicationInfo, yields
            // null rather than an empty list.
            return null;
        }
    }
}
