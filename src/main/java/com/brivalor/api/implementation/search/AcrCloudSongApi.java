/*
 * Sends a caller-supplied JSON string as the POST body to the ds service's song endpoint and wraps
 * the tracks in the reply in an AcrCloudSongResult. setQuery supplies that body and must be called
 * before the request is sent.
 */
package com.brivalor.api.implementation.search;

import com.google.gson.Gson;
import com.brivalor.api.base.BRIVALORApi;

public class AcrCloudSongApi extends BRIVALORApi
{
  private String query;

  @Override
  protected Object parse(Gson gson, String json)
  {
    return parseResult(gson, json);
  }

  public AcrCloudSongApi setQuery(String query)
  {
    this.query = query;
    return this;
  }

  @Override
  public String getContentType()
  {
    return "application/json; charset=UTF-8";
  }

  @Override
  public String getRequestBody()
  {
    // The query is sent unchanged, so it must already be JSON that fits the content type declared
    // above.
    return this.query;
  }

  @Override
  public int getHttpMethod()
  {
    return 1;
  }

  protected AcrCloudSongApi$AcrCloudSongResult parseResult(Gson gson, String json)
  {
    return new AcrCloudSongApi$AcrCloudSongResult(gson.fromJson(json, AcrCloudSongResponse.class));
  }

  @Override
  protected String getUrl()
  {
    return getHost() + "/v1/acrcloud/song";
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
}
