/*
 * Declares an empty class without constructor parameters or members.
 */
package media

class MediaPlayerHelper
