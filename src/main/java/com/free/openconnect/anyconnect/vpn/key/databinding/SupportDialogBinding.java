/*
 * Binds the support_dialog layout: a LinearLayout root holding two TextViews, found by the IDs
 * email_support and whatsapp_support. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up both children in order and hands them to the private
 * constructor; if either is absent it throws a NullPointerException naming that resource, so a
 * binding is never built with null fields.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class SupportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailSupport;

  @NonNull
  public final TextView whatsappSupport;

  private SupportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView emailSupport,
      @NonNull TextView whatsappSupport) {
    this.rootView = rootView;
    this.emailSupport = emailSupport;
    this.whatsappSupport = whatsappSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent asks for it, so the parent
    // otherwise just supplies layout params; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.support_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view not found: if only
      // whatsapp_support is missing, the first lookup succeeds and the message names
      // whatsapp_support.
      id = R.id.email_support;
      TextView emailSupport = ViewBindings.findChildViewById(rootView, id);
      if (emailSupport == null) {
        break missingId;
      }

      id = R.id.whatsapp_support;
      TextView whatsappSupport = ViewBindings.findChildViewById(rootView, id);
      if (whatsappSupport == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails here with ClassCastException.
      return new SupportDialogBinding((LinearLayout) rootView, emailSupport, whatsappSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
