/*
 * Shows an album screen with two counts: image files and video files found in the app's M2 folders
 * under the public Pictures and Movies directories. initData links the two tiles to the video and
 * picture list screens and scans both folders once. It then listens on the "m2_device_local" bus
 * channel, so other screens can push new counts after deleting files. Each scan keeps the raw
 * directory listing and a filtered list, and the filtered list's size becomes the shown count.
 */
package com.jaltador.microscopetwo.ui.local

import android.content.Context
import android.os.Environment
import com.jaltador.microscopetwo.base.AppTitleBarActivity
import com.jaltador.microscopetwo.databinding.ActivityM2AlbumBinding
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.LiveDataBus
import com.blankj.utilcode.util.FileUtils
import common.util.AndroidUtils
import java.io.File
import java.util.Locale
import com.jaltador.microscopetwo.R
import me.jessyan.autosize.internal.CustomAdapt

class M2LocalAlbumActivity : AppTitleBarActivity<ActivityM2AlbumBinding>(), CustomAdapt{

    companion object{
        fun startSelf(context: Context?){
            // A null context returns without starting anything.
            context?:return
            context.startActivity(AndroidUtils.createIntent(context,M2LocalAlbumActivity::class.java))
        }
    }
    // 所有照片
    var listFilesInDirPicAll:List<File> = mutableListOf()
    // 照片
    var listFilesInDirPic:MutableList<File> = mutableListOf()

    /**
     * Holds every top-level entry of the movies folder before the extension filter is applied.
     */
    var listFilesInDirVideoAll:List<File> = mutableListOf()
    var listFilesInDirVideo:MutableList<File> = mutableListOf()
    override fun getTitleInfo(): CharSequence? {
        // A single space, so the title bar shows no visible text.
        return " "
    }
    override fun initData() {
        super.initData()
        binding.layRoot.setOnClickListener {
            M2LocalVideoListActivity.startActivity(this)
        }
        binding.layRoot2.setOnClickListener {
            M2LocalPictureListActivity.startActivity(this)
        }
        requestPictureList()
        requestVideoList()
        // The count text for each tile is replaced by the event's value, which must be a String or
        // the cast throws; other messages are ignored.
        LiveDataBus.get().with(
            "m2_device_local",
            CommonEvent::class.java
        ).observe(this) {
            when(it.message){
                "m2_pic_delete_local" -> {
                    binding.tvCount2.setText(it.value as String)
                }
                "m2_video_delete_local" -> {
                    binding.tvCount.setText(it.value as String)
                }
            }
        }
    }
    private fun requestPictureList() {
        val picRootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .absoluteFile
        // Resolves to <app name>/M2 inside Pictures, so changing the app_name string changes which
        // folder is scanned.
        val dirName = getString(R.string.app_name) + "/M2"
        // The scan is non-recursive and accepts every entry, so only items directly in that folder
        // are checked. With Blankj FileUtils, a missing folder yields an empty list and therefore
        // a count of 0.
        listFilesInDirPicAll =
            FileUtils.listFilesInDirWithFilter(File(picRootFile, dirName),
                { true },
                false
            )
        listFilesInDirPicAll.forEach {
            // The name is lowercased, so "a.JPG" and "a.tar.png" both count, and a name without a
            // dot does not.
            if(it.name.lowercase(Locale.getDefault()).endsWith(".png") || it.name.lowercase(Locale.getDefault()).endsWith(".jpg")){
                listFilesInDirPic.add(it)
            }
        }
        binding.tvCount2.setText(listFilesInDirPic.size.toString())
    }
    fun requestVideoList() {
        val videoRootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .absoluteFile
        val dirName = getString(R.string.app_name) + "/M2"
        listFilesInDirVideoAll =
            FileUtils.listFilesInDirWithFilter(File(videoRootFile, dirName),
                { true },
                false
            )
        listFilesInDirVideoAll.forEach {
            // .mov, .avi and .mp4 are accepted, case-insensitively, by the same rule.
            if(it.name.lowercase(Locale.getDefault()).endsWith(".mov")){
                listFilesInDirVideo.add(it)
            }else if(it.name.lowercase(Locale.getDefault()).endsWith(".avi")){
                listFilesInDirVideo.add(it)
            }else if(it.name.lowercase(Locale.getDefault()).endsWith(".mp4")){
                listFilesInDirVideo.add(it)
            }
        }
        binding.tvCount.setText(listFilesInDirVideo.size.toString())
    }


    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize scales layouts so that the screen width counts
     * as 375dp.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }

    override fun isLightMode(): Boolean {
        return true
    }
}
