/* Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos): a plain image picker. */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the device's images (from MediaStore, or when it has none, the files in the app's external
 * Pictures directory) in a grid of three columns. Tapping an image selects or unselects it, up to
 * the count asked for; 完成 returns the selection, in the order picked, as an ArrayList of Photo
 * under EasyPhotos.RESULT_PHOTOS.
 */
public class PickerActivity extends Activity {
    public static final String EXTRA_COUNT = "count";

    private final List<Photo> photos = new ArrayList<>();
    private final ArrayList<Photo> selected = new ArrayList<>();
    private int count;
    private TextView title;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(32, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, selected));
                finish();
            }
        });
        bar.addView(done);
        root.addView(bar);

        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Photo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(PickerActivity.this);
                    cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
                    ImageView imageView = new ImageView(PickerActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(imageView, new FrameLayout.LayoutParams(cellSize, cellSize));
                    TextView badge = new TextView(PickerActivity.this);
                    badge.setTextColor(Color.WHITE);
                    badge.setBackgroundColor(Color.parseColor("#3C65F5"));
                    badge.setPadding(12, 4, 12, 4);
                    cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                Photo photo = photos.get(position);
                ImageView imageView = (ImageView) cell.getChildAt(0);
                if (AlbumBuilder.imageEngine != null) {
                    AlbumBuilder.imageEngine.loadPhoto(PickerActivity.this, photo.uri, imageView);
                }
                TextView badge = (TextView) cell.getChildAt(1);
                int order = selected.indexOf(photo);
                badge.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
                badge.setText(String.valueOf(order + 1));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);
        setContentView(root);
        updateBar();
    }

    private void toggle(Photo photo) {
        if (selected.contains(photo)) {
            selected.remove(photo);
        } else if (selected.size() < count) {
            selected.add(photo);
        } else {
            Toast.makeText(this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
        updateBar();
    }

    private void updateBar() {
        title.setText("选择图片 (" + selected.size() + "/" + count + ")");
        done.setEnabled(!selected.isEmpty());
    }

    /**
     * The stub lists every image in one flat list, newest first, with no album folders to choose
     * from; EasyPhotos groups the images into albums and lets the user switch between them.
     */
    private void loadPhotos() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(images, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(new Photo(cursor.getString(1), ContentUris.withAppendedId(images, cursor.getLong(0)),
                        cursor.getString(2)));
            }
        } catch (SecurityException e) {
            // Not allowed to read the media store: fall back to the app's own pictures below.
        }
        if (photos.isEmpty()) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (file.isFile()) {
                        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath()));
                    }
                }
            }
        }
    }
}
