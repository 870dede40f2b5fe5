/*
 * Maps the views of the activity_telescope_download layout onto typed final fields. inflate
 * creates the tree and passes it to bind. bind resolves six required children in a fixed order and
 * builds the binding only if none of them is missing. The root is held as a RelativeLayout and
 * returned by getRoot.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.jaltador.microscopetwo.R;

public final class ActivityTelescopeDownloadBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout, and the only value getRoot returns.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout layoutTermsTitle;

    public final RecyclerView rv;

    public final ImageView titleBarBackIv;

    public final StatusBarView titleBarStatusBarView;

    public final TextView tvTip;

    public final TextView tvTitle;

    /**
     * The constructor is private, so bind is the single entry point and every field it receives is
     * non-null.
     */
    private ActivityTelescopeDownloadBinding(RelativeLayout rootView,
            RelativeLayout layoutTermsTitle, RecyclerView rv, ImageView titleBarBackIv,
            StatusBarView titleBarStatusBarView, TextView tvTip, TextView tvTitle) {
        this.rootView = rootView;
        this.layoutTermsTitle = layoutTermsTitle;
        this.rv = rv;
        this.titleBarBackIv = titleBarBackIv;
        this.titleBarStatusBarView = titleBarStatusBarView;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityTelescopeDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTelescopeDownloadBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root. false leaves attaching to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.activity_telescope_download, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTelescopeDownloadBinding bind(View rootView) {
        int id;
        // A break anywhere in this block skips the return and reaches the error code with id still
        // set to the failed lookup.
        missingId: {
            // R.id.layoutTermsTitle is one constant shared by every layout that declares that
            // name, so bind checks only that the ids exist, not which layout was inflated. If
            // layoutTermsTitle and rv are found but titleBarBackIv is not, id is left as
            // R.id.titleBarBackIv and the message names it.
            id = R.id.layoutTermsTitle;
            RelativeLayout layoutTermsTitle = rootView.findViewById(id);
            if (layoutTermsTitle == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.titleBarBackIv;
            ImageView titleBarBackIv = rootView.findViewById(id);
            if (titleBarBackIv == null) {
                break missingId;
            }

            id = R.id.titleBarStatusBarView;
            StatusBarView titleBarStatusBarView = rootView.findViewById(id);
            if (titleBarStatusBarView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six lookups succeed. A root of
            // another type throws ClassCastException here.
            return new ActivityTelescopeDownloadBinding((RelativeLayout) rootView, layoutTermsTitle, rv, titleBarBackIv, titleBarStatusBarView, tvTip, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the missing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
