/*
 * Plays a single local video picked from a list, starting playback as soon as the screen opens.
 * The list and index arrive through startSelf as in the picture screen, but there is no swiping,
 * so fileInfo stays fixed. setTime fills the date, name and time labels. initData hands the file
 * path to the Jzvd player with JZMediaIjk as its engine. Delete asks for confirmation, removes the
 * file and, on success, posts the entry on the "m2_device_videolist_local" channel before closing;
 * onDestroy releases the player.
 */
package com.jaltador.microscopetwo.ui.local

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.jzvd.Jzvd

import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.databinding.ActivityVideoJzBinding
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg
import com.jaltador.microscopetwo.ui.dialog.DownloadFileDlg
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.CommonUtils
import com.jaltador.microscopetwo.util.JZMediaIjk
import com.jaltador.microscopetwo.util.LiveDataBus
import com.jaltador.microscopetwo.util.jiaozi.M2Util

import com.blankj.utilcode.util.FileUtils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class M2LocalVideoActivity : AppActivity<ActivityVideoJzBinding>() {
    var fileInfo: M2VideoBean.LIST.ALLFile? = null
    private var currentPosition = 0
    /**
     * The whole list is kept, but only the entry at currentPosition is read.
     */
    var dataFileInfo: List<M2VideoBean.LIST.ALLFile>? = null

    companion object {
        fun startSelf(context: Context, currentPosition: Int, dataFileInfo: List<M2VideoBean.LIST.ALLFile>?) {
            val intent = Intent(context, M2LocalVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(
                "dataFileInfo",
                dataFileInfo as Serializable?
            )
            intent.putExtras(bundle)
            intent.putExtra("currentPosition", currentPosition)
            context.startActivity(intent)
        }
    }

    override fun isLightMode() = false

    override fun isNeedStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = intent.getIntExtra("currentPosition", 0)
        // The list must be non-null and contain currentPosition, or the next line throws.
        dataFileInfo = intent.getSerializableExtra("dataFileInfo") as List<M2VideoBean.LIST.ALLFile>
        fileInfo = dataFileInfo!![currentPosition]
        initTitle()
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player stops with the screen, whether back or a delete closed it.
        Jzvd.releaseAllVideos()
    }

    private fun initTitle() {
        setTime(currentPosition)
        initData()
    }

    private fun initData() {
        // The path, an empty title, normal screen mode and the IJK-based engine class must be set
        // before startVideo is called.
        binding.jzVideo.setUp(
            fileInfo!!.file.FPATH, "",
            Jzvd.SCREEN_NORMAL, JZMediaIjk::class.java
        )
        // Playback starts without user action.
        binding.jzVideo.startVideo();
    }


    private fun setTime(position: Int) {
        val simpleDateFormat: SimpleDateFormat =
            if (CommonUtils.isZh(this)) SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE) else SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)
        val date: String = simpleDateFormat.format(M2Util.formatDate(dataFileInfo!![position]))
        binding.tvDate.text = date
        binding.tvName.text = dataFileInfo!![position].file.NAME
        // Same 12-hour conversion as the picture screen: 00:30 gives HOUR 0 and AM, so m2_am_show
        // receives 12 and 30.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = M2Util.formatDateToLong(dataFileInfo!![position])
        // the 12-hour field is 0 at noon and midnight, shown as 12
        val hour = if (calendar[Calendar.HOUR] == 0) 12 else calendar[Calendar.HOUR]
        val minute = calendar[Calendar.MINUTE]
        val aMpM = calendar[Calendar.AM_PM] //0表示上午，1表示下午
        if (aMpM == 0) {
            //上午
            binding.tvTime.text = getString(R.string.m2_am_show, hour, minute)
        } else {
            //下午
            binding.tvTime.text = getString(R.string.pm_show, hour, minute)
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.layDelete.setOnClickListener {
            // The file is only deleted after the dialog confirms.
            DownloadDelFileDlg(this) {
                deleteMedia()
            }.show()
        }
        binding.layShare.setOnClickListener {
            DownloadFileDlg(this) {

            }.show()
        }
        binding.layShare.visibility = View.GONE
    }

    private fun deleteMedia() {
        tryToDeleteFiles()
    }

    private fun tryToDeleteFiles() {
        val deleteSuccess = FileUtils.delete(fileInfo!!.file.FPATH)
        // On failure the player keeps running and no event is sent.
        if (!deleteSuccess) return
        showToast(getString(R.string.m2_delete_success))
        // This is a separate channel from the picture list, so only video-list listeners receive
        // the deleted entry.
        LiveDataBus.get()
            .with("m2_device_videolist_local")
            .postValue(CommonEvent("m2_video_delete2_local", fileInfo))
        // Closing triggers onDestroy, which releases the player.
        finish()
    }


}
