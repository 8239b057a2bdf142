/*
 * Holds direct references to the thirteen named views of the activity_main layout, so callers
 * don't repeat id lookups. The two inflate overloads create the layout and hand its root to bind.
 * bind looks up each required view by id in a fixed order, then either builds the binding or
 * throws naming the first id it could not find. The constructor is private and every field is
 * final, so each instance comes from bind and always reflects the view tree it was built from.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete CoordinatorLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView autorenewhint;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView expirationAt;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ViewPager2 pager2Container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView purchaseTime;

  @NonNull
  public final TextView signinNotation;

  @NonNull
  public final TextView skuLastl;

  @NonNull
  public final LinearLayout subsLayout;

  @NonNull
  public final TextView subsStatus;

  @NonNull
  public final LinearLayout tablaylay;

  @NonNull
  public final TabLayout tablayout;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView autorenewhint,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView expirationAt,
      @NonNull ListView listview, @NonNull ViewPager2 pager2Container,
      @NonNull ProgressBar progressBar, @NonNull TextView purchaseTime,
      @NonNull TextView signinNotation, @NonNull TextView skuLastl,
      @NonNull LinearLayout subsLayout, @NonNull TextView subsStatus,
      @NonNull LinearLayout tablaylay, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.autorenewhint = autorenewhint;
    this.bottomSheet = bottomSheet;
    this.expirationAt = expirationAt;
    this.listview = listview;
    this.pager2Container = pager2Container;
    this.progressBar = progressBar;
    this.purchaseTime = purchaseTime;
    this.signinNotation = signinNotation;
    this.skuLastl = skuLastl;
    this.subsLayout = subsLayout;
    this.subsStatus = subsStatus;
    this.tablaylay = tablaylay;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-based layout params and is not attached
    // anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, the inflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming exactly
    // that view. Checks stop at the first absence: if expiration_at is missing, id holds
    // R.id.expiration_at, listview and the later views are never searched, and the error names
    // expiration_at even if others are missing too.
    missingId: {
      id = R.id.autorenewhint;
      TextView autorenewhint = ViewBindings.findChildViewById(rootView, id);
      if (autorenewhint == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.expiration_at;
      TextView expirationAt = ViewBindings.findChildViewById(rootView, id);
      if (expirationAt == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pager2_container;
      ViewPager2 pager2Container = ViewBindings.findChildViewById(rootView, id);
      if (pager2Container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchase_time;
      TextView purchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTime == null) {
        break missingId;
      }

      id = R.id.signin_notation;
      TextView signinNotation = ViewBindings.findChildViewById(rootView, id);
      if (signinNotation == null) {
        break missingId;
      }

      id = R.id.sku_lastl;
      TextView skuLastl = ViewBindings.findChildViewById(rootView, id);
      if (skuLastl == null) {
        break missingId;
      }

      id = R.id.subs_layout;
      LinearLayout subsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsLayout == null) {
        break missingId;
      }

      id = R.id.subs_status;
      TextView subsStatus = ViewBindings.findChildViewById(rootView, id);
      if (subsStatus == null) {
        break missingId;
      }

      id = R.id.tablaylay;
      LinearLayout tablaylay = ViewBindings.findChildViewById(rootView, id);
      if (tablaylay == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout, so bind must receive this layout's root, not just any
      // view that contains these ids.
      return new ActivityMainBinding((CoordinatorLayout) rootView, autorenewhint, bottomSheet,
          expirationAt, listview, pager2Container, progressBar, purchaseTime, signinNotation,
          skuLastl, subsLayout, subsStatus, tablaylay, tablayout);
    }
    // Turns the failing numeric id into its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
