/*
 * A base for activities that show a shared title bar above their own content. The final onCreate
 * sets the common layout, finds the bar, wires its back button and sets its title from
 * getTitleInfo. It then puts the subclass's binding root into the page container and calls
 * initData last. Subclasses supply getTitleInfo and override initData, since they cannot override
 * onCreate. Each title bar helper does nothing when the layout has no bar.
 */
package com.jaltador.microscopetwo.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.widget.TitleBar;

/**
 * 带有顶部标题栏的 Activity 的基类
 *
 */

public abstract class AppTitleBarActivity<T extends ViewBinding> extends AppActivity<T> {

    /**
     * Null when the layout has no view with the app_title_bar id.
     */
    private TitleBar mTitleBar;

    private void initTitleBar() {
        //初始化标题栏相关
        mTitleBar = findViewById(R.id.app_title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
                @Override
                public void onBackClick() {
                    // Goes through an overridable hook, whose default is onBackPressed, so
                    // subclasses can change what back does.
                    onTitleBarBackClickListener();
                }

                @Override
                public void onRightClick() {

                }
            });
        }

        if (mTitleBar != null) {
            // getTitleInfo is called during onCreate, before initData, so it can't depend on state
            // that initData sets up.
            mTitleBar.setMainTitle(getTitleInfo());
        }
    }

    public void onTitleBarBackClickListener() {
        onBackPressed();
    }

    //用于标题栏右侧添加View的方法
    public final void addTitleBarRightActionView(@NonNull View view, @NonNull LinearLayout.LayoutParams lp) {
        if (mTitleBar != null) {
            mTitleBar.getMRightContainer().addView(view, lp);
        }
    }

    //用于获取默认的标题栏对象的方法
    public final TitleBar getTitleBar() {

        return mTitleBar;
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout replaces any content view, so the subclass view only shows through the
        // container added below.
        setContentView(R.layout.base_app_title_bar_layout);
        initTitleBar();
        //将子Activity 的 ViewBinding 根布局添加到页面容器 LinearLayout 中去
        LinearLayout llPageContainer = findViewById(R.id.app_title_bar_page_container);
        // Height 0 with weight 1 makes the page fill all the space below the title bar.
        llPageContainer.addView(getBinding().getRoot(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f
        ));

        TitleBar titleBar = getTitleBar();
        ImageView ivRight = titleBar == null ? null : titleBar.getIvRight();
        if (ivRight != null) {
            // INVISIBLE hides the right icon but keeps its layout space, unlike GONE.
            ivRight.setVisibility(View.INVISIBLE);
        }
        // Runs last, once the binding is attached and the title bar is ready.
        initData();

    }

    public void initData() {
    }


    public final void setTitleBarBg(int color) {
        if (mTitleBar != null) {
            mTitleBar.setBackgroundColor(color);
        }
    }

    public abstract CharSequence getTitleInfo();

    public final void setPageTitle(@NonNull CharSequence title) {
        if (mTitleBar != null) {
            mTitleBar.setMainTitle(title);
        }
    }

    /**
     * 设置 标题栏的背景颜色的方法
     */

    public final void setBgColor() {
        // Sets a dark bar background, a white title and a white back icon; each step is skipped
        // when its view is missing.
        setTitleBarBg(ContextCompat.getColor(this, R.color.c_192531));
        //设置 标题  TextView
        View view = getTitleBar();
        View view1 = view == null ? null : (View) ((TitleBar) view).getMMainTitleTv();
        if (view1 != null) {
            ((TextView) view1).setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // 设置back返回键
        TitleBar titleBar = getTitleBar();
        ImageView ivBack = titleBar == null ? null : titleBar.getIvBack();
        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.ic_normal_back_btn_white);
        }
    }


}
