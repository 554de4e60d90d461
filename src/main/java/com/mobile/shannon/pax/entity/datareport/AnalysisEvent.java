/*
 * Defines a fixed set of events, each holding a type string passed to its constructor, and exposes
 * every constant through one unmodifiable list in declaration order. Plain comments split the
 * constants into sections such as application, collect, read, discover, share, word, write and
 * study, but no field or method records a section, so that grouping exists only in the source
 * text. getType, not name(), returns the constructor string; the two mostly match, and
 * READ_ACTIVITY_GENERATE_LONG_PICTURE_CLICK is one constant where they differ. The list is built
 * once during class initialisation and every getEntries call returns that same object.
 */
package com.mobile.shannon.pax.entity.datareport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AnalysisEvent {
    // application
    SLIDE_MENU_IS_EXPOSE("SLIDE_MENU_IS_EXPOSE"),                               // 滑动选项区曝光
    /**
     * A trailing note on a constant is source text only; constants with and without one behave the
     * same, and just the constructor argument decides what getType returns.
     */
    SLIDE_MENU_ITEM_CLICK("SLIDE_MENU_ITEM_CLICK"),                             // 滑动选项区点击
    MAIN_ACTIVITY_EXPOSE("MAIN_ACTIVITY_EXPOSE"),                               // MainActivity 曝光
    MAIN_ACTIVITY_NAV_CLICK("MAIN_ACTIVITY_NAV_CLICK"),
    MY_LIST_SHOW_STYLE_CLICK("MY_LIST_SHOW_STYLE_CLICK"),                       // 我的列表切换显示样式
    COMMENT_PITAYA_DIALOG("COMMENT_PITAYA_DIALOG"),
    MAIN_ACTIVITY_SEARCH_CONTENT("MAIN_ACTIVITY_SEARCH_CONTENT"),
    MAIN_ACTIVITY_SEARCH_TRANSLATE("MAIN_ACTIVITY_SEARCH_TRANSLATE"),           // 搜索翻译

    // common
    ACTIVITY_EXPOSE("ACTIVITY_EXPOSE"),

    // collect
    MY_COLLECTION_ACTIVITY_EXPOSE("MY_COLLECTION_ACTIVITY_EXPOSE"),             // 我的收藏界面
    /**
     * A constant's name and its type string are separate literals, so renaming a constant changes
     * name() and what valueOf accepts but leaves getType unchanged, while editing the argument
     * does the reverse; where the two are meant to agree, change both together.
     */
    MY_COLLECTION_SEARCH_BUTTON_CLICK("MY_COLLECTION_SEARCH_BUTTON_CLICK"),     // 我的收藏界面搜索
    MY_COLLECTION_IMPORT_BUTTON_CLICK("MY_COLLECTION_IMPORT_BUTTON_CLICK"),     // 我的收藏导入
    MY_COLLECTION_FILE_TYPE_BUTTON_CLICK("MY_COLLECTION_FILE_TYPE_BUTTON_CLICK"),
    MY_COLLECTION_FILE_TYPE_CHOSEN("MY_COLLECTION_FILE_TYPE_CHOSEN"),
    MY_COLLECTION_ALBUM_IMPORT_CLICK("MY_COLLECTION_ALBUM_IMPORT_CLICK"),       // 相册导入图片
    MY_COLLECTION_FILE_IMPORT_CLICK("MY_COLLECTION_FILE_IMPORT_CLICK"),         // 文件管理导入
    MY_COLLECTION_URL_IMPORT_CLICK("MY_COLLECTION_URL_IMPORT_CLICK"),
    /**
     * This constant sits in the collect section without the MY_COLLECTION_ prefix its neighbours
     * share, so filtering getType values by that prefix leaves it out:
     * "CREATE_NEW_FOLDER_CLICK".startsWith("MY_COLLECTION_") is false.
     */
    CREATE_NEW_FOLDER_CLICK("CREATE_NEW_FOLDER_CLICK"),                         // 创建新收藏文件夹

    // read
    READ_ACTIVITY_EXPOSE("READ_ACTIVITY_EXPOSE"),                               // 阅读界面曝光
    READ_ACTIVITY_ADD_COLLECT_CLICK("READ_ACTIVITY_ADD_COLLECT_CLICK"),         // 收藏篇目
    READ_ACTIVITY_SHARE_CLICK("READ_ACTIVITY_SHARE_CLICK"),                     // 分享篇目
    /**
     * Here the type string is shorter than the name: getType returns
     * "READ_ACTIVITY_GENE_PIC_CLICK" while name() returns
     * "READ_ACTIVITY_GENERATE_LONG_PICTURE_CLICK". Turning a type string back into a constant with
     * valueOf therefore fails for this one, since valueOf("READ_ACTIVITY_GENE_PIC_CLICK") throws
     * IllegalArgumentException; such a lookup has to scan getEntries comparing getType instead.
     */
    READ_ACTIVITY_GENERATE_LONG_PICTURE_CLICK("READ_ACTIVITY_GENE_PIC_CLICK"),  // 生成长图
    READ_ACTIVITY_SCROLL_TO_TOP_CLICK("READ_ACTIVITY_SCROLL_TO_TOP_CLICK"),     // 返回顶部
    READ_WORD_CATEGORY_LABEL_CHOOSE("READ_WORD_CATEGORY_LABEL_CHOOSE"),         // 阅读界面标签
    READ_ACTIVITY_SLIDE_DRAWER_EXPOSE("READ_ACTIVITY_SLIDE_DRAWER_EXPOSE"),     // 阅读界面抽屉页曝光
    READ_MARK_LIST_ITEM_CLICK("READ_MARK_LIST_ITEM_CLICK"),                     // 阅读界面标记点击
    READ_MARK_LIST_MORE_CLICK("READ_MARK_LIST_MORE_CLICK"),                     // 阅读标记更多项
    READ_MARK_LIST_MORE_EDIT_CLICK("READ_MARK_LIST_MORE_EDIT_CLICK"),           // 阅读标记更多-编辑
    READ_MARK_LIST_MORE_SHARE_CARD_CLICK("READ_MARK_LIST_MORE_SHARE_CARD_CLICK"),   // 阅读标记更多-分享卡片
    READ_MARK_LIST_MORE_DELETE_CLICK("READ_MARK_LIST_MORE_DELETE_CLICK"),       // 阅读标记更多-删除
    READ_ACTIVITY_APPEARANCE_SETTING_CLICK("READ_ACTIVITY_APPEARANCE_SETTING_CLICK"),   // 阅读界面外观设置
    READ_ACTIVITY_MY_READ_MARKS_CLICK("READ_ACTIVITY_MY_READ_MARKS_CLICK"),     // 阅读的我的阅读标记
    READ_MARK_CREATE("READ_MARK_CREATE"),                                       // 阅读标记创建
    BOOK_READ_ADD_BOOKMARK("BOOK_READ_ADD_BOOKMARK"),                           // 书籍阅读界面书签点击
    BOOK_READ_ADD_BOOKNOTE("BOOK_READ_ADD_BOOKNOTE"),                           // 书籍阅读界面笔记点击
    BOOK_READ_ADD_COLLECTION_CLICK("BOOK_READ_ADD_COLLECTION_CLICK"),           // 书籍阅读界面收藏点击
    BOOK_READ_SHARE_CLICK("BOOK_READ_SHARE_CLICK"),                             // 书籍阅读界面分享
    BOOK_READ_DOC_MARK_EXPOSE("BOOK_READ_DOC_MARK_EXPOSE"),                     // 书籍阅读标记界面曝光
    BOOK_READ_DOC_CATEGORY_EXPOSE("BOOK_READ_DOC_CATEGORY_EXPOSE"),             // 书籍阅读目录界面曝光
    BOOK_READ_CATEGORY_LEVEL_1_CLICK("BOOK_READ_CATEGORY_LEVEL_1_CLICK"),       // 书籍阅读目录层级1点击
    /**
     * The level is encoded by separate constants, LEVEL_1 and LEVEL_2, and no parameter carries
     * it, so a third level would need a new constant with its own type string.
     */
    BOOK_READ_CATEGORY_LEVEL_2_CLICK("BOOK_READ_CATEGORY_LEVEL_2_CLICK"),       // 书籍阅读目录层级2点击
    BOOK_READ_DIFFICULTY_CHOOSE("BOOK_READ_DIFFICULTY_CHOOSE"),                 // 书籍阅读分级点击
    BOOK_READ_DIFFICULTY_SORT_CHOOSE("BOOK_READ_DIFFICULTY_SORT_CHOOSE"),       // 书籍阅读难度排序点击
    BOOK_READ_LANGUAGE_CHOOSE("BOOK_READ_LANGUAGE_CHOOSE"),                     // 书籍阅读语言选择点击
    BOOK_READ_SEARCH_FULL_TEXT("BOOK_READ_SEARCH_FULL_TEXT"),                   // 书籍阅读全文本检索点击
    /**
     * BOOK_READ_SEARCH_FULL_TEXT and this constant hold different type strings, so anything keyed
     * on getType keeps them apart even though one name only adds a CLICK suffix.
     */
    BOOK_READ_SEARCH_FULL_TEXT_CLICK("BOOK_READ_SEARCH_FULL_TEXT_CLICK"),       // 全文搜索按钮
    BOOK_READ_APPEARANCE_SETTING_CLICK("BOOK_READ_APPEARANCE_SETTING_CLICK"),   // 书籍阅读外观设置
    BOOK_READ_STYLE("BOOK_READ_STYLE"),                                         // 书籍阅读样式
    BOOK_LISTEN_BUTTON_CLICK("BOOK_LISTEN_BUTTON_CLICK"),                       // 书籍听书选择
    /**
     * Each constant stores only its type string, so a measured amount such as a listening duration
     * cannot be held here and has to travel alongside the constant.
     */
    BOOK_LISTEN_TIME("BOOK_LISTEN_TIME"),                                       // 书籍听书时长
    BOOK_LISTEN_OF_CURRENT_SENTENCE_BUTTON_CLICK("BOOK_LISTEN_OF_CURRENT_SENTENCE_BUTTON_CLICK"),
    FOLLOWING_READ_BUTTON_CLICK("FOLLOWING_READ_BUTTON_CLICK"),                 // 进入跟读
    FOLLOWING_READ_AGAIN_BUTTON_CLICK("FOLLOWING_READ_AGAIN_BUTTON_CLICK"),     // 重新跟读

    // discover
    DISCOVER_ACTIVITY_EXPOSE("DISCOVER_ACTIVITY_EXPOSE"),                       // 发现界面
    DISCOVER_SEARCH_BUTTON_CLICK("DISCOVER_SEARCH_BUTTON_CLICK"),               // 发现搜索
    /**
     * This and DISCOVER_EXAM_ENTRY_ACTIVITY_EXPOSE further down are separate constants with
     * separate strings, one ending in BUTTON_CLICK and the other in ACTIVITY_EXPOSE.
     */
    DISCOVER_EXAM_ENTRY_BUTTON_CLICK("DISCOVER_EXAM_ENTRY_BUTTON_CLICK"),
    DISCOVER_START_WRITING_BUTTON_CLICK("DISCOVER_START_WRITING_BUTTON_CLICK"),
    DISCOVER_NOTIFICATION_BUTTON_CLICK("DISCOVER_NOTIFICATION_BUTTON_CLICK"),
    DISCOVER_SLIDE_MENU_BUTTON_CLICK("DISCOVER_SLIDE_MENU_BUTTON_CLICK"),       // 发现 slide menu 点击
    DISCOVER_SAMPLES_SEE_ALL_CLICK("DISCOVER_SAMPLES_SEE_ALL_CLICK"),           // 优秀范文全部
    DISCOVER_MY_WORKS_ALL_CLICK("DISCOVER_MY_WORKS_ALL_CLICK"),                 // 我的作文全部
    DISCOVER_MY_COLLECTION_IMPORT_CLICK("DISCOVER_MY_COLLECTION_IMPORT_CLICK"), // 我的收藏导入全部
    DISCOVER_BOOKS_SEE_ALL_CLICK("DISCOVER_BOOKS_SEE_ALL_CLICK"),               // 精选书籍全部
    DISCOVER_TELEPLAYS_SEE_ALL_CLICK("DISCOVER_TELEPLAYS_SEE_ALL_CLICK"),       // 精选剧本全部
    DISCOVER_POEMS_SEE_ALL_CLICK("DISCOVER_POEMS_SEE_ALL_CLICK"),               // 古诗词全部
    DISCOVER_BANNER_CLICK("DISCOVER_BANNER_CLICK"),                             // 点击 banner
    DISCOVER_SAMPLE_LIST_ITEM_CLICK("DISCOVER_SAMPLE_LIST_ITEM_CLICK"),         // 点击范文列表项目
    DISCOVER_MY_WORKS_LIST_ITEM_CLICK("DISCOVER_MY_WORKS_LIST_ITEM_CLICK"),     // 点击我的作文列表项目
    DISCOVER_MY_COLLECTION_LIST_ITEM_CLICK("DISCOVER_MY_COLLECTION_LIST_ITEM_CLICK"),   // 点击我的收藏列表项目
    DISCOVER_BOOK_LIST_ITEM_CLICK("DISCOVER_BOOK_LIST_ITEM_CLICK"),             // 书籍
    DISCOVER_TRANSCRIPT_LIST_ITEM_CLICK("DISCOVER_TRANSCRIPT_LIST_ITEM_CLICK"), // 剧本
    DISCOVER_CURATED_LIST_ITEM_CLICK("DISCOVER_CURATED_LIST_ITEM_CLICK"),       // 精选内容
    /**
     * The common section's ACTIVITY_EXPOSE and per-screen constants such as this one have
     * different type strings, and nothing in the enum relates them to each other.
     */
    DISCOVER_SAMPLES_ACTIVITY_EXPOSE("DISCOVER_SAMPLES_ACTIVITY_EXPOSE"),       // 优秀范文全部界面
    DISCOVER_POEMS_ACTIVITY_EXPOSE("DISCOVER_POEMS_ACTIVITY_EXPOSE"),           // 古诗词全部页面
    DISCOVER_BOOKS_ACTIVITY_EXPOSE("DISCOVER_BOOKS_ACTIVITY_EXPOSE"),           // 书籍精选全部界面
    DISCOVER_TELEPLAYS_ACTIVITY_EXPOSE("DISCOVER_TELEPLAYS_ACTIVITY_EXPOSE"),   // 剧集精选全部界面
    DISCOVER_QUOTES_ACTIVITY_EXPOSE("DISCOVER_QUOTES_ACTIVITY_EXPOSE"),         // 名言全部界面
    DISCOVER_INFO_FLOW_ITEM_CLICK("DISCOVER_INFO_FLOW_ITEM_CLICK"),             // 资讯流内容项目点击
    DISCOVER_VIDEO_PLAY_ACTIVITY_EXPOSE("DISCOVER_VIDEO_PLAY_ACTIVITY_EXPOSE"), // 视频播放界面
    DISCOVER_AUDIO_PLAY_ACTIVITY_EXPOSE("DISCOVER_AUDIO_PLAY_ACTIVITY_EXPOSE"), // 音频播放界面
    DISCOVER_CUSTOM_CONTENT_ACTIVITY_EXPOSE("DISCOVER_CUSTOM_CONTENT_ACTIVITY_EXPOSE"), // 自定义文本界面曝光
    DISCOVER_BROWSE_HISTORY_ITEM_CLICK("DISCOVER_BROWSE_HISTORY_ITEM_CLICK"),   // 浏览历史项目点击
    DISCOVER_LIKE_HISTORY_ITEM_CLICK("DISCOVER_LIKE_HISTORY_ITEM_CLICK"),       // 我喜欢历史项目点击
    DISCOVER_BY_TAG_ITEM_CLICK("DISCOVER_BY_TAG_ITEM_CLICK"),                   // 根据标签查找内容项目点击
    DISCOVER_EXAM_ENTRY_ACTIVITY_EXPOSE("DISCOVER_EXAM_ENTRY_ACTIVITY_EXPOSE"), // 真题练习入口界面曝光
    DISCOVER_EXAM_CATEGORY_CHOOSE("DISCOVER_EXAM_CATEGORY_CHOOSE"),             // 选择练习分类
    DISCOVER_BANKED_CLOZE_ACTIVITY_EXPOSE("DISCOVER_BANKED_CLOZE_ACTIVITY_EXPOSE"), // 选词填空界面曝光
    DISCOVER_COMPREHENSION_ACTIVITY_EXPOSE("DISCOVER_COMPREHENSION_ACTIVITY_EXPOSE"),   // 阅读理解界面曝光
    DISCOVER_CORRECTION_ACTIVITY_EXPOSE("DISCOVER_CORRECTION_ACTIVITY_EXPOSE"),   // 短文改错
    DISCOVER_MULTIPLE_CHOICE_ACTIVITY_EXPOSE("DISCOVER_MULTIPLE_CHOICE_ACTIVITY_EXPOSE"), // 单项选择
    DISCOVER_MORE_BUTTON_CLICK("DISCOVER_MORE_BUTTON_CLICK"),                   // 更多按钮点击
    DISCOVER_LISTENING_ACTIVITY_EXPOSE("DISCOVER_LISTENING_ACTIVITY_EXPOSE"),   // 听力入口
    DISCOVER_RECOMMEND_SEARCH_CLICK("DISCOVER_RECOMMEND_SEARCH_CLICK"),         // 发现推荐搜索点击

    // user
    USER_SETTING_ACTIVITY_EXPOSE("USER_SETTING_ACTIVITY_EXPOSE"),               // 用户界面
    USER_SETTING_ITEM_CLICK("USER_SETTING_ITEM_CLICK"),                         // 用户界面具体项目
    ACCOUNT_SETTING_ACTIVITY_EXPOSE("ACCOUNT_SETTING_ACTIVITY_EXPOSE"),         // 账号管理界面
    PREFERENCE_SETTING_ACTIVITY_EXPOSE("PREFERENCE_SETTING_ACTIVITY_EXPOSE"),   // 偏好设置界面
    PREFERENCE_SETTING_CHOOSE("PREFERENCE_SETTING_CHOOSE"),                     // 选择偏好设置
    PREFERENCE_SETTING_APP_CURRENT_THEME("PREFERENCE_SETTING_APP_CURRENT_THEME"),   // App 主题
    /**
     * APP_CURRENT_LANGUAGE and the READ_ font and colour settings below sit in the user section
     * despite their prefixes; section membership comes only from placement between comments, and
     * nothing in this enum refers to AnalysisCategory.
     */
    APP_CURRENT_LANGUAGE("APP_CURRENT_LANGUAGE"),                               // App 语言
    READ_FONT_SIZE_CHOOSE("READ_FONT_SIZE_CHOOSE"),                             // 阅读界面字号设置
    READ_FONT_TYPE_CHOOSE("READ_FONT_TYPE_CHOOSE"),                             // 阅读界面字体设置
    READ_BG_COLOR_CHOOSE("READ_BG_COLOR_CHOOSE"),                               // 阅读背景色设置

    // translate
    TRANSLATE_TAP_SELECT("TRANSLATE_TAP_SELECT"),                               // 翻译 tab 选择
    /**
     * WORD_ constants here fall under the translate section while the word section holds others
     * with the same prefix, so a prefix match on WORD_ spans both sections.
     */
    WORD_DIALOG_ADD_MARK_CLICK("WORD_DIALOG_ADD_MARK_CLICK"),                   // 点击单词对话框添加标记
    WORD_DIALOG_QUERY_TRANSLATION_CLICK("WORD_DIALOG_QUERY_TRANSLATION_CLICK"), // 点击单词对话框查找单词翻译
    WORD_CLEAR_HISTORY_CLICK("WORD_CLEAR_HISTORY_CLICK"),                       // 单词清除历史按钮点击
    WORD_DIALOG_HISTORY_ITEM_CLICK("WORD_DIALOG_HISTORY_ITEM_CLICK"),           // 查词历史项目点击
    WORD_DIALOG_REMOVE_HISTORY_ITEM_CLICK("WORD_DIALOG_REMOVE_HISTORY_ITEM_CLICK"),
    WORD_DIALOG_INPUT_SUGGESTION_ITEM_CLICK("WORD_DIALOG_INPUT_SUGGESTION_ITEM_CLICK"), // 查词联想项目点击
    SENTENCE_DIALOG_SHARE_BUTTON_CLICK("SENTENCE_DIALOG_SHARE_BUTTON_CLICK"),   // 句子弹出框分享按钮
    SENTENCE_DIALOG_ADD_MARK_BUTTON_CLICK("SENTENCE_DIALOG_ADD_MARK_BUTTON_CLICK"), // 句子弹出框添加标记
    SENTENCE_DIALOG_COPY_TO_CLIPBOARD_CLICK("SENTENCE_DIALOG_COPY_TO_CLIPBOARD_CLICK"), // 句子弹出框复制效果
    TRANSLATE_SENTENCE_DIALOG("TRANSLATE_SENTENCE_DIALOG"),
    /**
     * TRANSLATE_SENTENCE_DIALOG and TRANSLATE_WORD_DIALOG start with TRANSLATE_, while the dialog
     * button events above start with SENTENCE_DIALOG_ and WORD_DIALOG_, so a prefix filter on
     * either form misses the other.
     */
    TRANSLATE_WORD_DIALOG("TRANSLATE_WORD_DIALOG"),
    WORD_BAIKE_QUERY("WORD_BAIKE_QUERY"),                                       // 翻译百科查询
    READ_ALOUD("READ_ALOUD"),                                                   // 朗读

    // share
    SHARE_CARD_ACTIVITY_EXPOSE("SHARE_CARD_ACTIVITY_EXPOSE"),                   // 分享卡片页面
    SHARE_CARD_MAIN_TEXT_EDIT("SHARE_CARD_MAIN_TEXT_EDIT"),                     // 分享卡片主标题编辑
    SHARE_CARD_MAIN_TEXT_CLICK("SHARE_CARD_MAIN_TEXT_CLICK"),                   // 分享卡片主标题点击
    SHARE_CARD_SUB_TEXT_EDIT("SHARE_CARD_SUB_TEXT_EDIT"),                       // 分享卡片副标题编辑
    SHARE_CARD_SUB_TEXT_CLICK("SHARE_CARD_SUB_TEXT_CLICK"),                     // 分享卡片副标题点击
    SHARE_CARD_CHANGE_STYLE_CLICK("SHARE_CARD_CHANGE_STYLE_CLICK"),             // 分享卡片更换风格
    SHARE_CARD_WECHAT_FRIEND_CLICK("SHARE_CARD_WECHAT_FRIEND_CLICK"),           // 分享卡片微信好友
    SHARE_CARD_WECHAT_MOMENT_CLICK("SHARE_CARD_WECHAT_MOMENT_CLICK"),           // 分享卡片微信朋友圈
    SHARE_CARD_QQ_FRIEND_CLICK("SHARE_CARD_QQ_FRIEND_CLICK"),                   // 分享卡片 QQ 好友
    SHARE_CARD_QQ_MOMENT_CLICK("SHARE_CARD_QQ_MOMENT_CLICK"),                   // 分享卡片 QQ 朋友圈
    SHARE_CARD_URL_CLICK("SHARE_CARD_URL_CLICK"),                               // 分享卡片链接
    SHARE_CARD_SAVE_PICTURE_CLICK("SHARE_CARD_SAVE_PICTURE_CLICK"),             // 分享卡片保存图片
    SHARE_CARD_SHARE_MORE_CLICK("SHARE_CARD_SHARE_MORE_CLICK"),                 // 分享卡片分享更多
    SHARE_CARD_WALL_PAPER_CHOOSE("SHARE_CARD_WALL_PAPER_CHOOSE"),
    // the poster generator's (GenerateSharePosterActivity)
    SHARE_CARD_MODAL_QUIT("SHARE_CARD_MODAL_QUIT"),
    SHARE_CARD_MODAL_GEN_PIC("SHARE_CARD_MODAL_GEN_PIC"),
    /**
     * WECHAT_SHARE_CARD and QQ_SHARE_CARD put the channel first, the reverse of
     * SHARE_CARD_WECHAT_FRIEND_CLICK and SHARE_CARD_QQ_FRIEND_CLICK above, so a prefix filter on
     * SHARE_CARD_ matches those but not these.
     */
    WECHAT_SHARE_CARD("WECHAT_SHARE_CARD"),
    WECHAT_MOMENT_SHARE_CARD("WECHAT_MOMENT_SHARE_CARD"),
    QQ_SHARE_CARD("QQ_SHARE_CARD"),

    /**
     * A separate share block with its own SHARE_READ_ strings; none equals a SHARE_CARD_ string,
     * so keying on getType keeps the two share paths apart, for example SHARE_READ_QQ_FRIEND_CLICK
     * against SHARE_CARD_QQ_FRIEND_CLICK.
     */
    SHARE_READ_DIALOG_EXPOSE("SHARE_READ_DIALOG_EXPOSE"),
    SHARE_READ_COPY_URL_CLICK("SHARE_READ_COPY_URL_CLICK"),
    SHARE_READ_WECHAT_FRIEND_CLICK("SHARE_READ_WECHAT_FRIEND_CLICK"),
    SHARE_READ_WECHAT_MOMENT_CLICK("SHARE_READ_WECHAT_MOMENT_CLICK"),
    SHARE_READ_QQ_FRIEND_CLICK("SHARE_READ_QQ_FRIEND_CLICK"),
    SHARE_READ_QQ_MOMENT_CLICK("SHARE_READ_QQ_MOMENT_CLICK"),
    SHARE_READ_MORE_CLICK("SHARE_READ_MORE_CLICK"),

    // word
    MY_WORD_BOOK_ACTIVITY_EXPOSE("MY_WORD_BOOK_ACTIVITY_EXPOSE"),                              // 我的单词本界面
    MY_WORD_BOOK_DICTIONARY_BUTTON_CLICK("MY_WORD_BOOK_DICTIONARY_BUTTON_CLICK"),               // 我的单词本词典按钮
    MY_WORD_BOOK_EYE_BUTTON_CLICK("MY_WORD_BOOK_EYE_BUTTON_CLICK"),                             // 我的单词本眼睛选择显示内容
    WORD_TABLE_ACTIVITY_EXPOSE("WORD_TABLE_ACTIVITY_EXPOSE"),
    WORD_TABLE_MY_WORD_BOOK_CLICK("WORD_TABLE_MY_WORD_BOOK_CLICK"),
    WORD_TABLE_CHOOSE_CLICK("WORD_TABLE_CHOOSE_CLICK"),
    WORD_GROUP_ACTIVITY_EXPOSE("WORD_GROUP_ACTIVITY_EXPOSE"),
    WORD_GROUP_CHOOSE_CLICK("WORD_GROUP_CHOOSE_CLICK"),
    WORD_GROUP_CHECK_DETAIL_CLICK("WORD_GROUP_CHECK_DETAIL_CLICK"),
    WORD_GROUP_CHECK_DETAIL_START_CLICK("WORD_GROUP_CHECK_DETAIL_START_CLICK"),                 // 单词背诵详情界面开始背词点击
    WORD_GROUP_CHECK_DETAIL_WORD_TAG_CLICK("WORD_GROUP_CHECK_DETAIL_WORD_TAG_CLICK"),           // 单词背诵详情界面查看列表点击
    /**
     * One type string covers both orderings, so the chosen order is not part of the constant and
     * telling the two apart needs data kept outside this enum.
     */
    WORD_RECITE_ORDER("WORD_RECITE_ORDER"),                                                     // 单词背诵选择顺序/乱序
    MY_WORD_BOOK_EXPORT_BUTTON_CLICK("MY_WORD_BOOK_EXPORT_BUTTON_CLICK"),                       // 选择导出按钮
    MY_WORD_BOOK_EXPORT_GENERATE_IMAGE_CLICK("MY_WORD_BOOK_EXPORT_GENERATE_IMAGE_CLICK"),       // 选择导出图片

    // write
    WRITING_WEB_ACTIVITY_EXPOSE("WRITING_WEB_ACTIVITY_EXPOSE"),                 // 写作界面
    MY_WORK_LIST_ACTIVITY_EXPOSE("MY_WORK_LIST_ACTIVITY_EXPOSE"),               // 我的作文
    MY_WORK_LIST_ACTIVITY_SEARCH_CLICK("MY_WORK_LIST_ACTIVITY_SEARCH_CLICK"),   // 我的作文搜索
    MY_WORK_LIST_ACTIVITY_MENU_CLICK("MY_WORK_LIST_ACTIVITY_MENU_CLICK"),
    /**
     * The list and grid layouts get one constant each, whereas MY_LIST_SHOW_STYLE_CLICK in the
     * application section uses a single constant for its layout switch, so the two screens record
     * layout choices in different shapes.
     */
    MY_WORK_LIST_ACTIVITY_LIST_SHOW_TYPE("MY_WORK_LIST_ACTIVITY_LIST_SHOW_TYPE"),
    MY_WORK_LIST_ACTIVITY_GRID_SHOW_TYPE("MY_WORK_LIST_ACTIVITY_GRID_SHOW_TYPE"),
    MY_WORK_LIST_ACTIVITY_SYNC_CLICK("MY_WORK_LIST_ACTIVITY_SYNC_CLICK"),
    MY_WORK_LIST_ACTIVITY_WRITING_CLICK("MY_WORK_LIST_ACTIVITY_WRITING_CLICK"),
    MY_WORK_LIST_ACTIVITY_SAMPLE_CLICK("MY_WORK_LIST_ACTIVITY_SAMPLE_CLICK"),
    WORK_MENU_CLICK("WORK_MENU_CLICK"),
    WORK_LIST_TAG_CHOOSE("WORK_LIST_TAG_CHOOSE"),                               // 我的作文标签
    WORK_TAG_CREATE("WORK_TAG_CREATE"),                                         // 创建作文标签
    WORK_TAG_SELECT("WORK_TAG_SELECT"),                                         // 选择作文标签
    WORK_TAG_DELETE("WORK_TAG_DELETE"),                                         // 删除作文标签
    CREATE_MENU_CLICK("CREATE_MENU_CLICK"),                                     // 我的作文创建新作文菜单
    WORK_FOLDER_COVER_CHOOSE("WORK_FOLDER_COVER_CHOOSE"),                       // 作文文件夹新建封面/编辑封面
    FLOATING_WINDOW_WRITING("FLOATING_WINDOW_WRITING"),                         // 写作功能弹窗
    /**
     * HOME_AI_FUNCTION_CLICK belongs to the write section by placement alone; like the rest, it
     * carries no section marker that code could read.
     */
    HOME_AI_FUNCTION_CLICK("HOME_AI_FUNCTION_CLICK"),

    // device
    DEVICE_TYPE("DEVICE_TYPE"),                                                 // 设备型号
    SCREEN_ORIENTATION("SCREEN_ORIENTATION"),                                   // 横竖屏切换

    /**
     * PLAY_SPEED_CHOOSE follows the device constants under no heading of its own, so the section
     * it belongs to is not recorded anywhere in the code.
     */
    PLAY_SPEED_CHOOSE("PLAY_SPEED_CHOOSE"),

    // study
    COMPREHENSION_SHOW_ANSWER_CLICK("COMPREHENSION_SHOW_ANSWER_CLICK"),         // 阅读理解显示答案
    PASSAGE_CORRECTION_SHOW_ANSWER_CLICK("PASSAGE_CORRECTION_SHOW_ANSWER_CLICK"),   // 短文改错显示答案
    MULTIPLE_CHOICE_SHOW_ANSWER_CLICK("MULTIPLE_CHOICE_SHOW_ANSWER_CLICK"),     // 单项选择显示答案
    CLOZE_SHOW_ANSWER_CLICK("CLOZE_SHOW_ANSWER_CLICK"),                         // 选词填空显示答案
    STUDY_ACTIVITY_EXPOSE("STUDY_ACTIVITY_EXPOSE"),                             // 学习界面曝光
    SIGN_CLICK("SIGN_CLICK"),                                                   // 签到
    /**
     * Spelled MY_WORDBOOK_ without the underscore used by MY_WORD_BOOK_ACTIVITY_EXPOSE and its
     * group, so "MY_WORDBOOK_BUTTON_CLICK".startsWith("MY_WORD_BOOK_") is false and a prefix
     * filter on either spelling misses the other.
     */
    MY_WORDBOOK_BUTTON_CLICK("MY_WORDBOOK_BUTTON_CLICK"),                       // 我的单词本
    WORD_RECITE_BUTTON_CLICK("WORD_RECITE_BUTTON_CLICK"),                       // 单词背诵
    DO_EXERCISE_BUTTON_CLICK("DO_EXERCISE_BUTTON_CLICK"),                       // 去做题
    LISTENING_SHOW_ANSWER_CLICK("LISTENING_SHOW_ANSWER_CLICK"),                 // 听力显示答案
    WORD_RECITE_END_BUTTON_CLICK("WORD_RECITE_END_BUTTON_CLICK"),               // 单词背诵结束点击
    EXAM_SHARE_BUTTON_CLICK("EXAM_SHARE_BUTTON_CLICK"),                         // 做题分享

    // pitaya
    PITAYA_SERVICE_EXPOSE("PITAYA_SERVICE_EXPOSE"),

    // misc
    READ_LEARN_WORD("READ_LEARN_WORD"),
    /**
     * The semicolon here ends the constant list and has to move to the new last constant when
     * appending; appending after this one keeps every existing ordinal, since this constant has
     * the highest.
     */
    PAPER_CHECK_INVOKED("PAPER_CHECK_INVOKED");

    /**
     * Set once in the constructor and never reassigned; it is the only data a constant holds
     * beyond its name and ordinal.
     */
    private final String type;
    /**
     * Static fields of an enum initialise after all constants, so values() already holds every
     * constant here, in declaration order. Inserting or reordering constants changes each ordinal
     * and the order of entries, but not any type string. The field is an
     * unmodifiable list of them.
     */
    private static final List<AnalysisEvent> entries = Collections.unmodifiableList(Arrays.asList(values()));

    /**
     * Stores the argument as given; no check keeps type strings unique, so two constants passed
     * the same literal would be indistinguishable through getType.
     */
    AnalysisEvent(String type) {
        this.type = type;
    }

    /**
     * Returns the one shared list rather than a fresh copy, so every caller sees the same object;
     * attempts to add, remove or set elements throw UnsupportedOperationException.
     */
    public static List<AnalysisEvent> getEntries() {
        return entries;
    }

    /**
     * Never null for the constants shown, since each passes a string literal; an incoming string
     * can be matched against it with equals while scanning getEntries.
     */
    public final String getType() {
        return this.type;
    }
}
