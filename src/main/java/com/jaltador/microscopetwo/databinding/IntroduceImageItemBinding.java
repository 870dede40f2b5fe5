/*
 * Binds the introduce_image_item layout, a RelativeLayout root with one ImageView found under
 * img_introducex. inflate produces the tree and hands it to bind. bind either builds the holder or
 * throws a NullPointerException carrying the resource name of the missing id.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class IntroduceImageItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgIntroducex;

  private IntroduceImageItemBinding(RelativeLayout rootView, ImageView imgIntroducex) {
    this.rootView = rootView;
    this.imgIntroducex = imgIntroducex;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IntroduceImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, and adding to it happens here, explicitly, when
   * attachToParent is true. That case needs a non-null parent.
   */
  public static IntroduceImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.introduce_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntroduceImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_introducex;
      ImageView imgIntroducex = rootView.findViewById(id);
      if (imgIntroducex == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new IntroduceImageItemBinding((RelativeLayout) rootView, imgIntroducex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
