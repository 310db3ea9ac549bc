/*
 * Checked failure raised by the email and captcha services, with an optional cause.
 */
package edu.talvolor.core.common.exception;

public class ML2ServiceException extends Exception {

    public ML2ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
