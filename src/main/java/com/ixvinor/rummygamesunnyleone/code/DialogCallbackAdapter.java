package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

/**
 * a() and b() both dismiss the screen dialog. c() only sets the stored login type to an empty
 * string.
 */
class DialogCallbackAdapter implements app.dialog.O.a_2 {
    final TutorialButtonRunnable owner;

    DialogCallbackAdapter(TutorialButtonRunnable tutorialButtonRunnable) {
        this.owner = tutorialButtonRunnable;
    }

    @Override
    public void a() {
        this.owner.outer.activity.dialog.dismiss();
    }

    @Override
    public void b() {
        this.owner.outer.activity.dialog.dismiss();
    }

    @Override
    public void c() {
        PrefData.setLoginType("");
    }
}
