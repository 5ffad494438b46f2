/*
 * Binds the enter-amount screen's views, including a CurrencyEditText amount field and a nested
 * toolbar binding for the header. inflate builds the layout detached, optionally adds it to a
 * parent and hands it to bind. bind checks each id in order, wraps the included header in its own
 * binding, and uses the root LinearLayout itself as containerMain. A single missing id aborts
 * construction with an error that names it.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;
import com.cottacush.android.currencyedittext.CurrencyEditText;

public final class ActivityEnterAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonGenerateQr;

  @NonNull
  public final AppCompatTextView buttonKhr;

  @NonNull
  public final AppCompatTextView buttonThb;

  @NonNull
  public final AppCompatTextView buttonUsd;

  /**
   * This is the same object that getRoot returns, because bind assigns the root here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final CurrencyEditText editAmount;

  /**
   * Holds a TempleToolbarBinding built from the view with id header, not the header view itself.
   */
  @NonNull
  public final TempleToolbarBinding header;

  @NonNull
  public final AppCompatTextView textCurrencyType;

  @NonNull
  public final AppCompatTextView textMerchantIdHint;

  private ActivityEnterAmountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonGenerateQr, @NonNull AppCompatTextView buttonKhr,
      @NonNull AppCompatTextView buttonThb, @NonNull AppCompatTextView buttonUsd,
      @NonNull LinearLayout containerMain, @NonNull CurrencyEditText editAmount,
      @NonNull TempleToolbarBinding header, @NonNull AppCompatTextView textCurrencyType,
      @NonNull AppCompatTextView textMerchantIdHint) {
    this.rootView = rootView;
    this.buttonGenerateQr = buttonGenerateQr;
    this.buttonKhr = buttonKhr;
    this.buttonThb = buttonThb;
    this.buttonUsd = buttonUsd;
    this.containerMain = containerMain;
    this.editAmount = editAmount;
    this.header = header;
    this.textCurrencyType = textCurrencyType;
    this.textMerchantIdHint = textMerchantIdHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout parameters, while the false flag defers
    // attaching to the addView call. That call requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_enter_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterAmountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_generate_qr;
      AppCompatButton buttonGenerateQr = rootView.findViewById(id);
      if (buttonGenerateQr == null) {
        break missingId;
      }

      id = R.id.button_khr;
      AppCompatTextView buttonKhr = rootView.findViewById(id);
      if (buttonKhr == null) {
        break missingId;
      }

      id = R.id.button_thb;
      AppCompatTextView buttonThb = rootView.findViewById(id);
      if (buttonThb == null) {
        break missingId;
      }

      id = R.id.button_usd;
      AppCompatTextView buttonUsd = rootView.findViewById(id);
      if (buttonUsd == null) {
        break missingId;
      }

      // No lookup is needed because containerMain is the root view; this cast and the one in the
      // return both require the root to be a LinearLayout.
      LinearLayout containerMain = (LinearLayout) rootView;

      id = R.id.edit_amount;
      CurrencyEditText editAmount = rootView.findViewById(id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // TempleToolbarBinding.bind runs only after header is known to be non-null; anything it
      // throws for the header's inner views propagates out of this method unchanged.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      id = R.id.text_currency_type;
      AppCompatTextView textCurrencyType = rootView.findViewById(id);
      if (textCurrencyType == null) {
        break missingId;
      }

      id = R.id.text_merchant_id_hint;
      AppCompatTextView textMerchantIdHint = rootView.findViewById(id);
      if (textMerchantIdHint == null) {
        break missingId;
      }

      return new ActivityEnterAmountBinding((LinearLayout) rootView, buttonGenerateQr, buttonKhr,
          buttonThb, buttonUsd, containerMain, editAmount, binding_header, textCurrencyType,
          textMerchantIdHint);
    }
    // Reached only through a break, with id holding the first missing view, for example
    // text_currency_type when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
