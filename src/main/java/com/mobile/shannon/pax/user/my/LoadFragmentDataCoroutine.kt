package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.user.MyItem

suspend fun loadFragmentDataCoroutine(receiver: MyFragment) {
    // The loaded vocabulary comes back to this fragment through the callback.
    WordRepository.loadVocabulary {
        val adapter = receiver.adapter
        if (adapter != null) {
            val data = adapter.data
            if (data != null) {
                // Every item in data must be a MyItem, or this cast throws.
                val myPaxItem = data.indexOfFirst { (it as MyItem).itemType == 2 }
                receiver.adapter?.notifyItemChanged(myPaxItem)
            }
        }
    }
}
