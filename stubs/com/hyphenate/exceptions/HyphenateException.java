/*
 * Stand-in for the customer-service SDK's com.hyphenate.exceptions.HyphenateException (Easemob kefu
 * SDK, served by no registry here): thrown by Message's typed attribute getters.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
