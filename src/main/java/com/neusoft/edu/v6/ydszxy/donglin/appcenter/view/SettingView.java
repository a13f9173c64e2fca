/*
 * Settings page view. It inflates the settings layout, fills in the version line, the saved
 * push-tip switch state and the user's avatar, and wires each row to a small listener class that
 * reads this view's package-visible fields. It also handles avatar replacement: takePhoto or
 * pickImage starts an outside activity, and the hosting NewHomeActivity must pass results to
 * handleActivityResult. That method sends each image through a square crop (request 1003), saves
 * the cropped bitmap under cameraDir and starts an upload whose outcome arrives in onUploadResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.FileUtils;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NewHomeUpdateTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SettingView extends RelativeLayout {
    /**
     * activity, prefs, acceptTipsBtn and acceptTips are package-visible so the listener classes
     * can read and change them.
     */
    NewHomeActivity activity;
    public UserInfo userInfo;
    SharedPreferences prefs;

    private LinearLayout editPersonalBtn;
    private LinearLayout homepageBtn;
    private LinearLayout passwordBtn;
    ImageView acceptTipsBtn;
    private LinearLayout aboutBtn;
    private LinearLayout introBtn;
    private LinearLayout checkVersionBtn;
    private Button logoutBtn;
    ImageView avatarView;
    private TextView versionText;

    /**
     * Set by takePhoto as the camera's output file; the 1001 result crops this same file, so it
     * must still hold that file when the camera returns.
     */
    private File captureFile;
    boolean acceptTips = true;
    /**
     * Stays null when the package lookup fails, which leaves the version text empty.
     */
    PackageInfo packageInfo = null;

    private String imagePath;
    /**
     * Shared folder under external storage for camera captures and cropped avatars; takePhoto and
     * pickImage create it before use.
     */
    private static final File cameraDir = new File(Environment
            .getExternalStorageDirectory()
            + "/.digitalcampus/Camera");

    public SettingView(Context context) {
        super(context);

        activity = (NewHomeActivity) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.settingpage, this);

        String packageName = activity.getApplicationContext().getPackageName();
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        userInfo = ((MyApplication) activity.getApplication()).loadCurrentUser();

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs != null) {
            // Push tips default to on when nothing is stored; AcceptTipsClickListener writes the
            // same key.
            acceptTips = prefs.getBoolean("isAcceptTips",true);
        }

        //我的设置
        editPersonalBtn = (LinearLayout) findViewById(R.id.btn_edit_personal);
        editPersonalBtn.setOnClickListener(new EditPersonalClickListener(this));
        homepageBtn = (LinearLayout) findViewById(R.id.btn_personal_homepage);
        homepageBtn.setOnClickListener(new PersonalHomepageClickListener(this));
        passwordBtn = (LinearLayout) findViewById(R.id.btn_edit_password);
        passwordBtn.setOnClickListener(new EditPasswordClickListener(this));
        acceptTipsBtn = (ImageView) findViewById(R.id.btn_is_accept_tips);
        // The switch icon follows the stored flag, so it matches the state the listener will
        // toggle from.
        if(acceptTips){
            acceptTipsBtn.setBackgroundResource(R.drawable.often_open);
        }else{
            acceptTipsBtn.setBackgroundResource(R.drawable.often_close);
        }
        acceptTipsBtn.setOnClickListener(new AcceptTipsClickListener(this));

        //关于
        aboutBtn = (LinearLayout) findViewById(R.id.btn_about);
        aboutBtn.setOnClickListener(new SettingDismissListener(this));
        introBtn = (LinearLayout) findViewById(R.id.btn_function_intro);
        introBtn.setOnClickListener(new WelcomeNavigateListener(this));
        checkVersionBtn = (LinearLayout) findViewById(R.id.btn_check_version);

        versionText = (TextView) findViewById(R.id.setting_version);
        if (packageInfo == null) {
            versionText.setText("");
        } else {
            // The version line fills the version_info string with the installed versionName.
            versionText.setText(activity.getString(R.string.version_info, packageInfo.versionName));
        }

        checkVersionBtn = (LinearLayout) findViewById(R.id.btn_check_version);
        checkVersionBtn.setOnClickListener(new CheckUpdateClickListener(this));

        //退出
        logoutBtn = (Button) findViewById(R.id.btn_logout);
        logoutBtn.setOnClickListener(new LogoutClickListener(this));

        //头像修改
        avatarView = (ImageView) findViewById(R.id.avater_img);
        // The avatar loads only when the user has a non-null, non-empty id; otherwise the layout's
        // default image stays.
        if (userInfo.avatarSmallId != null && !userInfo.avatarSmallId.equals("")) {
            ((MyApplication) activity.getApplication()).getSmallImageCache().display(userInfo.avatarSmallId, avatarView, R.drawable.bg_photo_default);
        }
    }

    /**
     * 照片裁切
     *
     * @param uri Uri路径
     */
    private void startCrop(Uri uri) {
        // A null uri is ignored and no crop starts.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // Asks the crop activity for a 1:1, 300 by 300 result returned inline in the data
            // extra, under request code 1003, which handleActivityResult saves and uploads.
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, 1003);
        }
    }

    /**
     * 图片名称
     */
    private static String newImageName() {
        SimpleDateFormat format = null;
        Date dateNow = new Date(System.currentTimeMillis());
        // Names are the literal IMG, an underscore, then the date and time joined by dashes and
        // underscores, ending in .jpg, so two names made within the same second are identical.
        format = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");

        return format.format(dateNow) + ".jpg";
    }

    public final void pickImage() {
        // The popup is closed before the picker is launched.
        activity.dismissPopup();
        try {
            cameraDir.mkdirs();
            // API 19 and above uses the document picker with code 1004, whose uri is turned into a
            // file path before cropping; older versions use a chooser with code 1002, whose uri is
            // cropped directly.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 1004);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.app_name)), 1002);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未发现可用相册应用", Toast.LENGTH_SHORT).show();
        }

    }


    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before any request code is examined.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        switch (requestCode) {
            case 1002://相册获取
                startCrop(data.getData());
                break;
            case 1003://裁切
                // The crop result arrives as a bitmap in the data extra because startCrop set
                // return-data.
                bitmap = data.getParcelableExtra("data");
                // The cropped image goes to a new timestamped file in cameraDir; write errors are
                // only printed.
                imagePath = cameraDir + "/" + newImageName();
                try {
                    FileOutputStream out = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imagePath != null && !imagePath.equals("")) {
                    // The upload needs network; NewHomeUpdateTask gets the file path plus the
                    // user's id, name and unit fields, shows the progress dialog meanwhile, and
                    // reports back through onUploadResult.
                    if (activity.isNetworkAvailable(activity)) {
                        new NewHomeUpdateTask().execute(activity, this, imagePath, userInfo.uuid,
                                userInfo.userId, userInfo.userFullname, userInfo.unitId, userInfo.unitName);

                        activity.showProgressDialog();
                    } else {
                        activity.showNetworkErrorDialog();
                    }

                }

                break;
            case 1001://拍照
                // The camera result crops the file chosen in takePhoto, because the capture intent
                // wrote there instead of returning data.
                startCrop(Uri.fromFile(captureFile));
                break;
            case 1004://Android 4.4 版本后的路径获取方式
                Uri uri = data.getData();
                // FileUtils resolves the document uri to a path, and a file uri is rebuilt from it
                // for the crop.
                uri = Uri.parse("file:///" + FileUtils.getPath(activity, uri));
                startCrop(uri);
                break;

        }

    }

    /**
     * 上传后操作
     *
     * @param successful 是否成功
     * @param avatarid   新头像Id
     */
    public final void onUploadResult(boolean successful, String avatarid) {
        activity.closeProgressDialog();
        // Success needs both the flag and a non-empty avatar id; the new id is set on the
        // in-memory user and saved through MyApplication before the avatar is shown again, and
        // anything else shows the failure toast.
        if (successful && avatarid != null && !avatarid.equals("")) {
            Log.e("avatar", avatarid);
            //存入内存
            userInfo.avatarSmallId = avatarid;
            ((MyApplication) activity.getApplication()).saveUser(userInfo);

            if (userInfo.avatarSmallId != null && !userInfo.avatarSmallId.equals("")) {
                ((MyApplication) activity.getApplication()).getSmallImageCache().display(userInfo.avatarSmallId, avatarView);
            }
            Toast.makeText(activity, "照片上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    public final void takePhoto() {
        activity.dismissPopup();
        // Capture needs mounted external storage because the photo is written into cameraDir.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            try {
                cameraDir.mkdirs();
                // Kept in captureFile so the 1001 result can find the photo.
                captureFile = new File(cameraDir, newImageName());

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                activity.startActivityForResult(intent, 1001);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "未发现可用相机应用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Closes the activity's popup through dismissPopup; the progress dialog is left as it is.
     */
    public final void dismissProgress() {
        activity.dismissPopup();
    }
}
