package cn.priridex.base.app;

/**
 * Build constants of the base library, which the Android Gradle build used to generate.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
