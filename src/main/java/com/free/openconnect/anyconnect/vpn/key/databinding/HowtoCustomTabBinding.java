/*
 * Wraps the howto_custom_tab layout, whose root is itself a single TextView, so bind looks up no
 * children: it casts the given view and exposes that one object both as the root and as tab.
 * inflate builds the view, adds it to the parent only when asked, then delegates to bind.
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

public final class HowtoCustomTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tab;

  private HowtoCustomTabBinding(@NonNull TextView rootView, @NonNull TextView tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowtoCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowtoCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.howto_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowtoCustomTabBinding bind(@NonNull View rootView) {
    // A null view is rejected here with an exception whose message is the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tab and the root are the same TextView, so changes made through either field show in both.
    TextView tab = (TextView) rootView;

    return new HowtoCustomTabBinding((TextView) rootView, tab);
  }
}
