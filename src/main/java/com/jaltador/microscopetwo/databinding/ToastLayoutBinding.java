/*
 * Binds the toast_layout, whose root is a FrameLayout holding one message TextView, which callers
 * reach through toastMessageTv. Both inflate forms end in bind, which throws if the message view
 * is missing.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class ToastLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView toastMessageTv;

    private ToastLayoutBinding(FrameLayout rootView, TextView toastMessageTv) {
        this.rootView = rootView;
        this.toastMessageTv = toastMessageTv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToastLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while parent still supplies
        // layout parameters; attaching happens below only when asked, and that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastLayoutBinding bind(View rootView) {
        TextView toastMessageTv = (TextView) rootView.findViewById(R.id.toast_message_tv);
        if (toastMessageTv == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.toast_message_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast expects the root to be a FrameLayout; any other view type throws
        // ClassCastException here, even after the message view was found.
        return new ToastLayoutBinding((FrameLayout) rootView, toastMessageTv);
    }
}
