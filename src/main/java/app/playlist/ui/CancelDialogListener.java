/*
 * Stateless dialog button handler that only cancels its dialog; the single INSTANCE serves as the
 * rename dialog's cancel button.
 */
package app.playlist.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
