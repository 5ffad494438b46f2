/*
 * Binds the dialog_blur_bg_layout to typed fields: a FrameLayout, two ImageViews, and the
 * RelativeLayout root, also exposed as layoutBlurDialog. inflate creates the tree and hands it to
 * bind. bind finds the three children by id in order and throws naming the first one it cannot
 * find. It casts the root only after all three are present.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class DialogBlurBgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAddViews;

  @NonNull
  public final ImageView ivBlurAlpha;

  @NonNull
  public final ImageView ivBlurShow;

  @NonNull
  public final RelativeLayout layoutBlurDialog;

  private DialogBlurBgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAddViews, @NonNull ImageView ivBlurAlpha,
      @NonNull ImageView ivBlurShow, @NonNull RelativeLayout layoutBlurDialog) {
    this.rootView = rootView;
    this.flAddViews = flAddViews;
    this.ivBlurAlpha = ivBlurAlpha;
    this.ivBlurShow = ivBlurShow;
    this.layoutBlurDialog = layoutBlurDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlurBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlurBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build layout params for the root. The
    // root is added to that parent below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_blur_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlurBgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so the shared error path can name the view that
      // failed. If iv_blur_show alone is missing, the message names iv_blur_show.
      id = R.id.fl_add_views;
      FrameLayout flAddViews = rootView.findViewById(id);
      if (flAddViews == null) {
        break missingId;
      }

      id = R.id.iv_blur_alpha;
      ImageView ivBlurAlpha = rootView.findViewById(id);
      if (ivBlurAlpha == null) {
        break missingId;
      }

      id = R.id.iv_blur_show;
      ImageView ivBlurShow = rootView.findViewById(id);
      if (ivBlurShow == null) {
        break missingId;
      }

      // layoutBlurDialog is the root itself rather than a looked-up child. A wrong root type
      // therefore surfaces as ClassCastException only after all lookups pass.
      RelativeLayout layoutBlurDialog = (RelativeLayout) rootView;

      // rootView and layoutBlurDialog are the same object, so getRoot and layoutBlurDialog return
      // the same view.
      return new DialogBlurBgLayoutBinding((RelativeLayout) rootView, flAddViews, ivBlurAlpha,
          ivBlurShow, layoutBlurDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
