package com.ixvinor.rummygamesunnyleone.code;

/**
 * Starts the spinner wheel effect. Exceptions are not caught here.
 */
class DeferredRefreshRunnable implements Runnable {
    final SpinAnimationListener owner;

    DeferredRefreshRunnable(SpinAnimationListener scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
        this.owner.spinner.startWheelEffect();
    }
}
