/*
 * Binds the temple_transaction layout to typed fields. Either inflate method builds the view tree
 * and passes it to bind. bind looks up three currency text views and a view pager by ID and wraps
 * them with the root. Callers use getRoot for the top view and the public fields for the children.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;
import com.vellara.amkmerchant.ui.custom.SwipeDisabledViewPager;

public final class TempleTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonKhr;

  @NonNull
  public final AppCompatTextView buttonThb;

  @NonNull
  public final AppCompatTextView buttonUsd;

  @NonNull
  public final SwipeDisabledViewPager viewPager;

  private TempleTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonKhr, @NonNull AppCompatTextView buttonThb,
      @NonNull AppCompatTextView buttonUsd, @NonNull SwipeDisabledViewPager viewPager) {
    this.rootView = rootView;
    this.buttonKhr = buttonKhr;
    this.buttonThb = buttonThb;
    this.buttonUsd = buttonUsd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempleTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempleTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params apply to the root;
    // when attachToParent is true, parent must not be null or the addView call below fails.
    View root = inflater.inflate(R.layout.temple_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempleTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before the null check, so a break leaves id naming the first view
    // that was not found, and the message below names that resource.
    missingId: {
      id = R.id.button_khr;
      AppCompatTextView buttonKhr = rootView.findViewById(id);
      if (buttonKhr == null) {
        break missingId;
      }

      id = R.id.button_thb;
      AppCompatTextView buttonThb = rootView.findViewById(id);
      if (buttonThb == null) {
        break missingId;
      }

      id = R.id.button_usd;
      AppCompatTextView buttonUsd = rootView.findViewById(id);
      if (buttonUsd == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SwipeDisabledViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TempleTransactionBinding((LinearLayout) rootView, buttonKhr, buttonThb, buttonUsd,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
