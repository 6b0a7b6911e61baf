/*
 * Pages through product images, one page per URL in the list passed to the constructor.
 * instantiateItem inflates a page, starts an asynchronous Picasso load into its ImageView, and
 * returns the page view itself as the page key. That is why isViewFromObject compares the view
 * with the key and destroyItem removes the key as a view. saveState and restoreState keep nothing,
 * so pages are always rebuilt from the URL list.
 */
package com.zenveria.opinion.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenveria.opinion.R;

import java.util.List;

public class SlidingImageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> imageUrls;

    public SlidingImageAdapter(Context context, List<String> imageUrls){
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is read directly, so a null list passed to the constructor fails here.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key, so plain equality identifies the page.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.list_item_sliding_image, container, false);
        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ivProduct);
        // ic_default is shown both while the image loads and when loading fails, so a page is
        // never empty.
        Picasso.with(context).load(imageUrls.get(position)).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(imageView);
        // Clears the ImageView's background so only the loaded image or the placeholder shows.
        imageView.setBackground(null);

        // The page must be added to the container before its key is returned, as PagerAdapter
        // requires.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means the adapter carries no state across
        // recreation.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
