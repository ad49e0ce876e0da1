/*
 * Marks the tapped row as the chosen avatar through the static selectedPosition, then rebinds
 * every row so the old check mark clears and the new one shows.
 */
package app.adapter;

import android.util.Log;

class SelectPositionRunnable implements Runnable {
    final AvatarClickListener clickListener;

    SelectPositionRunnable(AvatarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Log.d("Clicked Image", clickListener.position + " POSITION");
        AvatarAdapter.selectedPosition = clickListener.position;
        clickListener.adapter.notifyDataSetChanged();
    }
}
