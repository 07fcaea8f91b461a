/*
 * Shows one image in a zoomable PhotoView and closes the host activity when the image is tapped.
 * The image address arrives through the "url" argument set by newInstance.
 */
package com.brilevia.french.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.utils.MyGlideUrl;
import com.xuexiang.xui.widget.imageview.photoview.PhotoView;
import com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher;

public class PhotoFragment extends BaseFragment {
    /**
     * Argument key for the image address; newInstance writes it and bindView reads it.
     */
    public static final String URL = "url";
    @BindView(R.id.photoView)
    PhotoView photoView;

    public static PhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView() {
        String url = getArguments().getString(URL);
        // Any value containing "http" is loaded through a MyGlideUrl wrapper; anything else goes
        // to Glide as a plain string. A null url would throw here.
        if (url.contains("http")) {
            Glide.with(photoView)
                    .load(new MyGlideUrl(url)).fitCenter()
                    .into(photoView);
        } else {
            Glide.with(photoView)
                    .load(url).fitCenter()
                    .into(photoView);
        }
        // A tap on the image finishes the whole activity; a tap outside it does nothing.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void updateData() {

    }
}
