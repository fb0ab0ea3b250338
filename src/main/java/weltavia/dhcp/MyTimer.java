/*
 * Runs a daemon thread that waits `delay` milliseconds in a loop and, after each wait, starts a
 * separate thread that calls the listener's onTick with this timer. The same run method serves
 * both roles: the first thread to enter sets started and loops, and every later thread runs the
 * callback branch. cancel ends the loop.
 */
package weltavia.dhcp;

public class MyTimer implements Runnable {
    private boolean running = true;
    private boolean started;
    private volatile int callbackCount;

    private Thread thread;
    private IMyTimer timer;
    private long delay;

    public MyTimer(IMyTimer timer, long delay) {
        this(timer, delay, null);
    }

    public MyTimer(IMyTimer timer, long delay, String threadName) {
        this.timer = timer;
        this.delay = delay;

        // Without a given name, the thread is named from the listener's toString.
        thread = new Thread(this, threadName != null ? threadName : "Timer for " + this.timer);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void cancel() {
        running = false;
        if (thread != null) {
            thread = null;
            // Wakes the loop thread from its wait so it exits at once instead of after the full
            // delay.
            notify();
        }

        this.timer = null;
    }

    public void run() {
        if (!started) {
            started = true;

            while (running) {
                // With a delay of zero or less the loop does not wait and starts a callback
                // whenever none is running.
                if (delay > 0) {
                    try {
                        synchronized (this) {
                            wait(delay);
                        }
                    } catch (Exception e) { }
                }

                // Rechecked because cancel may have run during the wait.
                if (running) {
                    // Skips a tick while an earlier callback is still inside onTick, so callbacks
                    // never overlap.
                    if (callbackCount == 0) {
                        // starts a new thread for callback
                        callbackCount++;
                        new Thread(this, "Timer callback").start();
                    }
                }
            }
        }
        else {
            // Exceptions from onTick are swallowed so the count below is still decremented.
            try {
                this.timer.onTick(this);
            } catch (Exception e) { }

            callbackCount--;
        }
    }
}
