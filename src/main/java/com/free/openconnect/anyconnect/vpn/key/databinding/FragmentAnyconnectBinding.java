/*
 * Binds the fragment_anyconnect layout, a ConstraintLayout root that holds one required
 * RecyclerView, howtolist. The inflate overloads produce the root and pass it to bind. bind looks
 * up howtolist and throws a NullPointerException naming that id if it is absent, so a returned
 * binding always has both views set.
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

public final class FragmentAnyconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView howtolist;

  private FragmentAnyconnectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAnyconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnyconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root rather than the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_anyconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnyconnectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // With a single lookup, a break can only mean howtolist was not found.
    missingId: {
      id = R.id.howtolist;
      RecyclerView howtolist = ViewBindings.findChildViewById(rootView, id);
      if (howtolist == null) {
        break missingId;
      }

      // The cast requires the layout root itself; a root of any other view type throws
      // ClassCastException.
      return new FragmentAnyconnectBinding((ConstraintLayout) rootView, howtolist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
