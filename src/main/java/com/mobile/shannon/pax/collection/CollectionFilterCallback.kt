/*
 * Applies a filter chosen in MyCollectionFragment. Kind 0 is the type filter: it shows the chosen
 * label in typeFilterTv and asks the fragment to filter by a list of request types. Any other kind
 * is the language filter: it shows the label in languageFilterTv and replaces the adapter's data
 * with mSrcDocs, narrowed locally by Book metadata language. The callback takes the clicked row's
 * position and label, so each position here must match the order of rows in the list that calls
 * it.
 */
package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Book

class CollectionFilterCallback(private val fragment: MyCollectionFragment, private val kind: Int) :
    Function2<Int, String, Unit> {

    override fun invoke(position: Int, tag: String) {
        when (kind) {
            0 -> {
                // mBinding is force-unwrapped, so a filter pick that arrives after the binding has
                // been cleared throws.
                fragment.mBinding!!.typeFilterTv.setText(tag)
                if (position == 0) {
                    // Position 0 is the only case that passes null instead of a list of request
                    // types.
                    fragment.filterByTypes(null)
                } else {
                    if (position == 1) {
                        fragment.filterByTypes(mutableListOf(PaxFileType.TRANSCRIPT.requestType))
                    } else {
                        if (position == 2) {
                            // Position 2 is the only entry that maps to two request types, so
                            // poems and blogs are filtered as one group.
                            fragment.filterByTypes(mutableListOf(PaxFileType.POEM.requestType, PaxFileType.BLOG.requestType))
                        } else {
                            if (position == 3) {
                                fragment.filterByTypes(mutableListOf(PaxFileType.VIDEO.requestType))
                            } else {
                                if (position == 4) {
                                    fragment.filterByTypes(mutableListOf(PaxFileType.AUDIO.requestType))
                                } else {
                                    if (position == 5) {
                                        fragment.filterByTypes(mutableListOf(PaxFileType.GOODREADS.requestType))
                                    } else {
                                        if (position == 6) {
                                            fragment.filterByTypes(mutableListOf(PaxFileType.PDF.requestType))
                                        } else {
                                            if (position == 7) {
                                                fragment.filterByTypes(mutableListOf(PaxFileType.TXT.requestType))
                                            } else {
                                                if (position == 8) {
                                                    fragment.filterByTypes(mutableListOf(PaxFileType.SAMPLE.requestType))
                                                } else {
                                                    if (position == 9) {
                                                        fragment.filterByTypes(mutableListOf(PaxFileType.IMAGE.requestType))
                                                    } else {
                                                        // A position above 10 matches no branch. The label
                                                        // is still written to typeFilterTv, but
                                                        // filterByTypes is not called.
                                                        if (position == 10) {
                                                            fragment.filterByTypes(mutableListOf(PaxFileType.HTML.requestType))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                fragment.mBinding!!.languageFilterTv.setText(tag)
                // Language filtering never requests data. It works on the cached mSrcDocs, and
                // position 0 or any position other than 1 or 2 restores that whole list.
                when (position) {
                    1 -> { // 英文
                        // If mSrcDocs is null, the safe-call filter yields null, and that null is
                        // what setNewData receives.
                        fragment.mAdapter?.setNewData(
                            fragment.mSrcDocs?.filter {
                                // The as? cast gives null for metadata that is not a Book. Such
                                // docs compare null to the language code and drop out of both the
                                // English and the Chinese filters.
                                val bookMetadata = it.metadata as? Book
                                bookMetadata?.language == "en"
                            }
                        )
                    }

                    2 -> { // 中文
                        fragment.mAdapter?.setNewData(
                            fragment.mSrcDocs?.filter {
                                val bookMetadata = it.metadata as? Book
                                bookMetadata?.language == "zh"
                            }
                        )
                    }

                    else -> { // 全部
                        fragment.mAdapter?.setNewData(fragment.mSrcDocs)
                    }
                }
            }
        }
    }
}
