/*
 * Adapts Firebase Realtime Database value events to a SurahListCallback. onDataChange deserializes
 * every child of an existing snapshot into a SurahEntity and passes the list to onSuccess.
 * onCancelled logs the error and passes its code and message to onError. Both of those paths end
 * with onComplete.
 */
package app.database;

import android.util.Log;

import com.dorlelor.alquran.data.model.SurahEntity;
import app.log.AppLog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurahEventListener implements ValueEventListener {
    public final SurahListCallback callback;

   public SurahEventListener(SurahListCallback callback) {
        this.callback = callback;
    }

   @Override
   public void onCancelled(DatabaseError databaseError) {
    Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    DatabaseException exception = new DatabaseException("Firebase Database error: " + databaseError.getMessage());
    // The wtf log is written only when AppLog.enabled is set, but the callback below runs either
    // way.
    if (AppLog.enabled) {
        Log.wtf(AppLog.formatTag("FirebaseRealtimeDatabase"), "DatabaseError found in onCancelled method callback", exception);
    }

    // The code reaches the callback as a decimal string, e.g. -3 becomes "-3".
    String key = Integer.toString(databaseError.getCode());
    callback.onError(key, databaseError.getMessage());

    // onComplete follows onError, in the same order as the success path.
    callback.onComplete();
}

@Override
   public void onDataChange(DataSnapshot dataSnapshot) {
    Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    // A snapshot that does not exist triggers no callback at all, not even onComplete.
    if(dataSnapshot.exists()) {
        AppLog.debug("FirebaseRealtimeDatabase", "DataSnapshot found in onDataChange method callback");
        List surahList = new ArrayList();
        Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();
        // Convert each child snapshot into a SurahEntity
        while(childIterator.hasNext()) {
            SurahEntity surah = childIterator.next().getValue(SurahEntity.class);
            // A child that deserializes to null makes this throw, so neither onSuccess nor
            // onComplete is reached.
            Intrinsics.checkNotNull(surah);
            surahList.add(surah);
        }

        callback.onSuccess(surahList);

        callback.onComplete();
    }
}
}
