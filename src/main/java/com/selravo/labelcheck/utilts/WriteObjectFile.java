package com.selravo.labelcheck.utilts;

import android.content.Context;

/**
 * Reads the app's bundled data files (assets).
 */
public class WriteObjectFile {

    public WriteObjectFile(Context context) {
    }

    /**
     * @return the text of the asset fileName, or null when it cannot be read
     */
    public String readJson(Context context, String fileName) {
        String json = Utilts.readAssetFileAsString(context, fileName);
        return json.isEmpty() ? null : json;
    }
}
