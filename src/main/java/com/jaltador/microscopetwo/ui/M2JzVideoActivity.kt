/*
 * Shows a live RTSP camera stream in a full-screen window that stays awake, with controls to
 * close, take a photo or record video. Playback starts in onResume and is released in onPause, and
 * the Wi-Fi listener is attached and detached in those same two callbacks, so both run only while
 * the screen is in front. Photo and record actions first ask for storage read and write access,
 * and the view model acts only if every permission is granted. If the connected network's name
 * doesn't qualify, the screen shows a toast and closes.
 */
package com.jaltador.microscopetwo.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels

import lib.permission.request.PermissionRequester

import cn.jzvd.Jzvd

import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.databinding.ActivityM2JzvideoBinding
import com.jaltador.microscopetwo.ui.model.M2JzVideoPlayModel
import com.jaltador.microscopetwo.util.AccessPoint
import com.jaltador.microscopetwo.util.JZMediaIjk
import com.jaltador.microscopetwo.util.WifiHotManger
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.autosize.internal.CustomAdapt

@Suppress("DEPRECATION")
class M2JzVideoActivity : AppActivity<ActivityM2JzvideoBinding>(), View.OnClickListener,
    CustomAdapt, WifiHotManger.OnWifiStatusListener {

    private val viewModel by viewModels<M2JzVideoPlayModel>()
    /**
     * Set only in onConnected, from the reported network name.
     */
    var isLinkWifi: Boolean = false
    var ssidName: String? = null
    /**
     * Passed unchanged to mMovieRecord; nothing here changes it.
     */
    var movieType: String = "1"


    companion object {
        private const val EXTRA_MEDIA = "EXTRA_MEDIA"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, M2JzVideoActivity::class.java))
        }

    }


    /**
     * Combined with isBaseOnWidth returning true, AutoSize scales this screen as if it were 375 dp
     * wide.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun isNeedStatusBar(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission(isCameraShutter: Boolean) {
        // The callback gets true only when both permissions are granted; a single denial shows the
        // toast and stops there.
        PermissionRequester(this)// 申请存储读写权限
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { all ->
                if (!all) {
                    showToast("文件读写权限被拒绝")
                    return@subscribe
                }
                // 权限申请成功
                if (isCameraShutter) {
                    viewModel.mTakePic(this)
                } else {
                    viewModel.mMovieRecord(
                        movieType,
                        this,
                        binding.ivVideoIcon,
                        binding.tvVideoTime,
                        binding.llVideoLuzhi,
                        binding.ivItem1,
                        binding.tvItem2,
                        binding.tvItem3
                    )
                }
            }
    }

    // 监听系统返回键
    override fun onBackPressed() {
        // Lets the player consume the press first, for example to leave its own full-screen mode,
        // so the activity closes only when the player didn't handle it.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivItem1 -> {
                finish()
            }
            binding.tvItem2 -> {
                requestStoragePermission(true)
            }
            binding.tvItem3 -> {
                requestStoragePermission(false)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .init()
        // Runs as a second chain so the navigation bar is hidden as well as the status font being
        // set.
        ImmersionBar
            .with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.ivItem1.setOnClickListener(this)
    }

    override fun onConnected(ssidName: String?, bssid: String?, rssi: Int) {
        // Both branches reduce to whether the name contains "ALPHA EGG", so a name with only
        // "DDL-M2-B2" gives false and closes the screen.
        isLinkWifi =
            if (ssidName!!.contains("ALPHA EGG")) {
                ssidName.contains("ALPHA EGG")
            } else ssidName.contains("ALPHA EGG") && !ssidName.contains("DDL-M2-B2")

        if (!isLinkWifi) {
            showToast("设备已断开连接")
            finish()
        }
        this.ssidName = ssidName
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Sends the back key through onBackPressed so the player gets its chance, and
                // returns true so the key goes no further.
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The stream is released here and set up again on the next onResume.
        Jzvd.releaseAllVideos()
        WifiHotManger.getInstance().onPause(this)
    }

    override fun onResume() {
        super.onResume()
        WifiHotManger.getInstance().onResume(this, this)
        val videoId = 0
        // The address is built from Hosts.cameraHost() on every resume, with video id 0, an empty
        // title and JZMediaIjk as the decoder class.
        binding.jzVideo.setUp(
            "rtsp://${Hosts.cameraHost()}/xxx.mov",
            "", videoId, JZMediaIjk::class.java
        )
        binding.jzVideo.startVideo()
    }

    override fun onScanResults(result: MutableList<AccessPoint>?) {
    }

    override fun onWifiState(state: Boolean) {
    }

}
