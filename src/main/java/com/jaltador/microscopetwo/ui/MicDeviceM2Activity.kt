/*
 * Home screen of a camera app: it tracks the phone's Wi-Fi connection and lets the user open Wi-Fi
 * settings, the live video screen and two albums. On creation, check() compares the stored privacy
 * consent and version code with the installed version. Until consent is recorded for that version,
 * the privacy dialog is shown and onResume does not start Wi-Fi monitoring. WifiHotManger reports
 * each connection through onConnected, which sets isLinkWifi and ssidName and calls showUi to
 * restyle the connection card. The first connected render also sends a mode command to the camera
 * over HTTP, and the drawer items show the version, check for updates or open the policy pages.
 */
package com.jaltador.microscopetwo.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import lib.permission.request.PermissionRequester

import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2CommonBean
import com.jaltador.microscopetwo.databinding.ActivityM2DeviceBinding
import com.jaltador.microscopetwo.ui.dialog.PermissionDialog
import com.jaltador.microscopetwo.ui.dialog.PrivacyDialog
import com.jaltador.microscopetwo.ui.local.M2LocalAlbumActivity
import com.jaltador.microscopetwo.ui.model.UpgradeModel
import com.jaltador.microscopetwo.ui.policy.PrivacyPolicyActivity
import com.jaltador.microscopetwo.ui.policy.TermsActivity
import com.jaltador.microscopetwo.util.AccessPoint
import com.jaltador.microscopetwo.util.SPUtil
import com.jaltador.microscopetwo.util.SystemUtil
import com.jaltador.microscopetwo.util.WifiHotManger
import com.tencent.mmkv.MMKV

import common.util.AndroidUtils

import net.rentarex.BaseRequest
import net.rentarex.RequestCallback
import ui.toast.ToastUtils
import thirdparty.sdk.core.api.SdkManager

import me.jessyan.autosize.internal.CustomAdapt

