/*
 * Static helpers for a media app: they build and create nested directories under external storage,
 * format HTTP URLs, map stream resolutions to quality indices and back, classify H.264 frame
 * headers, write bitmaps or byte arrays to files, and scan local folders for media files and
 * thumbnail folders. For file listings, queryAllLocalFileListS recurses down to each directory
 * with the requested name and hands it to queryLocalFileListM2, which builds ALLFile records. The
 * merged list is then sorted by TIME, newest first, by descSorALLFile, and selectTypeListM2 can
 * filter it through judgeFileType. The only mutable state is lastClickTime, which every caller of
 * isFastDoubleClick shares.
 */
package com.jaltador.microscopetwo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.log.Logger2;
import app.util.text.StringHelper;
import storage.StorageDirs;

import com.jaltador.microscopetwo.bean.M2VideoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppUtils implements StorageDirs{

    private static final String TAG = "AppUtils";

    /**
     * Wall-clock milliseconds of the previous isFastDoubleClick call; 0 means it has not been
     * called yet.
     */
    private static long lastClickTime = 0;

    /**
     * 后置摄像头的 key
     * @param keySpli 在 key 基础上拼接 "_rear_camera"
     */
    public static String getAutoRearCameraKey(String keySpli) {
        // Null or empty input gives null; otherwise the input and the suffix are passed to
        // StringHelper.concat.
        return !TextUtils.isEmpty(keySpli) ? StringHelper.concat(keySpli, "_rear_camera") : null;
    }

    /**
     * 照片或视频 root dir selector
     */
    public static String getMediaDirectory(String module) {
        // Only the exact string "1" selects "RMedia"; null, empty or any other value gives
        // "FMedia", so this returns the same as checkCameraDir for every input.
        return (!TextUtils.isEmpty(module) && "1".equals(module)) ? "RMedia" : "FMedia";
    }

    /**
     * 根据 module 标识选择相机目录
     * @param module : module 标识
     * @return : RMedia 或 FMedia
     */
    public static String checkCameraDir(String module) {
        return "1".equals(module) ? "RMedia" : "FMedia";
    }

    /**
     * 添加/拼接 文件父目录, 不存在的目录会被创建
     * @param root 根目录下的路径
     * @param module 第一级子目录
     * @param branchDir 第二级子目录
     * @param leaf 第三级子目录
     */
    public static String splicingFilePath(String root, String module, String branchDir, String leaf) {
        // With no root, the external storage directory is returned as is and module, branchDir and
        // leaf are ignored.
        if (TextUtils.isEmpty(root)) {
            return StorageDirs.externalStorageDir;
        }
        String base = StorageDirs.externalStorageDir;
        // A multi-segment root such as "a/b" is created one level at a time, ext/a then ext/a/b,
        // so that plain mkdir always has an existing parent; empty segments from leading or
        // doubled separators are skipped.
        if (root.contains(File.separator)) {
            String[] arr_root = root.split(File.separator);
            for (String ss : arr_root) {
                if (!TextUtils.isEmpty(ss)) {
                    base = StringHelper.appendBoth(StringHelper.newBuilder(base), File.separator, ss);
                    File file = new File(base);
                    if (!file.exists()) {
                        // A failed mkdir is only left unlogged; the path is still used and
                        // returned.
                        if (file.mkdir()) {
                            Logger2.logError("AppUtils", "create root dir success! path : " + base);
                        }
                    }
                }
            }
        } else {
            base = StringHelper.concat3(base, File.separator, root);
            File file = new File(base);
            if (!file.exists()) {
                if (file.mkdir()) {
                    Logger2.logError("AppUtils", "create root dir success! path : " + base);
                }
            }
        }
        // Each level is optional, and the first empty level ends the walk, so a later level is
        // dropped even if given: module "" with branchDir "x" returns just the root path.
        if (TextUtils.isEmpty(module)) {
            return base;
        }
        String path_one = StringHelper.appendBoth(StringHelper.newBuilder(base), File.separator, module);
        File file1 = new File(path_one);
        if (!file1.exists()) {
            if (file1.mkdir()) {
                Logger2.logError("AppUtils", "create one dir success!");
            }
        }
        if (TextUtils.isEmpty(branchDir)) {
            return path_one;
        }
        String path_two = StringHelper.concat3(path_one, File.separator, branchDir);
        File file2 = new File(path_two);
        if (!file2.exists()) {
            if (file2.mkdir()) {
                Logger2.logError("AppUtils", "create two dir success!");
            }
        }
        if (TextUtils.isEmpty(leaf)) {
            return path_two;
        }
        String path_three = StringHelper.concat3(path_two, File.separator, leaf);
        File file3 = new File(path_three);
        if (!file3.exists()) {
            if (file3.mkdir()) {
                Logger2.logError("AppUtils", "create three sub dir success!");
            }
        }
        return path_three;
    }


    /**
     * 格式化生成 url
     * @param ip ip
     * @param port ipport
     * @param suffix 路径后缀
     */
    public static String formatUrl(String ip, int port, String suffix) {
        String url_result = null;
        if (!TextUtils.isEmpty(ip) && port > 0) { // http://192.168.128.70:80/
            url_result = "http://" + ip + ":" + port + "/";
            if (!TextUtils.isEmpty(suffix)) {
                url_result = StringHelper.concat(url_result, suffix);
            }
        }
        return url_result;
    }


    /**
     * get local photo name
     * @return name
     */
    public static String getLocalPhotoName() {
        // The name comes from the current epoch milliseconds, so two calls within the same
        // millisecond return the same name.
        return "JPG_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
    }


    /**
     * set brightness
     * @param activity activity
     * @param brightness value 0-255
     */
    public static void setBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) {
            return;
        }
        // Scales the 0-255 value to the window's 0..1 range, so 128 becomes about 0.502. This
        // changes only this window, while the Settings write below changes the system-wide
        // setting, which needs the WRITE_SETTINGS permission to have been granted.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * get screen brightness
     */
    public static int getScreenBrightness(Activity activity) {
        // 125 is returned when activity is null or the setting cannot be found.
        int nowBrightnessValue = 125;
        if (activity != null) {
            nowBrightnessValue = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        }
        return nowBrightnessValue;
    }

    /**
     * Width in pixels of the default display; context must be non-null, as nothing here is
     * checked.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Height in pixels of the default display, with the same non-null context requirement as
     * getScreenWidth.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 防止快速双击
     */
    public static boolean isFastDoubleClick(int intervals) {
        // The first call only records the time and returns false. Each later call returns true
        // when fewer than intervals ms have passed since the previous call, and the time is
        // updated on every call. With intervals 500, calls at 1000, 1300 and 2000 return false,
        // true, false.
        long nowTime = System.currentTimeMillis();
        if (lastClickTime == 0) {
            lastClickTime = nowTime;
        } else {
            long result = nowTime - lastClickTime;
            if (result < intervals) {
                lastClickTime = nowTime;
                return true;
            } else {
                lastClickTime = nowTime;
            }
        }
        return false;
    }

    /**
     * 按文件名降序排序
     * */
    public static void descSort(List<String> list) {
        // Reverses String.compareTo, so names come out in descending code-unit order:
        // ["a","c","b"] becomes ["c","b","a"], and "IMG_9" sorts before "IMG_10". Elements must be
        // non-null.
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1.compareTo(o2) > 0) {
                        return -1;
                    } else if(o1.compareTo(o2) < 0){
                        return 1;
                    }else{
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 按生成时间降序排序
     * */
    public static void descSorALLFile(List<M2VideoBean.LIST.ALLFile> mList) {
        // TIME strings are compared as text, which matches time order because queryLocalFileListM2
        // writes them as zero-padded "yyyy/MM/dd HH:mm:ss". Every element needs a non-null file
        // and TIME.
        if (mList != null && mList.size() > 0) {
            Collections.sort(mList, new Comparator<M2VideoBean.LIST.ALLFile>() {
                @Override
                public int compare(M2VideoBean.LIST.ALLFile o1, M2VideoBean.LIST.ALLFile o2) {
                    String t1 = o1.getFile().getTIME();
                    String t2 = o2.getFile().getTIME();
                    if (t1.compareTo(t2) > 0) {
                        return -1;
                    } else if(t1.compareTo(t2) < 0){
                        return 1;
                    }else{
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 找出名为${rootDirName}的所有子目录下的文件列表
     * @param dir 开始扫描的文件夹
     * @param rootDirName: 指定的文件夹名称，即所需要的文件夹
     * @return : 在${rootDirName}下的文件列表, 按时间降序
     * */
    public static List<M2VideoBean.LIST.ALLFile> queryAllLocalFileListS(String dir, final String rootDirName) {
        // Returns null when either argument is empty or dir does not exist, and an empty list when
        // dir is a plain file or no directory matches. Only directories are descended into, and
        // descent stops at a match, so loose files elsewhere and same-named folders nested inside
        // a match are not read.
        List<M2VideoBean.LIST.ALLFile> list = null;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(rootDirName)) {
            File file = new File(dir);
            if (file.exists()) { // 1.文件(夹)
                list = new ArrayList<>();
                if (file.isDirectory()) { // 1.子文件夹(目录)
                    // The starting directory itself can be the match, in which case its files
                    // alone are returned.
                    if (rootDirName.equals(file.getName())) { // 扫描结束，读取此文件夹(目录)获取列表
                        list = queryLocalFileListM2(file.getAbsolutePath());
                    } else {
                        File[] children = file.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                if (child.isDirectory()) {
                                    List<M2VideoBean.LIST.ALLFile> mListChild = queryAllLocalFileListS(child.getAbsolutePath(), rootDirName);
                                    if (mListChild != null && mListChild.size() > 0) {
                                        list.addAll(mListChild);
                                    }
                                }
                            }
                        }
                    }
                }
                // Each recursion level re-sorts its merged list, so files from folders such as
                // dir/A/Photo and dir/B/Photo end up interleaved, newest first.
                if (list.size() > 0) {
                    descSorALLFile(list); // 降序排序
                }
            }
        }
        return list;
    }

    /**
     * 读取目录下的文件, 按文件名降序; 若路径是文件则只返回该文件
     * @param dir 目录或文件路径
     */
    public static List<M2VideoBean.LIST.ALLFile> queryLocalFileListM2(String dir) {
        // The formatter is created per call, and each record's TIME is its last-modified time in
        // this pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        // Stays null when dir is empty or missing. If any exception is thrown, it is printed and
        // the list filled so far is returned.
        List<M2VideoBean.LIST.ALLFile> list = null;
        try {
            if (!TextUtils.isEmpty(dir)) {
                File file = new File(dir);
                if (file.exists()) {
                    list = new ArrayList<>();
                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        if (children != null && children.length > 0) {
                            // Names within one directory are unique, so the map holds one record
                            // per file. Walking the sorted names and removing each from the map
                            // gives the records in descending name order, with none added twice.
                            HashMap<String, M2VideoBean.LIST.ALLFile> mapName = new HashMap<>();
                            List<String> nameList = new ArrayList<>();
                            for (File child : children) {
                                if (child != null && child.isFile()) {
                                    Date date = new Date(child.lastModified());
                                    String format = formatter.format(date);
                                    M2VideoBean.LIST.ALLFile allFile = new M2VideoBean.LIST.ALLFile();
                                    M2VideoBean.LIST.ALLFile.FileDTO fileDTO = new M2VideoBean.LIST.ALLFile.FileDTO();
                                    fileDTO.setNAME(child.getName());
                                    fileDTO.setFPATH(child.getPath());
                                    // SIZE is the byte length written as a decimal string.
                                    fileDTO.setSIZE(child.length() + ""); /* Bytes */
                                    // Every file gets the same fixed photo label, whatever its
                                    // extension.
                                    fileDTO.setATTR("照片");
                                    fileDTO.setTIME(format);
                                    allFile.setFile(fileDTO);
                                    mapName.put(child.getName(), allFile);
                                    nameList.add(child.getName());
                                }
                            }
                            if (nameList.size() > 0) {
                                descSort(nameList); // 防止乱序
                                for (String name : nameList) {
                                    if (!TextUtils.isEmpty(name)) { // 按排好的文件名取出数据 同时删除
                                        M2VideoBean.LIST.ALLFile remove = mapName.remove(name);
                                        if (remove != null) {
                                            list.add(remove);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A path that names a single file yields a one-element list for that file.
                        Date date = new Date(file.lastModified());
                        String format = formatter.format(date);
                        if (!TextUtils.isEmpty(format)) {
                            M2VideoBean.LIST.ALLFile allFile = new M2VideoBean.LIST.ALLFile();
                            M2VideoBean.LIST.ALLFile.FileDTO fileDTO = new M2VideoBean.LIST.ALLFile.FileDTO();
                            fileDTO.setNAME(file.getName());
                            fileDTO.setFPATH(file.getPath());
                            fileDTO.setSIZE(file.length() + ""); /* Bytes */
                            fileDTO.setTIME(format);
                            fileDTO.setATTR("照片");
                            allFile.setFile(fileDTO);
                            list.add(allFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取文件夹大小
     * @param file : 文件夹
     * @return 大小
     */
    public static long getFolderSize(File file) {
        // Sums file lengths in bytes recursively; directory entries add nothing themselves. Null,
        // missing, or a plain file (whose listFiles is null) gives 0.
        long size = 0L;
        if (file == null || !file.exists()) {
            return size;
        }
        try {
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (int i = 0; i < fileList.length; i++) {
                    size = fileList[i].isDirectory() ? (size + getFolderSize(fileList[i])) : (size + fileList[i].length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 可用的存储空间
     * @return : 可用的存储空间
     */
    public static long getAvailableExternalMemorySize() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        // Long arithmetic keeps large volumes exact: a block size of 4096 times 1,000,000
        // available blocks gives 4,096,000,000 bytes.
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }


    /**
     * 分辨率转换为画质索引
     * @param mWidth 宽
     * @param mHeight 高
     * @return 0-2
     */
    public static int adjustRtsResolution(int mWidth, int mHeight) {
        // Only these three exact pairs are recognized. Any other size, including the swapped
        // 480x640, falls through to 1, which is the inverse of getRtsResolution for the known
        // pairs.
        if (mWidth == 640 && mHeight == 480) { // 0
            return 0;
        }
        if (mWidth == 1280 && mHeight == 720) { // 1 default
            return 1;
        }
        if (mWidth == 1920 && mHeight == 1080) { // 2
            return 2;
        }
        return 1;
    }


    /**
     * getRtsResolution resolution
     * @param index resolution 索引
     * @return : arr: 宽度，高度
     */
    public static int[] getRtsResolution(int index) {
        int w, h;
        // 这里处理 画质模块
        switch (index) {
            case 0: // SD
                w = 640;
                h = 480;
                break;
            case 1: // HD
                w = 1280;
                h = 720;
                break;
            case 2: // Super HD 1920*1080
                w = 1920;
                h = 1080;
                break;
            // Any unknown index falls back to 1280x720, the same as index 1.
            default:
                w = 1280;
                h = 720;
                break;
        }
        return new int[]{w, h};
    }

    /**
     * 根据 H.264 起始码后的 NAL 头判断帧类型
     * @param data 帧数据
     * @return 41377: NAL 头 0x67 (SPS); 49858: NAL 头 0x41 (非 IDR 片); 0: 其他
     */
    public static int checkFrameType(byte[] data) {
        // Needs more than five bytes, so an array of exactly five returns 0 even though only five
        // are examined.
        if (data == null || data.length <= 5) {
            return 0;
        }
        byte[] header = new byte[5];
        System.arraycopy(data, 0, header, 0, 5);
        if (header[0] != 0 || header[1] != 0) {
            return 0;
        }
        int nalHeader;
        // Accepts a 3-byte start code 00 00 01 (NAL header at byte 3) or a 4-byte 00 00 00 01 (at
        // byte 4).
        if (header[2] == 1) { // 00 00 01
            nalHeader = header[3];
        } else if (header[2] == 0 && header[3] == 1) { // 00 00 00 01
            nalHeader = header[4];
        } else {
            return 0;
        }
        // The whole header byte is compared, including its reference bits, so for example 00 00 00
        // 01 67 gives 41377, while 0x65 and other types give 0. Java bytes are signed, so header
        // values above 0x7F are negative and never match.
        if (nalHeader == 103) {
            return 41377;
        }
        if (nalHeader == 65) {
            return 49858;
        }
        return 0;
    }

    /**
     * check file exist
     * @param inputPath file path
     * @return boolean
     */
    public static boolean checkFileExist(String inputPath) {
        // Null or empty paths count as missing.
        if (!TextUtils.isEmpty(inputPath)) {
            File file = new File(inputPath);
            return file.exists();
        }
        return false;
    }

    /**
     * bitmap to file
     * @param bitmap bitmap
     * @param outputPath path
     * @param quality quality
     * @return boolean
     */
    public static boolean bitmapToFile(Bitmap bitmap, String outputPath, int quality) {
        // The bitmap is always written as JPEG, whatever the extension, with quality passed to
        // Bitmap.compress. A missing parent directory makes the stream constructor throw, and
        // false is returned.
        if (bitmap == null || TextUtils.isEmpty(outputPath)) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // An error while flushing or closing is printed but does not change the
                    // returned result.
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * byte[] to file
     * @param data data
     * @param outputPath path
     * @return boolean
     */
    public static boolean bytesToFile(byte[] data, String outputPath) {
        if (data == null || TextUtils.isEmpty(outputPath)) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            // An existing file is overwritten; an empty array creates an empty file and still
            // returns true.
            fos = new FileOutputStream(outputPath);
            fos.write(data);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 获取缩略图地址集合
     * @param dir 开始扫描的目录
     * @return 缩略图地址集合
     */
    public static List<String> queryThumbDirPath(String dir) {
        // Returns null for an empty or missing dir and an empty list for a plain file. Every
        // directory named ".thumbnail" at any depth is collected without descending into it, in
        // the order that listFiles reports them.
        List<String> list = null;
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (file.exists()) { // 1.文件(夹)
                list = new ArrayList<>();
                if (file.isDirectory()) { // 1.子文件夹(目录)
                    if (".thumbnail".equals(file.getName())) { // 当前文件夹即缩略图目录
                        list.add(file.getAbsolutePath());
                    } else {
                        File[] children = file.listFiles();
                        if (children != null && children.length > 0) {
                            for (File child : children) {
                                if (child.isDirectory()) {
                                    List<String> listChild = queryThumbDirPath(child.getAbsolutePath());
                                    if (listChild != null && listChild.size() > 0) {
                                        list.addAll(listChild);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 判断文件类型
     * @param fileName fileName
     * @return 0-其他 1-图片 2-视频
     */
    public static int judgeFileType(String fileName) {
        // Extensions are matched only in all-lowercase or all-uppercase form, so "a.Jpg" gives 0;
        // image extensions are checked before video ones.
        int i = 0;
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.endsWith(".png") || fileName.endsWith(".PNG")
                    || fileName.endsWith(".JPEG") || fileName.endsWith(".jpeg")
                    || fileName.endsWith(".jpg") || fileName.endsWith(".JPG")
            ) {
                i = 1;
            } else if (fileName.endsWith(".mov") || fileName.endsWith(".MOV")
                    || fileName.endsWith(".mp4") || fileName.endsWith(".MP4")
                    || fileName.endsWith(".avi") || fileName.endsWith(".AVI")
            ) {
                i = 2;
            }
        }
        return i;
    }

    /**
     * 获取 视频时长 从文件名最后一个 "_" 之后的数字解析
     * @param videoName 视频名称
     * @return 0默认 时长
     */
    public static int parseThumbPathForDuration(String videoName) {
        int duration = 0;
        if (!TextUtils.isEmpty(videoName)) {
            // Only the last dot is removed, so "x.y.mp4" becomes "x.y".
            int index = videoName.lastIndexOf("."); // 移除扩展名
            if (index != -1) {
                videoName = videoName.substring(0, index);
            }
            // 63-2-0-2-1564808292_TIME_1
            if (videoName.contains("_")) {
                // "63-2-0-2-1564808292_TIME_1.mp4" loses its extension, splits on "_", and its
                // last part "1" gives 1. A trailing "_" yields a single part, because split drops
                // trailing empty strings, and the result stays 0.
                String[] split = videoName.split("_");
                if (split.length > 1) {
                    String time = split[split.length - 1];
                    try {
                        duration = Integer.valueOf(time);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return duration;
    }

    /**
     * 选择显示列表
     * @param mList :List
     * @param type: 0 全部, 其他值对应 judgeFileType 的结果
     * @return List
     */
    public static List<M2VideoBean.LIST.ALLFile> selectTypeListM2(List<M2VideoBean.LIST.ALLFile> mList, int type) {
        // Null or empty input is returned as the same object. Otherwise a new list is built in
        // which null entries are dropped. Type 0 keeps every remaining entry, and types other than
        // 0, 1 or 2 give an empty list.
        if (mList == null || mList.size() == 0) {
            return mList;
        }
        List<M2VideoBean.LIST.ALLFile> mSelectTypeList = new ArrayList<>(); // 用于接收筛选后的List
        // 按条件筛选
        for (M2VideoBean.LIST.ALLFile allFile : mList) {
            if (null != allFile) {
                // type = 0 展示全部类型文件
                if (type == 0) {
                    mSelectTypeList.add(allFile);
                } else {
                    // For non-zero types, each entry must have a non-null file, since its NAME is
                    // read here.
                    if (type == judgeFileType(allFile.getFile().getNAME())) {
                        mSelectTypeList.add(allFile);
                    }
                }
            }
        }
        return mSelectTypeList;
    }

}
