package com.ixvinor.rummygamesunnyleone.code;

class PlayingOfflineDialogRunnable implements Runnable {
    final PlayingOffline offline;

    PlayingOfflineDialogRunnable(PlayingOffline playingRoundDialog){
        offline = playingRoundDialog;
    }

    @Override
    public void run() {
        // Either dialog may be null or already hidden. Each is checked on its own, and dismiss
        // is called only on a showing one.
        try{
            if(offline.alertDialog != null){
                if(offline.alertDialog.isShowing()){
                    offline.alertDialog.dismiss();
                }

            }
            if(offline.qualifiedDialog != null){
                if(offline.qualifiedDialog.isShowing()){
                    offline.qualifiedDialog.dismiss();
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
