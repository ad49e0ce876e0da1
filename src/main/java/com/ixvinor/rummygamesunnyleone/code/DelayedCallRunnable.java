package com.ixvinor.rummygamesunnyleone.code;

class DelayedCallRunnable implements Runnable {
    final RunnableHost host;

    DelayedCallRunnable(RunnableHost runnableHost) {
        this.host = runnableHost;
    }

    /**
     * Exceptions from the delayed action are printed and dropped.
     */
    public void run() {
        try {
            host.target.runDelayedAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
