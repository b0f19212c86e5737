// Stand-in for the CarouselView library (not served by any registry here): only the members the home screen calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of images, one page at a time, swiped sideways. The image listener fills each page's
 * ImageView.
 */
public class CarouselView extends FrameLayout {

    private int pageCount;
    private ImageListener imageListener;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> pages = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            if (imageListener != null) imageListener.setImageForPosition(position, page);
        }

        @Override
        public int getItemCount() {
            return imageListener == null ? 0 : pageCount;
        }
    };

    /**
     * Pages here move only when swiped, because this stub has no automatic sliding and no page
     * indicator; the library's CarouselView slides by itself and shows an indicator by default.
     */
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(pages);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pages.notifyDataSetChanged();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        pages.notifyDataSetChanged();
    }
}
