/*
 * Connects the activity_main layout to typed view fields. inflate builds the view tree from the
 * layout, then bind looks up each required child by id and hands them all to the private
 * constructor. The fields are final and set once, so a binding always refers to the views of the
 * tree it was built from. Callers reach the views through the public fields instead of looking
 * them up again.
 */
package com.calteto.radionamkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.calteto.radionamkin.R;

/**
 * Binding for activity_main: the player controls, the tabs with their pager, and the ads bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated tree's top view. bind casts the given root to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final ImageView moreOptionButton;

  @NonNull
  public final ImageView playerImg;

  @NonNull
  public final ImageView playpause;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView sleepTimerButton;

  @NonNull
  public final TextView sleepTimerTxt;

  @NonNull
  public final TextView state;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SeekBar volume;

  @NonNull
  public final ImageView wakeUpButton;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adsLayout,
      @NonNull ImageView moreOptionButton, @NonNull ImageView playerImg,
      @NonNull ImageView playpause, @NonNull ImageView shareButton,
      @NonNull ImageView sleepTimerButton, @NonNull TextView sleepTimerTxt,
      @NonNull TextView state, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager,
      @NonNull SeekBar volume, @NonNull ImageView wakeUpButton) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.moreOptionButton = moreOptionButton;
    this.playerImg = playerImg;
    this.playpause = playpause;
    this.shareButton = shareButton;
    this.sleepTimerButton = sleepTimerButton;
    this.sleepTimerTxt = sleepTimerTxt;
    this.state = state;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.volume = volume;
    this.wakeUpButton = wakeUpButton;
  }

  /**
   * Returns the same root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and the tree is
   * attached nowhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent, when given, only supplies layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every path, so inflating a layout that lacks a required child throws before any
    // binding exists.
    return bind(root);
  }

  /**
   * Fails on the first required child that is absent, naming its id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    // If every lookup succeeds, the method returns inside this block; only a break reaches the
    // code after it.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id of the missing
      // view. The lookup order decides which id is named when several are absent: if both
      // ads_layout and tabs are missing, ads_layout is reported.
      id = R.id.ads_layout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.more_option_button;
      ImageView moreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionButton == null) {
        break missingId;
      }

      id = R.id.player_img;
      ImageView playerImg = ViewBindings.findChildViewById(rootView, id);
      if (playerImg == null) {
        break missingId;
      }

      id = R.id.playpause;
      ImageView playpause = ViewBindings.findChildViewById(rootView, id);
      if (playpause == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sleep_timer_button;
      ImageView sleepTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerButton == null) {
        break missingId;
      }

      id = R.id.sleep_timer_txt;
      TextView sleepTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerTxt == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.wake_up_button;
      ImageView wakeUpButton = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpButton == null) {
        break missingId;
      }

      // Only the root is cast. If the layout's root is not a LinearLayout, this throws
      // ClassCastException even though every child was found.
      return new ActivityMainBinding((LinearLayout) rootView, adsLayout, moreOptionButton,
          playerImg, playpause, shareButton, sleepTimerButton, sleepTimerTxt, state, tabs,
          viewPager, volume, wakeUpButton);
    }
    // getResourceName gives the full name in the form package:id/entry, which the message below
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
