package com.mobile.shannon.pax.entity.file.common;

/** A store entry that a password can lock: itself, or a folder above it. */
public interface PaxLockable {
    boolean isLocked();

    boolean isParentLocked();
}
