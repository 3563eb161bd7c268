/*
 * Shows a list of post images as full-size pages in a dialog. The constructor inflates the layout,
 * sets the count and the dot indicator, then the adapter and the start index, in that order. Each
 * page is an ImageView that ImageLoader fills from the PostImage url. A tap on any page calls
 * onItemClick, which closes the dialog.
 */
package com.netease.eplay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.netease.eplay.content.PostImage;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.view.MyViewFlow;

import org.taptwo.android.widget.CircleFlowIndicator;

import java.util.ArrayList;

/**
 * Shows a post's images one per page, in full, starting at the one tapped. A tap closes it.
 * The context must be an Activity.
 */
public class ImagePreviewDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Passed as the first argument of ImageLoader.displayImage for every page.
     */
    private static final int PREVIEW_OPTION = 14;

    public ImagePreviewDialog(Context context, int theme, ArrayList images, int index) {
        super(context, theme);
        // Inflated with no parent, so the root's layout params come from setContentView.
        View view = LayoutInflater.from(context).inflate(LayoutResources.dialog_image_preview, null);
        MyViewFlow flow = (MyViewFlow) view.findViewById(IdResources.viewPagerFixed1);
        // With the count equal to the adapter size, each position maps to itself; an empty list
        // gives a count of 0, which also leaves positions unchanged.
        flow.setCount(images.size());
        // Set before the adapter so the first selection already moves the indicator.
        flow.setFlowIndicator((CircleFlowIndicator) view.findViewById(IdResources.viewflowindic));
        // index is the image tapped in the post and must be within 0..size-1.
        flow.setAdapter(new PreviewAdapter(images), index);
        flow.setOnItemClickListener(this);
        setContentView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position, view and id are ignored, so any page closes the dialog.
        dismiss();
    }

    /**
     * Static, so the adapter holds no reference to the dialog, only to the list.
     */
    private static class PreviewAdapter extends BaseAdapter {
        private final ArrayList images;

        PreviewAdapter(ArrayList images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is; only ImageViews come from this adapter, so the cast
            // holds.
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every element must be a PostImage, or the cast throws a ClassCastException.
            ImageLoader.displayImage(PREVIEW_OPTION, ((PostImage) images.get(position)).url, view);
            return view;
        }
    }
}
