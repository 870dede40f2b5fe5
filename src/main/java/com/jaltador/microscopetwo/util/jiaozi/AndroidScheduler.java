package com.jaltador.microscopetwo.util.jiaozi;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxJava scheduler that runs its work on Android's main thread.
 */
public final class AndroidScheduler {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private AndroidScheduler() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
