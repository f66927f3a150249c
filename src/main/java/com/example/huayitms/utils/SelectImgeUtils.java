/*
 * Lets the user pick a picture by camera or gallery through a bottom dialog and then crop it to a
 * 300 by 300 square, each step started for a result on the given activity. The camera and the crop
 * write into new files under the app's pictures directory, and the caller reads them back through
 * getOutputImagePath and getPhotoZoomPath in its onActivityResult, matched by request code. Both
 * file fields are saved under one key of the saved-state registry, so a helper made again after
 * the activity is recreated still knows them. startPhotoZoom() with no argument crops the camera's
 * file, so the camera must have run first.
 */
package com.example.huayitms.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

import com.example.huayitms.databinding.PicDialogBottomBinding;
import com.permissionx.guolindev.PermissionX;

import java.io.File;

/**
 * Picking a picture: a bottom dialog offers the camera (result code 1, picture in
 * getOutputImagePath) or the gallery (result code 2, Uri in the result); startPhotoZoom crops
 * it square (result code 522, picture in getPhotoZoomPath).
 */
public class SelectImgeUtils implements View.OnClickListener {

    /**
     * Request codes handed to startActivityForResult; the caller compares them in onActivityResult
     * to tell which step returned.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    public static final int PHOTO_ZOOM = 522;
    /**
     * Key of the saved-state entry; registering a second provider under the same key on one
     * registry throws IllegalArgumentException, so only one helper can be built per activity
     * instance.
     */
    private static final String SAVED_FILES = "SelectImgeUtils";

    private final Activity activity;
    private final FragmentActivity fragmentActivity;
    private Dialog dialog;
    private PicDialogBottomBinding binding;
    /**
     * Set only when openCamera runs, and restored from saved state after recreation; null before
     * either.
     */
    private File outputImage;
    private File photoZoom;

    /**
     * activity starts the camera, gallery and crop; fragmentActivity asks for the camera permission and keeps the
     * picture files in its saved state, so that a helper made again for the recreated activity finds them.
     */
    public SelectImgeUtils(Activity activity, FragmentActivity fragmentActivity) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        SavedStateRegistry registry = fragmentActivity.getSavedStateRegistry();
        // Returns null on a first start, leaving both file fields null.
        Bundle saved = registry.consumeRestoredStateForKey(SAVED_FILES);
        if (saved != null) {
            outputImage = (File) saved.getSerializable("outputImage");
            photoZoom = (File) saved.getSerializable("photoZoom");
        }
        // The provider runs when the activity saves its state, so it stores the field values of
        // that moment, not those at construction.
        registry.registerSavedStateProvider(SAVED_FILES, () -> {
            Bundle state = new Bundle();
            state.putSerializable("outputImage", outputImage);
            state.putSerializable("photoZoom", photoZoom);
            return state;
        });
    }

    /** Shows the choice between camera and gallery. */
    public void checkVersion() {
        // The dialog and binding are built once and reused; onClick can use binding because its
        // buttons only exist after this runs.
        if (dialog == null) {
            binding = PicDialogBottomBinding.inflate(activity.getLayoutInflater());
            binding.tvTakePictures.setOnClickListener(this);
            binding.tvOpenAlbum.setOnClickListener(this);
            binding.tvCancel.setOnClickListener(this);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog, so the cancel button needs no branch of its own.
        dialog.dismiss();
        if (v == binding.tvTakePictures) {
            // From Android 6 the camera permission is asked for at the time of use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionX.init(fragmentActivity)
                        .permissions(Manifest.permission.CAMERA)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                openCamera();
                            } else {
                                ToastUtil.showShortToastCenter(activity, "请允许使用相机");
                            }
                        });
            } else {
                openCamera();
            }
        } else if (v == binding.tvOpenAlbum) {
            // The gallery hands back the chosen image's Uri in the result data; no file is made,
            // so getOutputImagePath keeps its earlier value.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    private void openCamera() {
        // The millisecond timestamp gives each shot a new file, so a later photo does not
        // overwrite one still in use.
        outputImage = new File(getDir(), "output_image_" + System.currentTimeMillis() + ".jpg");
        Uri uri = getUri(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the content Uri that getUri gives from
        // Android 7 on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /** Crops the picture the camera took. */
    public void startPhotoZoom() {
        // Needs outputImage set by an earlier camera shot or restored from saved state.
        startPhotoZoom(getUri(outputImage));
    }

    /** Crops the given picture. */
    public void startPhotoZoom(Uri uri) {
        // A new crop file per call, named like the camera's.
        photoZoom = new File(getDir(), "photo_zoom_" + System.currentTimeMillis() + ".jpg");
        Uri output = getUri(photoZoom);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with output 300 by 300 asks the crop app for a square 300 pixels on each
        // side; return-data false has the result written to the output Uri instead of coming back
        // as a bitmap in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The clip carries the write grant for the output to the crop app.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PHOTO_ZOOM);
    }

    public File getPhotoZoomPath() {
        return photoZoom;
    }

    public File getOutputImagePath() {
        return outputImage;
    }

    private File getDir() {
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // Pictures folder in internal storage.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }

    private Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
