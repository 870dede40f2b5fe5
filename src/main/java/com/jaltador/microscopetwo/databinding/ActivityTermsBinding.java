/*
 * Binds the four required children of the activity_terms layout to typed fields, with a
 * ConstraintLayout as the root. inflate builds the tree and delegates to bind. bind looks the
 * children up in order and constructs the binding only when all of them were found. Otherwise bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class ActivityTermsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final RelativeLayout layoutTermsTitle;

    public final ImageView titleBarBackIv;

    public final TextView titleBarMainTitleTv;

    public final FrameLayout webViewContainer;

    /**
     * The constructor is private, so instances come only from bind with every view already
     * non-null.
     */
    private ActivityTermsBinding(ConstraintLayout rootView, RelativeLayout layoutTermsTitle,
            ImageView titleBarBackIv, TextView titleBarMainTitleTv,
            FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.layoutTermsTitle = layoutTermsTitle;
        this.titleBarBackIv = titleBarBackIv;
        this.titleBarMainTitleTv = titleBarMainTitleTv;
        this.webViewContainer = webViewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes produce no LayoutParams and the tree is not
     * attached anywhere.
     */
    public static ActivityTermsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTermsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies LayoutParams only. Attaching is done by the explicit addView below, so
        // this call always passes false.
        View root = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTermsBinding bind(View rootView) {
        int id;
        // The return inside this labeled block is the only successful exit. Each break lands on
        // the error code below with id naming the missing view.
        missingId: {
            // id is set before each lookup. For example, if the title layout, back icon and title
            // text resolve but webView_container does not, id stays R.id.webView_container and the
            // message reports it.
            id = R.id.layoutTermsTitle;
            RelativeLayout layoutTermsTitle = rootView.findViewById(id);
            if (layoutTermsTitle == null) {
                break missingId;
            }

            id = R.id.titleBarBackIv;
            ImageView titleBarBackIv = rootView.findViewById(id);
            if (titleBarBackIv == null) {
                break missingId;
            }

            id = R.id.titleBarMainTitleTv;
            TextView titleBarMainTitleTv = rootView.findViewById(id);
            if (titleBarMainTitleTv == null) {
                break missingId;
            }

            id = R.id.webView_container;
            FrameLayout webViewContainer = rootView.findViewById(id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked only after all four lookups pass. A root of
            // another type throws ClassCastException here.
            return new ActivityTermsBinding((ConstraintLayout) rootView, layoutTermsTitle,
                    titleBarBackIv, titleBarMainTitleTv, webViewContainer);
        }
        // The numeric id is turned into its package:type/entry name, so the failure identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
