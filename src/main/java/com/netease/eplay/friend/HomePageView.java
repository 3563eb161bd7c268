/*
 * Builds the home page from cached data first, then refreshes it from the server. initView loads
 * the cached home data and, unless cross promotion is disabled, the cached games. It then shows a
 * loading state and sends a home data request plus either a game request or a friend
 * recommendation request, passing the cached update times. OnMessageReceived replaces the lists,
 * saves fresh replies to HomeDataCache and redraws the banner and post row or the bottom strip,
 * which shows games or friends under a matching title. When the home data request fails,
 * hasCachedData decides between hiding the loading state and offering a retry.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.eplay.callback.PageHost;
import com.netease.eplay.content.Friend;
import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.PostImage;
import com.netease.eplay.content.RecommendGames;
import com.netease.eplay.device.ColorResIds;
import com.netease.eplay.device.DeviceUtils;
import com.netease.eplay.device.DimenIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.ScreenLayout;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.request.CrossPromotionRequest;
import com.netease.eplay.request.FriendRecommendRequest;
import com.netease.eplay.request.HomeDataRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.messaging.HomeDataCache;
import com.netease.eplay.response.CrossPromotionResponse;
import com.netease.eplay.response.FriendRecommendResponse;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.PostZoneListResponse;
import com.netease.eplay.view.MyViewFlow;
import com.netease.eplay.view.ex.RoundedImageView;

import java.util.ArrayList;
import java.util.Locale;

import org.taptwo.android.widget.CircleFlowIndicator;

/**
 * Home page.
 */
public class HomePageView extends BaseView {
    /**
     * Caps how many recommended friends fillFriends draws; extra entries stay in the list but are
     * not shown.
     */
    public static final int MAX_FRIEND_ITEMS = 10;

    private RelativeLayout bannerLayout;
    private LinearLayout postsLayout;
    private LinearLayout recommendLayout;
    private TextView titleView;
    private MyViewFlow viewFlow;

    /**
     * Package-visible because BannerClickListener reads it to map a tapped banner slot to its
     * post.
     */
    ArrayList bannerPosts;
    private ArrayList posts;
    private ArrayList recommendedGames;
    private ArrayList friends;

    /**
     * True once both the banner and post lists are non-empty; a failed home data request then just
     * hides the loading state instead of showing a retry.
     */
    private boolean hasCachedData;

    public HomePageView(Context context, PageHost host) {
        super(context);
        this.pageHost = host;

        bannerPosts = new ArrayList();
        posts = new ArrayList();
        recommendedGames = new ArrayList();
        friends = new ArrayList();

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutResources.l_home_page, this);

        bannerLayout = (RelativeLayout) view.findViewById(IdResources.layoutA);
        postsLayout = (LinearLayout) view.findViewById(IdResources.layoutB);
        recommendLayout = (LinearLayout) view.findViewById(IdResources.layoutC);
        titleView = (TextView) view.findViewById(IdResources.textView1);

        viewFlow = (MyViewFlow) bannerLayout.findViewById(IdResources.viewflow);
        viewFlow.setOnItemClickListener(new BannerClickListener(this));

        // Zero is sent as the update time when nothing is cached; the retry listeners also send
        // zero.
        long homeDataTime = 0;
        long crossPromotionTime = 0;

        PostZoneListResponse r = HomeDataCache.getHomeData();

        if (r != null) {
            if (r.aZonePosts != null) {
                bannerPosts.addAll(r.aZonePosts);
            }

            if (r.bZonePosts != null) {
                posts.addAll(r.bZonePosts);
            }

            fillBanner();

            homeDataTime = r.updateTime;
        }

        if (!AppConfig.getInstance().getConfig().disableCrossPromotion) {
            CrossPromotionResponse cachedGames = HomeDataCache.getCrossPromotion();

            if (cachedGames != null) {
                // Replaces the constructor's empty list with the cached games list.
                recommendedGames = cachedGames.games;
                fillRecommendedGames();

                crossPromotionTime = cachedGames.updateTime;
            }
        }

        hasCachedData = false;
        if (!bannerPosts.isEmpty() && !posts.isEmpty()) {
            hasCachedData = true;
        }

        // Loading stays visible until a home data reply arrives or the home data request fails.
        showLoading();

        sendRequest(new HomeDataRequest(homeDataTime));

