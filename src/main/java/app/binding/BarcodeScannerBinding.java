/*
 * Binds the barcode scanner layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up the single required DecoratedBarcodeView child and stores
 * it with the root in an immutable holder. If the child is missing, binding stops with a
 * NullPointerException that names the resource, so callers get either a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarato.brarato2.views.BottomOnlyInsetsLinearLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class BarcodeScannerBinding {
  @NonNull
  private final BottomOnlyInsetsLinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  private BarcodeScannerBinding(@NonNull final BottomOnlyInsetsLinearLayout rootView,
      @NonNull final DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @NonNull
  public BottomOnlyInsetsLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.barcode_scanner, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull final View rootView) {
    final int id = ResourceIds.barcode_view;
    final DecoratedBarcodeView barcodeView = ViewFinder.findChildViewById(rootView, id);
    if (barcodeView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root element is a BottomOnlyInsetsLinearLayout; any other root
    // type throws ClassCastException here.
    return new BarcodeScannerBinding((BottomOnlyInsetsLinearLayout) rootView, barcodeView);
  }
}
