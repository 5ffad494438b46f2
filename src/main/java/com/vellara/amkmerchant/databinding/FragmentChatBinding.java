/*
 * Holds typed references to the fragment_chat layout's FrameLayout named content and its
 * toolbarTitle text view, under a RelativeLayout root. inflate builds the tree and calls bind.
 * bind finds each child by id and throws naming the first absent one; otherwise it returns an
 * immutable holder.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is checked before toolbar_title, so with both absent only content is named in the
      // exception.
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout, even
      // after both children were found.
      return new FragmentChatBinding((RelativeLayout) rootView, content, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
