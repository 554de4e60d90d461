/*
 * Wraps the resource API's getRandomChickenSoup call, which takes no arguments, in a suspend
 * lambda.
 */
package com.mobile.shannon.pax.controllers

fun fetchDefaultConfigCoroutine() = suspend {
    FontController.getResourceApi().getRandomChickenSoup()
}
