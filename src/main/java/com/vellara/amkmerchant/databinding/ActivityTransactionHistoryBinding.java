/*
 * Gives typed access to the activity_transaction_history layout, rooted in a LinearLayout. It
 * holds two text actions plus two nested bindings, body and header, built from included views.
 * inflate creates the layout and hands its root to bind. bind finds each view by id in order and
 * converts the two included views with their own bind methods. It throws a NullPointerException
 * naming the first id that is absent.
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

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionReport;

  @NonNull
  public final AppCompatTextView actionSelectSalePeriod;

  /**
   * Nested binding built by TempleTransactionBinding.bind from the view with id body.
   */
  @NonNull
  public final TempleTransactionBinding body;

  /**
   * Nested binding built by TempleToolbarBinding.bind from the view with id header.
   */
  @NonNull
  public final TempleToolbarBinding header;

  private ActivityTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionReport, @NonNull AppCompatTextView actionSelectSalePeriod,
      @NonNull TempleTransactionBinding body, @NonNull TempleToolbarBinding header) {
    this.rootView = rootView;
    this.actionReport = actionReport;
    this.actionSelectSalePeriod = actionSelectSalePeriod;
    this.body = body;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns this layout's root instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below; id then names the missing view.
    missingId: {
      id = R.id.action_report;
      AppCompatTextView actionReport = rootView.findViewById(id);
      if (actionReport == null) {
        break missingId;
      }

      id = R.id.action_select_sale_period;
      AppCompatTextView actionSelectSalePeriod = rootView.findViewById(id);
      if (actionSelectSalePeriod == null) {
        break missingId;
      }

      id = R.id.body;
      View body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // The body view is only checked for presence here; TempleTransactionBinding.bind builds the
      // nested binding from it.
      TempleTransactionBinding binding_body = TempleTransactionBinding.bind(body);

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Built after body, so a missing body is reported before header is ever looked up.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTransactionHistoryBinding((LinearLayout) rootView, actionReport,
          actionSelectSalePeriod, binding_body, binding_header);
    }
    // For example, a missing header gives a message ending in id/header, from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
