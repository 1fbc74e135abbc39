/*
 * Timer task that, on each firing, queues the manager's timerDidFire on EMediaManager.executor
 * instead of calling it directly inside run.
 */
package com.quaveren.mediamanager;

import java.util.TimerTask;

class EMediaManager$8 extends TimerTask {
   final EMediaManager this$0;

   EMediaManager$8(EMediaManager this$0) {
      this.this$0 = this$0;
   }

   public void run() {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            EMediaManager$8.this.this$0.timerDidFire();
         }
      });
   }
}
