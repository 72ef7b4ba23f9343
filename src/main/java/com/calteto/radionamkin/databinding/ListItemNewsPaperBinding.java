/*
 * Binds the list_item_news_paper layout, whose root is a CardView, to typed references for its
 * desc and title text views and its icon image. inflate creates the tree and passes it to bind,
 * which looks up the children by id and throws a NullPointerException naming the first one not
 * found.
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

/**
 * The CardView root is reachable both through getRoot and through the root field; both hold the
 * same object.
 */
public final class ListItemNewsPaperBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView newsIconImg;

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming that each child exists.
   */
  private ListItemNewsPaperBinding(@NonNull CardView rootView, @NonNull TextView desc,
      @NonNull ImageView newsIconImg, @NonNull CardView root, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.newsIconImg = newsIconImg;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the view is attached after inflating so that
   * bind always receives the layout root.
   */
  @NonNull
  public static ListItemNewsPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks desc, then news_icon_img, then title; the order decides which id is reported when
   * several are absent.
   */
  @NonNull
  public static ListItemNewsPaperBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.news_icon_img;
      ImageView newsIconImg = ViewBindings.findChildViewById(rootView, id);
      if (newsIconImg == null) {
        break missingId;
      }

      // The root is the passed view cast to CardView, not a lookup, so a root of any other type
      // throws ClassCastException.
      CardView root = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemNewsPaperBinding((CardView) rootView, desc, newsIconImg, root, title);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
