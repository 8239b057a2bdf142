/*
 * Binds the customers_list layout, whose root is a ConstraintLayout. inflate creates the layout,
 * and bind finds the recycler view, progress bar and search view beneath the root, in that order,
 * before the private constructor stores them. A binding exists only when all three views were
 * found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class CustomersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView resellerUsersRecyclerview;

  @NonNull
  public final ProgressBar resellerhistoryprogressbar;

  @NonNull
  public final SearchView searchclient;

  private CustomersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView resellerUsersRecyclerview,
      @NonNull ProgressBar resellerhistoryprogressbar, @NonNull SearchView searchclient) {
    this.rootView = rootView;
    this.resellerUsersRecyclerview = resellerUsersRecyclerview;
    this.resellerhistoryprogressbar = resellerhistoryprogressbar;
    this.searchclient = searchclient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens separately so that bind still
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.customers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomersListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the absent view. If
    // reseller_users_recyclerview is missing, neither later view is searched.
    missingId: {
      id = R.id.reseller_users_recyclerview;
      RecyclerView resellerUsersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (resellerUsersRecyclerview == null) {
        break missingId;
      }

      id = R.id.resellerhistoryprogressbar;
      ProgressBar resellerhistoryprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (resellerhistoryprogressbar == null) {
        break missingId;
      }

      id = R.id.searchclient;
      SearchView searchclient = ViewBindings.findChildViewById(rootView, id);
      if (searchclient == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for a root of any
      // other type.
      return new CustomersListBinding((ConstraintLayout) rootView, resellerUsersRecyclerview,
          resellerhistoryprogressbar, searchclient);
    }
    // getResourceName maps the int id to its qualified name, so a missing searchclient yields a
    // message ending in id/searchclient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
