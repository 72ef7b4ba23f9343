/*
 * Binds the sleep_timer_dialog layout to typed references for its ok and cancel buttons, a
 * TimePicker, three text views and a LinearLayout, under a LinearLayout root. Either inflate
 * overload creates the tree and calls bind, which looks up all seven children by id in order. A
 * binding is returned only when every lookup succeeds; otherwise the first missing id is reported
 * in a NullPointerException. Unlike the list-item bindings, the root is not exposed as a public
 * field and is reached only through getRoot.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.radionamkin.R;

/**
 * All seven public fields are final and non-null once construction finishes, so callers can use
 * them without null checks.
 */
public final class SleepTimerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Declared as a TimePicker, so the view bound under datePicker1 must be a TimePicker or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TimePicker datePicker1;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView seconds;

  /**
   * A LinearLayout found by id inside the tree, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout timerCountDown;

  private SleepTimerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TimePicker datePicker1, @NonNull TextView hour, @NonNull TextView minute,
      @NonNull Button okButton, @NonNull TextView seconds, @NonNull LinearLayout timerCountDown) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePicker1 = datePicker1;
    this.hour = hour;
    this.minute = minute;
    this.okButton = okButton;
    this.seconds = seconds;
    this.timerCountDown = timerCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView, so bind receives the layout
    // root rather than the parent; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.sleep_timer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cancel_button, datePicker1, hour, minute, ok_button, seconds,
   * timer_count_down; the earliest missing one in that order is the id named in the exception.
   */
  @NonNull
  public static SleepTimerDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    // A labelled block lets each failed lookup jump straight to the error path without nesting
    // seven if statements.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.datePicker1;
      TimePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.timer_count_down;
      LinearLayout timerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (timerCountDown == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new SleepTimerDialogBinding((LinearLayout) rootView, cancelButton, datePicker1, hour,
          minute, okButton, seconds, timerCountDown);
    }
    // id is the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
