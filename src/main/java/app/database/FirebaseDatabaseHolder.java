package app.database;

import app.log.AppLog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * A DatabaseException thrown in the static block surfaces as ExceptionInInitializerError, and the
 * class cannot be used afterwards.
 */
public final class FirebaseDatabaseHolder {
    public static final FirebaseDatabaseHolder INSTANCE = new FirebaseDatabaseHolder();
    public static DatabaseReference database;

    static {
        AppLog.debug("FirebaseRealtimeDatabase", "FirebaseRealtimeDatabase class invoked.");
        FirebaseDatabase firebase = FirebaseDatabase.getInstance();
        // Enable disk persistence; only allowed before the database is first used
        // Persistence can only be set before the first getReference below, so these two steps must
        // stay in this order.
        firebase.setPersistenceEnabled(true);
        // Resolve the reference to the tracks path
        // The path is fixed here; every user of database reads and writes under this node.
        DatabaseReference reference = firebase.getReference("tracks/QuranApp-SampleReciter");
        Intrinsics.checkNotNullExpressionValue(reference, "Firebase.database.refere\u2026dConfig.FIREBASE_RDB_REF)");
        // database is assigned before the keepSynced step, so it is already set even if that step
        // throws.
        database = reference;
        // Keep the reference synced; not allowed on .info paths
        reference.keepSynced(true);
    }
}
