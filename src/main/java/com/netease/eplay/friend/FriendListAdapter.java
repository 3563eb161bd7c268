/*
 * Feeds the friend list with three row kinds: section titles, friend requests and friends, reading
 * the owner view's friends and requests lists on every call. getCount, getItem and getItemViewType
 * share one position layout that changes with whether requests exist and whether the device is a
 * tablet, and getView dispatches to one builder per kind. On phones each request gets its own row
 * with a panel that expands to show action buttons; on tablets all requests fold into one summary
 * row of avatars and a count. At most one request row is expanded at a time, tracked by its
 * position.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.eplay.content.Friend;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.device.DeviceUtils;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.ex.RoundedImageView;

@SuppressWarnings("all")
class FriendListAdapter extends BaseAdapter
{
	/**
	 * Row kinds returned by getItemViewType. getViewTypeCount reports VIEW_TYPE_COUNT, so the list
	 * hands a builder only convertViews of the same kind, which the holder casts in each builder
	 * rely on.
	 */
	public static final int VIEW_TYPE_TITLE = 0;
	public static final int VIEW_TYPE_FRIEND = 1;
    public static final int VIEW_TYPE_REQUEST = 2;
    public static final int VIEW_TYPE_COUNT = 3;

    /**
     * The summary row has six avatar slots; requests beyond the sixth are counted but not
     * pictured.
     */
    private static final int MAX_VISIBLE_AVATARS = 6;
    /**
     * Counts above this are shown as 999+.
     */
    private static final int MAX_DISPLAY_COUNT = 999;

    /**
     * Position of the one expanded request row, or -1 when none. selectedLayout and selectedButton
     * are that row's panel and toggle, and are null whenever selectedPosition is -1.
     */
    private int selectedPosition = -1;
    private RelativeLayout selectedLayout;
    private ImageButton selectedButton;

	final FriendListView owner;

	public FriendListAdapter(FriendListView owner) {
		this.owner = owner;
	}

	/**
	 * Accordion rule: any open panel is first closed and its button reset to the show icon. Then
	 * -1 just clears the selection, the open row's own position leaves everything closed, and any
	 * other position opens that row's panel with the hide icon. Example: with row 2 open, toggling
	 * 3 closes 2 and opens 3; toggling 3 again leaves none open.
	 */
	private void toggleExpanded(int position, RelativeLayout layout, ImageButton button)
	{
		if (position == -1) {
			if (selectedPosition != -1) {
				if (selectedLayout != null && selectedButton != null) {
					selectedLayout.setVisibility(View.GONE);
					selectedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
				}
			}
			this.selectedPosition = -1;
			this.selectedLayout = null;
			this.selectedButton = null;

		} else {
			if (selectedPosition != -1) {
				if (selectedLayout != null && selectedButton != null) {
					selectedLayout.setVisibility(View.GONE);
					selectedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
				}
			}

			if (selectedPosition == position) {
				this.selectedPosition = -1;
				this.selectedLayout = null;
				this.selectedButton = null;
			} else {
				this.selectedPosition = position;
				this.selectedLayout = layout;
				this.selectedButton = button;

				// With a null layout or button the position is still recorded, so getRequestView
				// expands that row when it is next bound.
				if (selectedLayout != null && selectedButton != null) {
					selectedLayout.setVisibility(View.VISIBLE);
					selectedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.hide));
				}
			}
		}
	}

	// Lets the expand button listener reach the private toggle
	static void toggleExpandedFrom(FriendListAdapter adapter, int position, RelativeLayout layout, ImageButton button)
	{
		adapter.toggleExpanded(position, layout, button);
	}

    /**
     * Tablet title row. The only title there heads the friends, so the text is the first title
     * string whatever the position.
     */
    public View getFixedTitleView(int position, View convertView, ViewGroup parent)
    {
        TitleViewHolder viewHolder = null;
        View rootView = null;

        // Views are inflated and looked up only for a fresh row; a recycled convertView already
        // carries its holder as tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());

            int layoutId = LayoutResources.l_friend_list_title;
            rootView = inflater.inflate(layoutId, parent, false);

            viewHolder = new TitleViewHolder(this);
            viewHolder.titleView = (TextView)rootView.findViewById(IdResources.textView);

            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (TitleViewHolder)rootView.getTag();
        }

        int resId = StringIds.etext_friends_title1;
        viewHolder.titleView.setText(resId);

        return rootView;
    }

    /**
     * Call before notifyDataSetChanged whenever the requests list changes, because
     * selectedPosition is a row index and would otherwise open whichever request moved into that
     * slot.
     */
    public void collapseExpanded()
    {
        toggleExpanded(-1, null, null);
    }

    /**
     * Phone title row. With requests there are two titles: row 0 heads the requests with the
     * second title string and row requests.size()+1 heads the friends with the first. Without
     * requests only row 0 exists and uses the first.
     */
    public View getTitleView(int position, View convertView, ViewGroup parent)
    {
        TitleViewHolder viewHolder = null;
        View rootView = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());

            int layoutId = LayoutResources.l_friend_list_title;
            rootView = inflater.inflate(layoutId, parent, false);

            viewHolder = new TitleViewHolder(this);
            viewHolder.titleView = (TextView)rootView.findViewById(IdResources.textView);

            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (TitleViewHolder)rootView.getTag();
        }

        int resId;
        if (owner.requests.size() == 0) {
            resId = StringIds.etext_friends_title1;
        } else {
            if (position == 0) {
                resId = StringIds.etext_friends_title2;
            } else {
                resId = StringIds.etext_friends_title1;
            }
        }
        viewHolder.titleView.setText(resId);

        return rootView;
    }

    /**
     * Phone row for one request: name, avatar, and a hidden panel of accept, block and ignore
     * buttons that the expand button toggles.
     */
    public View getRequestView(int position, View convertView, ViewGroup parent)
    {
        final Friend friend = (Friend)getItem(position);

        RequestViewHolder viewHolder = null;
        View rootView = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());

            int layoutId = LayoutResources.l_friend_list_request;
            rootView = inflater.inflate(layoutId, parent, false);

            viewHolder = new RequestViewHolder(this);
            viewHolder.avatar = (ImageView)rootView.findViewById(IdResources.imageUserPhoto);
            viewHolder.nameView = (TextView)rootView.findViewById(IdResources.textUserName);
            viewHolder.acceptButton = (Button)rootView.findViewById(IdResources.acceptBtn);
            viewHolder.blockButton = (Button)rootView.findViewById(IdResources.blockBtn);
            viewHolder.ignoreButton = (Button)rootView.findViewById(IdResources.ignoreBtn);
            viewHolder.expandButton = (ImageButton)rootView.findViewById(IdResources.showBtn);
            viewHolder.hideLayout = (RelativeLayout)rootView.findViewById(IdResources.hideLayout);

            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (RequestViewHolder)rootView.getTag();
        }

        viewHolder.nameView.setText(friend.name);
        // Visibility is set both ways because a recycled row may still show another row's open
        // panel. The selected row also rebinds selectedLayout and selectedButton to this row's
        // views so toggleExpanded later closes the right ones.
        if (position == selectedPosition) {
            selectedLayout = viewHolder.hideLayout;
            selectedButton = viewHolder.expandButton;
            viewHolder.hideLayout.setVisibility(View.VISIBLE);
            viewHolder.expandButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.hide));
        } else {
            viewHolder.hideLayout.setVisibility(View.GONE);
            viewHolder.expandButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
        }

        ImageLoader.displayImage(0, friend.avatarUrl, viewHolder.avatar);

        viewHolder.hideLayout.setTag(position);
        // Listeners are recreated on every bind so they hold this row's friend and position, not
        // those of the row the view last showed.
        viewHolder.acceptButton.setOnClickListener(new RequestButtonClickListener(owner, friend));
        viewHolder.blockButton.setOnClickListener(new RequestButtonClickListener(owner, friend));
        viewHolder.ignoreButton.setOnClickListener(new RequestButtonClickListener(owner, friend));
        viewHolder.expandButton.setOnClickListener(new ExpandClickListener(this, position, viewHolder));

        return rootView;
    }

    /**
     * Tablet summary row at position 0: avatars of the first requests, the total count, and a
     * click that opens the request page. Example: 4 requests show avatars 0 to 3 and hide 4 and 5;
     * 1200 requests show the count as 999+.
     */
    public View getTotalRequestView(int position, View convertView, ViewGroup parent)
    {
        TotalRequestViewHolder viewHolder = null;
        View rootView = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());

            int layoutId = LayoutResources.l_friend_list_total_request;
            rootView = inflater.inflate(layoutId, parent, false);

            viewHolder = new TotalRequestViewHolder(this);
            viewHolder.avatars = new RoundedImageView[MAX_VISIBLE_AVATARS];
            viewHolder.avatars[0] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView1);
            viewHolder.avatars[1] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView2);
            viewHolder.avatars[2] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView3);
            viewHolder.avatars[3] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView4);
            viewHolder.avatars[4] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView5);
            viewHolder.avatars[5] = (RoundedImageView) rootView.findViewById(IdResources.roundedImageView6);
            viewHolder.countView = (TextView) rootView.findViewById(IdResources.textView2);

            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (TotalRequestViewHolder)rootView.getTag();
        }

        rootView.setOnClickListener(new RequestsClickListener(this));

        int loadCount = owner.requests.size();
        if (loadCount > MAX_VISIBLE_AVATARS) {
            loadCount = MAX_VISIBLE_AVATARS;
        }

        for (int i = 0; i < loadCount; ++i) {
            viewHolder.avatars[i].setSizeRatio(0, 1, 1);
            viewHolder.avatars[i].setVisibility(View.VISIBLE);
            ImageLoader.displayImage(0, ((Friend)owner.requests.get(i)).avatarUrl, viewHolder.avatars[i]);
        }

        // INVISIBLE keeps the empty slots' space and hides avatars left over from a longer list
        // this recycled row showed before.
        for (int i = loadCount; i < MAX_VISIBLE_AVATARS; ++i) {
            viewHolder.avatars[i].setVisibility(View.INVISIBLE);
        }

        int totalSize = owner.requests.size();
        if (totalSize > MAX_DISPLAY_COUNT) {
            String s = String.valueOf(MAX_DISPLAY_COUNT);
            s = s + "+";
            viewHolder.countView.setText(s);
        } else {
            viewHolder.countView.setText(String.valueOf(totalSize));
        }

        return rootView;
    }

    /**
     * Binds the name and avatar of the friend that getItem maps this position to.
     */
    public View getFriendView(int position, View convertView, ViewGroup parent)
    {
        Friend friend = (Friend)getItem(position);

        FriendViewHolder viewHolder = null;
        View rootView = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());

            int layoutId = LayoutResources.l_friend_list_friend;
            rootView = inflater.inflate(layoutId, parent, false);

            viewHolder = new FriendViewHolder(this);
            viewHolder.avatar = (ImageView)rootView.findViewById(IdResources.imageUserPhoto);
            viewHolder.nameView = (TextView)rootView.findViewById(IdResources.textUserName);
            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (FriendViewHolder)rootView.getTag();
        }

        viewHolder.nameView.setText(friend.name);
        ImageLoader.displayImage(0, friend.avatarUrl, viewHolder.avatar);

        return rootView;
    }

	/**
	 * Rows are the friends plus their title and, when requests exist, either one summary row on
	 * tablets or the requests plus their title on phones. Example: 2 requests and 3 friends give 7
	 * rows on a phone and 5 on a tablet; no requests and 3 friends give 4.
	 */
	@Override
	public int getCount()
	{
		int cnt = 0;

		if (owner.requests.size() != 0) {
            if (DeviceUtils.isTablet(owner.getContext())) {
                ++cnt;
            } else {
                cnt += owner.requests.size() + 1;
            }
		}

		cnt += owner.friends.size() + 1;
        return cnt;
	}

	/**
	 * Returns the Friend at a friend or request row, and null at title and tablet summary rows.
	 * Phone example with 2 requests: rows 1 and 2 map to requests 0 and 1, row 3 is the title, and
	 * row 4 maps to friend index 4-2-2=0. On tablets with requests friends start at row 2; without
	 * requests they start at row 1.
	 */
	@Override
	public Object getItem(int position)
	{
		Object item = null;

		if (owner.requests.size() == 0) {
			if (position != 0) {
                item = owner.friends.get(position - 1);
			}
		} else {
            if (DeviceUtils.isTablet(owner.getContext())) {
                if (position > 1) {
                    item = owner.friends.get(position - 2);
                }
            } else {
                if (position == 0) {

                } else if (position < owner.requests.size() + 1) {
                    item = owner.requests.get(position - 1);
                } else if (position == owner.requests.size() + 1) {

                } else {
                    item = owner.friends.get(position - owner.requests.size() - 2);
                }
            }
		}

		return item;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Follows the same layout as getItem. Tablet with requests: row 0 is the summary, typed as a
	 * request, row 1 the title, the rest friends. Phone with requests: rows 0 and
	 * requests.size()+1 are titles, the rows between them requests, the rest friends.
	 */
	@Override
	public int getItemViewType(int position)
	{
		int viewType = -1;

		if (owner.requests.size() == 0) {
			if (position == 0) {
				viewType = VIEW_TYPE_TITLE;
			} else {
				viewType = VIEW_TYPE_FRIEND;
			}
		} else {
            if (DeviceUtils.isTablet(ResourceUtil.getAppContext())) {
                if (position == 0) {
                    viewType = VIEW_TYPE_REQUEST;
                } else if (position == 1) {
                    viewType = VIEW_TYPE_TITLE;
                } else {
                    viewType = VIEW_TYPE_FRIEND;
                }
            } else {
                if (position == 0) {
                    viewType = VIEW_TYPE_TITLE;
                } else if (position < owner.requests.size() + 1) {
                    viewType = VIEW_TYPE_REQUEST;
                } else if (position == owner.requests.size() + 1) {
                    viewType = VIEW_TYPE_TITLE;
                } else {
                    viewType = VIEW_TYPE_FRIEND;
                }
            }

		}
		return viewType;
	}

	/**
	 * Each type is built by a tablet or phone builder: titles by the fixed or position-aware title
	 * builder, requests by the summary or single-request builder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rootView = null;

		int viewType = getItemViewType(position);
		switch (viewType) {
			case VIEW_TYPE_TITLE:
				if (DeviceUtils.isTablet(ResourceUtil.getAppContext())) {
					rootView = getFixedTitleView(position, convertView, parent);
				} else {
					rootView = getTitleView(position, convertView, parent);
				}
				break;

			case VIEW_TYPE_FRIEND:
				rootView = getFriendView(position, convertView, parent);
				break;

			case VIEW_TYPE_REQUEST:
                if (DeviceUtils.isTablet(ResourceUtil.getAppContext())) {
                    rootView = getTotalRequestView(position, convertView, parent);
                } else {
                    rootView = getRequestView(position, convertView, parent);
                }
				break;

			default:
				break;
		}

		return rootView;
	}

	@Override
	public int getViewTypeCount()
	{
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Only friend rows take item clicks, so the item listener never sees titles or requests;
	 * request and summary rows handle taps through their own button and row listeners.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		return getItemViewType(position) == VIEW_TYPE_FRIEND;
	}

}
