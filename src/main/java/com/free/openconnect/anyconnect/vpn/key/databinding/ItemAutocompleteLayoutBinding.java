/*
 * Wraps the item_autocomplete_layout layout, whose root is a lone TextView with no named children,
 * so the holder exposes nothing beyond getRoot. inflate creates the view, optionally adds it to
 * the parent, and hands it to bind, which only checks for null and casts.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class ItemAutocompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAutocompleteLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_autocomplete_layout, parent, false);
    // Attaching happens after inflation, so a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException rather than with a
    // missing-view error.
    return new ItemAutocompleteLayoutBinding((TextView) rootView);
  }
}
