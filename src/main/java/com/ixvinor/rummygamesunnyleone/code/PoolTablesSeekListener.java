/*
 * Updates the pool tables screen as the seek bar moves. The progress value indexes tables.events,
 * and that entry's fee and prize fill buy2View and win2View in compact form. Only
 * onProgressChanged acts.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.SeekBar;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONObject;

class PoolTablesSeekListener implements SeekBar.OnSeekBarChangeListener {
  final PoolRummyTables tables;

  PoolTablesSeekListener( PoolRummyTables tables ) {
    this.tables = tables;
  }

  public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
    try {
      Logger.logError("PoolRummyTables", "progress == " + progress);
      // onSeekStep runs before the JSON lookup, so it still runs when the index has no matching
      // entry.
      this.tables.onSeekStep(progress);
      // Progress must be a valid index into events; TableEventRunnable sets the bar's max to
      // length minus 1, so 4 tables allow progress 0 to 3.
      JSONObject table = this.tables.events.getJSONObject(progress);
      long amount = table.getLong("fee");
      this.tables.buy2View.setText(NumberFormatUtils.formatCompact(amount));
      amount = table.getLong("prize");
      this.tables.win2View.setText(NumberFormatUtils.formatCompact(amount));
    } catch (Exception e) {
      // If the lookup fails, the labels keep their previous text.
      Logger.logError("PoolRummyTables", "onProgressChanged == EXP == " + e);
      e.printStackTrace();
    }

  }

  public void onStartTrackingTouch( SeekBar seekBar ) {
  }

  public void onStopTrackingTouch( SeekBar seekBar ) {
  }
}
