/*
 * Binds the fragment_home layout to typed fields under a LinearLayout root: four text views, two
 * image views, and a nested TempleTransactionBinding for the included view with id body. inflate
 * builds the tree and passes it to bind. bind first binds the included view through
 * TempleTransactionBinding.bind, then checks the remaining children by id in order. It throws
 * naming the first id it cannot find, and otherwise returns one immutable holder for both levels.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built from the body subtree during bind, so its own
   * fields are reached through this one.
   */
  @NonNull
  public final TempleTransactionBinding body;

  @NonNull
  public final AppCompatTextView buttonReport;

  @NonNull
  public final AppCompatImageView buttonSignOut;

  @NonNull
  public final AppCompatImageView buttonSwitchLanguage;

  @NonNull
  public final AppCompatTextView buttonViewLastTransaction;

  @NonNull
  public final AppCompatTextView textTotalAmount;

  @NonNull
  public final AppCompatTextView textTotalTransition;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TempleTransactionBinding body,
      @NonNull AppCompatTextView buttonReport, @NonNull AppCompatImageView buttonSignOut,
      @NonNull AppCompatImageView buttonSwitchLanguage,
      @NonNull AppCompatTextView buttonViewLastTransaction,
      @NonNull AppCompatTextView textTotalAmount, @NonNull AppCompatTextView textTotalTransition) {
    this.rootView = rootView;
    this.body = body;
    this.buttonReport = buttonReport;
    this.buttonSignOut = buttonSignOut;
    this.buttonSwitchLanguage = buttonSwitchLanguage;
    this.buttonViewLastTransaction = buttonViewLastTransaction;
    this.textTotalAmount = textTotalAmount;
    this.textTotalTransition = textTotalTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      // The included layout's root is found as a plain View, since only TempleTransactionBinding
      // knows its type and children.
      View body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, and any exception it throws passes
      // straight out of this method. If a later id such as button_report is missing, the nested
      // binding is simply discarded and button_report is reported.
      TempleTransactionBinding binding_body = TempleTransactionBinding.bind(body);

      id = R.id.button_report;
      AppCompatTextView buttonReport = rootView.findViewById(id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      AppCompatImageView buttonSignOut = rootView.findViewById(id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.button_switch_language;
      AppCompatImageView buttonSwitchLanguage = rootView.findViewById(id);
      if (buttonSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.button_view_last_transaction;
      AppCompatTextView buttonViewLastTransaction = rootView.findViewById(id);
      if (buttonViewLastTransaction == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      AppCompatTextView textTotalAmount = rootView.findViewById(id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.text_total_transition;
      AppCompatTextView textTotalTransition = rootView.findViewById(id);
      if (textTotalTransition == null) {
        break missingId;
      }

      // binding_body, not the raw body view, is stored. The root cast throws ClassCastException if
      // fragment_home's top view is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, binding_body, buttonReport,
          buttonSignOut, buttonSwitchLanguage, buttonViewLastTransaction, textTotalAmount,
          textTotalTransition);
    }
    // id still holds the last id tried when the block was left, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
