package com.free.openconnect.anyconnect.vpn.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.free.openconnect.anyconnect.vpn.key.R;
import com.hbb20.CountryCodePicker;

/**
 * ViewBinding class specifically designed to provide compile-time, type-safe 
 * access to views defined in the {@code reseller_login.xml} layout.
 * <p>
 * This eliminates the need for {@code findViewById} calls and reduces boilerplate.
 */
public final class ResellerLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView; // The root view of the layout (RelativeLayout in this case)

  // Public references to all views with IDs defined in the XML layout
  @NonNull
  public final ImageView bennerivres;

  @NonNull
  public final EditText codeet;

  @NonNull
  public final LinearLayout codel1;

  @NonNull
  public final TextView codesentdescriptiontv;

  @NonNull
  public final Button codesubmitbtn;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final EditText editTextCarrierNumber;

  @NonNull
  public final Button phonecontinuebtn;

  @NonNull
  public final LinearLayout phonel1;

  @NonNull
  public final TextView resendcodetv;

  // Private constructor, instantiated only by the static bind() and inflate() methods
  private ResellerLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bennerivres,
      @NonNull EditText codeet, @NonNull LinearLayout codel1,
      @NonNull TextView codesentdescriptiontv, @NonNull Button codesubmitbtn,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextView dialogMessage,
      @NonNull LinearLayout dialogView, @NonNull EditText editTextCarrierNumber,
      @NonNull Button phonecontinuebtn, @NonNull LinearLayout phonel1,
      @NonNull TextView resendcodetv) {
    this.rootView = rootView;
    this.bennerivres = bennerivres;
    this.codeet = codeet;
    this.codel1 = codel1;
    this.codesentdescriptiontv = codesentdescriptiontv;
    this.codesubmitbtn = codesubmitbtn;
    this.countryCodePicker = countryCodePicker;
    this.dialogMessage = dialogMessage;
    this.dialogView = dialogView;
    this.editTextCarrierNumber = editTextCarrierNumber;
    this.phonecontinuebtn = phonecontinuebtn;
    this.phonel1 = phonel1;
    this.resendcodetv = resendcodetv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view of the ViewBinding (RelativeLayout)
    return rootView;
  }

  @NonNull
  public static ResellerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Helper method to inflate the layout without a parent ViewGroup
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResellerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout XML file R.layout.reseller_login
    View root = inflater.inflate(R.layout.reseller_login, parent, false);
    // Attaching happens only here, never inside inflater.inflate(), so bind() always sees the
    // detached tree first. A null parent with attachToParent true throws at this call.
    if (attachToParent) {
      // Optional: attach the inflated view to the parent immediately
      parent.addView(root);
    }
    // Calls the static bind method to map views and return the binding instance
    return bind(root);
  }

  @NonNull
  public static ResellerLoginBinding bind(@NonNull View rootView) {
    // Statement: The core of ViewBinding. It finds every view marked with an ID in the rootView 
    // and assigns it to the corresponding field in the returned ResellerLoginBinding object.
    int id;
    // Same pattern as the home binding: on a failed lookup id keeps the missing ID, and the code
    // after the block reports it; the return runs only if all twelve views are found.
    missingId: {
      id = R.id.bennerivres;
      ImageView bennerivres = ViewBindings.findChildViewById(rootView, id);
      if (bennerivres == null) {
        break missingId; // Exit the block if the required ID is missing
      }

      id = R.id.codeet;
      EditText codeet = ViewBindings.findChildViewById(rootView, id);
      if (codeet == null) {
        break missingId;
      }

      id = R.id.codel1;
      LinearLayout codel1 = ViewBindings.findChildViewById(rootView, id);
      if (codel1 == null) {
        break missingId;
      }

      id = R.id.codesentdescriptiontv;
      TextView codesentdescriptiontv = ViewBindings.findChildViewById(rootView, id);
      if (codesentdescriptiontv == null) {
        break missingId;
      }

      id = R.id.codesubmitbtn;
      Button codesubmitbtn = ViewBindings.findChildViewById(rootView, id);
      if (codesubmitbtn == null) {
        break missingId;
      }

      // Underscored XML IDs become camel-cased fields, so country_code_picker maps to
      // countryCodePicker; both the XML ID and the view type must stay in step with this class.
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      LinearLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.editText_carrierNumber;
      EditText editTextCarrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarrierNumber == null) {
        break missingId;
      }

      id = R.id.phonecontinuebtn;
      Button phonecontinuebtn = ViewBindings.findChildViewById(rootView, id);
      if (phonecontinuebtn == null) {
        break missingId;
      }

      id = R.id.phonel1;
      LinearLayout phonel1 = ViewBindings.findChildViewById(rootView, id);
      if (phonel1 == null) {
        break missingId;
      }

      id = R.id.resendcodetv;
      TextView resendcodetv = ViewBindings.findChildViewById(rootView, id);
      if (resendcodetv == null) {
        break missingId;
      }

      // Final successful return: all views were found and assigned
      return new ResellerLoginBinding((RelativeLayout) rootView, bennerivres, codeet, codel1,
          codesentdescriptiontv, codesubmitbtn, countryCodePicker, dialogMessage, dialogView,
          editTextCarrierNumber, phonecontinuebtn, phonel1, resendcodetv);
    }
    // If any findViewById check failed, throw an exception indicating a missing ID in the XML
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so an incomplete reseller_login.xml fails at bind time with the resource name of
    // the first missing ID rather than later with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
