package com.mobile.shannon.pax.controllers

/** Whether the user may use the spelling check: its resources (GET products/resource_check, subject "spell_check"). */
suspend fun CheckSpellingAction() = UserSession.api.getProductResourceCheck("spell_check")
