/*
 * Shows the DownloadInfo items passed in by startSelf and updates their progress while
 * LimitDownloadAdapter downloads them. onCreate reads the "databean" and "type" extras, builds the
 * adapter and calls downloadData. Progress then comes back as "DOWMLOAD" LiveDataBus events, which
 * update routes by status to the adapter. A "DOWMLOAD_SUC" event sets isSuc, and that flag decides
 * how goBack leaves: either it posts DOWMLOAD_SUC_ALL to the list screen chosen by type, or it
 * asks for confirmation through DownloadBackDlg.
 */
package com.jaltador.microscopetwo.ui

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.databinding.ActivityTelescopeDownloadBinding
import com.jaltador.microscopetwo.ui.adapter.LimitDownloadAdapter
import com.jaltador.microscopetwo.ui.dialog.DownloadBackDlg
import com.jaltador.microscopetwo.ui.dialog.SimpleListener
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.LiveDataBus
import com.jaltador.microscopetwo.util.download.Constant
import com.jaltador.microscopetwo.util.download.DownloadInfo
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class M2DownloadActivity : AppActivity<ActivityTelescopeDownloadBinding>() {
    private var mAdapter: LimitDownloadAdapter? = null
    /**
     * Replaced in onCreate by the list from the intent; the empty list is only the starting value.
     */
    private var mData: MutableList<DownloadInfo> = ArrayList()

    /**
     * Any value other than "video" is treated as pictures, including "null" when the extra is
     * missing, because of toString. Being lateinit, it must be set in onCreate before goBack or
     * update reads it.
     */
    private lateinit var type: String
    /**
     * Set to true only by a DOWMLOAD_SUC event and never reset.
     */
    private var isSuc = false
    override fun isLightMode() = false
    override fun isNeedStatusBar() = true

    fun initView() {
        binding.titleBarBackIv.setOnClickListener {
            goBack(isSuc)
        }
    }

    /**
     * The parameter shadows the field; both callers pass the field.
     */
    fun goBack(isSuc: Boolean) {
        if (isSuc) {
            if (type == "video")
                LiveDataBus.get().with("m2_device_videolist")
                    .setValue(CommonEvent("DOWMLOAD_SUC_ALL"))
            else
                LiveDataBus.get().with("m2_device_piclist")
                    .setValue(CommonEvent("DOWMLOAD_SUC_ALL"))
            finish()
        } else {
            // Clearing the adapter's data and finishing happen only inside the dialog's onResult
            // callback.
            DownloadBackDlg(this, object : SimpleListener<Void> {
                override fun onResult(value: Void?) {
                    mAdapter!!.removeAlldata()
                    this@M2DownloadActivity.finish()
                }
            }).show()
        }
    }

    override fun onBackPressed() {
        goBack(isSuc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Unchecked cast; it throws if the extra is missing or holds another type.
        this.mData = intent.getSerializableExtra("databean") as MutableList<DownloadInfo>
        this.type = intent.getStringExtra("type").toString()
        Log.d(TAG, "onCreate: aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa" + type)
        this.mAdapter = LimitDownloadAdapter(this.mData, type)
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rv.adapter = mAdapter
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        LiveDataBus.get()
            .with("DOWMLOAD", CommonEvent::class.java)
            .observe(this) { m2CommonEvent ->
                when (m2CommonEvent.message) {
                    "DOWMLOAD_FILE" -> {
                        update(m2CommonEvent.value as DownloadInfo)
                    }
                    "DOWMLOAD_SUC" -> {
                        isSuc = true
                    }
                }
            }

        mLimitThreadPool = Executors.newFixedThreadPool(2)
        mAdapter!!.downloadData()
    }

    private var mLimitThreadPool: ExecutorService? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * 更新进度
     */
    fun update(info: DownloadInfo) {
        Log.d(TAG, "开始下载啦啊啊啊啊" + info.downloadStatus)
        // Every status first refreshes the row through updateProgress; "over" also removes the row
        // and rescans the file, and the other known statuses show a toast.
        if ("download" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
        } else if ("over" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
            // The removal is posted to the UI thread so the adapter is changed only there.
            runOnUiThread {
                mAdapter!!.removeDownloadData(info)
            }
            //更新媒体库
            MediaScannerConnection.scanFile(
                this,
                arrayOf((if (type == "video") Constant.FILE_PATH else Constant.FILE_PATH_Pic) + "/" + info.fileName),
                null,
                null
            )
        } else if ("pause" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
            Toast.makeText(this, getString(R.string.paused), Toast.LENGTH_SHORT).show()
        } else if ("cancel" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
            Toast.makeText(this, getString(R.string.have_been_canceled), Toast.LENGTH_SHORT).show()
        } else if ("wait" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
            Toast.makeText(this, getString(R.string.wait_download), Toast.LENGTH_SHORT).show()
        } else if ("error" == info.downloadStatus) {
            mAdapter!!.updateProgress(info)
            Toast.makeText(this, getString(R.string.error_download), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun startSelf(context: Context?, mData: List<DownloadInfo>, type: String) {
            context ?: return
            val intent = Intent(context, M2DownloadActivity::class.java)
            val bundle = Bundle()
            // The cast to Serializable throws unless the list implementation is serializable (an
            // ArrayList is); onCreate reads the list back under the same "databean" key.
            bundle.putSerializable("databean", mData as Serializable)
            bundle.putString("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
