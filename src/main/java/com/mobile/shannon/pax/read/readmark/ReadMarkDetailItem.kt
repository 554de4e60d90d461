package com.mobile.shannon.pax.read.readmark

/** A row of a read mark's detail list, under the name controllers/CallbackTask uses. */
internal typealias ReadMarkDetailItem = ReadMarkMultiItem