        // With cross promotion disabled, a friend recommendation request goes out instead of a
        // games request.
        if (AppConfig.getInstance().getConfig().disableCrossPromotion) {
            sendRequest(new FriendRecommendRequest());
        } else {
            sendRequest(new CrossPromotionRequest(crossPromotionTime));
        }
    }

    private boolean fillBanner() {
        // The flow starts at 2000 times the banner count, e.g. 3 banners start at position 6000, a
        // multiple of the count. With no banners, no selection is set.
        viewFlow.setCount(bannerPosts.size());

        if (bannerPosts.size() > 0) {
            viewFlow.setSelection(bannerPosts.size() * 2000);
        }

        final CircleFlowIndicator indic = (CircleFlowIndicator) bannerLayout.findViewById(
                IdResources.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        BannerAdapter adapter = new BannerAdapter(this);
        viewFlow.setAdapter(adapter, bannerPosts.size() * 2000);

        // Post tile width is the body width minus the left and right padding and two right
        // margins, divided by 2.5 on phones or 2.8 on tablets. Example: a 1000 px body with 20 px
        // paddings and a 10 px margin gives (960 - 20) / 2.5 = 376 px.
        int screenWidth = ScreenLayout.getBodySize().getWidth() - (
                ResourceUtil.getDimenPixels(DimenIds.home_page_paddingLeft) +
                        ResourceUtil.getDimenPixels(DimenIds.home_page_paddingRight));
        int marginRight = ResourceUtil.getDimenPixels(DimenIds.home_page_b_margin_right);
        int otherViewWidth = marginRight * 2;
        
        int width = (int) ((screenWidth - otherViewWidth) /
                (DeviceUtils.isTablet(getContext()) ? 2.8 : 2.5));

        int borderColor = ResourceUtil.getColor(ColorResIds.white);
        float borderSize = ResourceUtil.getDimension(DimenIds.home_page_b_photo_border_width);

        // The post row is rebuilt from scratch on each call, so a refresh replaces tiles instead
        // of adding duplicates.
        postsLayout.removeAllViews();

        for (int i = 0; i < posts.size(); i++) {
            // add post entry
            LayoutInflater inflater = LayoutInflater.from(
                    ResourceUtil.getContext());
            View view = inflater.inflate(LayoutResources.l_home_page_b, postsLayout, false);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Layout params are set again only when the inflated values differ from the computed
            // width or margin.
            if (params.width != width || params.rightMargin != marginRight) {
                params.width = width;
                params.setMargins(0, 0, marginRight, 0);

                view.setLayoutParams(params);
            }

            // set child views contents
            ImageView coverView = (ImageView) view.findViewById(IdResources.imageView1);
            RoundedImageView avatarView = (RoundedImageView) view.findViewById(IdResources.imageView2);
            TextView postTitleView = (TextView) view.findViewById(IdResources.textView1);

            avatarView.setBorder(borderColor, borderSize);

            PostContent post = (PostContent) posts.get(i);

            if (post.images != null && !(post.images.isEmpty())) {
                ImageLoader.displayImage(
                        3,
                        ((PostImage) post.images.get(0)).url,
                        coverView);
            } else {
                ImageLoader.displayImage(3, null, coverView);
            }

            ImageLoader.displayImage(0, post.avatarUrl, avatarView);

            postTitleView.setText(post.title);

            // open the post on click
            view.setOnClickListener(new PostClickListener(this, post));

            postsLayout.addView(view);
        }

        return true;
    }

    /**
     * Fills the bottom strip with one rounded square icon per recommended game and sets the games
     * title, or clears the title text when the list is empty.
     */
    private boolean fillRecommendedGames() {
        if (!recommendedGames.isEmpty()) {
            titleView.setText(getString(StringIds.etext_home_C_title1));
        } else {
            titleView.setText("");
        }

        recommendLayout.removeAllViews();

        for (int i = 0; i < recommendedGames.size(); i++) {
            RecommendGames r = (RecommendGames) recommendedGames.get(i);

            RoundedImageView imageView = new RoundedImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The 10 here is in pixels, since setMargins takes pixel values.
            params.setMargins(0, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setSizeRatio(1, 1, 1);
            imageView.setCornerRadius(ResourceUtil.getDimension(DimenIds.rounded_image_corner));
            imageView.setOnClickListener(new GameClickListener(this, r));

            recommendLayout.addView(imageView);

            ImageLoader.displayImage(5, r.icon, imageView);
        }
        
        return true;
    }

    /**
     * Draws at most MAX_FRIEND_ITEMS recommended friends, e.g. 14 recommendations give 10 avatars.
     * The friends title is set even when the list is empty.
     */
    private boolean fillFriends() {
        titleView.setText(getString(StringIds.etext_home_C_title2));

        recommendLayout.removeAllViews();

        int num = friends.size();
        if (num > MAX_FRIEND_ITEMS) num = MAX_FRIEND_ITEMS;

        for (int i = 0; i < num; i += 1) {
            Friend r = (Friend) friends.get(i);

            RoundedImageView imageView = new RoundedImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setSizeRatio(1, 1, 1);
            imageView.setCornerRadius(ResourceUtil.getDimension(DimenIds.rounded_image_corner));
            imageView.setOnClickListener(new HomeFriendClickListener(this, r));

            recommendLayout.addView(imageView);

            ImageLoader.displayImage(2, r.avatarUrl, imageView);
        }

        return true;
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        switch (type) {
            case PostZoneListResponse.TYPE:
                // update banner, posts data
                PostZoneListResponse r = (PostZoneListResponse) msg;
                // A non-zero ret leaves the lists and banner untouched but still hides the loading
                // state. A null zone keeps its previous contents.
                if (r.ret == 0) {
                    if (r.aZonePosts != null) {
                        bannerPosts.clear();
                        bannerPosts.addAll(r.aZonePosts);
                    }

                    if (r.bZonePosts != null) {
                        posts.clear();
                        posts.addAll(r.bZonePosts);
                    }

                    // cache received content
                    HomeDataCache.saveHomeData(r.toJson());

                    // The reply is saved to the cache before the redraw. A later reply with empty
                    // lists does not reset hasCachedData to false.
                    if (!bannerPosts.isEmpty() && !posts.isEmpty()) {
                        hasCachedData = true;
                    }

                    fillBanner();
                }

                hideLoading();
                break;
            case FriendRecommendResponse.TYPE:
                // update fetched friend recommendation
                FriendRecommendResponse friendResponse = (FriendRecommendResponse) msg;
                // Friend recommendations are not cached and have no ret check; a null list keeps
                // the current strip.
                if (friendResponse.recommendations != null) {
                    friends.clear();
                    friends.addAll(friendResponse.recommendations);

                    fillFriends();
                }
                break;
            case CrossPromotionResponse.TYPE:
                // load result of querying recommended games
                CrossPromotionResponse gamesResponse = (CrossPromotionResponse) msg;
                // Only a successful games reply is cached and replaces the list; otherwise the
                // strip keeps its games.
                if (gamesResponse.ret == 0) {
                    recommendedGames = gamesResponse.games;

                    // cache
                    HomeDataCache.saveCrossPromotion(gamesResponse.toJson());

                    fillRecommendedGames();
                }
                break;
        }

        super.OnMessageReceived(type, msg);
    }

    @Override
    public void OnMessageRecvFailed(Request req, ErrorInfo info) {
        // Only home data failures are handled here; a failed game or friend request leaves the
        // strip as it is.
        switch (req.getType()) {
            case HomeDataRequest.TYPE:
                if (hasCachedData) {
                    hideLoading();
                } else {
                    // add retry view
                    showRetry(new RecvFailedRetryListener(this));
                }
                break;
        }

        super.OnMessageRecvFailed(req, info);
    }

    /**
     * Makes the same choice as a receive failure, with a retry listener that resends the same
     * requests.
     */
    @Override
    public void OnMessageSendFailed(Request req, ErrorCode code) {
        switch (req.getType()) {
            case HomeDataRequest.TYPE:
                if (hasCachedData) {
                    hideLoading();
                } else {
                    showRetry(new SendFailedRetryListener(this));
                }
                break;
        }

        super.OnMessageSendFailed(req, code);
    }

    @Override
    protected void onAttachedToWindow() {
        String title = String.format(Locale.getDefault(), getString(StringIds.etext_title_home));
        // 10 is the page id under which this page reports its title.
        pageHost.updateTitle(10, title);

        super.onAttachedToWindow();
    }
}
