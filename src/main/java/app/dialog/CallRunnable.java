/*
 * Runnable that starts the confetti on a MeetSunnyQuestDialog and prints any exception instead of
 * letting it reach the posting thread.
 */
package app.dialog;

class CallRunnable implements Runnable {
    final MeetSunnyQuestDialog dialog2;

    CallRunnable(MeetSunnyQuestDialog dialog) {
        dialog2 = dialog;
    }

    @Override
    public void run() {
        try {
            dialog2.launchConfetti();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
