package app.adapter;

/**
 * This class is used for the animation of the holder's info text.
 */
class ItemUpdateRunnable implements Runnable {

    /**
     * Runs the info-text animation when posted. Exceptions are printed and not rethrown to the
     * caller.
     */
    final ScoreboardAdapter2 owner;
    final ScoreboardAdapter2.CellHolder holder;

    ItemUpdateRunnable(ScoreboardAdapter2 owner, ScoreboardAdapter2.CellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public void run() {
        try {
            owner.animateView(holder.addInfoText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
