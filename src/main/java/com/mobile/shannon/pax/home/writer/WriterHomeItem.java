/*
 * Represents one entry in the writer home list. Its only state is the item type, which the
 * multi-item adapter reads through getItemType, and equality and hashing depend on that type
 * alone.
 */
package com.mobile.shannon.pax.home.writer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class WriterHomeItem implements MultiItemEntity {
    public final int type;

    public WriterHomeItem(int type) {
        this.type = type;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public final int getItemType() {
        return this.type;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WriterHomeItem(type=");
        // The data part always prints as null, because the class has no data field.
        return sb.append(this.type).append(", data=null)").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriterHomeItem) || this.type != ((WriterHomeItem) obj).type) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal items share a type, so they always hash alike; for example, type 2 hashes to 62.
        return this.type * 31;
    }
}
