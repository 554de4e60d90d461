package callback

/**
 * The pay method picked for a product, under the name read/newsread/ActionClickListener's case 19
 * gives it: app/action/DialogAction (its case 20, the paper check's bundle: 0 Alipay, 1 WeChat).
 */
typealias PayMethodCallback = app.action.DialogAction
