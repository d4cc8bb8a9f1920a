/*
 * Gives typed access to the activity_main layout's root and six child views. inflate builds the
 * view tree from the layout and passes its root to bind. bind looks each child up by ID in a fixed
 * order and stops at the first one that is absent. The resulting object keeps the root
 * ConstraintLayout, returned by getRoot, and exposes the six views as final fields.
 */
package com.zennora.boot_hotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennora.boot_hotspot.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView APInfo;

  @NonNull
  public final SwitchCompat apSwitch;

  @NonNull
  public final TextView apSwitchInfo;

  @NonNull
  public final Button offButton;

  @NonNull
  public final TextView sdkVersion;

  @NonNull
  public final Button trunButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView APInfo,
      @NonNull SwitchCompat apSwitch, @NonNull TextView apSwitchInfo, @NonNull Button offButton,
      @NonNull TextView sdkVersion, @NonNull Button trunButton) {
    this.rootView = rootView;
    this.APInfo = APInfo;
    this.apSwitch = apSwitch;
    this.apSwitchInfo = apSwitchInfo;
    this.offButton = offButton;
    this.sdkVersion = sdkVersion;
    this.trunButton = trunButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new tree is left detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so any break leaves id naming the view that failed;
    // only when all six are found does the block return instead of falling through to the throw.
    missingId: {
      id = R.id.AP_info;
      TextView APInfo = ViewBindings.findChildViewById(rootView, id);
      if (APInfo == null) {
        break missingId;
      }

      id = R.id.ap_switch;
      SwitchCompat apSwitch = ViewBindings.findChildViewById(rootView, id);
      if (apSwitch == null) {
        break missingId;
      }

      id = R.id.ap_switch_info;
      TextView apSwitchInfo = ViewBindings.findChildViewById(rootView, id);
      if (apSwitchInfo == null) {
        break missingId;
      }

      id = R.id.off_button;
      Button offButton = ViewBindings.findChildViewById(rootView, id);
      if (offButton == null) {
        break missingId;
      }

      id = R.id.sdk_version;
      TextView sdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (sdkVersion == null) {
        break missingId;
      }

      id = R.id.trun_button;
      Button trunButton = ViewBindings.findChildViewById(rootView, id);
      if (trunButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, APInfo, apSwitch, apSwitchInfo,
          offButton, sdkVersion, trunButton);
    }
    // Turns the numeric ID into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
