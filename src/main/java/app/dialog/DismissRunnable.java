/*
 * Dismisses a QuestDialog when run; QuestDialog.dismissAfterDelay posts it.
 */
package app.dialog;

class DismissRunnable implements Runnable {

    final QuestDialog dialog;

    DismissRunnable(QuestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
