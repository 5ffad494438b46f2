/*
 * Gives typed access to the activity_success layout: a done button, an image and a title text
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * finds the three views by id in order and builds the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textTitlePending;

  private ActivitySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textTitlePending) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.imageView = imageView;
    this.textTitlePending = textTitlePending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns the layout root for bind rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id holding the id just looked up.
    missingId: {
      id = R.id.button_done;
      AppCompatButton buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_title_pending;
      AppCompatTextView textTitlePending = rootView.findViewById(id);
      if (textTitlePending == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySuccessBinding((ConstraintLayout) rootView, buttonDone, imageView,
          textTitlePending);
    }
    // For example, a missing imageView id gives a message ending in id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
