package com.evtavik.smartrc.util.imageloader;

import android.content.Context;

import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.request.g;

public class ImageLoaderModule extends com.bumptech.glide.module.a {
    private final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * One eighth of the maximum heap in KB; a 512 MB heap gives 524288 KB, so cacheSize is 65536.
     */
    private final int cacheSize = maxMemoryKb / 8;

    @Override
    public void b(Context context, com.bumptech.glide.d builder) {
        g options = new g();
        g.z0(com.bumptech.glide.load.b.PREFER_ARGB_8888);
        options.i(j.e);
        options.n0(false);
        builder.c(options);
        builder.d(new com.bumptech.glide.load.engine.cache.g(cacheSize));
    }

    @Override
    public boolean c() {
        return false;
    }
}
