/*
 * Builds a PhotoUrl either from a PhotoInfo's url, urlTemplate and version or from a bare URL
 * string.
 */
package app.converter;

import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.service.object.PhotoUrl;

public class ModelConverter {
    public static PhotoUrl fromEntity(PhotoInfo entity) {
        return new PhotoUrl(entity.url, entity.urlTemplate, entity.version);
    }

    public static PhotoUrl fromUrl(String imageUrl) {
        return new PhotoUrl(imageUrl);
    }
}
