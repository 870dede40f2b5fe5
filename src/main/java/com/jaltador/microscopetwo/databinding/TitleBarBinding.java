/*
 * Binds the five views of the title_bar layout into final fields: a right icon, a back icon, the
 * main title text, a right-side container and a status-bar view. Callers either use inflate, which
 * attaches the layout into a required parent and binds that parent, or call bind on a view they
 * already hold. Both paths end in bind, which throws unless all five views are found, so a
 * returned binding never holds a null field.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.jaltador.microscopetwo.R;

import java.util.Objects;

public final class TitleBarBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or the view given to bind, rather than the layout's own
     * top view.
     */
    private final View rootView;

    public final ImageView ivRight;

    public final ImageView titleBarBackIv;

    public final TextView titleBarMainTitleTv;

    public final LinearLayout titleBarRightContainer;

    public final StatusBarView titleBarStatusBarView;

    private TitleBarBinding(View rootView, ImageView ivRight, ImageView titleBarBackIv,
            TextView titleBarMainTitleTv, LinearLayout titleBarRightContainer,
            StatusBarView titleBarStatusBarView) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.titleBarBackIv = titleBarBackIv;
        this.titleBarMainTitleTv = titleBarMainTitleTv;
        this.titleBarRightContainer = titleBarRightContainer;
        this.titleBarStatusBarView = titleBarStatusBarView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated straight into it, and that parent
        // then serves as the binding's root.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.title_bar, parent);
        return bind(parent);
    }

    public static TitleBarBinding bind(View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the first
        // missing view; for example, if only the title text is absent, id holds
        // title_bar_main_title_tv when the error is built.
        missingId: {
            id = R.id.iv_right;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.title_bar_back_iv;
            ImageView titleBarBackIv = (ImageView) rootView.findViewById(id);
            if (titleBarBackIv == null) {
                break missingId;
            }

            id = R.id.title_bar_main_title_tv;
            TextView titleBarMainTitleTv = (TextView) rootView.findViewById(id);
            if (titleBarMainTitleTv == null) {
                break missingId;
            }

            id = R.id.title_bar_right_container;
            LinearLayout titleBarRightContainer = (LinearLayout) rootView.findViewById(id);
            if (titleBarRightContainer == null) {
                break missingId;
            }

            id = R.id.title_bar_status_bar_view;
            StatusBarView titleBarStatusBarView = (StatusBarView) rootView.findViewById(id);
            if (titleBarStatusBarView == null) {
                break missingId;
            }

            return new TitleBarBinding(rootView, ivRight, titleBarBackIv, titleBarMainTitleTv,
                    titleBarRightContainer, titleBarStatusBarView);
        }
        // Reached only through a break; the resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
