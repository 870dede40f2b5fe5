/*
 * Holds a version name string and a numeric version code, a long, as public fields with plain
 * accessors.
 */
package com.jaltador.microscopetwo.bean;

public class VersionBean {
    public static final String TAG = "VersionBean";
    public String version;
    public long versioncode;

    public String getVersion() {
        return version;
    }

    public long getVersioncode() {
        return versioncode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersioncode(long versioncode) {
        this.versioncode = versioncode;
    }
}
