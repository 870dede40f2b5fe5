/*
 * Binds the views of the app_font_page_layout layout, whose root RelativeLayout fills both
 * rootView and tztHeadpageParent. inflate builds the tree and passes it to bind. bind casts the
 * root first and then resolves three required children by id. If any child is missing, bind throws
 * a NullPointerException naming that id.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class AppFontPageLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns the cast root to both fields.
     */
    public final RelativeLayout tztHeadpageParent;

    public final LinearLayout tztHeadpageTimeLayout;

    public final TextView tztHeadpageTimevalue;

    public final ImageView tztHeadpageWelcomeimage;

    /**
     * The constructor is private, so only bind constructs instances, after its null checks.
     */
    private AppFontPageLayoutBinding(RelativeLayout rootView, RelativeLayout tztHeadpageParent,
            LinearLayout tztHeadpageTimeLayout, TextView tztHeadpageTimevalue,
            ImageView tztHeadpageWelcomeimage) {
        this.rootView = rootView;
        this.tztHeadpageParent = tztHeadpageParent;
        this.tztHeadpageTimeLayout = tztHeadpageTimeLayout;
        this.tztHeadpageTimevalue = tztHeadpageTimevalue;
        this.tztHeadpageWelcomeimage = tztHeadpageWelcomeimage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes produce no LayoutParams and the tree is not
     * attached.
     */
    public static AppFontPageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppFontPageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for LayoutParams. Attaching is handled by the explicit addView
        // below.
        View root = inflater.inflate(R.layout.app_font_page_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppFontPageLayoutBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any child is checked.
        RelativeLayout tztHeadpageParent = (RelativeLayout) rootView;

        int id;
        // Only the three child lookups can break out of this block. The root was already taken
        // above.
        missingId: {
            // id is assigned before each lookup. If the time layout is found but
            // tzt_headpage_timevalue is not, id stays R.id.tzt_headpage_timevalue and the message
            // names it.
            id = R.id.tzt_headpage_time_layout;
            LinearLayout tztHeadpageTimeLayout = rootView.findViewById(id);
            if (tztHeadpageTimeLayout == null) {
                break missingId;
            }

            id = R.id.tzt_headpage_timevalue;
            TextView tztHeadpageTimevalue = rootView.findViewById(id);
            if (tztHeadpageTimevalue == null) {
                break missingId;
            }

            id = R.id.tzt_headpage_welcomeimage;
            ImageView tztHeadpageWelcomeimage = rootView.findViewById(id);
            if (tztHeadpageWelcomeimage == null) {
                break missingId;
            }

            return new AppFontPageLayoutBinding((RelativeLayout) rootView, tztHeadpageParent,
                    tztHeadpageTimeLayout, tztHeadpageTimevalue, tztHeadpageWelcomeimage);
        }
        // getResourceName turns the failed id into its package:type/entry form for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
