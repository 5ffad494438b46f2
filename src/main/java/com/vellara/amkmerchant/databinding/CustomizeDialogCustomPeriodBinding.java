/*
 * Holds typed references to the two buttons and five text views of the
 * customize_dialog_custom_period layout, under a RelativeLayout root. inflate creates the tree
 * from that layout, optionally adds it to a parent, and hands it to bind. bind resolves each child
 * by id in a fixed order and either returns a fully populated holder or throws naming the first
 * absent id. The fields are final, so the holder never changes after construction.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class CustomizeDialogCustomPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonApply;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatTextView textFromDate;

  @NonNull
  public final AppCompatTextView textFromDateHint;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textToDate;

  @NonNull
  public final AppCompatTextView textToDateHint;

  private CustomizeDialogCustomPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonApply, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatTextView textFromDate, @NonNull AppCompatTextView textFromDateHint,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textToDate,
      @NonNull AppCompatTextView textToDateHint) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.textFromDate = textFromDate;
    this.textFromDateHint = textFromDateHint;
    this.textTitle = textTitle;
    this.textToDate = textToDate;
    this.textToDateHint = textToDateHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeDialogCustomPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The root gets no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeDialogCustomPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; attaching happens in the branch below, so bind sees
    // the same root either way. A true flag requires a non-null parent, which addView
    // dereferences.
    View root = inflater.inflate(R.layout.customize_dialog_custom_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeDialogCustomPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and id is overwritten before each one. If
    // text_from_date_hint is absent, the first three assignments succeed, id ends as
    // text_from_date_hint, and that is the name reported.
    missingId: {
      id = R.id.button_apply;
      AppCompatButton buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      AppCompatButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.text_from_date;
      AppCompatTextView textFromDate = rootView.findViewById(id);
      if (textFromDate == null) {
        break missingId;
      }

      id = R.id.text_from_date_hint;
      AppCompatTextView textFromDateHint = rootView.findViewById(id);
      if (textFromDateHint == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_date;
      AppCompatTextView textToDate = rootView.findViewById(id);
      if (textToDate == null) {
        break missingId;
      }

      id = R.id.text_to_date_hint;
      AppCompatTextView textToDateHint = rootView.findViewById(id);
      if (textToDateHint == null) {
        break missingId;
      }

      // All seven children are known non-null at this point. The root cast still throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new CustomizeDialogCustomPeriodBinding((RelativeLayout) rootView, buttonApply,
          buttonCancel, textFromDate, textFromDateHint, textTitle, textToDate, textToDateHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
