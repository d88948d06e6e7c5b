/*
 * Posts a stored receipt list to the member service's receipt-verification endpoint and turns the
 * JSON reply into a ReceiptResponse. setReceiptList has to run before the request is built,
 * because putPostParameters adds the list only when it is non-empty. Parsing ends in an
 * ApiException unless the overall status is 1 and the first receipt's status is 1.
 */
package com.brivalor.api.implementation.payment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivalor.api.base.BRIVALORApi;

import java.util.Iterator;
import java.util.Map;

public class IabBackupReceiptApi extends BRIVALORApi
{
  private String receiptList;

  @Override
  protected Object parse(Gson gson, String json)
    throws BRIVALORApi.ApiException
  {
    return parseResponse(gson, json);
  }

  public IabBackupReceiptApi setReceiptList(String receiptList)
  {
    this.receiptList = receiptList;
    return this;
  }

  public boolean matchesReceipt(String receiptList)
  {
    // Calls equals on the argument, so a null argument throws NullPointerException; an equal list
    // matches only while this request is still running.
    return receiptList.equals(this.receiptList) && isRunning();
  }

  protected IabBackupReceiptApi$ReceiptResponse parseResponse(Gson gson, String json)
    throws BRIVALORApi.ApiException
  {
    ReceiptVerificationResult result = gson.fromJson(json, ReceiptVerificationResult.class);
    // Error codes tell the failures apart: -1 for an overall status other than 1 or a receipt
    // whose action is resend, -3 for an empty receipt list, and -2 for any other receipt whose
    // status is not 1.
    if (result.data.status != 1)
      throw new BRIVALORApi.ApiException(-1, "");
    Iterator iterator = result.data.receipts.iterator();
    if (!iterator.hasNext())
      throw new BRIVALORApi.ApiException(-3, "");
    // Only the first receipt of the list is evaluated
    ReceiptEntity receipt = (ReceiptEntity)iterator.next();
    IabBackupReceiptApi$ReceiptResponse response = new IabBackupReceiptApi$ReceiptResponse(this);
    response.receiptId = receipt.receiptId;
    response.valid = receipt.status == 1;
    response.purchaseToken = receipt.purchaseToken;
    response.orderId = receipt.orderId;
    response.signature = receipt.signature;
    if (receipt.status == 1)
      return response;
    if ("resend".equals(receipt.action))
      throw new BRIVALORApi.ApiException(-1, "");
    throw new BRIVALORApi.ApiException(-2, "");
  }

  @Override
  protected String getUrl()
  {
    return getHost() + "/google-iab/receipt-verification";
  }

  @Override
  protected String getServiceType()
  {
    return "member";
  }

  @Override
  protected int getRequestType()
  {
    return 0;
  }

  @Override
  protected boolean isCacheable()
  {
    return false;
  }

  @Override
  public void putPostParameters(Map map)
  {
    if (!TextUtils.isEmpty(this.receiptList))
      map.put("receipt_list", this.receiptList);
  }

  @Override
  protected void putQueryParameters(Map map)
  {
    super.putQueryParameters(map);
  }

  @Override
  protected String getRequestKey()
  {
    return super.getRequestKey();
  }

  @Override
  public int getHttpMethod()
  {
    return 1;
  }
}
