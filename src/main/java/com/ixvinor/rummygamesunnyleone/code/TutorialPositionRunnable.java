package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

class TutorialPositionRunnable implements Runnable {
    final UiPostTimerTask5 holder;

    TutorialPositionRunnable(UiPostTimerTask5 uiPostTimerTask5) {
        holder = uiPostTimerTask5;
    }

    @Override
    public void run() {
        try {
            // A leftover animation's transform is cleared so it cannot offset the new margins.
            if (holder.owner.tutorial.movingCard.getAnimation() != null) {
                holder.owner.tutorial.movingCard.clearAnimation();
            }
            // The cast throws unless movingCard sits in a ConstraintLayout. The catch prints it.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.owner.tutorial.movingCard.getLayoutParams();
            // The card position plus the owner's offset. The move callback then drives the next
            // step.
            layoutParams.leftMargin = holder.owner.tutorial.layoutHelper.getCardX(holder.owner.card) + holder.owner.offsetX;
            layoutParams.topMargin = holder.owner.tutorial.layoutHelper.getCardY(holder.owner.card) + holder.owner.offsetY;
            holder.owner.tutorial.movingCard.setLayoutParams(layoutParams);
            TutorialPlaying.access$29100(holder.owner.tutorial, true, new TutorialMoveCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
