/*
 * Holds typed references to the customize_sheet_sale_period layout: a RecyclerView, a title text
 * view, and the FrameLayout root, which is also exposed as containerBottomLayout. inflate builds
 * the tree and hands it to bind. bind casts the root, then finds each child by id, and throws
 * naming the first id it cannot resolve.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class CustomizeSheetSalePeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerBottomLayout;

  @NonNull
  public final RecyclerView recyclerSalePeriod;

  @NonNull
  public final AppCompatTextView textTitle;

  private CustomizeSheetSalePeriodBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerBottomLayout, @NonNull RecyclerView recyclerSalePeriod,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.containerBottomLayout = containerBottomLayout;
    this.recyclerSalePeriod = recyclerSalePeriod;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeSheetSalePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeSheetSalePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.customize_sheet_sale_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeSheetSalePeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if every child is present.
      FrameLayout containerBottomLayout = (FrameLayout) rootView;

      id = R.id.recycler_sale_period;
      RecyclerView recyclerSalePeriod = rootView.findViewById(id);
      if (recyclerSalePeriod == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so the text_title id also used by
      // other layouts resolves within this sheet alone.
      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // containerBottomLayout and rootView are the same FrameLayout, passed twice.
      return new CustomizeSheetSalePeriodBinding((FrameLayout) rootView, containerBottomLayout,
          recyclerSalePeriod, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
