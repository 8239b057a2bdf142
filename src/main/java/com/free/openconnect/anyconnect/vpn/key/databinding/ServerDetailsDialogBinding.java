/*
 * Binds the views of the server_details_dialog layout to typed fields. inflate builds the layout,
 * optionally adds it to a parent, and hands it to bind. bind looks up each required child by ID
 * and passes them all to the private constructor. The root must be a LinearLayout and every child
 * must exist; the first absent one stops the lookup with a NullPointerException naming its
 * resource.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

/**
 * Holds the dialog's LinearLayout root and its nine children: four buttons, four text views and
 * one inner LinearLayout, all final once built.
 */
public final class ServerDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton diaCopyAll;

  @NonNull
  public final TextView diaPassWordd;

  @NonNull
  public final AppCompatButton diaPassWorddVal;

  @NonNull
  public final TextView diaServerAddress;

  @NonNull
  public final AppCompatButton diaServerAddressVal;

  @NonNull
  public final TextView diaUserName;

  @NonNull
  public final AppCompatButton diaUserNameVal;

  @NonNull
  public final LinearLayout horizLayout;

  @NonNull
  public final TextView serverstatus;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ServerDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton diaCopyAll, @NonNull TextView diaPassWordd,
      @NonNull AppCompatButton diaPassWorddVal, @NonNull TextView diaServerAddress,
      @NonNull AppCompatButton diaServerAddressVal, @NonNull TextView diaUserName,
      @NonNull AppCompatButton diaUserNameVal, @NonNull LinearLayout horizLayout,
      @NonNull TextView serverstatus) {
    this.rootView = rootView;
    this.diaCopyAll = diaCopyAll;
    this.diaPassWordd = diaPassWordd;
    this.diaPassWorddVal = diaPassWorddVal;
    this.diaServerAddress = diaServerAddress;
    this.diaServerAddressVal = diaServerAddressVal;
    this.diaUserName = diaUserName;
    this.diaUserNameVal = diaUserNameVal;
    this.horizLayout = horizLayout;
    this.serverstatus = serverstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the addView below does the attaching; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.server_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerDetailsDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; for example, if dia_user_name is absent, the five lookups before it succeed and the
      // error names dia_user_name.
      id = R.id.dia_copy_all;
      AppCompatButton diaCopyAll = ViewBindings.findChildViewById(rootView, id);
      if (diaCopyAll == null) {
        break missingId;
      }

      id = R.id.dia_pass_wordd;
      TextView diaPassWordd = ViewBindings.findChildViewById(rootView, id);
      if (diaPassWordd == null) {
        break missingId;
      }

      id = R.id.dia_pass_wordd_val;
      AppCompatButton diaPassWorddVal = ViewBindings.findChildViewById(rootView, id);
      if (diaPassWorddVal == null) {
        break missingId;
      }

      id = R.id.dia_server_address;
      TextView diaServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (diaServerAddress == null) {
        break missingId;
      }

      id = R.id.dia_server_address_val;
      AppCompatButton diaServerAddressVal = ViewBindings.findChildViewById(rootView, id);
      if (diaServerAddressVal == null) {
        break missingId;
      }

      id = R.id.dia_user_name;
      TextView diaUserName = ViewBindings.findChildViewById(rootView, id);
      if (diaUserName == null) {
        break missingId;
      }

      id = R.id.dia_user_name_val;
      AppCompatButton diaUserNameVal = ViewBindings.findChildViewById(rootView, id);
      if (diaUserNameVal == null) {
        break missingId;
      }

      id = R.id.horiz_layout;
      LinearLayout horizLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizLayout == null) {
        break missingId;
      }

      id = R.id.serverstatus;
      TextView serverstatus = ViewBindings.findChildViewById(rootView, id);
      if (serverstatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ServerDetailsDialogBinding((LinearLayout) rootView, diaCopyAll, diaPassWordd,
          diaPassWorddVal, diaServerAddress, diaServerAddressVal, diaUserName, diaUserNameVal,
          horizLayout, serverstatus);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
