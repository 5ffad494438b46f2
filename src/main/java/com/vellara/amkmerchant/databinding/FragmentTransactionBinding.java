/*
 * Binds the fragment_transaction layout, whose only required child is an included recycler section
 * wrapped in a nested RecyclerViewBinding. Either inflate overload ends in bind, which throws if
 * that section is absent.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerViewBinding recycler;

  private FragmentTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerViewBinding recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; pass a non-null parent when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      View recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      // Binding the nested section checks its own five children, so a missing inner view throws
      // from RecyclerViewBinding.bind naming that inner id, not recycler.
      RecyclerViewBinding binding_recycler = RecyclerViewBinding.bind(recycler);

      // The root must be a LinearLayoutCompat or this cast fails.
      return new FragmentTransactionBinding((LinearLayoutCompat) rootView, binding_recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
