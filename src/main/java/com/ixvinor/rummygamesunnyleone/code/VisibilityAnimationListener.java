/*
 * When an animation ends and the stored visibility string equals "visible" in any letter case,
 * hides artifactMain's ticketHelpLayout; any other string leaves the layout as it is.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

    final String visibility;
    final ArtifactMain artifactMain;

    VisibilityAnimationListener(ArtifactMain main, String visibility)
    {
        this.artifactMain = main;
        this.visibility = visibility;
    }

    public void onAnimationEnd(Animation animation)
    {
        if (visibility.equalsIgnoreCase("visible"))
        {
            artifactMain.ticketHelpLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationRepeat(Animation animation)
    {

    }

    public void onAnimationStart(Animation animation)
    {

    }
}
