/*
 * Shows a swipeable pager of picture files passed in through the launching intent, starting at a
 * chosen index, with a counter, date, name and time for the current picture. startSelf packs the
 * list and index into the intent, and onCreate reads them back before setting up the views. A
 * page-change listener keeps currentPosition and fileInfo in step with the shown page and
 * refreshes the labels. The delete and download buttons open confirm dialogs and pass the current
 * file to the view model; after a download the share button is re-evaluated by looking for the
 * file in a local pictures folder.
 */
package com.jaltador.microscopetwo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.databinding.ActivityPictureWyjBinding
import com.jaltador.microscopetwo.ui.adapter.M2ImageAdapter
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg
import com.jaltador.microscopetwo.ui.dialog.DownloadFileDlg
import com.jaltador.microscopetwo.ui.model.M2PictureModel
import com.jaltador.microscopetwo.util.AppUtils
import com.jaltador.microscopetwo.util.CommonUtils
import com.jaltador.microscopetwo.util.jiaozi.M2Util
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.jaltador.microscopetwo.R

class M2PictureActivity : AppActivity<ActivityPictureWyjBinding>() {
    private val viewModel: M2PictureModel by viewModels()
    /**
     * The file on the current page; the delete and download actions act on this value, so it must
     * be kept in step with currentPosition.
     */
    var fileInfo: M2VideoBean.LIST.ALLFile? = null
    var dataFileInfo: List<M2VideoBean.LIST.ALLFile>? = null
    /**
     * Index into dataFileInfo of the page being shown; it starts from the intent extra and is then
     * set by onPageSelected.
     */
    private var currentPosition = 0
    private var adapter : M2ImageAdapter? = null

    companion object{
        fun startSelf(context: Context, position:Int, dataFileInfo: List<M2VideoBean.LIST.ALLFile>){
            val intent = Intent(context,M2PictureActivity::class.java)
            val bundle = Bundle()
            // The cast requires the caller's list to be serializable at runtime, otherwise it
            // throws ClassCastException.
            bundle.putSerializable("dataFileInfo",dataFileInfo as Serializable)
            intent.putExtras(bundle)
            intent.putExtra("currentPosition",position)
            context.startActivity(intent)
        }
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = intent.getIntExtra("currentPosition",0)
        // If the extra is missing, the null value cannot be cast to a non-null List and the
        // activity fails here.
        dataFileInfo = intent.getSerializableExtra("dataFileInfo") as List<M2VideoBean.LIST.ALLFile>
        // The position must lie inside the list; for example, position 3 with three items throws
        // IndexOutOfBoundsException.
        fileInfo = dataFileInfo!![currentPosition]
        // initTitle must run first because it also builds the adapter via initData; initView only
        // attaches click handlers.
        initTitle()
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }

    private fun initTitle() {
        setTime(currentPosition)
        setDownload(currentPosition)
        initData()
    }

    private fun initData() {
        adapter = M2ImageAdapter(dataFileInfo, this,1)
        binding.photoView.adapter = adapter
        // The counter is one-based, so position 0 of 5 items shows 1/5.
        binding.tvNUm.text = "${currentPosition+1}/${dataFileInfo!!.size}"
        binding.photoView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                fileInfo = dataFileInfo!![currentPosition]
                binding.tvNUm.text = "${currentPosition+1}/${dataFileInfo!!.size}"
                setTime(position)
                setDownload(position)
            }
        })
        // Jumps without animation to the start page, whose labels were already filled by
        // initTitle.
        binding.photoView.setCurrentItem(currentPosition,false)
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.layDelete.setOnClickListener {
            DownloadDelFileDlg(this) {
                runOnUiThread {
                    // Runs only after the user confirms in the dialog.
                    viewModel.deleteFileInfo(fileInfo!!, this)
                }

            }.show()
        }

        binding.layShare.setOnClickListener {
            DownloadFileDlg(this) {
                // The loading view stays up until the view model's callback runs. That callback
                // hides it, shows the returned message, and rechecks the share state so a finished
                // download disables the button.
                loadingShow()
                runOnUiThread {
                    viewModel.tryToDownload(fileInfo!!, this){
                        loadingDissmiss()
                        showToast(it)
                        setDownload(currentPosition)

                    }
                }
            }.show()
        }
    }

    /**
     * 设置时间
     * @param index
     */
    private fun setTime(index: Int) {
        val formatter = if (CommonUtils.isZh(this)) {
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
        } else {
            SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)
        }
        binding.tvDate.text = formatter.format(M2Util.formatDate(dataFileInfo!![index]))
        binding.tvName.text = dataFileInfo!![index].file.NAME
        //适配时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = M2Util.formatDateToLong(dataFileInfo!![index])
        // Calendar.HOUR runs 0–11, and its 0 shows as 12, so 12:30 shows hour 12. With 13:05,
        // hour is 1, minute is 5, AM_PM is 1, and time2 is used.
        val hour = if (calendar.get(Calendar.HOUR) == 0) 12 else calendar.get(Calendar.HOUR)
        val minute = calendar.get(Calendar.MINUTE)
        // Morning times use R.string.time and afternoon times use R.string.time2, and both are
        // given the same 12-hour hour and minute.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM){
            binding.tvTime.text = getString(R.string.time, hour, minute)
        }else{
            binding.tvTime.text = getString(R.string.time2, hour, minute)
        }
    }
    /**
     * 设置分享状态
     * @param index
     */
    fun setDownload(index: Int){
        val path: String = AppUtils.splicingFilePath(Environment.DIRECTORY_PICTURES, getString(R.string.app_name), "M2", null)
        // A file with the same NAME in that folder counts as present, so sharing is disabled and
        // the label switches to the already-downloaded text.
        if (AppUtils.checkFileExist("$path/${dataFileInfo!![index].file.NAME}")) {
            binding.layShare.isEnabled = false
            binding.tvDownload.isEnabled = false
            binding.tvDownload.text = getString(R.string.Already_downloaded)
        } else {
            binding.layShare.isEnabled = true
            binding.tvDownload.isEnabled = true
            binding.tvDownload.text = getString(R.string.download)
        }
    }
}
