/*
 * Wraps the customize_view_loading layout, whose RelativeLayout root is the only view exposed; no
 * child is looked up. inflate builds the tree and passes it to bind, which just checks for null
 * and casts.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class CustomizeViewLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CustomizeViewLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.customize_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeViewLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView before the cast. This check
    // makes a null argument fail immediately with a named NullPointerException, which the
    // annotation alone does not enforce at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new CustomizeViewLoadingBinding((RelativeLayout) rootView);
  }
}
