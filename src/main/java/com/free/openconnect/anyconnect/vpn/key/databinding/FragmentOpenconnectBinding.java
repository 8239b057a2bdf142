/*
 * Binds the fragment_openconnect layout, a ConstraintLayout root with one required RecyclerView,
 * howtolist, found by the same id that FragmentAnyconnectBinding uses. inflate builds the layout
 * and hands its root to bind. bind either returns a binding with both views set or throws a
 * NullPointerException naming howtolist.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class FragmentOpenconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView howtolist;

  private FragmentOpenconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView howtolist) {
    this.rootView = rootView;
    this.howtolist = howtolist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done afterwards with addView,
    // so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_openconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenconnectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // A break here can only come from howtolist, the block's single lookup.
    missingId: {
      id = R.id.howtolist;
      RecyclerView howtolist = ViewBindings.findChildViewById(rootView, id);
      if (howtolist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentOpenconnectBinding((ConstraintLayout) rootView, howtolist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
