/*
 * Hosts the post detail page. It inflates the list and a new-reply button, loads replies page by
 * page with ThemeReplyListRequest, and keeps the post and its replies in fields that
 * PostContentAdapter reads directly. Each response sets the post, appends only unseen replies,
 * picks a footer type and advances pageIndex after a full page. A failure shows a whole-page retry
 * view before the post has loaded and only a footer state after it has. When the page is attached
 * again, a reply held in PendingReplyStore is merged in and the adapter is refreshed through the
 * UI queue.
 */
package com.netease.eplay.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.data.ContentReporter;
import com.netease.eplay.data.PendingReplyStore;
import com.netease.eplay.callback.PageHost;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.ThemeReplyListRequest;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.ThemeReplyListResponse;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.MyListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 帖子内容页面的Page视图
 */
public class PostContentView extends BaseView {

    /**
     * A response with fewer replies than this counts as the last page. The page of a merged
     * pending reply is its index divided by this.
     */
    private static final int PAGE_SIZE = 10;    //设置页面一页10个回复

    public static final int TITLE_TYPE = 21;
    long postId;                                //帖子Id
    /**
     * Page number sent with the next request. It only advances after a full page, so after a short
     * page the same page is requested again.
     */
    int pageIndex;                              //页面索引
    boolean showRichText;                       //是否显示图文Html
    PostContentAdapter adapter;

    /**
     * post stays null until a response carries it, and the adapter shows no rows while it is null.
     * replies holds ReplyContent in the order appended, and the merge checks compare against its
     * last element's id.
     */
    PostContent post;
    ArrayList replies;
    private MyListView listView;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param pageHost    页面回调
     * @param postId      帖子Id
     * @param showHtmlTop 是否显示帖子富文本
     */
    public PostContentView(Context context, PageHost pageHost, long postId, boolean showHtmlTop) {
        super(context);
        this.pageHost = pageHost;
        this.postId = postId;
        this.showRichText = showHtmlTop;
        pageIndex = 0;
        initView(context);
    }

    /**
     * The adapter is attached before initData shows the loading view and before the first request
     * for page 0 is sent, so a response finds listView and adapter in place.
     */
    private void initView(Context context) {
        //加载页面并初始化控件
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutResources.l_post_content, this);
        listView = (MyListView) view.findViewById(IdResources.listView1);

        ImageButton newReplyButton = (ImageButton) view.findViewById(IdResources.newReplyButton);
        newReplyButton.setOnClickListener(new PostReplyClickListener(this));

        listView.setLoadingListener(new PostLoadMoreListener(this));
        adapter = new PostContentAdapter(this);
        listView.setAdapter(adapter);

