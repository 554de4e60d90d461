package com.mobile.shannon.pax.entity.algo

/** The article written on the chosen outline. */
class ArticleBodyResponse(val result: List<String>?)
