/*
 * Steps one of the dialog's two indexes by one, depending on which control was tapped. The chips
 * buttons move valueIndex and the player buttons move countIndex, and the matching display method
 * then redraws. A view that matches none of the four controls does nothing.
 */
package app.dialog;

import android.view.View;

class CounterStepTask implements Runnable {
    final CounterClickListener owner;
    final View view;

    CounterStepTask(CounterClickListener listener, View v) {
        this.owner = listener;
        this.view = v;
    }

    @Override
    public void run() {
        try {
            if (view == this.owner.dialog.chipsMinusImage) {
                FriendTableDialog friendTableDialog = this.owner.dialog;
                // The index changes before the redraw because the update method reads the dialog's
                // field, not an argument.
                friendTableDialog.valueIndex--;
                this.owner.dialog.updateChipsDisplay();
            } else if (view == this.owner.dialog.chipsPlusImage) {
                FriendTableDialog friendTableDialog2 = this.owner.dialog;
                friendTableDialog2.valueIndex++;
                this.owner.dialog.updateChipsDisplay();
            } else if (view == this.owner.dialog.playerMinusImage) {
                FriendTableDialog friendTableDialog3 = this.owner.dialog;
                friendTableDialog3.countIndex--;
                this.owner.dialog.updatePlayerDisplay();
            } else if (view == this.owner.dialog.playerPlusImage) {
                FriendTableDialog friendTableDialog4 = this.owner.dialog;
                friendTableDialog4.countIndex++;
                this.owner.dialog.updatePlayerDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
