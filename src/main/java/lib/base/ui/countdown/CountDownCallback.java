package lib.base.ui.countdown;

/**
 * Told by a CountDownView about its countdown.
 */
public interface CountDownCallback {
}
