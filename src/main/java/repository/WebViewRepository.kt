package repository

/**
 * Type of the browser state's web view store; the browser state never sets one.
 */
class WebViewRepository
