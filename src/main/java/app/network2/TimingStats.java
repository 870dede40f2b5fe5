package app.network2;

public class TimingStats {
    /**
     * Values are plain longs, and elapsed is stored on its own; nothing here derives it from
     * startTime and endTime.
     */
    public long startTime;
    public long endTime;
    public long elapsed;
}
