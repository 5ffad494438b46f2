/*
 * Gives typed access to the activity_pin_location layout: a back image, a pin button, an address
 * card and text, and a Material FloatingActionButton. inflate creates the layout and passes its
 * root to bind. bind finds each view by id in order and stops at the first one missing with a
 * NullPointerException that names it. containerMain is the root itself, so it and getRoot refer to
 * the same RelativeLayout.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPinLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatButton buttonPinLocation;

  @NonNull
  public final CardView cardAddress;

  /**
   * Same instance as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout containerMain;

  /**
   * A FloatingActionButton from the Material components library; bind casts whatever view has id
   * floating_gps to this type.
   */
  @NonNull
  public final FloatingActionButton floatingGps;

  @NonNull
  public final AppCompatTextView textAddress;

  private ActivityPinLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatButton buttonPinLocation,
      @NonNull CardView cardAddress, @NonNull RelativeLayout containerMain,
      @NonNull FloatingActionButton floatingGps, @NonNull AppCompatTextView textAddress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonPinLocation = buttonPinLocation;
    this.cardAddress = cardAddress;
    this.containerMain = containerMain;
    this.floatingGps = floatingGps;
    this.textAddress = textAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns this layout's root instead of
    // the parent; a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_pin_location, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinLocationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw, with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.button_back;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_pin_location;
      AppCompatButton buttonPinLocation = rootView.findViewById(id);
      if (buttonPinLocation == null) {
        break missingId;
      }

      id = R.id.card_address;
      CardView cardAddress = rootView.findViewById(id);
      if (cardAddress == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, so id keeps card_address's value until
      // floating_gps replaces it.
      RelativeLayout containerMain = (RelativeLayout) rootView;

      id = R.id.floating_gps;
      FloatingActionButton floatingGps = rootView.findViewById(id);
      if (floatingGps == null) {
        break missingId;
      }

      id = R.id.text_address;
      AppCompatTextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityPinLocationBinding((RelativeLayout) rootView, buttonBack, buttonPinLocation,
          cardAddress, containerMain, floatingGps, textAddress);
    }
    // For example, a missing text_address gives a message ending in id/text_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
