/*
 * Gives typed access to the views of the activity_login_by_scan_qrcode layout. Either inflate
 * overload creates the layout and passes its root to bind. bind finds each required child by id,
 * wraps the header view with TempleToolbarBinding.bind and hands everything to the private
 * constructor. getRoot returns the root RelativeLayout. A binding is built only after every lookup
 * succeeds, so its view fields are never null.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityLoginByScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionSwitchLanguage;

  @NonNull
  public final AppCompatButton buttonLoginByAccount;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the binding produced from the view found under R.id.header, not the raw view.
   */
  @NonNull
  public final TempleToolbarBinding header;

  @NonNull
  public final AppCompatImageView imageFlag;

  private ActivityLoginByScanQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat actionSwitchLanguage,
      @NonNull AppCompatButton buttonLoginByAccount, @NonNull FrameLayout contentFrame,
      @NonNull TempleToolbarBinding header, @NonNull AppCompatImageView imageFlag) {
    this.rootView = rootView;
    this.actionSwitchLanguage = actionSwitchLanguage;
    this.buttonLoginByAccount = buttonLoginByAccount;
    this.contentFrame = contentFrame;
    this.header = header;
    this.imageFlag = imageFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no parent layout params and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater would then return the
    // parent rather than the layout root, and bind needs the root; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_login_by_scan_qrcode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id just looked up. Lookups run in order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.action_switch_language;
      LinearLayoutCompat actionSwitchLanguage = rootView.findViewById(id);
      if (actionSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.button_login_by_account;
      AppCompatButton buttonLoginByAccount = rootView.findViewById(id);
      if (buttonLoginByAccount == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Only the presence of the header view is checked here; building the nested binding is left
      // to TempleToolbarBinding.bind.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      id = R.id.image_flag;
      AppCompatImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityLoginByScanQrcodeBinding((RelativeLayout) rootView, actionSwitchLanguage,
          buttonLoginByAccount, contentFrame, binding_header, imageFlag);
    }
    // getResourceName returns the full package:type/entry name, so a missing image_flag gives a
    // message ending in id/image_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
