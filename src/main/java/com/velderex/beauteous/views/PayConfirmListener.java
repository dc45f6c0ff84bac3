/*
 * Confirms a PayDialog: copies the selected pay way into the pay info, passes the info to the
 * confirm listener, then dismisses the dialog.
 */
package com.velderex.beauteous.views;

import android.view.View;

class PayConfirmListener extends SafeClickListener {

    final PayDialog dialog;

    PayConfirmListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        if(dialog.confirmListener != null){
            if(dialog.payInfo != null){
                dialog.payInfo.setPayFullWay(dialog.payWay);
            }
            dialog.confirmListener.onConfirm(dialog.payInfo);
            
            // A null pay info still reaches the listener, but the dialog stays open.
            if(dialog.payInfo != null){
                dialog.dismiss();
            }
        }
        
    }

}
