/*
 * Gives typed, ready-made references to the views of the reseller client detail dialog layout, so
 * callers skip repeated id lookups. Callers either call inflate, which builds the layout and
 * passes its new root to bind, or call bind directly on a view already inflated from that layout.
 * bind resolves nineteen child views in a fixed order and stops at the first one that is absent.
 * The instance is built only after all of them are found, so every public field is non-null and
 * final from construction onward.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;

/**
 * Implementing ViewBinding lets generic fragment or dialog code reach the root through getRoot
 * without knowing this concrete type.
 */
public final class ResellerClientDetailDialogfragmentBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to RelativeLayout there, so the layout's top
   * element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animatedkey;

  @NonNull
  public final TextView buttontext;

  @NonNull
  public final TextView clientgetkeytimer;

  @NonNull
  public final TextView clientname;

  @NonNull
  public final TextView clientnameValue;

  @NonNull
  public final LinearLayout getClientKey;

  @NonNull
  public final RelativeLayout itemHistoryId;

  @NonNull
  public final TextView noteClient;

  @NonNull
  public final TextView noteClientValue;

  @NonNull
  public final TextView parentKeyTv;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseDateValue;

  @NonNull
  public final TextView purchaseExpiry;

  @NonNull
  public final TextView purchaseExpiryValue;

  @NonNull
  public final ImageView renewExtendKey;

  @NonNull
  public final ProgressBar resclienthistoryprogressbar;

  @NonNull
  public final RecyclerView resellerUsersRecyclerview;

  @NonNull
  public final TextView timeIdClient;

  @NonNull
  public final TextView validorexpired;

  /**
   * Private so the only way to get an instance is through bind, which guarantees each argument
   * passed its null check first.
   */
  private ResellerClientDetailDialogfragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animatedkey, @NonNull TextView buttontext,
      @NonNull TextView clientgetkeytimer, @NonNull TextView clientname,
      @NonNull TextView clientnameValue, @NonNull LinearLayout getClientKey,
      @NonNull RelativeLayout itemHistoryId, @NonNull TextView noteClient,
      @NonNull TextView noteClientValue, @NonNull TextView parentKeyTv,
      @NonNull TextView purchaseDate, @NonNull TextView purchaseDateValue,
      @NonNull TextView purchaseExpiry, @NonNull TextView purchaseExpiryValue,
      @NonNull ImageView renewExtendKey, @NonNull ProgressBar resclienthistoryprogressbar,
      @NonNull RecyclerView resellerUsersRecyclerview, @NonNull TextView timeIdClient,
      @NonNull TextView validorexpired) {
    this.rootView = rootView;
    this.animatedkey = animatedkey;
    this.buttontext = buttontext;
    this.clientgetkeytimer = clientgetkeytimer;
    this.clientname = clientname;
    this.clientnameValue = clientnameValue;
    this.getClientKey = getClientKey;
    this.itemHistoryId = itemHistoryId;
    this.noteClient = noteClient;
    this.noteClientValue = noteClientValue;
    this.parentKeyTv = parentKeyTv;
    this.purchaseDate = purchaseDate;
    this.purchaseDateValue = purchaseDateValue;
    this.purchaseExpiry = purchaseExpiry;
    this.purchaseExpiryValue = purchaseExpiryValue;
    this.renewExtendKey = renewExtendKey;
    this.resclienthistoryprogressbar = resclienthistoryprogressbar;
    this.resellerUsersRecyclerview = resellerUsersRecyclerview;
    this.timeIdClient = timeIdClient;
    this.validorexpired = validorexpired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, unchanged, so it can be handed to setContentView or
    // returned from onCreateView.
    return rootView;
  }

  @NonNull
  public static ResellerClientDetailDialogfragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // returned hierarchy is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResellerClientDetailDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always deferred, so the inflater returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.reseller_client_detail_dialogfragment, parent, false);
    // A caller asking to attach must supply a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path, so a layout missing a view fails here exactly as a
    // direct bind call would.
    return bind(root);
  }

  /**
   * Fails fast with a named id, so a layout that lost a view is reported at binding time rather
   * than as a later null dereference.
   */
  @NonNull
  public static ResellerClientDetailDialogfragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw, with
    // id still holding the id that just failed.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. If buttontext and
      // validorexpired were both missing, the message would name buttontext alone.
      id = R.id.animatedkey;
      ImageView animatedkey = ViewBindings.findChildViewById(rootView, id);
      if (animatedkey == null) {
        break missingId;
      }

      id = R.id.buttontext;
      TextView buttontext = ViewBindings.findChildViewById(rootView, id);
      if (buttontext == null) {
        break missingId;
      }

      id = R.id.clientgetkeytimer;
      TextView clientgetkeytimer = ViewBindings.findChildViewById(rootView, id);
      if (clientgetkeytimer == null) {
        break missingId;
      }

      id = R.id.clientname;
      TextView clientname = ViewBindings.findChildViewById(rootView, id);
      if (clientname == null) {
        break missingId;
      }

      id = R.id.clientname_value;
      TextView clientnameValue = ViewBindings.findChildViewById(rootView, id);
      if (clientnameValue == null) {
        break missingId;
      }

      id = R.id.get_client_key;
      LinearLayout getClientKey = ViewBindings.findChildViewById(rootView, id);
      if (getClientKey == null) {
        break missingId;
      }

      id = R.id.item_history_id;
      RelativeLayout itemHistoryId = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryId == null) {
        break missingId;
      }

      id = R.id.note_client;
      TextView noteClient = ViewBindings.findChildViewById(rootView, id);
      if (noteClient == null) {
        break missingId;
      }

      id = R.id.note_client_value;
      TextView noteClientValue = ViewBindings.findChildViewById(rootView, id);
      if (noteClientValue == null) {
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

      id = R.id.purchase_date_value;
      TextView purchaseDateValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateValue == null) {
        break missingId;
      }

      id = R.id.purchase_expiry;
      TextView purchaseExpiry = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExpiry == null) {
        break missingId;
      }

      id = R.id.purchase_expiry_value;
      TextView purchaseExpiryValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExpiryValue == null) {
        break missingId;
      }

      id = R.id.renew_extend_key;
      ImageView renewExtendKey = ViewBindings.findChildViewById(rootView, id);
      if (renewExtendKey == null) {
        break missingId;
      }

      id = R.id.resclienthistoryprogressbar;
      ProgressBar resclienthistoryprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (resclienthistoryprogressbar == null) {
        break missingId;
      }

      id = R.id.reseller_users_recyclerview;
      RecyclerView resellerUsersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (resellerUsersRecyclerview == null) {
        break missingId;
      }

      id = R.id.time_id_client;
      TextView timeIdClient = ViewBindings.findChildViewById(rootView, id);
      if (timeIdClient == null) {
        break missingId;
      }

      id = R.id.validorexpired;
      TextView validorexpired = ViewBindings.findChildViewById(rootView, id);
      if (validorexpired == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast relies on the layout's root
      // being a RelativeLayout, matching the rootView field type.
      return new ResellerClientDetailDialogfragmentBinding((RelativeLayout) rootView, animatedkey,
          buttontext, clientgetkeytimer, clientname, clientnameValue, getClientKey, itemHistoryId,
          noteClient, noteClientValue, parentKeyTv, purchaseDate, purchaseDateValue, purchaseExpiry,
          purchaseExpiryValue, renewExtendKey, resclienthistoryprogressbar, resellerUsersRecyclerview,
          timeIdClient, validorexpired);
    }
    // getResourceName yields the package:type/entry form, for example the app package followed by
    // :id/buttontext, which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no try block, and a broken layout surfaces
    // as a crash at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
