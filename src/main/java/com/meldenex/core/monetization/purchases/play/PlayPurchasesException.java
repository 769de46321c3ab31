/*
 * A purchases exception that also carries an optional integer response code, read through
 * getResponseCode.
 */
package com.meldenex.core.monetization.purchases.play;

import com.meldenex.core.monetization.purchases.PurchasesException;

public final class PlayPurchasesException extends PurchasesException {

    public final Integer errorCode;

    public PlayPurchasesException(int mask, String str) {
        // Bit 0 of mask drops the message. The no-argument constructor passes 3, so both message
        // and code end up null.
        this((mask & 1) != 0 ? null : str, null);
    }

    public PlayPurchasesException() {
        this(3, null);
    }

    public PlayPurchasesException(String str, Integer num) {
        super(str, null);
        this.errorCode = num;
    }

    public Integer getResponseCode() {
        return errorCode;
    }
}
