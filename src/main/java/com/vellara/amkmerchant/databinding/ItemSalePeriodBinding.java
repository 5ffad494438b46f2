/*
 * Binds one sale period row from the item_sale_period layout, exposing its checkbox image and
 * title text together with the row container. bind reads the root as the container first, then
 * finds the two children by id and throws if either is absent.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ItemSalePeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(), since bind assigns the root itself, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final AppCompatImageView imageCheckbox;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemSalePeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerMain, @NonNull AppCompatImageView imageCheckbox,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.imageCheckbox = imageCheckbox;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalePeriodBinding bind(@NonNull View rootView) {
    int id;
    // The root cast below happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when both children are present.
    missingId: {
      // The root view itself is the main container.
      RelativeLayout containerMain = (RelativeLayout) rootView;

      // The id variable tracks each lookup so the throw after the block can name image_checkbox or
      // text_title, whichever is found missing first.
      id = R.id.image_checkbox;
      AppCompatImageView imageCheckbox = rootView.findViewById(id);
      if (imageCheckbox == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemSalePeriodBinding((RelativeLayout) rootView, containerMain, imageCheckbox,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
