package app.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.brivalor.service.image.CacheTreat
import java.io.InputStream

/**
 * Makes the Glide model loader factories for plain URLs and for cached images.
 */
interface GlideModelLoaderFactory {
    fun createUrlLoader(): ModelLoaderFactory<GlideUrl, InputStream>

    fun createImageLoader(): ModelLoaderFactory<CacheTreat, InputStream>
}
