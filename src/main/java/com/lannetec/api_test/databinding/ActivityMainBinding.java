package com.lannetec.api_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannetec.api_test.R;

/**
 * The binding for {@code activity_main} resource file.
 * @see com.lannetec.api_test.R.layout#activity_main
 */
public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /** Provides access to the root view. */
  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is true, adds the root view to
   * {@code parent}.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false and added by hand below, so a non-null
    // parent only supplies layout params when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; callers passing true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Wraps the given root view; throws if the view is null. */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The explicit check keeps the failure a NullPointerException naming rootView even when
    // annotations are not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ActivityMainBinding((ConstraintLayout) rootView);
  }
}
