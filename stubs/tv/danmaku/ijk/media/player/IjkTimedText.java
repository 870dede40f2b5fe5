// Stand-in for ijkplayer's IjkTimedText (see IMediaPlayer.java): a subtitle text.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
