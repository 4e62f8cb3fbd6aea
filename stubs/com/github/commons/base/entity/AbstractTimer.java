// Stand-in for the com.github.commons utility library (not served): a repeating timer.
package com.github.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

public abstract class AbstractTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    /** The app passes true: ticks run on the main thread. */
    public AbstractTimer(boolean callbackOnMainThread) {
    }

    /** Called after delay ms, then every period ms, on the main thread. */
    public abstract void onTick();

    /** (Re)starts: a running schedule is stopped first. */
    public void start(long delay, long period) {
        stop();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (tick != this) return;
                onTick();
                if (tick == this) handler.postDelayed(this, period);
            }
        };
        tick = r;
        handler.postDelayed(r, delay);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        tick = null;
    }
}
