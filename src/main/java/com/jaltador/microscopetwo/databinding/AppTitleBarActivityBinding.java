/*
 * Binds the app_title_bar_activity layout, whose root LinearLayout fills both rootView and
 * appTitleBarPageContainer, together with one required TitleBar child. inflate builds the tree and
 * passes it to bind. bind casts the root, looks up the title bar, and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.widget.TitleBar;

public final class AppTitleBarActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind fills both fields from the cast root.
     */
    public final LinearLayout appTitleBarPageContainer;

    public final TitleBar appTitleBarPageTitleBar;

    /**
     * The constructor is private, so bind is the only path to an instance.
     */
    private AppTitleBarActivityBinding(LinearLayout rootView,
            LinearLayout appTitleBarPageContainer, TitleBar appTitleBarPageTitleBar) {
        this.rootView = rootView;
        this.appTitleBarPageContainer = appTitleBarPageContainer;
        this.appTitleBarPageTitleBar = appTitleBarPageTitleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppTitleBarActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppTitleBarActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies LayoutParams only. Attaching happens below, and only when requested.
        View root = inflater.inflate(R.layout.app_title_bar_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppTitleBarActivityBinding bind(View rootView) {
        // The root is cast before the lookup, so a root of another type throws ClassCastException
        // before the title bar is checked.
        LinearLayout appTitleBarPageContainer = (LinearLayout) rootView;

        int id;
        missingId: {
            // This lookup is the only one that can break out of the block. On failure id still
            // holds R.id.app_title_bar_page_titleBar, which the error message then names.
            id = R.id.app_title_bar_page_titleBar;
            TitleBar appTitleBarPageTitleBar = rootView.findViewById(id);
            if (appTitleBarPageTitleBar == null) {
                break missingId;
            }

            return new AppTitleBarActivityBinding((LinearLayout) rootView, appTitleBarPageContainer,
                    appTitleBarPageTitleBar);
        }
        // getResourceName turns the failed id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
