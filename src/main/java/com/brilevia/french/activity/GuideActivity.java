/*
 * Shows a swipeable guide of three full-screen images and moves on to MainActivity when the last
 * image is tapped. bindView builds the three ImageViews once into list, and the anonymous
 * PagerAdapter attaches and detaches those same instances by position as the ViewPager asks for
 * pages.
 */
package com.brilevia.french.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<ImageView> list = new ArrayList<>();

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // FIT_XY stretches each guide image to the pager's full size, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.mipmap.guide1);

        ImageView imageView1 = new ImageView(this);
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setLayoutParams(layoutParams1);
        imageView1.setImageResource(R.mipmap.guide2);


        ImageView imageView2 = new ImageView(this);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setImageResource(R.mipmap.guide3);

        list.add(imageView);
        list.add(imageView1);
        list.add(imageView2);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The prebuilt view for this position is attached and also returned as the page
                // key, which is why isViewFromObject can compare by identity.
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This only detaches the view; it stays in list, so swiping back re-attaches the
                // same instance.
                container.removeView(list.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });
        // Only the third page gets a click listener, so tapping the first two does nothing and the
        // guide can be left only from the last page.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // finish removes the guide from the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
}
