/*
 * Sets the quest dialog's play checkbox from its completed flag. If the dialog's handler exists,
 * QuestCountRunnable then runs 200 ms later to update the progress dots.
 */
package app.dialog;

class CheckedRunnable implements Runnable {
    final MeetSunnyQuestDialog owner;

    CheckedRunnable(MeetSunnyQuestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.playCheckBox.setChecked(owner.completed);
            if (owner.dismissHandler == null) {
                return;
            }
            owner.dismissHandler.postDelayed(new QuestCountRunnable(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
