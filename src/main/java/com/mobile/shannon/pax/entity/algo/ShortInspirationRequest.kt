package com.mobile.shannon.pax.entity.algo

class ShortInspirationRequest
