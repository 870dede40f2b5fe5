/*
 * Holds a single DataSource, set once in the constructor and never null.
 */
package data.result;

import kotlin.jvm.internal.Intrinsics;

public final class Repository {
    public final DataSource dataSource;

    public Repository(DataSource dataSource) {
        super();
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }
}
