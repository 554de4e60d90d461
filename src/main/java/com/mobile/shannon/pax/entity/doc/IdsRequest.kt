/*
 * ids is an untyped list, and its elements are serialized as given.
 */
package com.mobile.shannon.pax.entity.doc

class IdsRequest(val ids: List<*>)
