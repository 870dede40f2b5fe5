// Stand-in for ijkplayer's IjkTimedText (see IMediaPlayer.java): a subtitle, which the app's
// listener receives and ignores.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
}
