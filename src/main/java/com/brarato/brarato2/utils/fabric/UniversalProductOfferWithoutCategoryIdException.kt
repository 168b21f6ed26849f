/*
 * Its message joins the given title and uuid, as "title: T uuid: U".
 */
package com.brarato.brarato2.utils.fabric

class UniversalProductOfferWithoutCategoryIdException(title: String, uuid: String) : Exception("title: $title uuid: $uuid")
