/*
 * Wraps the subscribtion_item layout, whose root is itself a single TextView, so getRoot and text1
 * return the same view. inflate creates that view and bind only casts it, with no child lookups.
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

public final class SubscribtionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SubscribtionItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribtionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribtionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribtion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribtionItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root cast to TextView, not a child of it; a root of any other type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SubscribtionItemBinding((TextView) rootView, text1);
  }
}
