/*
 * Runnable that only calls dismiss on its MeetSunnyQuestDialog when it is run.
 */
package app.dialog;

class DismissRunnable3 implements Runnable {
    final MeetSunnyQuestDialog owner;

    DismissRunnable3(MeetSunnyQuestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
