/*
 * Plays one recorded clip streamed from the camera's movie folder and lets the user delete it or
 * send it to a download screen. startSelf packs the clip list as a Serializable extra with an
 * index, and onCreate reads both back. fileInfo must be set before initTitle and initView run,
 * because initData, the click handlers and onResume all dereference it with !!. onResume turns off
 * the share and download controls when a file with the clip's name already exists locally.
 */
package com.jaltador.microscopetwo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import cn.jzvd.Jzvd
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.databinding.ActivityVideoJzBinding
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg
import com.jaltador.microscopetwo.ui.dialog.DownloadFileDlg
import com.jaltador.microscopetwo.ui.model.M2VideoModel
import com.jaltador.microscopetwo.util.AppUtils
import com.jaltador.microscopetwo.util.CommonUtils
import com.jaltador.microscopetwo.util.JZMediaIjk
import com.jaltador.microscopetwo.util.download.DownloadInfo
import com.jaltador.microscopetwo.util.jiaozi.M2Util
import com.jaltador.microscopetwo.R
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class M2VideoActivity : AppActivity<ActivityVideoJzBinding>() {

    private val viewModel: M2VideoModel by viewModels()

    var dataFileInfo: List<M2VideoBean.LIST.ALLFile>? = null
    /**
     * Assigned only in onCreate, to the list entry at currentPosition, so the delete and download
     * actions act on the clip that was opened.
     */
    var fileInfo : M2VideoBean.LIST.ALLFile? = null
    private var currentPosition : Int = 0

    companion object{
        fun startSelf(context: Context,currentPosition:Int,dataFileInfo: List<M2VideoBean.LIST.ALLFile>){
            val intent = Intent(context,M2VideoActivity::class.java)
            val extras = Bundle()
            // The list is cast to Serializable, so a List implementation that is not Serializable
            // throws ClassCastException here, before any intent is sent.
            extras.putSerializable("dataFileInfo", dataFileInfo as Serializable?)
            intent.putExtras(extras)
            intent.putExtra("currentPosition", currentPosition)
            context.startActivity(intent)
        }
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = intent.getIntExtra("currentPosition", 0)
        // This is an unchecked cast of the extra. A missing index defaults to 0, so position 2 of
        // a five-item list opens the third clip. An index past the end throws
        // IndexOutOfBoundsException on the next line.
        dataFileInfo = intent.getSerializableExtra("dataFileInfo") as List<M2VideoBean.LIST.ALLFile>
        fileInfo = dataFileInfo!![currentPosition]
        initTitle()
        initView()
    }

    private fun initTitle(){
        setTime(currentPosition)
        initData()
    }

    private fun initData(){
        // Stream the video straight from the device
        val videoUrl = "http://${Hosts.camera}/CARDV/MOVIE/${fileInfo!!.file.NAME}"
        // The stream is given an empty title and uses the IJK-based media engine class instead of
        // the player's default one.
        binding.jzVideo.setUp(videoUrl,"",0, JZMediaIjk::class.java)
        binding.jzVideo.startVideo()
    }

    private fun initView(){
        AppUtils.splicingFilePath(
            Environment.DIRECTORY_MOVIES,
            getString(R.string.app_name),
            "M2",
            null
        )
        binding.ivBack.setOnClickListener { finish() }
        binding.layDelete.setOnClickListener {
            DownloadDelFileDlg(this){
                // This runs only after the user confirms in the dialog, and it passes the activity
                // along with the clip.
                viewModel.deleteFileInfo(fileInfo!!, this)
            }.show()
        }
        binding.layShare.setOnClickListener {
            DownloadFileDlg(this){
                val list = mutableListOf<DownloadInfo>()
                val url = "http://${Hosts.camera}/CARDV/MOVIE/${fileInfo!!.file.NAME}"
                // SIZE is parsed from text, so a non-numeric value throws NumberFormatException
                // before the download screen opens.
                val size = fileInfo!!.file.SIZE.toLong()
                val name = fileInfo!!.file.NAME
                val downloadInfo = DownloadInfo(url, size, name)
                list.add(downloadInfo)
                // The list always holds exactly one entry, using the same URL that is being
                // streamed.
                M2DownloadActivity.startSelf(this,list,"video")
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player stops with the screen, whether back or a delete closed it.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // This is recomputed on every resume, so coming back from the download screen shows
        // whether the file now exists.
        val directory = AppUtils.splicingFilePath(
            Environment.DIRECTORY_MOVIES,
            getString(R.string.app_name),
            "M2",
            null
        )
        // When a local file with the same name exists, share and download are disabled and the
        // label reads Saved_Download; otherwise both stay enabled with the Download label.
        binding.layShare.isEnabled =
            !AppUtils.checkFileExist(directory + "/" + fileInfo!!.file.NAME)
        binding.tvDownload.isEnabled =
            !AppUtils.checkFileExist(directory + "/" + fileInfo!!.file.NAME)
        binding.tvDownload.text =
            if (AppUtils.checkFileExist(directory + "/" + fileInfo!!.file.NAME)) getString(
                R.string.Saved_Download
            ) else getString(R.string.Download)
    }

    private fun setTime(currentPosition:Int){
        val formatter: SimpleDateFormat
        // Chinese locales get a year-month-day pattern. Others get the full English month name,
        // the day, a comma and the year.
        formatter = if (CommonUtils.isZh(this)) {
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
        } else {
            SimpleDateFormat("MMMM dd,yyyy",Locale.ENGLISH);
        }
        val date =  M2Util.formatDate(dataFileInfo!![currentPosition])
        val dateTime = formatter.format(date)
        binding.tvDate.text = dateTime
        binding.tvName.text = dataFileInfo!![currentPosition].file.NAME
        val c = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone, so the hour shown depends on
        // that zone.
        c.setTimeInMillis(M2Util.formatDateToLong(dataFileInfo!![currentPosition]))
        // Calendar.HOUR is the 12-hour field (0–11), so 13:05 gives hour 1 with AM_PM 1 and picks
        // the PM string; its 0 at noon and midnight shows as 12.
        val hour = if (c.get(Calendar.HOUR) == 0) 12 else c.get(Calendar.HOUR)
        val minute = c.get(Calendar.MINUTE)
        if (c.get(Calendar.AM_PM) == Calendar.AM){
            binding.tvTime.text = getString(R.string.time_AM,hour,minute)
        }else{
            binding.tvTime.text = getString(R.string.time_PM,hour,minute)
        }
    }
}
