/*
 * Binds the fragment_payment layout, giving the payment screen direct fields for its buttons, QR
 * image, logo row and account and amount texts. Callers use either inflate overload or call bind
 * on an already inflated root. bind checks eleven children in a fixed order and throws on the
 * first one absent, so every field of a returned instance is non-null and fixed for its lifetime.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a FrameLayout, so the view carrying btn_share must be one; findViewById's generic
   * result is cast on assignment in bind, and a different type raises ClassCastException there.
   */
  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final AppCompatButton buttonEnterAmount;

  @NonNull
  public final ImageView closeActivity;

  @NonNull
  public final TextView currencyTv;

  @NonNull
  public final AppCompatImageView imageQrcode;

  @NonNull
  public final LinearLayout logos;

  @NonNull
  public final AppCompatTextView textAccountName;

  @NonNull
  public final AppCompatTextView textAccountNumber;

  @NonNull
  public final AppCompatTextView textAmountUpdated;

  @NonNull
  public final AppCompatTextView textAppVersion;

  @NonNull
  public final AppCompatTextView textMerchantName;

  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnShare,
      @NonNull AppCompatButton buttonEnterAmount, @NonNull ImageView closeActivity,
      @NonNull TextView currencyTv, @NonNull AppCompatImageView imageQrcode,
      @NonNull LinearLayout logos, @NonNull AppCompatTextView textAccountName,
      @NonNull AppCompatTextView textAccountNumber, @NonNull AppCompatTextView textAmountUpdated,
      @NonNull AppCompatTextView textAppVersion, @NonNull AppCompatTextView textMerchantName) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.buttonEnterAmount = buttonEnterAmount;
    this.closeActivity = closeActivity;
    this.currencyTv = currencyTv;
    this.imageQrcode = imageQrcode;
    this.logos = logos;
    this.textAccountName = textAccountName;
    this.textAccountNumber = textAccountNumber;
    this.textAmountUpdated = textAmountUpdated;
    this.textAppVersion = textAppVersion;
    this.textMerchantName = textMerchantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout root that bind expects; attaching is done by hand instead, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for every failed lookup: each break skips the
    // constructor and falls through to the throw below.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported, btn_share before button_enter_amount and so on.
      id = R.id.btn_share;
      FrameLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.button_enter_amount;
      AppCompatButton buttonEnterAmount = rootView.findViewById(id);
      if (buttonEnterAmount == null) {
        break missingId;
      }

      id = R.id.close_activity;
      ImageView closeActivity = rootView.findViewById(id);
      if (closeActivity == null) {
        break missingId;
      }

      id = R.id.currency_tv;
      TextView currencyTv = rootView.findViewById(id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.image_qrcode;
      AppCompatImageView imageQrcode = rootView.findViewById(id);
      if (imageQrcode == null) {
        break missingId;
      }

      id = R.id.logos;
      LinearLayout logos = rootView.findViewById(id);
      if (logos == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      AppCompatTextView textAccountName = rootView.findViewById(id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_account_number;
      AppCompatTextView textAccountNumber = rootView.findViewById(id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_amount_updated;
      AppCompatTextView textAmountUpdated = rootView.findViewById(id);
      if (textAmountUpdated == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      AppCompatTextView textAppVersion = rootView.findViewById(id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_merchant_name;
      AppCompatTextView textMerchantName = rootView.findViewById(id);
      if (textMerchantName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type surfaces as ClassCastException rather than the missing-view message.
      return new FragmentPaymentBinding((LinearLayout) rootView, btnShare, buttonEnterAmount,
          closeActivity, currencyTv, imageQrcode, logos, textAccountName, textAccountNumber,
          textAmountUpdated, textAppVersion, textMerchantName);
    }
    // getResourceName yields the package:type/entry form, giving a message such as Missing
    // required view with ID: package:id/logos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
