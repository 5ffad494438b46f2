/*
 * Gives the notification screen typed access to the views of the fragment_notifcation layout. Both
 * inflate overloads end in bind, which finds each required child by id, wraps the included
 * recycler section in a nested RecyclerViewBinding, and throws if a child is absent, so a returned
 * instance holds only non-null references.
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

public final class FragmentNotifcationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included recycler layout, through which its list, refresh, progress and
   * empty-state views are reached.
   */
  @NonNull
  public final RecyclerViewBinding recycler;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentNotifcationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewBinding recycler, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifcationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifcationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout root that
    // bind needs, so attaching is done by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_notifcation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifcationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      View recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      RecyclerViewBinding binding_recycler = RecyclerViewBinding.bind(recycler);

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentNotifcationBinding((LinearLayout) rootView, binding_recycler,
          toolbarTitle);
    }
    // The id variable still holds the lookup that failed, so the message names the first missing
    // view in search order, such as package:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
