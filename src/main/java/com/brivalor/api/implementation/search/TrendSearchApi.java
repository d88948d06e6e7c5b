/*
 * Fetches trending search results from the ds service without setting any parameters of its own,
 * and wraps the reply in a TrendSearchResult.
 */
package com.brivalor.api.implementation.search;

import com.google.gson.Gson;
import com.brivalor.api.base.BRIVALORApi;

public class TrendSearchApi extends BRIVALORApi
{
  @Override
  protected Object parse(Gson gson, String json)
  {
    return parseResult(gson, json);
  }

  protected TrendSearchApi$TrendSearchResult parseResult(Gson gson, String json)
  {
    return new TrendSearchApi$TrendSearchResult(gson.fromJson(json, TrendSearchResponse.class));
  }

  @Override
  protected String getUrl()
  {
    return getHost() + "/search_trend.php";
  }

  @Override
  protected String getServiceType()
  {
    return "ds";
  }

  @Override
  protected int getRequestType()
  {
    return 0;
  }

  @Override
  public int getHttpMethod()
  {
    // Returns 0 for the HTTP method, while the other request classes shown return 1.
    return 0;
  }
}
