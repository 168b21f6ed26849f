/*
 * Binds an already inflated form tree inside a ScrollView: a MaterialButton, a message TextView, a
 * footer TextView, and two text inputs, each a TextInputEditText with a TextInputLayout. Only bind
 * creates instances, so callers must pass an existing root. bind checks each child by ID in order
 * and throws naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScrollBinding {
    /**
     * Same object as scroll, because bind passes the cast root to both.
     */
    private final ScrollView rootView;

    public final MaterialButton materialButton;

    public final TextView tv;

    /** Top-level container. */
    public final ScrollView scroll;

    public final TextInputEditText textInputEditText;

    public final TextInputLayout textInputLayout;

    /**
     * From second_input, while textInputLayout2 comes from second_input_layout.
     */
    public final TextInputEditText textInputEditText2;

    public final TextInputLayout textInputLayout2;

    public final TextView textView2;

    private FormScrollBinding(
         ScrollView rootView,
         MaterialButton materialButton,
         TextView tv,
         ScrollView scroll,
         TextInputEditText textInputEditText,
         TextInputLayout textInputLayout,
         TextInputEditText textInputEditText2,
         TextInputLayout textInputLayout2,
         TextView textView2
    ) {
        this.rootView = rootView;
        this.materialButton = materialButton;
        this.tv = tv;
        this.scroll = scroll;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.textInputEditText2 = textInputEditText2;
        this.textInputLayout2 = textInputLayout2;
        this.textView2 = textView2;
    }


    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the ID just searched for, and the code after the block resolves it
        // to a resource name for the exception.
        missingId: {
            id = ResourceIds.action_button;
            MaterialButton materialButton = ViewFinder.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = ResourceIds.form_message;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Cast after action_button and form_message are found. A root that has those children
            // but is not a ScrollView therefore throws ClassCastException instead of the
            // missing-view message.
            final ScrollView scroll = (ScrollView) rootView;

            id = ResourceIds.first_input;
            TextInputEditText textInputEditText = ViewFinder.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = ResourceIds.first_input_layout;
            TextInputLayout textInputLayout = ViewFinder.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.second_input;
            // Local names differ from the fields here: editText fills textInputEditText2 and
            // emailLayout fills textInputLayout2.
            TextInputEditText editText = ViewFinder.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.second_input_layout;
            TextInputLayout emailLayout = ViewFinder.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.form_footer;
            TextView textView2 = ViewFinder.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // scroll appears twice, setting both the private rootView and the public scroll field.
            return new FormScrollBinding(
                 scroll,
                 materialButton,
                 tv,
                 scroll,
                 textInputEditText,
                 textInputLayout,
                 editText,
                 emailLayout,
                 textView2
            );
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
