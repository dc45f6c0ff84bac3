/*
 * Counts seconds on its own thread and calls onTick there with 1 through 10 before ending, unless
 * requestStop sets the volatile flag first; reset clears both count and flag.
 */
package com.velderex.beauteous.upload;

public class TickerThread extends Thread {

    public interface TickListener {
        void onTick(int count);
    }

    int count = 0;
    volatile boolean stopped = false;
    TickListener listener;

    public void setCallback(TickListener listener) {
        this.listener = listener;
    }


    public void reset() {
        count = 0;
        stopped = false;
    }

    @Override
    public void run() {
        while (!stopped && count != 10) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ++count;

            if (this.listener != null && !stopped) {
                this.listener.onTick(count);
            }
        }
    }

    public void requestStop() {
        stopped = true;
    }

}
