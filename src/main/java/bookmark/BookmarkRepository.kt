package bookmark

/**
 * Type of the browser state's bookmark store; the browser state never sets one.
 */
class BookmarkRepository
