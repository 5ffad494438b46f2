/*
 * Binds one notification row from the item_notification layout, exposing its title, date and body
 * texts to whatever fills the row. Rows are created through inflate, which defers to bind, or
 * bound directly from an existing view; bind throws when any of the three texts is missing.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textBody;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textBody,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textBody = textBody;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout attributes resolve against it,
    // while the returned binding still wraps the row itself, not the parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in the order body, date, title; with more than one missing, the error names the
      // earliest in that order.
      id = R.id.text_body;
      AppCompatTextView textBody = rootView.findViewById(id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after every child is known to exist.
      return new ItemNotificationBinding((LinearLayout) rootView, textBody, textDate, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
