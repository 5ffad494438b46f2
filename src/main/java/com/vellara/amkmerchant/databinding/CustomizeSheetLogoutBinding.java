/*
 * Wraps the customize_sheet_logout layout, exposing two text views used as buttons and the
 * LinearLayout root. The root is available both through getRoot and through containerBottomLayout.
 * inflate builds the tree and defers to bind, which checks the two children by id and throws
 * naming the first absent one.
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

public final class CustomizeSheetLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonNo;

  @NonNull
  public final AppCompatTextView buttonYes;

  @NonNull
  public final LinearLayout containerBottomLayout;

  private CustomizeSheetLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonNo, @NonNull AppCompatTextView buttonYes,
      @NonNull LinearLayout containerBottomLayout) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.containerBottomLayout = containerBottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeSheetLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeSheetLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root to parent after inflation, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.customize_sheet_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeSheetLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button_no is checked before button_yes. If both are absent, only button_no is named in the
      // exception.
      id = R.id.button_no;
      AppCompatTextView buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      AppCompatTextView buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      // The root doubles as containerBottomLayout. This cast runs only after both buttons are
      // found, so a missing button is reported before a wrong root type surfaces as
      // ClassCastException.
      LinearLayout containerBottomLayout = (LinearLayout) rootView;

      return new CustomizeSheetLogoutBinding((LinearLayout) rootView, buttonNo, buttonYes,
          containerBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
