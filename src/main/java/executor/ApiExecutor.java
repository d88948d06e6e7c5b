package executor;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.brivalor.service.image.CacheTreat;

import java.io.InputStream;

import app.api.ApiCallbacks;

/**
 * Sends the requests of ApiClient and gives Glide loaders that share its connection.
 */
public interface ApiExecutor {
    /**
     * Sends api; tag marks it so that cancelAll(tag) can cancel it.
     */
    void execute(ApiCallbacks<?> api, Object tag);

    /**
     * Cancels every request sent with this tag.
     */
    void cancelAll(Object tag);

    ModelLoaderFactory<CacheTreat, InputStream> createCacheLoaderFactory();

    ModelLoaderFactory<GlideUrl, InputStream> createUrlLoaderFactory();
}
