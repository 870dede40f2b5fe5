/*
 * Keeps a process-wide cache of a device's file listing, split into picture and video entries.
 * setData stores the bean in a static field, and parseJSon starts two worker threads that refill
 * the lists and post each count on the "m2_device" LiveDataBus channel. Failures reach the
 * listener on the main thread through the Handler, which clears both lists first. The workers,
 * clearData and the list getters synchronize on the one instance, so fills run one at a time and
 * those getters wait for a fill in progress. release drops the instance and any queued callbacks,
 * so the next getInstance builds a fresh manager.
 */
package com.jaltador.microscopetwo.ui.model;

import android.os.Handler;
import android.os.Looper;

import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.jiaozi.OnCompletedListener;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class M2FileManager {
    
    private static final String tag = "M2FileManager";
    /**
     * Static, so it is shared with any later instance until clearData sets it to null.
     */
    private static M2VideoBean mM2VideoBean;
    
    private static M2FileManager instance;
    public static final Companion Companion = new Companion();
    private final List<M2VideoBean.LIST.ALLFile> mPicList = new ArrayList<>();
    private final List<M2VideoBean.LIST.ALLFile> mVideoList = new ArrayList<>();
    /**
     * Bound to the main looper, so posted listener calls run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private M2FileManager() {
    }
    
    private final void dispatchParseJSonState(final OnCompletedListener<Boolean> listener, final boolean isSuccess) {
        // With a null listener nothing is posted, and on failure the lists are left as they were.
        if (listener != null){
            this.mHandler.post(() -> {
                if (!isSuccess) {
                    M2FileManager.this.mPicList.clear();
                    M2FileManager.this.mVideoList.clear();
                }
                listener.onCompleted(isSuccess);
            });
        }
    }
    
    private final synchronized void parseJSon(OnCompletedListener<Boolean> listener) {
        try {
            // Any null level in the bean chain throws here and is caught at once, so the failure
            // is reported before the check below skips the parsing.
            if (mM2VideoBean == null || mM2VideoBean.getList() == null || mM2VideoBean.getList().getALLFile() == null)
                throw new NullPointerException("JSon data is null");
        } catch (Exception e) {
            this.dispatchParseJSonState(listener, false);
            e.printStackTrace();
        }
        
        if (mM2VideoBean != null && mM2VideoBean.getList() != null
                && mM2VideoBean.getList().getALLFile() != null) {
            // An empty file list starts no threads, so no counts are posted and the listener is
            // not called.
            if (mM2VideoBean.getList().getALLFile().size() > 0) {
                 // Both threads need this instance's lock, so they run one after the other, in
                 // either order, once parseJSon returns.
                 new Thread(() -> {
                    M2FileManager.this.setVideoFileInfos(mM2VideoBean);
                }).start();
                 
                new Thread(() -> {
                    M2FileManager.this.setPicFileInfos(mM2VideoBean);
                }).start();
            }
        } 

    }
    
    private final synchronized void setPicFileInfos(M2VideoBean m2VideoBean){
        this.mPicList.clear();
        Iterator fileIterator = m2VideoBean.getList().getALLFile().iterator();
        while (fileIterator.hasNext()) {
            M2VideoBean.LIST.ALLFile allFile = (M2VideoBean.LIST.ALLFile) fileIterator.next();
            // Only entries with this attribute value and an upper-case ".JPG" suffix are kept;
            // "a.jpg" is skipped.
            if (allFile.getFile().getATTR().equals("32")) {
                String name = allFile.getFile().getNAME();

                if (name.endsWith(".JPG"))
                    this.mPicList.add(allFile);
            }
        }
        // The count is posted before sorting; an observer that calls getPicFileData waits on the
        // lock until the sort below finishes.
        LiveDataBus.get().with("m2_device").postValue(new CommonEvent("M2_DEVICEPIC_SIZE", String.valueOf(this.mPicList.size())));
        final List<M2VideoBean.LIST.ALLFile> mPicList = this.mPicList;
        if (mPicList.size() > 1) {
            // newest first, by file time
            final Comparator<M2VideoBean.LIST.ALLFile> comparator = new Comparator<M2VideoBean.LIST.ALLFile>() {
                public final int compare(M2VideoBean.LIST.ALLFile t1, M2VideoBean.LIST.ALLFile t2) {
                    // t2 is compared against t1, so larger TIME values sort first, and
                    // compareValues then places null times last.
                    return ComparisonsKt.compareValues(t2.getFile().getTIME(), t1.getFile().getTIME());
                }
            };
            if (mPicList.size() > 1) {
                Collections.sort(mPicList, comparator);
            }
        }

    }
    
    private final synchronized void setVideoFileInfos(M2VideoBean m2VideoBean){
        this.mVideoList.clear();
        Iterator fileIterator = m2VideoBean.getList().getALLFile().iterator();
        while (fileIterator.hasNext()) {
            M2VideoBean.LIST.ALLFile allFile = (M2VideoBean.LIST.ALLFile) fileIterator.next();
            if (allFile.getFile().getATTR().equals("32")) {
                String name = allFile.getFile().getNAME();

                // Uses the same filter as pictures with the upper-case ".MP4" suffix, and video
                // entries are not sorted.
                if (name.endsWith(".MP4"))
                    this.mVideoList.add(allFile);
            }
        }
        LiveDataBus.get().with("m2_device").postValue(new CommonEvent("M2_DEVICE_VIDEO_SIZE", String.valueOf(this.mVideoList.size())));
    }
    
    /**
     * Synchronized like the setters, so it waits for a parsing thread that is filling the lists.
     */
    public final synchronized void clearData() {
        mM2VideoBean = null;
        if (mPicList != null && mPicList.size() > 0) {
            this.mPicList.clear();
        }

        if (mVideoList != null && mVideoList.size() > 0) {
            this.mVideoList.clear();
        }
    }

    public final synchronized List<M2VideoBean.LIST.ALLFile> getPicFileData() {
        // Returns the list object itself, which a later fill or clearData empties and refills in
        // place.
        return mPicList;
    }

    public final int getPicFileSize() {
        return mPicList.size();
    }

    public final synchronized List<M2VideoBean.LIST.ALLFile> getVideoFileData() {
        return mVideoList;
    }
    
    public final int getVideoFileSize() {
        return mVideoList.size();
    }

    public final void release() {
        // Clearing the field makes the next getInstance call build a new manager, while holders of
        // this reference can still use it.
        this.instance = null;
        
        Handler handler = this.mHandler;
        if (handler != null) {
            // Drops queued listener calls so none of them fire after release.
            handler.removeCallbacksAndMessages(null);
        }

        this.clearData();
    }

    public final void setData(M2VideoBean m2VideoBean, OnCompletedListener<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (m2VideoBean != null) {
            // Replaces the shared bean that both worker threads read when they run.
            this.mM2VideoBean = m2VideoBean;
            this.parseJSon(listener);
        } else {
            // A null bean reports failure on the main thread, which also clears both lists.
            this.dispatchParseJSonState(listener, false);
        }

    }

    /** The same instance as Companion.getInstance(), for callers in Kotlin. */
    public static M2FileManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final M2FileManager getInstance() {
            // The instance is created on the first call and reused until release clears it.
            if (M2FileManager.instance == null) {
                M2FileManager.instance = new M2FileManager();
            }

            return M2FileManager.instance;
        }
    }

}
