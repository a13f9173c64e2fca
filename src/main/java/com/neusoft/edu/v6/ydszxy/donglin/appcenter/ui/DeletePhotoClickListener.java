/*
 * Shows a confirmation dialog before the photo shown in AlbumPhotoDetailActivity is deleted. The
 * yes button gets a DeletePhotoConfirmListener and the no button a DeletePhotoCancelListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class DeletePhotoClickListener implements View.OnClickListener {
    final AlbumPhotoDetailActivity photoDetailActivity;
    
    DeletePhotoClickListener(AlbumPhotoDetailActivity detailActivity){
        this.photoDetailActivity = detailActivity;
    }
    
    @Override
    public void onClick(View view) {
        AlertDialog dialog = null;

        // Both button listeners receive this instance so they can reach photoDetailActivity
        // through it. The labels come from R.string.yes and R.string.no.
        dialog = new AlertDialog.Builder(photoDetailActivity)
                .setTitle("\u786e\u8ba4\u662f\u5426\u5220\u9664\u8be5\u56fe\u7247\u5417\uff1f").setPositiveButton(R.string.yes,
                        new DeletePhotoConfirmListener(DeletePhotoClickListener.this)).setNegativeButton(R.string.no,
                        new DeletePhotoCancelListener(DeletePhotoClickListener.this)).create();

        dialog.show();
    }

}
