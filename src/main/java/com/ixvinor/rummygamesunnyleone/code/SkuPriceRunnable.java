package com.ixvinor.rummygamesunnyleone.code;

class SkuPriceRunnable implements Runnable {

    final SkuDetailsRunnable skuDetailsRunnable;

    SkuPriceRunnable(SkuDetailsRunnable getSkuDetail){

        skuDetailsRunnable = getSkuDetail;
    }

    @Override
    public void run() {
        try {
            // If tableInfo has no "Price", getString throws, the error is only printed, and the
            // text keeps its old value.
            skuDetailsRunnable.callbreak.outOfChipsPriceText.setText(skuDetailsRunnable.callbreak.tableInfo.getString("Price"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
