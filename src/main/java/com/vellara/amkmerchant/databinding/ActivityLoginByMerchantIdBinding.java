/*
 * Binds the merchant-ID login screen: a continue button, a merchant ID field with its hint, and a
 * header bound through TempleToolbarBinding, all inside a LinearLayout root. inflate builds the
 * layout detached, attaches it only on request and passes it to bind. bind checks the ids in
 * order, reuses the root as containerMain, and throws, naming the first missing id.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityLoginByMerchantIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * Refers to the same LinearLayout that getRoot returns; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final AppCompatEditText editMerchantId;

  @NonNull
  public final TempleToolbarBinding header;

  @NonNull
  public final AppCompatTextView textMerchantIdHint;

  private ActivityLoginByMerchantIdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull LinearLayout containerMain,
      @NonNull AppCompatEditText editMerchantId, @NonNull TempleToolbarBinding header,
      @NonNull AppCompatTextView textMerchantIdHint) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.containerMain = containerMain;
    this.editMerchantId = editMerchantId;
    this.header = header;
    this.textMerchantIdHint = textMerchantIdHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByMerchantIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByMerchantIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the addView call below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_by_merchant_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByMerchantIdBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_continue;
      AppCompatButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Taken from the root before the remaining lookups, so it can never be the missing view; the
      // cast requires a LinearLayout root.
      LinearLayout containerMain = (LinearLayout) rootView;

      id = R.id.edit_merchant_id;
      AppCompatEditText editMerchantId = rootView.findViewById(id);
      if (editMerchantId == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs only once header is non-null; failures inside TempleToolbarBinding.bind propagate
      // from here.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      id = R.id.text_merchant_id_hint;
      AppCompatTextView textMerchantIdHint = rootView.findViewById(id);
      if (textMerchantIdHint == null) {
        break missingId;
      }

      return new ActivityLoginByMerchantIdBinding((LinearLayout) rootView, buttonContinue,
          containerMain, editMerchantId, binding_header, textMerchantIdHint);
    }
    // For example, if edit_merchant_id is absent, the message ends with id/edit_merchant_id and
    // header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
