/*
 * Wraps the home_post_list_layout view tree in typed, final references to its fourteen named
 * children plus its root, so callers never repeat the id lookups. Either inflate overload builds
 * the tree and hands it to bind, which finds each child by id in a fixed order and returns an
 * instance only when every one is present. The first absent id stops the search and becomes a
 * NullPointerException carrying that id's resource name. getRoot and the public root field both
 * return the one ConstraintLayout that was bound.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.radionamkin.R;

/**
 * Instances are immutable: every reference is set once in the private constructor and no setter
 * exists, so a binding stays tied to the tree it was built from.
 */
public final class HomePostListLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast view here and to the public root field, so both
   * point at one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnVisit;

  @NonNull
  public final CardView commercialAdLayout;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CardView imageAdLayout;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Button knowMoreButton;

  @NonNull
  public final CardView normalAdLayout;

  @NonNull
  public final LinearLayout rlNormalAdds;

  /**
   * Identical to rootView, not a separate child; it is the bound view itself, exposed as a public
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAppDescription;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private HomePostListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull Button btnVisit, @NonNull CardView commercialAdLayout,
      @NonNull RelativeLayout content, @NonNull CardView imageAdLayout,
      @NonNull ImageView ivBannerImage, @NonNull ImageView ivLogo,
      @NonNull Button knowMoreButton, @NonNull CardView normalAdLayout,
      @NonNull LinearLayout rlNormalAdds, @NonNull ConstraintLayout root,
      @NonNull TextView tvAppDescription, @NonNull TextView tvAppName,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnVisit = btnVisit;
    this.commercialAdLayout = commercialAdLayout;
    this.content = content;
    this.imageAdLayout = imageAdLayout;
    this.ivBannerImage = ivBannerImage;
    this.ivLogo = ivLogo;
    this.knowMoreButton = knowMoreButton;
    this.normalAdLayout = normalAdLayout;
    this.rlNormalAdds = rlNormalAdds;
    this.root = root;
    this.tvAppDescription = tvAppDescription;
    this.tvAppName = tvAppName;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params against, so
   * the XML's root layout attributes are not applied.
   */
  @NonNull
  public static HomePostListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView, so a parent is
   * required whenever attachment is requested.
   */
  @NonNull
  public static HomePostListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is attached by hand afterwards, so the returned view is
    // the layout root itself; with true the inflater would return the parent instead and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.home_post_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants once per required id, in declaration order, and builds the
   * binding; a found view of the wrong widget type fails with ClassCastException at its
   * assignment.
   */
  @NonNull
  public static HomePostListLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    // id always holds the id currently being looked up, so after any break it names exactly the
    // view that was missing.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnVisit;
      Button btnVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnVisit == null) {
        break missingId;
      }

      id = R.id.commercial_ad_layout;
      CardView commercialAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (commercialAdLayout == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_ad_layout;
      CardView imageAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageAdLayout == null) {
        break missingId;
      }

      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.know_more_button;
      Button knowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreButton == null) {
        break missingId;
      }

      id = R.id.normal_ad_layout;
      CardView normalAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalAdLayout == null) {
        break missingId;
      }

      id = R.id.rlNormalAdds;
      LinearLayout rlNormalAdds = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalAdds == null) {
        break missingId;
      }

      // The root is not looked up by id; rootView itself is cast, so binding any view that is not
      // a ConstraintLayout throws ClassCastException here, after the first ten lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvAppDescription;
      TextView tvAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDescription == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new HomePostListLayoutBinding((ConstraintLayout) rootView, btnAction, btnVisit,
          commercialAdLayout, content, imageAdLayout, ivBannerImage, ivLogo, knowMoreButton,
          normalAdLayout, rlNormalAdds, root, tvAppDescription, tvAppName, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/btnVisit when that button is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
