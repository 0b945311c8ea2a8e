/*
 * Pages through the pictures passed in the intent, one full-screen ImageView per page, each loaded
 * through the preview library's configured loader. The intent also gives the start position, the
 * indicator type and whether a tap on a picture closes the screen. onCreate builds the adapter and
 * the row of dots once. showIndex then runs on each page change, and once for the start page, to
 * update either the dots or the "n/total" text.
 */
package com.example.administrator.conveniencestore.model;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Full-screen preview of pictures (opened with GPreviewBuilder): swipe between them, the indicator shows which one,
 * a tap closes it when the builder asked for a single fling.
 */
public class ImageLookActivity extends AppCompatActivity {

    /**
     * Never null after onCreate: a missing extra becomes an empty list, which gives a pager with
     * no pages and no dots.
     */
    private ArrayList<ThumbViewInfo> mImgUrls;
    private LinearLayout mLlDots;
    private TextView mTvIndex;
    /**
     * True for every indicator type except Number; it chooses dots over the text index.
     */
    private boolean mDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_look);
        mImgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (mImgUrls == null) {
            mImgUrls = new ArrayList<>();
        }
        boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        // A missing type extra yields null, which is not Number, so dots are the default.
        mDot = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) != GPreviewBuilder.IndicatorType.Number;
        mLlDots = findViewById(R.id.ll_dots);
        mTvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.vp_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, returned by instantiateItem and
                // removed again by destroyItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (singleFling) {
                    imageView.setOnClickListener(v -> finish());
                }
                container.addView(imageView);
                ZoomMediaLoader.getInstance().getLoader().displayImage(ImageLookActivity.this,
                        mImgUrls.get(position).getUrl(), imageView, new MySimpleTarget() {
                            @Override
                            public void onResourceReady() {
                            }

                            @Override
                            public void onLoadFailed() {
                                // A failed load shows the no_banner drawable in place of the
                                // picture.
                                imageView.setImageResource(R.drawable.no_banner);
                            }
                        });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        // With mDot false the loop never runs, so mLlDots stays empty and showIndex colours no
        // dots.
        for (int i = 0; mDot && i < mImgUrls.size(); i++) {
            View dot = new View(this);
            // 8 dp converted to pixels: at density 2.0 each dot is 16 px square, with 8 px of
            // margin on either side.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mLlDots.addView(dot, params);
        }
        // The jump has no animation, and the index is drawn by hand right after it.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        mTvIndex.setVisibility(mDot ? View.GONE : View.VISIBLE);
        // One-based for display: position 0 of 5 pictures reads "1/5". The text is set even while
        // the view is hidden.
        mTvIndex.setText((position + 1) + "/" + mImgUrls.size());
        for (int i = 0; i < mLlDots.getChildCount(); i++) {
            // Only the dot at position gets dot_selected; a position past the last dot selects
            // none.
            mLlDots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }
}
