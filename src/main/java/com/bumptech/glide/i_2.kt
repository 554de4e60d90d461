package com.bumptech.glide

/** The properties a markdown node's renderer is given. */
class i_2
