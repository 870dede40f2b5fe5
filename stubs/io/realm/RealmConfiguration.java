// Plain stand-in for Realm Java's RealmConfiguration (see Realm.java beside it).
package io.realm;

public final class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
