/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.MarketingHttpClient (Easemob kefu SDK,
 * served by no registry here): the delivered report of a marketing message. The server stand-in
 * sends no marketing messages and has no endpoint for the report, so it is only logged.
 */
package com.hyphenate.chat;

import com.hyphenate.util.EMLog;

class MarketingHttpClient {

    static void asyncDelivered(String taskId, String from) {
        if (taskId != null) {
            EMLog.d("marketing", "delivered task " + taskId + " from " + from);
        }
    }
}
