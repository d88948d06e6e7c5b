/*
 * Builds a JSON request body from the user's chosen categories and turns the JSON reply into a
 * ChooseArtistInfo with a total, a limit and a list of artists. setCategories stores the list that
 * getRequestBody later serializes, so it has to be called before the body is built. On reply,
 * parse hands off to parseChooseArtistInfo, which unwraps the response's data object and fills in
 * each artist's Photo.
 */
package com.brivalor.api.implementation.tellus;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.BRIVALORApi;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.service.object.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TellUsCommitCategoryApi extends BRIVALORApi {
 private List<String> categories;

 public class TellUsArtist implements Serializable {
  @SerializedName("id") public int id;
  @SerializedName("name") public String name;
  @SerializedName("person_photo_info") private PhotoInfo personPhotoInfo;

  public Photo photo;

  /**
   * parseChooseArtistInfo calls this once per artist right after deserialization, so photo is set
   * before the list is handed out.
   */
  void buildPhoto() {
   photo = new Photo(personPhotoInfo);
  }
 }

 public class ChooseArtistInfo implements Serializable {
  public int total;
  public int limit;
  public List<TellUsArtist> artists;

  public ChooseArtistInfo() {
   artists = new ArrayList<>();
  }
 }

 @Override
 protected Object parse(Gson gson, String json) {
  return parseChooseArtistInfo(gson, json);
 }

 @Override
 public int getHttpMethod() {
  return 1;
 }

 @Override
 public String getContentType() {
  return "application/json; charset=utf-8";
 }

 @Override
 public String getRequestBody() {
  CommitCategoryBody jsonData = new CommitCategoryBody(this);
  jsonData.categories = this.categories;
  return getGson().toJson(jsonData);
 }

 public TellUsCommitCategoryApi setCategories(List<String> categories) {
  this.categories = categories;
  return this;
 }

 @Override
 protected int getTimeout() {
  return 0;
 }

 @Override
 protected String getUrl() {
  return getHost() + "/v1/tell-us-what-u-like/category";
 }

 @Override
 protected String getDomain() {
  return "ds";
 }

 protected ChooseArtistInfo parseChooseArtistInfo(Gson gson, String json) {
  // Only the data member of the response is kept; a reply without it leaves artistResult null and
  // the next line throws.
  ChooseArtistData artistResult = gson.fromJson(json, ChooseArtistResponse.class).data;
  ChooseArtistInfo chooseArtistInfo = new ChooseArtistInfo();
  chooseArtistInfo.total = artistResult.total;
  chooseArtistInfo.limit = artistResult.limit;
  // Photos are built in place, so the returned list is the one from the response, not a copy; a
  // missing artists array makes this loop throw.
  for (TellUsArtist artist : artistResult.artists) {
   artist.buildPhoto();
  }
  chooseArtistInfo.artists = artistResult.artists;
  return chooseArtistInfo;
 }
}
