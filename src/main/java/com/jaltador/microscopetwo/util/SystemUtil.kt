/*
 * Stateless helpers: TextView compound drawables from app resources, device and locale facts from
 * Build and Locale, number and time formatting, package version lookups, a video frame thumbnail,
 * screen-size and location-provider checks, and sharing an image through FileProvider. The object
 * holds no fields, so every call reads fresh values and keeps nothing between calls. Package
 * lookups that fail print the stack trace and fall back to 0 or an empty string instead of
 * throwing.
 */
package com.jaltador.microscopetwo.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.widget.TextView

import androidx.core.content.FileProvider

import com.jaltador.microscopetwo.MyApp

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import com.jaltador.microscopetwo.R

object SystemUtil {

    /**
     * Loads the drawable from application resources via MyApp.instance and places it above the
     * text at its intrinsic size. The null arguments clear any drawables on the other three sides.
     */
    fun setTextTopImg(textView: TextView, img: Int) {
        val drawable: Drawable = MyApp.instance.getResources().getDrawable(img)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    /**
     * Same as setTextTopImg, but the drawable goes on the left and the other sides are cleared.
     */
    fun setTextLeftImg(textView: TextView, img: Int) {
        val drawable: Drawable = MyApp.instance.getResources().getDrawable(img)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * 获取手机android系统版本
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取手机的型号
     */
    val systemModel: String
        get() {
            // Returned unchanged if encoding throws.
            var model = "Android_Phone"
            try {
                // URL-encoding turns spaces into "+" and percent-escapes reserved characters, so
                // "A B" becomes "A+B".
                model = URLEncoder.encode(Build.MODEL, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
            }
            return model
        }

    fun getNumber2(number: Float): String {
        // "#.00" always prints two decimals and no leading zero: 3.14159f gives "3.14" and 0.5f
        // gives ".50". The separator follows the default locale.
        val decimalFormat = DecimalFormat("#.00")
        return decimalFormat.format(number) //format 返回的是字符串
    }

    /**
     * 获取手机当前语言
     */
    val systemLanguage: String
        get() = Locale.getDefault().language

    /**
     * 获取手机支持的语言列表
     */
    val systemLanguageList: Array<Locale>
        get() = Locale.getAvailableLocales()

    /**
     * 获取手机品牌
     */
    val deviceBrand: String
        get() = Build.BRAND//手机品牌

    @SuppressLint("SimpleDateFormat")
    fun getTime(timer: Long): String {
        var timer = timer
        // Converts seconds to milliseconds and formats in GMT, so no local offset applies: 3725
        // gives "01:01:05". Only the time of day shows, so 90000 gives "01:00:00".
        timer *= 1000
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone =
            TimeZone.getTimeZone("GMT+00:00")
        return sdf.format(timer)
    }

    fun getVersionCode(mContext: Context): Int {
        // Stays 0 when the package lookup throws.
        var versionCode = 0
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager()
                .getPackageInfo(mContext.getPackageName(), 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getVerName(context: Context): String? {
        // Stays empty when the package lookup throws.
        var verName = ""
        try {
            val packageName: String = context.packageName
            verName = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verName
    }

    /**
     * 获取视频缩略图
     */
    fun getVideoThumbnail(videoPath: String): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // Returns null when no frame can be extracted. setDataSource throws on a path it cannot
        // open. The retriever is released either way.
        try {
            mediaMetadataRetriever.setDataSource(videoPath)
            return mediaMetadataRetriever.getFrameAtTime()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * 用于判断当前设备是否是平板
     */
    fun isTablet(context: Context): Boolean {
        // The infix and binds tighter than >=, so the size bits are masked first and then
        // compared. Large and xlarge layouts count as tablets.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 当前的网络定位是否开启
     *
     * @return true  已打开 false 未打开
     */
    fun isOpenGps(context: Context): Boolean {
        // 获取locationManager，判断网络定位是否开启
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reads the enabled state of the network location provider. The branches below return it
        // unchanged.
        val gps = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return if (gps) {
            // 设置开启
            true
        } else {
            // 设置关闭
            false
        }
    }

    fun shareImg(context: Context, filePath: File) {
        val intent = Intent(Intent.ACTION_SEND)
        // A new-task flag lets a non-Activity context start the chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setType("image/*")
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the file's path.
        intent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                filePath
            )
        )
        // The chooser title puts a fixed Chinese label in front of the app name.
        context.startActivity(Intent.createChooser(intent, "来自 " + context.getString(R.string.app_name)))
    }
}
