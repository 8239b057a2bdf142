/*
 * Holds typed references to the views of the item_reseller_user row layout: a RelativeLayout root
 * with six text views and one image view beneath it. inflate loads the layout and passes the root
 * to bind. bind looks up seven children by id in order, treats the root itself as itemHistoryId,
 * and builds the holder only if every lookup succeeds.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

public final class ItemResellerUserBinding implements ViewBinding {
  /**
   * Holds the same view as itemHistoryId, typed as RelativeLayout for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clientname;

  /**
   * Never searched for: bind casts the root into this field, so it cannot be a separate child.
   */
  @NonNull
  public final RelativeLayout itemHistoryId;

  @NonNull
  public final TextView noteClient;

  @NonNull
  public final TextView parentKeyTv;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseExpiry;

  @NonNull
  public final ImageView taskActiveClient;

  @NonNull
  public final TextView timeIdClient;

  private ItemResellerUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView clientname,
      @NonNull RelativeLayout itemHistoryId, @NonNull TextView noteClient,
      @NonNull TextView parentKeyTv, @NonNull TextView purchaseDate,
      @NonNull TextView purchaseExpiry, @NonNull ImageView taskActiveClient,
      @NonNull TextView timeIdClient) {
    this.rootView = rootView;
    this.clientname = clientname;
    this.itemHistoryId = itemHistoryId;
    this.noteClient = noteClient;
    this.parentKeyTv = parentKeyTv;
    this.purchaseDate = purchaseDate;
    this.purchaseExpiry = purchaseExpiry;
    this.taskActiveClient = taskActiveClient;
    this.timeIdClient = timeIdClient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResellerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResellerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching follows, and only when
    // requested.
    View root = inflater.inflate(R.layout.item_reseller_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResellerUserBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when one fails the code after the block can report it.
    // If purchase_date were missing, clientname, note_client and parent_key_tv would be found
    // first, id would be left at R.id.purchase_date, and the message would name it.
    int id;
    missingId: {
      id = R.id.clientname;
      TextView clientname = ViewBindings.findChildViewById(rootView, id);
      if (clientname == null) {
        break missingId;
      }

      // Placed between the first and second lookups without changing id; no later failure can
      // report it. A root of another type throws ClassCastException here.
      RelativeLayout itemHistoryId = (RelativeLayout) rootView;

      id = R.id.note_client;
      TextView noteClient = ViewBindings.findChildViewById(rootView, id);
      if (noteClient == null) {
        break missingId;
      }

      id = R.id.parent_key_tv;
      TextView parentKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (parentKeyTv == null) {
        break missingId;
      }

      id = R.id.purchase_date;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.purchase_expiry;
      TextView purchaseExpiry = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExpiry == null) {
        break missingId;
      }

      id = R.id.task_active_client;
      ImageView taskActiveClient = ViewBindings.findChildViewById(rootView, id);
      if (taskActiveClient == null) {
        break missingId;
      }

      id = R.id.time_id_client;
      TextView timeIdClient = ViewBindings.findChildViewById(rootView, id);
      if (timeIdClient == null) {
        break missingId;
      }

      // Reached only after all seven views are found; the root fills both rootView and
      // itemHistoryId.
      return new ItemResellerUserBinding((RelativeLayout) rootView, clientname, itemHistoryId,
          noteClient, parentKeyTv, purchaseDate, purchaseExpiry, taskActiveClient, timeIdClient);
    }
    // Converts the failing numeric id into its resource name for the message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
