/*
 * Connects the report screen's views to typed fields: a date-selection row with its texts, a group
 * of text views and a download button. inflate creates the layout detached, attaches it only on
 * request and delegates to bind. bind resolves ten ids in a fixed order and binds the header
 * through TempleToolbarBinding. It throws on the first id it cannot find, so a returned binding
 * has every field set.
 */
package com.vellara.amkmerchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.vellara.amkmerchant.R;

public final class ActivityGenerateReportBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat rather than a plain LinearLayout; getRoot returns this type
   * and bind casts to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a RelativeLayout, so this row is a container view rather than a text or button
   * widget.
   */
  @NonNull
  public final RelativeLayout actionSelectDate;

  /**
   * Declared as AppCompatTextView despite the button prefix, so these fields expose TextView
   * methods only; the same holds for the other button fields except buttonDownloadReport.
   */
  @NonNull
  public final AppCompatTextView buttonCsv;

  @NonNull
  public final AppCompatButton buttonDownloadReport;

  @NonNull
  public final AppCompatTextView buttonKhr;

  @NonNull
  public final AppCompatTextView buttonPdf;

  @NonNull
  public final AppCompatTextView buttonThb;

  @NonNull
  public final AppCompatTextView buttonUsd;

  @NonNull
  public final TempleToolbarBinding header;

  @NonNull
  public final AppCompatTextView textDateSelected;

  @NonNull
  public final AppCompatTextView textFromDateHint;

  private ActivityGenerateReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout actionSelectDate, @NonNull AppCompatTextView buttonCsv,
      @NonNull AppCompatButton buttonDownloadReport, @NonNull AppCompatTextView buttonKhr,
      @NonNull AppCompatTextView buttonPdf, @NonNull AppCompatTextView buttonThb,
      @NonNull AppCompatTextView buttonUsd, @NonNull TempleToolbarBinding header,
      @NonNull AppCompatTextView textDateSelected, @NonNull AppCompatTextView textFromDateHint) {
    this.rootView = rootView;
    this.actionSelectDate = actionSelectDate;
    this.buttonCsv = buttonCsv;
    this.buttonDownloadReport = buttonDownloadReport;
    this.buttonKhr = buttonKhr;
    this.buttonPdf = buttonPdf;
    this.buttonThb = buttonThb;
    this.buttonUsd = buttonUsd;
    this.header = header;
    this.textDateSelected = textDateSelected;
    this.textFromDateHint = textFromDateHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateReportBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches the view and gives the root no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument means attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generate_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateReportBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each found view is kept in a local until all ten checks pass. A miss at button_pdf, for
      // example, leaves id at button_pdf and skips the remaining five lookups.
      id = R.id.action_select_date;
      RelativeLayout actionSelectDate = rootView.findViewById(id);
      if (actionSelectDate == null) {
        break missingId;
      }

      id = R.id.button_csv;
      AppCompatTextView buttonCsv = rootView.findViewById(id);
      if (buttonCsv == null) {
        break missingId;
      }

      id = R.id.button_download_report;
      AppCompatButton buttonDownloadReport = rootView.findViewById(id);
      if (buttonDownloadReport == null) {
        break missingId;
      }

      id = R.id.button_khr;
      AppCompatTextView buttonKhr = rootView.findViewById(id);
      if (buttonKhr == null) {
        break missingId;
      }

      id = R.id.button_pdf;
      AppCompatTextView buttonPdf = rootView.findViewById(id);
      if (buttonPdf == null) {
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

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header check happens before this call, so TempleToolbarBinding.bind is never given
      // null; an error it raises for the header's own children escapes this method.
      TempleToolbarBinding binding_header = TempleToolbarBinding.bind(header);

      id = R.id.text_date_selected;
      AppCompatTextView textDateSelected = rootView.findViewById(id);
      if (textDateSelected == null) {
        break missingId;
      }

      id = R.id.text_from_date_hint;
      AppCompatTextView textFromDateHint = rootView.findViewById(id);
      if (textFromDateHint == null) {
        break missingId;
      }

      // Construction happens only here, after every check has passed, so no field of the result is
      // null.
      return new ActivityGenerateReportBinding((LinearLayoutCompat) rootView, actionSelectDate,
          buttonCsv, buttonDownloadReport, buttonKhr, buttonPdf, buttonThb, buttonUsd,
          binding_header, textDateSelected, textFromDateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies a readable name for the failing id; in the button_pdf case the
    // message ends with id/button_pdf.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
