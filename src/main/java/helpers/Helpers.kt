package helpers

import android.app.Activity
import utils.CoroutineUtils

/** The colour this screen's theme gives attr. */
fun Activity.getAttrColor(attr: Int) = CoroutineUtils.getAttrColor(this, attr)

/** The Chinese text in Chinese, else the English one. */
fun localized(zh: String, en: String) = CoroutineUtils.selectByLanguage(zh, en)
