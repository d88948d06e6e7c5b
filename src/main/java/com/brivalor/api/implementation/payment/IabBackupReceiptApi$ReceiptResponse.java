/*
 * Carries the outcome of a receipt check: the first receipt's order, token, receipt id and
 * signature, a valid flag, and the IabBackupReceiptApi that produced it.
 */
package com.brivalor.api.implementation.payment;

import java.io.Serializable;

public class IabBackupReceiptApi$ReceiptResponse
  implements Serializable
{
  public String orderId;
  public String purchaseToken;
  public String receiptId;
  public String signature;
  public boolean valid;
  final IabBackupReceiptApi api;

  public IabBackupReceiptApi$ReceiptResponse(IabBackupReceiptApi api)
  {
    this.api = api;
  }
}
