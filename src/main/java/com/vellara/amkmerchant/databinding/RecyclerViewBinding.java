/*
 * Binds the recycler_view layout, a reusable list section with a swipe-refresh wrapper, the list
 * itself, a progress indicator and an empty-state container with its message. It is inflated on
 * its own or bound from an included view by other bindings. bind checks five children in a fixed
 * order and throws on the first missing, so every field of a returned instance is non-null.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTransaction;

  /**
   * findViewById searches the whole subtree, so swipeRefresh and recyclerTransaction are found
   * wherever they sit, whether nested in each other or side by side.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView textNoData;

  private RecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTransaction, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView textNoData) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.progressBar = progressBar;
    this.recyclerTransaction = recyclerTransaction;
    this.swipeRefresh = swipeRefresh;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from an enclosing binding, rootView is the included view found by that binding's
   * recycler id, so that view must carry all five ids below and be a LinearLayout.
   */
  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order container_empty, progress_bar, recycler_transaction, swipe_refresh,
      // text_no_data; only the first missing one is named in the exception.
      id = R.id.container_empty;
      LinearLayout containerEmpty = rootView.findViewById(id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_transaction;
      RecyclerView recyclerTransaction = rootView.findViewById(id);
      if (recyclerTransaction == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      AppCompatTextView textNoData = rootView.findViewById(id);
      if (textNoData == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups succeed.
      return new RecyclerViewBinding((LinearLayout) rootView, containerEmpty, progressBar,
          recyclerTransaction, swipeRefresh, textNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
