package com.jaltador.microscopetwo.ui.splash.guide;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePageRepository {

    public static final Companion Companion = new Companion();
    private static final String SHOW_FLAG = "IntroduceShowFlag";
    private final PreferenceStore mPreferenceHelper;

    public GuidePageRepository(Context context) {
        Intrinsics.checkNotNull(context);
        this.mPreferenceHelper = new PreferenceStore(context, "IntroduceShow");
    }

    public final boolean isCanShow() {
        // XOR with true negates the stored flag; a missing flag defaults to false, so a fresh
        // install reads as can show.
        return this.mPreferenceHelper.preferences.getBoolean("IntroduceShowFlag", false) ^ true;
    }

    public final void onPageShow() {
        SharedPreferences.Editor edit = this.mPreferenceHelper.preferences.edit();
        edit.putBoolean("IntroduceShowFlag", true);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // later isCanShow already returns false.
        edit.apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
