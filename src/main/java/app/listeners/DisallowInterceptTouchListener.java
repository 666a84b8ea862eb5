package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/** Stops the parent view from intercepting the touch events of the touched view. */
public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    public static final DisallowInterceptTouchListener INSTANCE = new DisallowInterceptTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
