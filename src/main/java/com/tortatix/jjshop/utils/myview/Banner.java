/*
 * Builds its pages from setImages: each url becomes a cropped ImageView, the private adapter hands
 * those views to the ViewPager, and the indicator dots are rebuilt to match. A single Handler runs
 * task, which moves one page forward and posts itself again. setImages, clear, startAutoPlay and
 * the window attach and detach callbacks each remove any pending run first, so at most one chain
 * is queued. Page changes, whether by swipe or by task, reach updateIndicator through the page
 * listener.
 */
package com.tortatix.jjshop.utils.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the home page and the product page: a ViewPager with one Glide-loaded page per
 * image that turns to the next page by itself every delay time (and from the last back to the
 * first) while it is on screen. Banner style 0 shows no indicator; any other style shows a row of
 * dots with the current page's dot in red_theme.
 */
public class Banner extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<ImageView> imageViews = new ArrayList<>();
    private BannerPagerAdapter adapter;
    /**
     * The page count used by task and the dots; setImages sets it from the images and clear sets
     * it to 0.
     */
    private int count;
    private int bannerStyle;
    private boolean isAutoPlay;
    private int delayTime = 2000;
    /**
     * Created on the thread that builds the view, so task runs on that thread's looper.
     */
    private Handler handler = new Handler();

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // The chain stops, with no repost, when auto play is off or there is one page or none.
            // With count 3 the pages go 0, 1, 2, then (2 + 1) % 3 = 0.
            if (isAutoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        // The indicator is added after the pager, so the dots are drawn on top of the images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * The number of pages; setImages sets it to the number of images.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * Milliseconds between two pages.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * One page per image url; a failed load shows product_default. The flag is not used here (both
     * callers pass false).
     */
    public void setImages(List<String> images, boolean flag) {
        // Any queued turn is cancelled before the pages change, so it cannot run against the old
        // count.
        handler.removeCallbacks(task);
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(images.get(i))
                    .error(R.drawable.product_default)
                    .into(imageView);
            imageViews.add(imageView);
        }
        // count follows the list size, so an empty list gives 0 and neither the dots nor auto play
        // start.
        count = imageViews.size();
        adapter.notifyDataSetChanged();
        // Goes back to page 0 without animation; buildIndicator then reads that page to colour the
        // first dot.
        viewPager.setCurrentItem(0, false);
        buildIndicator();
        startAutoPlay();
    }

    /**
     * Removes every page and stops turning.
     */
    public void clear() {
        handler.removeCallbacks(task);
        imageViews.clear();
        count = 0;
        adapter.notifyDataSetChanged();
        indicator.removeAllViews();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(task);
        // With fewer than two pages or auto play off, nothing is queued. isAutoPlay must be set
        // before setImages for that call to start turning, though attaching to a window later also
        // calls this.
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // A single page gets no dots either.
        if (bannerStyle == 0 || count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot is 7 dp square with 3 dp on each side, so a row of 4 takes 4 × 13 = 52 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        // Every dot gets a fresh oval each time, white except the one at position.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? getResources().getColor(R.color.red_theme) : Color.WHITE);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Truncates: at density 1.5, dp(7) is 10.5 and gives 10 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending run before detaching keeps task from turning a pager that is off
        // screen.
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            // A view can have only one parent, so one still held by another container is taken out
            // first; adding it otherwise would throw IllegalStateException.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a new image list replaces the old pages.
            return POSITION_NONE;
        }
    }
}
