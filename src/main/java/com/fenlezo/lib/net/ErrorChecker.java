/*
 * Returning true from isErrorHandled makes ApiRequest skip the data callbacks and call only
 * onFinish.
 */
package com.fenlezo.lib.net;

public interface ErrorChecker {

    boolean isErrorHandled(int code, String msg);

}
