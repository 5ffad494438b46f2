/*
 * Gives callers direct, typed access to the views of the create-merchant screen. inflate builds
 * the layout without attaching it, optionally adds it to a parent, then passes it to bind. bind
 * resolves every view id in a fixed order and builds the object only when all of them are found,
 * so a binding never holds a null view. The header here is kept as a plain RelativeLayout rather
 * than a nested binding.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityCreateMerchantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCreate;

  @NonNull
  public final AppCompatImageView buttonSignOut;

  @NonNull
  public final AppCompatEditText editContactNumber;

  /**
   * Unlike the toolbar headers of the other screens, this header is held as the raw
   * RelativeLayout, and its children are not bound.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView textContactNumberHint;

  @NonNull
  public final AppCompatTextView textSelectLocation;

  @NonNull
  public final AppCompatTextView textSelectLocationHint;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods; any view type found under
   * view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ActivityCreateMerchantBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCreate, @NonNull AppCompatImageView buttonSignOut,
      @NonNull AppCompatEditText editContactNumber, @NonNull RelativeLayout header,
      @NonNull AppCompatTextView textContactNumberHint,
      @NonNull AppCompatTextView textSelectLocation,
      @NonNull AppCompatTextView textSelectLocationHint,
      @NonNull AppCompatTextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.buttonSignOut = buttonSignOut;
    this.editContactNumber = editContactNumber;
    this.header = header;
    this.textContactNumberHint = textContactNumberHint;
    this.textSelectLocation = textSelectLocation;
    this.textSelectLocationHint = textSelectLocationHint;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout parameters until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the explicit addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMerchantBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the listed order and stop at the first miss. For example, if button_create
      // exists but button_sign_out does not, id ends up holding button_sign_out and the later
      // seven views are never searched.
      id = R.id.button_create;
      AppCompatButton buttonCreate = rootView.findViewById(id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      AppCompatImageView buttonSignOut = rootView.findViewById(id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.edit_contact_number;
      AppCompatEditText editContactNumber = rootView.findViewById(id);
      if (editContactNumber == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_contact_number_hint;
      AppCompatTextView textContactNumberHint = rootView.findViewById(id);
      if (textContactNumberHint == null) {
        break missingId;
      }

      id = R.id.text_select_location;
      AppCompatTextView textSelectLocation = rootView.findViewById(id);
      if (textSelectLocation == null) {
        break missingId;
      }

      id = R.id.text_select_location_hint;
      AppCompatTextView textSelectLocationHint = rootView.findViewById(id);
      if (textSelectLocationHint == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // RelativeLayout or this line throws ClassCastException.
      return new ActivityCreateMerchantBinding((RelativeLayout) rootView, buttonCreate,
          buttonSignOut, editContactNumber, header, textContactNumberHint, textSelectLocation,
          textSelectLocationHint, toolbarTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, keeping the @NonNull contract of
    // bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
