package com.mobile.shannon.base.service

/**
 * What BaseRepository.safeApiCall returns: a SuccessResult or an ErrorResult.
 */
sealed class ServiceResult
