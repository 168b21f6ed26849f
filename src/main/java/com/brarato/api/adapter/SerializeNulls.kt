package com.brarato.api.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Marks a property whose null the server must receive as an explicit JSON null. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNulls {
    companion object {
        /** Registered on the app's Moshi: gives the qualified types their plain adapter, writing nulls. */
        val JSON_ADAPTER_FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                Types.nextAnnotations(annotations, SerializeNulls::class.java)?.let {
                    moshi.nextAdapter<Any>(this, type, it).serializeNulls()
                }
        }
    }
}
