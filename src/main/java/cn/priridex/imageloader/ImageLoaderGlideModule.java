/*
 * A Glide application module that overrides nothing, so every AppGlideModule default applies.
 */
package cn.priridex.imageloader;

import com.bumptech.glide.module.AppGlideModule;

public final class ImageLoaderGlideModule extends AppGlideModule {

}
