/*
 * Binds the fragment_history layout: a RelativeLayout root holding a TextView, his_clear_all, and
 * a RecyclerView, history_list. inflate creates the layout and delegates to bind, which finds both
 * views in that order. bind then either builds the binding through the private constructor or
 * throws naming the first id it could not find.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hisClearAll;

  @NonNull
  public final RecyclerView historyList;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView hisClearAll,
      @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.hisClearAll = hisClearAll;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so the view handed to bind is always the
    // inflated RelativeLayout, never the parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The clear-all text is looked up first, so if both views are missing the error names
    // his_clear_all and history_list is never searched.
    missingId: {
      id = R.id.his_clear_all;
      TextView hisClearAll = ViewBindings.findChildViewById(rootView, id);
      if (hisClearAll == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentHistoryBinding((RelativeLayout) rootView, hisClearAll, historyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
