/*
 * Models a file listing as three nested levels: LIST holds a list of ALLFile entries, each ALLFile
 * wraps one FileDTO, and FileDTO carries the string fields of one file. Every level implements
 * Serializable, so the whole tree can be serialized together. ALLFile and FileDTO both define
 * equality by NAME and TIME. List operations such as contains or remove therefore match entries
 * that differ in path, size or attributes.
 */
package com.jaltador.microscopetwo.bean;

import java.io.Serializable;
import java.util.List;

public class M2VideoBean implements Serializable {
    public static final String TAG = "M2VideoBean";

    /**
     * Its accessors are named getList and setList rather than after the field.
     */
    public LIST LIST;

    public LIST getList() {
        return LIST;
    }

    public void setList(LIST list) {
        this.LIST = list;
    }

    @Override
    public String toString() {
        return "M2VideoBean{" +
                "list=" + LIST +
                '}';
    }

    public static class LIST implements Serializable {

        public List<ALLFile> ALLFile;

        public List<ALLFile> getALLFile() {
            return ALLFile;
        }

        public void setALLFile(List<ALLFile> ALLFile) {
            this.ALLFile = ALLFile;
        }

        @Override
        public String toString() {
            // Labels the output ListDTO even though the class is LIST.
            return "ListDTO{" +
                    "ALLFile=" + ALLFile +
                    '}';
        }

        public static class ALLFile implements Serializable{

            public FileDTO File;

            public FileDTO getFile() {
                return File;
            }

            public void setFile(FileDTO File) {
                this.File = File;
            }

            @Override
            public String toString() {
                return "ALLFileDTO{" +
                        "File=" + File +
                        '}';
            }

            /**
             * Compares the wrapped FileDTO by NAME and TIME directly rather than through
             * FileDTO.equals. This entry's File, NAME and TIME and the other entry's File must be
             * non-null. For example, two entries named a.mp4 with TIME "10" but different FPATH
             * are equal.
             */
            public boolean equals(Object obj) {
                if (obj instanceof ALLFile) {
                    ALLFile profile = (ALLFile) obj;
                    return this.File.getNAME().equals(profile.getFile().getNAME()) &&
                            this.File.TIME.equals(profile.getFile().getTIME());
                }
                // Any other type falls back to Object identity.
                return super.equals(obj);
            }

            public static class FileDTO implements Serializable{

                /**
                 * All six fields are kept as raw strings; SIZE and TIME are stored and compared as
                 * text, not parsed.
                 */
                public String TIMECODE;
                public String FPATH;
                public String SIZE;
                public String TIME;
                public String NAME;
                public String ATTR;

                public String getATTR() {
                    return ATTR;
                }

                public String getFPATH() {
                    return FPATH;
                }

                public String getNAME() {
                    return NAME;
                }

                public String getSIZE() {
                    return SIZE;
                }

                public String getTIME() {
                    return TIME;
                }

                public String getTIMECODE() {
                    return TIMECODE;
                }

                public void setATTR(String ATTR) {
                    this.ATTR = ATTR;
                }

                public void setFPATH(String FPATH) {
                    this.FPATH = FPATH;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public void setSIZE(String SIZE) {
                    this.SIZE = SIZE;
                }

                public void setTIME(String TIME) {
                    this.TIME = TIME;
                }

                public void setTIMECODE(String TIMECODE) {
                    this.TIMECODE = TIMECODE;
                }


                @Override
                public String toString() {
                    return "FileDTO{" +
                            "TIMECODE='" + TIMECODE + '\'' +
                            ", FPATH='" + FPATH + '\'' +
                            ", SIZE='" + SIZE + '\'' +
                            ", TIME='" + TIME + '\'' +
                            ", NAME='" + NAME + '\'' +
                            ", ATTR='" + ATTR + '\'' +
                            '}';
                }

                /**
                 * Follows the same rule as ALLFile: objects are equal when the NAME and TIME
                 * strings match, ignoring TIMECODE, FPATH, SIZE and ATTR. This object's NAME and
                 * TIME must be non-null.
                 */
                public boolean equals(Object obj) {
                    if (obj instanceof FileDTO) {
                        FileDTO profile = (FileDTO) obj;
                        return this.NAME.equals(profile.getNAME()) && this.TIME.equals(profile.getTIME());
                    }
                    return super.equals(obj);
                }
            }
        }
    }
}
