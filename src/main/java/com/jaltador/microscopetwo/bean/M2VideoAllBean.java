/*
 * Wraps a single file entry inside a LIST object and reuses the ALLFile type from M2VideoBean. It
 * fits a payload where LIST holds one ALLFile rather than a list of them.
 */
package com.jaltador.microscopetwo.bean;

import java.io.Serializable;

public class M2VideoAllBean implements Serializable {

    public LIST LIST;

    public LIST getLIST() {
        return LIST;
    }

    public void setLIST(LIST LIST) {
        this.LIST = LIST;
    }

    @Override
    public String toString() {
        return "M2VideoAllBean{" +
                "LIST=" + LIST +
                '}';
    }

    public static class LIST implements Serializable {

        /**
         * One entry, not a List as in M2VideoBean.LIST.
         */
        public M2VideoBean.LIST.ALLFile ALLFile;

        public M2VideoBean.LIST.ALLFile getALLFile() {
            return ALLFile;
        }

        public void setALLFile(M2VideoBean.LIST.ALLFile ALLFile) {
            this.ALLFile = ALLFile;
        }

        @Override
        public String toString() {
            return "LIST{" +
                    "ALLFile=" + ALLFile +
                    '}';
        }
    }
}
