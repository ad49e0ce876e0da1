/*
 * Click listener for the permission dialog button that posts PhoneCallPermissionRunnable on a new
 * handler, and keeps the requested permissions array alongside the owning check.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class PermissionRetryClickListener implements View.OnClickListener {
    final PermissionCheckRunnable owner;
    final String[] permissions;

    PermissionRetryClickListener(PermissionCheckRunnable owner, String[] permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        try {
            new Handler().post(new PhoneCallPermissionRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
