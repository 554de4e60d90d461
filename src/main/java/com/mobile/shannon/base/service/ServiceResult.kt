package com.mobile.shannon.base.service

/**
 * What BaseRepository.safeApiCall returns: a SuccessResult holding the call's value or an
 * ErrorResult.
 */
sealed class ServiceResult<out T>
