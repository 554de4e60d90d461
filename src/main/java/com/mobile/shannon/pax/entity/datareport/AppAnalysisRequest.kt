/*
 * A request body that declares no fields, so it carries no data.
 */
package com.mobile.shannon.pax.entity.datareport

class AppAnalysisRequest
