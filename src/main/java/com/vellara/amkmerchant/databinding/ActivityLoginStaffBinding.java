/*
 * Gives typed access to the activity_login_staff layout: a login button, a card, two edit fields
 * with their hint texts, and the included header. inflate creates the layout and passes the root
 * to bind. bind looks up each required view by id in a fixed order and calls the private
 * constructor only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id. containerMain and getRoot refer to the same RelativeLayout instance.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityLoginStaffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final AppCompatEditText editAdUser;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final TempleToolbarBinding header;

  @NonNull
  public final AppCompatTextView textAdUserHint;

  @NonNull
  public final AppCompatTextView textPasswordHint;

  private ActivityLoginStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonLogin, @NonNull CardView cardView,
      @NonNull RelativeLayout containerMain, @NonNull AppCompatEditText editAdUser,
      @NonNull AppCompatEditText editPassword, @NonNull TempleToolbarBinding header,
      @NonNull AppCompatTextView textAdUserHint, @NonNull AppCompatTextView textPasswordHint) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.cardView = cardView;
    this.containerMain = containerMain;
    this.editAdUser = editAdUser;
    this.editPassword = editPassword;
    this.header = header;
    this.textAdUserHint = textAdUserHint;
    this.textPasswordHint = textPasswordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, so the inflater returns the layout root rather
    // than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login_staff, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStaffBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below while id still holds the id being checked, so the
    // error names exactly that view.
    missingId: {
      id = R.id.button_login;
      AppCompatButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Needs no findViewById and no null check, since the root was passed in non-null; id is left
      // unchanged by this step.
      RelativeLayout containerMain = (RelativeLayout) rootView;

      id = R.id.edit_ad_user;
      AppCompatEditText editAdUser = rootView.findViewById(id);
      if (editAdUser == null) {
        break missingId;
      }

      id = R.id.edit_password;
      AppCompatEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Converts the found header view into its nested toolbar binding; only its presence is
      // checked here.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      id = R.id.text_ad_user_hint;
      AppCompatTextView textAdUserHint = rootView.findViewById(id);
      if (textAdUserHint == null) {
        break missingId;
      }

      id = R.id.text_password_hint;
      AppCompatTextView textPasswordHint = rootView.findViewById(id);
      if (textPasswordHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityLoginStaffBinding((RelativeLayout) rootView, buttonLogin, cardView,
          containerMain, editAdUser, editPassword, binding_header, textAdUserHint,
          textPasswordHint);
    }
    // For example, if edit_password is absent, id is R.id.edit_password and the message ends in
    // id/edit_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
