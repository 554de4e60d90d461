package com.mobile.shannon.pax.user.countrycode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.entity.resource.CountryCodeEntity
import com.mobile.shannon.pax.util.LanguageUtils

/** The calling codes, a row each: the code and the country's name in the app's language. */
class CountryCodeListAdapter(data: List<CountryCodeEntity>) :
    BaseQuickAdapter<CountryCodeEntity, BaseViewHolder>(android.R.layout.simple_list_item_1, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: CountryCodeEntity) {
        helper.setText(android.R.id.text1, "${item.showText()}  ${if (LanguageUtils.isChinese()) item.cnName else item.enName}")
    }
}
