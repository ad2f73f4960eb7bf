/*
 * Shows a swipeable gallery of image URLs passed in the launching Intent, with a back button and
 * an "n/size" counter in the title. onCreate reads the list, falling back to an empty one, and
 * installs an inline PagerAdapter. The adapter creates one Glide-loaded ImageView per page when
 * the pager asks for it and removes that view when the pager drops the page. Page changes update
 * the counter through showIndex. The start page comes from the POSITION extra and is shown without
 * animation.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.branefen.waimai.R;

import java.util.ArrayList;

/**
 * Pages through the pictures in IMAGELIST, starting at POSITION; the title shows "n/size".
 */
public class PicturePreviewActivity extends AppCompatActivity {
    public static final String POSITION = "position";
    public static final String IMAGELIST = "imageList";
    private ArrayList<String> images;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        titleTv = findViewById(R.id.title_tv);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        images = getIntent().getStringArrayListExtra(IMAGELIST);
        // A missing extra becomes an empty list, so getCount and showIndex can use images without
        // null checks.
        if (images == null) images = new ArrayList<>();
        ViewPager viewPager = findViewById(R.id.vp_picture_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView. destroyItem removes pages the pager no longer
                // keeps, so views are never reused across positions.
                ImageView imageView = new ImageView(PicturePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PicturePreviewActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view returned by instantiateItem is itself the page key, so an identity
                // comparison is enough.
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // showIndex is also called directly. Selecting the page the pager is already on, such as
        // the default 0, may not fire onPageSelected, and the title would stay blank.
        int position = getIntent().getIntExtra(POSITION, 0);
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is 1-based: position 2 of 5 images shows "3/5". An empty list shows nothing.
        titleTv.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
