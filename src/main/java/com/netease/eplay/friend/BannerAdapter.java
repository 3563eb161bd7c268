/*
 * Feeds HomePageView's banner. Each position maps onto owner.bannerPosts by modulo, and the row
 * shows that post's first image and its title, reusing the recycled view when one is passed in.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.PostImage;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.image.loader.ImageLoader;

/**
 * Endless banner over the owner's bannerPosts: position p shows post p modulo their count, so the
 * flow can move either way from a start far from 0.
 */
class BannerAdapter extends BaseAdapter {
    final HomePageView owner;

    BannerAdapter(HomePageView page) {
        this.owner = page;
    }

    @Override
    public int getCount() {
        // Zero when there are no posts, which also keeps getItem from taking a modulo by zero.
        // Otherwise Integer.MAX_VALUE, so scrolling does not reach an end.
        return owner.bannerPosts.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 posts, position 7 gives 7 % 3 = 1, the second post.
        return owner.bannerPosts.get(position % owner.bannerPosts.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getContext()).inflate(LayoutResources.l_home_page_a, parent, false);
        }
        PostContent post = (PostContent) getItem(position);
        ImageView image = (ImageView) convertView.findViewById(IdResources.imageView1);
        // A post without images passes a null url to the loader.
        String url = post.images != null && !post.images.isEmpty() ? ((PostImage) post.images.get(0)).url : null;
        ImageLoader.displayImage(4, url, image);
        ((TextView) convertView.findViewById(IdResources.textView1)).setText(post.title);
        return convertView;
    }
}
