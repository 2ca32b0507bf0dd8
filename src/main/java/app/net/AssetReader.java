/*
 * Reads a tab-separated text asset line by line, decodes each line with a key the constructor
 * builds, and returns one string array per line. One instance can read several files with the same
 * key; the stream and bf fields hold the last asset opened.
 */
package app.net;

import app.config.ExamManager;
import lib.support.app.UiUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetReader {
    public InputStream stream = null;
    public BufferedReader bf = null;
    public String key = "";
    /**
     * Mask for the constructor's XOR over keyFlag; changing it changes the key and so how every
     * later line decodes.
     */
    public char keyChar = 0x38;

    /**
     * XORs each character of keyFlag with keyChar to build the key once per instance; every line
     * read later is passed through UiUtils.Tools.decodeText with this key.
     */
    public AssetReader() {
        String keyFlag = "}NYVbPYV_";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyFlag.length(); i++) {
            sb.append((char) ((short) keyChar ^ keyFlag.charAt(i)));
        }
        key = sb.toString();
    }

    public List<String[]> readAssetRows(String filePath) {
        List<String[]> rows = new ArrayList<>();
        // A null path returns an empty list without touching the assets.
        if (filePath == null) {
            return rows;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Needs ExamManager.appContext to be set; any error while opening or reading is
            // printed, and the rows read before it are returned.
            if ((this.stream = ExamManager.appContext.getAssets().open(filePath)) != null) {
                InputStreamReader inputReader = new InputStreamReader(stream);
                this.bf = new BufferedReader(inputReader);
                String line = null;
                // 按行读取字符串
                while ((line = bf.readLine()) != null) {
                    sb.append(UiUtils.Tools.decodeText(key, line));
                    // Limit -1 keeps trailing empty fields, so a line "a\t\t" gives three cells:
                    // "a", "", "".
                    String[] row = sb.toString().split("\t", -1);
                    rows.add(row);
                    sb.delete(0, sb.length());
                }
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

}
