/*
 * Builds a new SocialCommentManager on every call, for the given activity, wired to the instance
 * returned by DatabaseManager.getInstance.
 */
package app.social;

import androidx.fragment.app.FragmentActivity;

import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.sociallayer.SocialCommentManager;

public abstract class SocialClientFactory {
    public static SocialCommentManager create(FragmentActivity context) {
        return new SocialCommentManager(context, DatabaseManager.getInstance());
    }
}
