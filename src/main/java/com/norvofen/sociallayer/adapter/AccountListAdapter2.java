/*
 * Shows a list of accounts, each with an avatar, a name and a tinted badge, followed by one footer
 * row that holds a progress bar. The constructor picks the badge color and icon from where
 * entityStyle sits in styles. onCreateViewHolder then builds those two drawables once and shares
 * them across every account row. getItemCount and getItemViewType reserve the last position for
 * the footer, and showLoading and hideLoading refresh only that row. Tapping a row passes the
 * account's id and business flag to the SocialCommentManager's openUserProfile.
 */
package com.norvofen.sociallayer.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;

import com.norvofen.everestdb.DrawableRes;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.OtpColorRes;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.sociallayer.AccountInfo;
import com.norvofen.sociallayer.SocialCommentManager;
import com.squareup.picasso.Picasso;

import media.ImageUrlGenerator;
import text.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter2 extends RecyclerView.Adapter<AccountListAdapter2.AccountViewHolder> {
    /**
     * Raw list of AccountInfo rows, created on the first addItems; while it is null the adapter
     * shows only the footer.
     */
    private List items;
    private boolean loading;

    public class LoadingViewHolder extends AccountViewHolder {
        public ContentLoadingProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(ResourceIds.accountLoadingProgress);
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView avatar;
        public ImageView background;

        public AccountViewHolder(View view) {
            super(view);
            background = (ImageView) view.findViewById(ResourceIds.accountBadge);
            avatar = (ImageView) view.findViewById(ResourceIds.accountAvatar);
            nameText = (TextView) view.findViewById(ResourceIds.accountName);
        }
    }

    /**
     * Field initializers run before this body, including colorResIds and drawableResIds declared
     * further down, so selectStyle already sees both arrays.
     */
    public AccountListAdapter2(SocialCommentManager listener, String entityStyle, String[] styles) {
        selectStyle(entityStyle, styles);
        this.listener = listener;
    }

    /**
     * The footer is always the last position, so it is the only row passed to notifyItemChanged here.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Uses the index of entityStyle in styles, or 0 when nothing matches, and wraps it over the
     * two-entry tables. A match at index 2 gives 2 % 2 = 0, the primary color and icon, and a
     * match at index 3 gives the secondary pair.
     */
    private void selectStyle(String entityStyle, String[] styles) {
        int selectedPosition = 0;
        for (int i = 0; i < styles.length; i++) {
            if (TextUtils.equals(styles[i], entityStyle)) {
                selectedPosition = i;
                break;
            }
        }
        this.colorRes = colorResIds[selectedPosition % colorResIds.length];
        this.iconRes = drawableResIds[selectedPosition % drawableResIds.length];
    }

    private final int[] colorResIds = new int[]{
            OtpColorRes.badgeColorPrimary,
            OtpColorRes.badgeColorSecondary
    };

    private final int[] drawableResIds = new int[]{
            DrawableRes.badgeIconPrimary,
            DrawableRes.badgeIconSecondary
    };
    private int colorRes;
    private int iconRes;
    /**
     * -1 means the tint is not resolved yet; it needs a Context, so onCreateViewHolder resolves it
     * from colorRes when it builds the first account row.
     */
    private int iconTint = -1;
    private final SocialCommentManager listener;
    /**
     * Built once and shared by every account row, so the badge is loaded and tinted only once per
     * adapter.
     */
    private Drawable backgroundDrawable;
    private Drawable iconDrawable;

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        bindAccount(holder, position);
    }

    /**
     * Appends to the existing rows rather than replacing them, then redraws the whole list, footer
     * included.
     */
    public void addItems(List reactionInfoList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(reactionInfoList);
        notifyDataSetChanged();
    }

    public void hideLoading() {
        if (loading) {
            setLoading(false);
        }
    }

    public void bindAccount(@NonNull AccountViewHolder holder, int position) {
        // View type 1 is the footer and has no AccountInfo, so only the progress bar is toggled,
        // and the method returns before items is read.
        if (holder.getItemViewType() == 1) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            if (loading) {
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.hide();
            }
            return;
        }
        AccountInfo info = (AccountInfo) items.get(position);
        // The avatar is 36dp, converted to pixels for the letter drawable, while the image URL
        // request passes 36 as dp.
        int size = (int) DensityUtils.dpToPx(holder.avatar.getContext(), 36.0F);
        String imageUrl = info.image;
        // The letter avatar is shown directly when there is no image URL; otherwise it is
        // Picasso's placeholder while loading and its fallback when the load fails.
        AvatarDrawable letterDrawable = LetterAvatarFactory.create(info.name, size, size);
        if (TextUtils.isEmpty(imageUrl)) {
            holder.avatar.setImageDrawable(letterDrawable);
        } else {
            Picasso.get().load(ImageUrlGenerator.getImageUrlInDpDefault(imageUrl, 36, 36)).placeholder(letterDrawable).error(letterDrawable).into(holder.avatar);
        }
        holder.nameText.setText(info.name);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.accountLoadingItem, parent, false);
            return new LoadingViewHolder(loadingView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.accountItem, parent, false);
        final AccountViewHolder vh = new AccountViewHolder(view);
        if (iconTint == -1) {
            iconTint = ContextCompat.getColor(parent.getContext(), colorRes);
        }
        if (backgroundDrawable == null) {
            // mutate() gives this drawable its own state, so tinting it leaves other uses of the
            // same resource unchanged.
            backgroundDrawable = ContextCompat.getDrawable(parent.getContext(), DrawableRes.badgeBackground).mutate();
            backgroundDrawable = DrawableCompat.wrap(backgroundDrawable);
            DrawableCompat.setTint(backgroundDrawable, iconTint);
        }
        if (iconDrawable == null) {
            iconDrawable = ContextCompat.getDrawable(parent.getContext(), iconRes).mutate();
            iconDrawable = DrawableCompat.wrap(iconDrawable);
            DrawableCompat.setTint(iconDrawable, Color.WHITE);
        }

        vh.background.setBackground(backgroundDrawable);
        vh.background.setImageDrawable(iconDrawable);
        // The position is read at click time rather than at creation, so the lookup follows the
        // row after a setItems refresh.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AccountInfo accountInfo = (AccountInfo) items.get(vh.getAdapterPosition());
                    listener.openUserProfile(accountInfo.id, accountInfo.isBusinessAccount);
                }
            }
        });
        return vh;
    }

    /**
     * Clears the current rows before adding, so the list ends up holding exactly newItems; if
     * items is still null, addItems creates it.
     */
    public void setItems(List newItems) {
        if (items != null) {
            items.clear();
        }
        addItems(newItems);
    }

    public void showLoading() {
        if (!loading) {
            setLoading(true);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 accounts give a count of 4, and an empty or unset list
        // still gives 1.
        return (items == null ? 0 : items.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1: with a count of 4, position 3 is the footer and
        // positions 0 to 2 are accounts.
        return position == getItemCount() - 1 ? 1 : 0;
    }
}
