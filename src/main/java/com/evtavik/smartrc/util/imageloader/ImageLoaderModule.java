/*
 * Sets Glide's app-wide defaults: decoded resources are cached on disk, the memory cache is
 * enabled, and the memory cache is sized to one eighth of the heap limit.
 */
package com.evtavik.smartrc.util.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderModule extends AppGlideModule {
    /**
     * Example: a 256 MB heap limit gives 262144 KB, so cacheSize is 32768 KB and the cache gets
     * 33554432 bytes.
     */
    private final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private final int cacheSize = maxMemoryKb / 8;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions options = new RequestOptions();
        RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.skipMemoryCache(false);
        builder.setDefaultRequestOptions(options);
        builder.setMemoryCache(new LruResourceCache(cacheSize * 1024L));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not look for modules declared in the manifest.
        return false;
    }
}
