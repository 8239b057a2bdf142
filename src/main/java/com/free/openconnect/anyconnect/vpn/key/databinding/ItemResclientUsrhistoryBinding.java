/*
 * Holds typed references to the views of the item_resclient_usrhistory row layout: a
 * RelativeLayout root with eight text views and two image views beneath it. inflate reads the
 * layout and hands the root to bind. bind finds ten children by id in a fixed order and returns a
 * holder only when all are present. Otherwise it throws, naming the first absent id. The root also
 * serves as itemHistoryId, so that field and getRoot return one object.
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

public final class ItemResclientUsrhistoryBinding implements ViewBinding {
  /**
   * Shares its object with itemHistoryId; both are set from the same argument in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hisPassText;

  @NonNull
  public final TextView hisPassVal;

  @NonNull
  public final TextView hisServerText;

  @NonNull
  public final TextView hisServerVal;

  @NonNull
  public final TextView hisUserText;

  @NonNull
  public final TextView hisUserVal;

  /**
   * Not found by id: bind casts the root into this field, so it is never a separate child view.
   */
  @NonNull
  public final RelativeLayout itemHistoryId;

  @NonNull
  public final ImageView taskActive;

  @NonNull
  public final ImageView taskDelete;

  @NonNull
  public final TextView timeId;

  @NonNull
  public final TextView timeText;

  private ItemResclientUsrhistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hisPassText, @NonNull TextView hisPassVal, @NonNull TextView hisServerText,
      @NonNull TextView hisServerVal, @NonNull TextView hisUserText, @NonNull TextView hisUserVal,
      @NonNull RelativeLayout itemHistoryId, @NonNull ImageView taskActive,
      @NonNull ImageView taskDelete, @NonNull TextView timeId, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.hisPassText = hisPassText;
    this.hisPassVal = hisPassVal;
    this.hisServerText = hisServerText;
    this.hisServerVal = hisServerVal;
    this.hisUserText = hisUserText;
    this.hisUserVal = hisUserVal;
    this.itemHistoryId = itemHistoryId;
    this.taskActive = taskActive;
    this.taskDelete = taskDelete;
    this.timeId = timeId;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResclientUsrhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResclientUsrhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the optional addView below does, and it needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_resclient_usrhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResclientUsrhistoryBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the view about to be searched, so a break leaves it
    // pointing at the missing one. If time_id were absent, nine lookups would pass and the message
    // would name R.id.time_id.
    int id;
    missingId: {
      id = R.id.his_pass_text;
      TextView hisPassText = ViewBindings.findChildViewById(rootView, id);
      if (hisPassText == null) {
        break missingId;
      }

      id = R.id.his_pass_val;
      TextView hisPassVal = ViewBindings.findChildViewById(rootView, id);
      if (hisPassVal == null) {
        break missingId;
      }

      id = R.id.his_server_text;
      TextView hisServerText = ViewBindings.findChildViewById(rootView, id);
      if (hisServerText == null) {
        break missingId;
      }

      id = R.id.his_server_val;
      TextView hisServerVal = ViewBindings.findChildViewById(rootView, id);
      if (hisServerVal == null) {
        break missingId;
      }

      id = R.id.his_user_text;
      TextView hisUserText = ViewBindings.findChildViewById(rootView, id);
      if (hisUserText == null) {
        break missingId;
      }

      id = R.id.his_user_val;
      TextView hisUserVal = ViewBindings.findChildViewById(rootView, id);
      if (hisUserVal == null) {
        break missingId;
      }

      // Needs no lookup and cannot trigger a break, but a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout itemHistoryId = (RelativeLayout) rootView;

      id = R.id.task_active;
      ImageView taskActive = ViewBindings.findChildViewById(rootView, id);
      if (taskActive == null) {
        break missingId;
      }

      id = R.id.task_delete;
      ImageView taskDelete = ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.time_id;
      TextView timeId = ViewBindings.findChildViewById(rootView, id);
      if (timeId == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root fills both the rootView and
      // itemHistoryId parameters.
      return new ItemResclientUsrhistoryBinding((RelativeLayout) rootView, hisPassText, hisPassVal,
          hisServerText, hisServerVal, hisUserText, hisUserVal, itemHistoryId, taskActive,
          taskDelete, timeId, timeText);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks; the thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
