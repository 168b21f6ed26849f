/*
 * Publishes a single component to a component container so it can be resolved together with its
 * required dependencies.
 */
package com.google.mlkit.dynamic;

import components.Component;
import components.Dependency;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Arrays;
import java.util.List;

import modules.DynamicModuleLoader;

@KeepForSdk
public class DynamicLoadingRegistrar implements ComponentRegistrar {
    @Override
    public final List getComponents() {
        // Registers DynamicComponentDependency with required Context and DynamicModuleLoader
        // dependencies, marks it eager, and has DynamicComponentFactory.create build it.
        return Arrays.asList(new Component[]{Component.builder(DynamicComponentDependency.class).add(Dependency.required(Context.class)).add(Dependency.required(DynamicModuleLoader.class)).eager().factory(DynamicComponentFactory.create).build()});
    }
}
