/*
 * Singleton zero-argument Kotlin function that always returns false, for use wherever a
 * Function0<Boolean> condition is expected.
 */
package app.nav;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