        initData();
        ThemeReplyListRequest request = new ThemeReplyListRequest(postId, pageIndex);
        sendRequest(request);
    }

    /**
     * Starts with no replies loaded; loading shows over the list until the first page answers.
     */
    private void initData() {
        replies = new ArrayList();
        showLoading();
    }

    /**
     * Called once the list's footer has its new type: the list is shown, with no loading or retry
     * view over it.
     */
    private void updateFooter() {
        hideLoading();
    }

    @Override
    public void OnMessageReceived(int mid, ServerMessage msg) {
        switch (mid) {
            case ThemeReplyListResponse.TYPE: {
                // The footer's loading state ends first, whether or not the response has any
                // content.
                listView.onFootLoadingComplete();
                ThemeReplyListResponse response = (ThemeReplyListResponse) msg;
                // A response without themeDetail keeps the post that was already loaded.
                if (response.themeDetail != null) {
                    PostContent post = response.themeDetail;
                    this.post = post;
                    ContentReporter.cache(response.themeDetail);
                }

                if (response.replies != null) {
                    if (replies == null) {
                        replies = new ArrayList();
                    }

                    // Only replies with status 0 and an id above the last loaded id are appended,
                    // which drops repeats when a short page is fetched again. Example: the last
                    // loaded id is 57 and the response holds ids 55 to 64, all with status 0: only
                    // 58 to 64 are added.
                    long maxId = 0;
                    if (!replies.isEmpty()) {
                        maxId = ((ReplyContent) replies.get(replies.size() - 1)).id;
                    }

                    for (ReplyContent reply : (ArrayList<ReplyContent>) response.replies) {
                        if (reply.status == 0 && reply.id > maxId) {
                            replies.add(reply);
                        }
                    }
                }

                /**
                 * 如果帖子的回复数比已加载的回复数少，则更新回复数并缓存
                 */
                if (post != null && replies != null && post.replyCount < replies.size()) {
                    post.replyCount = replies.size();
                    ContentReporter.cache(post);
                }

                /**
                 * 帖子有效则显示内容，否则提示帖子不存在
                 */
                boolean showContent = post != null && post.status == 0;
                if (showContent) {
                    // The footer depends on the outcome. A missing replies list gives type 5, the
                    // same type used on failure. Fewer than PAGE_SIZE replies gives type 3 and
                    // leaves pageIndex as it is. A full page advances pageIndex and gives type 4.
                    boolean loadTail = response.replies == null;
                    if (loadTail) {
                        listView.setFooterViewType(5);
                    } else if (response.replies.size() < PAGE_SIZE) {
                        listView.setFooterViewType(3);
                    } else {
                        pageIndex++;
                        listView.setFooterViewType(4);
                    }

                    //更新adapter数据
                    adapter.notifyDataSetChanged();
                    updateFooter();
                    break;
                }
                // Reached when no post has loaded or its status is not 0: a toast is shown, then
                // closeDelayed is called with 200.
                showToast(StringIds.etoast_post_not_exist);
                closeDelayed(false, 200);
                break;
            }
        }
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo err) {
        switch (request.getType()) {
            case ThemeReplyListRequest.TYPE:
                // With no post yet, the whole page is replaced by a retry view. Once a post is
                // shown, only the footer changes, so the loaded content stays visible.
                if (post == null) {
                    showRetry(new RetryClickListener(this));
                } else {
                    listView.setFooterViewType(5);
                    updateFooter();
                }
                break;
            default:
                break;
        }
        super.OnMessageRecvFailed(request, err);
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode err) {
        switch (request.getType()) {
            case ThemeReplyListRequest.TYPE:
                if (post == null) {
                    // Same split as a receive failure, except that the retry view resends through
                    // ReloadClickListener.
                    showRetry(new ReloadClickListener(this));
                } else {
                    listView.setFooterViewType(5);
                    updateFooter();
                }
                break;
            default:
                break;
        }
        super.OnMessageSendFailed(request, err);
    }

    @Override
    protected void onAttachedToWindow() {
        /**
         * 重置标题
         */
        String title = String.format(Locale.getDefault(), getString(StringIds.etext_title_post_content));
        pageHost.updateTitle(TITLE_TYPE, title);

        /**
         * 处理新加入的回复
         */
        if (PendingReplyStore.hasPending()) {
            ReplyContent reply = PendingReplyStore.takePending();
            if (reply != null) {
                //合并新回复
                if (replies == null) {
                    replies = new ArrayList();
                }

                // An empty list takes the reply directly. Otherwise a reply whose id is not
                // exactly the last loaded id plus one is left out of the list.
                if (replies.isEmpty()) {
                    replies.add(reply);
                } else {
                    long maxId = ((ReplyContent) replies.get(replies.size() - 1)).id;
                    //新回复正好紧接在最后一条回复之后
                    if (reply.id - maxId == 1) {
                        replies.add(reply);
                        // The page index follows the new reply's index: getIndex() / PAGE_SIZE, so
                        // an index of 23 gives page 2.
                        pageIndex = ((ReplyContent) replies.get(replies.size() - 1)).getIndex() / PAGE_SIZE;
                    }
                }

                // The counts change even when the reply was not appended. A reply to another reply
                // raises that reply's counter if it is loaded, while a reply to the post itself
                // skips the search.
                post.replyCount++;
                post.lastReplyTime = reply.releaseTime;
                if (reply.replyToId != post.id) {
                    for (int i = 0; i < replies.size(); i++) {
                        if (((ReplyContent) replies.get(i)).id == reply.replyToId) {
                            ((ReplyContent) replies.get(i)).replyCount++;
                            break;
                        }
                    }
                }
            }

            // This is View.post, not the post field: RefreshAdapterRunnable runs later from the UI
            // thread's message queue and calls notifyDataSetChanged.
            post(new RefreshAdapterRunnable(this));
        }
        // The scroll position is restored on every attach, whether or not a reply was merged.
        listView.restoreScrollPosition();
        super.onAttachedToWindow();
    }
}
