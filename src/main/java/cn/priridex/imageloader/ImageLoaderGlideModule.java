package cn.priridex.imageloader;

import b.e.a.n.c_2;

/**
 * Declares no members, so all behavior comes from the superclass.
 */
public final class ImageLoaderGlideModule extends c_2 {

}
