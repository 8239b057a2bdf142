/*
 * Holds typed references to the views of the how_to_item layout, a MaterialCardView root holding
 * one image view and two text views. Either inflate overload reads the layout and passes its root
 * to bind, which looks up each required child by id and builds the holder. bind can also be called
 * on a view that was inflated elsewhere. If any child is missing, construction stops with an
 * exception naming its id, so a caller never receives a holder with an absent view.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.google.android.material.card.MaterialCardView;

public final class HowToItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView howtoimage;

  @NonNull
  public final TextView howtotext;

  @NonNull
  public final TextView numbering;

  private HowToItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView howtoimage,
      @NonNull TextView howtotext, @NonNull TextView numbering) {
    this.rootView = rootView;
    this.howtoimage = howtoimage;
    this.howtotext = howtotext;
    this.numbering = numbering;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters that suit it, and
    // attaching is left to the next step; passing attachToParent as true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.how_to_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id names the
    // first child that was not found, and the lines after the block report it.
    missingId: {
      id = R.id.howtoimage;
      ImageView howtoimage = ViewBindings.findChildViewById(rootView, id);
      if (howtoimage == null) {
        break missingId;
      }

      id = R.id.howtotext;
      TextView howtotext = ViewBindings.findChildViewById(rootView, id);
      if (howtotext == null) {
        break missingId;
      }

      id = R.id.numbering;
      TextView numbering = ViewBindings.findChildViewById(rootView, id);
      if (numbering == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new HowToItemBinding((MaterialCardView) rootView, howtoimage, howtotext, numbering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
