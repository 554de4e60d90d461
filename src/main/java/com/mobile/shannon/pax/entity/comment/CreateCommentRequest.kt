package com.mobile.shannon.pax.entity.comment

class CreateCommentRequest
