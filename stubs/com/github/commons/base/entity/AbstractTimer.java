// Stand-in for the com.github.commons utility library (not served): a repeating timer.
package com.github.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractTimer {
    private final boolean callbackOnMainThread;
    private Handler handler;
    private Runnable tick;
    private Timer timer;

    public AbstractTimer(boolean callbackOnMainThread) {
        this.callbackOnMainThread = callbackOnMainThread;
    }

    /** Called after delay ms, then every period ms (once if period <= 0); on the main thread when asked. */
    public abstract void onTick();

    /** (Re)starts: a running schedule is stopped first. */
    public synchronized void start(long delay, long period) {
        stop();
        if (callbackOnMainThread) {
            Handler h = new Handler(Looper.getMainLooper());
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    synchronized (AbstractTimer.this) {
                        if (tick != this) return;
                    }
                    onTick();
                    synchronized (AbstractTimer.this) {
                        if (tick == this && period > 0) h.postDelayed(this, period);
                    }
                }
            };
            handler = h;
            tick = r;
            h.postDelayed(r, Math.max(0, delay));
        } else {
            timer = new Timer("AbstractTimer", true);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    onTick();
                }
            };
            if (period > 0) {
                timer.schedule(task, Math.max(0, delay), period);
            } else {
                timer.schedule(task, Math.max(0, delay));
            }
        }
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            handler = null;
            tick = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
