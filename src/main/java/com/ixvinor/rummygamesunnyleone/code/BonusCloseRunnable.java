/*
 * Finishes the bonus activity when the view this runnable was built with is that activity's back
 * button, close button or close background image; any other view does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class BonusCloseRunnable implements Runnable {

    final View view;
    final Activity_MoreBonus bonus;

    BonusCloseRunnable(Activity_MoreBonus bonus,View view)
    {
        this.bonus =bonus;
        this.view = view;
    }

    @Override
    public void run()
    {
        try
        {
            if (view == bonus.backButton || view == bonus.closeButton|| view == bonus.closeBackImage)
            {
                bonus.finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
