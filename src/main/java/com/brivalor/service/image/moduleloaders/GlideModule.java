package com.brivalor.service.image.moduleloaders;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.brivalor.service.image.BrivaLorImageModel;

import java.io.InputStream;

public class GlideModule implements com.brivalor.service.image.moduleloaders.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // Prefers 4 bytes per pixel with alpha over 16-bit decoding, so a 100x100 image takes
        // 40,000 bytes.
        glideBuilder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Routes plain URLs and BrivaLorImageModel requests through these factories, both yielding an
        // InputStream.
        glide.register(GlideUrl.class, InputStream.class, new GlideUrlLoaderFactory());
        glide.register(BrivaLorImageModel.class, InputStream.class, new BrivaLorImageLoaderFactory());
    }
}
