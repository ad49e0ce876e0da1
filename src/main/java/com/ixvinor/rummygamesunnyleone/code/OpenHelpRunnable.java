/*
 * Opens the DealRummyHelp screen from the playing activity, with the fromPlaying and auto extras
 * both set to true. It then sends a tracking event that records the help screen as auto-loaded.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class OpenHelpRunnable implements Runnable {
  final com.ixvinor.rummygamesunnyleone.code.PlayingRoundHost holder;

  OpenHelpRunnable( com.ixvinor.rummygamesunnyleone.code.PlayingRoundHost holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    Intent intent = new Intent(holder.listener.playing, DealRummyHelp.class);
    intent.putExtra("fromPlaying", true);
    intent.putExtra("auto", true);
    holder.listener.playing.startActivity(intent);
    TrackingHelper.sendTrackEvent("track_primary_data", "screen", "deal_rummy", "auto_loaded_help", "loaded", "", "");
  }
}
