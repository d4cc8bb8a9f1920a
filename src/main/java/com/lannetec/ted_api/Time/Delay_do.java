/*
 * Posts the caller's action to the main looper after a delay in milliseconds, so it runs once on
 * the main thread, whatever thread called do_event.
 */
package com.lannetec.ted_api.Time;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action once, later, on the main thread.
 */
public class Delay_do {

    public interface Action {
        void do_event();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public void do_event(int ms, final Action action) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                action.do_event();
            }
        }, ms);
    }
}
