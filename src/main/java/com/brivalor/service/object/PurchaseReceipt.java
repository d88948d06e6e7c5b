/*
 * Pairs an order id with its receipt text, both stored exactly as given.
 */
package com.brivalor.service.object;

public class PurchaseReceipt {
    public String orderId;
    public String receipt;

    public PurchaseReceipt(String orderId, String receipt) {
        this.orderId = orderId;
        this.receipt = receipt;
    }
}
