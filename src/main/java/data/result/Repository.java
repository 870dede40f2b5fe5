package data.result;

import h.i.b.g_2;

public final class Repository {
    public final DataSource dataSource;

    /**
     * The data source is kept as given and cannot be replaced later.
     */
    public Repository(DataSource dataSource) {
        super();
        g_2.e(dataSource, "dataSource");
        this.dataSource = dataSource;
    }
}
