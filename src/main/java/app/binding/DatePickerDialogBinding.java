/*
 * Inflates date_picker_dialog without a parent and keeps its FrameLayout root together with the
 * date picker found inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Binds the date_picker_dialog layout: the date picker a DatePickerDialogFragment shows.
 */
public final class DatePickerDialogBinding {
    private final FrameLayout rootView;

    public final DatePicker datePicker;

    private DatePickerDialogBinding(@NonNull FrameLayout rootView, @NonNull DatePicker datePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.date_picker_dialog, null, false);
        // findViewById searches the root and its children and takes the first view with
        // R.id.datePicker.
        return new DatePickerDialogBinding(root, root.findViewById(R.id.datePicker));
    }
}
