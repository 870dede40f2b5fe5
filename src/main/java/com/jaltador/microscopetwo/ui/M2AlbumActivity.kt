/*
 * Shows two counters, tvCount and tvCount2, for files on the camera at Hosts.camera, and opens the
 * video or picture lists from them. When started with the islink extra set, initData shows a
 * loading indicator and requestVideo fetches an XML file listing, which it hands to the
 * M2FileManager singleton. The counts themselves arrive later as LiveDataBus events on the
 * "m2_device" channel, and those events also dismiss the loading indicator. Tapping layRoot first
 * sends a second camera command and opens M2VideoListActivity only when that request succeeds,
 * while layRoot2 opens M2PictureListActivity directly.
 */
package com.jaltador.microscopetwo.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.log.Logger2
import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppTitleBarActivity
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2CommonBean
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.databinding.ActivityM2AlbumBinding
import com.jaltador.microscopetwo.ui.model.M2FileManager
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.LiveDataBus
import me.jessyan.autosize.internal.CustomAdapt
import net.rentarex.BaseRequest
import net.rentarex.RequestCallback

class M2AlbumActivity : AppTitleBarActivity<ActivityM2AlbumBinding>(), CustomAdapt {
    /**
     * Read from the islink extra in initData; while it is false, requestVideo sends nothing and no
     * loading indicator is shown at start.
     */
    var isLink = false

    override fun isLightMode() = true

    override fun getTitleInfo(): CharSequence = " "

    override fun isNeedStatusBar() = true

    /**
     * Together with isBaseOnWidth, this tells the AutoSize library to scale layouts as if the
     * screen were 375 dp wide.
     */
    override fun getSizeInDp(): Float {
        return 375.0f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Keeps in place only the entries whose file.ATTR equals the string "32", by copying the list
     * and then refilling the original. For example, [A(ATTR 32), B(ATTR 16)] becomes [A]. It
     * returns the same bean mutated, or a new empty M2VideoBean when the list is null or empty.
     */
    private fun fileList(bean: M2VideoBean): M2VideoBean {
        if (bean.list == null || bean.list.ALLFile == null || bean.list.ALLFile.size == 0) {
            return M2VideoBean()
        }
        val files = ArrayList(bean.list.ALLFile)
        bean.list.ALLFile.clear()
        for (relaFile in files) {
            if (TextUtils.equals("32", relaFile.file.ATTR)) {
                bean.list.ALLFile.add(relaFile)
            }
        }
        return bean
    }


    private fun requestVideo() {
        if (!isLink) {
            return
        }
        //请求所有数据
        val request =
            object : BaseRequest<M2VideoBean>("http://${Hosts.camera}/?custom=1&cmd=3015") {
                override fun actionBeforeExecute() {
                }

                override fun getTypeClass() = M2VideoBean::class.java
            }
        request.tag("M2VideoBean")
        request.isXml(true)
        request.execute(object : RequestCallback<M2VideoBean>() {
            override fun onSuccess(data: M2VideoBean) {
                // The listing is stored in M2FileManager; this method sets the counters only when
                // the listing is empty, and the m2_device observer in initData sets them
                // otherwise.
                M2FileManager.getInstance()
                    ?.setData(data) { b -> Logger2.logInfo(TAG, "---------获取视频图片文件成功-----------$b") }
                if (data.list == null || data.list.ALLFile == null || data.list.ALLFile.size <= 0) {
                    binding.tvCount.text = "0"
                    binding.tvCount2.text = "0"
                }
            }

            // Dismisses the loading indicator that initData showed for a linked start.
            override fun onError(message: String?) {
                Log.e(TAG, "onError: M2VideoBean" + message)
                showToast(getString(R.string.request_error))
                loadingDissmiss()
            }
        })
    }

    /**
     * Filters the list in place to names ending in upper-case ".JPG", so a name ending in ".jpg"
     * is dropped. It throws if data.list is null, and it returns the constant "0" whatever
     * remains.
     */
    fun picFileListCount(data: M2VideoBean): String {
        val files = ArrayList(data.list.ALLFile)
        data.list.ALLFile.clear()
        for (relaFile in files) {
            if (relaFile.file.NAME.endsWith(".JPG")) {
                data.list.ALLFile.add(relaFile)
            }
        }
        return "0"
    }

    /**
     * On success it dismisses the loading indicator shown by the layRoot click and opens
     * M2VideoListActivity; on failure it dismisses the indicator and shows a Wi-Fi toast instead.
     */
    private fun returnMovieRecord() {
        val request =
            object : BaseRequest<M2CommonBean>("http://${Hosts.camera}/?custom=1&cmd=2001&par=0") {
                override fun actionBeforeExecute() {
                }

                override fun getTypeClass() = M2CommonBean::class.java
            }
        request.tag("M2VideoBean")
        request.isXml(true)
        request.execute(object : RequestCallback<M2CommonBean>() {
            override fun onSuccess(data: M2CommonBean) {
                loadingDissmiss()
                M2VideoListActivity.startActivity(this@M2AlbumActivity)

            }

            override fun onError(message: String?) {
                Log.e(TAG, message)
                loadingDissmiss()
                showToast("请检查wifi是否连接正确")
            }
        })
    }

    override fun initData() {
        super.initData()
        isLink = intent.getBooleanExtra("islink", false)
        if (isLink) {
            loadingShow()
        }
        binding.layRoot.setOnClickListener {
            loadingShow()
            returnMovieRecord()
        }
        binding.layRoot2.setOnClickListener {
            M2PictureListActivity.startActivity(this)

        }
        requestVideo()
        // The observer is bound to this activity's lifecycle. Each size event sets one counter
        // from the event value and refreshes the other from M2FileManager's cached list, so
        // whichever event arrives last leaves both counters filled. The delete events replace only
        // one counter, and every value is cast to String.
        LiveDataBus.get()
            .with("m2_device", CommonEvent::class.java).observe(this) { m2CommonEvent ->
                when (m2CommonEvent.message) {
                    "M2_DEVICE_VIDEO_SIZE" -> {
                        binding.tvCount.text = m2CommonEvent.value as String
                        Log.d(TAG, "initData: aaaaaaaaaaaaaaaa" + m2CommonEvent.value as String)
                        loadingDissmiss()
                        binding.tvCount2.text = M2FileManager.getInstance()!!.picFileData.size.toString()
                    }

                    "M2_DEVICEPIC_SIZE" -> {
                        binding.tvCount2.text = m2CommonEvent.value as String
                        loadingDissmiss()
                        binding.tvCount.text = M2FileManager.getInstance()!!.videoFileData.size.toString()
                        Log.d(TAG, "initData: bbbbbbbbbbbbbb" + m2CommonEvent.value as String)
                    }
                    "m2_video_delete" -> {
                        binding.tvCount.text = m2CommonEvent.value as String
                    }
                    "m2_pic_delete" -> {
                        binding.tvCount2.text = m2CommonEvent.value as String
                    }
                }
            }
    }

    companion object {
        fun startSelf(context: Context?, link: Boolean) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, M2AlbumActivity::class.java)
            intent.putExtra("islink", link)
            context.startActivity(intent)
        }
    }
}
