package app.network2;

public class TimingStats {
    /**
     * Timeouts in milliseconds, each a plain long stored on its own.
     */
    public long writeTimeout;
    public long connectTimeout;
    public long readTimeout;
}
