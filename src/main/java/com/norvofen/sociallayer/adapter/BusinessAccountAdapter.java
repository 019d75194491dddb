/*
 * Feeds a list of the accounts the current user can act as: a title row, then the user's personal
 * account, then each business account. Each item is an account id, and the title row returns a
 * fixed marker string. getView fills each row from the user and the business accounts read in the
 * constructor. Each account row gets a letter avatar or a loaded image, plus a highlighted
 * background when it is the active account. AccountItem decides which row is active by asking the
 * backend for the active business account.
 */
package com.norvofen.sociallayer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.postdetail.AvatarDrawable;
import app.postdetail.LetterAvatarFactory;
import app.social.Strings;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.IconColorRes;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.everestdb.StringIds;
import com.norvofen.sociallayer.AccountInfo;
import com.norvofen.sociallayer.ui.view.ProfileNameView;
import com.squareup.picasso.Picasso;

import media.ImageUrlGenerator;
import media.ResourceLookup;

import text.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessAccountAdapter
        extends ArrayAdapter<String> {

    /**
     * Avatar edge in pixels, from 32dp, matching the image size requested in getView.
     */
    private int avatarSize;
    /**
     * Read once at construction; with no signed-in user it is an empty list.
     */
    private List businessAccounts;
    private EverestUser user;

    public BusinessAccountAdapter(Context context) {
        super(context, LayoutIds2.accountItemLayout, ResourceIds.name);
        avatarSize = (int) DensityUtils.dpToPx(context, 32.0F);
        user = EverestBackend.getInstance().getCurrentUser();
        if (user != null) {
            businessAccounts = user.getBusinessAccountInfoList();
        } else {
            businessAccounts = new ArrayList<>();
        }
    }

    @Override
    public String getItem(int position) {
        // Position layout: 0 is the title, 1 is the personal account, and 2 and up index
        // businessAccounts shifted by two, so position 3 is businessAccounts.get(1).
        if (position == 0) {
            return "TITLE";
        }
        if (position == 1) {
            return user.getUid();
        }
        return ((BusinessAccountInfo) businessAccounts.get(position - 2)).getId();
    }

    @Override
    public int getCount() {
        // With a user and two business accounts this gives 2 + 1 + 1 = 4 rows. With no user it
        // gives 1, so only the title row exists and getItem never reaches user.getUid().
        int totalCount = user != null ? businessAccounts.size() + 1 : 0;
        totalCount = totalCount + 1;//title item
        return totalCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and puts getItem's string into the name view;
        // the code below then overwrites that text with the real name or title.
        View view = super.getView(position, convertView, parent);
        // A new holder is built on every call and not stored on the view, so the id lookups run
        // each time.
        ProfileViewHolder pholder = new ProfileViewHolder(view);
        if (position == 0) {
            pholder.nameView.setText(Strings.getResourceString(parent.getContext(), StringIds.accountListTitle));
            pholder.nameView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            pholder.avatarView.setVisibility(View.GONE);
            // INVISIBLE hides the container but keeps its space, while GONE removes the avatar
            // from the layout.
            pholder.container.setVisibility(View.INVISIBLE);
            pholder.nameView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            AccountItem accountItem;
            if (position == 1) {
                accountItem = new AccountItem(user);
                // The empty second argument is passed for both the personal and the business
                // account rows.
                pholder.nameView.setUser(user, "");
            } else {
                BusinessAccountInfo businessAccountInfo = (BusinessAccountInfo) businessAccounts.get(position - 2);
                accountItem = new AccountItem(businessAccountInfo);
                pholder.nameView.setBusinessAccount(businessAccountInfo, "");
            }
            // A reused view may come from the title row, where the avatar was set to GONE, so it
            // is made visible again here.
            pholder.avatarView.setVisibility(View.VISIBLE);
            AvatarDrawable placeHolder = LetterAvatarFactory.createAvatar(accountItem.getName(), avatarSize, avatarSize);
            if (TextUtils.isEmpty(accountItem.image)) {
                pholder.avatarView.setImageDrawable(placeHolder);
            } else {
                String imageUrl = ImageUrlGenerator.getImageUrlInDpDefault(accountItem.image, 32, 32);
                Picasso.get().load(imageUrl).placeholder(placeHolder).into(pholder.avatarView);
            }
            // The background is cleared for inactive rows because a reused view may still carry
            // the highlight from another position.
            if (accountItem.current) {
                ColorDrawable c = new ColorDrawable(ResourceLookup.resolveColor(parent.getContext(), IconColorRes.selectedBackground));
                ViewCompat.setBackground(pholder.rootView, c);
            } else {
                ViewCompat.setBackground(pholder.rootView, null);
            }
        }
        return view;
    }

    /**
     * Looks up the row's name, avatar and container views by id. rootView is the row itself and is
     * the view that takes the highlight background.
     */
    public class ProfileViewHolder {
        public ProfileNameView nameView;
        public ImageView avatarView;
        public View rootView;
        private View container;

        public ProfileViewHolder(View itemView) {
            nameView = itemView.findViewById(ResourceIds.name);
            avatarView = itemView.findViewById(ResourceIds.avatar);
            container = itemView.findViewById(ResourceIds.container);
            rootView = itemView;
        }
    }

    /**
     * Adds an active flag to the account data, set by whichever constructor is used.
     */
    class AccountItem
            extends AccountInfo {

        public AccountItem(EverestUser user) {
            super(user);
            // The personal account is active exactly when no business account is active.
            current = EverestBackend.getInstance().getActiveBusinessAccount() == null;
        }

        public AccountItem(BusinessAccountInfo account) {
            super(account);
            BusinessAccountInfo activeBusinessInfo = EverestBackend.getInstance().getActiveBusinessAccount();
            // Active only when a business account is active and its id equals this account's id;
            // TextUtils.equals tolerates null ids.
            current = activeBusinessInfo != null && TextUtils.equals(activeBusinessInfo.getId(), account.getId());
        }

        public boolean current;
    }


}
