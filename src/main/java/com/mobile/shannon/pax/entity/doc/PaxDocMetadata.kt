/*
 * Marker type that lets any document metadata implementation be Java-serialized.
 */
package com.mobile.shannon.pax.entity.doc

import java.io.Serializable

interface PaxDocMetadata : Serializable
