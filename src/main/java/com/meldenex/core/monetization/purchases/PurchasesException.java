package com.meldenex.core.monetization.purchases;

/**
 * A checked exception, so callers must catch or declare it. The cause keeps the underlying failure
 * in the stack trace.
 */
public class PurchasesException extends Exception {

    public PurchasesException(String message, Throwable cause) {
        super(message, cause);
    }
}
