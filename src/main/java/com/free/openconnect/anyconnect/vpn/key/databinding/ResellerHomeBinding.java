/*
 * Binds the views of the reseller_home layout to typed final fields, so callers reach them without
 * their own lookups. Either inflate overload inflates R.layout.reseller_home, optionally adds it
 * to a parent, and hands the inflated root to bind. bind resolves each required id under that root
 * in a fixed order. Only when every lookup succeeds does it build the binding, with the root cast
 * to RelativeLayout. The first missing id aborts the whole bind with a NullPointerException naming
 * that id, so a partly filled binding is never returned. An instance keeps only view references
 * and holds no other state.
 */
package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ViewBinding class specifically designed to provide compile-time, type-safe 
 * access to views defined in the {@code reseller_home.xml} layout.
 * <p>
 * This eliminates the need for {@code findViewById} calls.
 */
public final class ResellerHomeBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, narrowed to RelativeLayout by the cast there;
   * it is not one of the looked-up children and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView; // The root view of the layout (RelativeLayout in this case)

  // Public references to all views with IDs defined in the XML layout
  @NonNull
  public final TextView activecustomers;

  @NonNull
  public final TextView activecustomersvalue;

  @NonNull
  public final MaterialButton addclientcancelbtn;

  @NonNull
  public final RelativeLayout addclientlayout;

  @NonNull
  public final MaterialButton addclientsubmitbtn;

  @NonNull
  public final TextInputLayout clientPeriod;

  @NonNull
  public final AutoCompleteTextView clientPeriodList;

  @NonNull
  public final TextInputLayout clientnameinput;

  @NonNull
  public final TextInputEditText clientnameinputtitle;

  @NonNull
  public final TextView customerstv;

  @NonNull
  public final MaterialCardView customerstvlayout;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputLayout etNoteView;

  @NonNull
  public final TextView expirein3days;

  @NonNull
  public final TextView expirein3daysvalue;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutofshowaddclientlayout;

  /**
   * Declared as plain View, so whatever widget class carries this id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View lineview;

  @NonNull
  public final MaterialButton logoutbtn;

  @NonNull
  public final TextView orders;

  @NonNull
  public final TextView ordersvalue;

  @NonNull
  public final TextView phonetv;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final MaterialCardView resellercard;

  @NonNull
  public final ScrollView scrollviewlayout;

  @NonNull
  public final TextView setexpiryreminder;

  @NonNull
  public final MaterialButton showaddclientlayout;

  @NonNull
  public final SwitchMaterial showremindernotif;

  @NonNull
  public final TextView statisticsTitle;

  @NonNull
  public final RelativeLayout statisticslayout;

  @NonNull
  public final LinearLayout submitclientlayout;

  @NonNull
  public final ProgressBar submitclientprogressbar;

  @NonNull
  public final TextView successfulmessage;

  @NonNull
  public final SwitchMaterial switchsetexpiryreminder;

  @NonNull
  public final TextView testtobedeleted;

  @NonNull
  public final TextView totalcustomerstv;

  @NonNull
  public final TextView totalcustomersvalue;

  /**
   * Field names are camelCase forms of the layout ids, so this one is filled from R.id.wait_dialog
   * in bind.
   */
  @NonNull
  public final RelativeLayout waitDialog;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView youaresignedinas;

  // Private constructor, instantiated only by the static bind() and inflate() methods
  private ResellerHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView activecustomers,
      @NonNull TextView activecustomersvalue, @NonNull MaterialButton addclientcancelbtn,
      @NonNull RelativeLayout addclientlayout, @NonNull MaterialButton addclientsubmitbtn,
      @NonNull TextInputLayout clientPeriod, @NonNull AutoCompleteTextView clientPeriodList,
      @NonNull TextInputLayout clientnameinput, @NonNull TextInputEditText clientnameinputtitle,
      @NonNull TextView customerstv, @NonNull MaterialCardView customerstvlayout,
      @NonNull TextView dialogMessage, @NonNull TextInputEditText etNote,
      @NonNull TextInputLayout etNoteView, @NonNull TextView expirein3days,
      @NonNull TextView expirein3daysvalue, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutofshowaddclientlayout, @NonNull View lineview,
      @NonNull MaterialButton logoutbtn, @NonNull TextView orders, @NonNull TextView ordersvalue,
      @NonNull TextView phonetv, @NonNull TextView reminder, @NonNull MaterialCardView resellercard,
      @NonNull ScrollView scrollviewlayout, @NonNull TextView setexpiryreminder,
      @NonNull MaterialButton showaddclientlayout, @NonNull SwitchMaterial showremindernotif,
      @NonNull TextView statisticsTitle, @NonNull RelativeLayout statisticslayout,
      @NonNull LinearLayout submitclientlayout, @NonNull ProgressBar submitclientprogressbar,
      @NonNull TextView successfulmessage, @NonNull SwitchMaterial switchsetexpiryreminder,
      @NonNull TextView testtobedeleted, @NonNull TextView totalcustomerstv,
      @NonNull TextView totalcustomersvalue, @NonNull RelativeLayout waitDialog,
      @NonNull TextView welcome, @NonNull TextView youaresignedinas) {
    // Arguments are stored in the order bind passes them; many share a type, so swapping two in
    // either place would still compile but wire the wrong view to a field.
    this.rootView = rootView;
    this.activecustomers = activecustomers;
    this.activecustomersvalue = activecustomersvalue;
    this.addclientcancelbtn = addclientcancelbtn;
    this.addclientlayout = addclientlayout;
    this.addclientsubmitbtn = addclientsubmitbtn;
    this.clientPeriod = clientPeriod;
    this.clientPeriodList = clientPeriodList;
    this.clientnameinput = clientnameinput;
    this.clientnameinputtitle = clientnameinputtitle;
    this.customerstv = customerstv;
    this.customerstvlayout = customerstvlayout;
    this.dialogMessage = dialogMessage;
    this.etNote = etNote;
    this.etNoteView = etNoteView;
    this.expirein3days = expirein3days;
    this.expirein3daysvalue = expirein3daysvalue;
    this.imageView = imageView;
    this.layoutofshowaddclientlayout = layoutofshowaddclientlayout;
    this.lineview = lineview;
    this.logoutbtn = logoutbtn;
    this.orders = orders;
    this.ordersvalue = ordersvalue;
    this.phonetv = phonetv;
    this.reminder = reminder;
    this.resellercard = resellercard;
    this.scrollviewlayout = scrollviewlayout;
    this.setexpiryreminder = setexpiryreminder;
    this.showaddclientlayout = showaddclientlayout;
    this.showremindernotif = showremindernotif;
    this.statisticsTitle = statisticsTitle;
    this.statisticslayout = statisticslayout;
    this.submitclientlayout = submitclientlayout;
    this.submitclientprogressbar = submitclientprogressbar;
    this.successfulmessage = successfulmessage;
    this.switchsetexpiryreminder = switchsetexpiryreminder;
    this.testtobedeleted = testtobedeleted;
    this.totalcustomerstv = totalcustomerstv;
    this.totalcustomersvalue = totalcustomersvalue;
    this.waitDialog = waitDialog;
    this.welcome = welcome;
    // The constructor only stores references and sets no listeners or view state, so creating a
    // binding leaves the views exactly as they were inflated.
    this.youaresignedinas = youaresignedinas;
  }

  /**
   * This is always the view given to bind, so even after an attached inflate the parent is not
   * returned; a caller that needs the parent must keep its own reference.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view of the ViewBinding (RelativeLayout)
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes have no parent LayoutParams to resolve
   * against, so the view falls back to default layout params when it is later added somewhere.
   */
  @NonNull
  public static ResellerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Helper method to inflate the layout without a parent ViewGroup
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams from
   * the parent for the root's layout_* attributes, yet still return the inflated view itself; with
   * true, LayoutInflater would return the parent, and bind would search the wrong tree.
   */
  @NonNull
  public static ResellerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout XML file R.layout.reseller_home
    View root = inflater.inflate(R.layout.reseller_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so a missing id still throws after the view is already in
    // the parent.
    if (attachToParent) {
      // Optional: attach the inflated view to the parent immediately
      parent.addView(root);
    }
    // Calls the static bind method to map views and return the binding instance
    return bind(root);
  }

  /**
   * rootView must be the reseller_home root: the final cast requires a RelativeLayout, and
   * ViewBindings.findChildViewById searches only the descendants of a ViewGroup, so the root's own
   * id is never matched. Binding an already inflated view this way inflates nothing new.
   */
  @NonNull
  public static ResellerHomeBinding bind(@NonNull View rootView) {
    // Statement: The core of ViewBinding. It finds every view marked with an ID in the rootView 
    // and assigns it to the corresponding field in the returned ResellerHomeBinding object.
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out to the throw below. id
    // still holds the resource id that failed, because it is assigned just before each lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // id is reported even when several are absent.
      id = R.id.activecustomers;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // an unrelated class carrying this id would raise ClassCastException here rather than the
      // missing-id error.
      TextView activecustomers = ViewBindings.findChildViewById(rootView, id);
      if (activecustomers == null) {
        break missingId; // Exit the block if any required ID is missing
      }

      id = R.id.activecustomersvalue;
      TextView activecustomersvalue = ViewBindings.findChildViewById(rootView, id);
      if (activecustomersvalue == null) {
        break missingId;
      }

      id = R.id.addclientcancelbtn;
      MaterialButton addclientcancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (addclientcancelbtn == null) {
        break missingId;
      }

      id = R.id.addclientlayout;
      RelativeLayout addclientlayout = ViewBindings.findChildViewById(rootView, id);
      if (addclientlayout == null) {
        break missingId;
      }

      id = R.id.addclientsubmitbtn;
      MaterialButton addclientsubmitbtn = ViewBindings.findChildViewById(rootView, id);
      if (addclientsubmitbtn == null) {
        break missingId;
      }

      // Resource ids with underscores map to camelCase locals and fields, here client_period to
      // clientPeriod; the R.id constant, not the field name, decides which view is found.
      id = R.id.client_period;
      TextInputLayout clientPeriod = ViewBindings.findChildViewById(rootView, id);
      if (clientPeriod == null) {
        break missingId;
      }

      id = R.id.client_period_list;
      AutoCompleteTextView clientPeriodList = ViewBindings.findChildViewById(rootView, id);
      if (clientPeriodList == null) {
        break missingId;
      }

      id = R.id.clientnameinput;
      TextInputLayout clientnameinput = ViewBindings.findChildViewById(rootView, id);
      if (clientnameinput == null) {
        break missingId;
      }

      id = R.id.clientnameinputtitle;
      TextInputEditText clientnameinputtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientnameinputtitle == null) {
        break missingId;
      }

      id = R.id.customerstv;
      TextView customerstv = ViewBindings.findChildViewById(rootView, id);
      if (customerstv == null) {
        break missingId;
      }

      id = R.id.customerstvlayout;
      MaterialCardView customerstvlayout = ViewBindings.findChildViewById(rootView, id);
      if (customerstvlayout == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_note_view;
      TextInputLayout etNoteView = ViewBindings.findChildViewById(rootView, id);
      if (etNoteView == null) {
        break missingId;
      }

      id = R.id.expirein3days;
      TextView expirein3days = ViewBindings.findChildViewById(rootView, id);
      if (expirein3days == null) {
        break missingId;
      }

      id = R.id.expirein3daysvalue;
      TextView expirein3daysvalue = ViewBindings.findChildViewById(rootView, id);
      if (expirein3daysvalue == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutofshowaddclientlayout;
      LinearLayout layoutofshowaddclientlayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutofshowaddclientlayout == null) {
        break missingId;
      }

      id = R.id.lineview;
      View lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      id = R.id.logoutbtn;
      MaterialButton logoutbtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutbtn == null) {
        break missingId;
      }

      // Example: if the layout has no view with id orders, every lookup up to logoutbtn succeeds
      // and this one returns null. The break then leaves id equal to R.id.orders, and bind throws
      // with a message ending in the resource name for orders.
      id = R.id.orders;
      TextView orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.ordersvalue;
      TextView ordersvalue = ViewBindings.findChildViewById(rootView, id);
      if (ordersvalue == null) {
        break missingId;
      }

      id = R.id.phonetv;
      TextView phonetv = ViewBindings.findChildViewById(rootView, id);
      if (phonetv == null) {
        break missingId;
      }

      id = R.id.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.resellercard;
      MaterialCardView resellercard = ViewBindings.findChildViewById(rootView, id);
      if (resellercard == null) {
        break missingId;
      }

      id = R.id.scrollviewlayout;
      ScrollView scrollviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewlayout == null) {
        break missingId;
      }

      id = R.id.setexpiryreminder;
      TextView setexpiryreminder = ViewBindings.findChildViewById(rootView, id);
      if (setexpiryreminder == null) {
        break missingId;
      }

      id = R.id.showaddclientlayout;
      MaterialButton showaddclientlayout = ViewBindings.findChildViewById(rootView, id);
      if (showaddclientlayout == null) {
        break missingId;
      }

      id = R.id.showremindernotif;
      SwitchMaterial showremindernotif = ViewBindings.findChildViewById(rootView, id);
      if (showremindernotif == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      TextView statisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.statisticslayout;
      RelativeLayout statisticslayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticslayout == null) {
        break missingId;
      }

      id = R.id.submitclientlayout;
      LinearLayout submitclientlayout = ViewBindings.findChildViewById(rootView, id);
      if (submitclientlayout == null) {
        break missingId;
      }

      id = R.id.submitclientprogressbar;
      ProgressBar submitclientprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (submitclientprogressbar == null) {
        break missingId;
      }

      id = R.id.successfulmessage;
      TextView successfulmessage = ViewBindings.findChildViewById(rootView, id);
      if (successfulmessage == null) {
        break missingId;
      }

      id = R.id.switchsetexpiryreminder;
      SwitchMaterial switchsetexpiryreminder = ViewBindings.findChildViewById(rootView, id);
      if (switchsetexpiryreminder == null) {
        break missingId;
      }

      id = R.id.testtobedeleted;
      TextView testtobedeleted = ViewBindings.findChildViewById(rootView, id);
      if (testtobedeleted == null) {
        break missingId;
      }

      id = R.id.totalcustomerstv;
      TextView totalcustomerstv = ViewBindings.findChildViewById(rootView, id);
      if (totalcustomerstv == null) {
        break missingId;
      }

      id = R.id.totalcustomersvalue;
      TextView totalcustomersvalue = ViewBindings.findChildViewById(rootView, id);
      if (totalcustomersvalue == null) {
        break missingId;
      }

      id = R.id.wait_dialog;
      RelativeLayout waitDialog = ViewBindings.findChildViewById(rootView, id);
      if (waitDialog == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // Last of the required lookups; reaching the constructor call below means all of them
      // produced non-null views.
      id = R.id.youaresignedinas;
      TextView youaresignedinas = ViewBindings.findChildViewById(rootView, id);
      if (youaresignedinas == null) {
        break missingId;
      }

      // Final successful return: all views were found and assigned
      return new ResellerHomeBinding((RelativeLayout) rootView, activecustomers,
          activecustomersvalue, addclientcancelbtn, addclientlayout, addclientsubmitbtn,
          clientPeriod, clientPeriodList, clientnameinput, clientnameinputtitle, customerstv,
          customerstvlayout, dialogMessage, etNote, etNoteView, expirein3days, expirein3daysvalue,
          imageView, layoutofshowaddclientlayout, lineview, logoutbtn, orders, ordersvalue, phonetv,
          reminder, resellercard, scrollviewlayout, setexpiryreminder, showaddclientlayout,
          showremindernotif, statisticsTitle, statisticslayout, submitclientlayout,
          submitclientprogressbar, successfulmessage, switchsetexpiryreminder, testtobedeleted,
          totalcustomerstv, totalcustomersvalue, waitDialog, welcome, youaresignedinas);
    }
    // If any findViewById check failed, throw an exception indicating a missing ID in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so the message is the fixed prefix
    // followed by the package name, a colon, id/ and the entry name. The exception is thrown
    // instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
