/*
 * Binds one transaction row from the item_transaction layout, exposing the row container, a name
 * container and the amount, date and name texts. bind takes the root itself as the main container,
 * then checks four children by id in a fixed order and throws on the first absent one, so a
 * returned binding holds only non-null views.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same view as getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat containerMain;

  @NonNull
  public final LinearLayoutCompat containerName;

  @NonNull
  public final AppCompatTextView textAmount;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textName;

  private ItemTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerMain, @NonNull LinearLayoutCompat containerName,
      @NonNull AppCompatTextView textAmount, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerName = containerName;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the row layout rather than the parent;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the main container.
      LinearLayoutCompat containerMain = (LinearLayoutCompat) rootView;

      // containerMain was cast from the root before this lookup, so a root of the wrong type fails
      // with ClassCastException before any id is checked.
      id = R.id.container_name;
      LinearLayoutCompat containerName = rootView.findViewById(id);
      if (containerName == null) {
        break missingId;
      }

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

      id = R.id.text_name;
      AppCompatTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      return new ItemTransactionBinding((LinearLayoutCompat) rootView, containerMain, containerName,
          textAmount, textDate, textName);
    }
    // Reached only through a break; with text_amount absent, for example, the message ends in
    // id/text_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
