package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

class PositionCardTask implements Runnable {
    final UiPostTimerTask4 holder;

    PositionCardTask(UiPostTimerTask4 uiPostTimerTask4) {
        this.holder = uiPostTimerTask4;
    }

    @Override
    public void run() {
        try {
            TutorialPlaying.access$21400(holder.outer.outer.outer.outer.tutorial, false);
            // The cast requires the pointer's parent to be a ConstraintLayout. Otherwise a
            // ClassCastException is caught and printed.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.owner.holder.holder.owner.playing.pointerView.getLayoutParams();
            // The pointer is placed offsetX left of and offsetY below the target. For example,
            // target x 300 with offsetX 40 gives leftMargin 260.
            layoutParams.leftMargin = holder.owner.holder.holder.owner.playing.gameHelper.getViewX(holder.outer.outer.outer.outer.targetView) - holder.outer.outer.outer.outer.offsetX;
            layoutParams.topMargin = holder.owner.holder.holder.owner.playing.gameHelper.getViewY(holder.outer.outer.outer.outer.targetView) + holder.outer.outer.outer.outer.offsetY;
            holder.owner.holder.holder.owner.playing.pointerView.setLayoutParams(layoutParams);
            // The new margins are applied before the next step's animation starts.
            TutorialPlaying.access$29100(holder.outer.outer.outer.outer.tutorial, false, new TutorialAnimListener(PositionCardTask.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
