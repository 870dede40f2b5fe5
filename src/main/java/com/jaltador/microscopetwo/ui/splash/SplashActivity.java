/*
 * Shows a splash screen with a seconds countdown and opens the main device screen when the count
 * reaches zero or when the time area is tapped. A Runnable posted on the time view's handler
 * decrements the counter once a second, updates the label and reposts itself until it jumps. The
 * jump and onDestroy both remove any pending tick, so no tick runs against a finished screen. A
 * relaunch that only brings an existing task to the front finishes at once without starting the
 * countdown.
 */
package com.jaltador.microscopetwo.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.jaltador.microscopetwo.base.AppActivity;
import com.jaltador.microscopetwo.databinding.AppFontPageLayoutBinding;
import com.jaltador.microscopetwo.ui.MicDeviceM2Activity;
import com.jaltador.microscopetwo.ui.splash.guide.GuidePageRepository;

import app.log.Logger2;

public final class SplashActivity extends AppActivity<AppFontPageLayoutBinding> {


    /**
     * The label first shows 2, the first tick a second later shows 1, and the second tick drops
     * the counter to 0 and jumps, so the wait is about two seconds.
     */
    private int mLeftTime = 2;
    private GuidePageRepository mGuidePageRepository;
    private final Runnable mCountDownAble;

    {
        mCountDownAble = () -> {
            --mLeftTime;

            if (mLeftTime <= 0) {
                jumpToAppMainPage();
            } else {
                showLeftTime();
                countDown();
            }
        };
    }

    private void countDown() {
        getBinding().tztHeadpageTimeLayout.postDelayed(mCountDownAble, 1000);
    }

    private void jumpToAppMainPage() {
        // A tap can arrive while a tick is queued; removing the tick first stops it from calling
        // this method again and starting the main screen a second time.
        getBinding().tztHeadpageTimeLayout.removeCallbacks(mCountDownAble);

        MicDeviceM2Activity.Companion.startSelf(this);
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void showLeftTime() {
        getBinding().tztHeadpageTimevalue.setText(mLeftTime + "秒");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // started again on top of an existing task: close this duplicate splash
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                != 0) {
            finish();
            return;
        }

        mGuidePageRepository = new GuidePageRepository(this);

        getBinding().tztHeadpageTimeLayout.setOnClickListener(v -> jumpToAppMainPage());

        // display
        showLeftTime();

        Logger2.logDebug("aaaaaaaa", String.valueOf(mGuidePageRepository.isCanShow()));

        if (mGuidePageRepository.isCanShow()) {
            countDown();
        } else {
            countDown();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getBinding().tztHeadpageTimeLayout.removeCallbacks(mCountDownAble);
    }

    @Override
    public boolean isNeedStatusBar() {
        return true;
    }
}
