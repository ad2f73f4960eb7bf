/*
 * Shows a full-screen, swipeable gallery of the photo URLs passed in the launching Intent under
 * "photos". onCreate binds the views, attaches a SamplePagerAdapter and hands it the list. A
 * page-change listener rewrites num to keep the "current/total" title in step with the pager. The
 * adapter creates one zoomable PhotoView per page, loads its URL with Glide, and removes that view
 * when the pager discards the page.
 */
package com.branefen.waimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branefen.common.widget.HackyViewPager;
import com.branefen.waimai.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class MyPhotoViewPageActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.pt_viewpager)
    HackyViewPager ptViewpager;
    private Context context;

    /**
     * Starts at 1, the page shown before any swipe. The listener then stores the zero-based page
     * and adds one when printing.
     */
    private int num = 1;
    /**
     * Stays 0 when the extra is missing or empty, and then the title is not set here.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_view_page);
        ButterKnife.bind(this);
        context = this;
        titleBack.setOnClickListener(this);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        if (photos != null && photos.size() > 0) {
            size = photos.size();
            // Three photos, for example, give "1/3".
            titleTv.setText(num + "/" + size);
        }
        SamplePagerAdapter adapter = new SamplePagerAdapter(this);
        ptViewpager.setAdapter(adapter);
        // The data is set after the adapter is attached. setData calls notifyDataSetChanged so the
        // pager picks up the new count.
        adapter.setData(photos);
        ptViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly while dragging, with position being the leftmost visible page.
                // Resting on the second of three pages shows "2/3".
                num = position;
                titleTv.setText(num + 1 + "/" + size);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
        }
    }

    class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<String> photoUrls;
        private final Context context;

        public SamplePagerAdapter(Context context) {
            this.context = context;
        }


        public void setData(ArrayList<String> photoUrls) {
            this.photoUrls = photoUrls;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty instead of reading the
            // list.
            return photoUrls == null ? 0 : photoUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(this.context);
            // The URL is read by index, so position must be below getCount. Glide fills the view
            // asynchronously.
            Glide.with(context).load(photoUrls.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view that instantiateItem returned. isViewFromObject depends on the
            // page object being that same view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
