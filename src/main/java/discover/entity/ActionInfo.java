/*
 * Gson-mapped holder for an item's action: a type string and a nested UriInfo carrying a URI, its
 * type and a target. Every field is nullable and stays null when the JSON leaves it out. toModel
 * flattens the nested info into a UriAction and does not use the type field.
 */
package discover.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.gson.annotations.SerializedName;
import com.brivalor.service.object.UriAction;

/**
 * The type and URI info of an item's action.
 */
public final class ActionInfo {

    /**
     * Read only through getType; toModel does not pass it on.
     */
    @SerializedName("type")
    private @Nullable String type = null;

    @SerializedName("uri_info")
    private @Nullable UriInfo uriInfo = null;
    /**
     * The URI info of an action.
     */
    public static final class UriInfo {

        /**
         * The three values are stored as received, and no check links the URI to its declared type
         * or target.
         */
        @SerializedName("uri_type")
        private @Nullable String uriType = null;

        @SerializedName("uri")
        private @Nullable String uri = null;

        @SerializedName("uri_target")
        private @Nullable String uriTarget = null;

        public final @Nullable String getUri() {
            return uri;
        }

        public final @Nullable String getUriTarget() {
            return uriTarget;
        }

        public final @Nullable String getUriType() {
            return uriType;
        }

        public final void setUri(@Nullable String value) {
            uri = value;
        }

        public final void setUriTarget(@Nullable String value) {
            uriTarget = value;
        }

        public final void setUriType(@Nullable String value) {
            uriType = value;
        }
    }

    public final @Nullable String getType() {
        return type;
    }

    public final @Nullable UriInfo getUriInfo() {
        return uriInfo;
    }

    public final void setType(@Nullable String value) {
        type = value;
    }

    public final void setUriInfo(@Nullable UriInfo value) {
        uriInfo = value;
    }

    /**
     * A missing uri_info gives a UriAction whose three arguments are all null. The arguments go in
     * the order URI, URI type, target, which differs from the field declaration order.
     */
    public final @NotNull UriAction toModel() {
        return new UriAction(uriInfo != null ? uriInfo.getUri() : null, uriInfo != null ? uriInfo.getUriType() : null, uriInfo != null ? uriInfo.getUriTarget() : null);
    }
}
