/*
 * Binds the customize_dialog_transaction_detail layout to typed fields for seven text views plus
 * the RelativeLayout that serves both as root and as containerMain. inflate creates the tree and
 * passes it to bind. bind casts the root first, then checks each text view by id, and throws a
 * NullPointerException naming the first one not found. The instance is immutable once built.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class CustomizeDialogTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final AppCompatTextView textAmount;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textFromAccount;

  @NonNull
  public final AppCompatTextView textMerchantName;

  @NonNull
  public final AppCompatTextView textPaidBy;

  @NonNull
  public final AppCompatTextView textToAccount;

  @NonNull
  public final AppCompatTextView textTransitionId;

  /**
   * containerMain and rootView receive the same object from bind, so changes made through either
   * field affect the same view.
   */
  private CustomizeDialogTransactionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerMain, @NonNull AppCompatTextView textAmount,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textFromAccount,
      @NonNull AppCompatTextView textMerchantName, @NonNull AppCompatTextView textPaidBy,
      @NonNull AppCompatTextView textToAccount, @NonNull AppCompatTextView textTransitionId) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textFromAccount = textFromAccount;
    this.textMerchantName = textMerchantName;
    this.textPaidBy = textPaidBy;
    this.textToAccount = textToAccount;
    this.textTransitionId = textTransitionId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeDialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeDialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Adding the view to that
    // parent is done explicitly and only when attachToParent is true, which also requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.customize_dialog_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeDialogTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerMain is the root itself, not a looked-up child, so it can never be reported
      // missing. Because this cast runs before any lookup, a root of the wrong type fails with
      // ClassCastException before any missing-id check.
      RelativeLayout containerMain = (RelativeLayout) rootView;

      // Each lookup overwrites id before searching. A failure therefore reports exactly that id:
      // with text_amount and text_date present but text_from_account absent, the message names
      // text_from_account.
      id = R.id.text_amount;
      AppCompatTextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_from_account;
      AppCompatTextView textFromAccount = rootView.findViewById(id);
      if (textFromAccount == null) {
        break missingId;
      }

      id = R.id.text_merchant_name;
      AppCompatTextView textMerchantName = rootView.findViewById(id);
      if (textMerchantName == null) {
        break missingId;
      }

      id = R.id.text_paid_by;
      AppCompatTextView textPaidBy = rootView.findViewById(id);
      if (textPaidBy == null) {
        break missingId;
      }

      id = R.id.text_to_account;
      AppCompatTextView textToAccount = rootView.findViewById(id);
      if (textToAccount == null) {
        break missingId;
      }

      id = R.id.text_transition_id;
      AppCompatTextView textTransitionId = rootView.findViewById(id);
      if (textTransitionId == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerMain, which is why getRoot
      // and containerMain return the same view.
      return new CustomizeDialogTransactionDetailBinding((RelativeLayout) rootView, containerMain,
          textAmount, textDate, textFromAccount, textMerchantName, textPaidBy, textToAccount,
          textTransitionId);
    }
    // Only reached via break, so id is always one of the looked-up text view ids, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
