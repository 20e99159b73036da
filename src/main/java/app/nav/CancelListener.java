/*
 * Shared, stateless dialog button listener that cancels the dialog it is attached to; one instance
 * is reused through INSTANCE.
 */
package app.nav;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    public static final CancelListener INSTANCE;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    static {
        CancelListener listener = new CancelListener();
        INSTANCE = listener;
    }
}