class MicDeviceM2Activity : AppActivity<ActivityM2DeviceBinding>(),
        CustomAdapt,
        WifiHotManger.OnWifiStatusListener {

    var isLeXin: Boolean = false
    // 是否连接WIFI
    var isLinkWifi = false

    // SS ID
    var ssidName: String? = null
    /**
     * Version code saved with the last consent decision; check() reads it and compares it with
     * currentVersionCode.
     */
    private var versionCode: Long = 0

    /**
     * Filled in check(); both privacy dialog buttons store it, so the next launch can tell whether
     * consent belongs to this build.
     */
    private var currentVersionCode: Long = 0 // 获取当前的版本号

    // 用于检查版本更新
    private val viewModel: UpgradeModel by viewModels()
    var isFirstResume = true
    /**
     * Makes sure returnMovieRecord("1") is sent only on the first connected render of this
     * instance; later reconnections skip it.
     */
    var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs check() first, which may open the privacy dialog; the drawer is set up
        // afterwards either way.
        initData()
        initNav()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On a first launch this is still false here, so the dialog's Enter button starts
        // monitoring itself instead of waiting for the next resume.
        if (isCheckPrivacy) {
            WifiHotManger.getInstance().onResume(this, this)
        }
        // The GPS warning is shown at most once per activity instance. isFirstResume is never reset.
        if (!SystemUtil.isOpenGps(this) && isFirstResume) {
            ToastUtils.showErrorToast(this, "位置信息未打开则可能无法获取WIFI的信息")
            isFirstResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs whatever isCheckPrivacy is, so it also runs when onResume skipped the matching
        // onResume call.
        WifiHotManger.getInstance().onPause(this)
    }

    fun initData() {
        // check() must come first: it sets isCheckPrivacy, which onResume reads right after
        // onCreate.
        check()
        binding.ivBack.setOnClickListener {
            openDrawerLayout()
        }
        binding.ivWifi.setOnClickListener {
            linkWifi()
        }
        binding.tvVideo.setOnClickListener {
            // Taps are ignored while not connected; showUi also hides this view in that state.
            if (isLinkWifi) M2JzVideoActivity.startActivity(this)
        }
        binding.tvWifiLook.setOnClickListener {
            linkWifi()
        }
        binding.tvWifi.setOnClickListener {
            linkWifi()
        }
        binding.tvSysPic.setOnClickListener {
            // true opens M2AlbumActivity with the current connection state, false opens the local
            // album; both wait for storage permission.
            requestStoragePermission(true)
        }
        binding.tvPersonPic.setOnClickListener {
            requestStoragePermission(false)
        }
    }


    fun openDrawerLayout() {
        binding.layoutDl.openDrawer(GravityCompat.START, true)
    }

    fun linkWifi() {
        // The app does not join the network itself; the user picks it in system settings and the
        // result comes back through onConnected.
        requestLocationPermission(true)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showUi() {
        if (isLinkWifi) {
            binding.ivWifi.setImageDrawable(getDrawable(R.drawable.ic_close_ap))
            binding.tvYuan2.setImageDrawable(getDrawable(R.drawable.ic_yuan2))
            binding.tvWifiLook.setText(ssidName)
            binding.tvWifi.setText(getString(R.string.m2_wifi_setting))
            binding.tvWifi.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_setting), null, null, null)
            binding.rlWifi.setBackground(null)
            binding.tvWifiLook.setTextColor(ContextCompat.getColor(this, R.color.res_green))
            binding.tvWifi.setTextColor(ContextCompat.getColor(this, R.color.res_green))
            binding.tvVideo.setVisibility(View.VISIBLE)

            // Example: connect (command sent, isFirst becomes false), disconnect, reconnect: the
            // second connected render sends nothing.
            if (isFirst) {
                returnMovieRecord("1")
                isFirst = false
            }
        } else {
            binding.ivWifi.setImageDrawable(getDrawable(R.drawable.ic_close_ap))
            binding.tvYuan2.setImageDrawable(getDrawable(R.drawable.ic_yuan2))
            binding.tvWifiLook.setText(getString(R.string.m2_not_linked_camera))
            binding.tvWifi.setText(getString(R.string.m2_to_link_camera))
            binding.tvWifi.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_link), null, null, null)
            binding.tvVideo.setVisibility(View.GONE)
            binding.rlWifi.setBackground(getDrawable(R.drawable.bg_review))
            binding.tvWifiLook.setTextColor(ContextCompat.getColor(this, R.color.txt689296))
            binding.tvWifi.setTextColor(ContextCompat.getColor(this, R.color.res_green_common))
        }
    }

    fun initNav() {
        binding.navView.setItemIconTintList(null)
        // Index 2 is the third menu item; its title becomes the version name, e.g. "版本V1.2.0" when
        // getVerName returns "1.2.0".
        val menuItem = binding.navView.menu.getItem(2)
        val appName = SystemUtil.getVerName(this)
        // 版本号 + 版本号名字
        menuItem.title = "版本V" + appName
        // 侧滑菜单点击
        binding.navView.setNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.nav_exit -> {
                    ToastUtils.showSuccessToast(this,
                            "版本V" + SystemUtil.getVerName(this))
                }
                R.id.nav_model -> {
                    val networkInfo = AndroidUtils.getActiveNetworkInfo()
                    // The manual update check needs an active, connected network and is refused
                    // while on the camera's Wi-Fi (isLinkWifi).
                    if (networkInfo != null && networkInfo.isConnected && !isLinkWifi) {
                        viewModel.checkVersion(this, true)
                    } else {
                        showToast(getString(R.string.tips_version_connect_wifi))
                    }
                }
                R.id.nav_privacy_policy -> PrivacyPolicyActivity.startActivity(this)
                R.id.nav_user_agreement -> TermsActivity.startActivity(this)
                else -> {
                }
            }
            // The drawer closes after every item, including unknown ones.
            binding.layoutDl.closeDrawer(GravityCompat.START, true)
            // Returning false tells NavigationView not to show the tapped item as selected.
            false
        }
    }

    /**
     * 申请存储权限
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermission(isSystem: Boolean) {
        // Both permissions are requested together and the callback gets one Boolean; on false only
        // a toast appears and no album opens.
        PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { b: Boolean ->
                    if (!b) {
                        showToast("文件读写权限被拒绝")
                    } else {
                        if (isSystem) {
                            M2AlbumActivity.startSelf(this, isLinkWifi)
                        } else {
                            M2LocalAlbumActivity.startSelf(this)
                        }
                    }
                }
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermission(isSystem: Boolean) {
        // On grant the system Wi-Fi settings screen opens; on denial only a toast is shown.
        PermissionRequester(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { b: Boolean ->
                    if (!b) {
                        showToast("WiFi权限被拒绝")
                    } else {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                }
    }

    private val SP_PRIVACY = "sp_privacy"
    private val SP_VERSION_CODE = "sp_version_code"
    private var isCheckPrivacy = false
    private fun check() {
        currentVersionCode = SystemUtil.getVersionCode(this).toLong() // 获取当前的版本号
        versionCode = SPUtil.get(this, SP_VERSION_CODE, 0L) as Long
        isCheckPrivacy = SPUtil.get(this, SP_PRIVACY, false) as Boolean
        // Example: stored version 5 with consent true, installed version 6: the dialog is shown
        // again and monitoring stays off until Enter is tapped.
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            // Consent given on another version counts only once it is given again.
            isCheckPrivacy = false
            showPrivacy()
        } else {
            val isDevRelease = !"release".equals("release", ignoreCase = true)
            // On this path the SDK is initialised at startup; on the dialog path the Enter button
            // does it instead.
            SdkManager.client.init(this, "YOUR_APP_ID", isDevRelease, null)
            val networkInfo = AndroidUtils.getActiveNetworkInfo()
            if (networkInfo != null && networkInfo.isConnected) {
                // The automatic check passes false, while the drawer's manual check passes true.
                if (!isLinkWifi) viewModel.checkVersion(this, false)
            }
        }
    }
    private fun showPrivacy() {
        val dialog = PrivacyDialog(this)
        val tvPrivacyTips = dialog.findViewById<TextView>(R.id.tv_privacy_tips)
        val btnExit = dialog.findViewById<TextView>(R.id.btn_exit)
        val btnEnter = dialog.findViewById<TextView>(R.id.btn_enter)
        val tvUserAgreement = dialog.findViewById<TextView>(R.id.btnUser)
        val tvPrivacyPolicy = dialog.findViewById<TextView>(R.id.btnPrivacy)
        dialog.show()
        val tips = resources.getString(R.string.privacy_tips2)

        // 设置两个关键字的文字颜色
        val userAgreementStr = resources.getString(R.string.privacy_tips_key1)
        val privacyPolicyStr = resources.getString(R.string.privacy_tips_key2)
        // Both key strings must occur in privacy_tips2; indexOf would return -1 and the setSpan
        // calls below would get an invalid range.
        val uaPos = tips.indexOf(userAgreementStr)
        val ppPos = tips.indexOf(privacyPolicyStr)
        val ssb = SpannableString(tips)
        // Red colour marks the user agreement key; the clickable span below covers the same range.
        ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorRedTips)),
                uaPos,
                uaPos + userAgreementStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorRedTips)),
                ppPos,
                ppPos + privacyPolicyStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // 设置点击事件
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                TermsActivity.startActivity(this@MicDeviceM2Activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default link underline, so the keywords stand out only by their red
                // colour.
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(clickableSpan1,
                uaPos,
                uaPos + userAgreementStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyPolicyActivity.startActivity(this@MicDeviceM2Activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(clickableSpan2,
                ppPos,
                ppPos + privacyPolicyStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)


        tvPrivacyTips.text = ssb
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvPrivacyTips.movementMethod = LinkMovementMethod.getInstance()


        val dm = windowManager.defaultDisplay
        val p = dialog.window?.attributes
        // The dialog takes 80% of the display width, e.g. 1080 px gives 864 px.
        val width = (dm.width * 0.8).toInt()
        p?.width = width
        dialog.window?.attributes = p
        dialog.window?.setGravity(Gravity.CENTER)
        tvUserAgreement.setOnClickListener {
        }
        tvPrivacyPolicy.setOnClickListener {
        }
        // Exit stores the current version with consent false and closes the screen, so the next
        // launch shows the dialog again.
        btnExit.setOnClickListener {
            dialog.dismiss()
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, false)
            finish()
        }
        // Enter stores consent tied to the current version and starts Wi-Fi monitoring directly,
        // because onResume already ran with the flag still false.
        btnEnter.setOnClickListener {
            val isDevRelease = !"release".equals("release", ignoreCase = true)
            SdkManager.client.init(this, "YOUR_APP_ID", isDevRelease, null)
            dialog.dismiss()
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, true)
            isCheckPrivacy = true
            WifiHotManger.getInstance().onResume(this, this)
            ToastUtils.showErrorToast(this, getString(R.string.inited_tips))
        }
    }


    private fun returnMovieRecord(mode: String) {
        loadingShow()
        // Sends cmd 3001 with par set to mode to Hosts.camera; the reply is parsed as XML into
        // M2CommonBean.
        val url = "http://${Hosts.camera}/?custom=1&cmd=3001&par=$mode"
        val request: BaseRequest<M2CommonBean> =
                object : BaseRequest<M2CommonBean>(url) {
                    override fun actionBeforeExecute() {
                    }

                    override fun getTypeClass(): Class<M2CommonBean> {
                        return M2CommonBean::class.java
                    }
                }
        request.tag(TAG)
        request.isXml(true)
        request.execute(object : RequestCallback<M2CommonBean>() {
            override fun onError(msg: String) {
                // For mode "1", the only mode used in this file, errors just hide the loading
                // view; other modes also show a toast.
                if (mode == "1") {
                    loadingDissmiss()
                } else {
                    loadingDissmiss()
                    showToast("请检查wifi是否连接正常")
                }
            }

            override fun onSuccess(baseBean: M2CommonBean) {
                loadingDissmiss()
            }
        })
    }


    private fun showPermissionDialog() {
        // The MMKV flag KEY_PERMISSION records that the dialog was accepted once; when it is set,
        // both permission requests fire without the dialog.
        val kv = MMKV.defaultMMKV() ?: return
        val b: Boolean = kv.decodeBool("KEY_PERMISSION", false)
        if (b) {
            requestStoragePermission(true)
            requestLocationPermission(true)
            return
        }
        val dialog = PermissionDialog()
        // Back and outside taps cannot dismiss the dialog, and only the btn_permission click is
        // handled.
        dialog.setCanceledOnBack(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnClickListener { view ->
            when (view.id) {
                R.id.btn_permission -> {
                    val kv = MMKV.defaultMMKV()
                    kv?.encode("KEY_PERMISSION", true)
                    requestStoragePermission(true)
                    requestLocationPermission(true)
                }
            }
        }
        dialog.showDialog(supportFragmentManager)

    }

    override fun isLightMode(): Boolean {
        return false
    }


    override fun isNeedStatusBar(): Boolean {
        return true
    }


    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        // Since isBaseOnWidth returns false, AndroidAutoSize scales layouts against a 667 dp
        // screen height.
        return 667.0f
    }

    override fun onWifiState(enable: Boolean) {}
    override fun onConnected(ssid: String, bssid: String, networkId: Int) {
        // Example: an SSID of "ALPHA EGG-01" counts as the camera, while "HomeNet" sets isLinkWifi
        // to false; ssidName is updated either way.
        isLinkWifi = if (ssid.contains("ALPHA EGG") && ssid.contains("ALPHA EGG")) {
            true
        } else {
            false
        }
        this.ssidName = ssid
        showUi()
    }

    override fun onScanResults(accessPoints: List<AccessPoint>) {}

    companion object {
        /**
         * 跳转到当前的 Activity
         */
        fun startSelf(context: Context?) {
            // A null context is ignored without error.
            if (context == null) {
                return
            }
            context.startActivity(AndroidUtils.createIntent(context, MicDeviceM2Activity::class.java))
        }
    }
}
