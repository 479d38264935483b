/*
 * Builds a Koin module registering UpdateModuleInstance as a singleton ModuleInitializer.
 */
package com.taptap.sdk.update.di

import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleInitializer
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object UpdateModuleFactory {

    fun create(): Module = module {
        // Lookups must ask for ModuleInitializer with the named(Initializers.UPDATE) qualifier to
        // receive this instance.
        single(named(Initializers.UPDATE)) { UpdateModuleInstance as ModuleInitializer }
    }
}
