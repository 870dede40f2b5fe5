/*
 * Holds the guide_layout view tree: a FrameLayout root with a LinearLayout of indicator dots and a
 * FixedViewPager. inflate creates the tree and delegates to bind. bind resolves both children by
 * id and throws if either is missing, so the public fields are never null once a holder exists.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.priridex.ui.pager.FixedViewPager;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class GuideLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout guideIndicatorDotView;

  public final FixedViewPager guidePager;

  private GuideLayoutBinding(FrameLayout rootView, LinearLayout guideIndicatorDotView,
      FixedViewPager guidePager) {
    this.rootView = rootView;
    this.guideIndicatorDotView = guideIndicatorDotView;
    this.guidePager = guidePager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GuideLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the layout root, not the parent. That is the
   * view bind needs.
   */
  public static GuideLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The indicator view is checked before the pager. If both are missing, the exception names
   * guide_indicator_dot_view.
   */
  public static GuideLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guide_indicator_dot_view;
      LinearLayout guideIndicatorDotView = rootView.findViewById(id);
      if (guideIndicatorDotView == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      FixedViewPager guidePager = rootView.findViewById(id);
      if (guidePager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GuideLayoutBinding((FrameLayout) rootView, guideIndicatorDotView, guidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
