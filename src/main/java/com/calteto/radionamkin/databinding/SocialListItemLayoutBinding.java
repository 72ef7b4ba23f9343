/*
 * Binds the social_list_item_layout to its ConstraintLayout root only; it has no children with ids
 * to look up, so bind just checks for null and casts.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calteto.radionamkin.R;

public final class SocialListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SocialListItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one does no id lookups, so the only failures are a null
   * rootView (NullPointerException) and a root that is not a ConstraintLayout
   * (ClassCastException).
   */
  @NonNull
  public static SocialListItemLayoutBinding bind(@NonNull View rootView) {
    // Explicit check so a null argument fails with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SocialListItemLayoutBinding((ConstraintLayout) rootView);
  }
}
