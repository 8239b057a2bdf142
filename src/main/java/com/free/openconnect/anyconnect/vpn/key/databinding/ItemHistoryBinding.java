/*
 * Holds typed references to the views of the item_history row layout: a RelativeLayout root with
 * eight text views and five image views beneath it. inflate reads the layout and passes the root
 * to bind. bind looks up thirteen children by id in a fixed order and builds the holder only if
 * every one is found. The root is stored twice, as rootView and as itemHistoryId, so both fields
 * refer to the same view.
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

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * The same object as itemHistoryId; getRoot returns it typed as RelativeLayout.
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

  @NonNull
  public final ImageView invisible1;

  @NonNull
  public final ImageView invisible2;

  @NonNull
  public final ImageView invisible3;

  /**
   * Filled without an id lookup: bind casts the root itself into this field, so it is never a
   * separate child view.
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

  private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView hisPassText,
      @NonNull TextView hisPassVal, @NonNull TextView hisServerText,
      @NonNull TextView hisServerVal, @NonNull TextView hisUserText, @NonNull TextView hisUserVal,
      @NonNull ImageView invisible1, @NonNull ImageView invisible2, @NonNull ImageView invisible3,
      @NonNull RelativeLayout itemHistoryId, @NonNull ImageView taskActive,
      @NonNull ImageView taskDelete, @NonNull TextView timeId, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.hisPassText = hisPassText;
    this.hisPassVal = hisPassVal;
    this.hisServerText = hisServerText;
    this.hisServerVal = hisServerVal;
    this.hisUserText = hisUserText;
    this.hisUserVal = hisUserVal;
    this.invisible1 = invisible1;
    this.invisible2 = invisible2;
    this.invisible3 = invisible3;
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
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view joins it at the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if his_server_val is absent, the first three lookups succeed, id is left at
    // R.id.his_server_val, and the exception names that resource.
    int id;
    // Any break jumps past the constructor call to the throw below; reaching the return means all
    // thirteen lookups found a view.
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

      id = R.id.invisible1;
      ImageView invisible1 = ViewBindings.findChildViewById(rootView, id);
      if (invisible1 == null) {
        break missingId;
      }

      id = R.id.invisible2;
      ImageView invisible2 = ViewBindings.findChildViewById(rootView, id);
      if (invisible2 == null) {
        break missingId;
      }

      id = R.id.invisible3;
      ImageView invisible3 = ViewBindings.findChildViewById(rootView, id);
      if (invisible3 == null) {
        break missingId;
      }

      // This step involves no lookup, so it cannot break out, but it throws ClassCastException if
      // the root is not a RelativeLayout.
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

      // The root is passed twice, once as rootView and once as itemHistoryId, which is why the two
      // fields always match.
      return new ItemHistoryBinding((RelativeLayout) rootView, hisPassText, hisPassVal,
          hisServerText, hisServerVal, hisUserText, hisUserVal, invisible1, invisible2, invisible3,
          itemHistoryId, taskActive, taskDelete, timeId, timeText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; callers
    // that catch the failure must expect a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
