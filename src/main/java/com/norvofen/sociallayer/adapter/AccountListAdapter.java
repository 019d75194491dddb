/*
 * Shows a list of accounts in a RecyclerView, each row with the account's name and an avatar, and
 * reports the id of a tapped account to a listener. Subclasses choose the row layout through
 * getLayoutRes. setAccounts copies the given list into the adapter's own list, and both
 * bindAccount and the click handler read that list by position. onCreateViewHolder fixes the
 * avatar size in pixels the first time a row is created, which is always before any row is bound.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;

import com.norvofen.everestdb.ResourceIds;
import com.norvofen.sociallayer.AccountInfo;
import com.squareup.picasso.Picasso;

import media.ImageUrlGenerator;

import text.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountListAdapter
        extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {

    /**
     * Holds AccountInfo objects, cast on every read, so setAccounts must be given only AccountInfo
     * elements.
     */
    private List accounts = new ArrayList<>();
    /**
     * -1 means not yet measured; onCreateViewHolder sets it once from 32dp.
     */
    private int iconSize = -1;

    public void bindAccount(final AccountViewHolder holder, int position) {
        com.norvofen.sociallayer.AccountInfo accountInfo = (com.norvofen.sociallayer.AccountInfo) accounts.get(position);
        // Layouts without the name or avatar id are allowed; the missing view is simply skipped.
        if (holder.nameView != null) {
            holder.nameView.setText(accountInfo.getName());
        }
        if (holder.avatarView != null) {
            // The letter avatar is drawn at iconSize. It shows until Picasso finishes loading, or
            // stays when the account has no image.
            AvatarDrawable placeHolder = LetterAvatarFactory.createAvatar(accountInfo.getName(), iconSize, iconSize);
            if (TextUtils.isEmpty(accountInfo.getImage())) {
                holder.avatarView.setImageDrawable(placeHolder);
            } else {
                // The URL asks for a 32 by 32 image, the same dp size the letter placeholder is
                // drawn at.
                String imageUrl = ImageUrlGenerator.getImageUrlInDpDefault(accountInfo.getImage(), 32, 32);
                Picasso.get().load(imageUrl).placeholder(placeHolder).into(holder.avatarView);
            }
        }
    }


    public abstract int getLayoutRes();

    @Override
    public AccountListAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(getLayoutRes(), parent, false);

        if (iconSize == -1) {
            iconSize = (int) DensityUtils.dpToPx(parent.getContext(), 32.0F);
        }
        return new AccountViewHolder(view);
    }

    public void setAccounts(List accounts) {
        // The caller's list is copied, so later edits to it do not change the adapter until
        // setAccounts is called again.
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    private String accountIdAt(int position) {
        return ((com.norvofen.sociallayer.AccountInfo) accounts.get(position)).getId();
    }

    public class AccountViewHolder
            extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView avatarView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.name);
            avatarView = itemView.findViewById(ResourceIds.avatar);

            itemView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so the reported id follows the row's
                        // current place in the list rather than the place it had when it was
                        // bound.
                        listener.onAccountSelected(accountIdAt(getAdapterPosition()));
                    }
                }

            });
        }

    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        bindAccount(holder, position);
    }

    private OnAccountSelectedListener listener;

    public void setListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(String accountId);
    }

}
