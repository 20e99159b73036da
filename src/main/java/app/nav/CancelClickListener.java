/*
 * Shared dialog button handler whose click only cancels the dialog it belongs to; INSTANCE lets
 * dialogs reuse one object.
 */
package app.nav;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
