/*
 * Holds the base URLs of one environment's services, filled by Gson from the JSON keys named in
 * each SerializedName annotation. Every field is a plain public string; a key missing from the
 * JSON leaves its field null, and JSON keys with no matching field are ignored.
 */
package com.brivalor.api.implementation.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnvironmentData$EndpointEntity
  implements Serializable
{

  @SerializedName("login_url")
  public String loginUrl;

  @SerializedName("bs_url")
  public String bsUrl;

  @SerializedName("ds_url")
  public String dsUrl;

  @SerializedName("ps_mobile_url")
  public String psMobileUrl;

  @SerializedName("tdls_url")
  public String tdlsUrl;

  @SerializedName("cpl_url")
  public String cplUrl;

  @SerializedName("ws_url")
  public String wsUrl;

  @SerializedName("img_host_url")
  public String imgHostUrl;

  @SerializedName("io_url")
  public String ioUrl;

  @SerializedName("member_url")
  public String memberUrl;

  @SerializedName("cs_url")
  public String csUrl;

  @SerializedName("ssl_url")
  public String sslUrl;

  @SerializedName("analytics_url")
  public String analyticsUrl;

  @SerializedName("ad_url")
  public String adUrl;

  /**
   * The field name lanriVexUrl differs from its JSON key; only the annotation ties them together,
   * so renaming the field is harmless but changing the key string is not.
   */
  @SerializedName("lanrivex_url")
  public String lanriVexUrl;

  @SerializedName("account_url")
  public String accountUrl;

  @SerializedName("qrcode_url")
  public String qrcodeUrl;

  @SerializedName("sponsor_url")
  public String sponsorUrl;
}
