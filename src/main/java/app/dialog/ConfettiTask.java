/*
 * Runnable that fires the dialog's confetti once, printing rather than propagating any exception.
 */
package app.dialog;

class ConfettiTask implements Runnable {
    final UpDownWinDialog dialog;

    ConfettiTask(UpDownWinDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            this.dialog.launchConfetti();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
