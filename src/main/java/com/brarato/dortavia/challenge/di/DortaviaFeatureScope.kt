package com.brarato.dortavia.challenge.di

import javax.inject.Scope

/**
 * One instance per challenge feature graph.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DortaviaFeatureScope
