package com.mobile.shannon.pax.entity.study

/**
 * Books recommended for study; no caller reads a member yet.
 */
class StudyRecommendBooks
