/*
 * Gives typed access to the seven child views of the activity_padding_approval layout, rooted in a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up the call,
 * chat, refresh and sign-out controls, the image and the two texts in a fixed order. It builds the
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityPaddingApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonChat;

  /**
   * Typed as AppCompatTextView, so callers get text view methods for this control, not button
   * ones.
   */
  @NonNull
  public final AppCompatTextView buttonRefresh;

  /**
   * Typed as AppCompatImageView; the layout supplies this control as an image view.
   */
  @NonNull
  public final AppCompatImageView buttonSignOut;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textDeviceId;

  @NonNull
  public final AppCompatTextView textTitlePending;

  private ActivityPaddingApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonChat,
      @NonNull AppCompatTextView buttonRefresh, @NonNull AppCompatImageView buttonSignOut,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textDeviceId,
      @NonNull AppCompatTextView textTitlePending) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.buttonRefresh = buttonRefresh;
    this.buttonSignOut = buttonSignOut;
    this.imageView = imageView;
    this.textDeviceId = textDeviceId;
    this.textTitlePending = textTitlePending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaddingApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaddingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns the layout root that bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_padding_approval, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaddingApprovalBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id set to the missing view's id;
    // falling through to the return means all seven were found.
    missingId: {
      id = R.id.button_call;
      AppCompatButton buttonCall = rootView.findViewById(id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_chat;
      AppCompatButton buttonChat = rootView.findViewById(id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      AppCompatTextView buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      AppCompatImageView buttonSignOut = rootView.findViewById(id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // The id resource is named imageView in camel case, unlike the snake_case ids around it.
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_device_id;
      AppCompatTextView textDeviceId = rootView.findViewById(id);
      if (textDeviceId == null) {
        break missingId;
      }

      id = R.id.text_title_pending;
      AppCompatTextView textTitlePending = rootView.findViewById(id);
      if (textTitlePending == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityPaddingApprovalBinding((ConstraintLayout) rootView, buttonCall, buttonChat,
          buttonRefresh, buttonSignOut, imageView, textDeviceId, textTitlePending);
    }
    // For example, a missing text_device_id yields a message ending in id/text_device_id, since
    // getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
