/*
 * Keeps one static CopyOnWriteArraySet shared across the process; adding an equal element twice
 * stores it once.
 */
package com.mobile.shannon.pax.controllers;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerRegistry {
   public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<Object>();
}
