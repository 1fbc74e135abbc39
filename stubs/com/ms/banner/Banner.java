/*
 * Working replacement for the banner library's Banner view (com.ms.banner, wenchaosong's Banner in
 * the app's customised form; not served by any registry here): a paging banner over the library's
 * own BannerViewPager. setPages gives the list and the holder that makes each page's view, start()
 * builds the pages, update() swaps the list. With loop on and more than one page, a copy of the
 * last page goes before the first and a copy of the first after the last, and the pager jumps
 * across silently when it stops on one of them. Auto-play moves one page every delay time and
 * pauses while the banner is touched. Page-change events and clicks report the position in the
 * list. In video mode the holder gets the whole list instead of the page's item, and every holder
 * gets the setHasFlag value as its "selected" argument.
 */
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.ms.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no page indicator or title, while the library's Banner also shows an indicator of the
 * current page.
 */
public class Banner extends FrameLayout {
    private static final String TAG = "Banner";

    private final BannerViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<Object> datas = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private boolean loop = true;
    private boolean video;
    private boolean hasFlag;
    private int delayTime = 2000;
    private int currentItem;
    private boolean started;
    private boolean jumping;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!autoPlay || count <= 1) {
                return;
            }
            if (isLooping()) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(autoPlayTask);
                    return;
                }
            } else {
                currentItem = (currentItem + 1) % count;
            }
            viewPager.setCurrentItem(currentItem);
            handler.postDelayed(autoPlayTask, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to FrameLayout, so banner attributes such as delay time or
     * auto-play are not read from XML, as the library reads them; only the field defaults and
     * setters apply.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !pages.isEmpty()) {
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                if (pageChangeListener != null && !jumping) {
                    pageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isLooping() && state == ViewPager.SCROLL_STATE_IDLE) {
                    int count = datas.size();
                    int item = viewPager.getCurrentItem();
                    if (item == 0 || item == count + 1) {
                        jumping = true;
                        viewPager.setCurrentItem(item == 0 ? count : 1, false);
                        jumping = false;
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Banner setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setHasFlag(boolean hasFlag) {
        this.hasFlag = hasFlag;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "cannot make page transformer " + transformer, e);
        }
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<Object>(datas);
        this.holder = holder;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public Banner start() {
        started = true;
        buildPages();
        return this;
    }

    public void update(List<?> datas) {
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<Object>(datas);
        buildPages();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return loop && datas.size() > 1;
    }

    private int toRealPosition(int position) {
        if (!isLooping()) {
            return position;
        }
        int count = datas.size();
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @SuppressWarnings("unchecked")
    private void buildPages() {
        stopAutoPlay();
        pages.clear();
        final List<Object> list = datas;
        if (holder != null) {
            int pageCount = isLooping() ? list.size() + 2 : list.size();
            for (int i = 0; i < pageCount; i++) {
                final int real = toRealPosition(i);
                final View page = holder.createView(getContext(), real, video ? list : list.get(real), hasFlag);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(page, list, real);
                        }
                    }
                });
                pages.add(page);
            }
        }
        currentItem = isLooping() ? 1 : 0;
        viewPager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        viewPager.setCurrentItem(currentItem, false);
        viewPager.setScrollable(list.size() > 1);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
