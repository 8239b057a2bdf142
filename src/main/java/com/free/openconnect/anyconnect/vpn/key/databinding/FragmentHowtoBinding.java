/*
 * Binds the fragment_howto layout, whose LinearLayout root holds a ViewPager2 and a TabLayout.
 * bind looks those two up by id, in that order, and throws naming the first one that is missing.
 * The third field, subscriptionFragmentId, needs no lookup because it is the root itself.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHowtoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 howtoPager2Container;

  @NonNull
  public final TabLayout howtoTablayout;

  /**
   * Refers to the same LinearLayout object as rootView, so a change made through either one
   * affects the root.
   */
  @NonNull
  public final LinearLayout subscriptionFragmentId;

  private FragmentHowtoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 howtoPager2Container, @NonNull TabLayout howtoTablayout,
      @NonNull LinearLayout subscriptionFragmentId) {
    this.rootView = rootView;
    this.howtoPager2Container = howtoPager2Container;
    this.howtoTablayout = howtoTablayout;
    this.subscriptionFragmentId = subscriptionFragmentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView so bind receives the
    // inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowtoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Only the pager and the tab layout can break out of this block; if the pager is missing, the
    // tab layout is not searched.
    missingId: {
      id = R.id.howto_pager2_container;
      ViewPager2 howtoPager2Container = ViewBindings.findChildViewById(rootView, id);
      if (howtoPager2Container == null) {
        break missingId;
      }

      id = R.id.howto_tablayout;
      TabLayout howtoTablayout = ViewBindings.findChildViewById(rootView, id);
      if (howtoTablayout == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the constructor runs.
      LinearLayout subscriptionFragmentId = (LinearLayout) rootView;

      return new FragmentHowtoBinding((LinearLayout) rootView, howtoPager2Container, howtoTablayout,
          subscriptionFragmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
