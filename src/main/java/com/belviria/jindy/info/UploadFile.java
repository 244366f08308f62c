package com.belviria.jindy.info;

import java.io.File;

/**
 * Request of a file upload: the file and its kind ("image", "video").
 */
public class UploadFile {
    /**
     * Free text; nothing here limits it to "image" or "video".
     */
    private String type;
    /**
     * Only the File object is held; nothing here reads the file or checks that it exists.
     */
    private File file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
