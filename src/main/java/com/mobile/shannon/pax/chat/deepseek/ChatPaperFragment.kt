package com.mobile.shannon.pax.chat.deepseek

import androidx.fragment.app.Fragment

/** The chat page of the other tab set (MainPagesSupplier); the main screen only tests for it. */
class ChatPaperFragment : Fragment()
