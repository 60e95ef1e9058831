/*
 * Forwards Glide's startup calls to one ImageLoaderModule instance, so options, component
 * registration and the manifest-parsing switch all come from it. No other module class is
 * excluded. The request-manager factory makes each RequestManager an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evtavik.smartrc.util.imageloader.ImageLoaderModule;
import com.evtavik.smartrc.util.imageloader.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's AppGlideModule (ImageLoaderModule): Glide
 * loads this class by name, applies the module's options and makes ImageRequestManagers, so that
 * GlideProvider.with can hand them out.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object and used for all three forwarded calls, so any state the
     * module holds carries across them.
     */
    private final ImageLoaderModule appGlideModule = new ImageLoaderModule();

    /**
     * Glide constructs this class reflectively with a Context; the argument is unused because the
     * module is made when the field is initialised.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no other Glide module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Builds a new ImageRequestManager for each lifecycle, so a retriever using this factory
        // never hands out a plain RequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
