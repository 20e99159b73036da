package app.database;

import android.util.Log;

import com.dorlelor.alquran.data.model.SurahEntity;
import com.google.firebase.database.DatabaseException;

import i.d.c.n.a$a;
import i.d.c.n.o_2;
import i.d.c.n.u.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m.k.b.i_2;

/**
 * Converts database snapshots into SurahEntity lists; onComplete is called after both onError and
 * onSuccess.
 */
public final class SurahEventListener implements o_2 {
    public final SurahListCallback callback;

   public SurahEventListener(SurahListCallback callback) {
        this.callback = callback;
    }

   @Override
   public void a(i.d.c.n.c databaseError) {
    i_2.e(databaseError, "databaseError");
    DatabaseException exception = new DatabaseException("Firebase Database error: " + databaseError.b);
    if (i.c.a.a.a.d) {
        Log.wtf(i.c.a.a.a.c("FirebaseRealtimeDatabase"), "DatabaseError found in onCancelled method callback", exception);
    }

    // a_4 reaches the callback as a decimal string, e.g. -3 becomes "-3".
    String key = Integer.toString(databaseError.a_4);
    callback.onError(key, databaseError.b);

    callback.onComplete();
}

@Override
   public void b(i.d.c.n.b dataSnapshot) {
    i_2.e(dataSnapshot, "dataSnapshot");
    // An empty snapshot triggers no callback at all, not even onComplete.
    if(!dataSnapshot.a_4.g.isEmpty()) {
        i.c.a.a.a.a("FirebaseRealtimeDatabase", "DataSnapshot found in onDataChange method callback");
        List surahList = new ArrayList();
        Iterator<m_2> childNodes = dataSnapshot.a_4.iterator();
        i.d.c.n.a children = new i.d.c.n.a(dataSnapshot, childNodes);
        a$a childIterator = new a$a(children);
        // Convert each child snapshot into a SurahEntity
        while(childIterator.hasNext()) {
            SurahEntity surah = (SurahEntity) i.d.c.n.s.w0.n.a.b(((i.d.c.n.b) childIterator.next()).a_4.g.getValue(), SurahEntity.class);
            i_2.c(surah);
            surahList.add(surah);
        }

        // The list keeps the iteration order of the children.
        callback.onSuccess(surahList);

        callback.onComplete();
    }
}
}
