/*
 * Opens an android.hardware.Camera and wraps it, with its index and sensor orientation, in a
 * CameraWrapper. A non-negative id picks that camera directly. A negative id searches for the
 * first camera whose facing maps to CameraFacing.BACK, and falls back to camera 0 if none does. It
 * returns null when the device has no cameras or the requested id is past the last one.
 */
package com.baidu.homework.activity.search.feedback.camera;

import android.hardware.Camera;
import android.util.Log;

import camera.CameraWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CameraOpener {
   private static final String TAG = "com.baidu.homework.activity.search.feedback.a.g";
   public static ChangeQuickRedirect changeQuickRedirect;

   private CameraOpener() {
   }

   public static CameraWrapper open(int requestedCameraId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestedCameraId)}, (Object)null, changeQuickRedirect, true, 7115, new Class[]{Integer.TYPE}, CameraWrapper.class);
      // When the PatchProxy call reports isSupported, its result is returned and none of the
      // selection logic below runs.
      if (result.isSupported) {
         return (CameraWrapper)result.result;
      } else {
         int numCameras = Camera.getNumberOfCameras();
         if(numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
         } else {
            // Any id below zero means no explicit choice, so the back-camera search runs instead.
            boolean explicitRequest = requestedCameraId >= 0;
            Camera camera;
            int index;
            Camera.CameraInfo cameraInfo;
            if(!explicitRequest) {
               index = 0;

               // Look for the first back-facing camera
               while(true) {
                  // Running off the end leaves index equal to numCameras, which the check below
                  // treats as the no-back-camera fallback.
                  if(index >= numCameras) {
                     cameraInfo = null;
                     break;
                  }

                  cameraInfo = new Camera.CameraInfo();
                  Camera.getCameraInfo(index, cameraInfo);
                  // The facing int is used as an ordinal into CameraFacing.values().
                  if(CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
                     break;
                  }
                  index++;
               }
            } else {
               index = requestedCameraId;
               // An id at or past numCameras leaves cameraInfo null, and the branch below then
               // returns null without opening anything.
               if(requestedCameraId < numCameras) {
                  cameraInfo = new Camera.CameraInfo();
                  Camera.getCameraInfo(requestedCameraId, cameraInfo);
               } else {
                  cameraInfo = null;
               }
            }

            if(index < numCameras) {
               Log.i(TAG, "Opening camera #" + index);
               camera = Camera.open(index);
            } else if(explicitRequest) {
               Log.w(TAG, "Requested camera does not exist: " + requestedCameraId);
               camera = null;
            } else {
               // Example: with two cameras that both face front, the loop ends with index 2, so
               // camera 0 is opened here. Its info is also read here because the loop left
               // cameraInfo null.
               Log.i(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
               camera = Camera.open(0);
               index = 0;
               cameraInfo = new Camera.CameraInfo();
               Camera.getCameraInfo(0, cameraInfo);
            }

            if(camera == null) {
               return null;
            } else {
               // cameraInfo is non-null here because every path that opens a camera also fills it.
               CameraWrapper cameraInstance = new CameraWrapper(index, camera, cameraInfo.orientation);
               return cameraInstance;
            }
         }
      }
   }
}
