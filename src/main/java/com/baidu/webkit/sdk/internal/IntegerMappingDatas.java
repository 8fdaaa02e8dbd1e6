/*
 * Converts codes between the SDK and an engine through two sparse arrays filled by addMapping,
 * with a caller-given default for codes never mapped.
 */
package com.baidu.webkit.sdk.internal;

import android.util.SparseIntArray;

/**
 * Two-way table between the SDK's generic codes and an engine's codes. Several engine codes may
 * map to one generic code; the generic-to-engine direction keeps the first mapping added.
 */
public class IntegerMappingDatas {
    private final SparseIntArray mToWebkit = new SparseIntArray();
    private final SparseIntArray mToGeneric = new SparseIntArray();

    public void addMapping(int generic, int webkit) {
        if (mToWebkit.indexOfKey(generic) < 0) {
            mToWebkit.put(generic, webkit);
        }
        // The engine-to-generic direction always overwrites, so a repeated engine code keeps its
        // last generic code: addMapping(1, 10) then addMapping(2, 10) maps 10 to 2.
        mToGeneric.put(webkit, generic);
    }

    public int convertToGenericData(int webkit, int defaultValue) {
        return mToGeneric.get(webkit, defaultValue);
    }

    public int convertToWebkitData(int generic, int defaultValue) {
        return mToWebkit.get(generic, defaultValue);
    }
}
