package app.nav;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

// Navigate-up fallback that never handles the event itself.
public final class FalseCondition implements AppBarConfiguration.OnNavigateUpListener {
    /**
     * Returning false tells AppBarConfiguration this listener did not handle the up event.
     */
    public final boolean onNavigateUp() {
        Boolean result = Boolean.FALSE;
        return result;
    }

    public FalseCondition(Function0 disableWhenCondition) {
    }
}
