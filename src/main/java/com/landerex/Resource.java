/*
 * Loads and caches binary resource packs. clipsInit reads a name table for 33 groups of clips,
 * createClipsBin loads a clip on first use and lets slots with the same name share one loaded Bin,
 * and the lookup methods find loaded clips by name. TextInit separately decodes the text pack into
 * arrays of shorts. All state is static, so clipsInit must run before any clip lookup.
 */
package com.landerex;

import android.util.Log;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.game.C;

public class Resource implements C {

    public static Bin binText = null;
    public static short[][] head;
    public static Bin[][] clips;
    public static String[][] name;
    public static short[] clipsNum;
    /**
     * Indexed [group][slot] like name and clips; a slot is set to 1 once its Bin has been
     * assigned.
     */
    public static byte[][] clipsExist;


    public static void clipsInit() {
        try {
            Bin indexSrc;
            clipsNum = new short[33];
            name = new String[33][];
            clips = new Bin[33][];
            clipsExist = new byte[33][];
            indexSrc = Bin.getBin("clips", 0);
            byte[] da = indexSrc.getBinaryArray();
            byte[] utf;
            int index = 0;
            for (int i = 0; i < 33; i++) {
                // Entry i of the index pack gives an offset into the shared byte array. At that
                // offset sits a short count followed by that many names, each a short length and
                // then that many UTF-8 bytes, so two names of 5 and 7 bytes take 2+2+5+2+7 = 18
                // bytes.
                index = indexSrc.loadBinaryData(i);
                clipsNum[i] = GCanvas.byteArrayToShort(da, index);
                index += 2;
                name[i] = new String[clipsNum[i]];
                clips[i] = new Bin[clipsNum[i]];
                clipsExist[i] = new byte[clipsNum[i]];
                // 载入所有文件名索引 以备使用时读取
                short len = 0;
                for (int j = 0; j < clipsNum[i]; j++) {
                    len = GCanvas.byteArrayToShort(da, index);
                    index += 2;
                    utf = new byte[len];
                    System.arraycopy(da, index, utf, 0, len);
                    // Names are lowercased so that getBinID, which lowercases its argument,
                    // matches them without regard to case.
                    name[i][j] = new String(utf, "UTF-8").toLowerCase();
                    index += len;
                    clipsExist[i][j] = 0;
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 清空资源
     */
    public void clear() {
        // Afterwards name, clips and clipsExist are null while clipsNum stays set, so clipsInit
        // must run again before any lookup.
        for (int i = 0; i < 33; i++) {
            for (int j = 0; j < clipsNum[i]; j++) {
                name[i][j] = null;
                if (clips[i][j] != null) {
                    clips[i][j].clearCache();
                }

                clips[i][j] = null;
            }
        }
        name = null;
        clips = null;
        clipsExist = null;
    }

    // 检查文件是否已经在缓存中存在
    static int _idx1 = 0;
    /**
     * These hold the slot found by the last successful binNameExist call, and createClipsBin reads
     * them right after that call.
     */
    static int _idx = 0;

    public static void createClipsBin(int subIdx, int i) {
        if (!binExist(subIdx, i)) {
            if (binNameExist(subIdx, i)) {
                clipsExist[subIdx][i] = 1;
                // Shares the already loaded Bin: if group 3 slot 0 holds a loaded clip with the
                // same name, clips[5][2] becomes that same object.
                clips[subIdx][i] = clips[_idx1][_idx];
            } else {
                clipsExist[subIdx][i] = 1;
                clips[subIdx][i] = Bin.getBin(name[subIdx][i], -1);
            }
        }
    }

    public static boolean binNameExist(int subIdx, int i) {
        if (i == -1) return false;
        for (int x = 0; x < name.length; x++) {
            for (int j = 0; j < name[x].length; j++) {
                // The caller's own slot is not loaded yet, so it cannot match itself.
                if (name[subIdx][i].equals(name[x][j]) && binExist(x, j)) {
                    _idx1 = x;
                    _idx = j;
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean binExist(int subIdx, int i) {
        // -1 is the not-found result of getBinID.
        if (i == -1) return false;
        return (clipsExist[subIdx][i] == 1);
    }

    public static Bin getBin(int subIdx, int i) {
        return clips[subIdx][i];
    }

    public static boolean binExist(String name) {
        // Both lookups scan in the same order under the same condition and keep the last match, so
        // they name the same slot. With no match both are -1, and binExist returns false.
        int idx = getBinID(name);
        int idx1 = getBinID1(name);
        return binExist(idx1, idx);
    }

    public static int getBinID(String name) {
        name = name.toLowerCase();
        int idx = -1;
        for (int i = 0; i < 33; i++) {
            for (int j = 0; j < clipsNum[i]; j++) {
                if (clips[i][j] != null) {
                    if (Resource.name[i][j].equals(name)) {
                        idx = j;
                    }
                }
            }
        }
        return idx;
    }

    public static int getBinID1(String name) {
        name = name.toLowerCase();
        int idx = -1;
        for (int i = 0; i < 33; i++) {
            for (int j = 0; j < clipsNum[i]; j++) {
                if (clips[i][j] != null) {
                    if (Resource.name[i][j].equals(name)) {
                        idx = i;
                    }
                }
            }
        }
        return idx;
    }

    public static void TextInit() {
        try {
            int index;
            binText = Bin.getBin("text", 0);
            Log.v("binText", "" + binText);
            // Entry 0 is skipped, and entry j+1 fills head[j].
            int TextNum = binText.getResCount() - 1;
            head = new short[TextNum][];
            for (int j = 0; j < TextNum; j++) {
                index = binText.loadBinaryData(j + 1);
                // Each entry is a short length n followed by n shorts, so an entry with n = 3
                // spans 2 + 6 = 8 bytes.
                short lenth = GCanvas.byteArrayToShort(binText.getBinaryArray(), index);
                index += 2;
                head[j] = new short[lenth];
                for (int i = 0; i < head[j].length; i++) {
                    head[j][i] = GCanvas.byteArrayToShort(binText.getBinaryArray(), index);
                    index += 2;
                }
            }
        } catch (Exception ex) {
            Log.v("binText", "Exception");
        }
    }
}
