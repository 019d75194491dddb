/*
 * Has one method with no arguments, so a lambda fits it.
 */
package listeners;

/** Told when the user asks for the next page of replies (the reply count of the comment header). */
public interface CommentActionListener {
    void loadMore();
}
