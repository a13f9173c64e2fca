/*
 * Negative-button handler for the delete-photo dialog. It does nothing itself, and the dialog
 * closes on its own after the button is pressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class DeletePhotoCancelListener implements DialogInterface.OnClickListener {
    final DeletePhotoClickListener deleteListener;
    
    DeletePhotoCancelListener(DeletePhotoClickListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
