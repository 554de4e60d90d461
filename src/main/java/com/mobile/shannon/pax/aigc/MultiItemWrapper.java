/*
 * Adapter item that pairs a view type with arbitrary data; getItemType returns the stored type so
 * the multi-type adapter can pick the matching layout.
 */
package com.mobile.shannon.pax.aigc;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class MultiItemWrapper implements MultiItemEntity {
    public final int itemType;
    public final Object data;

    public MultiItemWrapper(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public final int getItemType() {
        return this.itemType;
    }
}
