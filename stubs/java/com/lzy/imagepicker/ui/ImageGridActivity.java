/*
 * Stand-in for the lzy image picker's com.lzy.imagepicker.ui.ImageGridActivity: a grid of the
 * device's images (MediaStore, newest first) from which the user checks up to
 * ImagePicker.getSelectLimit() and, with "原图", asks for the originals. "完成" returns RESULT_OK
 * with the ImageItems in ImagePicker.EXTRA_RESULT_ITEMS; back returns RESULT_CANCELED.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's picker, which offers a camera tile and a choice of image folders, this stub
 * shows one flat grid of every readable MediaStore image and keeps the image list and the checked
 * items in the activity itself.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_READ_IMAGES = 1;

    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridAdapter adapter;
    private CheckBox originBox;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.imagepicker_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        GridView grid = new GridView(this);
        grid.setId(R.id.imagepicker_grid);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        originBox = new CheckBox(this);
        originBox.setId(R.id.imagepicker_origin);
        originBox.setText(R.string.imagepicker_origin);
        bar.addView(originBox, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setId(R.id.imagepicker_done);
        doneButton.setOnClickListener(this);
        bar.addView(doneButton);
        root.addView(bar);
        setContentView(root);
        updateDone();

        String perm = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{perm}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            Toast.makeText(this, R.string.imagepicker_empty, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImages() {
        images.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.size = cursor.getLong(1);
                item.width = cursor.getInt(2);
                item.height = cursor.getInt(3);
                if (item.path != null && new File(item.path).isFile()) {
                    images.add(item);
                }
            }
        } catch (RuntimeException e) {
            images.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (images.isEmpty()) {
            Toast.makeText(this, R.string.imagepicker_empty, Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(ImageItem item, CheckBox box) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= ImagePicker.getInstance().getSelectLimit()) {
            Toast.makeText(this, getString(R.string.imagepicker_limit,
                    ImagePicker.getInstance().getSelectLimit()), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        box.setChecked(selected.contains(item));
        updateDone();
    }

    private void updateDone() {
        doneButton.setText(getString(R.string.imagepicker_done, selected.size(),
                ImagePicker.getInstance().getSelectLimit()));
        doneButton.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onClick(View v) {
        for (ImageItem item : selected) {
            item.isOrigin = originBox.isChecked();
            if (item.width <= 0 || item.height <= 0) {
                // MediaStore leaves the size out for some files: read it from the file's header.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.path, options);
                item.width = Math.max(options.outWidth, 0);
                item.height = Math.max(options.outHeight, 0);
            }
            if (item.size <= 0) {
                item.size = new File(item.path).length();
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int side = parent.getWidth() > 0 ? parent.getWidth() / 3
                        : getResources().getDisplayMetrics().widthPixels / 3;
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                CheckBox box = new CheckBox(ImageGridActivity.this);
                box.setClickable(false);
                cell.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
            }
            final ImageItem item = getItem(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            final CheckBox box = (CheckBox) cell.getChildAt(1);
            // The library draws thumbnails through the ImageLoader set on ImagePicker. This stub
            // calls Glide directly, and its ImagePicker has no loader setting.
            Glide.with(ImageGridActivity.this).load(new File(item.path)).centerCrop().into(image);
            box.setChecked(selected.contains(item));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item, box);
                }
            });
            return cell;
        }
    }
}
