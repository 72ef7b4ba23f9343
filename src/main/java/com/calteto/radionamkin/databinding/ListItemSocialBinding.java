/*
 * Binds the list_item_social layout to an icon ImageView and a TextView under a CardView root.
 * inflate builds the tree and calls bind, which finds both children by id and throws a
 * NullPointerException naming the first one missing; the root needs no lookup and is exposed as
 * socialRoot.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.radionamkin.R;

public final class ListItemSocialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView socialIconImg;

  @NonNull
  public final CardView socialRoot;

  @NonNull
  public final TextView socialTextview;

  /**
   * Private; bind supplies rootView twice, once as rootView and once as socialRoot, so those two
   * fields are the same view.
   */
  private ListItemSocialBinding(@NonNull CardView rootView, @NonNull ImageView socialIconImg,
      @NonNull CardView socialRoot, @NonNull TextView socialTextview) {
    this.rootView = rootView;
    this.socialIconImg = socialIconImg;
    this.socialRoot = socialRoot;
    this.socialTextview = socialTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ListItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSocialBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    // social_icon_img is checked before social_textview, so when both are absent the reported id
    // is social_icon_img.
    missingId: {
      id = R.id.social_icon_img;
      ImageView socialIconImg = ViewBindings.findChildViewById(rootView, id);
      if (socialIconImg == null) {
        break missingId;
      }

      // Casting instead of searching means a root that is not a CardView fails with
      // ClassCastException rather than the missing-view message.
      CardView socialRoot = (CardView) rootView;

      id = R.id.social_textview;
      TextView socialTextview = ViewBindings.findChildViewById(rootView, id);
      if (socialTextview == null) {
        break missingId;
      }

      return new ListItemSocialBinding((CardView) rootView, socialIconImg, socialRoot,
          socialTextview);
    }
    // Converts the stored numeric id to its resource name so the exception text names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
