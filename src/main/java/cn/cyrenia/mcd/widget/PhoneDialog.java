/*
 * An AlertDialog with a builder that configures one instance as it goes. Each setter changes the
 * dialog at once and returns the builder for chaining.
 */
package cn.cyrenia.mcd.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PhoneDialog extends AlertDialog {

    public PhoneDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final PhoneDialog dialog;

        public Builder(Context context) {
            dialog = new PhoneDialog(context);
        }

        public Builder setTitle(int title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(int message) {
            // The resource id is turned into text with the dialog's own context.
            dialog.setMessage(dialog.getContext().getText(message));
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            // The listener may be null; the dialog still closes when the button is tapped.
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
            return this;
        }

        /**
         * Returns the same dialog on every call; no new one is built.
         */
        public PhoneDialog create() {
            return dialog;
        }
    }
}
