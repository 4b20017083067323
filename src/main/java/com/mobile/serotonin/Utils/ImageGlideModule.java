package com.mobile.serotonin.Utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp, GlideRequest and
 * GlideOptions in this package from it.
 */
@GlideModule
public final class ImageGlideModule extends AppGlideModule {

    /**
     * No library declares a Glide module in its manifest, so the manifest is not scanned.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
