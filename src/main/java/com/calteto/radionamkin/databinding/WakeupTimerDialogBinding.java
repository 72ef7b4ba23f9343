/*
 * Binds the wakeup_timer_dialog layout to its ok and cancel buttons and a TimePicker under a
 * LinearLayout root. Either inflate overload creates the tree and passes it to bind, which finds
 * the three children by id in order and returns a binding only when all are present. The first
 * missing id is reported in a NullPointerException with its resource name, and getRoot returns the
 * bound LinearLayout.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.radionamkin.R;

public final class WakeupTimerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TimePicker wakeupDatePicker;

  /**
   * Private; reached only from bind after each of the three lookups returned a view.
   */
  private WakeupTimerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull TimePicker wakeupDatePicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.wakeupDatePicker = wakeupDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeupTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null; the view is added after inflating so
   * bind receives the layout root itself.
   */
  @NonNull
  public static WakeupTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wakeup_timer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancel_button, ok_button, then wakeup_datePicker; a view found under one of those ids
   * but of another widget type throws ClassCastException.
   */
  @NonNull
  public static WakeupTimerDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Declared as a TimePicker; the view with this id must be a TimePicker.
      id = R.id.wakeup_datePicker;
      TimePicker wakeupDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (wakeupDatePicker == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new WakeupTimerDialogBinding((LinearLayout) rootView, cancelButton, okButton,
          wakeupDatePicker);
    }
    // id holds the lookup that failed, so if only ok_button is absent the message names an id
    // ending in id/ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
