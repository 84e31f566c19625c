/*
 * Builds the welcome alert and resets its title before each showing. The OK button has no
 * listener, so pressing it only dismisses the dialog.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the welcome dialog that StartupHelper shows as dialog 0.
 */
final class DialogFactory {

    private DialogFactory() {
    }

    static Dialog createDialog(Activity activity) {
        // The message is resolved to text once, when the dialog is built, and later showings reuse
        // it.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.welcome_title)
                .setMessage(activity.getString(R.string.welcome_message))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    // Each showing starts from the welcome title, whatever the dialog showed before.
    static void prepareDialog(Dialog dialog) {
        dialog.setTitle(R.string.welcome_title);
    }
}
