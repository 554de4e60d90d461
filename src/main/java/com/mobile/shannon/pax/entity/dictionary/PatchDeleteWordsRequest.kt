package com.mobile.shannon.pax.entity.dictionary

class PatchDeleteWordsRequest
