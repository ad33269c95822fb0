/*
 * Shows up to four photos and reports taps on them. Each photo is loaded from its URL when it has
 * one, or drawn from its in-memory bitmap otherwise. setDataSet supplies the PhotoItem list that
 * both the rows and getImagesUrls read. setItemOnClickListener must be called before any row is
 * tapped, because ImageViewHolder calls that listener directly on each click.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private ArrayList<PhotoItem> imageBeans;
    private OnImageClickListener itemClickListener;

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_item_image, parent, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (imageBeans == null || imageBeans.size() <= position) return;

        holder.bindImage(imageBeans.get(position));

    }

    @Override
    public int getItemCount() {
        int size =  imageBeans != null ? imageBeans.size() : 0;

        // Caps the visible count at four; for example, six photos show only the first four, while
        // getImagesUrls still reads all six.
        if (size > 4) {
            size = 4;
        }
        return size;
    }

    public void setDataSet(ArrayList<PhotoItem> dataSet) {
        // A null data set becomes an empty list, so later reads see a size of zero instead of
        // null.
        this.imageBeans = dataSet == null ? new ArrayList<>() : dataSet;
    }

    /**
     * Returns the list the adapter holds, so the caller's changes appear on the next refresh.
     */
    public ArrayList<PhotoItem> getDataSet() {
        return imageBeans;
    }

    /**
     * 获取上传完图片的url集合（以逗号分隔）
     */
    public String getImagesUrls() {
        // Joins the URLs with commas, adding a comma only once the buffer holds something; for
        // example, URLs a and b give "a,b". Items with no URL that come before the first URL add
        // nothing.
        String buf = "";
        if (imageBeans != null && !imageBeans.isEmpty()) {
            for (PhotoItem bean : imageBeans) {
                if (!TextUtils.isEmpty(buf)) {
                    buf += ",";
                }
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    buf += bean.getUrl();
                }
            }
        }

        Log.d("complaintImage", buf);
        return buf;
    }

    /**
     * Keeps the bound PhotoItem so a tap passes the whole item, not just a position, to the
     * listener.
     */
    class ImageViewHolder extends BaseViewHolder
            implements View.OnClickListener {
        private ImageView imageView;
        private PhotoItem imageBean;

        public ImageViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            imageView = (ImageView) view.findViewById(R.id.iv_image);
        }

        public void bindImage(PhotoItem imageBean) {
            this.imageBean = imageBean;
            // A non-empty URL takes priority over the bitmap, so an item that has both shows the
            // image loaded from the URL.
            if (!TextUtils.isEmpty(imageBean.getUrl())) {
                ImageLoader.load(imageView, imageBean.getUrl());
            } else {
                imageView.setImageBitmap(imageBean.getImage());
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(imageBean);
        }
    }

    public interface OnImageClickListener {
        void onItemClick(PhotoItem item);
    }

    public void setItemOnClickListener(OnImageClickListener itemOnClickListener) {
        this.itemClickListener = itemOnClickListener;
    }
}
