/*
 * Static helpers for media files. They parse a file entry's TIME string into a Date or epoch
 * milliseconds, and pull a frame from a video file. They also write a Bitmap as a PNG under the
 * public Pictures folder and announce it to the media scanner. startDownload chains a Glide load
 * into saveImageToGallery and reports the outcome through ImageDownLoadCallBack. The thumbnail,
 * save and download helpers run synchronously, so callers wait for the file, decode or network
 * work to finish.
 */
package com.jaltador.microscopetwo.util.jiaozi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.jaltador.microscopetwo.R;

public class M2Util {


    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;


    /**
     * Parses the file's TIME string as "yyyy/MM/dd HH:mm:ss" in the default locale, or returns
     * the time 0 if it does not parse, as the lists do.
     */
    public static Date formatDate(M2VideoBean.LIST.ALLFile allFile) {
        // A new SimpleDateFormat per call means no formatter is shared between threads. It is
        // lenient by default, so an out-of-range field such as month 13 rolls into the next year.
        // Text after the pattern is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(allFile.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A TIME string in another layout throws ParseException, which is only logged. Falling
        // back to new Date(0), the epoch, means this never returns null.
        if (date == null) return new Date(0);
        return date;
    }

    /**
     * Parses the same way as formatDate, but returns null when TIME does not parse, so callers
     * must check for null.
     */
    public static Date formatDateLocal(M2VideoBean.LIST.ALLFile allFile) {
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            date = simpleDateFormat.parse(allFile.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same parse, returned as epoch milliseconds, or 0 when parsing fails.
     */
    public static Long formatDateToLong(M2VideoBean.LIST.ALLFile allFile) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(allFile.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0L plays the same role as new Date(0) in formatDate, so an unparsable entry compares as
        // earlier than any parsed time after the epoch.
        if (date == null) return 0L;
        return date.getTime();
    }


    //获取视频截图
    public static Bitmap getVideoThumbnail(final String videoPath) {
        // A one-element array lets the anonymous Runnable hand the frame back, since captured
        // locals must be effectively final.
        final Bitmap[] bitmap = {null};
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    // A path the retriever cannot open throws IllegalArgumentException, which is
                    // logged and leaves the result null.
                    media.setDataSource(videoPath, new HashMap<String, String>());
                    // With no time argument, the retriever chooses which frame to return.
                    bitmap[0] = media.getFrameAtTime();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        // Release runs in finally so the retriever is freed whether or not a frame
                        // was read.
                        media.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        worker.start();
        // The frame is returned once the worker has stored it.
        try {
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Null when the path was rejected, no frame was extracted, or the wait was interrupted
        // before the worker stored its result.
        return bitmap[0];
    }


    public static String saveImageToGallery(Context context,
                                            Bitmap bmp, String filename) {
        // Files go to the public Pictures folder under app_name/M2. The result of mkdirs is not
        // checked, so a folder that cannot be created shows up as FileNotFoundException when the
        // stream is opened.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

        String m2Pic = context.getString(R.string.app_name) + "/M2";
        File dir = new File(appDir, m2Pic);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each call writes its own file, so calls on other threads do not mix them up.
        File currentFile = new File(dir, filename);
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any existing file of the same name, so it is
            // overwritten.
            fos = new FileOutputStream(currentFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On any write failure the method returns null and sends no broadcast.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both paths. A failed close here is only logged, so the path
            // is still broadcast and returned.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(new File(currentFile.getPath()));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return currentFile.getPath();
    }

    /**
     * Saves the same way as the three-argument overload and also reports to an optional listener.
     * It sends false on a write or close failure and true only after the broadcast is sent. The
     * return value still carries the path or null.
     */
    public static String saveImageToGallery(Context context,
                                            Bitmap bmp, String filename, OnCompletedListener<Boolean> listener) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

        String m2Pic = context.getString(R.string.app_name) + "/M2";
        File dir = new File(appDir, m2Pic);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File currentFile = new File(dir, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            if (listener != null)
                listener.onCompleted(false);
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            if (listener != null)
                listener.onCompleted(false);
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    if (listener != null)
                        listener.onCompleted(false);
                    e1.printStackTrace();
                    // Unlike the other overload, a failed close counts as failure here: the method
                    // returns null and skips the broadcast.
                    return null;
                }
            }
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(new File(currentFile.getPath()));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        if (listener != null)
            listener.onCompleted(true);
        return currentFile.getPath();
    }


    /**
     * Downloads the image at url with Glide, saves it as fileName through saveImageToGallery, and
     * answers through callBack on the calling thread.
     */
    public static void startDownload(Context context, String url, String fileName,
                                     ImageDownLoadCallBack callBack) {
        Bitmap bitmap = null;
        String savedPath = null;
        try {
            RequestBuilder<Bitmap> loadSrc = Glide.with(context).asBitmap().load(url);
            // SIZE_ORIGINAL in both dimensions keeps the source resolution instead of scaling to a
            // view size.
            FutureTarget<Bitmap> submit = loadSrc.submit(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
            // get() blocks until Glide finishes or fails, so this must not run on the main thread.
            bitmap = submit.get();
            if (bitmap != null) {
                savedPath = saveImageToGallery(context, bitmap, fileName);
            }
        } catch (Exception e) {
            // A failed load or save is only logged here; the finally block turns it into the
            // failure callback.
            e.printStackTrace();

        } finally {
            // Success needs both a decoded bitmap and this call's file saved on disk; exactly one
            // callback fires in either case.
            if (bitmap != null&&savedPath != null&&new File(savedPath).exists()) {
                callBack.onDownLoadSuccess(bitmap);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
