/*
 * Sends a handled exception's message to an SdkLogger.
 */
package errors;

import logging.SdkLogger;

public final class ErrorLogging {

    /** Logs an error that was caught and handled. */
    public static void logHandled(Exception e, StringBuilder prefix, SdkLogger logger, String tag) {
        // The message is appended to prefix itself, so the caller's builder keeps the text
        // afterwards.
        logger.log(tag, prefix.append(e.getMessage()).toString());
    }
}
