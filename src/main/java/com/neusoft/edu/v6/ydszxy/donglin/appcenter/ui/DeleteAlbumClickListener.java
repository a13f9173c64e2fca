/*
 * Shows a confirmation dialog before the album shown in AlbumPhotoListActivity is deleted. The yes
 * button gets a DeleteAlbumConfirmListener and the no button a DeleteAlbumCancelListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class DeleteAlbumClickListener implements View.OnClickListener{

    final AlbumPhotoListActivity listActivity;
    
    DeleteAlbumClickListener(AlbumPhotoListActivity listActivity){
        this.listActivity = listActivity;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialog dialog = null;

        // Both button listeners receive this instance so they can reach listActivity through it.
        // The labels come from R.string.yes and R.string.no.
        dialog = new AlertDialog.Builder(listActivity).setTitle("\u786e\u8ba4\u662f\u5426\u5220\u9664\u8be5\u76f8\u518c\u5417\uff1f")
                .setPositiveButton(R.string.yes, new DeleteAlbumConfirmListener(DeleteAlbumClickListener.this))
                .setNegativeButton(R.string.no, new DeleteAlbumCancelListener(DeleteAlbumClickListener.this))
                .create();

        dialog.show();
    }

}
