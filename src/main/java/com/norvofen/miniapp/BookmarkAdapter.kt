package com.norvofen.miniapp

/**
 * The browser state holds one; nothing is bound to it yet.
 */
class BookmarkAdapter
