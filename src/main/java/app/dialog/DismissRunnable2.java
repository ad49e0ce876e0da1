/*
 * Runnable that dismisses its QualifiedDialog when run, for posting to a Handler.
 */
package app.dialog;

class DismissRunnable2 implements Runnable {
    final QualifiedDialog dialog;

    DismissRunnable2(QualifiedDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
