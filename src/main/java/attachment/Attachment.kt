package attachment

/**
 * A file handed to a mini app with its launch; the detail screen only ever clears it.
 */
class Attachment
