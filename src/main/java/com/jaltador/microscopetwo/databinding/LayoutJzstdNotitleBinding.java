/*
 * Binds the layout_jzstd_notitle layout. Its RelativeLayout root holds top and bottom bars, back,
 * fullscreen, start and poster images, a loading ProgressBar, replay and retry views, and a
 * surface container. The layout resource comes from the app's R class, but every child id is read
 * from the imported cn.jzvd.R. inflate creates the tree and delegates to bind. bind resolves all
 * twelve children before constructing, so a holder never carries a null field.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutJzstdNotitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView back;

  public final ImageView fullscreen;

  public final RelativeLayout layoutBottom;

  public final RelativeLayout layoutTop;

  public final ProgressBar loading;

  public final ImageView poster;

  public final TextView replayText;

  public final TextView retryBtn;

  public final LinearLayout retryLayout;

  public final ImageView start;

  public final LinearLayout startLayout;

  public final FrameLayout surfaceContainer;

  private LayoutJzstdNotitleBinding(RelativeLayout rootView, ImageView back, ImageView fullscreen,
      RelativeLayout layoutBottom, RelativeLayout layoutTop, ProgressBar loading, ImageView poster,
      TextView replayText, TextView retryBtn, LinearLayout retryLayout, ImageView start,
      LinearLayout startLayout, FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.back = back;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutJzstdNotitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not the parent, is returned. It is
   * attached only when attachToParent is true, which requires a non-null parent.
   */
  public static LayoutJzstdNotitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The app's R is named in full because the unqualified R here refers to cn.jzvd.R, which the
    // lookups in bind use.
    View root = inflater.inflate(com.jaltador.microscopetwo.R.layout.layout_jzstd_notitle, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twelve ids in fixed order, from back through surface_container. The first null lookup
   * breaks out with id still set to that id. For example, if loading and poster are both missing,
   * the exception names loading.
   */
  public static LayoutJzstdNotitleBinding bind(View rootView) {
    int id;
    missingId: {
      // The ids come from cn.jzvd.R, so the layout's views must carry that library's id values for
      // the lookups to succeed.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, even after every child lookup
      // has passed.
      return new LayoutJzstdNotitleBinding((RelativeLayout) rootView, back, fullscreen, layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout, start, startLayout, surfaceContainer);
    }
    // Reached only through break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
