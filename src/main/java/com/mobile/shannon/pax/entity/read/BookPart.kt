package com.mobile.shannon.pax.entity.read

/**
 * One part of a book's text.
 */
class BookPart
