package com.mobile.shannon.pax.home.writer

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen where text is typed or pasted to be read; com.bumptech.glide.e.l opens it with the
 * extra "type".
 */
class TextInputActivity : AppCompatActivity()
