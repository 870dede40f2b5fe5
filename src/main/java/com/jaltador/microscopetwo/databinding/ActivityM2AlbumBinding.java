/*
 * Binds the views of the activity_m2_album layout to typed fields. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up ten views by id in a fixed order and builds
 * the holder only when all are found; otherwise it throws, naming the first missing id. The root
 * is kept separately for getRoot and must be a RelativeLayout.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class ActivityM2AlbumBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivAlbum2;

  @NonNull
  public final ImageView ivShort;

  @NonNull
  public final ImageView ivShort2;

  @NonNull
  public final CardView layRoot;

  @NonNull
  public final CardView layRoot2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private ActivityM2AlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivAlbum2, @NonNull ImageView ivShort, @NonNull ImageView ivShort2,
      @NonNull CardView layRoot, @NonNull CardView layRoot2, @NonNull TextView tvCount,
      @NonNull TextView tvCount2, @NonNull TextView tvName, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivAlbum2 = ivAlbum2;
    this.ivShort = ivShort;
    this.ivShort2 = ivShort2;
    this.layRoot = layRoot;
    this.layRoot2 = layRoot2;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityM2AlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityM2AlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand below. When
    // attachToParent is true, parent must therefore be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_m2_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view still throws after the root has already
    // been attached.
    return bind(root);
  }

  @NonNull
  public static ActivityM2AlbumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups search anywhere below rootView, and their order decides which missing id is
      // reported: if both iv_album and tv_name are absent, iv_album is named.
      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album2;
      ImageView ivAlbum2 = rootView.findViewById(id);
      if (ivAlbum2 == null) {
        break missingId;
      }

      id = R.id.iv_short;
      ImageView ivShort = rootView.findViewById(id);
      if (ivShort == null) {
        break missingId;
      }

      id = R.id.iv_short2;
      ImageView ivShort2 = rootView.findViewById(id);
      if (ivShort2 == null) {
        break missingId;
      }

      id = R.id.lay_root;
      CardView layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.lay_root2;
      CardView layRoot2 = rootView.findViewById(id);
      if (layRoot2 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = rootView.findViewById(id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // every child was found.
      return new ActivityM2AlbumBinding((RelativeLayout) rootView, ivAlbum, ivAlbum2, ivShort,
          ivShort2, layRoot, layRoot2, tvCount, tvCount2, tvName, tvName2);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
