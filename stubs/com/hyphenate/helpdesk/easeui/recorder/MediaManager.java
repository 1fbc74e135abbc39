/*
 * Stand-in for the customer-service SDK's UI kit class
 * com.hyphenate.helpdesk.easeui.recorder.MediaManager (Easemob kefu easeui, served by no registry
 * here): the voice player; this app records and plays no voice messages, so no player is ever
 * made and release() has nothing to let go of.
 */
package com.hyphenate.helpdesk.easeui.recorder;

public class MediaManager {

    public static void release() {
    }
}
