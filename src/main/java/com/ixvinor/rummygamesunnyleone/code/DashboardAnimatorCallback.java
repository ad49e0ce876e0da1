/*
 * Animator callback that clears the dashboard's isOverlayShown flag and hides settingsHolder, so
 * the flag and the view's visibility change together.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class DashboardAnimatorCallback implements YoYo.AnimatorCallback {
  final Dashboard dashboard;

  DashboardAnimatorCallback(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void call(Animator animator) {
    this.dashboard.isOverlayShown = false;
    this.dashboard.settingsHolder.setVisibility(View.INVISIBLE);
  }
}
