// Stand-in for the fly banner library (com.recker): a RelativeLayout holding a ViewPager with one
// ImageView page per picture, either loaded from a URL with Glide or taken from a drawable id.
// A tap on a page is reported to OnItemClickListener with the page's position.
package com.recker.flybanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FlyBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ViewPager mViewPager;
    private OnItemClickListener onItemClickListener;

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImagesUrl(List<String> urls) {
        List<ImageView> pages = new ArrayList<>();
        for (String url : urls) {
            ImageView page = newPage();
            Glide.with(getContext()).load(url).into(page);
            pages.add(page);
        }
        show(pages);
    }

    public void setImages(List<Integer> images) {
        List<ImageView> pages = new ArrayList<>();
        for (Integer id : images) {
            ImageView page = newPage();
            page.setImageResource(id);
            pages.add(page);
        }
        show(pages);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private ImageView newPage() {
        ImageView page = new ImageView(getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return page;
    }

    /**
     * Pages in this stub change only when swiped: no timer turns them and no position dots are
     * drawn, whereas the fly banner library plays its pages automatically with an indicator.
     */
    private void show(final List<ImageView> pages) {
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            pages.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
