/*
 * Runs after CheckedRunnable and highlights the quest progress dots up to the "qstCount" value in
 * the quest data. It skips this when that data is null.
 */
package app.dialog;

class QuestCountRunnable implements Runnable {
    final CheckedRunnable owner;

    QuestCountRunnable(CheckedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.owner.questData != null)
                owner.owner.progressBar.highlightDots(owner.owner.questData.getInt("qstCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
