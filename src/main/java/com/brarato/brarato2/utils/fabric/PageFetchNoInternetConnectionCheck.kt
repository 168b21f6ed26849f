/*
 * Data-class exception whose message is the info map's toString; equal maps mean equal exceptions.
 */
package com.brarato.brarato2.utils.fabric

data class PageFetchNoInternetConnectionCheck(private val infoMap: Map<String, String>) : Exception(infoMap.toString())
