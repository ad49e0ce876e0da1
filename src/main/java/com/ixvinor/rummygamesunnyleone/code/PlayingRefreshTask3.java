/*
 * Refreshes the table view of the owning screen. Any exception is printed, not thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingRefreshTask3 implements Runnable {

    final PlayingRefreshHost owner;

    PlayingRefreshTask3(PlayingRefreshHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        try
        {
            owner.owner.refreshTable();
        }
        catch (Exception e) { e.printStackTrace();
        }
    }
}
