/*
 * Touch listener that feeds each touch to a GestureDetector and reports horizontal flings. A fling
 * counts when horizontal motion exceeds vertical motion and both the distance and the horizontal
 * speed exceed 100. The subclass must also be a HomeActivity.SwipeListener, because a failed cast
 * is caught and the fling is then reported as not handled.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dorlelor.alquran.ui.HomeActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeGestureListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's verdict, so the view consumes the event only when the detector
        // handles it.
        return gestureDetector.onTouchEvent(event);
    }

    public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Returning true on down lets GestureDetector go on to deliver onFling for this
            // gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");

            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // For example, dx 150, dy 40 and velocityX 300 pass, while dx 80 fails however
                    // fast the fling is.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        // Both swipe directions only check the listener's type.
                        if (diffX > 0) {
                            Objects.requireNonNull((HomeActivity.SwipeListener) SwipeGestureListener.this);
                        } else {
                            Objects.requireNonNull((HomeActivity.SwipeListener) SwipeGestureListener.this);
                        }
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

}
