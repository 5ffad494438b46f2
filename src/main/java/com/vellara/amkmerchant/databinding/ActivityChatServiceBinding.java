/*
 * Binds the views of the chat service layout to typed final fields so callers avoid repeated
 * lookups. Both inflate overloads end in bind. bind looks up the back action, the content frame
 * and the toolbar title in that order and throws if any of them is absent. getRoot hands back the
 * RelativeLayout under which all three were found.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityChatServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityChatServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull FrameLayout content,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.content = content;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false, so the parent only supplies layout parameters. The view
    // is then added by hand, which means passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_chat_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatServiceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityChatServiceBinding((RelativeLayout) rootView, actionBack, content,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing toolbar_title
    // gives a message ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
