/*
 * An empty response type: an instance carries no fields or data at all.
 */
package com.mobile.shannon.pax.entity.exam

class PreviousNextExamResponse
