package listeners;

/** Listener type the comment views and the post bar accept; it has no calls of its own. */
public interface ContentInteractionListener {
}
