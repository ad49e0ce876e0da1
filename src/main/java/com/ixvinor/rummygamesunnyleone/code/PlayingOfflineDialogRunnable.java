package com.ixvinor.rummygamesunnyleone.code;

class PlayingOfflineDialogRunnable implements Runnable {
    final PlayingOffline offline;

    PlayingOfflineDialogRunnable(PlayingOffline playingRoundDialog){
        offline = playingRoundDialog;
    }

    @Override
    public void run() {
        // Either dialog may be null or already hidden. Each is checked on its own, and closeDialog
        // is called only on a showing one.
        try{
            if(offline.roundDialog != null){
                if(offline.roundDialog.isShowing()){
                    offline.roundDialog.closeDialog();
                }

            }
            if(offline.resultDialog != null){
                if(offline.resultDialog.isShowing()){
                    offline.resultDialog.closeDialog();
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
