/*
 * Picks a camera id to use, preferring a back-facing camera and falling back to a front-facing
 * one; hasCamera reports whether any was found.
 */
package com.brivalor.library.utils;

import android.hardware.Camera;
import android.util.Log;

public class CameraHelper {
	public static int findCameraId()
	{
		int cameraId = -1;
		try
		{
			int numberOfCameras = Camera.getNumberOfCameras();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);

				// The first back camera wins at once; front cameras only fill in, so with two
				// front cameras and no back one the result is 1. It stays -1 when no camera exists
				// or the query throws.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraId = i;
					break;
				} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
				}
			}
		}
		catch (Exception e)
		{
			KKDebug.error(Log.getStackTraceString(e));
		}

		return cameraId;
	}

	public static boolean hasCamera()
	{
		return findCameraId() >= 0;
	}

}
