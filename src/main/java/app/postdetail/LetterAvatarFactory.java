/*
 * Static entry points that all build the same AvatarDrawable from a name and a size, so callers
 * can use whichever form they already call.
 */
package app.postdetail;

import android.content.Context;

/**
 * Letter avatars for names, by the forms the screens call.
 */
public final class LetterAvatarFactory {
    /**
     * No instances are created; the class is used only through its static methods.
     */
    private LetterAvatarFactory() {
    }

    public static AvatarDrawable create(String name, int width, int height) {
        return new AvatarDrawable(name, width, height);
    }

    public static AvatarDrawable createAvatar(String name, int width, int height) {
        return create(name, width, height);
    }

    public static AvatarDrawable avatarFor(String name, int width, int height) {
        return create(name, width, height);
    }

    /**
     * The context is not used, and the result is the same as create.
     */
    public static AvatarDrawable drawableFor(Context context, String name, int width, int height) {
        return create(name, width, height);
    }
}
