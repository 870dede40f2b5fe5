/*
 * Shows a swipeable set of guide images with a page indicator, and opens the main device screen
 * once the user drags past the last page. onCreate builds the adapter first, because loadData
 * hands it the images through mPagerAdapter!!. It then runs check(), which compares the stored
 * consent and version code with the installed version and shows the consent dialog when needed.
 * Either dialog button stores both preference keys, and exit also closes the screen. The
 * scroll-state listener, through flag, decides when jumpToMain runs.
 */
package com.jaltador.microscopetwo.ui.splash.guide

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.databinding.GuideLayoutBinding
import com.jaltador.microscopetwo.ui.MicDeviceM2Activity
import com.jaltador.microscopetwo.ui.dialog.PrivacyDialog
import com.jaltador.microscopetwo.util.SystemUtil
import com.jaltador.microscopetwo.util.SPUtil

import common.util.AndroidUtils

import app.log.Logger2
import app.statusbar.StatusBarUtil
import ui.indicator.PageIndicator
import ui.titlebar.TitleBarHelper

import java.util.ArrayList

class GuidePagerActivity : AppActivity<GuideLayoutBinding>() {

    /**
     * Set in initView. Later code dereferences it with !!, so initView must run before loadData
     * and before any scroll event.
     */
    private var mPagerAdapter: GuidePagerAdapter? = null
    /**
     * Version code saved when a dialog button was last pressed. It is 0L when nothing is stored
     * yet.
     */
    private var versionCode: Long = 0
    /**
     * Installed version code. Either dialog button saves it under SP_VERSION_CODE.
     */
    private var currentVersionCode: Long = 0

    /**
     * Stored consent. It is false when absent or when the user chose exit.
     */
    private var isCheckPrivacy = false

    companion object {

        /**
         * A null context is ignored and nothing starts.
         */
        fun startSelf(context: Context?) {
            if (context == null) return
            context.startActivity(AndroidUtils.createIntent(context, GuidePagerActivity::class.java))
        }
    }

    private val SP_PRIVACY: String = "sp_privacy"
    private val SP_VERSION_CODE: String = "sp_version_code"

    /**
     * The dialog appears when consent is false or the stored version differs from the installed
     * one. For example, with stored 5 and consent given, installing 6 shows it again.
     */
    private fun check() {
        currentVersionCode = SystemUtil.getVersionCode(this).toLong()
        versionCode = SPUtil.get(this, SP_VERSION_CODE, 0L) as Long
        isCheckPrivacy = SPUtil.get(this, SP_PRIVACY, false) as Boolean
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy()
        }
    }

    private fun initView() {
        mPagerAdapter = GuidePagerAdapter(this@GuidePagerActivity)
        binding.guidePager.adapter = mPagerAdapter
        // setOnPageChangeListener fills a single slot, separate from the list used by
        // addOnPageChangeListener, so the indicator added in loadData keeps receiving events.
        binding.guidePager.setOnPageChangeListener(mOnPageChangeListener)
    }

    /**
     * Cleared when a drag starts and set on settling or idle. A jump needs an idle state reached
     * straight from dragging.
     */
    private var flag = false

    /**
     * 跳转到主页面
     */
    private fun jumpToMain() {
        MicDeviceM2Activity.startSelf(this)
        GuidePageRepository(this).onPageShow()
        // finish() comes after the main screen is started, so the next screen is already launched
        // when this one leaves.
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
        TitleBarHelper(this, false).makeStatusBarTransparent(window)
        StatusBarUtil.setLightStatusBar(this)
        loadData()
        // Asks for consent on a first launch and after an update.
        check()
    }

    private fun loadData() {
        // Each entry becomes a drawable id. getResourceId yields 0 for an entry that is not a
        // resource.
        val resIds = resources.obtainTypedArray(R.array.GuideImageArray)
        val images = ArrayList<Int>(4)
        var i = 0
        val length = resIds.length()
        while (i < length) {
            images.add(resIds.getResourceId(i, 0))
            i++
        }
        // Released after reading; resIds must not be used past this point.
        resIds.recycle()
        val indicator = findViewById<LinearLayout>(R.id.indicator_layout)
        val mPageIndicator = PageIndicator(this, indicator, images.size)
        binding.guidePager.addOnPageChangeListener(mPageIndicator)
        // A limit equal to the page count keeps every page alive once created, for example 4 for 4
        // images.
        binding.guidePager.offscreenPageLimit = images.size
        mPagerAdapter!!.setDatas(images)
    }

    // 显示隐私协议的dialog
    private fun showPrivacy() {
        val dialog = PrivacyDialog(this)
        val tvPrivacyTips: TextView = dialog.findViewById(R.id.tv_privacy_tips)
        val btnExit: TextView = dialog.findViewById(R.id.btn_exit)
        val btnEnter: TextView = dialog.findViewById(R.id.btn_enter)
        val btnUser: TextView = dialog.findViewById(R.id.btnUser)
        val btnPrivacy: TextView = dialog.findViewById(R.id.btnPrivacy)
        dialog.show()
        btnPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        btnUser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        tvPrivacyTips.highlightColor = Color.TRANSPARENT
        tvPrivacyTips.movementMethod = LinkMovementMethod.getInstance()

        // The dialog width is 80% of the display width, truncated by toInt: 1080 px gives 864 px.
        val display = windowManager.defaultDisplay
        val windowWidth = display.width * 0.8
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.width = windowWidth.toInt()
        dialog.window?.attributes = params
        dialog.window?.setGravity(Gravity.CENTER)

        btnUser.setOnClickListener {
        }
        btnPrivacy.setOnClickListener {
        }
        // Stores the current version with consent false, so the next launch shows the dialog
        // again, then closes this screen.
        btnExit.setOnClickListener {
            dialog.dismiss()
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, false)
            finish()
        }

        // Stores consent for this version, so the dialog stays away until the installed version
        // code changes.
        btnEnter.setOnClickListener {
            dialog.dismiss()
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode)
            SPUtil.put(this, SP_PRIVACY, true)
            Toast.makeText(this, getString(R.string.entry_app), Toast.LENGTH_SHORT).show()
        }
    }

    private val mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // A swipe that changes page goes dragging, settling, idle, so flag is true at idle and
            // no jump happens. On the last page a further drag cannot move, so it goes dragging
            // then idle with flag false, and jumpToMain runs.
            when (state) {
                ViewPager.SCROLL_STATE_IDLE ->{
                    Logger2.logDebug("TAAAA", "aaaaaaadasf${binding.guidePager.currentItem == mPagerAdapter!!.count-1 && !flag}${binding.guidePager.currentItem}   ${mPagerAdapter!!.count-1}$flag")
                    if (binding.guidePager.currentItem == mPagerAdapter!!.count-1 && !flag){
                        jumpToMain()
                    }
                    flag = true
                }
                ViewPager.SCROLL_STATE_DRAGGING -> flag = false
                ViewPager.SCROLL_STATE_SETTLING -> flag = true
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }
    }
}
