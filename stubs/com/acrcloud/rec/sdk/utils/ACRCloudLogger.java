// Stands in for the ACRCloud SDK's logging switch (ACRCloud is served by no registry here).
package com.acrcloud.rec.sdk.utils;

public class ACRCloudLogger {
    public static boolean print;
}
