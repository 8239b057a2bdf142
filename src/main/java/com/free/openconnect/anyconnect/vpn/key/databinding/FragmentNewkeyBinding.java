/*
 * Binds the fragment_newkey layout, a LinearLayout root holding thirteen required views: four
 * TextViews, four AppCompatButtons, two MaterialCardViews, an ImageView, a ProgressBar and a
 * nested LinearLayout. The inflate overloads build the layout and hand its root to bind. bind
 * searches for each view in a fixed order, then either passes all thirteen to the private
 * constructor or throws a NullPointerException naming the first id not found. The fields are final
 * and set only there, so a binding never holds a partial set of views.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentNewkeyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animatedkey;

  @NonNull
  public final AppCompatButton copyAll;

  @NonNull
  public final MaterialCardView getKey;

  @NonNull
  public final TextView getkeytimer;

  @NonNull
  public final LinearLayout horizLayout;

  @NonNull
  public final ProgressBar linearKeyProgresssbar;

  @NonNull
  public final TextView passWordd;

  @NonNull
  public final AppCompatButton passWorddVal;

  @NonNull
  public final MaterialCardView retrivedData;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final AppCompatButton serverAddressVal;

  @NonNull
  public final TextView userName;

  @NonNull
  public final AppCompatButton userNameVal;

  /**
   * The parameter order here must match the argument order in bind. Several parameters share a
   * type, so a swap would still compile and silently put views in the wrong fields.
   */
  private FragmentNewkeyBinding(@NonNull LinearLayout rootView, @NonNull ImageView animatedkey,
      @NonNull AppCompatButton copyAll, @NonNull MaterialCardView getKey,
      @NonNull TextView getkeytimer, @NonNull LinearLayout horizLayout,
      @NonNull ProgressBar linearKeyProgresssbar, @NonNull TextView passWordd,
      @NonNull AppCompatButton passWorddVal, @NonNull MaterialCardView retrivedData,
      @NonNull TextView serverAddress, @NonNull AppCompatButton serverAddressVal,
      @NonNull TextView userName, @NonNull AppCompatButton userNameVal) {
    this.rootView = rootView;
    this.animatedkey = animatedkey;
    this.copyAll = copyAll;
    this.getKey = getKey;
    this.getkeytimer = getkeytimer;
    this.horizLayout = horizLayout;
    this.linearKeyProgresssbar = linearKeyProgresssbar;
    this.passWordd = passWordd;
    this.passWorddVal = passWorddVal;
    this.retrivedData = retrivedData;
    this.serverAddress = serverAddress;
    this.serverAddressVal = serverAddressVal;
    this.userName = userName;
    this.userNameVal = userNameVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-based layout params and stays unattached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. With true it would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_newkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewkeyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run from animatedkey to user_name_val, and a break leaves id on the first view that
    // returned null. For example, if pass_wordd_val is missing, the seven earlier lookups have
    // succeeded, the five later ones are skipped, and the error names pass_wordd_val.
    missingId: {
      id = R.id.animatedkey;
      ImageView animatedkey = ViewBindings.findChildViewById(rootView, id);
      if (animatedkey == null) {
        break missingId;
      }

      id = R.id.copy_all;
      AppCompatButton copyAll = ViewBindings.findChildViewById(rootView, id);
      if (copyAll == null) {
        break missingId;
      }

      id = R.id.get_key;
      MaterialCardView getKey = ViewBindings.findChildViewById(rootView, id);
      if (getKey == null) {
        break missingId;
      }

      id = R.id.getkeytimer;
      TextView getkeytimer = ViewBindings.findChildViewById(rootView, id);
      if (getkeytimer == null) {
        break missingId;
      }

      id = R.id.horiz_layout;
      LinearLayout horizLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizLayout == null) {
        break missingId;
      }

      id = R.id.linear_key_progresssbar;
      ProgressBar linearKeyProgresssbar = ViewBindings.findChildViewById(rootView, id);
      if (linearKeyProgresssbar == null) {
        break missingId;
      }

      id = R.id.pass_wordd;
      TextView passWordd = ViewBindings.findChildViewById(rootView, id);
      if (passWordd == null) {
        break missingId;
      }

      id = R.id.pass_wordd_val;
      AppCompatButton passWorddVal = ViewBindings.findChildViewById(rootView, id);
      if (passWorddVal == null) {
        break missingId;
      }

      id = R.id.retrived_data;
      MaterialCardView retrivedData = ViewBindings.findChildViewById(rootView, id);
      if (retrivedData == null) {
        break missingId;
      }

      id = R.id.server_address;
      TextView serverAddress = ViewBindings.findChildViewById(rootView, id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.server_address_val;
      AppCompatButton serverAddressVal = ViewBindings.findChildViewById(rootView, id);
      if (serverAddressVal == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_val;
      AppCompatButton userNameVal = ViewBindings.findChildViewById(rootView, id);
      if (userNameVal == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root cast throws
      // ClassCastException if bind was given a view that is not a LinearLayout.
      return new FragmentNewkeyBinding((LinearLayout) rootView, animatedkey, copyAll, getKey,
          getkeytimer, horizLayout, linearKeyProgresssbar, passWordd, passWorddVal, retrivedData,
          serverAddress, serverAddressVal, userName, userNameVal);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
