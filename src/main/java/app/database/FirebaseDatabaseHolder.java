package app.database;

import com.google.firebase.database.DatabaseException;

import i.d.c.n.d;
import i.d.c.n.g_2;
import i.d.c.n.s.h_2;
import i.d.c.n.s.l_2;
import i.d.c.n.s.n_2;
import i.d.c.n.s.w;
import i.d.c.n.s.w0.m_2;
import i.d.c.n.s.x0.j_2;

import java.util.Objects;

import m.k.b.i_2;

/**
 * A DatabaseException thrown in the static block surfaces as ExceptionInInitializerError, and the
 * class cannot be used afterwards.
 */
public final class FirebaseDatabaseHolder {
    public static final FirebaseDatabaseHolder INSTANCE = new FirebaseDatabaseHolder();
    public static d database;

    static {
        i.c.a.a.a.a("FirebaseRealtimeDatabase", "FirebaseRealtimeDatabase class invoked.");
        i.d.c.y.a firebase = i.d.c.y.a.a;
        // Enable disk persistence; only allowed before the database is first used
        g_2 persistenceDatabase = i.d.a.d.a.g0(firebase);
        // Persistence can only be set while c is still null; the reference block below fills c, so
        // these two blocks must stay in this order.
        synchronized (persistenceDatabase) {
            if (persistenceDatabase.c != null) {
                throw new DatabaseException("Calls to " + "setPersistenceEnabled"
                        + "() must be made before any other usage of FirebaseDatabase instance.");
            }
            h_2 config = persistenceDatabase.b;
            synchronized (config) {
                // The config refuses changes once its i_3 flag is set.
                if (config.i_3) {
                    throw new DatabaseException("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                config.g = true;
            }
        }
        // Resolve the reference to the tracks path
        g_2 referenceDatabase = i.d.a.d.a.g0(firebase);
        synchronized (referenceDatabase) {
            // c is created only if still null, under the same kind of lock used above.
            if (referenceDatabase.c == null) {
                Objects.requireNonNull(referenceDatabase.a);
                referenceDatabase.c = w.a(referenceDatabase.b, referenceDatabase.a, referenceDatabase);
            }
        }
        n_2 repo = referenceDatabase.c;
        l_2 rootPath = l_2.j;
        j_2 sharedInstance = j_2.i_3;
        // The path is fixed here; every user of database reads and writes under this node.
        Objects.requireNonNull("tracks/QuranApp-SampleReciter", "Can't pass null for argument 'pathString' in child()");
        if (rootPath.isEmpty()) {
            m_2.b("tracks/QuranApp-SampleReciter");
        } else {
            m_2.a("tracks/QuranApp-SampleReciter");
        }
        l_2 childPath = rootPath.d(new l_2("tracks/QuranApp-SampleReciter"));
        d reference = new d(repo, childPath);
        i_2.d(reference, "Firebase.database.refere\u2026dConfig.FIREBASE_RDB_REF)");
        // database is assigned before the keepSynced step, so it is already set even if that step
        // throws.
        database = reference;
        // Keep the reference synced; not allowed on .info paths
        if (!reference.b.isEmpty() && reference.b.m().equals(i.d.c.n.u.b.k)) {
            throw new DatabaseException("Can't call keepSynced() on .info paths.");
        }
        reference.a_4.l(new i.d.c.n.l_2(reference, true));
    }
}
