/*
 * Carries one CountryCodeEntity, the chosen country code, to the event's subscribers.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.resource.CountryCodeEntity

class CountryCodeSelectEvent(val countryCodeEntity: CountryCodeEntity)
