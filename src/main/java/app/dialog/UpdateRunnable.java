/*
 * Calls QualifiedDialog.launchConfetti when run and prints any exception, so it does not reach the
 * thread that runs this.
 */
package app.dialog;

class UpdateRunnable implements Runnable {

    final QualifiedDialog dialog;

    UpdateRunnable(QualifiedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.launchConfetti();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
