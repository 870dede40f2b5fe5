/*
 * Binds the layout_title_bar layout, whose root view is itself a TitleBarSelect. There are no
 * child lookups. bind casts the root and stores it both as the root and as titleBar, so both
 * fields refer to the same object.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;

import androidx.viewbinding.ViewBinding;

public final class LayoutTitleBarBinding implements ViewBinding {
  private final TitleBarSelect rootView;

  public final TitleBarSelect titleBar;

  private LayoutTitleBarBinding(TitleBarSelect rootView, TitleBarSelect titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  public TitleBarSelect getRoot() {
    return rootView;
  }

  public static LayoutTitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTitleBarBinding bind(View rootView) {
    // Rejects a null root explicitly, since there is no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TitleBarSelect, or this cast throws ClassCastException.
    TitleBarSelect titleBar = (TitleBarSelect) rootView;

    return new LayoutTitleBarBinding((TitleBarSelect) rootView, titleBar);
  }
}
