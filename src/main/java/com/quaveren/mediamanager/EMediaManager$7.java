/*
 * Keeps cameraFacing in step with camera switches: 1 after a switch to the front camera, otherwise
 * 0. A switch error leaves cameraFacing unchanged.
 */
package com.quaveren.mediamanager;

import com.quaveren.CameraVideoCapturer;

class EMediaManager$7 implements CameraVideoCapturer.CameraSwitchHandler {
   final EMediaManager this$0;

   EMediaManager$7(EMediaManager this$0) {
      this.this$0 = this$0;
   }

   public void onCameraSwitchDone(boolean isFrontCamera) {
      this.this$0.cameraFacing = isFrontCamera ? 1 : 0;
   }

   public void onCameraSwitchError(String errorDescription) {
   }
}
