package com.mobile.shannon.pax.lianyun

/** The joint-operation channel's service (LazyValueFactory case 20); nothing calls a request on it. */
interface LianyunApi
