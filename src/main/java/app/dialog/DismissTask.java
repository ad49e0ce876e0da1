/*
 * Runnable that closes its popup; showInvite schedules it as the auto-close.
 */
package app.dialog;

class DismissTask implements Runnable {
    final ChallengePopup owner;

    DismissTask(ChallengePopup owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.dismissPopup();
    }
}
