/*
 * Gives typed access to the activity_welcome layout: a language-switch group with its flag image,
 * two login buttons and an app version text, under a RelativeLayout root. inflate creates the
 * layout and passes its root to bind. bind finds the five views by id in a fixed order and builds
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionSwitchLanguage;

  @NonNull
  public final AppCompatButton buttonLoginAmkStaff;

  @NonNull
  public final AppCompatButton buttonLoginMerchant;

  @NonNull
  public final AppCompatImageView imageFlag;

  @NonNull
  public final AppCompatTextView textAppVersion;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat actionSwitchLanguage,
      @NonNull AppCompatButton buttonLoginAmkStaff, @NonNull AppCompatButton buttonLoginMerchant,
      @NonNull AppCompatImageView imageFlag, @NonNull AppCompatTextView textAppVersion) {
    this.rootView = rootView;
    this.actionSwitchLanguage = actionSwitchLanguage;
    this.buttonLoginAmkStaff = buttonLoginAmkStaff;
    this.buttonLoginMerchant = buttonLoginMerchant;
    this.imageFlag = imageFlag;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns the layout root rather than the
    // parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the throw, with id holding the id that was just
    // tried. Only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.action_switch_language;
      LinearLayoutCompat actionSwitchLanguage = rootView.findViewById(id);
      if (actionSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.button_login_amk_staff;
      AppCompatButton buttonLoginAmkStaff = rootView.findViewById(id);
      if (buttonLoginAmkStaff == null) {
        break missingId;
      }

      id = R.id.button_login_merchant;
      AppCompatButton buttonLoginMerchant = rootView.findViewById(id);
      if (buttonLoginMerchant == null) {
        break missingId;
      }

      id = R.id.image_flag;
      AppCompatImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      AppCompatTextView textAppVersion = rootView.findViewById(id);
      if (textAppVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, actionSwitchLanguage,
          buttonLoginAmkStaff, buttonLoginMerchant, imageFlag, textAppVersion);
    }
    // For example, a missing text_app_version gives a message ending in id/text_app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
