/*
 * Gson-mapped holder for an API error body, filled from the JSON keys type, subtype and message.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public class ApiErrorBody {
    @SerializedName("type")
    public String type;

    @SerializedName("subtype")
    public String subtype;

    @SerializedName("message")
    public String message;
}
