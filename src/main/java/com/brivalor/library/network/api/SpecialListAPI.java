/*
 * Fetches the special-list articles for a category and turns each item in the reply into a
 * SpecialListObject. The three start overloads differ only in how the category is given: an
 * integer cate_id, a raw query fragment, or the default fragment cate_id=1. parse builds the list
 * that getSpecialList returns and stores each item's URL query as apiParameter, the same kind of
 * fragment that start(String) accepts.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialListAPI extends BrivaLorAPIBase {

    public class SpecialListObject {
        public String name = "";
        public String iconUrl = "";
        public String apiParameter = "";
        public boolean isNew;
        public int type;
    }

    private static final String APIUrl = "http://%s:%s/speciallist_article_list.php";

    private ArrayList<SpecialListObject> specialList;

    public SpecialListAPI(Context context) {
        super(context);
    }

    public ArrayList<SpecialListObject> getSpecialList() {
        return specialList;
    }

    public void start(int cateId) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        apiRequest.addGetParam("cate_id", cateId + "");
        executeIfLogined(apiRequest);
    }

    public void start(String apiParameter) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(apiRequest);
        apiRequest.addGetParam("oenc", "kkt");
        apiRequest.addGetParam("sid", sid);
        apiRequest.addGetParam("of", "j");
        // The whole fragment, for example "cate_id=1", goes through the single-argument
        // addGetParam instead of as a name-value pair.
        apiRequest.addGetParam(apiParameter);
        executeIfLogined(apiRequest);
    }

    public void start() {
        start("cate_id=1");
    }

    @Override
    protected int parse(String data) {
        int result;
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            JSONObject tempJsonObject;
            JSONArray tempJsonArray;
            // This local shadows the field of the same name, so the field is reached through
            // this.specialList.
            SpecialListObject specialList;
            JSONObject item;

            tempJsonObject = dataJsonObject.optJSONObject("speciallist_article_list");
            if (tempJsonObject != null) {
                tempJsonArray = tempJsonObject.optJSONArray("speciallist_article");
                if (tempJsonArray != null) {
                    // The field is replaced only when the speciallist_article array exists;
                    // otherwise it keeps its previous value, which is null before the first such
                    // reply.
                    this.specialList = new ArrayList<SpecialListObject>();
                    for (int i = 0; i < tempJsonArray.length(); i++) {
                        // Every key is read with getString or getInt and is required. One missing
                        // key throws, and parse returns -103 with the list partly filled.
                        item = tempJsonArray.getJSONObject(i);
                        specialList = new SpecialListObject();
                        specialList.name = item.getString("item_name");
                        specialList.iconUrl = item.getString("item_icon_url");
                        // Keep only the query part of the item URL as the API parameter
                        specialList.apiParameter = item.getString("item_url").substring(item.getString("item_url").lastIndexOf("?") + 1);
                        specialList.isNew = (item.getInt("item_is_new") != 0) ? true : false;
                        specialList.type = item.getInt("item_type");
                        this.specialList.add(specialList);
                    }
                }
            }

            result = 0;
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }
}
